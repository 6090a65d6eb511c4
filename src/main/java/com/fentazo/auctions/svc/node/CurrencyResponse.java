package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * The currencies with their rate to the US dollar, in result_page.
 */
public class CurrencyResponse extends GenericServerResponse {

    public List<CurrencyEntry> result_page;

    public List<CurrencyEntry> getResults() {
        return result_page;
    }
}

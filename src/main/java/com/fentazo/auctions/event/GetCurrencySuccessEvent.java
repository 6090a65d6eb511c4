/*
 * Event that hands a CurrencyResponse to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CurrencyResponse;

/**
 * Posted with the currencies.
 */
public class GetCurrencySuccessEvent
{
    public CurrencyResponse data;

    public GetCurrencySuccessEvent(CurrencyResponse data) {
        this.data = data;
    }
}

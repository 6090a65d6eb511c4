package com.fentazo.auctions.svc.node;

/**
 * The buyer numbers of the signed-in customer in response.
 */
public class BuyerNumbersServerResponse extends GenericServerResponse {

    private BuyerNumbersEntry response;

    public BuyerNumbersEntry getResponse() {
        return response;
    }
}

/*
 * Success event for fetching buyer numbers, carrying the resulting BuyerNumbersEntry in a public
 * field.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.BuyerNumbersEntry;

public class GetBuyerNumbersSuccessEvent
{

    public BuyerNumbersEntry buyerNumbers;

    public GetBuyerNumbersSuccessEvent( BuyerNumbersEntry buyerNumbers ) {
        this.buyerNumbers = buyerNumbers;
    }
}

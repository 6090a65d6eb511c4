/*
 * Success event for deleting a bid, exposing the bid id.
 */
package com.fentazo.auctions.event;

public class DeleteBidResponseEvent
{
    public String bidId;
    
    public DeleteBidResponseEvent(String lotListQueryId, String bidId) {
        this.bidId = bidId;
    }
}

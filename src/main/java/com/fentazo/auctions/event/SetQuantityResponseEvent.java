/*
 * Event carrying the id of the item whose quantity was set.
 */
package com.fentazo.auctions.event;

/**
 * Success counterpart of SetQuantityErrorEvent.
 */
public class SetQuantityResponseEvent
{
    public String itemId;

    public SetQuantityResponseEvent(String itemId) {
        this.itemId = itemId;
    }
}

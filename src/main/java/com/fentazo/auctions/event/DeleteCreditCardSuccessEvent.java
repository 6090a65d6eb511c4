/*
 * Event carrying the id of the deleted card to its subscribers.
 */
package com.fentazo.auctions.event;

/**
 * Success counterpart of DeleteCreditCardErrorEvent.
 */
public class DeleteCreditCardSuccessEvent
{
    public String cardId;

    public DeleteCreditCardSuccessEvent(String cardId) {
        this.cardId = cardId;
    }
}

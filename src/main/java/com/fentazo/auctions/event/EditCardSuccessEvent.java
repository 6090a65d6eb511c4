/*
 * Event carrying the CreditCardEntry returned after an edit, in a public field set at
 * construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CreditCardEntry;

/**
 * Success counterpart of EditCardFailedEvent.
 */
public class EditCardSuccessEvent
{
    public CreditCardEntry creditCard;

    public EditCardSuccessEvent(CreditCardEntry creditCard) {
        this.creditCard = creditCard;
    }
}

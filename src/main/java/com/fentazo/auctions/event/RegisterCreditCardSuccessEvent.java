/*
 * Event carrying the CreditCardEntry the server returned for a newly registered card.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CreditCardEntry;

/**
 * Success counterpart of RegisterCreditCardFailedEvent.
 */
public class RegisterCreditCardSuccessEvent
{
    public CreditCardEntry creditCard;

    public RegisterCreditCardSuccessEvent(CreditCardEntry creditCard) {
        this.creditCard = creditCard;
    }
}

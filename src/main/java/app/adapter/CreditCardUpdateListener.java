/*
 * Handles a click on a card row by storing that card on the sign-in fragment's customer. If
 * callbacks exist and the customer then has a card, it reports the card id through
 * onDetailsUpdated. Without an adapter listener the click does nothing.
 */
package app.adapter;

import android.view.View;

import app.auction.ui.StandardSignInFragment;

import com.fentazo.auctions.svc.node.CreditCardEntry;

/**
 * Updates the customer's card and reports its id to the callbacks.
 */
public final class CreditCardUpdateListener implements View.OnClickListener {

    /** Card of the clicked row. */
    public final CreditCardEntry card;

    /** Host object. */
    public final CreditCardAdapter host;

    public CreditCardUpdateListener(final CreditCardAdapter host, final CreditCardEntry card) {
        this.host = host;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        final CreditCardAdapter host = this.host;
        final CreditCardEntry creditItem = this.card;
        if (host.listener != null) {
            final StandardSignInFragment fragment = (StandardSignInFragment) host.listener;
            fragment.customer.updateCreditCard(creditItem);
            // The card check runs after updateCreditCard, so it sees the customer's state with
            // this card already applied.
            if (fragment.callbacks != null && fragment.customer.getCreditCard() != null) {
                fragment.callbacks.onDetailsUpdated(fragment.customer, creditItem.getCardId());
            }
        }
    }
}

/*
 * Handles a click on a card row's radio button. If the button ends up checked, it makes that card
 * the preferred one among the adapter's cards and redraws the list. When the adapter has a
 * listener, it also stores the card on the sign-in fragment's customer and reports it through
 * onCardAdded. Nothing happens when the button ends up unchecked.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import app.auction.ui.StandardSignInFragment;

import com.fentazo.auctions.svc.node.CreditCardEntry;

import java.util.Objects;

/**
 * Marks the clicked card as the preferred one and reports it to the listener.
 */
public final class CreditCardPreferredListener implements View.OnClickListener {

    /** Card of the clicked row. */
    public final CreditCardEntry card;

    /** Host object. */
    public final CreditCardAdapter host;

    public CreditCardPreferredListener(final CreditCardAdapter host, final CreditCardEntry card) {
        this.host = host;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        final CreditCardAdapter host = this.host;
        final CreditCardEntry card = this.card;
        Objects.requireNonNull(host);
        RadioButton r = (RadioButton) view;
        if (r.isChecked()) {
            // The flag is cleared on every listed card first, so no other card keeps it once this
            // card is set.
            for (CreditCardEntry c : host.cards) {
                c.setPreferred(false);
            }
            r.setChecked(true);
            card.setPreferred(true);
            host.notifyDataSetChanged();
            if (host.listener != null) {
                // The adapter's listener is cast to StandardSignInFragment; a listener of any
                // other type makes this cast throw.
                StandardSignInFragment standardSignInFragment = (StandardSignInFragment) host.listener;
                standardSignInFragment.customer.updateCreditCard(card);
                if (standardSignInFragment.callbacks != null) {
                    standardSignInFragment.callbacks.onCardAdded(standardSignInFragment.customer, card);
                }
            }
        }
    }
}

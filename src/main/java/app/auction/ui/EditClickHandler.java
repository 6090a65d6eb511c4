/*
 * Forwards an edit click from the identification view to the sign-in fragment's account callbacks,
 * passing the fragment's customer.
 */
package app.auction.ui;

import com.fentazo.auctions.ui.widget.IdentificationReferencesView;

public final class EditClickHandler implements IdentificationReferencesView.EditClickCallback {
    public final StandardSignInFragment owner;

    public EditClickHandler(StandardSignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onEditClick() {
        StandardSignInFragment fragment = owner;
        AccountInfoFragment.AccountCallbacks callbacks = fragment.callbacks;
        // With no callbacks set, the click does nothing.
        if (callbacks != null) {
            callbacks.onDetailsShared(fragment.customer);
        }
    }
}

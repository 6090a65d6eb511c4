package app.auction.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class LocalPickupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BidderRegistrationFragmentDefaultImpl fragment;

    public LocalPickupCheckListener(BidderRegistrationFragmentDefaultImpl fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BidderRegistrationFragmentDefaultImpl fragment = this.fragment;
        // Checked sets the delivery type to "local-pickup" and hides the shipping fields.
        // Unchecked clears the type and shows them again.
        fragment.extraInfo = isChecked ? "local-pickup" : "";
        fragment.shippingAddressLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        // The phone and postal code inputs are cleared both ways. The postal code input can be
        // null, so it is checked first.
        fragment.phoneField.setText("");
        EditText optionalAddressInput = fragment.postalCodeField;
        if (optionalAddressInput != null) {
            optionalAddressInput.setText("");
        }
    }
}

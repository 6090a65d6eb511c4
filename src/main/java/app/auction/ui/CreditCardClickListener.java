package app.auction.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CreditCardEntry;

/**
 * Opens EditCardFragment for one card. It passes along the host's shipping address as read
 * at click time, not at construction.
 */
public class CreditCardClickListener implements View.OnClickListener {
    public final RegisterToBidFragment host;
    public final CreditCardEntry creditCard;

    public CreditCardClickListener(RegisterToBidFragment host, CreditCardEntry creditCard) {
        this.host = host;
        this.creditCard = creditCard;
    }

    @Override
    public void onClick(View v) {
        AddressEntry shippingAddress = host.addressEntry;
        Fragment fragment = new EditCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_credit_card", creditCard);
        bundle.putParcelable("key_shipping_address", shippingAddress);
        fragment.setArguments(bundle);
        host.replaceFragment(fragment, true);
    }
}

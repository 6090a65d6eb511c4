/*
 * Abstract base for bidder registration screens. It binds the host activity as the receiver of a
 * submitted registration and defines the argument keys that subclasses use for a profile and an
 * auction.
 */
package app.auction.ui;

import android.app.Activity;
import android.view.View;

import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.util.BaseFragment;

import app.util.StringUtil;

public abstract class BidderRegistrationFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = BidderRegistrationFragment.class.getSimpleName();
    public static final String PROFILE_KEY = StringUtil.concat(TAG, ".profile");
    public static final String AUCTION_KEY = StringUtil.concat(TAG, ".auction");

    public Callbacks callbacks;

    public interface Callbacks {
        void onRegistrationSubmitted(UpdateCustomerRequest customerDetails, AddressEntry addrEntry, String recordWrapperJson);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fails fast at attach time, so subclasses can call callbacks without null checks
        // once attached. A host activity that does not implement Callbacks cannot show this
        // fragment at all.
        if (!(activity instanceof Callbacks)) {
            throw new UnsupportedOperationException("Activity must implement BidderRegistrationFragment.Callbacks");
        } else {
            this.callbacks = (Callbacks)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}

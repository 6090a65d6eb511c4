/*
 * Retained, headless fragment that caches the customer record and passes profile refresh results
 * to its host activity. Once the activity exists, it asks the user controller for a refresh if
 * nothing is cached and the user is registered. Refresh events store the record and notify the
 * listener, which is dropped on detach, so results that arrive between activities only update the
 * cache.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;

/**
 * Headless {@link Fragment} to find and retain Customer information that can be held until user state is refreshed.
 */
public class UserStateFragment extends Fragment {
    public static final String TAG = UserStateFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach; both event handlers check it for null.
     */
    public UserStateListener listener;

    public CustomerDetailRecord customer;

    public UserStateFragment() {
        new Handler();
    }

    public interface UserStateListener {
        void onCustomerRefreshed(CustomerDetailRecord customer);
        void onProfileRefreshFailed(Throwable cause);
    }

    public void refreshUserProfile() {
        BaseApplication.getAppInstance().getUserController().refreshUserDetails();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because the instance is retained, a cached customer survives activity re-creation and no
        // second refresh is requested; unregistered users never trigger one here.
        if (this.customer == null && AuthController.getInstance().isRegistered()) {
            BaseApplication.getAppInstance().getUserController().refreshUserDetails();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without UserStateListener fails at attach time.
        if (!(activity instanceof UserStateListener)) {
            throw new IllegalStateException("Owner Activity must implement " + UserStateFragment.class.getSimpleName() + " Listener");
        }
        listener = (UserStateListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retains this instance across activity re-creation
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final UserProfileRefreshedEvent event) {
        this.customer = event.customerDetailRecord;
        if (listener != null) {
            listener.onCustomerRefreshed(this.customer);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final UserProfileRefreshErrorEvent event) {
        if (listener != null) {
            // Forwards the event's error as it is; a customer cached from an earlier success is
            // kept.
            listener.onProfileRefreshFailed(event.getError());
        }
    }
}

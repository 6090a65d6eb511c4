/*
 * Fragment that drives Azure sign-in with ADAL. onCreateView builds the AuthenticationContext,
 * resets the shared in-progress flag and posts message 1 to a main-looper AzureSignInHandler. When
 * a user id is stored in default preferences, it also tries a silent token fetch. Interactive
 * sign-in results return through onActivityResult and are forwarded to the context. While started,
 * the fragment receives buyer-number events from EventBus and passes them to the host activity's
 * callbacks, along with the token and displayable id from authResult, so authResult must be set
 * before a success event arrives.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.AzureSilentTokenCallback;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.GetBuyerNumbersErrorEvent;
import com.fentazo.auctions.event.GetBuyerNumbersSuccessEvent;
import com.fentazo.auctions.svc.node.BuyerNumbersEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationResult;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

public class AzureSignInScreen extends BaseFragment {
    /**
     * Static, so one flag is shared by every instance; onCreateView resets it to false each time a
     * view is built.
     */
    public static AtomicBoolean signInInProgress = new AtomicBoolean();

    // Context used to acquire tokens from the authority
    public AuthenticationContext authContext;

    // Authentication result received from auth endpoint
    public AuthenticationResult authResult;

    // Handler running on the main looper
    public Handler mainHandler;
    private static String authority = "https://login.microsoftonline.com/YOUR_TENANT_ID";

    /**
     * Implemented by the host activity. onAttach stores it only when the activity implements it;
     * otherwise callbacks stays null, and the event handlers below require it to be set.
     */
    public interface AzureSignInCallbacks {
        void onBuyerNumbersLoaded(BuyerNumbersEntry numbersEntry, String token, String userId);

        void onBuyerNumbersFailed(String error);

        void onAuthenticationError(String error);
    }

    public AzureSignInCallbacks callbacks;

    /**
	 * Called when the owning activity has been created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    /**
     * Called when this fragment is attached.
     */
    @Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof AzureSignInCallbacks) {
            callbacks = (AzureSignInCallbacks) activity;
        }
    }

	/**
	 * Called when this fragment is detached.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}

    @Override
    public String getAnalyticsScreenName() {
        return "AzureLoginScreen";
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		getSupportActionBar().setTitle(R.string.screen_signin_title);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_azure_signin, null);

        // Create the AuthenticationContext.
        authContext = new AuthenticationContext(getActivity(), authority, true);

        signInInProgress.set(false);
        // Message 1 is queued on the main looper, so AzureSignInHandler handles it only after this
        // method has returned.
        mainHandler = new AzureSignInHandler(this, Looper.getMainLooper());
        mainHandler.sendEmptyMessage(1);

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity().getApplicationContext());

        String userId = preferences.getString("user_id", "");

        // An empty default means no user has been stored, and then no silent attempt is made.
        if (!TextUtils.isEmpty(userId)) {

            // Requests a token for the Graph resource for the stored user without prompting; the
            // outcome goes to AzureSilentTokenCallback, which holds this fragment.
            authContext.acquireTokenSilent("https://graph.windows.net",
                    "YOUR_CLIENT_ID", userId,
                    new AzureSilentTokenCallback(this));

        }

        return view;
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

	@Override
	public void onStart() {
		super.onStart();
		// Registered only between onStart and onStop, so buyer-number events posted while the
		// fragment is stopped never reach it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthenticationContext authenticationContext = authContext;
        // Only once the authentication context exists; ADAL handles request code 1001 only.
        if (authenticationContext != null) {
            // Result of the browser sign-in flow (request code 1001), matched to its waiting request
            authenticationContext.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callback methods called from event
     */

	public void onEventMainThread(GetBuyerNumbersSuccessEvent event) {
		// EventBus calls this on the main thread; authResult and callbacks must both be non-null
		// here.
		callbacks.onBuyerNumbersLoaded(event.buyerNumbers, authResult.getAccessToken(), authResult.getUserInfo().getDisplayableId());
	}

	public void onEventMainThread(GetBuyerNumbersErrorEvent event) {
		callbacks.onBuyerNumbersFailed(event.getError().getMessage());
	}
}

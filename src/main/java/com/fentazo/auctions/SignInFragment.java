/*
 * Creates the sign-in screen by loading a branding subclass by name and using
 * SignInFragmentDefaultImpl if that class cannot be found or created. The attached activity is
 * kept as the callbacks only when it implements SignInCallbacks, so mCallbacks can be null.
 * Subclasses must supply the click handling and the analytics screen name.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.view.View;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

public abstract class SignInFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = "SignInFragment";

    private static SignInFragment createFragmentInstance() {
        SignInFragment fragment = null;
        try {
            Class<?> c = Class.forName("com.fentazo.auctions.branding.SignInFragmentBrandImpl");
            fragment = (SignInFragment) c.newInstance();
        } catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
            // fall back to the default implementation below
        } finally {
            // Reached after any caught loading failure, because fragment is then still null.
            if (fragment == null) {
                LogUtil.LOGD(TAG, "Using standard sign in fragment impl");
                fragment = new SignInFragmentDefaultImpl();
            }
        }

        return fragment;
    }

    public static SignInFragment createInstance() {
        return createFragmentInstance();
    }

    public SignInCallbacks mCallbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SignInCallbacks) {
            mCallbacks = (SignInCallbacks) activity;
        }
    }

    @Override
    public abstract void onClick(View v);

    @Override
    public abstract String getAnalyticsScreenName();

    public interface SignInCallbacks {
    }
}

/*
 * Base for the app's dialog fragments: on attach it caches the branding controller from the
 * application, on each start it reports a screen view under the subclass's getAnalyticsScreenName,
 * and its helpers reach the application's shared objects through the host activity.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.auction.fcm.LotManager;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;

import org.jetbrains.annotations.Nullable;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final String TAG_DIALOG = "dialogs";

    public BrandingController brandingController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After super.onAttach the host activity is set, so getBaseApplication does not return
        // null here.
        brandingController = getBaseApplication().getBrandingController();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the dialog logs another view.
        AnalyticsUtils.getInstance().trackView(getAnalyticsScreenName());
    }

    public View findViewById(int resource) {
        // Valid only once the view exists; before creation or after destruction getView() is null
        // and this throws NullPointerException.
        return getView().findViewById(resource);
    }

    public abstract String getAnalyticsScreenName();

    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        BaseActivity baseActivity = null;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }

        return baseActivity;
    }

    @Nullable
    public BaseApplication getBaseApplication() {
        Activity activity = getActivity();
        BaseApplication baseApplication = null;
        if (activity != null) {
            baseApplication = (BaseApplication) activity.getApplication();
        }
        return baseApplication;
    }

    public ImageLoaderWrapper getImageLoader() {
        return getBaseApplication().getImageLoader();
    }

    public LotManager getLotController() {
        return getBaseApplication().getLotController();
    }

    public MenuDrawerActivity getMenuDrawerActivity() {
        Activity activity = getActivity();
        MenuDrawerActivity menuDrawerActivity = null;
        if (activity instanceof MenuDrawerActivity) {
            menuDrawerActivity = (MenuDrawerActivity) activity;
        }

        return menuDrawerActivity;
    }

    public UserController getUserController() {
        return getBaseApplication().getUserController();
    }

    public void hideKeyboard() {
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

    }

    public void showToast(int stringRes) {
        Toast.makeText(getActivity(), stringRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Base for the app's content fragments: on attach it caches the branding controller and requires
 * the host activity to implement NavigationRequestListener, which then carries every dialog,
 * fragment and activity navigation request made through this class. The listener is cleared on
 * detach, so the navigation helpers, like the toolbar and application accessors that cast
 * getActivity(), work only while attached. Each start reports a screen view named by the subclass.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import app.auction.fcm.LotManager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {

    private NavigationRequestListener mNavigationRequestListener;

    public BrandingController brandingController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        BaseApplication baseApplication = (BaseApplication) activity.getApplication();
        brandingController = baseApplication.getBrandingController();

        Timber.i("%s was attached", this.getClass().getSimpleName());

        try {
            // A host that does not implement the interface fails here with a RuntimeException
            // naming the activity class, not later on the first navigation call.
            mNavigationRequestListener = (NavigationRequestListener) getActivity();
        } catch (ClassCastException e) {
            throw new RuntimeException(getActivity().getClass().getSimpleName() +
                    " must implement " +
                    NavigationRequestListener.class.getSimpleName());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment keeps no hold on the departing activity;
        // navigation calls after this throw NullPointerException.
        mNavigationRequestListener = null;
    }

    /**
     * Implemented by each host activity; its four methods receive the requests forwarded by
     * showAsDialog, addFragment, replaceFragment and startActivity.
     */
    public interface NavigationRequestListener {
        void showDialogFragment(BaseDialogFragment dialogFragment);

        void onAddFragment(Fragment fragment, boolean addToBackStack);

        void onReplaceFragment(Fragment fragment, boolean addToBackStack);

        void onStartActivity(Intent action);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsUtils.getInstance().trackView(getAnalyticsScreenName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in so the host calls this fragment's options menu callbacks.
        setHasOptionsMenu(true);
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


    public BaseApplication getBaseApplication() {
        // No null check: this throws NullPointerException when the fragment is not attached.
        return (BaseApplication) getActivity().getApplication();
    }

    public ImageLoaderWrapper getImageLoader() {
        return getBaseApplication().getImageLoader();
    }

    public LotManager getLotController() {
        // Unlike getUserController and getImageLoader, this returns null instead of throwing when
        // the fragment is detached.
        if (getActivity() == null) {
            return null;
        } else if (getBaseApplication() == null) {
            return null;
        } else {
            return getBaseApplication().getLotController();
        }
    }

    public MenuDrawerActivity getMenuDrawerActivity() {
        Activity activity = getActivity();
        MenuDrawerActivity menuDrawerActivity = null;
        if (activity instanceof MenuDrawerActivity) {
            menuDrawerActivity = (MenuDrawerActivity) activity;
        }

        return menuDrawerActivity;
    }

    /**
     * This method makes it easy to get the ActionBar regardless of which library was used
     */
    public ActionBar getReallySupportActionBar() {
        // Throws ClassCastException if the host is not an AppCompatActivity, and returns null when
        // that activity has no support action bar set.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void setBidLayout(String displayBid) {
        // noop
    }

    //get selected title position
    public int getSelectedTitlePosition(String[] titles, String selectedValue, int defaultIndex) {
        // Example: titles {"Newest", "Oldest"} with "oldest" and default 0 gives 1, since the
        // match ignores case; a null or unmatched value returns the default, and the first match
        // wins over later duplicates.
        int position = defaultIndex;

        if (selectedValue == null) {
            return position;
        }

        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equalsIgnoreCase(selectedValue)) {
                position = i;
                break;
            }
        }

        return position;
    }

    public Toolbar getSupportActionBar() {
        // Requires a BaseActivity host; getToolbar below returns the same toolbar.
        Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
        return toolbar;
    }

    public Toolbar getToolbar() {
        Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
        return toolbar;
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

    public boolean isLiveSalesEnabled() {
        return DefaultBuildRules.getInstance().isLiveSalesEnabled();
    }

    public void showAsDialog(BaseDialogFragment dialogFragment) {
        mNavigationRequestListener.showDialogFragment(dialogFragment);
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        mNavigationRequestListener.onAddFragment(fragment, addToBackStack);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        mNavigationRequestListener.onReplaceFragment(fragment, addToBackStack);
    }

    @Override
    public void startActivity(Intent intent) {
        mNavigationRequestListener.onStartActivity(intent);
    }


    public View findViewById(int resource) {
        // Returns null instead of throwing when no view exists yet.
        if (getView() == null) return null;
        return getView().findViewById(resource);
    }

    public void showToast(int stringRes) {
        Toast.makeText(getActivity(), stringRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    public void showKeyboard() {
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so if the keyboard is already shown this
            // call can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public final void showInfoDialog(String infotext) {
        // A null listener on the OK button still dismisses the dialog when tapped; getContext()
        // must be non-null, so call this only while attached.
        AlertDialog alert = new AlertDialog.Builder(getContext()).setMessage(infotext).setPositiveButton(R.string.btnOK, null).show();
    }
}

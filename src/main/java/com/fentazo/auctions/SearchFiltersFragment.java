/*
 * Builds the search filter screen: newInstance gets an instance through createFragmentInstance and
 * stores the parameters as a Parcelable under ARG_PARAMS. Subclasses bind the view and report
 * changes through SearchFiltersListener.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.view.View;

import app.auction.ui.SearchFiltersScreen;
import app.util.StringUtil;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.SearchFilterParameters;

/**
 * Base type for the search filter screen. newInstance picks the implementation and passes the
 * parameters in the arguments.
 */
public  abstract class SearchFiltersFragment extends BaseFragment {

    public static final String TAG = SearchFiltersFragment.class.getSimpleName();

    public static final String ARG_PARAMS = StringUtil.concat(TAG, ".params");

    public SearchFiltersListener listener;
    /**
     * Not assigned in this class, since newInstance only puts the parameters in the arguments;
     * getParameters returns null until something assigns it.
     */
    public SearchFilterParameters parameters;

    public static SearchFiltersFragment newInstance(SearchFilterParameters parameters) {
        SearchFiltersFragment result = createFragmentInstance();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAMS, parameters);
        result.setArguments(args);
        return result;
    }

    // Uses the brand-specific implementation if one is bundled, otherwise the default one.
    private static SearchFiltersFragment createFragmentInstance() {
        SearchFiltersFragment result = null;
        // Loading needs a public no-argument constructor. Each caught failure is ignored and the
        // finally block falls back to SearchFiltersScreen; a loaded class of the wrong type throws
        // an uncaught ClassCastException.
        try {
            Class<?> filterClass = Class.forName("com.fentazo.auctions.branding.SearchFiltersFragmentBrandImpl");
            result = (SearchFiltersFragment) filterClass.newInstance();
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (java.lang.InstantiationException e) {
        } finally {
            if (result == null) {
                LogUtil.LOGD(TAG, "Using standard product impl");
                result = new SearchFiltersScreen();
            }
        }
        return result;
    }

    public abstract void bindView(View view);

    public SearchFilterParameters getParameters() {
        return parameters;
    }

    @Override
    public String getAnalyticsScreenName() {
        // Returns null, so this screen gives no analytics name.
        return null;
    }

    public interface SearchFiltersListener {
        public void onFiltersChanged(SearchFilterParameters searchFilterArgs);
    }
}

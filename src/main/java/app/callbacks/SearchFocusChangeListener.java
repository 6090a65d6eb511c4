/*
 * Ties the search view's focus to the activity's search state.
 */
package app.callbacks;

import android.view.MenuItem;
import android.view.View;

import com.fentazo.auctions.ui.ItemReviewBaseActivity;

import java.util.Objects;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    private final ItemReviewBaseActivity activity;
    private final MenuItem menuItem;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ItemReviewBaseActivity activity = this.activity;
        MenuItem menuItem = this.menuItem;
        Objects.requireNonNull(activity);
        // Losing focus collapses the search menu item and closes the search. Gaining focus opens
        // the search and reports an empty query together with the view's iconified state.
        if (!hasFocus) {
            menuItem.collapseActionView();
            activity.onSearchViewClose();
        } else {
            activity.onSearchClick();
            activity.onSearchViewQueryTextChange(activity.mSearchView.isIconified(), "");
        }
    }

    public SearchFocusChangeListener(ItemReviewBaseActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }
}

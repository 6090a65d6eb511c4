/*
 * View click listener that expands its search view. Setting iconified to false opens the query
 * field when the bound view is clicked.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fentazo.auctions.ui.CatalogResultsActivity;

public final class SearchViewClickListener implements View.OnClickListener {
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        String tag = CatalogResultsActivity.TAG;
        searchView.setIconified(false);
    }
}

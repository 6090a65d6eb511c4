package app.callbacks;

import androidx.appcompat.widget.SearchView;

import com.fentazo.auctions.ui.CatalogResultsActivity;

/**
 * Holds the results activity and its search view. Closing keeps the search view's own behaviour.
 */
public final class SearchQueryListener implements SearchView.OnCloseListener {
    public final CatalogResultsActivity activity;
    public final SearchView searchView;

    public SearchQueryListener(CatalogResultsActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}

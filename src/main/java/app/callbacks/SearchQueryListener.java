package app.callbacks;

import androidx.appcompat.widget.SearchView;

import com.fentazo.auctions.ui.CatalogResultsActivity;

/**
 * Holds the results activity and its search view. No methods are declared here.
 */
public final class SearchQueryListener implements SearchView.k_2 {
    public final CatalogResultsActivity activity;
    public final SearchView searchView;

    public SearchQueryListener(CatalogResultsActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }
}

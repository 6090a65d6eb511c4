/*
 * Shows classic auctions through a shipping-preference adapter and reloads them from the first
 * page whenever a refresh is requested.
 */
package app.auction.ui;

import com.fentazo.auctions.adapter.ClassicAuctionsAdapter;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.ShippingPreferenceAdapter;

public class ClassicAuctionsFragment extends AuctionQueryFragmentDefaultImpl {

    @Override
    public AuctionSummaryAdapter createAdapter() {
        ShippingPreferenceAdapter adapter = new ShippingPreferenceAdapter(getContext());
        // Only a classic auctions adapter keeps a reference back to this fragment
        if ((Object) adapter instanceof ClassicAuctionsAdapter) {
            ((ClassicAuctionsAdapter) (Object) adapter).listener = this;
        }
        return adapter;
    }

    @Override
    public void refresh() {
        // Clearing first makes the reloaded initial page replace the old list instead of being
        // appended after it.
        auctionAdapter.auctions.clear();
        loadPage(initialUrl);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}

/*
 * Turns a pagination request into a lots query URL built on the fragment's base lots URL, records
 * it as the pending query, and asks the lot loader to fetch it.
 */
package app.auction.ui;

import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;

import app.auction.fcm.LotManager;

public final class PagingLoadListener implements SmartPaginationRecyclerAdapter.PaginationListener {
    public final UserBidListFragment owner;

    @Override
    public final void onLoadPage(int page,int pageSize,int extra) {
        UserBidListFragment outer = owner;
        String url = outer.lotsUrl;
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(url);
        // The offset counts items, not pages: page 2 with pageSize 20 gives offset 40.
        builder.setOffset(page * pageSize);
        builder.setPageSize(pageSize);
        String newUrl = builder.build();
        // The URL is stored even when there is no loader, so the fragment still holds the latest
        // query.
        outer.pendingQueryUrl = newUrl;

        LotManager lotLoader = owner.lotLoader;
        if (lotLoader != null) {
            lotLoader.fetchLots(newUrl, true);
        }
    }

    public PagingLoadListener(UserBidListFragment owner) {
        this.owner = owner;
    }
}

/*
 * Forwards a swipe-to-refresh gesture straight to the query fragment's refresh method and keeps no
 * state of its own.
 */
package app.auction.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListenerAdapter implements SwipeRefreshLayout.OnRefreshListener {
    public final AuctionQueryFragmentDefaultImpl host;

    public RefreshListenerAdapter(AuctionQueryFragmentDefaultImpl host) {
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        host.refresh();
    }
}

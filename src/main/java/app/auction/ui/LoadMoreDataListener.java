/*
 * Endless-scroll hook for the auction query list. It loads the next page while the fragment holds
 * a next-page URL; an empty or null pageUrl means no more pages, so it turns off the adapter's
 * loading state instead.
 */
package app.auction.ui;

import android.text.TextUtils;

import com.fentazo.auctions.util.EndlessScrollListener;

public final class LoadMoreDataListener implements EndlessScrollListener.LoadMoreDataInterface {
	public final AuctionQueryFragment2 fragment;
	public LoadMoreDataListener(AuctionQueryFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onLoadMoreData() {
		if (!TextUtils.isEmpty(this.fragment.pageUrl)) {
			this.fragment.loadPage(this.fragment.pageUrl);
		} else {
			this.fragment.listAdapter.setLoading(false);
		}
	}
}

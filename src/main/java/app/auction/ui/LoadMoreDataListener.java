/*
 * Bridges endless scrolling to an auction query fragment: when more rows are wanted it loads the
 * fragment's next page URL, or, when none is left, turns off the adapter's loading indicator.
 */
package app.auction.ui;

import android.text.TextUtils;

import com.fentazo.auctions.util.EndlessScrollListener;

public final class LoadMoreDataListener implements EndlessScrollListener.LoadMoreDataInterface {
	public final AuctionQueryFragmentDefaultImpl fragment;
	public LoadMoreDataListener(AuctionQueryFragmentDefaultImpl fragment) {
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

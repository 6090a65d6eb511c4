package com.fentazo.auctions.util;

import android.widget.AbsListView;

/**
 * Asks for the next page once the list is scrolled to within visibleThreshold rows of its end.
 * It asks once per growth of the list.
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

    public interface LoadMoreDataInterface {
        void onLoadMoreData();
    }

    private final LoadMoreDataInterface callback;
    private final int visibleThreshold;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessScrollListener(LoadMoreDataInterface callback, int visibleThreshold) {
        this.callback = callback;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && visibleItemCount > 0
                && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            loading = true;
            callback.onLoadMoreData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

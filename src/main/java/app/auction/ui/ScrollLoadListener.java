/*
 * Scroll listener for the bid list that calls updateVisibleRange on the fragment whenever the list
 * is idle.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {

    public final UserBidListFragment fragment;

    public ScrollLoadListener(UserBidListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Handles a scroll that has just come to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            UserBidListFragment.updateVisibleRange(fragment);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Handles position changes that happen without a user scroll, such as layout passes or
        // programmatic scrolls, which are reported while the state is idle.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            UserBidListFragment.updateVisibleRange(fragment);
        }
    }
}

/*
 * Handles page changes in the watched lots pager. Selecting a page rebuilds the options menu, and
 * once scrolling settles on a different tab the details pane is hidden and the tab index is
 * updated.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.ui.WatchedLotsActivity;

public class WatchedLotsPageChangeListener implements ViewPager.OnPageChangeListener {


    private final WatchedLotsActivity activity;

    public WatchedLotsPageChangeListener(WatchedLotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Compared only at idle, so a swipe that returns to the same tab leaves the details
            // pane open.
            if (activity.selectedTabIndex != activity.viewPager.getCurrentItem()) {
                activity.hideDetailsPane();
                activity.selectedTabIndex = activity.viewPager.getCurrentItem();
            }
        }
    }
}

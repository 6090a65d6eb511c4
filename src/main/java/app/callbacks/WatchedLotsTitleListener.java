/*
 * Sets the sliding tab layout's text color to the theme color each time a pager page is selected.
 * Scroll and scroll-state events are ignored, so the color only changes on a selection.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.WatchedLotsActivity;

public class WatchedLotsTitleListener implements ViewPager.OnPageChangeListener {


    private final WatchedLotsActivity activity;

    public WatchedLotsTitleListener(WatchedLotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.slidingTabLayout.setTextColor(activity.getResources().getColor(R.color.theme_color));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

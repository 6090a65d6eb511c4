/*
 * Keeps the action bar's selected navigation item in step with the page shown in the user bids
 * pager, using the page position as the item index.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.ui.UserAuctionBidsActivity;

public class UserBidsPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final UserAuctionBidsActivity activity;

    public UserBidsPageListener(UserAuctionBidsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.getSupportActionBar().setSelectedNavigationItem(position);
    }
}

/*
 * Holds the shared presenter logic for the auction lots screen. It keeps the activity, the
 * auction, a two-page pager (auction details, then lots) and a countdown view, and leaves no-op
 * hooks and two abstract methods for subclasses. Construction stores the activity and auction and
 * at once runs init, which shows a time-left or start-time bar depending on the auction type. The
 * inner pager adapter records each fragment the pager instantiates, so reattachDetailsFragment and
 * the fragment getters reach the live pages. The adapter clears a page's slot when that page is
 * destroyed.
 */
package com.fentazo.auctions.util;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.TimeLeftView;

public abstract class AuctionLotsActivityBasePresenter {

    /**
     * Match the positions the pager adapter uses for its details and lots pages.
     */
    public static final int PAGE_AUCTION_DETAILS = 0;
    public static final int PAGE_AUCTION_LOTS = 1;

    public AuctionLotsActivity mActivity;
    public AuctionSummaryEntry auction;

    public ClassicAuctionInfoFragment auctionDetailsFragment;
    public LotQueryFragment lotQueryFragment;

    public ClassicAuctionPagerAdapter adapter;
    public FixedSlidingTabLayout mSlidingTabs;

    public ViewPager viewPager;

    public TimeLeftView timeLeftView;

    public AuctionLotsActivityBasePresenter(AuctionLotsActivity activity,
                                            final AuctionSummaryEntry auction) {
        mActivity = activity;
        this.auction = auction;
        // init runs inside the constructor, before any subclass field initializers, so an
        // overriding init must not rely on subclass fields.
        init();
    }

    public abstract void updateSortingResult(SearchFilterParameters searchFilterParameters);

    public abstract void updateMenuItems(SearchFilterParameters value);

    public void onSearchClick(){

    }

    public boolean onItemSelected(AuctionLotSummaryEntry auctionLotSummaryEntry) {
        return false;
    }

    public void initHeaderFragmentManager() {

    }

    public boolean isDetailsPaneVisible() {
        return false;
    }

    public void hideDetailsPane() {

    }

    public void showDetailsPane() {

    }

    public boolean isDetailsFragmentVisible() {
        return false;
    }

    public void init() {
        // With no auction no status bar is set up and timeLeftView stays null, which turns the
        // show, hide and update methods into no-ops.
        if (null == auction) {
            return;
        }
        // Timed auctions show time left and, if the build rule allows, the start time in the same
        // view, with the start time applied second. Timed-then-live auctions use their own
        // time-left value, and any other type gets no bar.
        if (auction.isTimedAuction()) {
            initTimeLeftStatusBar(auction.getTimeLeftInMillis());

            if (DefaultBuildRules.getInstance().showStartAuctionTimedView()) {
                initTimeStartStatusBar(auction.getTimeStartInMillis());
            }
        } else if(auction.isTimedThenLiveAuction()) {
            initTimeLeftStatusBar(auction.getTimeLeftInMillisForTimeThenLiveAuction());
        }
    }

    public void initTimeLeftStatusBar(long timeLeftInMillis) {
        // The view is looked up even when the time is not positive, so timeLeftView is kept for
        // later updateTimeLeftView calls. Only a positive time, e.g. 60000 ms, is set and makes
        // the view visible.
        timeLeftView = (TimeLeftView) mActivity.findViewById(R.id.timeLeftView);
        if (timeLeftView != null && timeLeftInMillis > 0) {
            timeLeftView.setTime(timeLeftInMillis, auction.isOngoing());
            timeLeftView.setVisibility(View.VISIBLE);
        }
    }

    public void initTimeStartStatusBar(long timeStartInMillis) {
        // Unlike the time-left path there is no range check: any start value, including zero, is
        // applied and the view shown.
        timeLeftView = (TimeLeftView) mActivity.findViewById(R.id.timeLeftView);
        if (timeLeftView == null) {
            return;
        }

        timeLeftView.setStartTime(timeStartInMillis);
        timeLeftView.setVisibility(View.VISIBLE);
    }

    public ClassicAuctionPagerAdapter getAdapter() {
        return adapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void showTimeLeftView() {
        if (timeLeftView != null) {
            timeLeftView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the same timeLeftView visible as showTimeLeftView does, since start time and time left
     * share one view.
     */
    public void showTimeStartView() {
        if (timeLeftView != null) {
            timeLeftView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTimeLeftView() {
        if (timeLeftView != null) {
            timeLeftView.setVisibility(View.GONE);
        }
    }

    public void hideShareActionBarIfNeeded() {
        View shareContainer = mActivity.findViewById(R.id.containerSharing);
        View shareLabel = mActivity.findViewById(R.id.lblShare);

        // Both views are hidden only when sharing is disabled and both are found; if either lookup
        // fails, neither is hidden.
        if (!DefaultBuildRules.getInstance().isAuctionShareEnabled() && shareContainer != null && shareLabel != null) {
            shareContainer.setVisibility(View.GONE);
            shareLabel.setVisibility(View.GONE);
        }
    }

    public void reattachDetailsFragment() {
        // Falls back to the adapter's recorded page when no details fragment is held. That slot is
        // null until the pager has instantiated page 0, or after the page is destroyed, and then
        // nothing is refreshed.
        if (null == auctionDetailsFragment) {
            if (null != adapter) {
                auctionDetailsFragment = adapter.getAuctionInfoFragment();
            }
        }
        if (null != auctionDetailsFragment) {
            auctionDetailsFragment.refresh();
        }
    }

    public void updateTimeLeftView(long timeLeftInMillis) {
        if (timeLeftView != null) {
            // Reads the current auction's ongoing state, so after setAuction later updates use the
            // new auction.
            timeLeftView.setTime(timeLeftInMillis, auction.isOngoing());
        }
    }

    public void updateTimeStartView(long timeLeftInMillis) {
        if (timeLeftView != null) {
            timeLeftView.setStartTime(timeLeftInMillis);
        }
    }

    public void createCatalogOptionsMenu(Menu menu) {
        // Hides the jump-to-lot and filter items when the build rules disable them; a menu without
        // those items is left unchanged.
        if (!DefaultBuildRules.getInstance().isJumpToLotEnabled()) {
            MenuItem jumpToLot = menu.findItem(R.id.menu_jump_to_lot);

            if (jumpToLot != null) {
                jumpToLot.setVisible(false);
            }
        }

        if (!DefaultBuildRules.getInstance().isLotFilteringEnabled()) {
            MenuItem jumpToLot = menu.findItem(R.id.menu_filters);

            if (jumpToLot != null) {
                jumpToLot.setVisible(false);
            }
        }
    }

    /**
     * getCount, getItem, the position getters and getPageTitle all assume page 0 is details and
     * page 1 is lots.
     */
    public class ClassicAuctionPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;
        private AuctionSummaryEntry auctionSummary;

        public ClassicAuctionPagerAdapter(FragmentManager fragmentManager, final AuctionSummaryEntry auctionSummary) {
            super(fragmentManager);

            this.auctionSummary = auctionSummary;

            // One slot per page, filled in instantiateItem and cleared in destroyItem.
            fragments = new Fragment[getCount()];
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // getItem builds a new fragment on each call; the instance actually in use is
                    // the one recorded in instantiateItem.
                    return ClassicAuctionInfoFragment.newInstance(auctionSummary);

                case 1:
                    return LotQueryFragment.createInstance(LotUtil.prepareUrlForUpcomingLots(auctionSummary), 0);
            }

            return null;
        }

        public int getAuctionInfoFragmentPosition() {
            return 0;
        }

        public ClassicAuctionInfoFragment getAuctionInfoFragment() {
            // Returns null until page 0 has been instantiated, and again after it is destroyed.
            return (ClassicAuctionInfoFragment) fragments[getAuctionInfoFragmentPosition()];
        }

        public int getLotQueryFragmentPosition() {
            return 1;
        }

        public LotQueryFragment getLotQueryFragment() {
            return (LotQueryFragment) fragments[getLotQueryFragmentPosition()];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments[position] = null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records whatever fragment the base class returns, which can be an existing one
            // rather than a fresh getItem result, so the getters return the fragment in use.
            fragments[position] = (Fragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return mActivity.getString(R.string.auction_lots_header_details);

                case 1:
                    // The lots title passes through BrandingController.transformToHybridText; the
                    // details title is used as is.
                    return BrandingController.transformToHybridText(mActivity.getString(R.string.auction_lots_header_lots));

                default:
                    return "";
            }
        }
    }

    public void onSearchViewQueryTextChange(boolean newTextIsEmpty, String newText) {
    }

    public void onSearchViewClose() {

    }

    public void updateItem(int position, AuctionLotSummaryEntry auctionLotSummaryEntry) {
        // lotQueryFragment must be assigned before this is called; nothing in this class assigns
        // it.
        lotQueryFragment.updateItem(position, auctionLotSummaryEntry);
    }

    public void removeItemIfNeeded(final int position) {
        lotQueryFragment.removeItemIfNeeded(position);
    }

    public void setAuction(AuctionSummaryEntry auction) {
        // Only swaps the reference: init is not rerun and no view is refreshed.
        this.auction = auction;
    }

    public void refreshClassicAuctionDetailsFragment() {
        // Unlike reattachDetailsFragment, this does not fetch the fragment from the adapter when
        // the field is null.
        if (auctionDetailsFragment != null) {
            auctionDetailsFragment.refresh();
        }
    }
}

/*
 * Shows the user's watched auction lots in two swipeable tabs, upcoming and past, each backed by a
 * LotQueryFragment that loads a watched-only query URL. The pager adapter records whichever
 * fragment is the current primary page, and getLotQueryFragment hands that fragment to the
 * inherited catalog logic. Results returned from the lot details screen, watch-toggle events and
 * bid events therefore all act on the visible tab's list. Build-rule and branding flags decide the
 * tab colours, which menu items show and how an unwatched lot is removed. Submitting a menu search
 * opens a results screen, scoped by selectedTabIndex.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.callbacks.WatchedLotsPageChangeListener;
import app.callbacks.WatchedLotsTabColorizer;
import app.callbacks.WatchedLotsTitleListener;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityWatchLotListBinding;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayoutHelper;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class WatchedLotsActivity extends CatalogTwoPaneActivity {

    /**
     * Starting value for selectedTabIndex; position 0 is the upcoming tab in the pager adapter.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Stays null until onCreate builds it, so getLotQueryFragment returns null before then.
     */
    public WatchedLotsPagerAdapter pagerAdapter;

    public FixedSlidingTabLayout slidingTabLayout;
    public ViewPager viewPager;

    /**
     * Read only by the search submit handler: 0 sends searchInKey 3 and any other value sends 2.
     */
    public int selectedTabIndex = DEFAULT_TAB_INDEX;

    @Override
    public void trackPastAuctionView() {
        AnalyticsUtils.getInstance().trackView("WatchedLotsScreen");
    }

    @Override
    public LotQueryFragment getLotQueryFragment() {

        // Callers in this class check for null, because this runs before onCreate has built the
        // adapter.
        if (pagerAdapter == null)
            return null;

        // The cast holds because getItem returns a LotQueryFragment for every position.
        // currentFragment is still null until the pager first calls setPrimaryItem, so this can
        // return null even after onCreate.
        return (LotQueryFragment)(pagerAdapter.currentFragment);
    }

    @Override
    public MenuDrawerActivity.MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerActivity.MenuDrawerOption.WATCHED_LOTS;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1222 with RESULT_OK is handled here; any other result goes only to the
        // superclass.
        if (requestCode == 1222 && resultCode == RESULT_OK) {

            // With swipeable lot details, the list is not patched item by item. The position is
            // reset to -1, the whole tab is reloaded, and the returned intent extras are never
            // read.
            if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {
                LotQueryFragment fragment = getLotQueryFragment();
                if (fragment != null) {
                    mLastItemSelectedPos = -1;
                    fragment.refresh();
                }
                return;
            }

            // Assumes a RESULT_OK intent is non-null and carries the lot; the returned entry
            // replaces the locally held one.
            mLastItemSelected = data.getParcelableExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);

            LotQueryFragment fragment = getLotQueryFragment();
            // A lot that came back unwatched is dropped from the list. The brand flag decides
            // between removeItemIfNeeded, which uses the position alone, and removeItem, which
            // also takes the entry.
            if ((fragment != null) &&
                    (mLastItemSelected != null && !mLastItemSelected.isWatched())) {
                if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
                    getLotQueryFragment().removeItemIfNeeded(mLastItemSelectedPos);
                } else {
                    fragment.removeItem(mLastItemSelectedPos, mLastItemSelected);
                }
            } else if ((mLastItemSelectedPos > -1) && (mLastItemSelected != null)) {
                // update the bid if the item was bidded upon and refresh the item
                UserController userController = BaseApplication.getAppInstance().getUserController();
                // Bids are merged only for a logged-in customer; without customer details the row
                // is not updated at all.
                if (userController.customerDetails != null) {
                    // The screen's own auction takes precedence over the lot's auction when
                    // looking up the registration.
                    ItemEntry item = (mAuction == null ? mLastItemSelected.getAuction() : mAuction);
                    RegistrationEntry re = userController.findRegistration(item.getId());
                    if (re != null) {
                        // Every bid whose lot id matches is applied in turn, so if several match,
                        // the last one in the list wins.
                        for (BidEntry bid : re.getBids()) {
                            if (bid.getLotId().equals(mLastItemSelected.getId())) {
                                mLastItemSelected.setBidEntry(bid);
                            }
                        }
                    }
                    if (getLotQueryFragment() != null) {
                        getLotQueryFragment().updateItem(mLastItemSelectedPos, mLastItemSelected);
                    }
                }
            }

            // An emptied list is reloaded from the server. For example, unwatching the only
            // upcoming lot leaves size 0, which triggers a refresh.
            if (fragment != null && fragment.getLots().size() == 0) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(BrandingController.transformToHybridText(getString(R.string.activity_title_watched_lots)));
        pagerAdapter = new WatchedLotsPagerAdapter(getSupportFragmentManager());

        if (viewPager == null) {
            viewPager = (ViewPager)findViewById(R.id.viewPager);
        }

        // Detaches any adapter already on the pager before the new one is attached.
        viewPager.setAdapter(null);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new WatchedLotsPageChangeListener(this));

        // Enable drawer indicator
        setActionBarDrawerIndicatorEnabled(true);

        // Move on to tabs
        slidingTabLayout = (FixedSlidingTabLayout) findViewById(R.id.slidingTabs);
        // The tab strip may be absent from the layout; the pager still works, and
        // onMenuDrawerStateChanged guards the same null.
        if (slidingTabLayout != null) {
            // The custom-background branding sets its own divider, background, colorizer and title
            // listener; otherwise the helper applies the toolbar tab colours.
            if (DefaultBuildRules.getInstance().isUsingCustomViewPagerBackground()) {
                int color = ContextCompat.getColor(this, R.color.footer_background_color);
                int divider_height = getResources().getInteger(R.integer.viewpager_selected_tab_indicator_view_height);
                slidingTabLayout.setDefaultDividerHeight(divider_height);
                slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.tab_background_grey));
                slidingTabLayout.setCustomTabColorizer(new WatchedLotsTabColorizer(this, color));
                slidingTabLayout.setOnPageChangeListener(new WatchedLotsTitleListener(this));
            } else {
                int textColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_text_color);
                int backgroundColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_selection_color);
                FixedSlidingTabLayoutHelper.setSlidingLayoutColors(slidingTabLayout,textColor, backgroundColor);
            }
            // Binds the tabs to the pager only after the colours and listeners are set.
            slidingTabLayout.setViewPager(viewPager);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {

        // The superclass runs first. The lookups below dereference the items without null checks,
        // so the menu must contain the rate-us, search and refresh ids.
        super.onCreateOptionsMenu(menu);

        MenuItem rateUsMenu = menu.findItem(R.id.menu_rateus);
        rateUsMenu.setVisible(DefaultBuildRules.getInstance().isRateUsOnWatchedLotsViewEnabled());

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(DefaultBuildRules.getInstance().isSearchOnWatchedLotsViewEnabled());
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Collapses the search field before leaving, so it is closed when the user
                // returns.
                searchItem.collapseActionView();

                Intent intent = new Intent(WatchedLotsActivity.this,
                        CatalogResultsActivity.class);
                intent.putExtra(CatalogResultsActivity.searchQueryKey, query);

                // The upcoming tab (index 0) searches with scope 3; the past tab searches with
                // scope 2.
                if (selectedTabIndex == 0) {
                    intent.putExtra(CatalogResultsActivity.searchInKey, 3);
                } else {
                    intent.putExtra(CatalogResultsActivity.searchInKey, 2);
                }

                startActivity(intent);
                // Returning false also lets the SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Overrides the visibilities set above, including the refresh item; onPrepareOptionsMenu
        // applies the same flag to refresh.
        if (DefaultBuildRules.getInstance().hideMenuItemsOnWatchedLotsScreen()) {
            MenuItem refreshMenuItem = menu.findItem(R.id.menu_refresh);
            refreshMenuItem.setVisible(false);
            rateUsMenu.setVisible(false);
            searchItem.setVisible(false);
        }

        return true;
    }


    /**
     * No-op for this screen; the list fragments come from the pager adapter instead.
     */
    @Override
    public void setupLotQueryFragment() {
    }

    @Override
    public void prepareDetailsPane() {
    }

    /**
     * Removes the row only in the single-column layout, only when a fragment is showing, and only
     * when the lot ended up unwatched. The removal uses the last selected position and entry, not
     * the lot id carried by the event.
     */
    @Override
    public void onEventMainThread(WatchItemSuccessEvent event) {
        LogUtil.LOGD(tag, "(%s) WatchItemSuccessResponse", event.lotId);

        // Only remove an item from the list from the phone layout
        // Also only remove it if it was actually unwatched (not watched)
        if ((getResources().getInteger(R.integer.watched_lot_list_number_of_columns) == 1) &&
            (getLotQueryFragment() != null) && !event.watched) {
            getLotQueryFragment().removeItem(mLastItemSelectedPos, mLastItemSelected);
        }
    }

    /**
     * The timed-auction bid is replaced only when present, but the bid entry is always set, even
     * to null. mLastItemSelected must already be non-null when this event arrives.
     */
    public void onEventMainThread(BidSubmitResponseEvent event) {
        TimedAuctionBidEntry tae = event.timedAuctionBidEntry;
        if (tae != null) {
            mLastItemSelected.setTimedAuctionBid(tae);
        }
        BidEntry bid = event.bidEntry;
        mLastItemSelected.setBidEntry(bid);
        if (getLotQueryFragment() != null) {
            getLotQueryFragment().updateItem(mLastItemSelectedPos, mLastItemSelected);
        }
    }

    @Override
    public void onEventMainThread(BidSubmitErrorEvent event) {
        // Only shows the error; the list and the selected lot are left unchanged.
        ClientErrorWrapper.showErrorCrouton(this, event.getError());
    }

    @Override
    public int getContentView() {
        // The same layout is inflated through data binding in useDataBinding.
        return R.layout.activity_watch_lot_list;
    }

    @Override
    public void onResume() {
        super.onResume();

        UserController userController = getUserController();
        // Refreshes the user's details each time the screen returns to the foreground.
        userController.refreshUserDetails();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onMenuDrawerStateChanged(int state) {
        super.onMenuDrawerStateChanged(state);

        final ActionBar ab = getSupportActionBar();
        // State 1 resets the action bar to standard navigation. State 0 hides the tabs while the
        // drawer is visible and shows them otherwise. Other states change nothing here.
        switch(state) {
            case 1:
                ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                break;
            case 0:
                if (slidingTabLayout == null) {
                    break;
                }

                slidingTabLayout.setVisibility(isMenuDrawerVisible() ? View.GONE : View.VISIBLE);
                break;
        }

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        // Refresh shows only when it is enabled and the hide-menu-items flag is off. The
        // superclass is consulted only in that case; otherwise true keeps the menu displayed with
        // refresh hidden.
        boolean visibility = DefaultBuildRules.getInstance().isRefreshOnWatchedLotsViewEnabled()
                && !DefaultBuildRules.getInstance().hideMenuItemsOnWatchedLotsScreen();
        refreshItem.setVisible(visibility);

        if (visibility) {
            return super.onPrepareOptionsMenu(menu);
        }

        return true;
    }


    //
    // Watched Lots Pager
    //

    public class WatchedLotsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The page the pager last set as primary, exposed to getLotQueryFragment; null before the
         * first setPrimaryItem call.
         */
        public Fragment currentFragment;

        public WatchedLotsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets an empty title; getCount keeps the pager within
            // those two.
            String title = "";

            switch (position){
                case 0:
                    title = getString(R.string.watched_lots_upcoming);
                    break;
                case 1:
                    title = getString(R.string.watched_lots_past);
                    break;
            }

            return title;
        }

        @Override
        public Fragment getItem(int position) {

            // The blank-background rule picks the documents drawable; otherwise the just-for-you
            // drawable is used.
            final int backgroundRes = DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled() ?
                        R.drawable.cus_registration_documents_background : R.drawable.cus_justforyou_background;

            EmptyResultsInfo resultsInfo;
            // With this rule on, the empty view is built without a background drawable.
            if(DefaultBuildRules.getInstance().shouldShowEmptyViewWithoutRegistration()){
                resultsInfo = new EmptyResultsInfo(R.string.empty_zero_watched_lots, R.string.empty_zero_watched_lots_more);
            }else {
                resultsInfo = new EmptyResultsInfo(R.string.empty_zero_watched_lots, R.string.empty_zero_watched_lots_more, backgroundRes);
            }

            if (position == 0) {
                // Upcoming
                String urlString = AuctionsApiURLs.getUpcomingLotsURL();
                 // Upcoming lots are watched only, sorted by auction date ascending and then by
                 // lot number, so the soonest auction comes first.
                 urlString = new AuctionsApiUrlParamBuilder(urlString)
                         .setWatched(BooleanQueryValue.ALWAYS_TRUE)
                         .orderBy(OrderByField.AUCTION_DATE, OrderValue.ASC)
                         .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
                         .build();

                // Each tab passes its own second argument to createInstance: 100 here and 200 for
                // past lots.
                LotQueryFragment lotQueryFragment = LotQueryFragment.createInstance(urlString, 100);
                lotQueryFragment.setEmptyResultsInfo(resultsInfo);

                return lotQueryFragment;
            } else {

                // Past
                String urlString = AuctionsApiURLs.getPastLotsURL();
                // Past lots sort by auction date descending, so the most recent auction comes
                // first, with lot numbers still ascending within an auction.
                urlString = new AuctionsApiUrlParamBuilder(urlString)
                        .setWatched(BooleanQueryValue.ALWAYS_TRUE)
                        .orderBy(OrderByField.AUCTION_DATE, OrderValue.DESC)
                        .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
                        .build();

                LotQueryFragment lotQueryFragment = LotQueryFragment.createInstance(urlString, 200);
                lotQueryFragment.setEmptyResultsInfo(resultsInfo);

                return lotQueryFragment;
            }

        }

        @Override
        public int getCount() {
            // Two pages: position 0 is upcoming and every other position builds the past tab.
            return 2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this as the visible page changes, which keeps currentFragment
            // pointing at the shown tab before the superclass handles the page.
            if (currentFragment != object) {
                currentFragment = (Fragment)object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public boolean useDataBinding(ViewGroup root) {
        // Inflates the screen layout straight into root and hands it the branding colour manager;
        // returning true reports that binding supplied the view.
        ActivityWatchLotListBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_watch_lot_list, root, true);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

        return true;
    }
}

/*
 * Base behaviour for catalog list screens: it turns lot-list taps into a launch of the single-lot
 * review screen, place-bid and watch actions, and requests to the filter screen, then feeds their
 * outcomes back into the list fragment at R.id.fragmentLotQuery. mLastItemSelected and
 * mLastItemSelectedPos are shared state linking these paths: list, bid and watch taps set them,
 * and onLotWatchStatusChanged and submitBid read them. Filter parameters go out to
 * SearchFiltersActivity and come back through onActivityResult, which stores them and calls the
 * onSearchFiltersApplied hook. The jump-to-lot popup is shown as a persistent Crouton that is
 * created on first show and dropped on hide. Live-sale join results arrive as main-thread events
 * and either open the live sale screen or choose an error dialog from the user's registration
 * state or the error class.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LotQueryPagerAdapter;
import app.auction.fcm.BidRequestTracker;
import app.auction.fcm.LotManager;
import app.callbacks.CatalogJumpClickListener;
import app.callbacks.CatalogLoginListener;
import app.callbacks.CatalogRegistrationListener;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.ui.widget.JumpToLotPopup;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.Prefs;
import com.fentazo.auctions.util.SearchFilterParameters;
import com.fentazo.auctions.util.StaticNavigationHandler;
import com.fentazo.auctions.util.Utils;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles actions common to catalog screens, including refreshing the result set, filters,
 * the jump-to-lot popup and opening the lot details view
 */
public abstract class CatalogBaseActivity extends ItemReviewBaseActivity
        implements LotQueryFragment.LotItemClickCallback, LotQueryFragment.PlaceBidCallback,
        LotQueryFragment.WatchLotItemCallback {
    /**
     * TAG prefixes every extra and saved-state key below, keeping them distinct from keys of other
     * classes.
     */
    public static final String TAG = CatalogBaseActivity.class.getSimpleName();

    public static final String ARG_AUCTION = TAG + ".auction";
    /**
     * Request code passed with the single-lot review launch in onLotItemClick.
     */
    public static final int ARG_ITEMREVIEW_REQUEST = 1222;
    /**
     * Request code for the live sale screen started on a JoinRoomResponseEvent.
     */
    public static final int ARG_LIVE_SALES = 111;

    /**
     * Read from the ARG_AUCTION extra in onCreate; it stays null when the launching intent has no
     * extras or no such parcelable, and filters then carry no currency or auction id.
     */
    public AuctionSummaryEntry mAuction;

    private static final String EXTRA_LAST_LOT_ITEM_SELECTED_POS =
            TAG + ".lastLotItemPos";
    private static final String EXTRA_LAST_LOT_ITEM_SELECTED = TAG + ".lastLotItem";
    private static final String EXTRA_JUMPTOLOT = TAG + ".jumpToLotUrl";
    /**
     * Key for keeping filter parameters across recreation; SearchFiltersActivity.FILTER_PARAMS_KEY
     * carries them to and from that screen instead.
     */
    public static final String EXTRA_FILTER_PARAMS = TAG + ".filterParams";

    private static final int FRAGMENT_LOT_DETAILS_REF = R.id.fragmentDetails;
    /**
     * Request code for the filter screen; onActivityResult recognises its result by the presence
     * of the filter extra, not by this code.
     */
    public static final int REQUEST_SEARCH_FILTERS = 300;

    public JumpToLotPopup jumpToLotPopup;
    /**
     * The single Crouton wrapping jumpToLotPopup; null means none has been made since the last
     * hide, so the next show builds one.
     */
    private Crouton mCrouton;
    public AuctionLotSummaryEntry mLastItemSelected;
    /**
     * -1 marks no selection; it is set by list, bid and watch taps and restored with the same
     * default.
     */
    public int mLastItemSelectedPos = -1;

    /**
     * Lot of the latest place-bid tap, returned by getAuctionLotSummaryEntry; unlike
     * mLastItemSelected it is not kept in saved state.
     */
    public AuctionLotSummaryEntry mPlaceBidItemSelected;

    /**
     * Created in onCreate and replaced whole when filters come back from the filter screen or
     * state is restored.
     */
    private SearchFilterParameters mSearchFilterParams;

    /**
     * Written to and read from the saved state bundle under EXTRA_JUMPTOLOT.
     */
    private String mJumpToLotRequestUrl;

    public abstract boolean createCatalogOptionsMenu(Menu menu);

    public abstract boolean isDetailsPaneVisible();

    public abstract void hideDetailsPane();

    public abstract boolean isMultiPane();

    public abstract void showDetailsPane();

    @Override
    public abstract void onWatchLot(AuctionLotSummaryEntry auctionLotSummaryEntry, boolean b);

    /**
     * Builds the catalog menu and shows the refresh item
     */
    @Override
    public final boolean createOptionsMenu(Menu menu) {
        // A subclass returning false means no menu at all, so the refresh item is left untouched
        // and false is passed on.
        if (!createCatalogOptionsMenu(menu)) {
            return false;
        }
        // findItem returns null when the subclass menu has no refresh entry, hence the check.
        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        if (refreshItem != null) {
            refreshItem.setVisible(true);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mAuction = (AuctionSummaryEntry) args.getParcelable(ARG_AUCTION);
        }

        // Filters start fresh for each creation; onRestoreInstanceState runs later and replaces
        // them with the saved ones, so this currency seed only counts for a new launch.
        mSearchFilterParams = new SearchFilterParameters();
        if (mAuction != null) {
            mSearchFilterParams.setCurrency(mAuction.getCurrencyCode());
        }
    }

    public int getDetailsFragmentViewId() {
        return R.id.fragmentDetails;
    }

    @Override
    public void onLotItemClick(int position, AuctionLotSummaryEntry lotItem) {
        // When build rules turn lot review off, taps do nothing, not even recording the selection.
        if (!DefaultBuildRules.getInstance().isLotItemReviewEnabled()) {
            return;
        }

        if (null == lotItem) {
            return;
        }
        // The selection is recorded before launching so that onLotWatchStatusChanged can update
        // the same row when the review screen reports a watch change.
        mLastItemSelectedPos = position;
        mLastItemSelected = lotItem;

        // Default source of isPast and of the swipe list; on a swipeable results screen it is
        // replaced by the fragment of the visible pager page.
        LotQueryFragment lotFragment = getLotQueryFragment();
        boolean featureLotDetailsSwipeable = DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable();
        if (featureLotDetailsSwipeable && this instanceof CatalogResultsActivity) {
            CatalogResultsActivity resultsActivity = (CatalogResultsActivity) this;
            LotQueryPagerAdapter pagerAdapter = resultsActivity.pagerAdapter;
            ViewPager viewPager = resultsActivity.viewPager;

            if (pagerAdapter != null && viewPager != null) {
                int currentItem = viewPager.getCurrentItem();
                // Page 0 uses the adapter's upcoming fragment and page 1 the second entry of its
                // fragment list; any other page keeps the fragment from getLotQueryFragment.
                switch (currentItem) {
                    case 0:
                        lotFragment = pagerAdapter.getUpcomingFragment();
                        break;
                    case 1:
                        lotFragment = pagerAdapter.fragments.get(1);
                        break;
                }
            }
        }

        // isPast is true only when the chosen fragment reports mode 8.
        boolean isPast = lotFragment.getMode() == 8;

        Intent singleItemIntent = new Intent(this, ItemReviewSinglePaneActivity.class);
        singleItemIntent.putExtra(ARG_ITEM_TYPE, ARG_ITEM_TYPE_LOT);
        singleItemIntent.putExtra(LotItemReviewFragment.LOT_ITEM, lotItem);
        singleItemIntent.putExtra(LotItemReviewFragment.LOT_ITEM_POSITION, position);
        singleItemIntent.putExtra(LotItemReviewFragment.IS_PAST, isPast);

        // With swiping on, the fragment's current lot list is copied into an ArrayList so the
        // review screen can page through it, starting at the passed position.
        if (featureLotDetailsSwipeable) {
            singleItemIntent.putParcelableArrayListExtra(
                    LotItemReviewFragment.LOT_ITEMS_LIST, new ArrayList<>(lotFragment.getLots()));
        }
        startActivityForResult(singleItemIntent, ARG_ITEMREVIEW_REQUEST);
    }

    @Override
    public void onLotWatchStatusChanged(MenuItem menuItem, boolean watched) {
        // Mirrors the review screen's watch change into the row remembered from the last tap;
        // updateLotWatchStatus returns early when no lot was selected.
        super.onLotWatchStatusChanged(menuItem, watched);
        updateLotWatchStatus(watched, mLastItemSelected, mLastItemSelectedPos);
    }

    @Override
    public void onPlaceBidItemClick(int position, AuctionLotSummaryEntry lotItem) {
        // Both fields are set because getAuctionLotSummaryEntry returns the place-bid item while
        // submitBid works on mLastItemSelected.
        mPlaceBidItemSelected = lotItem;

        mLastItemSelectedPos = position;
        mLastItemSelected = lotItem;

        // A list tap passes false for all four flags of placeBidClick.
        placeBidClick(lotItem, false, false, false, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up first closes an open details pane through onBackPressed, which also hides the
                // jump-to-lot popup, and consumes the event.
                if (isDetailsPaneVisible()) {
                    onBackPressed();
                } else if (!isActionBarDrawerIndicatorEnabled()) {
                    // up icon instead of navigation drawer
                    navigateUp();
                    return true;
                } else {
                    // allow drawer open/close
                    return super.onOptionsItemSelected(item);
                }
                return true;
            case R.id.menu_filters:
                // Filters and refresh break out of the switch so the superclass also sees the
                // item.
                onClickMenuFilters();
                break;

            case R.id.menu_refresh: {
                // Refresh reloads the query fragment when one exists and logs the UI event either
                // way.
                LotQueryFragment fragment = getLotQueryFragment();
                if (fragment != null) {
                    fragment.refresh();
                }
                AnalyticsUtils.getInstance().trackEvent("UI",
                        "ActionBar", "Refresh",
                        null);
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    public LotQueryFragment getLotQueryFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast expects a LotQueryFragment in R.id.fragmentLotQuery; findFragmentById gives
        // null when the layout holds none.
        return (LotQueryFragment) fragmentManager.findFragmentById(R.id.fragmentLotQuery);
    }

    @Override
    public LotItemReviewFragment getLotItemReviewFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (LotItemReviewFragment) fragmentManager.findFragmentById(FRAGMENT_LOT_DETAILS_REF);
    }


    @Override
    public AuctionSummaryEntry getAuction() {
        return mAuction;
    }

    @Override
    public AuctionLotSummaryEntry getAuctionLotSummaryEntry() {
        return mPlaceBidItemSelected;
    }


    /**
     * Returns a fixed-size list view of the build's fieldsets array, or null when build rules
     * supply none.
     */
    public List<Fieldset> getFieldsets() {
        Fieldset[] fieldsets = DefaultBuildRules.getInstance().getLotQueryFieldsets();
        if (fieldsets != null) {
            return Arrays.asList(fieldsets);
        }

        return null;
    }

    /**
     * Only builds the popup object; it appears after updateJumpToLotPopupText or
     * showJumpToLopPopup.
     */
    public void showJumpToLotOverlayIfNeeded() {
        if (DefaultBuildRules.getInstance().isJumpToLotEnabled()) {
            initJumpToLotPopup();
        }
    }

    public void hideJumpToLopPopup() {
        // Hiding drops the reference so the next show makes a new Crouton; with none held, all
        // croutons of this activity are cleared.
        if (mCrouton != null) {
            Crouton.hide(mCrouton);
            mCrouton = null;
        } else {
            Crouton.clearCroutonsForActivity(this);
        }
    }

    public JumpToLotPopup getJumpToLotPopup() {
        return jumpToLotPopup;
    }

    /**
     * Each call replaces the popup view; a Crouton made earlier keeps the previous view until
     * hideJumpToLopPopup clears it.
     */
    public void initJumpToLotPopup() {
        jumpToLotPopup = new JumpToLotPopup(this);
        jumpToLotPopup.setOnClickListener(new CatalogJumpClickListener(this));
    }

    /**
     * Popup state follows the text, but nothing changes when the fragment disallows the popup or a
     * filter is active.
     */
    public void updateJumpToLotPopupText(final String text) {
        LotQueryFragment queryFragment = getLotQueryFragment();
        if (!queryFragment.shouldShowJumpToLotPopup()) {
            return;
        }

        if (queryFragment.isFiltered()) {
            return;
        }

        if (jumpToLotPopup != null) {
            try {
                // Integer.valueOf serves only as a check: "12" parses, so the popup takes the
                // number and is shown; null, "", "12a" and values beyond int range throw and fall
                // to the catch.
                Integer.valueOf(text);
                jumpToLotPopup.parseText(text);
                showJumpToLopPopup();
            } catch (NumberFormatException ex) {
                // Empty or null text shows the generic prompt with the arrow hidden; any other
                // unparseable text, such as "12a", hides the popup.
                if (TextUtils.isEmpty(text)) {
                    jumpToLotPopup.setText(
                            BrandingController.transformToHybridText(getString(R.string.jump_to_lot_without_number)));
                    jumpToLotPopup.setArrowVisible(false);
                    showJumpToLopPopup();
                } else {
                    hideJumpToLopPopup();
                }
            }
        }
    }

    public void showJumpToLopPopup() {
        LotQueryFragment queryFragment = getLotQueryFragment();
        if (!queryFragment.shouldShowJumpToLotPopup()) {
            return;
        }

        if (jumpToLotPopup == null) {
            return;
        }

        // Built once with infinite duration inside R.id.croutonContainer so it stays until hidden;
        // later calls reuse it.
        if (mCrouton == null) {
            Configuration.Builder builder = new Configuration.Builder();
            builder.setDuration(Configuration.DURATION_INFINITE);
            Configuration croutonConfig = builder.build();

            Crouton crouton = Crouton.make(this, jumpToLotPopup, (ViewGroup) findViewById(R.id.croutonContainer));
            crouton.setConfiguration(croutonConfig);
            mCrouton = crouton;
        }

        mCrouton.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result carrying filter parameters is taken, whatever its request code; results
        // without them, including cancels with no data, leave the filters as they were.
        if (data == null || !data.hasExtra(SearchFiltersActivity.FILTER_PARAMS_KEY)) {
            return;
        }
        //Check FILTER_PARAMS_KEY and set state accordingly
        mSearchFilterParams = data.getParcelableExtra(SearchFiltersActivity.FILTER_PARAMS_KEY);
        onSearchFiltersApplied(mSearchFilterParams);
    }

    /**
     * Hook for subclasses; empty here, so returned filters are stored but nothing reloads unless a
     * subclass overrides it.
     */
    public void onSearchFiltersApplied(final SearchFilterParameters filters) {
    }

    @Override
    public void onBackPressed() {
        // The popup is hidden on every back press, before the pane check chooses between closing
        // the details pane and leaving.
        hideJumpToLopPopup();

        if (isDetailsPaneVisible()) {
            hideDetailsPane();
        } else {
            super.onBackPressed();
        }
    }

    private void onClickMenuFilters() {
        // When build rules show filters as a dialog, this path opens nothing.
        if (DefaultBuildRules.getInstance().isFilterMenuAsDialog()) {
            return;
        }

        LotQueryFragment queryFragment = getLotQueryFragment();
        if (queryFragment == null) {
            return;
        }
        Intent intent = new Intent(this, SearchFiltersActivity.class);
        // The sort code is refreshed from the fragment's current order each time; stacks-brand
        // builds also pass the order direction to the two-argument mapping.
        if (DefaultBuildRules.getInstance().isStacksBrand()) {
            mSearchFilterParams.setSortBy(mapToSortBy(queryFragment.getOrderByValue(), queryFragment.getOrderValue()));
        } else {
            mSearchFilterParams.setSortBy(mapToSortBy(queryFragment.getOrderByValue()));
        }

        // Auction id and timed flag are set only when an auction came with the intent; otherwise
        // earlier values stay in the parameters.
        if (mAuction != null) {
            mSearchFilterParams.setAuctionID(mAuction.getId());
            mSearchFilterParams.setIsTimedAuction(mAuction.isTimedAuction());
        }
        intent.putExtra(SearchFiltersActivity.FILTER_PARAMS_KEY, mSearchFilterParams);
        startActivityForResult(intent, REQUEST_SEARCH_FILTERS);
    }

    public void navigateUp() {
        // Throws instead of staying put when the manifest names no parent activity.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent == null) {
            throw new IllegalArgumentException("Activity "
                    + getClass().getSimpleName()
                    + " does not have a parent activity name specified."
                    + " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> "
                    + " element in your manifest?)");
        } else {
            navigateUpTo(upIntent);
        }
    }

    public void submitBid(String amount, String groupId) {
        BidEntry bidEntry = new BidEntry();
        bidEntry.setMaxBid(mAuction.isPercentageBidding(), amount);
        if (groupId != null) {
            bidEntry.setGroupId(groupId);
        }
        // The bid is sent only when a lot was selected, using that lot's own auction id; the entry
        // is then attached to the selected lot object.
        BidRequestTracker bidController = getBidController();
        if (mLastItemSelected != null) {
            bidController.placeBid(mLastItemSelected.getAuction().getId(),
                    mLastItemSelected.getId(), bidEntry);
            mLastItemSelected.setBidEntry(bidEntry);
        }
    }

    /**
     * Maps the fragment's order-by string to the filter screen's sort code, reading direction from
     * the fragment: VINTAGE with ASC gives 5 and with any other order 6, CURRENT_BID gives 8 or 9
     * the same way. Unmatched fields, and the numismatic field when that sort is off, fall through
     * to 0.
     */
    private int mapToSortBy(String orderByValue) {
        LotQueryFragment queryFragment = getLotQueryFragment();
        if (Utils.equals(orderByValue, OrderByField.LOT_NUMBER.toString())) {
            return 0;
        }

        if (Utils.equals(orderByValue, OrderByField.ARTIST_NAME.toString())) {
            return 1;
        }

        if (Utils.equals(orderByValue, OrderByField.ESTIMATE_LOW.toString())) {
            return 2;
        }

        if (Utils.equals(orderByValue, OrderByField.ESTIMATE_HIGH.toString())) {
            return 3;
        }

        if (Utils.equals(orderByValue, OrderByField.TIME_LEFT_ACTIVE.toString())) {
            return 4;
        }

        if (Utils.equals(orderByValue, OrderByField.VINTAGE.toString())) {
            if (Utils.equals(queryFragment.getOrderValue(), OrderValue.ASC.toString())) {
                return 5;
            }

            return 6;
        }

        if (Utils.equals(orderByValue, OrderByField.CREATED.toString())) {
            return 7;
        }

        if (Utils.equals(orderByValue, OrderByField.CURRENT_BID.toString())) {
            if (Utils.equals(queryFragment.getOrderValue(), OrderValue.ASC.toString())) {
                return 8;
            }

            return 9;
        }

        if (Utils.equals(orderByValue, OrderByField.PREFERRED_ORDER_NUMISMATIC.toString())) {
            if (DefaultBuildRules.getInstance().isNumismaticSortEnabled()) {
                return 10;
            }
        }

        return 0;
    }

    /**
     * Variant taking the direction as an argument: it has no vintage, created or current-bid cases
     * but adds CURRENT_PRICE, giving 12 for DESC_ASC, 11 for other directions and 0 when
     * current-price sort is off; e.g. (CURRENT_PRICE, DESC_ASC) with the feature on yields 12.
     */
    private int mapToSortBy(String orderByValue, String orderValue) {
        if (Utils.equals(orderByValue, OrderByField.LOT_NUMBER.toString())) {
            return 0;
        }

        if (Utils.equals(orderByValue, OrderByField.ARTIST_NAME.toString())) {
            return 1;
        }

        if (Utils.equals(orderByValue, OrderByField.ESTIMATE_LOW.toString())) {
            return 2;
        }

        if (Utils.equals(orderByValue, OrderByField.ESTIMATE_HIGH.toString())) {
            return 3;
        }

        if (Utils.equals(orderByValue, OrderByField.TIME_LEFT_ACTIVE.toString())) {
            return 4;
        }

        if (Utils.equals(orderByValue, OrderByField.PREFERRED_ORDER_NUMISMATIC.toString())) {
            if (DefaultBuildRules.getInstance().isNumismaticSortEnabled()) {
                return 10;
            }

            return 0;
        }

        if (Utils.equals(orderByValue, OrderByField.CURRENT_PRICE.toString())) {
            if (DefaultBuildRules.getInstance().isSortByCurrentPriceEnabled()) {
                if (Utils.equals(orderValue, OrderValue.DESC_ASC.toString())) {
                    return 12;
                }

                return 11;
            }

            return 0;
        }

        return 0;
    }

    @Override
    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry lotItem) {
        // Watching needs a registered user; otherwise a login dialog is shown and no selection is
        // recorded.
        if (AuthController.getInstance().isRegistered()) {
            mLastItemSelectedPos = position;
            mLastItemSelected = lotItem;
            LotManager lotController = ((BaseApplication) getApplication()).getLotController();

            // The branch reads the lot's current isWatched flag: false leads to watchItem and
            // true to unwatchItem.
            if (!mLastItemSelected.isWatched()) {
                lotController.watchItem(lotItem, position);
            } else {
                lotController.unwatchItem(lotItem, position);
            }
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.error_title_unknown);
            alert.setMessage(R.string.dialog_login_required_to_watch);
            // Registration is checked again at tap time; Auth0 builds open the Lock login intent,
            // others open AuthActivity asking it to return to this caller.
            alert.setPositiveButton(R.string.btnLogin, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (DefaultBuildRules.getInstance().isFeatureAuth0Login()
                            && !AuthController.getInstance().isRegistered()) {
                        startActivity(BaseApplication.getAppInstance()
                                .getAuthLogin()
                                .getLock()
                                .newIntent(CatalogBaseActivity.this));
                    } else {
                        Intent intent = new Intent(CatalogBaseActivity.this, AuthActivity.class);
                        intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
                        startActivity(intent);
                    }
                }
            });
            alert.setNeutralButton(R.string.btnCancel, null);
            alert.show();
        }
    }

    public void onEventMainThread(WatchItemSuccessEvent response) {
        LogUtil.LOGD(TAG, "(%s) WatchItemSuccessResponse", response.lotId);
        // Success applies the state reported in the event to the lot the event carries, not to
        // mLastItemSelected.
        updateLotWatchStatus(response.watched, response.lotSummary, response.lotIndex);
    }

    public void onEventMainThread(WatchItemFailedEvent response) {
        LogUtil.LOGD(TAG, "(%s) WatchItemErrorResponse", response.lotId);
        // Failure writes the opposite of what was requested: a failed watch request sets the row
        // unwatched and a failed unwatch sets it watched.
        updateLotWatchStatus(!response.watchRequested, response.lotSummary, response.lotIndex);
    }

    public void updateLotWatchStatus(boolean watched, AuctionLotSummaryEntry lotSummary,
                                     int lotIndex) {
        LotQueryFragment queryFragment = getLotQueryFragment();
        // When no lot was selected mLastItemSelected is null and this returns; otherwise the flag
        // is set on the object before the fragment redraws the row at lotIndex.
        if (queryFragment == null || lotSummary == null) {
            return;
        }
        lotSummary.setItemIsWatched(watched);
        queryFragment.updateItem(lotIndex, lotSummary);
    }

    public void showLoginRequiredDialog() {
        // The login button delegates to CatalogLoginListener built around this activity; cancel
        // only dismisses.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_title_unknown)
                .setMessage(R.string.dialog_login_required_to_bid)
                .setPositiveButton(R.string.btnLogin, new CatalogLoginListener(this))
                .setNeutralButton(R.string.btnCancel, null)
                .show();
    }

    private void showRegisterToBidDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_title_unknown)
                .setMessage(R.string.dialog_not_registered)
                .setPositiveButton(R.string.btn_register_to_bid,
                        new CatalogRegistrationListener(this))
                .setNeutralButton(R.string.btnCancel, null)
                .show();
    }

    /**
     * One-time intro: the flag is written after the overlay activity starts, and apply saves it
     * asynchronously, so later calls skip the overlay.
     */
    public void showLotsOverlay() {
        if (DefaultBuildRules.getInstance().isJumpToLotEnabled()) {
            SharedPreferences prefs = Prefs.get(this);
            boolean overlayShown = prefs.getBoolean(
                    "pref_overlay_has_shown_auction_lots_jump_to_lot", false);

            if (!overlayShown) {
                startActivity(new Intent(this, OverlayActivity.class));
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pref_overlay_has_shown_auction_lots_jump_to_lot", true);
                editor.apply();
            }
        }
    }

    @Override
    public void showDeclinedRegistrationDialog() {
        new AlertDialog.Builder(this)
                .setTitle(Utils.getStringFromHtml(getResources()
                        .getString(R.string.registration_declined_title)))
                .setMessage(getString(R.string.registration_declined_dialog_message,
                        getString(R.string.app_name)))
                .setNeutralButton(R.string.btnOK, null)
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Selection, filters and the jump URL survive recreation; the place-bid item and popup
        // state do not.
        outState.putInt(EXTRA_LAST_LOT_ITEM_SELECTED_POS, mLastItemSelectedPos);
        outState.putParcelable(EXTRA_LAST_LOT_ITEM_SELECTED, mLastItemSelected);
        outState.putParcelable(EXTRA_FILTER_PARAMS, mSearchFilterParams);
        outState.putString(EXTRA_JUMPTOLOT, mJumpToLotRequestUrl);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mLastItemSelectedPos = savedInstanceState.getInt(EXTRA_LAST_LOT_ITEM_SELECTED_POS,
                    -1);
            mLastItemSelected = savedInstanceState.getParcelable(EXTRA_LAST_LOT_ITEM_SELECTED);
            mSearchFilterParams = savedInstanceState.getParcelable(EXTRA_FILTER_PARAMS);
            mJumpToLotRequestUrl = savedInstanceState.getString(EXTRA_JUMPTOLOT);
        }
    }

    /**
     * Overrides must call this, which launches the live sale screen with the join response and
     * auction from the event.
     */
    @CallSuper
    public void onEventMainThread(LiveSales.JoinRoomResponseEvent responseEvent) {
        Intent intent = new Intent(this, LiveSalesActivity.class);
        intent.putExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY,
                responseEvent.getJoinRoomResponse());
        intent.putExtra(LiveAuctionService.AUCTION_KEY, responseEvent.getAuction());
        startActivityForResult(intent, ARG_LIVE_SALES);
    }

    @CallSuper
    public void onEventMainThread(LiveSales.JoinRoomErrorEvent errorEvent) {
        // AuctionLotsActivity screens ignore join errors here.
        if (this instanceof AuctionLotsActivity) {
            return;
        }

        UserController userController = getUserController();
        // With a registration for this auction, the ordinal of its pending state picks the dialog:
        // 2 shows declined, 1 shows pending, any other value shows the error crouton.
        if (userController.hasRegistration(mAuction.getId())) {
            int registrationState = userController
                    .findRegistration(mAuction.getId())
                    .getPendingRegistrationState()
                    .ordinal();
            switch (registrationState) {
                case 2:
                    showDeclinedRegistrationDialog();
                    break;

                case 1:
                    StaticNavigationHandler.showPendingRegistrationDialog(this);
                    break;

                default:
                    ClientErrorWrapper.showErrorCrouton(this, errorEvent.getException());
                    break;
            }
            return;
        } else {
            handleNotRegisteredError(errorEvent);
        }
    }

    private void handleNotRegisteredError(LiveSales.JoinRoomErrorEvent errorEvent) {
        // Without a registration the error class picks the dialog: REGISTRATION-NOT-FOUND offers
        // registration, INVALID-ACCESS-TOKEN-ERROR asks for login, and an empty or unknown class
        // falls back to the generic error crouton.
        String errorClass = errorEvent.getErrorClass();
        if (!TextUtils.isEmpty(errorClass)) {
            switch (errorClass) {
                case "REGISTRATION-NOT-FOUND":
                    showRegisterToBidDialog();
                    return;
                case "INVALID-ACCESS-TOKEN-ERROR":
                    showLoginRequiredDialog();
                    return;
            }
        }

        ClientErrorWrapper.showErrorCrouton(this, errorEvent.getException());
    }
}

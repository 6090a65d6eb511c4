/*
 * Shows an auction's lots next to a details pane, with filtering, a countdown, bidding, sharing
 * and joining the live room. setupViews reads the auction and any pending push notification from
 * the launch extras. It builds the presenter only when an auction is present, and most UI calls
 * are passed on to that presenter behind null checks. Applying filters rebuilds the lot query URL
 * and hands it to the LotQueryFragment. onStart and onStop pair the outbid receiver and the single
 * countdown timer. Event handlers and activity results update mLastItemSelected and push it back
 * to the list row at mLastItemSelectedPos.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LotQueryPagerAdapter;
import app.callbacks.AuctionLotsCountDownTimer;
import app.callbacks.BasePlaceBidActivity;
import app.callbacks.AuctionLotsCloseListener;
import app.callbacks.AuctionLotsLoginListener;
import app.callbacks.AuctionLotsEmptyClickListener;

import com.fentazo.auctions.BidListFragment;
import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.PlaceBidFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityLotsBinding;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.err.AuctionRegistrationRequiredException;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuctionLotsActivityBasePresenter;
import com.fentazo.auctions.util.AuctionLotsActivityPhonePresenter;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.SearchFilterParameters;
import com.fentazo.auctions.util.ShareUtils;
import com.fentazo.auctions.util.StaticNavigationHandler;

import java.util.List;

/**
 * <p/>
 * This activity shows the lots of an auction together with a details pane for viewing details and placing bids on
 * lots. Users can also search and filter here, which reloads the lot list with the specified filters applied.
 *
 */
public class AuctionLotsActivity extends CatalogBaseActivity implements PlaceBidFragment.PlaceBidCallbacks, ClassicAuctionInfoFragment.Listener, View.OnClickListener, BidListFragment.LotItemClickListener, BidListFragment.SimpleListener {

    public static final int UNSET_MODE = 0;
    public Menu menu;
    /**
     * Set in setupViews to the LotQueryFragment mode saved by onSaveInstanceState, or -1 on a
     * fresh start; it is left untouched when the intent carries no auction.
     */
    public int mode;
    /**
     * Created in setupViews only when the intent carries an auction, which is why most delegating
     * methods check it for null first.
     */
    public AuctionLotsActivityBasePresenter presenter;
    public SearchFilterParameters searchFilters;

    /**
     * Read from the "modePastAuctionKey" extra and false when that extra is absent.
     */
    public boolean pastAuctionMode;
    /**
     * One timer shared by the time-left and time-to-start countdowns. Every start cancels the
     * previous one first, so at most one ticks, and onStop cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds the last value from onBidPlaced so it can be copied onto the selected lot when the
     * BidSubmitResponseEvent arrives.
     */
    public String bidValue;
    /**
     * Notification from the launch extras; the first LotQueryResponseEvent with lots consumes it
     * and then clears it.
     */
    public PushNotification pendingNotification;
    /**
     * Registered in onStart with priority 100 and unregistered in onStop, so it only receives
     * while the activity is started.
     */
    public BroadcastReceiver outbidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

          PushNotification notification = intent.getParcelableExtra(PushNotification.ARG_NOTIFICATION);

          // The type is trimmed and compared ignoring case, so a padded or differently cased
          // outbid type still matches; other types are left alone.
          if (notification.getEventType().trim().compareToIgnoreCase(PushNotification.MSG_OUTBID_NOTIFICATION) == 0) {

            // Reloads only the affected row, and only if it is on screen.
            getLotQueryFragment().reloadItemIfVisible(notification.getAffectedRowId());
            // Stops the ordered broadcast here so lower-priority receivers do not also handle this
            // outbid; non-outbid broadcasts carry on.
            this.abortBroadcast();

          }
        }
    };

    /**
     * The search callbacks do nothing when no presenter exists, that is, when the intent had no
     * auction.
     */
    @Override
    public void onSearchClick() {

        if (presenter != null)
            presenter.onSearchClick();

    }

    @Override
    public void onSearchViewQueryTextChange(boolean newFocus, String newText) {

        if (presenter != null)
            presenter.onSearchViewQueryTextChange(newFocus, newText);

    }

    @Override
    public void onSearchViewClose() {

        if (presenter != null)
            presenter.onSearchViewClose();

    }

    /**
     * Works in two phases: pick how the list is displayed, then build the query URL and give it to
     * the fragment. The previous selection is dropped because row positions in the old result no
     * longer apply.
     */
    @Override
    public void onSearchFiltersApplied(SearchFilterParameters filterParameters) {

        this.searchFilters = filterParameters;
        mLastItemSelected = null;

        LotQueryFragment currentFragment = getLotQueryFragment();

        // Any non-list view gives the image grid. The timed group header is used only for timed
        // choice bidding on a timed auction. Example: sorting by lot number with all lots, no
        // categories and no vintage bounds gives the header mode, but adding one category gives
        // plain lot mode. With the buy-now feature on, time-left sorting always gives plain mode.
        if (filterParameters.isViewModeList()) {

            if (DefaultBuildRules.getInstance().isTimedChoiceBidding() &&
                    mAuction.isTimedAuction()) {

                if (DefaultBuildRules.getInstance().isFeatureEnableBuyNowButton() && filterParameters.getSortBy() == SearchFilterParameters.SORT_BY_TIME_LEFT) {
                    currentFragment.setMode(LotQueryFragment.MODE_AUCTION_LOTS, false);
                }
                else if ((filterParameters.getSortBy() == SearchFilterParameters.SORT_BY_TIME_LEFT ||
                        filterParameters.getSortBy() == SearchFilterParameters.SORT_BY_LOT_NUM  ) &&
                        filterParameters.getViewType() == SearchFilterParameters.VIEW_ALL_LOTS &&
                        filterParameters.getCategories().size() == 0 &&
                        TextUtils.isEmpty(filterParameters.getMinVintageYear()) &&
                        TextUtils.isEmpty(filterParameters.getMaxVintageYear())) {
                    currentFragment.setMode(LotQueryFragment.MODE_AUCTION_LOTS_WITH_TIMED_GROUP_HEADER, false);
                }
                else
                    currentFragment.setMode(LotQueryFragment.MODE_AUCTION_LOTS, false);

            }
            else
                currentFragment.setMode(LotQueryFragment.MODE_AUCTION_LOTS, false);

        }

        else
            currentFragment.setMode(LotQueryFragment.MODE_AUCTION_LOT_IMAGE_GRID, false);

        // The builder starts from the auction's own lot URL. Only My Bids swaps in a different
        // base URL and builder; the later steps apply to whichever builder is current.
        String baseUrl = mAuction.getLotUrl();
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);

        switch (filterParameters.getViewType()) {

            case SearchFilterParameters.VIEW_ALL_LOTS:
                // Do nothing. Default all items.
                break;

            // My Bids needs a registration for this auction unless unified registration is on. The
            // sort chosen further down is also applied to this replacement builder after its
            // bid-group ordering.
            case SearchFilterParameters.VIEW_MY_BIDS:

                if (((BaseApplication) getApplication()).getUserController().findRegistration(mAuction.getId()) != null || DefaultBuildRules.getInstance().useUnifiedRegistration()) {

                    baseUrl = AuctionsApiURLs.getAuctionLotsUrl(mAuction.getId());
                    builder = new AuctionsApiUrlParamBuilder(baseUrl)
                            .setAllLots()
                            .orderBy(OrderByField.BID_GROUP, OrderValue.ASC).setFieldset(getFieldsets());

                }
                else {

                    // Unregistered users get a dialog offering registration, and the list shows an
                    // empty state instead of loading.
                    new AlertDialog.Builder(AuctionLotsActivity.this)
                            .setTitle(R.string.error_title_unknown)
                            .setMessage(getString(R.string.dialog_not_registered))
                            .setPositiveButton(R.string.btn_register_to_bid, new AuctionLotsCloseListener(this))
                            .setNeutralButton(R.string.btnClose, null)
                            .show();

                    int emptyIcon = DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled() ?
                            R.drawable.ic_empty_splash :
                            R.drawable.ic_empty_splash_gradient;

                    // The empty-state text explains that there are no placed bids, using whichever
                    // empty icon the background setting chose above.
                    currentFragment.setEmptyResultsInfo(
                            new EmptyResultsInfo(
                                    R.string.empty_no_placed_bids,
                                    R.string.empty_no_placed_bids_more,
                                    emptyIcon));

                    // Clears the old lots so they do not stay visible under the empty message.
                    currentFragment.clearAllItems();

                    // Returns before setBaseUrl, so no new query is issued for an unregistered
                    // user.
                    return;

                }

                break;

            case SearchFilterParameters.VIEW_WATCHED_LOTS:

                // Watched lots are filtered on the server through the query, not locally.
                builder.setWatched(BooleanQueryValue.ALWAYS_TRUE);
                break;

        }

        // Categories
        builder.setCategories(filterParameters.getCategories());

        // Sorting
        switch (filterParameters.getSortBy()) {

            // Each sort option maps to one server field and direction; a sort value not listed
            // here adds no ordering.
            case SearchFilterParameters.SORT_BY_LOT_NUM:
                builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
                break;

            case SearchFilterParameters.SORT_BY_ARTIST:
                builder.orderBy(OrderByField.ARTIST_NAME, OrderValue.ASC);
                break;

            case SearchFilterParameters.SORT_BY_ESTIMATE_LOW:
                builder.orderBy(OrderByField.ESTIMATE_LOW, OrderValue.ASC);
                break;

            case SearchFilterParameters.SORT_BY_ESTIMATE_HIGH:
                builder.orderBy(OrderByField.ESTIMATE_HIGH, OrderValue.DESC);
                break;

            case SearchFilterParameters.SORT_BY_TIME_LEFT:
                builder.orderBy(OrderByField.TIME_LEFT_ACTIVE, OrderValue.ASC);
                break;

            case SearchFilterParameters.SORT_BY_VINTAGE_ASC:
                builder.orderBy(OrderByField.VINTAGE, OrderValue.ASC);
                break;

            case SearchFilterParameters.SORT_BY_VINTAGE_DESC:
                builder.orderBy(OrderByField.VINTAGE, OrderValue.DESC);
                break;

            case SearchFilterParameters.SORT_BY_MOST_RECENTLY_LISTED:
                builder.orderBy(OrderByField.CREATED, OrderValue.DESC);
                break;

            case SearchFilterParameters.SORT_BY_BIDS_LOW_TO_HIGH:
                builder.orderBy(OrderByField.CURRENT_BID, OrderValue.ASC);
                break;

            case SearchFilterParameters.SORT_BY_BIDS_HIGH_TO_LOW:
                builder.orderBy(OrderByField.CURRENT_BID, OrderValue.DESC);
                break;

            case SearchFilterParameters.SORT_BY_NUMISMATIC_ORDER_ASC:
                // Numismatic order and both current-price sorts use two-part order values, unlike
                // the single ASC or DESC of the others.
                builder.orderBy(OrderByField.PREFERRED_ORDER_NUMISMATIC, OrderValue.ASC_ASC);
                break;

            case SearchFilterParameters.SORT_BY_CURRENT_PRICE_HIGH_TO_LOW:
                builder.orderBy(OrderByField.CURRENT_PRICE, OrderValue.DESC_ASC);
                break;

            case SearchFilterParameters.SORT_BY_CURRENT_PRICE_LOW_TO_HIGH:
                builder.orderBy(OrderByField.CURRENT_PRICE, OrderValue.ASC_ASC);
                break;
        }

        // A bottle size is only added when the filter has a non-empty value.
        if (filterParameters.getBottleType() != null && !filterParameters.getBottleType().isEmpty())
        {
            builder.setBottleSize(filterParameters.getBottleType());
        }

        if (filterParameters.isIncludeMixedLots()) {
            builder.setMixedLots();
        }

        if (filterParameters.isCardboardOnlyLots()) {
            builder.setPackageType();
        }

        // The vintage bounds are added whenever they are non-null.
        if (filterParameters.getMaxVintageYear() != null)
        {
            builder.setVintageRangeHigh(filterParameters.getMaxVintageYear());
        }

        if (filterParameters.isSingleBottleLots()) {
            builder.setSingleBottleLots();
        }

        if (filterParameters.getMinVintageYear() != null)
        {
            builder.setVintageRangeLow(filterParameters.getMinVintageYear());
        }

        // No-vintage lots set both year bounds to the literal text "null", after the range bounds
        // above have been added.
        if (filterParameters.isWinesWithNoVintage())
        {
            builder.setVintageYearHigh("null");
            builder.setVintageYearLow("null");
        }

        // The empty second argument and the flag for whether any filter differs from its defaults
        // go to the fragment along with the built URL.
        currentFragment.setBaseUrl(builder.build(), "", !filterParameters.hasDefaultValues());

    }

    /**
     * Inflates the lots layout into the given root with data binding and gives it the branding
     * colour and icon managers; returning true reports that binding was used.
     */
    @Override
    public boolean useDataBinding(ViewGroup rootLayout) {

        ActivityLotsBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_lots, rootLayout, true);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        binding.setIconManager(BaseApplication.getAppInstance().getBrandingController().getIconManager());

        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_lots;
    }

    /**
     * Reads the launch extras, sets the title, creates the presenter and wires the share buttons.
     * onCreate calls it after super.onCreate, so the layout already exists.
     */
    public void setupViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            pendingNotification = bundle.getParcelable(PushNotification.ARG_NOTIFICATION);
            mAuction = bundle.getParcelable(ARG_AUCTION);
            pastAuctionMode = bundle.getBoolean("modePastAuctionKey", false);

            if (mAuction != null) {

                // One brand shows only the auction title; the others show the lot count through a
                // format string. Both go through the hybrid text transform.
                if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
                    String title = new StringBuilder("").append(mAuction.getTitle()).toString();
                    setTitle(BrandingController.transformToHybridText(title));
                }
                else  {
                    setTitle(BrandingController.transformToHybridText(String.format(getString(R.string.activity_lots_title), mAuction.getLotCount())));
                }

            }
        }


        if (mAuction != null) {

            // The mode falls back to -1 when there is no saved state, or when the saved bundle
            // lacks the key.
            presenter = AuctionLotsActivityPhonePresenter.instantiate(this, mAuction);

            if (savedInstanceState != null)
                mode = savedInstanceState.getInt(LotQueryFragment.ARG_MODE, -1);
            else
                mode = -1;
        }

        // Share views are optional in the layout, so each lookup is null-checked before it is
        // hidden, shown or given a click listener.
        View lblShare = findViewById(R.id.lblShare);
        if (lblShare != null) {
            lblShare.setVisibility(View.GONE);
        }

        // This separator is looked up by resource name at runtime, so its id does not have to be
        // declared in every layout.
        View sepShareActionsTop = findViewById(getResources().getIdentifier("sepShareActionsTop", "id", getPackageName()));
        if (sepShareActionsTop != null) {
            sepShareActionsTop.setVisibility(View.VISIBLE);
        }

        View btnShare = findViewById(R.id.btnShare);
        if (btnShare != null) {
            btnShare.setOnClickListener(this);
        }

        View btnShareViaEmail = findViewById(R.id.btnShareViaEmail);
        if (btnShareViaEmail != null) {
            btnShareViaEmail.setOnClickListener(this);
        }

        View btnShareViaFacebook = findViewById(R.id.btnShareViaFacebook);
        if (btnShareViaFacebook != null) {
            btnShareViaFacebook.setOnClickListener(this);
        }

        View btnShareViaGooglePlus = findViewById(R.id.btnShareViaGooglePlus);
        if (btnShareViaGooglePlus != null) {
            btnShareViaGooglePlus.setOnClickListener(this);
        }

        View btnShareViaTwitter = findViewById(R.id.btnShareViaTwitter);
        if (btnShareViaTwitter != null) {
            btnShareViaTwitter.setOnClickListener(this);
        }
    }

    /**
     * Turns on up navigation and turns off the menu drawer when there is an action bar.
     * Presenter-dependent setup runs only if setupViews created a presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setMenuDrawerEnabled(false);
        }

        setupViews(savedInstanceState);

        if (presenter != null) {
            presenter.hideShareActionBarIfNeeded();
            showJumpToLotOverlayIfNeeded();
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver. Priority 100
     * places it in the ordered broadcast chain. The timer is recomputed each start because onStop
     * cancels it.
     */
    @Override
    public void onStart() {

        super.onStart();

        IntentFilter filter = new IntentFilter("com.fentazo.auctions.abcauctions.PushNotification");
        filter.setPriority(100);
        registerReceiver(outbidReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        trackCurrentScreen();
        updateAuctionTimer();

    }

    /**
     * Unregistering here matches the registration in onStart; cancelling the timer stops ticks
     * while the activity is not visible.
     */
    @Override
    public void onStop() {

        super.onStop();
        unregisterReceiver(outbidReceiver);

        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    /**
     * Only timed and timed-then-live auctions get a countdown. One brand has its own branch, and
     * all other brands share the other.
     */
    public final void updateAuctionTimer() {

        if (mAuction != null &&
                (mAuction.isTimedAuction() || mAuction.isTimedThenLiveAuction())) {

            if (DefaultBuildRules.getInstance().isBonhamsBrand()) {

                if (presenter != null) {

                    // In the brand branch, a closed auction hides the view and a started one
                    // counts down the time left. An auction that has not started counts down to
                    // its start only when the start view is enabled, ticking once a second.
                    if (mAuction.isAuctionClosed())
                        presenter.hideTimeLeftView();
                    else
                        if (mAuction.isStarted()) {

                            startTimeLeftTimer(mAuction.getTimeLeftInMillis());
                            presenter.showTimeLeftView();

                        }
                        else if (!mAuction.isStarted() && DefaultBuildRules.getInstance().showStartAuctionTimedView()) {

                            if (countDownTimer != null)
                                countDownTimer.cancel();

                            presenter.showTimeStartView();

                            countDownTimer = new AuctionLotsCountDownTimer(this, mAuction.getTimeStartInMillis(), 1000L).start();

                            presenter.showTimeStartView();

                        }

                }

            }

            else {

                // Timed auctions use the normal time left, and timed-then-live auctions use their
                // own figure. The timer is started first, which shows the view, and the condition
                // below then decides whether it stays shown. Example: an auction that has started
                // live has it hidden.
                long timeLeftMillis = mAuction.isTimedAuction() ? mAuction.getTimeLeftInMillis() :
                        mAuction.getTimeLeftInMillisForTimeThenLiveAuction();

                startTimeLeftTimer(timeLeftMillis);

                if (((mAuction.isStarted() && !mAuction.isAuctionClosed() && !mAuction.isStartedLive()) || presenter == null)
                        && !mAuction.isOngoing()) {
                    if (presenter != null) {
                        presenter.showTimeLeftView();
                    }
                }
                else {
                    presenter.hideTimeLeftView();
                }

            }

        }

    }

    /**
     * Expects a presenter, since it shows the view before starting the timer. Any earlier timer is
     * cancelled. Each one-second tick passes the remaining milliseconds to the presenter, and
     * finishing hides the view.
     */
    public final void startTimeLeftTimer(long timeLeftMillis) {

        if (countDownTimer != null)
            countDownTimer.cancel();

        presenter.showTimeLeftView();

        countDownTimer = new CountDownTimer(timeLeftMillis, 1000) {

            public void onTick(long millisUntilFinished) {

                if (presenter != null)
                    presenter.updateTimeLeftView(millisUntilFinished);

            }

            public void onFinish() {

                if (presenter == null)
                    return;

                presenter.hideTimeLeftView();

            }

        }.start();

    }

    /**
     * Returns RESULT_OK with isMovingToUpcomingAuctions set to true and then closes this screen.
     */
    @Override
    public void onComplete() {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("isMovingToUpcomingAuctions", true);
        setResult(RESULT_OK, returnIntent);
        finish();

    }

    @Override
    public void navigateUp() {
        onBackPressed();
    }

    /**
     * Taken from a boolean resource, so the answer can differ by device configuration.
     */
    @Override
    public boolean isMultiPane() {
        return getResources().getBoolean(R.bool.auction_lots_details_multi_pane);
    }

    @Override
    public void hideDetailsPane() {

        if (presenter != null)
            presenter.hideDetailsPane();

    }

    @Override
    public void showDetailsPane() {

        if (presenter != null)
            presenter.showDetailsPane();

    }

    @Override
    public boolean isDetailsPaneVisible() {
        return presenter != null && presenter.isDetailsPaneVisible();
    }

    /**
     * Callers pass true right after joining the room and false when the join response or error
     * arrives. The progress bar follows the flag and the static badge does the opposite. The
     * clickable badge is touched only when the join-now badge feature is off.
     */
    public final void setLiveNowBadgeVisible(boolean makeVisible) {

        View badge = findViewById(R.id.layoutLiveNowBadge);
        View clickableBadge = findViewById(R.id.live_now_clickable_badge);

        badge.setVisibility(makeVisible ? View.GONE : View.VISIBLE);

        if (!DefaultBuildRules.getInstance().isJoinLiveAuctionNowBadgeEnabled())
            clickableBadge.setVisibility(makeVisible ? View.VISIBLE : View.GONE);

        findViewById(R.id.progressBarLiveNowBadge).setVisibility(makeVisible ? View.VISIBLE : View.GONE);

    }

    /**
     * Pager page 0 is tracked as the details screen and page 1 as the lots screen; other pages, or
     * a missing pager, are not tracked. Without a presenter the lots screen is tracked.
     */
    public void trackCurrentScreen() {
      if (presenter == null) {
        AnalyticsUtils.getInstance().trackView("AuctionLotsScreen");
        return;
      }
        ViewPager pagerAuctionDetails = presenter.getViewPager();
        if (pagerAuctionDetails != null) {

            int position = pagerAuctionDetails.getCurrentItem();

            if (position == 0)
                AnalyticsUtils.getInstance().trackView("AuctionDetailsScreen");
            else if (position == 1)
                AnalyticsUtils.getInstance().trackView("AuctionLotsScreen");

        }

    }

    /**
     * Keeps the value for the later BidSubmitResponseEvent before submitting it with no extra
     * data.
     */
    @Override
    public void onBidPlaced(String value) {

        bidValue = value;
        submitBid(value, null);

    }

    @Override
    public void onWatchLot(AuctionLotSummaryEntry entry, boolean watch) {

    }

    /**
     * Saves the details pane visibility and the fragment mode; setupViews reads the mode back
     * under LotQueryFragment.ARG_MODE.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (presenter != null) {

            boolean isDetailsFragmentVisible = presenter.isDetailsFragmentVisible();

            outState.putBoolean("com.fentazo.auctions.isFragmentDetailsVisible", isDetailsFragmentVisible);
            LotQueryFragment fragment = getLotQueryFragment();

            outState.putInt(LotQueryFragment.ARG_MODE, fragment.getMode());
        }

        super.onSaveInstanceState(outState);

    }

    /**
     * Requests are matched by code. 1222 is the item review started when a notification opens a
     * lot, 100 is the in-app registration from onRetry, and 111 and 122 come from screens launched
     * elsewhere. Results that are not OK or have other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1222 &&
                resultCode == RESULT_OK) {

            // With swipeable lot details the whole list is refreshed. The position is reset to -1
            // so refreshSelectedItem will not update a row that may have moved.
            if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {

                // The subclass keeps a pager adapter, so its current fragment is used when there
                // is one.
                if (this instanceof CatalogResultsActivity) {

                    CatalogResultsActivity activity = (CatalogResultsActivity)this;
                    LotQueryPagerAdapter adapter = activity.pagerAdapter;

                    LotQueryFragment fragment = adapter != null ? adapter.currentFragment : getLotQueryFragment();
                    if (fragment != null) {
                        mLastItemSelectedPos = -1;
                        fragment.refresh();
                    }

                }

                else {

                    LotQueryFragment fragment = getLotQueryFragment();
                    if (fragment != null) {
                        mLastItemSelectedPos = -1;
                        fragment.refresh();
                    }

                }

            }

            else {

                // Otherwise the returned lot replaces the selection. Under one brand, a lot that
                // is no longer watched is removed at its saved position before the row is
                // refreshed.
                AuctionLotSummaryEntry lot = data.getParcelableExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);
                if (lot != null) {

                    mLastItemSelected = lot;

                    boolean isLotWatched = mLastItemSelected.isWatched();
                    if (!isLotWatched && DefaultBuildRules.getInstance().isBonhamsBrand()) {
                        if (mLastItemSelectedPos > -1 && presenter != null)
                            presenter.removeItemIfNeeded(mLastItemSelectedPos);

                    }

                    refreshSelectedItem();

                }

            }

        }

        else if (resultCode == RESULT_OK && (
                (requestCode == 122) ||
                        (requestCode == 1222))) {

            // Refresh the selected item (result from bidding, watching etc)
            mLastItemSelected = data.getParcelableExtra(BasePlaceBidActivity.EXTRA_LOT_SUMMARY);
            refreshSelectedItem();

        }

        else if (resultCode == RESULT_OK && requestCode == 100) {

            // Reloads the user details after a registration, so the new registration shows up in
            // later lookups.
            getUserController().refreshUserDetails();

        }
        else if (resultCode == RESULT_OK && requestCode == 111) {
            LotQueryFragment fragment = getLotQueryFragment();
            if (fragment != null) {
                fragment.refresh();
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Does nothing without a valid row position or loaded customer details. It uses the page's
     * auction, or the lot's own auction if there is none, and copies every bid for this lot from
     * the user's registration onto it. If several bids match, the last one wins. The row is then
     * updated through the presenter.
     */
    public final void refreshSelectedItem() {

        if (mLastItemSelectedPos > -1) {

            UserController controller = BaseApplication.getAppInstance().getUserController();
            if (controller.customerDetails == null)
                return;

            ItemEntry entry = mAuction != null ? mAuction : mLastItemSelected.getAuction();

            RegistrationEntry registrationEntry = controller.findRegistration(entry.getId());
            if (registrationEntry != null) {

                for (BidEntry b : registrationEntry.getBids()) {
                    if (b.getLotId().equals(mLastItemSelected.getId()))
                        mLastItemSelected.setBidEntry(b);
                }

            }

            if (presenter != null)
                presenter.updateItem(mLastItemSelectedPos, mLastItemSelected);

        }
    }

    /**
     * Prefers the fragment held by the presenter's adapter and falls back to the superclass
     * lookup. It uses the presenter without a null check, so one must exist.
     */
    @Override
    public LotQueryFragment getLotQueryFragment() {

        if (presenter.getAdapter() != null) {
            LotQueryFragment fragment = presenter.getAdapter().getLotQueryFragment();
            if (fragment != null)
                return fragment;
        }

        return super.getLotQueryFragment();

    }

    /**
     * Always returns true, so the menu is shown as created without changes.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Keeps the menu so the jump-to-lot action can later expand the search item.
     */
    @Override
    public boolean createCatalogOptionsMenu(Menu menu) {

        if (presenter != null)
            presenter.createCatalogOptionsMenu(menu);

        this.menu = menu;

        return true;

    }

    /**
     * Refresh reloads both the lot list and the auction details page. Jump-to-lot opens the search
     * field and consumes the event; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_refresh:
                getLotQueryFragment().refresh();
                presenter.refreshClassicAuctionDetailsFragment();
                AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar", "Refresh", null);
                break;

            case R.id.menu_jump_to_lot:

                if (menu != null) {

                    MenuItem searchItem = menu.findItem(R.id.menu_search);
                    if (searchItem != null)
                        searchItem.expandActionView();

                }

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts joining the live room and switches the badge into its pending state until the join
     * response or error event.
     */
    @Override
    public void onLoad() {

        getAuctionController().joinRoom(this, mAuction);
        setLiveNowBadgeVisible(true);

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Page 1 is the page trackCurrentScreen reports as the lots screen.
     */
    @Override
    public void onClose() {

        if (presenter != null && presenter.getViewPager() != null)
            presenter.getViewPager().setCurrentItem(1, true);

    }

    @Override
    public void showTermsAndConditions() {

        Intent intent = new Intent(AuctionLotsActivity.this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_ENABLED, false);
        intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_OPTION, MenuDrawerActivity.MenuDrawerOption.UPCOMING_AUCTIONS.getValue());
        startActivity(intent);

    }

    @Override
    public void dialContactPhone() {

        // Builds a tel: URI from the configured number; ACTION_DIAL only opens the dialer and does
        // not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(DefaultBuildRules.getInstance().getContactPhoneNumber()).toString()));
        startActivity(intent);

    }

    @Override
    public void sendContactEmail() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks for apps that handle email, and the chooser lets the user
        // pick one.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DefaultBuildRules.getInstance().getContactEmailAddress()});
        startActivity(Intent.createChooser(intent, getString(R.string.send_email_title)));

    }

    /**
     * User details are reloaded on every resume. The header fragment manager and details fragment
     * are set up again because fragments may have been detached while paused.
     */
    @Override
    public void onResume() {

        super.onResume();

        getUserController().refreshUserDetails();

        if (presenter != null) {
            presenter.initHeaderFragmentManager();
            presenter.reattachDetailsFragment();
        }

    }

    /**
     * The selection is recorded before the review feature check, so later results still update the
     * right row when review is off. The superclass handles the click only when the presenter does
     * not take it.
     */
    @Override
    public void onLotItemClick(int position, AuctionLotSummaryEntry item) {

        mLastItemSelected = item;
        mLastItemSelectedPos = position;

        boolean isDebugMode = DefaultBuildRules.getInstance().isLotItemReviewEnabled();
        if (!isDebugMode)
            return;

        if (item != null && presenter != null && !presenter.onItemSelected(item)) {
            super.onLotItemClick(position, item);
        }

    }

    /**
     * Watching needs a registered user; otherwise a dialog offers login.
     */
    @Override
    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry entry) {

        if (AuthController.getInstance().isRegistered()) {
            super.onWatchLotItemClick(position, entry);
        }
        else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error_title_unknown)
                    .setMessage(R.string.dialog_login_required_to_watch)
                    .setPositiveButton(R.string.btnLogin, new AuctionLotsLoginListener(this))
                    .setNeutralButton(R.string.btnCancel, null)
                    .show();
        }

    }

    @Override
    public void onLoginRequired() {

    }

    /**
     * Registered users either open in-app registration, whose result comes back as request 100,
     * or, when a registration URL is configured, open it in a browser formatted with the auction
     * id. Users who are not registered see the login dialog instead.
     */
    @Override
    public void onRetry() {

        if (AuthController.getInstance().isRegistered()) {

            String registrationUrl = DefaultBuildRules.getInstance().getFeatureAuctionRegistrationUrl();

            if (TextUtils.isEmpty(registrationUrl)) {

                Intent intent = new Intent(this, BidderRegistrationActivity.class);
                intent.putExtra(LiveAuctionService.AUCTION_KEY, mAuction);
                intent.putExtra("registrationType", 1);
                startActivityForResult(intent, 100);

            }

            else {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(String.format(getString(R.string.registration_url), registrationUrl, mAuction.getId())));
                startActivity(i);

            }

            AnalyticsUtils.getInstance().trackEvent("App", "ItemDetails", "RegisterToBid", null);

        }

        else {
            showLoginRequiredDialog();
        }
    }

    @Override
    public void onBidFailed(String newValue) {

    }

    /**
     * Starts the in-app login, with result code 123, unless the Auth0 login feature is on and the
     * user is not registered; in that case the Auth0 lock screen opens instead.
     */
    @Override
    public void onBidCancelled() {

        if (!DefaultBuildRules.getInstance().isFeatureAuth0Login() || AuthController.getInstance().isRegistered()) {
            Intent loginIntent = new Intent(this, AuthActivity.class);
            loginIntent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
            startActivityForResult(loginIntent, 123);
        }
        else {
            startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(this));
        }

    }

    @Override
    public void onBidListItemClick(int position, AuctionLotSummaryEntry entry) {
        // Bid list clicks take the same path as lot list clicks.
        onLotItemClick(position, entry);
    }




    // ------------------------------------------------------------------------
    // SOCIAL SHARING
    // ------------------------------------------------------------------------

    @Override
    public void onClick(View v) {

        // The live badge joins the room. Each share button passes its own channel code to
        // ShareUtils and logs a matching analytics event; any other view goes to the superclass.
        switch (v.getId()) {

            case R.id.live_now_clickable_badge:

                getAuctionController().joinRoom(this, mAuction);
                setLiveNowBadgeVisible(true);

                break;

            case R.id.btnShare:

                ShareUtils.launchShare(getResources(), this, 0, mAuction, null, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaGeneric", null);
                break;

            case R.id.btnShareViaEmail:

                ShareUtils.launchShare(getResources(), this, 1, mAuction, null, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaEmail", null);
                break;

            case R.id.btnShareViaFacebook:

                ShareUtils.launchShare(getResources(), this, 4, mAuction, null, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaFacebook", null);
                break;

            case R.id.btnShareViaTwitter:

                ShareUtils.launchShare(getResources(), this, 2, mAuction, null, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaTwitter", null);
                break;

            case R.id.btnShareViaGooglePlus:
                ShareUtils.launchShare(getResources(), this, 3, mAuction, null, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaGooglePlus", null);
                break;

            default:
                super.onClick(v);
                break;

        }

    }

    // ------------------------------------------------------------------------
    // PLACE BID
    // ------------------------------------------------------------------------

    public void onEventMainThread(BidSubmitResponseEvent responseEvent) {

        // Ignored when nothing is selected. The timed bid is copied only when the response has
        // one, while the bid entry and stored bidValue are always applied before the row is
        // updated.
        BidEntry bidEntry = responseEvent.bidEntry;
        TimedAuctionBidEntry timedAuctionBidEntry = responseEvent.timedAuctionBidEntry;

        if (mLastItemSelected == null)
            return;

        if (timedAuctionBidEntry != null)
            mLastItemSelected.setTimedAuctionBid(timedAuctionBidEntry);

        mLastItemSelected.setBidEntry(bidEntry);
        mLastItemSelected.setBidValue(bidValue);

        presenter.updateItem(mLastItemSelectedPos, mLastItemSelected);

    }

    @Override
    public void userLoggedIn() {
        getLotQueryFragment().refresh();
    }

    /**
     * A successful join ends the badge's pending state.
     */
    @Override
    public final void onEventMainThread(LiveSales.JoinRoomResponseEvent event) {

        super.onEventMainThread(event);

        setLiveNowBadgeVisible(false);

    }

    @Override
    public void onEventMainThread(BidSubmitErrorEvent refreshUserDataEvent) {

      // For registration-required errors, a configured message takes the place of the server error
      // when one is set.
      if (refreshUserDataEvent.getError() instanceof AuctionRegistrationRequiredException) {
        String message = DefaultBuildRules.getInstance().errorMessageAuctionRegistrationRequired();
        if (! TextUtils.isEmpty(message)) {
          ClientErrorWrapper.showErrorCrouton(this, new Throwable(message));
        }
        else {
          ClientErrorWrapper.showErrorCrouton(this, refreshUserDataEvent.getError());
        }
      }
      else {
        ClientErrorWrapper.showErrorCrouton(this, refreshUserDataEvent.getError());
      }
    }

    /**
     * Ends the pending badge state. A non-empty error class is matched against known strings:
     * token or authorization errors ask for login, a missing registration starts onRetry, and
     * rejected or pending registrations show their dialogs. Unknown classes show nothing.
     */
    @Override
    public final void onEventMainThread(LiveSales.JoinRoomErrorEvent event) {
        super.onEventMainThread(event);

        setLiveNowBadgeVisible(false);

        String error = event.getErrorClass();
        if (! TextUtils.isEmpty(error)) {
            if (error.equals(getString(R.string.invalid_access_token_error)) || error.equals(getString(R.string.authorization_error))) {
              showLoginRequiredDialog();
            }
            else if (error.equals(getString(R.string.registration_not_found))) {
                onRetry();
            }
            else if (error.equals(getString(R.string.registration_rejected))) {
              showDeclinedRegistrationDialog();
            }
            else if (error.equals(getString(R.string.registration_pending))){
              StaticNavigationHandler.showPendingRegistrationDialog(this);
            }
        }

        else {

            // Without an error class, a registered user whose exception message is "timeout" gets
            // a connection timeout dialog; every other case shows the exception itself.
            if (getUserController().hasRegistration(mAuction.getId())) {
                if ("timeout".equals(event.getException().getLocalizedMessage())) {
                    new AlertDialog.Builder(this).setTitle(R.string.error_title_unknown)
                            .setMessage(R.string.bidding_room_timeout_connection_error_text)
                            .setPositiveButton(R.string.btnOK, AuctionLotsEmptyClickListener.instance)
                            .show();
                } else {
                    ClientErrorWrapper.showErrorCrouton(this, event.getException());
                }
            }
            else {
                ClientErrorWrapper.showErrorCrouton(this, event.getException());
            }


        }

    }

    /**
     * When user refresh is performed
     */
    @Override
    public void onEventMainThread(UserProfileRefreshedEvent refreshUserDataEvent) {

        // After the user profile is reloaded, the details pane is reattached and the selected
        // lot's bids are merged again before the superclass handles the event.
        if (presenter != null)
            presenter.reattachDetailsFragment();

        if (mLastItemSelected != null) {
            mLastItemSelected = mLastItemSelected;
            refreshSelectedItem();
        }

        super.onEventMainThread(refreshUserDataEvent);

    }

    /**
     * A refreshed auction replaces the current one and the countdown is recomputed from it.
     */
    public void onEventMainThread(AuctionResponseEvent e) {

        mAuction = e.auction;

        updateAuctionTimer();

    }

    public void onEventMainThread(LotQueryResponseEvent event) {

        // The pending notification waits for the first response that has lots. The lot it names is
        // opened in the single-pane review with request 1222, and the notification is cleared
        // whether or not the lot was found.
        if (pendingNotification != null && event.lots != null && event.lots.size() > 0) {

            PushNotification notification = pendingNotification;
            List<AuctionLotSummaryEntry> entries = (List<AuctionLotSummaryEntry>) event.lots;
            AuctionLotSummaryEntry entry = getLotQueryFragment().getLotWithId(notification.getAffectedRowId(), entries);

            if (entry != null) {

                mLastItemSelected = entry;

                Intent intent = new Intent(this, ItemReviewSinglePaneActivity.class);
                intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
                intent.putExtra(LotItemReviewFragment.LOT_ITEM, entry);
                intent.putExtra(LotItemReviewFragment.IS_PAST, false);
                startActivityForResult(intent, 1222);

            }

            pendingNotification = null;

        }

    }

    /**
     * The incoming detail replaces the selected lot, so its detail URL is saved first and copied
     * onto the new entry.
     */
    public void onEventMainThread(LotDetailsResponseEvent event) {

        if (mLastItemSelected != null) {
            String url = mLastItemSelected.getDetailUrl();
            mLastItemSelected = event.lotDetail;
            mLastItemSelected.setDetailUrl(url);
            refreshSelectedItem();
        }

    }

}

/*
 * Runs the live auction bidding room screen. It starts a background service with the join-room
 * data from its intent and registers an event handler, so that real-time lot, bid and connection
 * callbacks arrive here; most of them are passed on to a presenter that owns the views. A lot
 * message sets the current lot wrapper and finds it in a horizontally paged timeline of lot
 * summaries, requesting a page of lots when it is missing. It then applies the lot's real-time
 * state, which sets the asking prices and decides whether bidding is enabled. Mutable fields such
 * as askingPrice, highBid, outbidPending and absenteeBidPending carry state from one callback to
 * the next, so the order of bid and state events changes what the user sees. Bids come from a
 * slide gesture and are posted on an event bus, and leaving the room is posted on the same bus.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.LotDetailFragment;
import app.auction.fcm.LotManager;
import app.callbacks.LiveSalesEntryClickListener;
import app.callbacks.LiveSalesPageAdapter;
import app.callbacks.LiveSalesPageLoadListener;
import app.callbacks.LiveSalesPrefetchRunnable;
import app.callbacks.LiveSalesStopTimer;
import app.callbacks.LiveSalesSubmitRunnable;
import app.lot.selection.LotSelectionConfirmedFragment;
import app.lot.selection.SelectionInProgressFragment;

import com.fentazo.auctions.BidListFragment;
import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.TimelineRecyclerAdapter;
import com.fentazo.auctions.databinding.ActivityLiveSaleBinding;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.lot_group.entities.AuctionLotGroup;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.review.LotClickedMessage;
import com.fentazo.auctions.lot_group.selection.SelectLotsFragment;
import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.err.BidAgainstSelfRTException;
import com.fentazo.auctions.svc.err.LowBidRTException;
import com.fentazo.auctions.svc.err.MaxSpendableException;
import com.fentazo.auctions.svc.err.RTServerException;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.node.JoinRoomResponse;
import com.fentazo.auctions.svc.node.LiveBidResponse;
import com.fentazo.auctions.svc.node.LotImageRecord;
import com.fentazo.auctions.svc.node.PreviousLotsItem;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTCurrentAbsenteeBid;
import com.fentazo.auctions.svc.node.RTLotStatusUpdate;
import com.fentazo.auctions.svc.node.RTOffIncrementBidding;
import com.fentazo.auctions.svc.node.RTPendingBid;
import com.fentazo.auctions.svc.node.RTPreviousLotsUpdate;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.VideoMetaData;
import com.fentazo.auctions.ui.widget.BiddingInfoDialog;
import com.fentazo.auctions.ui.widget.SlideActionView;
import com.fentazo.auctions.ui.widget.TimelinePopupItemView;
import com.fentazo.auctions.ui.widget.fastscroller.FastScroller;
import com.fentazo.auctions.ui.widget.fastscroller.HorizontalFastScroller;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationHelper;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LiveSalesBasePresenter;
import com.fentazo.auctions.util.LiveSalesErrorReceiver;
import com.fentazo.auctions.util.LiveSalesEventHandler;
import com.fentazo.auctions.util.LiveSalesMessageReceiver;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.PercentageUtils;
import com.fentazo.auctions.util.SelectedLotCount;
import com.fentazo.auctions.util.TenantBuildRules;
import com.fentazo.auctions.util.Utils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Most handlers read lotWrapper, which only onLotMessage assigns, and presenter, which onCreate
 * assigns. They therefore expect onCreate to have run and at least one lot message to have arrived
 * before them.
 */
public class LiveSalesActivity extends ItemReviewBaseActivity
        implements SlideActionView.Listener,
                   View.OnClickListener,
                   LotQueryFragment.LotItemClickCallback,
                   LotQueryFragment.EmptyViewCallback,
                   LotItemReviewFragment.LotItemActionListener,
                   BidListFragment.LotItemClickListener,
                   LiveSalesMessageReceiver,
                   LiveSalesErrorReceiver,
                   SelectedLotCount,
                   LotQueryFragment.WatchLotItemCallback
{
    public TextView videoAudioStatusView;
    public ViewGroup timelinePaddleContainer;
    public RecyclerView timelineRecyclerView;
    /**
     * Built in onCreate for a horizontal list. Its adapter is cast to TimelineRecyclerAdapter
     * wherever the full item list is needed, so the helper must keep creating that adapter type.
     */
    public SmartPaginationHelper paginationHelper;

    public LiveSalesEventHandler                     eventHandler;
    public CustomerDetailRecord                      currentUser;
    public JoinRoomResponse                          joinRoomResponse;
    public AuctionSummaryEntry                       auction;
    /**
     * The last state passed to applyLotState or onAskingPriceChanged. The half-increment button
     * and the off-increment error path reprice from it, and the button does nothing while it is
     * still null.
     */
    public RTState                                   currentState;
    /**
     * Price of the next normal bid. alternateAskingPrice holds the percentage price, and
     * onSlideConfirmed sends one or the other depending on whether the auction uses percentage
     * bidding. Both are zero before any state arrives and after resetAskingPrices.
     */
    public BigDecimal                                askingPrice          = BigDecimal.ZERO;
    public BigDecimal                                alternateAskingPrice = BigDecimal.ZERO;
    /**
     * Latest high bid, taken from a state or from a new-bid message. onRejectedBid uses it to tell
     * whether the user still leads, and onFairWarning uses it for the price it shows.
     */
    public RTBid                                     highBid;
    /**
     * Set only by onCurrenAbsenteeBid and cleared when a lot closes or is not open. onNewBid
     * compares its maximum with each rival bid to decide whether the absentee bid will answer for
     * the user.
     */
    public BidEntry                                  absenteeBid;
    public VideoMetaData                             videoMetaData;
    /**
     * True from the moment a slide bid is posted until the server confirms it, or until a self-bid
     * or server error comes back.
     */
    public boolean                                   bidInFlight;
    /**
     * Created when the activity is constructed. It holds the delayed submit runnable from
     * onSlideConfirmed, and cancelPendingCallbacks empties it.
     */
    public Handler                                   handler                 = new Handler();
    public SelectionInProgressFragment               liveSalesPanel;
    /**
     * Set before the auth and registration screens are opened and in onTrimMemory.
     */
    public boolean                                   leavingForAuth;
    public boolean                                   lotsMenuEnabled         = true;
    public Vibrator                                  vibrator;
    public AudioManager                              audioManager;
    /**
     * Set when someone else bids while bidding is open. applyLotState uses it once to re-enable
     * bidding, with an outbid notice when needed, and then clears it.
     */
    public boolean                                   outbidPending           = false;
    /**
     * True while an absentee or pending bid of the user is expected to answer rival bids. While it
     * holds, the bid controls stay disabled instead of being re-enabled.
     */
    public boolean                                   absenteeBidPending      = false;
    /**
     * Countdown started in onPause, running 1800000 ms (30 minutes) with a 1000 ms tick. It is
     * cancelled in onResume and onDestroy, and cancelLeaveTimer also cancels any old timer before
     * a new one starts.
     */
    public CountDownTimer                            leaveTimer;
    /**
     * Index of the live lot in the timeline adapter. It stays -1 until a lot query response
     * contains the lot or onLotMessage finds it among the loaded rows, and refreshLotList does
     * nothing while it is -1.
     */
    public int                                       currentLotPosition      = -1;
    public LotWrapper                                lotWrapper;
    /**
     * Starts from the join response and follows off-increment messages from the server.
     * onLotMessage sets it back to true when a lot with a different id arrives.
     */
    public boolean                                   offIncrementAllowed     = true;
    /**
     * Becomes true after the first matching lot query response. Until then every lot message
     * requests the page around the live lot.
     */
    public boolean                                   lotsLoaded              = false;
    public Menu                                      optionsMenu;
    public LiveSalesBasePresenter                    presenter;
    public String                                    previousLotIdentity     = null;
    /**
     * Id of the lot the user last opened or watched. Later lot messages and timeline refreshes use
     * it to copy bid and watch data into that lot's row.
     */
    public String                                    selectedLotId           = null;
    /**
     * Lots from the most recent matching query response, one page of at most 20 entries as
     * requested here.
     */
    public List<AuctionLotSummaryEntry>              lotSummaries;
    /**
     * URL of the newest lot request. Query responses carrying any other id are ignored, so only
     * the latest request updates the timeline.
     */
    public String                                    lotQueryUrl;
    /**
     * Copied from each bid response. The absentee and pending bid messages also set it to true,
     * and applyLotState disables bidding for a pending absentee bid only while it is set.
     */
    public boolean manualBiddingAllowed;

    /**
     * Returned by findLotIndex when no row matches. It has the same value as the initial
     * currentLotPosition.
     */
    public static final int DEFAULT_INDEX = -1;

    @Override
    public int getContentView()
    {
        return R.layout.activity_live_sale;
    }

    @Override
    public void onSlideStopped()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /**
         * Keeping screen on to avoid the device to go in sleep mode
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_bidding_room_color));
        setStatusBarColor(BaseApplication.getAppInstance().getBrandingController().getColorManager().getStatusBarColor());

        setMenuDrawerEnabled(false);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        auction = getIntent().getParcelableExtra(LiveAuctionService.AUCTION_KEY);
        joinRoomResponse = getIntent().getParcelableExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY);
        // The presenter is created before refreshSpectatorStatus and all the later setup calls,
        // which all go through it. auction and joinRoomResponse are read from the intent first
        // because both the factory and the spectator check use them.
        presenter = LiveSalesBasePresenter.instantiate(this, auction);
        videoAudioStatusView = (TextView) findViewById(R.id.txtVideoAudioStatus);
        refreshSpectatorStatus();

        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(R.string.live_auction));
        // First-time presenter setup runs only on a fresh start, not when the activity is rebuilt
        // from saved state. The paddle number is refreshed in both cases.
        if (savedInstanceState == null)
        {
            presenter.firstInit();
        }
        presenter.setPaddleNumber();

        timelinePaddleContainer = (ViewGroup) findViewById(R.id.containerTimelinePaddle);
        timelineRecyclerView = (RecyclerView) findViewById(R.id.timelineRecyclerView);
        FastScroller scroller = (HorizontalFastScroller) findViewById(R.id.fastscroller);

        paginationHelper = new SmartPaginationHelper(LiveSalesActivity.this, timelineRecyclerView);
        // horizontal orientation
        paginationHelper.orientation = 0;
        paginationHelper.initRecyclerView();
        // The same listener instance is given to the helper and to its adapter, so taps reach one
        // handler whichever path delivers them.
        LiveSalesEntryClickListener clickListener = new LiveSalesEntryClickListener(LiveSalesActivity.this);
        paginationHelper.itemClickListener = clickListener;
        paginationHelper.adapter.setOnItemClickListener(clickListener);
        // The adapter reports its pagination events to the helper's own listener, and the helper
        // in turn reports page loads to LiveSalesPageLoadListener. That listener is expected to
        // call back into requestLotPage.
        paginationHelper.adapter.setSmartAdapterPaginationListener(paginationHelper.paginationListener);
        paginationHelper.setPaginationListener(new LiveSalesPageLoadListener(this));

        scroller.setRecyclerView(timelineRecyclerView);

        // Only built here; onStart registers it and onDestroy unregisters it. onStart runs after
        // onCreate, so the handler already exists when it is first registered.
        eventHandler = new LiveSalesEventHandler(this, this);
        // joinRoomResponse comes from the intent, so the intent must carry it or this line fails
        // when it is dereferenced.
        offIncrementAllowed = joinRoomResponse.canUserBidOffIncrement();

    }

    @Override
    public boolean useDataBinding(ViewGroup rootView)
    {
        // The layout is inflated straight into the root view with data binding. The binding gets
        // the branding color manager and the build rules, and returning true tells the base
        // activity that binding has already put the content in place.
        ActivityLiveSaleBinding dataBinding = (ActivityLiveSaleBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_live_sale, rootView, true);
        dataBinding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        TenantBuildRules tenantBuildRules = (TenantBuildRules) DefaultBuildRules.getInstance();
        dataBinding.setTenantBuildRules(tenantBuildRules);
        return true;
    }

    /**
     * A null token makes the handler drop every queued callback and message. That includes the
     * submit runnable posted 500 ms after a slide bid.
     */
    public final void cancelPendingCallbacks()
    {
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public LotItemReviewFragment getLotItemReviewFragment()
    {
        return presenter.getLotItemReviewFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Kept so that later calls such as setVideoToggleIcon and onJoinRoom can change items
        // without waiting for the next menu rebuild.
        optionsMenu = menu;

        boolean isUsingWhite = BaseApplication.getAppInstance().getBrandingController().getColorManager().isUsingWhiteTheme();
        // The dark menu variant is used with the white theme, which keeps the icons visible
        // against the light toolbar.
        getMenuInflater().inflate(isUsingWhite ? R.menu.auction_room_menu_dark : R.menu.auction_room_menu, menu);

        // Returning false tells Android not to show the menu, which happens if the menu is built
        // before the presenter exists.
        if (presenter == null)
        {
            return false;
        }
        else
        {
            if (presenter.isLotListModeMenuEnabled())
            {
                presenter.setMenuItemVisibility(menu);
            }
            if (optionsMenu != null)
            {
                // Item visibility comes from activity fields: the lots item follows
                // lotsMenuEnabled, and the video toggle is shown only after onJoinRoom has
                // provided video metadata.
                optionsMenu.findItem(R.id.menu_lots).setVisible(lotsMenuEnabled);
                optionsMenu.findItem(R.id.menu_video_toggle).setVisible(videoMetaData != null);
                setVideoToggleIcon(presenter.isVideoVisible());

                MenuItem watch = optionsMenu.findItem(R.id.menu_watch);
                if (watch != null)
                {
                    watch.setVisible(presenter.isItemReviewVisible());
                    initWatchActionBarItem(watch);
                }

                MenuItem info = optionsMenu.findItem(R.id.menu_info);
                if (info != null)
                {
                    // The info item needs the dialog feature in the build rules and a live lot
                    // whose auction uses percentage bidding. Without a lot it stays hidden.
                    if (lotWrapper != null && lotWrapper.getLot() != null)
                    {
                        info.setVisible(DefaultBuildRules.getInstance().isUsingBiddingInfoDialog() && lotWrapper.getLot().getAuction().isPercentageBidding());
                    }
                    else
                    {
                        info.setVisible(false);
                    }
                }
            }
            if (DefaultBuildRules.getInstance().isAdvanceBiddingEnabled())
            {
                // When advance bidding is enabled, the lots item is hidden by clearing
                // lotsMenuEnabled through setLotsMenuVisible, which also invalidates the menu.
                setLotsMenuVisible(false);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case R.id.menu_video_toggle:
                // There is no video to switch before the first lot message, so the tap is left
                // unhandled.
                if (lotWrapper == null)
                {
                    return false;
                }

                // The presenter switches the video first, and the icon is then set from its new
                // visibility. If the video is now shown while the all-lots list is open, the back
                // path closes the list. If the lots pager is on page 1, the current lot is shown
                // instead.
                presenter.showVideo(videoMetaData);
                MenuItem videoToggle = optionsMenu.findItem(R.id.menu_video_toggle);
                videoToggle.setVisible(videoMetaData != null);
                videoToggle.setIcon(presenter.isVideoVisible() ? R.drawable.ic_video_on : R.drawable.ic_video_off);
                if (presenter.isAllLotsVisible() && presenter.isVideoVisible())
                {
                    onBackPressed();

                }
                else if (presenter.getLotsViewPager().getCurrentItem() == 1 && presenter.isVideoVisible())
                {
                    presenter.showCurrentLot();
                }
                return false;

            case R.id.menu_lots:
                // The all-lots list is opened only once a live lot exists, because jumpToLot needs
                // its lot number to scroll the list to it.
                if (lotWrapper == null)
                {
                    return true;
                }
                // Entering lot-list mode hides the lots item, the timeline strip and the video
                // status line. refreshTimelineSelection and the lblView tap bring them back.
                setLotsMenuVisible(false);
                timelinePaddleContainer.setVisibility(View.GONE);
                setVideoStatusVisible(false);
                presenter.enableLotListModeMenu(true);
                presenter.onAllLotsButtonClicked();
                presenter.getAllLotsQueryFragment().jumpToLot(lotWrapper.getLot().getLotNumber(), auction);
                presenter.hideCurrentBidPopup();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_list_mode:
            case R.id.menu_grid_mode:
                // The menu is invalidated so that its list and grid items are rebuilt, and the
                // presenter gets the tapped item id as the new mode.
                invalidateOptionsMenu();
                presenter.setMode(id);
                return true;

            case R.id.menu_info:
                // The dialog is built from the auction in the join response, not from the auction
                // field, which a later join event may replace.
                BiddingInfoDialog.create(joinRoomResponse.getAuction()).show(getSupportFragmentManager(), null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scans the timeline adapter's items in order and returns the index of the first row whose id
     * matches, with a null-aware comparison. For rows with ids a, b and c, the lot id b gives 1
     * and an unknown id gives DEFAULT_INDEX.
     */
    public final int findLotIndex(String lotId)
    {
        List<AuctionLotSummaryEntry> items = ((TimelineRecyclerAdapter) paginationHelper.adapter).getItems();
        for (int i = 0; i < items.size(); i++)
        {
            if (Utils.equals(items.get(i).getId(), lotId))
            {
                return i;
            }
        }
        return DEFAULT_INDEX;
    }

    /**
     * Applies a full real-time lot state. It stores the state and high bid, reprices both bid
     * forms, updates the increment mode when half increments are enabled, and then picks a single
     * status branch. The branches are tested in order: active with nothing pending, outbid
     * pending, pending absentee bid with manual bidding, closed, and otherwise not opened.
     */
    public final void applyLotState(RTState state)
    {
        currentState = state;
        highBid = state.highbid;
        // A passed lot can no longer be answered by an absentee bid, so the pending flag is
        // cleared before the branches below read it.
        if(state.isPassed())
        {
            absenteeBidPending = false;
        }

        // Both the amount and the percentage price are computed with the same increment mode.
        // updateAskingPrices stores them and passes them to the presenter together.
        boolean incrementIsHalf = isHalfIncrementActive();
        BigDecimal bidPrice = pickPrice(incrementIsHalf, false, state);
        BigDecimal percentagePrice = pickPrice(incrementIsHalf, true, state);
        updateAskingPrices(bidPrice, percentagePrice);

        if (DefaultBuildRules.getInstance().isHalfIncrementEnabled())
        {
            applyIncrementMode(state);
        }
        final boolean usePercentage = auction.isPercentageBidding();
        // No bid has been placed while the high bid amount compares equal to zero. For example,
        // with a high bid of 0, a computed price of 100 and a starting price of 100, the popup
        // shows the asking price for bidders' choice auctions, or otherwise the computed price in
        // the auction's bid form.
        final boolean isNoBidYet = state.getHighBid().bid.compareTo(BigDecimal.ZERO) == 0;
        if (isNoBidYet && pickPrice(incrementIsHalf, usePercentage, state).equals(state.getStartingPrice(usePercentage)))
        {
            // There's nothing to report as new highest. Apply the current price instead
            final BigDecimal price = auction.isBiddersChoiceEnabled()
                                     ? state.getAskingPrice(usePercentage)
                                     : (usePercentage ? percentagePrice : bidPrice);
            presenter.setAskingPricePopupMessage(price);
        }

        // Bidding is reopened only when nothing is pending. Otherwise an outbid has to be handled
        // first, or the user's absentee bid is still expected to answer.
        if (state.isActive() && !outbidPending && !absenteeBidPending)
        {
            if (!state.isActive() && !state.isPaused())
            {
                presenter.setLotStatus("active");
            }
            else
            {
                presenter.setLotStatus("bidding_open");
            }
            presenter.reEnableBidding();
            highlightOwnHighBid(state);
        }
        else if (outbidPending && !absenteeBidPending)
        {
            // If the presenter still counts the user as highest bidder, a rival bid has just
            // overtaken them, so bidding reopens after a delay with the outbid notice. Otherwise
            // it reopens at once. The flag is cleared either way, so the notice appears only once
            // per outbid.
            if (presenter.isHighestBidder())
            {
                presenter.reEnableBiddingWithDelay(getString(R.string.bidding_room_outbid), 5);
            }
            else
            {
                presenter.reEnableBidding();
            }
            outbidPending = false;
            highlightOwnHighBid(state);
        }
        else if (absenteeBidPending && manualBiddingAllowed)
        {
            presenter.disableBidding();
            presenter.showInfoLabel(true, getString(R.string.live_sales_your_bid_hasbeen_sent));
            highlightOwnHighBid(state);
        }
        else if (state.isClosed())
        {
            // In the closed branch the lot's final bid is highlighted for subject-to lots and the
            // timeline row is refreshed. Won takes priority over subject-to, then passed, then a
            // plain close.
            if (lotWrapper.getLot().isSubjectToHighestBidder())
            {
                highlightOwnHighBid(state);
            }
            refreshLotList();
            if (lotWrapper.isWon())
            {
                onLotWon(state);
            }
            else if (lotWrapper.getLot().isSubjectToHighestBidder())
            {
                onLotSubjectTo(state);
            }
            else
            {
                if (lotWrapper.getLot().isPassed())
                {
                    onLotPassed();
                }
                else
                {
                    onLotClosed(state);
                }
            }
        }
        else
        {
            // Any other state means the lot is not open for bidding, so prices and the remembered
            // absentee bid are dropped.
            resetAskingPrices();
            absenteeBid = null;
            presenter.onLotNotOpened();
        }

        // In a bidders' choice auction with no asking price yet there is nothing to bid on, so the
        // slider is hidden. onAskingPriceChanged shows it again once a non-zero price arrives.
        if (auction.isBiddersChoiceEnabled()
                && state.getAskingPrice(auction.isPercentageBidding()).compareTo(BigDecimal.ZERO) == 0
                && presenter.getSlideActionView().getVisibility() == View.VISIBLE)
        {
            presenter.getSlideActionView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Half increments are in use only when the presenter is in the HALF state and the build rules
     * enable the feature. Either one alone gives full increments.
     */
    public final boolean isHalfIncrementActive()
    {
        return presenter.getIncrementState() == LiveSalesBasePresenter.IncrementState.HALF
                && DefaultBuildRules.getInstance().isHalfIncrementEnabled();
    }

    /**
     * Picks the off-increment price when halfIncrement is set and the regular asking price
     * otherwise. percentage chooses the percentage form of that price over the amount.
     */
    public final BigDecimal pickPrice(boolean halfIncrement, boolean percentage, RTState state)
    {
        return halfIncrement ? state.getOffIncrementBidPrice(percentage) : state.getAskingPrice(percentage);
    }

    public boolean lotHasSubjectToStatus()
    {
        return lotWrapper.getLot().hasStatusSubjectTo();
    }

    /**
     * Requests the 20-lot page that contains the live lot's number, with the fieldsets from the
     * build rules when present. The URL is stored because the response handler matches on it.
     */
    public void requestCurrentLotPage()
    {
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(auction.getLotUrl());
        builder.goToLot(lotWrapper.getLot().getLotNumber());
        builder.setPageSize(20);
        Fieldset[] fieldSets = DefaultBuildRules.getInstance().getLotQueryFieldsets();
        if (fieldSets != null)
        {
            builder.setFieldset(Arrays.asList(fieldSets));
        }

        lotQueryUrl = builder.build();
        BaseApplication.getAppInstance().getLotController().fetchLots(lotQueryUrl, true);
    }

    /**
     * The offset is page times pageSize, so page 2 with a size of 20 starts at lot 40. The
     * request's page size is always 20, whatever pageSize is passed.
     */
    public final void requestLotPage(int page, int pageSize, int initialPageSize)
    {
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(auction.getLotUrl());
        builder.setOffset(page * pageSize);
        builder.setPageSize(20);
        Fieldset[] fieldSets = DefaultBuildRules.getInstance().getLotQueryFieldsets();
        if (fieldSets != null)
        {
            builder.setFieldset(Arrays.asList(fieldSets));
        }
        lotQueryUrl = builder.build();

        BaseApplication.getAppInstance().getLotController().fetchLots(lotQueryUrl, true);
    }

    /**
     * Both prices are stored before the presenter is told, so code that reads askingPrice while
     * the presenter updates sees the new values.
     */
    public final void updateAskingPrices(BigDecimal bidPrice, BigDecimal percentagePrice)
    {

        askingPrice = bidPrice;
        alternateAskingPrice = percentagePrice;
        presenter.onUserAskingPriceUpdate(bidPrice, percentagePrice);
    }

    /**
     * Null entries and entries flagged as fake open nothing. Otherwise the selection is recorded,
     * and details open only for a lot other than the live one. For a group wrapper they open even
     * for the same identity, as the comment below says.
     */
    public void showLotEntryDetails(AuctionLotSummaryEntry entry)
    {
        if (entry == null)
        {
            return;
        }
        if (entry.isFake())
        {
            return;
        }

        selectedLotId = entry.getId();
        String currLot = entry.getLotIdentity();
        previousLotIdentity = lotWrapper.getLot().getLotIdentity();

        // allow forced duplicate in case of lot groups
        if (lotWrapper.isGroup() || !currLot.equals(previousLotIdentity))
        {
            presenter.showLotDetails(entry);
        }

    }

    public void setVideoStatusVisible(boolean visible)
    {
        videoAudioStatusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the status line after setting it to the connecting message. Hiding it still
     * replaces the text.
     */
    public void showConnectingStatus(boolean visible)
    {
        videoAudioStatusView.setText(getString(R.string.livesales_connecting_to_live_video));
        setVideoStatusVisible(visible);
    }

    /**
     * A position of -1 and a null entry are both ignored. Otherwise the row is updated in the
     * presenter's all-lots list when that list is visible, and in the timeline adapter when it is
     * not.
     */
    public void updateTimelineItem(int pos, AuctionLotSummaryEntry entry)
    {
        if (pos == -1)
        {
            return;
        }

        if (entry != null)
        {
            if (presenter.isAllLotsVisible())
            {
                presenter.updateLastSelectedItem(pos, entry);
            }
            else
            {
                paginationHelper.adapter.setItem(pos, entry);
            }
        }

    }

    public void startLiveService()
    {
        // The service gets the same join response and auction that this screen was started with.
        // If the system refuses the start by throwing IllegalStateException, the screen closes
        // rather than stay without a live connection.
        Intent intent = new Intent(LiveSalesActivity.this, LiveAuctionService.class);
        intent.putExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY, joinRoomResponse);
        intent.putExtra(LiveAuctionService.AUCTION_KEY, auction);

        try
        {
            startService(intent);
        }
        catch (IllegalStateException e)
        {
            finish();
        }
    }

    public final void leaveLiveRoom()
    {
        // Leaving is requested by posting an event on the application's live sales bus. The
        // service itself is not stopped here.
        LogUtil.LOGD(TAG, "Issue Kill command to service");
        BaseApplication application = (BaseApplication) getApplication();
        application.getLiveSalesEventBus().post(new LiveSales.LeaveRoomEvent());
    }

    public final void cancelLeaveTimer()
    {
        if (leaveTimer != null)
        {
            leaveTimer.cancel();
        }
    }

    public void setVideoToggleIcon(boolean isVideoVisible)
    {
        int resId = isVideoVisible ? R.drawable.ic_video_on : R.drawable.ic_video_off;
        // optionsMenu must already exist, because it is only assigned in onCreateOptionsMenu.
        optionsMenu.findItem(R.id.menu_video_toggle).setIcon(resId);
    }

    public final void applyIncrementMode(RTState state)
    {
        // Off-increment bidding needs all three of the following: the build rule, at least one
        // allowed off-increment bid in the state, and the user's own permission. Missing any one
        // marks increments as unavailable.
        boolean enableOffIncrementBidding = DefaultBuildRules.getInstance().isHalfIncrementEnabled()
                && state.getAllowedOffIncrementBids().length > 0
                && offIncrementAllowed;

        if (!enableOffIncrementBidding)
        {
            presenter.incrementUnavailable();
        }
        else
        {
            // Under this brand rule the mode is toggled by the increment state's ordinal: 0
            // switches to half, and 1 or 2 switch to full. All other brands always reset to full.
            if (DefaultBuildRules.getInstance().isStacksBrand())
            {
                switch (presenter.getIncrementState().ordinal())
                {
                    case 0:
                        presenter.setHalfIncrement();
                        break;

                    case 1:
                    case 2:
                        presenter.setFullIncrement();
                        break;
                }
            }
            else
            {
                presenter.setFullIncrement();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the auth screen opened from the login button. After a successful
        // login the room is joined again with the same auction.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 101:
                    getAuctionController().joinRoom(this, auction);
                    break;
            }
        }
    }

    public final void refreshTimelineSelection()
    {
        // Under this brand rule, while list mode is on, a return only leaves list mode and shows
        // the lots item again. No rows are refreshed.
        if (presenter.isLotListModeMenuEnabled() && DefaultBuildRules.getInstance().isBonhamsBrand())
        {
            setLotsMenuVisible(false);
            presenter.enableLotListModeMenu(false);
        }
        else
        {
            if (presenter.isAllLotsVisible())
            {
                LotItemReviewFragment fragment = getLotItemReviewFragment();
                if (fragment != null)
                {
                    AuctionLotSummaryEntry entry = fragment.getLotDetail();
                    // The review fragment's lot may have gained a bid or a watch flag since it
                    // opened. These are copied into the presenter's all-lots list, taking the
                    // timed bid for timed-then-live auctions and the bid entry for others.
                    if (findLotIndex(selectedLotId) != DEFAULT_INDEX && entry != null)
                    {
                        int index = presenter.getIndexOfLot(selectedLotId);

                        AuctionLotSummaryEntry auctionLotSummaryEntry = presenter.getItems().get(index);
                        if (auction.isTimedThenLiveAuction())
                        {
                            auctionLotSummaryEntry.setTimedAuctionBid(entry.getTimedAuctionBid());
                        }
                        else
                        {
                            auctionLotSummaryEntry.setBidEntry(entry.getBidEntry());
                        }
                        auctionLotSummaryEntry.setItemIsWatched(entry.isWatched());

                        updateTimelineItem(index, auctionLotSummaryEntry);
                    }
                }
            }
            else
            {
                // Returning to the live view restores the lots item, the timeline strip and the
                // message popup before any row data is copied.
                setLotsMenuVisible(true);
                timelinePaddleContainer.setVisibility(View.VISIBLE);
                presenter.showMessagePopupView();
                final LotItemReviewFragment lotItemReviewFragment = getLotItemReviewFragment();
                if (lotItemReviewFragment == null)
                {
                    return;
                }
                AuctionLotSummaryEntry entry = lotItemReviewFragment.getLotDetail();
                // In timed-then-live auctions the row of the lot being reviewed gets its bid
                // entry, timed bid and watch flag from the review fragment. The index is searched
                // twice, first to check that the lot is in the timeline and then to use it.
                if (auction.isTimedThenLiveAuction() && entry != null && findLotIndex(selectedLotId) != DEFAULT_INDEX)
                {
                    int position = findLotIndex(selectedLotId);
                    AuctionLotSummaryEntry lotSummary = paginationHelper.adapter.getItem(position);
                    lotSummary.setBidEntry(entry.getBidEntry());
                    lotSummary.setTimedAuctionBid(entry.getTimedAuctionBid());
                    lotSummary.setItemIsWatched(entry.isWatched());
                    updateTimelineItem(position, lotSummary);
                }
            }
        }
    }

    public final void refreshLotList()
    {
        // Nothing is updated until a lot page has arrived and the live lot's position is known.
        if (lotSummaries == null || currentLotPosition == -1)
        {
            return;
        }

        // A group wrapper replaces the adapter's items with the group's lots and shows their
        // review panel. A single lot only replaces its own row at currentLotPosition.
        if (lotWrapper.getLots() != null && lotWrapper.getLots().size() > 0)
        {
            paginationHelper.adapter.updateItems(lotWrapper.getLots());
            showLotReviewIfGroup();
        }
        else
        {
            paginationHelper.adapter.setItem(currentLotPosition, lotWrapper.getLot());
        }
    }

    /**
     * Marks the user as leading and disables bidding, so the user cannot bid against themselves.
     */
    public final void becomeHighestBidder()
    {
        presenter.onUserBecomingHighestBidder();
        presenter.setIsHighestBidder(true);
        presenter.disableBidding();

    }

    public final void resetAskingPrices()
    {
        askingPrice = alternateAskingPrice = BigDecimal.ZERO;
    }

    public void setLotsMenuVisible(boolean visible)
    {
        // The flag is read when the menu is rebuilt, and invalidateOptionsMenu asks for that
        // rebuild.
        lotsMenuEnabled = visible;
        invalidateOptionsMenu();

        // One brand rule skips the title update entirely. Otherwise the premium layout keeps the
        // plain live auction title, and other layouts show the lot count.
        if (!DefaultBuildRules.getInstance().isPhillipsBrand())
        {
            if (!DefaultBuildRules.getInstance().hasPremiumLayout())
            {
                presenter.updateLotCountOnTitle();
            }
            else
            {
                setTitle(getString(R.string.live_auction));
            }
        }
    }

    public final void refreshSpectatorStatus()
    {
        // Without a join response there is nothing to check, so the current spectator display is
        // left as it is.
        if (joinRoomResponse == null)
        {
            return;
        }

        CustomerDetailRecord userDetail = joinRoomResponse.getUserDetails();
        RegistrationEntry entry = userDetail == null ? null : userDetail.getAuctionRegistration();

        // Registration is taken from the user details when present, and otherwise looked up by the
        // auction id.
        if (entry == null)
        {
            // registration info not present in userDetail, ask the user controller
            entry = getUserController().findRegistration(auction.getId());
        }

        // The user counts as logged in whenever user details exist. Spectator info appears when
        // there are no details, no registration, or a registration not yet approved.
        presenter.setUserLoggedIn(userDetail != null);
        if (userDetail == null)
        {
            presenter.showSpectatorModeInfo();
        }
        else
        {
            if (entry == null)
            {
                presenter.showSpectatorModeInfo();
            }
            else
            {
                // An approved registration shows nothing here. An unapproved one also shows
                // pending or declined, for pending-state ordinals 1 and 2, and any other ordinal
                // only gets the spectator info.
                if (entry.getApprovedAt() == null)
                {
                    presenter.showSpectatorModeInfo();
                    switch (entry.getPendingRegistrationState().ordinal())
                    {
                        case 1:
                            presenter.showRegistrationPending();
                            break;
                        case 2:
                            presenter.showRegistrationDeclined();
                            break;
                    }
                }
            }
        }
    }

    public final void highlightOwnHighBid(RTState state)
    {
        // currentUser is set only in onJoinRoom, so before that no bid can be recognised as the
        // user's own.
        if (currentUser == null)
        {
            return;
        }
        RTBid bid = state.getHighBid();

        // The user becomes highest bidder only when the high bid is active and its user id
        // matches. An inactive bid by the user changes nothing.
        if (bid != null && bid.isActive() && bid.getUserId().equals(currentUser.getId()))
        {
            becomeHighestBidder();
        }
    }


    /**
     * length is in milliseconds; this screen uses 800 on resume and 200 on a bid error. Silent
     * mode skips the vibration. Normal, vibrate and any other mode vibrate, with VibrationEffect
     * on API 26 and later and the older call below that.
     */
    public final void vibrateOnce(int length)
    {
        switch (audioManager.getRingerMode())
        {
            case AudioManager.RINGER_MODE_SILENT:
                break;

            case AudioManager.RINGER_MODE_NORMAL:
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    vibrator.vibrate(VibrationEffect.createOneShot(length, VibrationEffect.DEFAULT_AMPLITUDE));
                }
                else
                {
                    vibrator.vibrate(length);
                }
                break;
        }
    }

    /**
     * The pattern alternates milliseconds of waiting and vibrating, and -1 plays it once without
     * repeating. For example, {0, 200, 200, 200, 200, 200} gives three 200 ms pulses with 200 ms
     * gaps and no delay before the first.
     */
    public final void vibratePattern(long[] pattern)
    {
        switch (audioManager.getRingerMode())
        {
            case AudioManager.RINGER_MODE_SILENT:
                break;

            case AudioManager.RINGER_MODE_NORMAL:
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                }
                else
                {
                    vibrator.vibrate(pattern, -1);
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // If list mode is on but no lot review is open, back first leaves list mode, restores the
        // title count and shows the popup. The presenter still gets the same back press after
        // that.
        if (presenter.isLotListModeMenuEnabled() && !presenter.isItemReviewVisible())
        {
            presenter.enableLotListModeMenu(false);
            presenter.updateLotCountOnTitle();
            presenter.showMessagePopupView();

        }
        // When the presenter does not consume back, the screen leaves the room and finishes with
        // RESULT_OK. Otherwise the timeline row and the video status line are brought up to date
        // with the view now shown.
        if (!presenter.onBackPressed())
        {
            leaveLiveRoom();
            final Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            refreshTimelineSelection();
            setVideoStatusVisible(presenter.isVideoVisible());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (presenter != null)
        {

            // The join response is updated with the user controller's current details, because
            // login or registration may have changed them while the screen was paused.
            joinRoomResponse.setUserDetails(getUserController().customerDetails);
            presenter.checkSpectatorMode();
            refreshSpectatorStatus();
            presenter.setPaddleNumber();
        }

        // This cancels the countdown that onPause started, so staying away under 30 minutes leaves
        // it without effect.
        cancelLeaveTimer();
    }

    @Override
    public void onSlideConfirmed()
    {
        // The bid is the regular price, or the percentage price in percentage auctions. The
        // presenter is set to show it as the high bid before the server answers.
        BigDecimal askingPriceToBid = askingPrice;
        if (auction.isPercentageBidding())
        {
            askingPriceToBid = alternateAskingPrice;
        }
        presenter.setHighestBid(askingPriceToBid);

        // The bid event carries the group flag and the wrapper id, so a group bid goes to the
        // group rather than to a single lot.
        BaseApplication.get(this).getLiveSalesEventBus().post(new LiveSales.BidEvent(lotWrapper.isGroup(), lotWrapper.getId(), askingPriceToBid));
        bidInFlight = true;

        // The submit runnable runs 500 ms later unless cancelPendingCallbacks removes it first.
        // onNewBid does that when the user's own bid comes back, as do onStop and onDestroy.
        handler.postDelayed(new LiveSalesSubmitRunnable(this), 500);

        AnalyticsUtils.getInstance().trackEvent("UI", "LiveRoom", "PlaceBid", null);
    }

    @Override
    public void onSlideStarted()
    {
        presenter.showMessage(getString(R.string.live_sales_agreeprice_info), 4);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The service is started on every onStart. The handler is registered after that, so
        // callbacks from the running service reach this screen.
        startLiveService();
        eventHandler.register(this);
        AnalyticsUtils.getInstance().trackView("BiddingRoomScreen");
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Queued callbacks, such as a pending submit runnable, do not run while the screen is
        // stopped.
        cancelPendingCallbacks();

        // Leaving the room is tied to finishing, not to stopping, so a screen that is only in the
        // background stays in the room.
        if (isFinishing())
        {
            leaveLiveRoom();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The handler is unregistered and queued work and the leave timer are cancelled before the
        // final leave, so no callback reaches this destroyed screen.
        eventHandler.unregister(this);
        cancelPendingCallbacks();
        cancelLeaveTimer();

        if (isFinishing())
        {
            leaveLiveRoom();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        cancelLeaveTimer();
        // A fresh countdown of 1800000 ms, or 30 minutes, with a 1000 ms tick starts each time the
        // screen pauses. Any earlier timer is cancelled first, so only one runs.
        leaveTimer = new LiveSalesStopTimer(this, 1800000L, 1000L).start();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        leavingForAuth = true;
    }

    //
    // Live Sales Events
    //

    @Override
    public void onEventMainThread(UserProfileRefreshedEvent event)
    {
        // A refreshed profile may change spectator and registration state, the paddle number and
        // lot rows. The new details are stored in the join response before the spectator status is
        // read from it.
        if (presenter != null)
        {
            presenter.checkSpectatorMode();
            joinRoomResponse.setUserDetails(event.customerDetailRecord);
            refreshSpectatorStatus();
            presenter.setPaddleNumber();
            refreshLotList();

        }
    }

    @Override
    public void onJoinRoom(CustomerDetailRecord userDetails, VideoMetaData videoMetaData)
    {
        // Keeping the user here enables own-bid checks in later bid callbacks. The video toggle
        // becomes visible only if metadata arrived, and optionsMenu must already have been
        // created.
        currentUser = userDetails;
        this.videoMetaData = videoMetaData;
        optionsMenu.findItem(R.id.menu_video_toggle).setVisible(this.videoMetaData != null);
    }

    @Override
    public void onJoinRoomError(Exception e)
    {
        presenter.showWarning(e.getMessage());
    }

    @Override
    public void onConnectionError(Exception e)
    {
        LogUtil.LOGI(TAG, "ConnectionError");

        presenter.onConnectionError();

        // The pattern gives three 200 ms pulses separated by 200 ms gaps.
        long[] pattern = {0, 200, 200, 200, 200, 200};
        vibratePattern(pattern);
    }

    @Override
    public void onConnected()
    {
        LogUtil.LOGI(TAG, "Connection Success!");
        presenter.onConnectionSuccess();
    }

    @Override
    public void onLotMessage(LotWrapper lotWrapper)
    {
        LogUtil.LOGI(TAG, "Received lot message");

        // off-increment bidding is allowed again once a different lot comes in
        if (this.lotWrapper != null && !Utils.equals(lotWrapper.getLot().getId(), this.lotWrapper.getLot().getId()))
        {
            offIncrementAllowed = true;
        }

        this.lotWrapper = lotWrapper;
        presenter.setAuctionLot(lotWrapper);

        // Before the first page arrives, or when the live lot is not among the loaded rows, the
        // page around it is requested. The query response handler then sets currentLotPosition.
        if (!lotsLoaded)
        {
            requestCurrentLotPage();
        }
        else
        {
            int lotIndex = findLotIndex(this.lotWrapper.getLot().getId());
            if (lotIndex == DEFAULT_INDEX)
            {
                requestCurrentLotPage();
            }
            else
            {
                // A known index updates the live marker, the scroller's last position and the
                // timeline reload from that row.
                currentLotPosition = lotIndex;
                paginationHelper.paginationScroller.lastPosition = lotIndex;
                paginationHelper.adapter.setLivePosition(lotIndex);
                paginationHelper.reloadFromPosition(currentLotPosition);
                if (this.lotWrapper.isGroup())
                {
                    // Each lot in a group gets a new AuctionLotGroup that copies the wrapper's id,
                    // mode, take-between value and times-the-money flag. This happens only when
                    // the wrapper has a group item.
                    for (int i = 0; i < this.lotWrapper.getLots().size(); i++)
                    {
                        if (lotWrapper.getGroupItem() != null)
                        {
                            AuctionLotGroup tempGroup = new AuctionLotGroup();
                            tempGroup.setId(lotWrapper.getId());
                            tempGroup.setGroupMode(lotWrapper.getMode());
                            tempGroup.setTakeBetween(lotWrapper.getTakeBetween());
                            tempGroup.setTimesTheMoney(lotWrapper.isTimesTheMoney());
                            this.lotWrapper.getLots().get(i).setAuctionLotGroup(tempGroup);
                        }
                    }
                }
                else if (!TextUtils.isEmpty(selectedLotId))
                {
                    // The selected lot's row gets the user's bid from the user controller. In
                    // timed-then-live auctions with an open review showing a lot, the row takes
                    // the review's timed bid instead.
                    BidEntry bidEntry;
                    bidEntry = getUserController().findBid(auction.getId(), selectedLotId);
                    if (findLotIndex(selectedLotId) != DEFAULT_INDEX)
                    {
                        int lotPos = findLotIndex(selectedLotId);
                        AuctionLotSummaryEntry summary = paginationHelper.adapter.getItem(lotPos);
                        final LotItemReviewFragment lotItemReviewFragment = getLotItemReviewFragment();
                        if (auction.isTimedThenLiveAuction() && lotItemReviewFragment != null && lotItemReviewFragment.getLotDetail() != null)
                        {
                            summary.setTimedAuctionBid(lotItemReviewFragment.getLotDetail().getTimedAuctionBid());
                        }
                        else
                        {
                            summary.setBidEntry(bidEntry);
                        }
                        updateTimelineItem(lotPos, summary);
                    }

                    // When the all-lots list is showing, the same bid entry is also written into
                    // that list at the presenter's index for the selected lot.
                    if (presenter.isAllLotsVisible())
                    {
                        int index = presenter.getIndexOfLot(selectedLotId);
                        AuctionLotSummaryEntry auctionLotSummaryEntry = presenter.getItems().get(index);
                        auctionLotSummaryEntry.setBidEntry(bidEntry);
                        updateTimelineItem(index, auctionLotSummaryEntry);
                    }
                }
                refreshLotList();
            }
        }

        // Both timeline popups show the live lot, and clicking them scrolls back to it through
        // onClick. They also become the helper's top and bottom indicators, and the end of this
        // method hides both.
        TimelinePopupItemView timelinePopupItemViewBefore = (TimelinePopupItemView) findViewById(R.id.leftPopupView);
        timelinePopupItemViewBefore.setEntry(this.lotWrapper);
        timelinePopupItemViewBefore.setOnClickListener(this);

        TimelinePopupItemView timelinePopupItemViewNext = (TimelinePopupItemView) findViewById(R.id.rightPopupView);
        timelinePopupItemViewNext.setEntry(this.lotWrapper);
        timelinePopupItemViewNext.setOnClickListener(this);

        paginationHelper.topIndicator = timelinePopupItemViewBefore;
        paginationHelper.bottomIndicator = timelinePopupItemViewNext;
        presenter.showProgressContainer(false);
        presenter.setupTabs();

        RTState state = lotWrapper.getState();
        // The state is applied first, so that prices and status are set before the increment mode
        // and the slider are reset.
        applyLotState(state);
        applyIncrementMode(state);
        presenter.dismissSlide();

        if (state.getIncrement() instanceof String)
        {
            presenter.setIncrement((String) state.getIncrement());
        }

        presenter.onConnected();

        boolean usePercentage = auction.isPercentageBidding();
        RTBid highBid = state.getHighBid();

        // A positive high bid on an active lot is shown as the opening bid or as a normal high
        // bid. With no such bid, an active lot shows the asking price for bidders' choice auctions
        // and the starting price for others.
        if (highBid != null && state.isActive() && highBid.getAmount(usePercentage).compareTo(BigDecimal.ZERO) > 0)
        {
            if(state.isOpeningBid()){
                presenter.setOpeningBid(highBid.getAmount(usePercentage));
            } else {
                presenter.setHighestBid(highBid.getAmount(usePercentage));
                presenter.onNewBid(highBid);
            }
        }
        else
        {
            if (lotWrapper.getLot().isActive())
            {
                BigDecimal price = auction.isBiddersChoiceEnabled()
                                   ? state.getAskingPrice(auction.isPercentageBidding())
                                   : state.getStartingPrice(auction.isPercentageBidding());
                presenter.setAskingPricePopupMessage(price);
            }
        }
        if(paginationHelper != null)
        {
            paginationHelper.setViewVisibility(false, paginationHelper.topIndicator);
            paginationHelper.setViewVisibility(false, paginationHelper.bottomIndicator);
        }
    }

    @Override
    public void onLotItemClick(int position, AuctionLotSummaryEntry entry)
    {
        // The live lot's identity is recorded before the clicked lot's details open. Unlike
        // showLotEntryDetails, this opens details even when the clicked lot is the live one.
        previousLotIdentity = lotWrapper.getLot().getLotIdentity();
        selectedLotId = entry.getId();
        presenter.showLotDetails(entry);
    }

    public final void showLotReviewIfGroup()
    {
        // The review panel opens only when the wrapper holds lots, which here marks it as a group.
        if (lotWrapper.getLots() != null && lotWrapper.getLots().size() > 0)
        {
            presenter.getLiveSalesAdapter().videoFragment.showLotReviewFragment(lotWrapper);
        }
    }

    @Override
    public void onBidListItemClick(int position, AuctionLotSummaryEntry entry)
    {

        // Choosing the live lot from the bid list returns to the current lot view. Any other lot
        // opens its details.
        if (entry.getLotNumber().equals(lotWrapper.getLot().getLotNumber()))
        {
            setLotsMenuVisible(true);
            presenter.showCurrentLot();
        }
        else
        {
            presenter.showLotDetails(entry);
        }

    }

    @Override
    public void onPlainMessage(RTState state)
    {
        // Messages for a closed lot are dropped, so a late message cannot reopen bidding.
        if (state.isClosed())
        {
            return;
        }

        String message = state.getMessage();
        if (!TextUtils.isEmpty(message))
        {
            presenter.showWarning(message);
            if(state.isStandardMessage())
            {
                // a standard message is only shown as a warning
                return;
            }
        }
        // Non-standard messages, and states without a message, run the full state update. A
        // positive high bid is then shown as a new bid.
        applyLotState(state);

        boolean usePercentageBid = auction.isPercentageBidding();
        RTBid highBid = state.getHighBid();
        if (highBid != null && highBid.getAmount(usePercentageBid).compareTo(BigDecimal.ZERO) > 0)
        {
            presenter.setHighestBid(highBid.getAmount(usePercentageBid));
            presenter.onNewBid(highBid);
        }
    }

    @Override
    public void onLotClosed(RTState state)
    {
        // Closing clears the outbid and absentee flags and the remembered absentee bid, so they do
        // not carry over to the next lot.
        outbidPending = false;
        absenteeBidPending = false;
        absenteeBid = null;
        // The winning bid id is recorded only when the high bid has a non-empty id. User details
        // are refreshed afterwards because a closed lot may change the user's bids and wins.
        if( ! TextUtils.isEmpty(state.getHighBid().getId()))
        {
            lotWrapper.getLot().setWinning_bid_id(state.getHighBid().getId());
        }
        presenter.onLotClosed(state);
        resetAskingPrices();
        getUserController().refreshUserDetails();
    }

    @Override
    public void onWatchLot(AuctionLotSummaryEntry item, boolean watch)
    {
        // The watch flag is updated in place, and the row is redrawn at the adapter's position for
        // the item. A -1 position is ignored by updateTimelineItem.
        if (item != null)
        {
            item.setItemIsWatched(watch);
            updateTimelineItem(paginationHelper.adapter.getPositionOfItem(item), item);
        }
    }

    @Override
    public void userLoggedIn()
    {
        presenter.onUserLoggedIn();
    }

    @Override
    public void onWatchArtistError(Exception e)
    {

    }

    @Override
    public void onWatchLotError(Exception e)
    {

    }

    @Override
    public void onLotPassed()
    {
        // A passed lot clears both pending flags before the presenter shows it as passed and its
        // timeline row is refreshed.
        outbidPending = false;
        absenteeBidPending = false;
        presenter.onLotPassed();
        refreshLotList();
    }

    @Override
    public void onLotWon(RTState state)
    {
        // A won lot with subject-to status, while the user is highest bidder, is handled as
        // subject-to instead of as a win.
        if (lotHasSubjectToStatus() && presenter.isHighestBidder())
        {
            onLotSubjectTo(state);
        }
        else
        {
            presenter.wonTheLot(state);
            getUserController().refreshUserDetails();
        }
    }
    @Override
    public void onLotSubjectTo(RTState state)
    {
        // Records the high bid as the winning bid, then refreshes user details in the same way as
        // a win.
        lotWrapper.getLot().setWinning_bid_id(state.getHighBid().getId());
        presenter.subjectToTheLot(state);
        getUserController().refreshUserDetails();
    }

    @Override
    public void onHighestBidder(RTState state)
    {
        boolean usePercentageBid = auction.isPercentageBidding();
        // The high bid is shown and stored every time. The user is marked as leading only while no
        // absentee bid is pending.
        presenter.showCurrentBidPopup(state.getHighBid());
        presenter.setHighestBid(state.getHighBid().getAmount(usePercentageBid));
        if (!absenteeBidPending)
        {
            becomeHighestBidder();
            absenteeBidPending = false;
        }
    }


    @Override
    public void onFairWarning(RTState state)
    {
        // With the countdown feature, fair warning is shown only when its interval is positive.
        // The price shown is the high bid, or the asking price if the high bid is zero, formatted
        // as a percentage or as currency, and without an auction or high bid no price is shown.
        // Without the feature, the state's timer is used instead.
        if (DefaultBuildRules.getInstance().hasFeatureShowFairWarningCountdownTimerEnable())
        {
            if (state.getIntervalForFairWarning() > 0)
            {
                if (auction != null && highBid != null)
                {
                    boolean isPercentageBidding = auction.isPercentageBidding();
                    BigDecimal askingPrice = highBid.getAmount(isPercentageBidding);
                    if (askingPrice.compareTo(BigDecimal.ZERO) == 0)
                    {
                        askingPrice = state.getAskingPrice(isPercentageBidding);
                    }
                    String askingPriceAsString = isPercentageBidding
                                                 ? PercentageUtils.getPercentageString(askingPrice)
                                                 : CurrencyUtils.getSimpleCurrencyString(String.valueOf(askingPrice), auction);
                    presenter.showWarning(getString(R.string.live_sales_fair_warning), state.getIntervalForFairWarning(), askingPriceAsString, true);
                }
                else
                {
                    presenter.showWarning(getString(R.string.live_sales_fair_warning), state.getIntervalForFairWarning(), null, true);
                }
            }
        }
        else
        {
            presenter.showWarning(getString(R.string.live_sales_fair_warning), state.getTimer(), null, false);
        }
        if (DefaultBuildRules.getInstance().isFairWarningVibrationEnabled())
        {
            // The pattern gives two 100 ms pulses 50 ms apart, then a 500 ms pulse after another
            // 50 ms gap.
            long pattern[] = {0, 100, 50, 100, 50, 500};
            vibratePattern(pattern);
        }
    }

    @Override
    public void onLastCall(RTState state)
    {
        presenter.showWarning(getString(R.string.live_sales_last_call));
        if (DefaultBuildRules.getInstance().isLastCallVibrationEnabled())
        {
            long pattern[] = {0, 100, 50, 100, 50, 500};
            vibratePattern(pattern);
        }
    }

    @Override
    public void onLotPaused()
    {
        // A paused lot has no valid asking price, so prices go to zero until a later state or
        // price change reprices them.
        resetAskingPrices();
        presenter.onLotPaused();
    }

    @Override
    public void onLotResumed(RTState state)
    {
        // The status is set to open before the state is applied, and a single 800 ms vibration
        // signals the resume.
        if (state.isActive())
        {
            presenter.setLotStatus("bidding_open");
        }
        applyLotState(state);
        vibrateOnce(800);
        refreshLotList();
    }

    @Override
    public void onNewBid(RTBid bid)
    {
        // Handles any bid on the live lot. For the user's own bid it confirms the bid and marks
        // the user as leading. For a rival bid it shows who bid, flags the outbid and decides
        // whether the user's absentee bid will answer. Both cases then reprice from the bid's
        // state.
        highBid = bid;

        boolean usePercentageBid = auction.isPercentageBidding();
        BigDecimal amount = bid.getAmount(usePercentageBid);

        String askingPriceString = usePercentageBid
                                   ? PercentageUtils.getPercentageString(amount)
                                   : CurrencyUtils.getSimpleCurrencyString(String.valueOf(amount), auction);

        presenter.onNewBid(bid);
        boolean incrementIsHalf = isHalfIncrementActive();

        // A bid is the user's own only when currentUser is set and its id matches. Without a user,
        // every bid goes through the rival branch.
        if ((currentUser != null) && currentUser.getId().equals(bid.getUserId()))
        {
            if (DefaultBuildRules.getInstance().isUsingCustomLiveSalesSlider())
            {
                presenter.showMessage(getString(R.string.bidding_room_popup_message_you_bid_with_time,
                        DateUtils.convertDateToTimeMedium(bid.getTimestamp()),
                        askingPriceString), 4);
            }
            else
            {
                presenter.showMessage(String.format(getString(R.string.bidding_room_popup_message_you_bid), askingPriceString));
            }
            // The user's own bid has come back, so the delayed submit runnable and the info label
            // are no longer needed. An active bid also ends any absentee pending state.
            cancelPendingCallbacks();
            presenter.showInfoLabel(false, null);
            if (bid.isActive())
            {
                absenteeBidPending = false;
                becomeHighestBidder();
            }
            if (incrementIsHalf)
            {
                presenter.incrementUnavailable();
            }
        }
        else
        {
            final String paddleNumber = bid.getPaddleNumber();

            // Bids from the floor carry the paddle number "floor" and are shown with the floor
            // label. Other bidders are shown by paddle number, and if the user was highest they
            // see an outbid message instead.
            if (paddleNumber.equals("floor"))
            {
                if (presenter.isHighestBidder())
                {
                    presenter.showMessage(String.format(getString(R.string.bidding_room_popup_message_outbid), askingPriceString), 5);
                }
                else
                {
                    presenter.showMessage(String.format(getString(R.string.bidding_room_popup_message_floor_bid),
                            getString(R.string.floor_bid_paddle_number),
                            askingPriceString));
                }
            }
            else
            {
                if (presenter.isHighestBidder())
                {
                    presenter.showMessage(String.format(getString(R.string.bidding_room_popup_message_outbid), askingPriceString), 5);

                }
                else
                {
                    presenter.showMessage(String.format(getString(R.string.bidding_room_popup_message_other_bid),
                            paddleNumber,
                            askingPriceString));
                }
            }

            if (lotWrapper.getLot().isBiddingOpen())
            {
                outbidPending = true;
                // The absentee bid is pending only if its maximum, in the current bid form, is
                // greater than the new amount. For example, a maximum of 500 against a bid of 450
                // keeps bidding disabled, while a maximum of 500 against a bid of 500 re-enables
                // it.
                String maxAmount = (absenteeBid == null) ? null : absenteeBid.getMaxBid(usePercentageBid);
                absenteeBidPending = (absenteeBid != null && maxAmount != null && BigDecimal.valueOf(Double.valueOf(maxAmount)).compareTo(amount) > 0);
                if (!absenteeBidPending)
                {
                    presenter.reEnableBidding();
                }

            }
        }

        // The next prices come from the state carried with the bid, not from currentState.
        BigDecimal price = pickPrice(incrementIsHalf, false, bid.getState());
        BigDecimal percentage = pickPrice(incrementIsHalf, true, bid.getState());
        updateAskingPrices(price, percentage);
    }

    @Override
    public void onCancelledBid(RTBid bid)
    {
        if (currentUser != null && currentUser.getId().equals(bid.getUserId()))
        {
            presenter.showWarning(getString(R.string.live_sales_bid_cancelled));
            presenter.showBidCancelled();
        }
        // The cancelled bid's amounts become the asking prices in both forms, whoever placed it.
        updateAskingPrices(bid.getAmount(false), bid.getAmount(true));
    }

    @Override
    public void onBidSent(LiveBidResponse liveBidResponse)
    {
        LogUtil.LOGI(TAG, "Bid has been sent");
        bidInFlight = false;
        // Bidding stays disabled with the sent label only while the response allows manual
        // bidding.
        manualBiddingAllowed = liveBidResponse.getResponse().isManualBiddingAllowed();
        if(manualBiddingAllowed)
        {
            presenter.disableBidding();
            presenter.showInfoLabel(true, getString(R.string.live_sales_your_bid_hasbeen_sent));
        }
    }

    @Override
    public void onBidError(Exception e)
    {
        LogUtil.LOGI(TAG, "Received bid error");

        // The exception types are checked in order and the first match wins. Whatever the branch,
        // the shared steps at the end then run.
        if (e instanceof LowBidRTException)
        {
            presenter.showInfoLabel(getString(R.string.bidding_room_outbid), 2000L);
        }
        else if (e instanceof BidAgainstSelfRTException)
        {
            bidInFlight = false;
            CroutonWrapper.showAlert(this, e.getMessage());

        }
        else if (e instanceof RTServerException)
        {
            presenter.showError(getString(R.string.bidding_room_error_unable_process_bid));
        }
        else if (e instanceof ServerException)
        {
            bidInFlight = false;
            presenter.reEnableBidding();

            if (e instanceof MaxSpendableException)
            {
                CroutonWrapper.showAlert(this, getString(R.string.max_spendable_limit));
            }

            else if (e.getMessage().equals("User can not make an off-increment bid on this lot"))
            {
                CroutonWrapper.showAlert(this, e.getMessage());
                presenter.incrementUnavailable();
                updateAskingPrices(pickPrice(isHalfIncrementActive(), false, currentState),
                        pickPrice(isHalfIncrementActive(), true, currentState));
            }
            else
            {
                CroutonWrapper.showAlert(this, e.getMessage());
            }
        }
        else
        {
            presenter.showMessage(getString(R.string.bidding_room_bid_error));
        }

        // The stored prices are pushed to the presenter again and bidding is re-enabled for every
        // error type, followed by a 200 ms vibration.
        updateAskingPrices(askingPrice, alternateAskingPrice);
        presenter.reEnableBidding();
        vibrateOnce(200);
    }

    @Override
    public void onCurrenAbsenteeBid(RTCurrentAbsenteeBid absenteeBid)
    {
        // Manual bidding is allowed from this message on, even when it carries no absentee bid. In
        // that case the earlier absentee bid is kept.
        manualBiddingAllowed = true;
        if (absenteeBid.getAbsenteeBid() != null)
        {
            this.absenteeBid = absenteeBid.getAbsenteeBid();
        }
    }

    @Override
    public void onPendingBids(RTPendingBid pendingBid)
    {
        manualBiddingAllowed = true;
        // A pending bid disables bidding and shows the sent label, and applyLotState then takes
        // the absentee branch because both flags are set. A null message only reasserts the
        // leading state.
        if (presenter.isHighestBidder())
        {
            becomeHighestBidder();
            presenter.disableBidding();
        }
        if (pendingBid != null)
        {
            presenter.showInfoLabel(true, getString(R.string.live_sales_your_bid_hasbeen_sent));
            absenteeBidPending = true;
            presenter.disableBidding();

        }
    }

    @Override
    public void onOffIncrementBidding(RTOffIncrementBidding entry)
    {
        // The server's answer sets both the button and the field read by applyIncrementMode. An
        // allowed answer returns the mode to full increment.
        presenter.setOffIncrementButtonEnabled(entry.canBid());
        offIncrementAllowed = entry.canBid();
        if (entry.canBid())
        {
            presenter.setFullIncrement();
        }
        else
        {
            presenter.incrementUnavailable();
        }
    }

    @Override
    public void onRejectedBid()
    {
        // A rejected bid clears both pending flags. The user keeps the lead if the stored high bid
        // is theirs; otherwise bidding reopens with no delay and the other-bid notice.
        outbidPending = false;
        absenteeBidPending = false;

        if (highBid != null && !TextUtils.isEmpty(highBid.getUserId()) && currentUser != null && highBid.getUserId().equals(currentUser.getId()))
        {
            becomeHighestBidder();
            presenter.disableBidding();
        }
        else
        {
            presenter.reEnableBiddingWithDelay(getString(R.string.live_sales_another_bid), 0);
        }
    }

    @Override
    public void onLotStatusUpdate(RTLotStatusUpdate lotStatusUpdate)
    {
        // Each timeline row is checked against the update's lot ids, and the first match sets the
        // new status and rewrites the row. The work is rows times ids, and a lot that is not
        // loaded is left alone.
        List items = ((TimelineRecyclerAdapter) paginationHelper.adapter).getItems();

        for (int i = 0; i < items.size(); i++)
        {
            AuctionLotSummaryEntry entry = (AuctionLotSummaryEntry) items.get(i);

            for (int j = 0; j < lotStatusUpdate.getLots().size(); j++)
            {
                if (Utils.equals(entry.getId(), lotStatusUpdate.getLots().get(j)))
                {
                    entry.setStatus(lotStatusUpdate.getStatus());
                    paginationHelper.adapter.setItem(i, entry);
                    break;
                }

            }

        }
    }

    public void onEventMainThread(LotQueryResponseEvent event)
    {
        // Only the response to the newest request is handled. Because requestLotPage replaces
        // lotQueryUrl, a prefetch made here also causes earlier responses to be ignored.
        if (event.lotQueryId.equals(lotQueryUrl))
        {
            int totalResultCount = event.queryInfo.getTotalResultCount();
            paginationHelper.adapter.setTotalItems(totalResultCount);
            lotSummaries = (List) event.lots;
            paginationHelper.setLivePosition(currentLotPosition);

            for (int i = 0; i < lotSummaries.size(); i++)
            {
                if (Utils.equals(lotSummaries.get(i).getId(), lotWrapper.getLot().getId()))
                {
                    // The live lot's absolute position is the page offset plus its index in the
                    // page. For example, offset 40 and index 3 give 43.
                    int pos = event.queryInfo.getPageStartOffset();
                    currentLotPosition = pos + i;
                    paginationHelper.setLivePosition(currentLotPosition);
                    paginationHelper.reloadFromPosition(currentLotPosition);
                }
                // The statuses in this page are copied into the wrapper's group lots, or into its
                // single lot, so that refreshLotList writes current values back into the timeline.
                if (lotWrapper.isGroup())
                {
                    for (int j = 0; j < lotWrapper.getLots().size(); j++)
                    {
                        if (Utils.equals(lotSummaries.get(i).getId(), lotWrapper.getLots().get(j).getId()))
                        {
                            lotWrapper.getLots().get(j).setStatus(lotSummaries.get(i).getStatus());
                            break;
                        }
                    }
                }
                else
                {
                    if (Utils.equals(lotSummaries.get(i).getId(), lotWrapper.getLot().getId()))
                    {
                        lotWrapper.getLot().setStatus(lotSummaries.get(i).getStatus());
                    }
                }
            }

            paginationHelper.adapter.addItems(lotSummaries, event.queryInfo.getPageStartOffset());
            Handler handler = new Handler();
            handler.post(new LiveSalesPrefetchRunnable(this, event));
            int offSet = event.queryInfo.getPageStartOffset();

            // The next page is prefetched when the live lot is within the last two rows of a
            // 20-row block. For example, position 38 gives 38 + 2 = 40, and 39 gives 39 + 1 = 40;
            // both are multiples of 20, so page (20 + 20) / 20 = 2, at offset 40, is requested
            // when the current offset of 20 is below the position.
            int index = (currentLotPosition % 2 == 0) ? 2 : 1;
            if ((currentLotPosition + index) % 20 == 0)
            {
                if (offSet < currentLotPosition)
                {
                    requestLotPage((offSet + 20) / 20, 20, 20);
                }
            }
            showLotReviewIfGroup();
            // Set only after a matching response, so onLotMessage keeps requesting the live lot's
            // page until one arrives.
            lotsLoaded = true;
        }
    }

    @Override
    public void onPreviousLotsUpdate(RTPreviousLotsUpdate entry)
    {
        // Same matching as onLotStatusUpdate, but each entry here carries its own status, which is
        // written to the row with that lot id.
        List items = ((TimelineRecyclerAdapter) paginationHelper.adapter).getItems();

        for (int i = 0; i < items.size(); i++)
        {
            AuctionLotSummaryEntry lotEntry = (AuctionLotSummaryEntry) items.get(i);
            for (int j = 0; j < entry.getLots().size(); j++)
            {
                PreviousLotsItem previousLotsItem = entry.getLots().get(j);
                if (Utils.equals(lotEntry.getId(), previousLotsItem.getLotId()))
                {
                    lotEntry.setStatus(previousLotsItem.getStatus());
                    paginationHelper.adapter.setItem(i, lotEntry);
                    break;
                }
            }
        }
    }

    @Override
    public void onAskingPriceChanged(RTState state)
    {
        // Stores the state for later repricing. Under one brand rule the increment mode is
        // recomputed first, so the prices below follow the updated mode.
        currentState = state;

        if (DefaultBuildRules.getInstance().isStacksBrand())
        {
            applyIncrementMode(state);
        }

        boolean incrementIsHalf = isHalfIncrementActive();

        BigDecimal bidPrice = pickPrice(incrementIsHalf, false, state);
        BigDecimal percentagePrice = pickPrice(incrementIsHalf, true, state);
        updateAskingPrices(bidPrice, percentagePrice);

        if (auction.isBiddersChoiceEnabled())
        {
            // In bidders' choice auctions a non-zero asking price shows again a slider that
            // applyLotState hid. A zero price leaves the slider as it is.
            boolean askingPriceAvailable = state.getAskingPrice(auction.isPercentageBidding()).compareTo(BigDecimal.ZERO) != 0;
            if (askingPriceAvailable)
            {
                if (presenter.getSlideActionView().getVisibility() == View.INVISIBLE)
                {
                    presenter.getSlideActionView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setSelectedLotCount(int count)
    {
        presenter.setSelectedLotCount(count);
    }

    @Override
    public void onEmptyViewClick()
    {
        presenter.onAllLotsButtonClicked();
    }

    @Override
    public void onItemThumbnailClick(LotImageRecord[] lotImageRecord, ImageView thumbView, int startPosition)
    {
        Utils.openImageViewer(this, thumbView, lotImageRecord, startPosition);
    }

    @Override
    public void onDescriptionClick(View view, AuctionLotDetailEntry entry)
    {
        if (entry != null)
        {
            int[] screenLocation = new int[2];
            view.getLocationOnScreen(screenLocation);
            // The detail dialog gets the on-screen vertical position of the tapped view, so it
            // opens next to the description.
            LotDetailFragment.newInstance(entry, screenLocation[1]).show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnLoginToBid:
                // Under the external-login rule, unregistered users get that login screen.
                // Everyone else gets the in-app auth screen with request code 101, which
                // onActivityResult handles by rejoining the room.
                if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered())
                {
                    Intent loginIntent = BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(this);
                    startActivity(loginIntent);
                }
                else
                {
                    leavingForAuth = true;
                    Intent authIntent = new Intent(this, AuthActivity.class);
                    authIntent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
                    startActivityForResult(authIntent, 101);
                }
                break;

            case R.id.btnHalfIncrement:
                if (currentState == null)
                {
                    return;
                }
                // The button toggles by the increment state's ordinal, 0 to full and 1 to half,
                // with other values left as they are. onAskingPriceChanged then reprices from the
                // stored state.
                switch (presenter.getIncrementState().ordinal())
                {
                    case 0:
                        presenter.setFullIncrement();
                        break;

                    case 1:
                        presenter.setHalfIncrement();
                        break;
                }
                onAskingPriceChanged(currentState);
                break;

            case R.id.btnRegisterToBid:
                // When the build rules give a registration URL, it is formatted with the auction
                // id and opened in a browser. Otherwise the in-app registration screen opens with
                // type 1.
                String urlToOpen = DefaultBuildRules.getInstance().getFeatureAuctionRegistrationUrl();
                if (!TextUtils.isEmpty(urlToOpen))
                {
                    Intent lIntent = new Intent(Intent.ACTION_VIEW);
                    lIntent.setData(Uri.parse(String.format(getString(R.string.registration_url), urlToOpen, auction.getId())));
                    startActivity(lIntent);
                }
                else
                {
                    leavingForAuth = true;
                    Intent intent = new Intent(LiveSalesActivity.this, BidderRegistrationActivity.class);
                    intent.putExtra(LiveAuctionService.AUCTION_KEY, auction);
                    intent.putExtra("registrationType", 1);
                    startActivity(intent);
                }
                break;

            case R.id.lblView:
                // Returns from a browsed lot to the live lot, restoring the lots item, the
                // timeline strip, the popup and the title.
                setLotsMenuVisible(true);
                timelinePaddleContainer.setVisibility(View.VISIBLE);
                presenter.showCurrentLot();
                presenter.showMessagePopupView();
                refreshTimelineSelection();
                setTitle(getString(R.string.live_auction));
                break;
            case R.id.leftPopupView:
                timelineRecyclerView.smoothScrollToPosition(currentLotPosition);
                break;
            case R.id.rightPopupView:
                // The right popup scrolls with a custom smooth scroller aimed at the live lot. The
                // left popup uses the list's built-in smooth scroll.
                LiveSalesPageAdapter smoothScroller = new LiveSalesPageAdapter(this, this);
                smoothScroller.setTargetPosition(currentLotPosition);
                timelineRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                break;
            case R.id.btnReconnect:
                BaseApplication application = BaseApplication.get(this);
                // Reconnecting is requested by posting an event on the live sales bus for the
                // service to open a new socket connection. The presenter then shows the reconnect
                // in progress.
                application.getLiveSalesEventBus().post(new LiveSales.RequestWebSocketConnectionEvent());
                presenter.onReconnect();

        }
    }

    @Override
    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry entry)
    {
        // The selection is recorded before the login check, so it is set even when the user must
        // log in first. Registered users toggle the watch through the lot controller with the row
        // position.
        selectedLotId = entry.getId();
        if (AuthController.getInstance().isRegistered())
        {
            LotManager lotController = BaseApplication.getAppInstance().getLotController();
            if (!entry.isWatched())
            {
                lotController.watchItem(entry, position);
            }
            else
            {
                lotController.unwatchItem(entry, position);
            }
        }
        else
        {
            // Unregistered users get a dialog whose login button opens the external login or the
            // auth screen. That auth screen is started without a request code, so onActivityResult
            // does not rejoin the room for it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.error_title_unknown)
                    .setMessage(R.string.dialog_login_required_to_watch)
                    .setPositiveButton(R.string.btnLogin, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (DefaultBuildRules.getInstance().isFeatureAuth0Login() && !AuthController.getInstance().isRegistered())
                            {
                                Intent loginIntent = BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(LiveSalesActivity.this);
                                startActivity(loginIntent);
                            }
                            else
                            {
                                Intent loginIntent = new Intent(LiveSalesActivity.this, AuthActivity.class);
                                loginIntent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
                                startActivity(loginIntent);
                            }
                        }
                    })
                    .setNeutralButton(R.string.btnCancel, null)
                    .show();
        }
    }

    @Override
    public void openGroupDetails(AuctionLotDetailEntry entry)
    {
        presenter.showLotGroupDetails(entry);
    }

    @Override
    public final void openLotSelectionConfirmed(LotWrapper wrapper, StartSelectingLotsMessage pStartSelectingLotsMessage, SelectingLotsFinishedMessage pSelectingLotsFinishedMessage)
    {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        // The fragment's arguments hold the activity's current lotWrapper with the two selection
        // messages. It is added over the content root and put on the back stack, so back removes
        // it.
        arguments.putParcelable("arg_lot_wrapper", lotWrapper);
        arguments.putParcelable("arg_start_selecting_lots_message", pStartSelectingLotsMessage);
        arguments.putParcelable("arg_selecting_lots_finished_message", pSelectingLotsFinishedMessage);
        Fragment fragment = new LotSelectionConfirmedFragment();
        fragment.setArguments(arguments);
        ft.add(android.R.id.content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onMessage(LotClickedMessage message){
        showLotEntryDetails(message.lot);
    }

    @Override
    public void onMessage(StartSelectingLotsMessage message)
    {
        // Only the winner chooses lots, in a fragment added over the content root and placed on
        // the back stack. Other users see that a selection is in progress.
        if (message.isWinner())
        {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(android.R.id.content, SelectLotsFragment.create(lotWrapper, message));
            ft.addToBackStack(null);
            ft.commit();
        }
        else
        {
            presenter.onSelectionInProgress();
        }
    }

    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event)
    {
        // A new join response replaces the stored response and auction. The service is stopped and
        // started again so that it receives them as intent extras.
        joinRoomResponse = event.getJoinRoomResponse();
        auction = event.getAuction();
        stopService(new Intent(this, LiveAuctionService.class));
        startLiveService();
    }
}

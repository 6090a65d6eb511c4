/*
 * Runs the live-sale bidding room screen. It binds views from LiveSalesActivity, wires a room
 * pager, a lot-list pager and an optional bottom navigation bar, and turns real-time lot events
 * (new bid, paused, closed, passed, won, asking-price changes) into slider state, info-label text
 * and popup messages. The constructor calls init, which binds views and then calls initViewPagers
 * and the subclass's setupTabs; instantiate picks the subclass by reflection. lotWrapper and
 * bidMessage hold the current lot and its latest bid, and setAuctionLot must run before any event
 * handler that reads lotWrapper. Spectator, registration, item-review and all-lots flags decide
 * which path each method takes, and a java.util.Timer re-enables bidding later by posting back to
 * the UI thread.
 */
package com.fentazo.auctions.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentTransaction;

import app.adapter.AuctionDetailPagerAdapter;
import app.lot_group.details.LotGroupDetailsFragment;
import app.ui.handlers.InfoLabelHider;
import app.ui.handlers.PaddleHider;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.VideoItemReviewContainerFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.LiveSalesLotsAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.VideoMetaData;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.ui.widget.AuctionLotInfoFooterView;
import com.fentazo.auctions.ui.widget.AuctionMessagePopupView;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.SlideActionView;
import com.fentazo.auctions.ui.widget.SlidingTabLayout;
import com.fentazo.auctions.ui.widget.bottombar.CustomBottomNavigationBar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class LiveSalesBasePresenter implements CustomBottomNavigationBar.ItemClickListener {

    /**
     * Set to HALF by setHalfIncrement, FULL by setFullIncrement and UNAVAILABLE by
     * incrementUnavailable; onUserAskingPriceUpdate checks for HALF to pick the half-increment
     * slider text.
     */
    public enum IncrementState {
        HALF,
        FULL,
        UNAVAILABLE
    }

    /**
     * Used only by reEnableBiddingWithDelay. A delay argument of 0 schedules after 1000 ms and any
     * other value after 3000 ms; the caller's number is never used as milliseconds.
     */
    private final int DELAY_1_SECONDS = 1000;
    private final int DELAY_3_SECONDS = 3000;

    /**
     * showLotDetails and showLotGroupDetails place their fragment under this tag, and
     * removeLotDetails finds the fragment to remove by it.
     */
    public static final String TAG_LOT_DETAILS = "lotDetailsTag";
    /**
     * Milliseconds that showProgressContainer waits before posting a PaddleHider.
     */
    private static final int PADDLE_INFO_DETAILS_TIMEOUT = 3000;

    /**
     * Room pager. Selecting page 1 shows the paddle view and hides the connecting status; page 0
     * is where room info and video status are shown.
     */
    public ViewPager mViewPager;
    public AuctionDetailPagerAdapter mAdapter;
    /**
     * Lot-list pager. It starts on item 1, the same index that getAllLotsQueryFragment reads and
     * that a second all-lots press scrolls back to.
     */
    public ViewPager mLotsViewPager;
    public LiveSalesLotsAdapter mLotsAdapter;
    public FixedSlidingTabLayout slidingTabLayout;

    public TextView paddleTextView;
    public SlideActionView slideToBidView;
    public Button mHalfIncrementButton;
    /*
        Register button shows in spectator mode for logged in users
     */
    public Button mRegisterToBidButton;
    /*
        LoginToBid button shows in spectator mode for users who are not logged in
     */
    public Button loginToBidButton;

    public AuctionMessagePopupView messagePopupView;
    public ScrollView mItemReviewContainer;
    public FrameLayout mItemReviewPremiumContainer;
    /**
     * True while the lot-list tabs replace the room; setupTabs is called each time this flips.
     */
    public boolean mIsAllLotsVisible = false;
    /**
     * True between showLotDetails and removeLotDetails; onBackPressed and showCurrentLot read it
     * to decide what to close first.
     */
    public boolean mIsItemReviewVisible = false;
    public boolean mIsHighestBidder;
    /**
     * Set by showSpectatorModeInfo and cleared only by checkSpectatorMode in this class; it sends
     * info messages to the popup instead of the label and makes most lot-end handlers return
     * early.
     */
    public boolean mIsSpectatorMode;
    /**
     * This class only ever sets it to true, through showRegistrationPending or
     * showRegistrationDeclined; once set, isBiddingDisabled reports true and bidding is not
     * re-enabled.
     */
    public boolean mIsRegistrationPendingOrDeclined = false;
    public TextView mLblIncrement;
    /**
     * Starts at FULL; init also calls setFullIncrement, so the button text matches this state from
     * the start.
     */
    private IncrementState mIncrementState = IncrementState.FULL;
    public LotItemReviewFragment mLotItemReviewFragment;
    public final LiveSalesActivity liveSalesActivity;
    public LinearLayout mContainerSlider;
    public AuctionLotInfoFooterView mAuctionInfoFooterView;
    /**
     * Passed as the mode to LiveSalesLotsAdapter.createAdapterInstance when initViewPagers first
     * builds the lots adapter.
     */
    public int mMode = 10;
    public boolean mIsLotListModeMenuEnabled = false;
    /**
     * Colour resource id read on every getIndicatorColor call, so changing it affects the
     * indicator on the next redraw without re-registering the colorizer.
     */
    public int mTabIndicatorColorId = R.color.toolbar_bidding_room_sliding_tab_selection_color;
    public View messagePopupViewContainer;

    /**
     * Chooses in showSpectatorModeInfo between the login-to-bid button (false) and the
     * register-to-bid button (true).
     */
    private boolean userLoggedIn = false;

    /**
     * Holds at most one pending re-enable; reEnableBiddingWithDelay cancels the old timer before
     * creating a new one, and disableBidding cancels it and sets the field to null.
     */
    private Timer reEnableTimer;
    /**
     * Formatted winning amount stored by wonTheLot just before setWonMessagePopupText reads it for
     * the numbered popup.
     */
    private String highBidAmount;
    /**
     * A value above zero, together with a stored amount and bidder's choice, makes
     * setWonMessagePopupText show the lot-count popup.
     */
    private int selectedLotCount;

    /**
     * Written by both the lot-list pager listener and the sliding-tab listener, so it holds
     * whichever of them fired last.
     */
    public int mSelectedPosition;
    /**
     * Last bottom-bar position clicked; positions 2 and 3 open the lot lists, so leaving them for
     * 0 or 1 first calls onBackPressed.
     */
    public int mLastSelectedPosition = 0;
    /**
     * Last bottom-bar position other than 3, kept so the screen can tell which non-list tab was
     * active.
     */
    public int mBackButtonPosition = 0;

    public static class DummyFragment extends Fragment {

    }

    //region: paddle status UI elements
    public ImageView imgSpectator;
    /**
     * Paddle view is shown only on room page 1 and after a connection error.
     */
    public LinearLayout llPaddleView;
    //endregion: paddle status UI elements

    // region: offline mode UI elements
    public View progressContainer;
    public View mContainerReconnect;
    public TextView mLblInfo;
    public ProgressBar mProgressReconnecting;
    public Button mBtnReconnect;
    /**
     * Final and possibly null; init returns early when it is null, leaving every view field
     * unbound.
     */
    public final AuctionSummaryEntry mAuction;
    /**
     * Current lot, replaced by setAuctionLot. Most event handlers dereference it without a null
     * check, so a lot must be set before events arrive.
     */
    public LotWrapper lotWrapper;
    /**
     * Latest bid. onNewBid and setAuctionLot set it, and configureCurrentBid prefers it over the
     * state's high bid.
     */
    public RTBid bidMessage;
    //endregion

    public static LiveSalesBasePresenter instantiate(LiveSalesActivity activity, AuctionSummaryEntry auction) {

        // Loads the brand class by name and calls its (LiveSalesActivity, AuctionSummaryEntry)
        // constructor. A missing class, a non-instantiable class, a missing constructor or an
        // exception thrown inside that constructor (wrapped in InvocationTargetException) all fall
        // through to the default implementation below. Because the base constructor calls init,
        // views are bound during this reflective call.
        try {
            //first instantiate using white-label presenter
            Class<?> presenterClass = Class.forName("com.fentazo.auctions.branding.LiveSalesPresenterBrandImpl");
            Constructor<?> constructor = presenterClass.getConstructor(new Class[]{LiveSalesActivity.class, AuctionSummaryEntry.class});
            LiveSalesBasePresenter presenter = (LiveSalesBasePresenter) constructor.newInstance(new Object[]{activity, auction});
            if (presenter != null) {
                return presenter;
            }
        } catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException exception) {
            //fail to load presenter from white-label, instantiate using default implementation
        } catch (NoSuchMethodException noSuchMethodException) {
            // Printed, then control falls through to create the default presenter.
            noSuchMethodException.printStackTrace();
        } catch (InvocationTargetException invocationTargetException) {
            invocationTargetException.printStackTrace();
        } catch (Throwable throwable) {
            // the default presenter is still created before an unexpected failure is propagated
            new LiveSalesPresenterDefaultImpl(activity, auction);
            throw throwable;
        }
        return new LiveSalesPresenterDefaultImpl(activity, auction);
    }

    /**
     * init, and through it the abstract setupTabs, runs inside this constructor, so it runs before
     * any subclass constructor body or subclass field initializer. The application object is cast
     * to BaseApplication to get the BrandingController.
     */
    public LiveSalesBasePresenter(LiveSalesActivity liveSalesActivity, AuctionSummaryEntry auction) {
        mAuction = auction;
        this.liveSalesActivity = liveSalesActivity;
        this.brandingController = ((BaseApplication) liveSalesActivity.getApplication()).getBrandingController();
        init();
    }

    public void init() {
        // With no auction, nothing is bound and no pagers are built; later calls that touch views
        // would then meet null fields.
        if (mAuction == null) {
            return;
        }

        // The activity is the listener for the slider, the reconnect button, the view label, and
        // the register, login and half-increment buttons, so their handling lives there.
        slideToBidView = liveSalesActivity.findViewById(R.id.slideActionView);
        slideToBidView.setListener(liveSalesActivity);
        slideToBidView.setColorTheme(R.color.grey_3e);

        // Disclaimer Label
        TextView disclaimerLabel = liveSalesActivity.findViewById(R.id.lblDisclaimer);
        // The disclaimer is shown only for percentage-bidding auctions.
        if (disclaimerLabel != null) {
            disclaimerLabel.setVisibility(mAuction.isPercentageBidding() ? View.VISIBLE : View.GONE);
        }

        // Slide to bid overlays
        mContainerReconnect = liveSalesActivity.findViewById(R.id.containerReconnect);
        // Views of the overlay that replaces the slider while an info message, the reconnect
        // button or a registration notice is showing.
        mLblInfo = liveSalesActivity.findViewById(R.id.lblInfo);
        mProgressReconnecting = liveSalesActivity.findViewById(R.id.progressBarReconnecting);
        mBtnReconnect = liveSalesActivity.findViewById(R.id.btnReconnect);
        mBtnReconnect.setOnClickListener(liveSalesActivity);

        imgSpectator = liveSalesActivity.findViewById(R.id.imgSpectatorStatus);
        paddleTextView = liveSalesActivity.findViewById(R.id.lblPaddle);
        llPaddleView = liveSalesActivity.findViewById(R.id.llPaddleView);
        progressContainer = liveSalesActivity.findViewById(R.id.containerProgress);
        messagePopupView = liveSalesActivity.findViewById(R.id.messagePopupView);
        slidingTabLayout = liveSalesActivity.findViewById(R.id.slidingTabs);

        //Item Review
        mItemReviewContainer = (ScrollView) liveSalesActivity.findViewById(R.id.scrollItemReview);
        mItemReviewPremiumContainer = liveSalesActivity.findViewById(R.id.containerLiveSaleItemReviewPremium);

        mContainerSlider = liveSalesActivity.findViewById(R.id.containerSlider);
        mAuctionInfoFooterView = (AuctionLotInfoFooterView) liveSalesActivity.findViewById(R.id.auctionInfoFooterView);

        TextView viewTextView = (TextView) liveSalesActivity.findViewById(R.id.lblView);
        viewTextView.setOnClickListener(liveSalesActivity);

        //user registration buttons
        mRegisterToBidButton = liveSalesActivity.findViewById(R.id.btnRegisterToBid);
        mRegisterToBidButton.setOnClickListener(liveSalesActivity);
        mHalfIncrementButton = liveSalesActivity.findViewById(R.id.btnHalfIncrement);

        loginToBidButton = liveSalesActivity.findViewById(R.id.btnLoginToBid);
        loginToBidButton.setOnClickListener(liveSalesActivity);

        mHalfIncrementButton = liveSalesActivity.findViewById(R.id.btnHalfIncrement);
        mHalfIncrementButton.setOnClickListener(liveSalesActivity);

        // Hidden when the build rules turn half increments off or the auction bids by percentage;
        // setFullIncrement still runs, so the state is FULL either way.
        if (!DefaultBuildRules.getInstance().isHalfIncrementEnabled() || mAuction.isPercentageBidding()) {
            mHalfIncrementButton.setVisibility(View.GONE);
        }
        setFullIncrement();

        mCustomBottomNavigationBar = liveSalesActivity.findViewById(R.id.liveBottomNavigationBar);

        // The bottom bar may be missing from the layout, so it is null-checked here and in every
        // method that uses it.
        if (mCustomBottomNavigationBar != null) {
            mCustomBottomNavigationBar.setItemClickListener(this);
        }

        // initViewPagers runs first, so both pagers and their adapters are set by the time
        // setupTabs is called.
        initViewPagers();
        setupTabs();
    }

    /**
     * Adapters and pagers are created only when unset and reused on later calls, but every call
     * adds another page-change listener to each pager.
     */
    public void initViewPagers() {
        if (mAdapter == null) {
            mAdapter = new AuctionDetailPagerAdapter(liveSalesActivity.getSupportFragmentManager(), null, mAuction, null);
        }
        if (mViewPager == null) {
            mViewPager = (ViewPager) liveSalesActivity.findViewById(R.id.viewPager);
        }

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The options menu is rebuilt on every room page change.
                liveSalesActivity.supportInvalidateOptionsMenu();
                if (mCustomBottomNavigationBar != null) {
                    mCustomBottomNavigationBar.setSelectedPosition(position);
                }

                // Page 1 hides the connecting status; page 0 shows the video status only while
                // video is playing; any other page changes neither.
                if (position == 1) {
                    liveSalesActivity.showConnectingStatus(false);
                } else if (isVideoVisible()) {
                    if (position == 0) {
                        liveSalesActivity.setVideoStatusVisible(true);
                    }
                }

                llPaddleView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });

        if (mLotsAdapter == null) {
            mLotsAdapter = LiveSalesLotsAdapter.createAdapterInstance(liveSalesActivity.getSupportFragmentManager(), mAuction, mMode);
        }

        if (mLotsViewPager == null) {
            mLotsViewPager = (ViewPager) liveSalesActivity.findViewById(R.id.viewPagerLots);
        }

        mLotsViewPager.setAdapter(mLotsAdapter);
        mLotsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Per-listener flag, so the one-time selection below fires once for this listener.
            public Boolean first = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (first && positionOffset == 0 && positionOffsetPixels == 0) {
                    // ViewPager does not report the initial page as selected. The first scroll
                    // event at a zero offset therefore fires a one-time selection for the page
                    // given by the position argument.
                    onPageSelected(position);
                    first = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                liveSalesActivity.supportInvalidateOptionsMenu();
                // Shared with the sliding-tab listener; the value reflects the last pager that
                // reported a selection.
                mSelectedPosition = position;
                updateLotCountOnTitle();
                if (mLotsAdapter != null) {
                    // The lots adapter is reloaded on every lot-page selection, including the
                    // one-time selection above.
                    mLotsAdapter.reload();
                }
            }
        });

        // ViewPager keeps up to five pages on each side of the current one alive, so the fragments
        // returned by the adapter stay attached while nearby pages are browsed.
        mLotsViewPager.setOffscreenPageLimit(5);
        mLotsViewPager.setCurrentItem(1);

        initSlidingTabsLayout();
    }

    public void initSlidingTabsLayout() {
        // Tab selection rebuilds the menu, records the position, updates the room-info overlay and
        // sends a screen view to analytics.
        slidingTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                liveSalesActivity.supportInvalidateOptionsMenu();
                mSelectedPosition = position;
                updateRoomInfoUI(position);
                trackViews(position);
            }
        });

        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Same colour for every tab; the divider colour below is transparent, so no
                // dividers show.
                return liveSalesActivity.getResources().getColor(mTabIndicatorColorId);
            }

            @Override
            public int getDividerColor(int position) {
                return Color.TRANSPARENT;
            }
        });
        final int tabTextColor = liveSalesActivity.getResources().getColor(R.color.toolbar_bidding_room_sliding_tab_text_color);
        slidingTabLayout.setTextColor(tabTextColor);
    }

    /**
     * Room info is shown only on page 0 while the all-lots list is hidden, and is always hidden
     * for a group lot. For example, position 0 with a single lot gives VISIBLE and position 1
     * gives GONE. Nothing happens when the video fragment or the lot is missing.
     */
    private void updateRoomInfoUI(int position){
        VideoItemReviewContainerFragment videoFragment = mAdapter.videoFragment;
        final int visible = (position == 0 && !isAllLotsVisible()) ? View.VISIBLE : View.GONE;
        if (videoFragment != null && lotWrapper != null) {
            videoFragment.updateRoomInfoVisibility(lotWrapper.isGroup() ? View.GONE : visible);
        }
    }

    /**
     * Only the first two tabs are tracked; other positions send nothing.
     */
    private void trackViews(int position) {
        switch (position) {
            case 0:
                AnalyticsUtils.getInstance().trackView("BiddingRoomScreen");
                break;
            case 1:
                AnalyticsUtils.getInstance().trackView("BiddingRoomHistoryScreen");
                break;
            default:
                break;
        }
    }

    /**
     * True for spectators, for pending or declined registrations, for a sold lot, or when the
     * activity has a current state that is not active. A missing activity or state does not
     * disable bidding. Needs lotWrapper to be set.
     */
    private boolean isBiddingDisabled() {
        return mIsSpectatorMode || mIsRegistrationPendingOrDeclined || lotWrapper.getLot().isSold() || (liveSalesActivity != null && liveSalesActivity.currentState != null && !liveSalesActivity.currentState.isActive());
    }

    /**
     * Puts the slider into a disabled connecting state and shows the progress overlay; both views
     * are null-checked because init may have returned early.
     */
    public void firstInit() {
        if (slideToBidView != null) {
            slideToBidView.setEnabled(false);
            slideToBidView.setForegroundText(liveSalesActivity.getString(R.string.bidding_room_connecting));
            slideToBidView.invalidate();
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The footer gets the lot and the non-zero current bid from configureCurrentBid, or null when
     * there is none.
     */
    public void updateAuctionInfo(RTState rtState) {
        mAuctionInfoFooterView.updateAuctionInfoFooterCurrentBid(lotWrapper.getLot(), configureCurrentBid(rtState));
    }

    /**
     * bidMessage is replaced before configureCurrentBid runs, because that method prefers
     * bidMessage; otherwise the previous lot's bid would appear on the new lot's footer.
     */
    public void setAuctionLot(LotWrapper lotWrapper) {
        this.lotWrapper = lotWrapper;
        RTState rtState = lotWrapper.getState();
        // When the new lot has no state, bidMessage is cleared.
        if (rtState != null) {
            bidMessage = rtState.highbid;
        } else {
            bidMessage = null;
        }
        // After the footer, the lot is passed to the video fragment, so mAdapter and its video
        // fragment must exist.
        this.mAuctionInfoFooterView.updateAuctionInfoFooterContainer(lotWrapper, configureCurrentBid(lotWrapper.getState()));
        this.updateLotDetailsEntry(lotWrapper.getLot());
    }

    /**
     * bidMessage wins over the state's high bid. The result is null when both are absent or the
     * amount compares equal to zero at any scale. For example, with no bidMessage and a state high
     * bid of 250 it returns 250; with 0.00 it returns null.
     */
    public BigDecimal configureCurrentBid(RTState rtState) {
        BigDecimal currentBid = null;
        if ( bidMessage != null || rtState != null) {
            if (bidMessage != null) {
                currentBid = bidMessage.getAmount(lotWrapper.getAuction().isPercentageBidding());
            } else {
                currentBid = rtState.highbid.getAmount(lotWrapper.getLot().getAuction().isPercentageBidding());
            }
        }
        return (currentBid != null && currentBid.compareTo(BigDecimal.ZERO) != 0) ? currentBid : null;
    }

    public void hideVideoAndContainer() {
        mAdapter.videoFragment.hideVideo();
    }

    public void hideOnlyContainer() {
        mAdapter.videoFragment.hideVideoContainer();
    }

    public void showVideoContainer() {
        mAdapter.videoFragment.showVideoContainer();
    }

    /**
     * Picks the premium container when the build rules have a premium layout. It replaces that
     * container's fragment with a new review fragment under TAG_LOT_DETAILS, then shows the footer
     * instead of the slider and hides the bottom bar and the bid popup. The title changes only for
     * the premium layout when the brand flag is off.
     */
    public void showLotDetails(AuctionLotSummaryEntry lot) {
        mIsItemReviewVisible = true;
        final boolean showPremiumContainer = DefaultBuildRules.getInstance().hasPremiumLayout();
        if (!DefaultBuildRules.getInstance().isPhillipsBrand() && showPremiumContainer) {
            liveSalesActivity.setTitle(BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.bid_lots_number,lot.getLotIdentity())));
        }
        mLotItemReviewFragment = LotItemReviewFragment.forUrl(lot.getDetailUrl());
        FragmentManager fragmentManager = liveSalesActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the chosen container before adding the review
        // fragment.
        fragmentTransaction.replace(showPremiumContainer ? R.id.containerLiveSaleItemReviewPremium : R.id.containerLiveSaleItemReview, mLotItemReviewFragment, TAG_LOT_DETAILS);
        fragmentTransaction.commit();
        if (showPremiumContainer) {
            mItemReviewPremiumContainer.setVisibility(View.VISIBLE);
        } else {
            mItemReviewContainer.setVisibility(View.VISIBLE);
        }
        setContainerSliderVisibility(false);
        setBottomNavigationBarVisible(false);
        hideCurrentBidPopup();
    }

    /**
     * Same container choice as showLotDetails, so removeLotDetails finds the group details under
     * the same tag.
     */
    private int getFragmentContainer() {
        return DefaultBuildRules.getInstance().hasPremiumLayout() ? R.id.containerLiveSaleItemReviewPremium
                : R.id.containerLiveSaleItemReview;
    }

    /**
     * Uses add rather than replace, so earlier fragments in the container stay. Unlike
     * showLotDetails, it leaves mIsItemReviewVisible and the container visibility unchanged.
     */
    public void showLotGroupDetails(AuctionLotDetailEntry lot) {
        int mode = LotGroupDetailsFragment.DEFAULT_INDEX;
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_auction_lot_detail", lot);
        Fragment fragment = new LotGroupDetailsFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = liveSalesActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(getFragmentContainer(), fragment, TAG_LOT_DETAILS);
        fragmentTransaction.commit();
    }

    /**
     * Hides both review containers whatever was used, restores the title, and commits a removal
     * only when a fragment with TAG_LOT_DETAILS is found.
     */
    public void removeLotDetails() {
        mIsItemReviewVisible = false;
        mItemReviewPremiumContainer.setVisibility(View.GONE);
        mItemReviewContainer.setVisibility(View.GONE);

        // Under the brand flag the title resets to the plain live-auction text; otherwise
        // updateLotCountOnTitle chooses between the lot-count title and that same text.
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            liveSalesActivity.setTitle(liveSalesActivity.getString(R.string.live_auction));
        } else {
            updateLotCountOnTitle();
        }

        FragmentManager fragmentManager = liveSalesActivity.getSupportFragmentManager();
        final FragmentTransaction manager = fragmentManager.beginTransaction();
        Fragment fragment = liveSalesActivity.getSupportFragmentManager().findFragmentByTag(TAG_LOT_DETAILS);
        if (fragment != null) {
            manager.remove(fragment);
            manager.commit();
        }
    }

    /**
     * Returns to room page 0 from any overlay: the item review closes first, the all-lots flag
     * resets with a setupTabs call, and then the slider and bottom bar come back.
     */
    public void showCurrentLot() {
        if (mIsItemReviewVisible) {
            removeLotDetails();
        }
        if (mIsAllLotsVisible) {
            mIsAllLotsVisible = false;
            setupTabs();
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
            updateRoomInfoUI(0);
        }
        setContainerSliderVisibility(true);
        setBottomNavigationBarVisible(true);
    }

    /**
     * With the lot-list mode menu on, the title shows the auction's lot count, for example 120
     * formatted into the lots-title string; otherwise it shows the live-auction text.
     */
    public void updateLotCountOnTitle() {
        if (mIsLotListModeMenuEnabled) {
            final int count = mAuction.getLotCount();
            liveSalesActivity.setTitle(BrandingController.transformToHybridText(String.format(liveSalesActivity.getString(R.string.activity_lots_title), count)));
        } else {
            liveSalesActivity.setTitle(liveSalesActivity.getString(R.string.live_auction));
        }
    }

    public abstract void setMode(int mode);

    /**
     * invalidateOptionsMenu makes the activity rebuild its menu so the new flag takes effect.
     */
    public void enableLotListModeMenu(boolean enabled) {
        mIsLotListModeMenuEnabled = enabled;
        liveSalesActivity.invalidateOptionsMenu();
    }

    /**
     * Null-safe for both the adapter and its video fragment, unlike the other video helpers here,
     * which dereference them directly.
     */
    public boolean isVideoVisible() {
        VideoItemReviewContainerFragment videoFragment = mAdapter == null ? null : mAdapter.videoFragment;
        return videoFragment != null && videoFragment.isVideoVisible();
    }

    public boolean isItemReviewVisible() {
        return mIsItemReviewVisible;
    }

    public boolean isHighestBidder() {
        return mIsHighestBidder;
    }

    /**
     * Casts lots adapter item 1, so it throws ClassCastException when that item is not a
     * LotQueryFragment.
     */
    public LotQueryFragment getAllLotsQueryFragment() {
        return (LotQueryFragment) mLotsAdapter.getItem(1);
    }

    /**
     * Searches the current page's list by lot id with Utils.equals. It returns 0 both for a match
     * at index 0 and when there is no match or the page is not a LotQueryFragment. For example,
     * ids [a, b, c] with "c" give 2, and "z" gives 0.
     */
    public int getIndexOfLot(String lotId) {
        Fragment fragment = mLotsAdapter.getItem(mLotsViewPager.getCurrentItem());
        if (fragment instanceof LotQueryFragment) {
            List items = ((LotQueryFragment) fragment).smartPaginationHelper.adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (Utils.equals(((AuctionLotSummaryEntry) items.get(i)).getId(), lotId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike getIndexOfLot there is no instanceof check, so this throws ClassCastException when
     * the current page is not a LotQueryFragment.
     */
    public List<AuctionLotSummaryEntry> getItems() {
        return ((LotQueryFragment) mLotsAdapter.getItem(mLotsViewPager.getCurrentItem())).smartPaginationHelper.adapter
                .getItems();
    }

    /**
     * Does nothing when the current page is not a LotQueryFragment.
     */
    public void updateLastSelectedItem(int position, AuctionLotSummaryEntry lot) {
        Fragment fragment = mLotsAdapter.getItem(mLotsViewPager.getCurrentItem());
        if (fragment instanceof LotQueryFragment) {
            ((LotQueryFragment) fragment).updateItem(position, lot);
        }
    }

    public SlideActionView getSlideActionView() {
        return slideToBidView;
    }

    public LotItemReviewFragment getLotItemReviewFragment() {
        return mLotItemReviewFragment;
    }

    public AuctionDetailPagerAdapter getLiveSalesAdapter() {
        return mAdapter;
    }

    public boolean isLotListModeMenuEnabled() {
        return mIsLotListModeMenuEnabled;
    }

    public ViewPager getLotsViewPager() {
        return mLotsViewPager;
    }

    public boolean isAllLotsVisible() {
        return mIsAllLotsVisible;
    }

    public IncrementState getIncrementState() {
        return mIncrementState;
    }

    /**
     * Shows the paddle label only when both it and its underline exist. The text is set only when
     * a registration is found; otherwise the previous text stays.
     */
    public void setPaddleNumber() {
        View underline = liveSalesActivity.findViewById(R.id.underlinePaddle);
        if (paddleTextView != null && underline != null) {
            paddleTextView.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);
            RegistrationEntry entry = this.liveSalesActivity.getUserController().findRegistration(mAuction.getId());
            if (entry != null) {
                paddleTextView.setText(String.format(liveSalesActivity.getString(R.string.auction_room_paddle), entry.getPaddle()));
            }
        }
    }

    /**
     * Dereferences the registration directly, so it throws NullPointerException when the user has
     * no registration for this auction. The brand-flag branches in the lot-end handlers call it.
     */
    public String getPaddleNumber() {
        RegistrationEntry entry = this.liveSalesActivity.getUserController().findRegistration(mAuction.getId());
        return entry.getPaddle();
    }

    /**
     * Only active bidders see the initializing label and a connected popup; spectators and pending
     * or declined registrations are left unchanged.
     */
    public void onConnectionSuccess() {
        if (!mIsSpectatorMode && !mIsRegistrationPendingOrDeclined) {
            showInfoLabel(true, liveSalesActivity.getString(R.string.bidding_room_initializing));
            messagePopupView.setConnected(true);
        }
    }

    /**
     * Swaps the slider for the reconnect button, shows the disconnected icon and paddle view, and
     * marks the popup disconnected.
     */
    public void onConnectionError() {
        slideToBidView.setEnabled(false);
        slideToBidView.setForegroundText(liveSalesActivity.getString(R.string.bidding_room_connection_error));
        slideToBidView.setVisibility(View.GONE);
        mLblInfo.setVisibility(View.GONE);
        mProgressReconnecting.setVisibility(View.GONE);
        mBtnReconnect.setVisibility(View.VISIBLE);
        imgSpectator.setImageResource(R.drawable.ic_disconnected);
        paddleTextView.setText(R.string.auction_room_paddle_disconnect);
        if (llPaddleView != null) {
            llPaddleView.setVisibility(View.VISIBLE);
        }
        mContainerReconnect.setVisibility(View.VISIBLE);
        // A null message makes the label GONE on the bidder path, so only the reconnect button
        // shows.
        showInfoLabel(true, null);
        messagePopupView.setConnected(false);
    }

    /**
     * Restores the connected icon and the paddle text when a registration exists, then re-applies
     * the spectator UI when in spectator mode.
     */
    public void onConnected() {
        mProgressReconnecting.setVisibility(View.GONE);
        messagePopupView.setConnected(true);
        imgSpectator.setImageResource(R.drawable.ic_connected);
        RegistrationEntry entry = liveSalesActivity.getUserController().findRegistration(mAuction.getId());
        if (entry != null)
            paddleTextView.setText(String.format(liveSalesActivity.getString(R.string.auction_room_paddle), entry.getPaddle()));
        if (mIsSpectatorMode)
            showSpectatorModeInfo();
    }

    /**
     * The reconnect button stays hidden until the next onConnectionError shows it again.
     */
    public void onReconnect() {
        mProgressReconnecting.setVisibility(View.VISIBLE);
        showInfoLabel(true, liveSalesActivity.getString(R.string.bidding_room_reconnecting));
        mBtnReconnect.setVisibility(View.GONE);
    }

    public void onUserLoggedIn() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Spectators are skipped. The pending re-enable is cancelled first so the timer cannot turn
     * bidding back on during the pause.
     */
    public void onLotPaused() {
        if (mIsSpectatorMode) return;
        cancelReEnableTimer();
        slideToBidView.setEnabled(false);
        showInfoLabel(true, BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.bidding_room_paused)));
        slideToBidView.dismissSlide();
        messagePopupView.cancelTimer();
    }

    /**
     * bidMessage is set before updateAuctionInfo so that configureCurrentBid uses this bid. Active
     * bidders only have their slide reset; spectators and pending or declined users get a
     * current-bid label with the amount formatted by bidding type.
     */
    public void onNewBid(RTBid rtbid) {
        final boolean percentage = mAuction.isPercentageBidding();
        final BigDecimal bidAmount = rtbid.getAmount(percentage);
        bidMessage = rtbid;
        updateAuctionInfo(rtbid.getState());
        showCurrentBidPopup(rtbid);
        if (!mIsSpectatorMode && !mIsRegistrationPendingOrDeclined) {
            slideToBidView.dismissSlide();
        } else {
            showInfoLabel(true,
                    String.format(liveSalesActivity.getString(R.string.bidding_room_current_bid), percentage ? PercentageUtils.getPercentageString(bidAmount) : getCurrencyString(bidAmount)));
        }
    }

    /**
     * Not gated by spectator mode, unlike onLotClosed. It disables the slider, puts the high bid
     * in the popup, shows the subject-to label with the pending-sale line and reloads the lot
     * lists.
     */
    public void subjectToTheLot(RTState rtState) {
        slideToBidView.setEnabled(false);
        slideToBidView.setActiveForeground(false);
        boolean percentage = mAuction.isPercentageBidding();
        final BigDecimal highbidForPos = rtState.getHighBid().getAmount(percentage);
        String bidValue = percentage ? PercentageUtils.getPercentageString(highbidForPos) : getCurrencyString(highbidForPos);
        messagePopupView.setText(String.format(liveSalesActivity.getString(R.string.you_subject_to_the_lot_popup), bidValue));
        showInfoLabel(true, BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.you_subject_to_the_lot)) + "\n" + liveSalesActivity.getString(R.string.lot_pending_sale));
        slideToBidView.invalidate();
        slideToBidView.dismissSlide();
        mLotsAdapter.reload();
    }

    /**
     * Spectators are skipped. It disables bidding, builds the sold or won message with the
     * pending-sale line for subject-to lots, clears the popup and reloads the lot lists.
     */
    public void onLotClosed(RTState rtState) {
        if (mIsSpectatorMode) return;
        cancelReEnableTimer();
        slideToBidView.setEnabled(false);
        slideToBidView.setActiveForeground(false);
        boolean percentage = mAuction.isPercentageBidding();
        // The amount is read with the auction's percentage flag, matching how it is formatted.
        BigDecimal highbidForPos = rtState.getHighBid().getAmount(percentage);
        RTBid [] bids = lotWrapper.getBids();
        // When the state's high bid is zero and the lot has bids, the loop leaves the amount of
        // the last bid in the array. For example, bids of 100, 150 and 200 give 200.
        if (highbidForPos.compareTo(BigDecimal.ZERO) == 0 && bids != null && bids.length > 0) {
            for (RTBid bid : bids) {
                highbidForPos = bid.getAmount(percentage);
            }
        }

        RTBid rtBid = rtState.getHighBid();
        // The user counts as winner only when the high bid has a non-empty user id equal to the
        // current user's id; a missing current user means no win.
        boolean userWon = rtBid != null &&
                liveSalesActivity.currentUser != null &&
                !TextUtils.isEmpty(rtBid.getUserId()) &&
                rtBid.getUserId().equals(liveSalesActivity.currentUser.getId());
        // Bidder's choice uses the plural won text for the winner and the choice-bidding sold text
        // for others. Otherwise the winner gets the single-lot won text and others the plain sold
        // text.
        boolean choiceBidding = mAuction.isBiddersChoiceEnabled();
        int separator = R.string.auction_room_history_sold_choice_bidding;
        if (choiceBidding) {
            if (userWon) {
                separator = R.string.you_won_the_lots;
            }
        } else {
            separator = userWon ? R.string.you_won_the_lot : R.string.auction_room_history_sold;
        }
        String expression = liveSalesActivity.getString(separator);
        StringBuilder lotSoldMsg = new StringBuilder(String.format(
                BrandingController.transformToHybridText(expression),
                percentage ? PercentageUtils.getPercentageString(highbidForPos) : getCurrencyString(highbidForPos)));
        if (lotWrapper.getLot().hasStatusSubjectTo()) {
            lotSoldMsg.append("\n").append(liveSalesActivity.getString(R.string.lot_pending_sale));
        }
        showInfoLabel(true, lotSoldMsg.toString());
        slideToBidView.invalidate();
        slideToBidView.dismissSlide();

        // Under the brand flag the popup is cleared with the paddle number, which needs a
        // registration (see getPaddleNumber).
        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            messagePopupView.clearText(getPaddleNumber());
        } else {
            messagePopupView.clearText();
        }

        mLotsAdapter.reload();
    }

    /**
     * Spectators are skipped. It clears the popup and shows the preparing-next text, plural for
     * bidder's choice auctions.
     */
    public void onLotNotOpened() {
        if (mIsSpectatorMode) return;
        cancelReEnableTimer();
        slideToBidView.setEnabled(false);
        slideToBidView.setActiveForeground(false);
        messagePopupView.setText("");
        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            messagePopupView.clearText(getPaddleNumber());
        } else {
            messagePopupView.clearText();
        }

        boolean choiceBidding = mAuction.isBiddersChoiceEnabled();
        int separator = R.string.bidding_room_preparing_next_lot;
        if (choiceBidding) {
            separator = R.string.bidding_room_preparing_next_lots;
        }
        String expression = liveSalesActivity.getString(separator);
        showInfoLabel(true, BrandingController.transformToHybridText(expression));

        slideToBidView.invalidate();
        slideToBidView.dismissSlide();
    }

    /**
     * Final and not gated by spectator mode. Unlike onLotNotOpened it leaves the slider and popup
     * untouched and only cancels the timer and shows the preparing text.
     */
    public final void onSelectionInProgress() {
        cancelReEnableTimer();
        boolean choiceBidding = mAuction.isBiddersChoiceEnabled();
        int separator = R.string.bidding_room_preparing_next_lot;
        if (choiceBidding) {
            separator = R.string.bidding_room_preparing_next_lots;
        }
        String expression = liveSalesActivity.getString(separator);
        showInfoLabel(true, BrandingController.transformToHybridText(expression));
    }

    /**
     * Disables the slider but keeps the active foreground. The subject-to message appears only
     * when the lot is both subject-to and subject to the highest bidder. mIsHighestBidder is not
     * changed here.
     */
    public void onUserBecomingHighestBidder() {
        slideToBidView.setEnabled(false);
        slideToBidView.setActiveForeground(true);
        if (lotWrapper.getLot().hasStatusSubjectTo() && lotWrapper.getLot().isSubjectToHighestBidder()) {
            showInfoLabel(true, BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.you_subject_to_the_lot)) + "\n" + liveSalesActivity.getString(R.string.lot_pending_sale));
        } else {
            showInfoLabel(true, liveSalesActivity.getString(R.string.bidding_room_highest_bidder));
        }

        slideToBidView.invalidate();
    }

    /**
     * Spectators are skipped. For a subject-to lot it shows the same sold or won message as
     * onLotClosed, always with the pending-sale line. Otherwise it shows the passed text.
     */
    public void onLotPassed() {
        if (mIsSpectatorMode) return;
        cancelReEnableTimer();
        slideToBidView.setEnabled(false);
        slideToBidView.setActiveForeground(false);
        if (lotWrapper.getLot().hasStatusSubjectTo()) {
            boolean percentage = mAuction.isPercentageBidding();
            // The high bid comes from the activity's current state, which must be non-null here,
            // rather than from a parameter.
            RTState rtState = liveSalesActivity.currentState;
            BigDecimal highbidForPos = rtState.getHighBid().getAmount(percentage);
            RTBid [] bids = lotWrapper.getBids();
            if (highbidForPos.compareTo(BigDecimal.ZERO) == 0 && bids != null && bids.length > 0) {
                for (RTBid bid : bids) {
                    highbidForPos = bid.getAmount(percentage);
                }
            }

            RTBid rtBid = rtState.getHighBid();
            boolean userWon = rtBid != null &&
                    liveSalesActivity.currentUser != null &&
                    !TextUtils.isEmpty(rtBid.getUserId()) &&
                    rtBid.getUserId().equals(liveSalesActivity.currentUser.getId());
            StringBuilder lotSoldMsg = new StringBuilder();
            boolean choiceBidding = mAuction.isBiddersChoiceEnabled();
            int separator = R.string.auction_room_history_sold_choice_bidding;
            if (choiceBidding) {
                if (userWon) {
                    separator = R.string.you_won_the_lots;
                }
            } else {
                separator = userWon ? R.string.you_won_the_lot : R.string.auction_room_history_sold;
            }
            String expression = liveSalesActivity.getString(separator);
            lotSoldMsg.append(String.format(
                            BrandingController.transformToHybridText(expression),
                            percentage ? PercentageUtils.getPercentageString(highbidForPos) : getCurrencyString(highbidForPos)));
            lotSoldMsg.append("\n").append(liveSalesActivity.getString(R.string.lot_pending_sale));
            showInfoLabel(true, lotSoldMsg.toString());
        } else {
            showInfoLabel(true, BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.bidding_room_lot_passed)));
        }
        slideToBidView.invalidate();
        slideToBidView.dismissSlide();
        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            messagePopupView.clearText(getPaddleNumber());
        } else {
            messagePopupView.clearText();
        }

        mLotsAdapter.reload();
    }

    /**
     * Not gated by spectator mode. The formatted amount is stored in highBidAmount before
     * setWonMessagePopupText reads it, then the won label is shown and the lot lists reload.
     */
    public void wonTheLot(RTState rtState) {
        cancelReEnableTimer();
        boolean percentage = mAuction.isPercentageBidding();
        final BigDecimal highBidAmount = rtState.getHighBid().getAmount(percentage);
        // This value is formatted by the auction's bidding type. It is used only by the single-lot
        // popup text.
        final String bidValue = percentage ? PercentageUtils.getPercentageString(highBidAmount) : getCurrencyString(highBidAmount);

        this.highBidAmount = percentage ? PercentageUtils.getPercentageString(highBidAmount) : getCurrencyString(highBidAmount);

        slideToBidView.setEnabled(false);
        slideToBidView.setActiveForeground(false);
        setWonMessagePopupText(bidValue);
        int resultMessageId = mAuction.isBiddersChoiceEnabled() ? R.string.you_won_the_lots : R.string.you_won_the_lot;
        StringBuilder lotSoldMsg = new StringBuilder();
        lotSoldMsg.append(String.format(BrandingController.transformToHybridText(liveSalesActivity.getString(resultMessageId)), percentage ? PercentageUtils.getPercentageString(highBidAmount) : getCurrencyString(highBidAmount)));
        showInfoLabel(true, lotSoldMsg.toString());
        slideToBidView.invalidate();
        slideToBidView.dismissSlide();
        mLotsAdapter.reload();
    }

    /**
     * The checks are repeated here because this can run after a delay, when the lot or
     * registration state may have changed. It clears the highest-bidder flag, hides the label and
     * enables a fresh slide.
     */
    public void reEnableBidding() {
        if (isBiddingDisabled()) return;
        mIsHighestBidder = false;
        showInfoLabel(false, null);
        slideToBidView.setEnabled(true);
        slideToBidView.dismissSlide();
    }

    /**
     * Cancels without nulling the field; Timer.cancel on an already cancelled timer does nothing.
     */
    private void cancelReEnableTimer() {
        if (reEnableTimer != null) {
            reEnableTimer.cancel();
        }
    }

    /**
     * TimerTask runs on the timer's own thread, so the re-enable is moved to the UI thread before
     * it touches views.
     */
    private void enableBidding() {
        liveSalesActivity.runOnUiThread(this::reEnableBidding);
    }

    /**
     * Shows the message now and replaces any pending timer, so only the latest call's re-enable
     * can fire. The task re-checks at fire time that the activity's state is still active, and
     * reEnableBidding checks the disable rules again on the UI thread.
     */
    public void reEnableBiddingWithDelay(String message, int delay) {
        if (isBiddingDisabled()) return;
        showInfoLabel(true, message);
        // disableBidding only cancels and nulls the timer; the slider itself is not disabled here.
        disableBidding();
        cancelReEnableTimer();
        reEnableTimer = new Timer();
        reEnableTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (liveSalesActivity != null &&
                                liveSalesActivity.currentState != null &&
                                liveSalesActivity.currentState.isActive()) {
                            enableBidding();
                        }
                    }
                },
                delay == 0 ? DELAY_1_SECONDS : DELAY_3_SECONDS
        );
    }

    public void dismissSlide() {
        slideToBidView.dismissSlide();
    }

    /**
     * Only touches the timer; the slider's enabled state is unchanged.
     */
    public void disableBidding() {
        if (reEnableTimer != null) {
            reEnableTimer.cancel();
            reEnableTimer = null;
        }
    }

    /**
     * The flag is set before the message, so later isBiddingDisabled checks keep the slider
     * hidden.
     */
    public void showRegistrationPending() {
        mIsRegistrationPendingOrDeclined = true;
        setLabelTextAndHideSlider(R.string.livesales_registration_pending);
    }

    public void showRegistrationDeclined() {
        mIsRegistrationPendingOrDeclined = true;
        setLabelTextAndHideSlider(R.string.livesales_registration_declined);
    }

    /**
     * The slider goes GONE at once; the reconnect overlay starts at alpha 0 and fades to 1 over
     * 600 ms to show the message.
     */
    private void setLabelTextAndHideSlider(@StringRes int messageId) {
        mLblInfo.setVisibility(View.VISIBLE);
        mLblInfo.setText(liveSalesActivity.getString(messageId));
        slideToBidView.setVisibility(View.GONE);
        mContainerReconnect.setVisibility(View.VISIBLE);
        slideToBidView.animate().setDuration(600).alpha(0).start();
        mContainerReconnect.setAlpha(0);
        mContainerReconnect.animate().setDuration(600).alpha(1).start();
    }

    /**
     * Leaves spectator mode when the user controller reports the user for this auction
     */
    public void checkSpectatorMode() {
        // Only clears the flag when a registration exists; showSpectatorModeInfo is what sets it.
        if (this.liveSalesActivity.getUserController().hasRegistration(mAuction.getId())) {
            mIsSpectatorMode = false;
        }
    }

    /**
     * The flag is set even when the paddle views are missing; the rest of the UI changes only when
     * both the paddle label and its underline exist.
     */
    public void showSpectatorModeInfo() {
        mIsSpectatorMode = true;
        View underline = liveSalesActivity.findViewById(R.id.underlinePaddle);

        if (paddleTextView != null && underline != null) {
            paddleTextView.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);

            paddleTextView.setText(liveSalesActivity.getString(R.string.livesales_watch_only));
            imgSpectator.setVisibility(View.VISIBLE);
            slideToBidView.setVisibility(View.GONE);
            mContainerReconnect.setVisibility(View.VISIBLE);

            // Under the brand flag both buttons are left as they are; otherwise a logged-in user
            // sees register and a logged-out user sees login.
            if (!DefaultBuildRules.getInstance().isPhillipsBrand()) {
                if (userLoggedIn) {
                    loginToBidButton.setVisibility(View.GONE);
                    mRegisterToBidButton.setVisibility(View.VISIBLE);
                } else {
                    loginToBidButton.setVisibility(View.VISIBLE);
                    mRegisterToBidButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the current bid floating popup
     */
    public void hideCurrentBidPopup() {
        messagePopupView.setVisibility(View.GONE);
    }

    /**
     * Shows a warning message on the current bid floating popup
     *
     * @param message warning message
     */
    public void showWarning(String message) {
        messagePopupView.showWarning(message);
    }

    /**
     * Shows an error message on the current bid floating popup
     *
     * @param message error message
     */
    public void showError(String message) {
        messagePopupView.showError(message);
    }

    /**
     * Shows a neutral message on the current bid floating popup
     *
     * @param message neutral message
     */
    public void showNeutral(String message) {
        messagePopupView.showNeutral(message);
    }

    /**
     * Shows a message on the current bid floating popup
     *
     * @param message floating popup message
     */
    public void showMessage(String message) {
        messagePopupView.showMessage(message);
    }

    public void showMessagePopupView() {
        messagePopupView.setVisibility(View.VISIBLE);
    }

    public abstract void setMenuItemVisibility(Menu menu);

    /**
     * Only spectators see anything: the given amount goes to the info label, formatted by bidding
     * type.
     */
    public void setHighestBid(BigDecimal openingBid) {
        final boolean percentage = mAuction.isPercentageBidding();
        if (mIsSpectatorMode) {
            showInfoLabel(true, String.format(liveSalesActivity.getString(R.string.bidding_room_current_bid), percentage ? PercentageUtils.getPercentageString(openingBid) : getCurrencyString(openingBid)));
        }
    }

    /**
     * Spectators get the amount on the info label. Bidders get the popup with lot identity and
     * amount, blank when the lot has no number, and the footer is refreshed from the activity's
     * current state.
     */
    public void setOpeningBid(BigDecimal openingBid) {
        final String popupOpeningBid = BrandingController
                .transformToHybridText((liveSalesActivity.getString(R.string.auction_room_history_opening_bid)));
        final String label = liveSalesActivity.getString(R.string.bidding_room_current_bid);
        String openingBidAmount;
        if (mAuction.isPercentageBidding()) {
            openingBidAmount = PercentageUtils.getPercentageString(openingBid);
        } else {
            openingBidAmount = getCurrencyString(openingBid);
        }
        if (mIsSpectatorMode) {
            showInfoLabel(true, String.format(label, openingBidAmount));
        } else {
            if (lotWrapper.getLot().getLotNumber() == null) {
                messagePopupView.setText("");
            } else {
                messagePopupView.setText(String.format(popupOpeningBid, lotWrapper.getLot().getLotIdentity(), openingBidAmount));
            }
            updateAuctionInfo(liveSalesActivity.currentState);
        }
    }

    /**
     * A zero asking price at any scale gives the bidding-reset message; otherwise the price is
     * formatted by bidding type. For example, 500 in a currency auction gives the asking-price
     * text with 500 in the auction's currency. Spectators see it on the info label and bidders in
     * the popup.
     */
    public void setAskingPricePopupMessage(BigDecimal askingPrice) {
        final String popupCurrentBid = liveSalesActivity.getString(R.string.auction_room_history_asking_price_starts_at);
        final boolean percentage = mAuction.isPercentageBidding();
        BigDecimal askingPrice2Show = askingPrice;
        String askingPriceText = null;
        String message;
        if (askingPrice2Show.compareTo(BigDecimal.ZERO) == 0) {
            askingPriceText = "-";
        } else {
            askingPriceText = percentage ? PercentageUtils.getPercentageString(askingPrice2Show) : getCurrencyString(askingPrice2Show);
        }

        if (askingPrice2Show.compareTo(BigDecimal.ZERO) == 0) {
            message = BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.bidding_has_been_reset_for_this_lot));
        } else {
            message = String.format(popupCurrentBid, askingPriceText);
        }
        if (mIsSpectatorMode) {
            showInfoLabel(true, message);
        } else {
            messagePopupView.setText(message);
        }
    }

    /**
     * Shows a message of the given type on the current bid floating popup
     *
     * @param message floating popup message
     * @param type    message type
     */
    public void showMessage(String message, int type) {
        messagePopupView.showMessage(message, type);
    }

    /**
     * Shows a warning message on the current bid floating popup
     *
     * @param message floating popup message
     */
    public void showWarning(String message, long duration, String label, boolean isAutomaticBid) {
        messagePopupView.showWarning(message, duration, label, isAutomaticBid);
    }

    /**
     * Show the current bid on a floating popup
     *
     * @param highBid high bid object
     */
    public void showCurrentBidPopup(RTBid highBid) {
        // A group lot is labelled with its lot count and a single lot with its identity; that
        // label fills the first slot of the current-bid text.
        String lot = "";
        if (lotWrapper.isGroup()) {
            lot = String.format(
                    BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.fragment_groupdetails_lots, "" + lotWrapper.getLotCount())));
        } else {
            lot = String.format(BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.bidding_room_lot)), lotWrapper.getLot().getLotIdentity());
        }
        String message = null;
        // Percentage auctions always show the popup, even for a zero bid; only currency auctions
        // switch to the asking-price path on zero.
        if (mAuction.isPercentageBidding()) {
            String formattedBid = PercentageUtils.getPercentageString(highBid.getAmount(true));
            message = String.format(liveSalesActivity.getString(R.string.bidding_room_popup_current_bid), lot, formattedBid);
        } else {
            // compareTo ignores scale, so any zero amount takes this asking-price path. In that
            // case the popup's visibility is left as it was.
            if (highBid.getAmount(false).compareTo(BigDecimal.ZERO) == 0) {
                // With no state attached to the bid, nothing is shown and the popup is left as it
                // was.
                if (highBid.getState() != null) {
                    setAskingPricePopupMessage(highBid.getState().getAskingPrice(mAuction.isPercentageBidding()));
                }
                return;
            }
            String formattedBid = getCurrencyString(highBid.getAmount(false));
            message = String.format(liveSalesActivity.getString(R.string.bidding_room_popup_current_bid), lot, formattedBid);
        }
        // The popup is made visible here because showLotDetails and hideCurrentBidPopup may have
        // hidden it.
        messagePopupView.setVisibility(View.VISIBLE);
        messagePopupView.setText(message);
    }

    /**
     * The first press closes any item review and opens the lot lists with the slider hidden; a
     * press while the lists are showing scrolls the lots pager back to item 1 with animation.
     */
    public void onAllLotsButtonClicked() {
        if (mIsItemReviewVisible) {
            removeLotDetails();
        }

        if (!mIsAllLotsVisible) {
            mIsAllLotsVisible = true;
            setupTabs();
            setContainerSliderVisibility(false);
        } else {
            mLotsViewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Only opens the lists; unlike onAllLotsButtonClicked it neither closes an item review nor
     * changes the slider and footer.
     */
    public void onWatchedLotsButtonClicked() {
        if (!mIsAllLotsVisible) {
            mIsAllLotsVisible = true;
            setupTabs();
        }
    }

    public abstract void setupTabs();

    /**
     * Both overloads wrap the amount text and the auction's currency code in a CurrencyValue; the
     * BigDecimal one converts with String.valueOf first.
     */
    private String getCurrencyString(String number) {
        CurrencyValue currencyValue = new CurrencyValue(number, mAuction.getCurrencyCode());
        return CurrencyUtils.getValidatedSimpleCurrencyString(liveSalesActivity.getBaseContext(), currencyValue);
    }

    public String getCurrencyString(BigDecimal number) {
        CurrencyValue currencyValue = new CurrencyValue(String.valueOf(number), mAuction.getCurrencyCode());
        return CurrencyUtils.getValidatedSimpleCurrencyString(liveSalesActivity.getBaseContext(), currencyValue);
    }

    // region Handling bottom bar
    public CustomBottomNavigationBar mCustomBottomNavigationBar;

    /**
     * Slider and footer are mutually exclusive: a visible slider means a hidden footer and the
     * reverse.
     */
    public void setContainerSliderVisibility(boolean visible) {
        mContainerSlider.setVisibility(visible ? View.VISIBLE : View.GONE);
        mAuctionInfoFooterView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setBottomNavigationBarVisible(boolean visible) {
        if (mCustomBottomNavigationBar != null) {
            mCustomBottomNavigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Positions 0 and 1 first undo a list opened from 2 or 3 through onBackPressed, then hide the
     * tabs and switch the room page. Position 2 opens the lists without tabs and 3 with tabs. For
     * example, going from 3 to 0 closes the all-lots view and then shows room page 0.
     */
    @Override
    public void onBottomNavigationItemClick(int position, int itemIndex) {
        switch (position) {
            case 0: {
                if (mLastSelectedPosition == 2 || mLastSelectedPosition == 3) {
                    onBackPressed();
                }
                slidingTabLayout.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
            }
            case 1: {
                if (mLastSelectedPosition == 2 || mLastSelectedPosition == 3) {
                    onBackPressed();
                }
                slidingTabLayout.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            }
            case 2: {
                slidingTabLayout.setVisibility(View.GONE);
                onWatchedLotsButtonClicked();
                break;
            }
            case 3: {
                slidingTabLayout.setVisibility(View.VISIBLE);
                onAllLotsButtonClicked();
                break;
            }
            default:
                break;
        }
        // Recorded after the switch so that the next click sees where it came from.
        mLastSelectedPosition = position;
        if (position != 3) {
            mBackButtonPosition = position;
        }
    }

    /**
     * Returns true when it handled the press. Closing an item review over the lists keeps the
     * slider hidden; closing one over the room brings back the slider and bar; an open list closes
     * with setupTabs. Otherwise it restores the slider and bar and returns false so the activity
     * handles back.
     */
    public boolean onBackPressed() {
        if (mIsItemReviewVisible && mIsAllLotsVisible) {
            removeLotDetails();
            setContainerSliderVisibility(false);
            return true;
        } else if (mIsItemReviewVisible && !mIsAllLotsVisible) {
            removeLotDetails();
            setContainerSliderVisibility(true);
            setBottomNavigationBarVisible(true);
            return true;
        } else if (mIsAllLotsVisible) {
            mIsAllLotsVisible = false;
            setupTabs();
            setContainerSliderVisibility(true);
            setBottomNavigationBarVisible(true);
            return true;
        }
        setContainerSliderVisibility(true);
        setBottomNavigationBarVisible(true);
        return false;
    }
    // endregion Handling bottom bar

    // region increment buttons

    public void setIncrement(String increment) {
        // mLblIncrement is not assigned in this class, so the text appears only if something else
        // sets it; otherwise this does nothing.
        if (mLblIncrement != null) {
            mLblIncrement.setText(String.format(liveSalesActivity.getString(R.string.bidding_room_increment_by), getCurrencyString(increment)));
        }
    }

    /**
     * The button uses clickability and 0.6 alpha rather than setEnabled to show that it is off.
     */
    public void setOffIncrementButtonEnabled(boolean enabled) {
        mHalfIncrementButton.setClickable(enabled);
        mHalfIncrementButton.setAlpha(enabled ? 1 : 0.6f);
    }

    /**
     * In HALF state the button shows the set-full-increment text, and in FULL state the
     * set-half-increment text, so it always offers the other mode.
     */
    public void setHalfIncrement() {
        mHalfIncrementButton.setText(R.string.bidding_room_set_full_increment);
        setOffIncrementButtonEnabled(true);
        mIncrementState = IncrementState.HALF;
    }

    public void setFullIncrement() {
        mHalfIncrementButton.setText(R.string.bidding_room_set_half_increment);
        setOffIncrementButtonEnabled(true);
        mIncrementState = IncrementState.FULL;
    }

    /**
     * The button turns non-clickable and dimmed, and onUserAskingPriceUpdate then uses the
     * non-HALF slider text.
     */
    public void incrementUnavailable() {
        mHalfIncrementButton.setText(R.string.bidding_room_half_increment_unavailable);
        setOffIncrementButtonEnabled(false);
        mIncrementState = IncrementState.UNAVAILABLE;
    }

    public void showHalfIncrementButton(boolean show) {
        mHalfIncrementButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // endregion increment buttons

    // region brand automation

    public BrandingController brandingController;

    public void setIsHighestBidder(boolean isHighestBidder) {
        mIsHighestBidder = isHighestBidder;
    }

    public void setSelectedLotCount(int selectedLotCount) {
        this.selectedLotCount = selectedLotCount;
    }

    public final void setUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
    }

    /**
     * For a group, every lot in the group gets the same status; otherwise only the single lot
     * does.
     */
    public void setLotStatus(String lotStatus) {
        if (lotWrapper.isGroup()) {
            for (int i = 0; i < lotWrapper.getLots().size(); i++) {
                lotWrapper.getLots().get(i).setStatus(lotStatus);
            }
        } else {
            lotWrapper.getLot().setStatus(lotStatus);
        }
    }

    /**
     * Needs mAdapter and its video fragment to exist; there is no null check.
     */
    public void updateLotDetailsEntry(AuctionLotDetailEntry lotDetailsEntry) {
        mAdapter.videoFragment.updateAuctionLotDetailEntry(lotDetailsEntry);
    }

    /**
     * Every call, showing or hiding, schedules a PaddleHider three seconds later.
     */
    public void showProgressContainer(boolean show) {
        if (progressContainer != null) {
            progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        hidePaddleDetails();
    }

    /**
     * Toggles playback: hidden video is started and tracked as StartVideo; visible video is
     * tracked as StopVideo and then hidden.
     */
    public void showVideo(VideoMetaData videoMetaData) {
        VideoItemReviewContainerFragment videoFragment = mAdapter.videoFragment;
        if (!videoFragment.isVideoVisible()) {
            videoFragment.showVideo(videoMetaData);
            AnalyticsUtils
                    .getInstance()
                    .trackEvent("UI",
                            "LiveRoom",
                            "StartVideo",
                            null);
        } else {
            AnalyticsUtils
                    .getInstance()
                    .trackEvent("UI",
                            "LiveRoom",
                            "StopVideo",
                            null);
            videoFragment.hideVideo();
        }
    }

    private void hidePaddleDetails() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread.
        Handler handler = new Handler();
        Runnable r = new PaddleHider(this);
        handler.postDelayed(r, PADDLE_INFO_DETAILS_TIMEOUT);
    }

    /**
     * The numbered popup needs a stored amount, a selected count above zero and bidder's choice;
     * for example, a count of 3 fills the count and amount slots. Otherwise the single-lot popup
     * gets the lot identity and the given amount.
     */
    private void setWonMessagePopupText(String formattedBid) {
        if (highBidAmount != null && selectedLotCount > 0 && mAuction.isBiddersChoiceEnabled()) {
            String text = String.format(liveSalesActivity.getString(R.string.you_won_the_lot_with_number_popup), selectedLotCount, highBidAmount);
            text = BrandingController.transformToHybridText(text);
            messagePopupView.setText(text);
        } else {
            final String popUpText = BrandingController.transformToHybridText(liveSalesActivity.getString(R.string.you_won_the_lot_popup));
            messagePopupView.setText(String.format(popUpText, lotWrapper.getLot().getLotIdentity(), formattedBid));
        }
    }

    // endregion brand automation

    /**
     * Shows the info label and schedules it to be hidden after the given delay (at least two seconds)
     */
    public void showInfoLabel(String msg, long delay) {
        // The Handler is created on the calling thread, so the hider posted from the timer thread
        // runs on that thread.
        final Handler handler = new Handler();
        final Runnable hider = new InfoLabelHider(this);
        // Delays under two seconds are raised to 2000 ms; for example, 500 becomes 2000 and 5000
        // stays 5000.
        long hideDelay = delay < 2000L ? 2000L : delay;
        // Each call creates its own Timer, and earlier scheduled hiders stay scheduled.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(hider);
            }
        }, hideDelay);
        // The label is shown after the hide is scheduled; the show path below is the same as
        // calling showInfoLabel(true, msg) directly.
        showInfoLabel(true, msg);
    }

    public void showInfoLabel(boolean show, String msg) {

        // Spectators, when the brand flag is off, get the message in the popup layout instead of
        // the label.
        if (show && mIsSpectatorMode && !DefaultBuildRules.getInstance().isPhillipsBrand()) {
            messagePopupViewContainer = liveSalesActivity.findViewById(R.id.messagePopupViewLayout);
            messagePopupViewContainer.setVisibility(View.VISIBLE);
            showMessage(msg);

        } else {
            // Any running fade is cleared before new animations start, so a show and a hide in
            // quick succession do not mix.
            slideToBidView.clearAnimation();
            mContainerReconnect.clearAnimation();
            if (show) {
                // A null message hides the label but still swaps the slider for the overlay, as
                // onConnectionError does to show only the reconnect button.
                mLblInfo.setVisibility(msg == null ? View.GONE : View.VISIBLE);
                setInfoText(msg);
                slideToBidView.setVisibility(View.GONE);
                mContainerReconnect.setVisibility(View.VISIBLE);
                slideToBidView.animate().setDuration(600).alpha(0).start();
                mContainerReconnect.setAlpha(0);
                mContainerReconnect.animate().setDuration(600).alpha(1).start();
            } else {
                // Hiding clears the label text and brings the slider back with a 600 ms fade in
                // from alpha 0.
                mLblInfo.setVisibility(View.GONE);
                mLblInfo.setText("");
                // In bidder's choice with a zero asking price the slider stays INVISIBLE, keeping
                // its space, as onUserAskingPriceUpdate does. This reads the activity's current
                // state, which must then be non-null.
                if (mAuction.isBiddersChoiceEnabled() && liveSalesActivity.currentState.getAskingPrice(mAuction.isPercentageBidding()).compareTo(BigDecimal.ZERO) == 0) {
                    slideToBidView.setVisibility(View.INVISIBLE);
                } else {
                    slideToBidView.setVisibility(View.VISIBLE);
                }
                mContainerReconnect.setVisibility(View.GONE);
                mContainerReconnect.animate().setDuration(600).alpha(0).start();
                slideToBidView.setAlpha(0);
                slideToBidView.animate().setDuration(600).alpha(1).start();
            }
        }
    }

    /**
     * A null message clears the label. The text from the first newline to the end gets a normal
     * style and 0.9 relative size; for example, "You won\nPending sale" is styled from index 7 to
     * 20.
     */
    private void setInfoText(String message) {
        if (message == null) {
            mLblInfo.setText("");
            return;
        }


        SpannableString spanString = new SpannableString(message);

        if (message.contains("\n")) {
            int indexBegin = message.indexOf("\n");
            int indexEnd = message.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
            spanString.setSpan(boldSpan, indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(0.9f), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mLblInfo.setText(spanString);
    }

    /**
     * Hides the label and enables the slider without checking isBiddingDisabled.
     */
    public void showBidCancelled() {
        showInfoLabel(false, null);
        slideToBidView.setEnabled(true);
    }

    //region: You Won / Subject to / asking price messages

    public void onUserAskingPriceUpdate(BigDecimal amount, BigDecimal percentage) {
        // The slider is enabled only for a bidder who is not highest, not a spectator, not pending
        // or declined, on a lot open for bidding, and with no absentee bid pending.
        if (!mIsHighestBidder && !mIsSpectatorMode && !mIsRegistrationPendingOrDeclined && lotWrapper.getLot().isBiddingOpen() && !liveSalesActivity.absenteeBidPending) {
            showInfoLabel(false, null);
            slideToBidView.dismissSlide();
            slideToBidView.setEnabled(true);
        }

        final String askingPriceAmount = getCurrencyString(amount);
        // An empty formatted amount skips the background text but not the foreground text set at
        // the end.
        if (!TextUtils.isEmpty(askingPriceAmount)) {
            final String sAmount = String.valueOf(amount);
            // When the premium value returned for the amount text is the same text, the plain
            // slide text is used; otherwise the half-increment or premium branches apply.
            final String sPremiumAmount = mAuction.getPremiumBidValueFromPrice(sAmount);

            if (sAmount.equals(sPremiumAmount)) {
                String slideText = String.format(liveSalesActivity.getString(R.string.bidding_room_slide_to_bid), getPriceString(askingPriceAmount, percentage));
                // Background text is set on this branch only when a percentage is given.
                if (percentage != null) {
                    String extraText = null;
                    // Under this brand flag, percentage auctions show the currency amount in
                    // parentheses; under other flags, a times-the-money lot shows that label.
                    if(DefaultBuildRules.getInstance().isStacksBrand()){
                        if(mAuction.isPercentageBidding()) {
                            extraText = String.format("(%s)", askingPriceAmount);
                        }
                    } else {
                        if (lotWrapper.isTimesTheMoney()) {
                            extraText = liveSalesActivity.getString(R.string.times_the_money);
                        }
                    }
                    slideToBidView.setBackgroundText(slideText, extraText, mAuction.isPercentageBidding());
                }
                // nothing to bid on yet in a bidder's choice auction
                if (mAuction.isBiddersChoiceEnabled() && amount.compareTo(BigDecimal.ZERO) == 0) {
                    // A bidder's choice auction with a zero amount keeps the slider INVISIBLE, as
                    // the hide path of showInfoLabel does.
                    slideToBidView.setVisibility(View.INVISIBLE);
                }
            } else if (mIncrementState == IncrementState.HALF) {
                // Half-increment mode replaces any premium or times-the-money extra text with the
                // half-increment label.
                slideToBidView.setBackgroundText(
                        String.format(liveSalesActivity.getString(R.string.bidding_room_slide_to_bid), getPriceString(askingPriceAmount, percentage)),
                        liveSalesActivity.getString(R.string.bidding_room_half_increment), mAuction.isPercentageBidding());
            } else {
                String extraText = null;
                String slideText = String.format(liveSalesActivity
                        .getString(R.string.bidding_room_slide_to_bid), getPriceString(askingPriceAmount, percentage));
                // The buyer's-premium extra needs build support, a lot with an auction and a
                // default premium map, and appears only for currency auctions; otherwise a
                // times-the-money lot shows that label.
                if(DefaultBuildRules.getInstance().hasBuyersPremiumSupport() && lotWrapper.getLot() != null && lotWrapper.getLot().getAuction() != null && lotWrapper.getLot().getAuction().getDefaultBuyersPremiumAsMap() != null){
                    if (!mAuction.isPercentageBidding()) {
                        extraText = String.format(liveSalesActivity.getString(R.string.bidding_room_slider_incl_bp), getCurrencyString(sPremiumAmount));
                    }
                } else {
                    if (lotWrapper.isTimesTheMoney()) {
                        extraText = liveSalesActivity.getString(R.string.times_the_money);
                    }
                }
                slideToBidView.setBackgroundText(slideText, extraText, mAuction.isPercentageBidding());
            }
        }
        // The foreground text is set on every call, even when the formatted amount was empty.
        slideToBidView.setForegroundText(String.format(liveSalesActivity.getString(R.string.live_auction_slide_bid), getPriceString(askingPriceAmount, percentage)));
        slideToBidView.invalidate();
    }

    private String getPriceString(String currencyAmount, BigDecimal percentage) {
        // Uses equals, which is scale-sensitive, so only an exact zero returns the currency text;
        // for example, 0 gives the currency string, while 0.0 or 12.5 gives the percentage string
        // of that value.
        if (BigDecimal.ZERO.equals(percentage)) {
            return currencyAmount;
        }

        return PercentageUtils.getPercentageString(String.valueOf(percentage), 1);
    }
    //endregion: You Won / Subject to / asking price messages
}

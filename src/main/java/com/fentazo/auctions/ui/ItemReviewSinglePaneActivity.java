/*
 * Shows one auction lot's review screen, either as a swipeable pager over a list of lots or as a
 * single fragment in the fragment container, and keeps the action-bar subtitle and time-left view
 * in step with the lot's auction timing. onCreate picks the display mode from intent extras.
 * onLotDetailResponse stores the loaded lot detail and starts a CountDownTimer through
 * startCountdown; onStart restarts that timer and onStop cancels it. While started, a prioritized
 * receiver refreshes the shown lot on outbid pushes that match lotId. A live-now badge joins the
 * auction room, and the join response and error events lead to live sales, registration or a login
 * prompt.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auction.ui.ConditionReportRequestFragment;
import app.auction.ui.LotSubpageFragment;
import app.callbacks.LoginDialogClickListener;
import app.lot_group.details.LotGroupDetailsFragment;
import app.auction.lots.LotItemReviewPagerAdapter;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityItemReviewBinding;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.ui.widget.SingleFragmentViewPager;
import com.fentazo.auctions.ui.widget.TimeLeftView;
import com.fentazo.auctions.ui.widget.scrollimageswitcher.GlideImageProvider;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.google.android.youtube.player.YouTubePlayer;

import java.util.List;

public class ItemReviewSinglePaneActivity extends ItemReviewBaseActivity {

    /**
     * Only read in onBackPressed, where a fullscreen player is taken out of fullscreen before the
     * activity handles back.
     */
    public YouTubePlayer youTubePlayer;
    public boolean isFullscreen;
    /**
     * Set only in swipeable mode in onCreate; stays null when the single-fragment container is
     * used.
     */
    public SingleFragmentViewPager lotItemsPager;
    public static final int defaultIntValue = 0;
    public TimeLeftView timeLeftView;
    public CountDownTimer countDownTimer;
    /**
     * Id matched by outbidReceiver; set only by createLotFragment for the lot-entry and URL cases,
     * so a screen opened from an auction summary ignores outbid pushes.
     */
    public String lotId;
    public AuctionLotSummaryEntry lotSummaryEntry;
    public AuctionSummaryEntry auctionSummaryEntry;
    /**
     * Null until onLotDetailResponse receives a lot with an auction; startCountdown dereferences
     * it, so it must only be called once this is set.
     */
    public AuctionLotDetailEntry lotDetailEntry;
    public LotItemReviewPagerAdapter lotItemsAdapter;
    /**
     * Tracks a sub-page shown in the container (group details, or the review fragment put back on
     * back press) so onBackPressed knows whether to unwind it; null at start.
     */
    public Fragment currentFragment;

    /**
     * Acts only on outbid events whose affected row id equals lotId, ignoring case. When a review
     * fragment exists it refreshes it and aborts the ordered broadcast so lower-priority receivers
     * never see it; otherwise the broadcast continues untouched.
     */
    public BroadcastReceiver outbidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushNotification push = intent.getParcelableExtra(PushNotification.ARG_NOTIFICATION);
            // The event type is trimmed first, so surrounding whitespace in the push does not stop
            // a match.
            if (push.getEventType().trim().compareToIgnoreCase(PushNotification.MSG_OUTBID_NOTIFICATION) == 0) {

                if (lotId != null && lotId.compareToIgnoreCase(push.getAffectedRowId()) == 0) {

                    LotItemReviewFragment fragment = getLotItemReviewFragment();
                    if (fragment != null) {
                        fragment.refresh();
                        abortBroadcast();
                        return;
                    }
                }
            }
        }
    };

    /**
     * Chooses the fragment by precedence: the auction summary wins, then the lot entry, then a URL
     * from the intent extras. If none of the three is present it throws, which ends onCreate in
     * the single-fragment path.
     */
    public Fragment createLotFragment(AuctionSummaryEntry auctionSummaryEntry, AuctionLotSummaryEntry lotEntry) {
        LotItemReviewFragment fragment;
        final Bundle args = getIntent().getExtras();

        if (auctionSummaryEntry != null) {
            fragment = LotItemReviewFragment.forAuctionSummary(auctionSummaryEntry);
        } else if (lotEntry != null) {
            lotId = lotEntry.getId();
            // IS_PAST defaults to false when the extra is absent.
            fragment = LotItemReviewFragment.forLotSummaryPast(lotEntry, args.getBoolean(LotItemReviewFragment.IS_PAST, false));
        } else {
            final String url = args.getString(LotItemReviewFragment.URL);
            if (url != null) {
                lotId = args.getString(LotItemReviewFragment.LOT_ITEM_ID);
                // getInt returns 0 when the extra is missing; the id is used only to cancel a
                // notification.
                final int notId = args.getInt("notificationID");
                fragment = LotItemReviewFragment.forUrl(url);
                final NotificationManager notMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the notification posted under the lot id tag and this id, so the
                // notification that opened this screen is dismissed.
                notMgr.cancel(lotId, notId);

            } else {
                throw new IllegalArgumentException
                        ("ItemReviewBaseActivity must be launched with an ARG_LOT_ITEM OR ARG_URL supplied");
            }
        }
        return fragment;
    }

    /**
     * Requires lotDetailEntry to be set. The time-left view shows only for a premium layout with a
     * started auction, and non-premium builds write the remaining time into the subtitle instead.
     */
    public void startCountdown(long millisecondsLeft) {
        timeLeftView = (TimeLeftView) findViewById(R.id.timeLeftView);
        timeLeftView.setVisibility(lotDetailEntry.getAuction().isStarted() && isPremium() ? View.VISIBLE : View.GONE);

        if (isPremium()) {
            getSupportActionBar().setSubtitle(null);
        }

        if (!lotDetailEntry.isAuctionClosed()) {
            timeLeftView.setTime(millisecondsLeft, lotDetailEntry.getAuction().isOngoing());
        }

        // Cancels any running timer first so two timers never tick against the same view and
        // subtitle.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks once per second; for 65000 ms left, onTick runs about every 1000 ms and onFinish
        // fires after roughly 65 s.
        countDownTimer = new CountDownTimer(millisecondsLeft, 1000) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // While the auction is started or ongoing, premium builds update the view and
                // non-Bonhams builds update the subtitle; Bonhams non-premium shows nothing.
                if (lotDetailEntry.getAuction().isStarted() || lotDetailEntry.getAuction().isOngoing()) {
                    if (isPremium()) {
                        timeLeftView.setTime(millisUntilFinished, lotDetailEntry.getAuction().isOngoing());
                    } else {
                        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
                            //NOP
                        } else {
                            getSupportActionBar().setSubtitle(
                                    getString(lotDetailEntry.getAuction().isOngoing() ?
                                                    R.string.auction_closes_in : R.string.auction_time_left,
                                            DateUtils.convertDateToTimeLeftString(millisUntilFinished, lotDetailEntry.getAuction().isOngoing())));
                        }
                    }
                } else { //should show NOT active
                    // The auction is neither started nor ongoing, so the countdown is hidden, and
                    // Phillips builds also mark the lot closed in the subtitle and in the
                    // fragment.
                    timeLeftView.setVisibility(View.GONE);
                    if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
                        String closedText = getString(R.string.auction_closed);
                        getSupportActionBar().setSubtitle(closedText);
                        LotItemReviewFragment lotFrag = getLotItemReviewFragment();
                        if (lotFrag != null) {
                            lotFrag.showError(closedText);
                        }
                    } else {
                        getSupportActionBar().setSubtitle(null);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isPremium()) {
                    timeLeftView.setVisibility(View.GONE);
                } else {
                    getSupportActionBar().setSubtitle(null);
                }

                // Phillips only: an ongoing auction clears the subtitle and passes empty text to
                // showError, while a finished one shows the closed state in both places.
                if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
                    LotItemReviewFragment lotFrag = getLotItemReviewFragment();
                    if (lotDetailEntry.getAuction().isOngoing()) {
                        getSupportActionBar().setSubtitle(null);
                        if (lotFrag != null) {
                            lotFrag.showError("");
                        }
                    } else {
                        getSupportActionBar().setSubtitle(getString(R.string.auction_closed));
                        if (lotFrag != null) {
                            lotFrag.showError(BrandingController.transformToHybridText(getString(R.string.lot_closed)));
                        }
                    }

                }
            }
        };

        // The timer is built even for zero or negative input but only started when time is left;
        // otherwise the countdown display is cleared at once.
        if (millisecondsLeft > 0) {
            countDownTimer.start();
        } else {
            if (timeLeftView != null) {
                timeLeftView.setVisibility(View.GONE);
            }
            if (!isPremium()) {
                getSupportActionBar().setSubtitle(null);
            }
        }
    }

    /**
     * Passing true hides the badge layout and shows its progress bar, and false does the reverse;
     * onClick passes true while a room join is pending, and both join events pass false.
     */
    public final void setLiveNowBadgeVisible(boolean visible) {
        findViewById(R.id.layoutLiveNowBadge).setVisibility(visible ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBarLiveNowBadge).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean useDataBinding(final ViewGroup rootLayout) {
        // Inflates the layout straight into rootLayout (attach true) and binds the branding color
        // manager; returning true tells the caller data binding handled the inflation.
        final ActivityItemReviewBinding binding = (ActivityItemReviewBinding) androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_item_review, rootLayout, true);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        return true;
    }


    @Override
    public boolean createOptionsMenu(final Menu menu) {
        final boolean useWhiteTheme = BaseApplication.getAppInstance().getBrandingController().getColorManager().isUsingWhiteTheme();
        final int menuId;

        if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
            if (useWhiteTheme) {
                menuId = R.menu.item_details_premium_menu_dark;
            } else {
                menuId = R.menu.item_details_menu;
            }
        } else {
            if (useWhiteTheme) {
                menuId = R.menu.item_details_menu_dark;
            } else {
                menuId = R.menu.item_details_menu;
            }
        }

        getMenuInflater().inflate(menuId, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled here; it goes through onBackPressed so up also
        // unwinds sub-pages and fullscreen video.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void showMenuDrawerIndicator() {
        /**
         * prevent MenuDrawer indicator arrows from showing
         */
    }

    @Override
    public int getContentView() {
        return R.layout.activity_item_review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate because Android requires window features to be requested
        // before content is added to the window.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setMenuDrawerEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs only on first creation. On recreation the fragment manager restores fragments,
        // while auctionSummaryEntry and lotSummaryEntry stay null, so the live badge block below
        // is skipped.
        if (savedInstanceState == null) {
            final Bundle args = getIntent().getExtras();
            if (args != null) {
                auctionSummaryEntry = args.getParcelable(LotItemReviewFragment.AUCTION_SUMMARY_ENTRY);
                lotSummaryEntry = args.getParcelable(LotItemReviewFragment.LOT_ITEM);
                final List<AuctionLotSummaryEntry> lotItems = args.getParcelableArrayList(LotItemReviewFragment.LOT_ITEMS_LIST);
                final int selectedPagePosition = args.getInt(LotItemReviewFragment.LOT_ITEM_POSITION);
                final FrameLayout fragmentsContainer = (FrameLayout) findViewById(R.id.fragment);

                // Swipe mode needs the feature flag, a non-empty list and an index inside it; a
                // list of 3 with position 3 fails the check and falls back to the single fragment.
                if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable() && lotItems != null && lotItems.size() > 0 && selectedPagePosition > -1 && selectedPagePosition < lotItems.size()) {
                    lotItemsPager = (SingleFragmentViewPager) findViewById(R.id.lotItemsViewPager);
                    lotItemsAdapter = new LotItemReviewPagerAdapter(getSupportFragmentManager(), this, lotItems);
                    lotItemsPager.setOffscreenPageLimit(0);
                    lotItemsPager.setAdapter(lotItemsAdapter);
                    lotItemsPager.setCurrentItem(selectedPagePosition);
                    lotItemsPager.setVisibility(View.VISIBLE);
                    fragmentsContainer.setVisibility(View.GONE);
                } else {
                    // May throw when no summary, lot or URL extra was supplied.
                    final Fragment fragment = createLotFragment(auctionSummaryEntry, lotSummaryEntry);
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    final androidx.fragment.app.FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.replace(R.id.fragment, fragment, null);
                    trans.commit();
                    fragmentsContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        setTitle(BrandingController.transformToHybridText(getString(R.string.activity_title_auction_lot_review)));

        boolean liveSales = DefaultBuildRules.getInstance().isLiveSalesEnabled();
        boolean hasRealTimeUrl = false;

        // When only a lot entry was passed, the auction is taken from that lot, so the live badge
        // can still appear.
        if (lotSummaryEntry != null || auctionSummaryEntry != null) {
            if (auctionSummaryEntry == null) {
                auctionSummaryEntry = lotSummaryEntry.getAuction();
            }

            if (auctionSummaryEntry != null) {
                hasRealTimeUrl = auctionSummaryEntry.getRealtimeServerUrl() != null;
                // The badge needs both live sales enabled and a realtime server URL. It is made
                // visible and clickable only when advance bidding is off, but the blink animation
                // starts in every case.
                if (liveSales && hasRealTimeUrl) {
                    final View clickableBadge = findViewById(R.id.live_now_clickable_badge);
                    if (!DefaultBuildRules.getInstance().isAdvanceBiddingEnabled()) {
                        clickableBadge.setVisibility(View.VISIBLE);
                        clickableBadge.setOnClickListener(this);
                    }
                    final Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
                    // With this flag on a Bonhams build only the two text views blink, not the
                    // whole badge.
                    if (DefaultBuildRules.getInstance().shouldFlashOnlyLiveNowText() && DefaultBuildRules.getInstance().isBonhamsBrand()) {
                        View auctionText = clickableBadge.findViewById(R.id.textAuction);
                        View joinText = clickableBadge.findViewById(R.id.textJoin);
                        auctionText.startAnimation(blinkAnim);
                        joinText.startAnimation(blinkAnim);
                    } else {
                        clickableBadge.startAnimation(blinkAnim);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The action is the one FcmMessagingService broadcasts. Priority 100 lets outbidReceiver run
        // before lower-priority receivers, so it can abort the broadcast.
        final IntentFilter filter = new IntentFilter("com.fentazo.auctions.abcauctions.PushNotification");
        filter.setPriority(100);
        registerReceiver(outbidReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // lotDetailEntry is null on the first start, so the timer is started later by
        // onLotDetailResponse; this restarts it after onStop cancelled it. Timed auctions with
        // time left count down the lot time, except that Phillips clears the subtitle when the
        // auction is ongoing but the lot time has run out.
        if (lotDetailEntry != null && lotDetailEntry.getAuction().isTimedAuction() && lotDetailEntry.getAuctionTimeLeftInMillis() > 0) {
            if (DefaultBuildRules.getInstance().isPhillipsBrand() && lotDetailEntry.getAuction().isOngoing() && lotDetailEntry.getTimeLeftInMillis() <= 0) {
                getSupportActionBar().setSubtitle(null);
            } else {
                startCountdown(lotDetailEntry.getTimeLeftInMillis());
            }
        } else if (lotDetailEntry != null && lotDetailEntry.getAuction().isTimedAuction()) {
            if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
                getSupportActionBar().setSubtitle(lotDetailEntry.getAuction().isOngoing() ? defaultIntValue : R.string.auction_closed);
            }

            if (lotDetailEntry.hasExtendedTime() && lotDetailEntry.isAuctionLotInProgress()) {
                startCountdown(lotDetailEntry.getTimeLeftInMillis());
            }
        } else if (lotDetailEntry != null && lotDetailEntry.getAuction().isTimedThenLiveAuction() && lotDetailEntry.getAuctionTimeLeftInMillisForTimeThenLiveAuction() > 0) {
            startCountdown(lotDetailEntry.getAuctionTimeLeftInMillisForTimeThenLiveAuction());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart, so outbid pushes are handled only while the
        // screen is started.
        unregisterReceiver(outbidReceiver);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(final View view) {
        // A badge click asks the auction controller to join the room and shows the progress state;
        // the outcome arrives through the two onEventMainThread methods. Nothing happens when no
        // auction summary is known.
        if (view.getId() == R.id.live_now_clickable_badge) {
            if (auctionSummaryEntry != null) {
                getAuctionController().joinRoom(this, auctionSummaryEntry);
                setLiveNowBadgeVisible(true);
            }

        } else {
            super.onClick(view);
        }

    }

    @Override
    public void onWatchLot(final AuctionLotSummaryEntry item, final boolean shouldSave) {
    }

    @Override
    public void onDescriptionClick(final View view, final AuctionLotDetailEntry auctionLotDetailEntry) {
        if (auctionLotDetailEntry != null) {
            // The clicked view's top screen y coordinate is passed to DescriptionActivity along
            // with the lot detail.
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            final Intent intent = new Intent(this, DescriptionActivity.class);
            intent.putExtra(DescriptionActivity.EXTRA_TOP_POS, location[1]);
            intent.putExtra(DescriptionActivity.EXTRA_LOT_DETAIL, auctionLotDetailEntry);
            startActivity(intent);
        }
    }

    @Override
    public void onLotDetailResponse(AuctionLotDetailEntry lot) {
        super.onLotDetailResponse(lot);

        // A lot without an auction is ignored and leaves any earlier lotDetailEntry in place.
        if (lot != null && lot.getAuction() != null) {
            lotDetailEntry = lot;
            if (lotDetailEntry.getAuction().isTimedAuction()) {

                if (!lotDetailEntry.getAuction().isOngoing() && DefaultBuildRules.getInstance().isPhillipsBrand()) {
                    getSupportActionBar().setSubtitle(R.string.auction_closed);
                }

                // Extended lots still in progress count down their own time left. Otherwise a
                // timed auction that is no longer ongoing counts down the auction time, which may
                // be zero or less, in which case startCountdown only clears the display.
                if (lotDetailEntry.hasExtendedTime() && lotDetailEntry.isAuctionLotInProgress() && lotDetailEntry.getTimeLeftInMillis() > 0) {
                    startCountdown(lotDetailEntry.getTimeLeftInMillis());
                } else if (!lotDetailEntry.getAuction().isOngoing()) {
                    startCountdown(lot.getAuctionTimeLeftInMillis());
                }

            } else if (lotDetailEntry.getAuction().isTimedThenLiveAuction() && lotDetailEntry.getAuctionTimeLeftInMillisForTimeThenLiveAuction() > 0) {
                startCountdown(lotDetailEntry.getAuctionTimeLeftInMillisForTimeThenLiveAuction());
            }
        }
    }

    @Override
    public LotItemReviewFragment getLotItemReviewFragment() {
        // In swipe mode with a non-empty adapter, the adapter's current fragment is returned even
        // if it is null; otherwise the fragment in the container is used when it is a review
        // fragment.
        if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {
            if (lotItemsAdapter != null && lotItemsAdapter.getCount() > 0) {
                return lotItemsAdapter.currentFragment;
            }
        }

        final Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (frag instanceof LotItemReviewFragment) {
            return (LotItemReviewFragment) frag;
        }
        return null;
    }

    @Override
    public AuctionLotSummaryEntry getAuctionLotSummaryEntry() {
        AuctionLotSummaryEntry auctionLotSummaryEntry = null;
        LotItemReviewFragment lotItemReviewFragment = getLotItemReviewFragment();
        if (lotItemReviewFragment != null) {
            auctionLotSummaryEntry = lotItemReviewFragment.getLotDetail();
        }
        return auctionLotSummaryEntry;
    }

    @Override
    public void onBackPressed() {
        // The shared image provider is flushed on every back press, before deciding what back
        // does.
        GlideImageProvider.getInstance().flush();
        // When a sub-page is showing, back puts the review fragment back into the container,
        // reusing the current one or building a new one from lotSummaryEntry, and hides the pager
        // so the container shows.
        if (currentFragment instanceof ConditionReportRequestFragment ||
                currentFragment instanceof LotSubpageFragment || currentFragment instanceof LotGroupDetailsFragment) {

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction trans = fragmentManager.beginTransaction();
            LotItemReviewFragment fragment = getLotItemReviewFragment();

            if (fragment == null) {
                fragment = LotItemReviewFragment.forLotSummary(lotSummaryEntry);
            }

            if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable() && lotItemsPager != null) {
                lotItemsPager.setVisibility(View.GONE);
            }

            trans.setCustomAnimations(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right, R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            trans.replace(R.id.fragment, fragment, null);
            trans.commit();

            // Recording the review fragment here makes the next back press skip this branch and
            // reach fullscreen handling or super.
            currentFragment = fragment;

        } else if (isFullscreen && youTubePlayer != null) {
            youTubePlayer.setFullscreen(false);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * A successful join restores the badge and opens LiveSalesActivity with the join response and
     * the auction.
     */
    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event) {
        setLiveNowBadgeVisible(false);
        final Intent intent = new Intent(this, LiveSalesActivity.class);
        intent.putExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY, event.getJoinRoomResponse());
        intent.putExtra(LiveAuctionService.AUCTION_KEY, auctionSummaryEntry);
        startActivity(intent);
    }

    /**
     * On a failed join the badge is restored first. An existing registration shows the error,
     * unless the registration state ordinal is 2, which shows the declined-registration dialog.
     * Unified registration shows the error. A registered user is sent to registration, and anyone
     * else gets a login dialog.
     */
    public void onEventMainThread(LiveSales.JoinRoomErrorEvent event) {
        setLiveNowBadgeVisible(false);

        UserController userController = getUserController();
        if (userController.hasRegistration(auctionSummaryEntry.getId())) {
            if (userController.findRegistration(auctionSummaryEntry.getId()).getPendingRegistrationState().ordinal() != 2) {
                ClientErrorWrapper.showErrorCrouton(this, event.getException());
            } else {
                showDeclinedRegistrationDialog();
            }
        } else if (DefaultBuildRules.getInstance().useUnifiedRegistration()) {
            //Show error message
            ClientErrorWrapper.showErrorCrouton(this, event.getException());
        } else if (AuthController.getInstance().isRegistered()) {
            // A configured registration URL is formatted with the auction id into
            // R.string.registration_url and opened in a view intent; an empty one falls back to
            // the in-app BidderRegistrationActivity.
            String url = DefaultBuildRules.getInstance().getFeatureAuctionRegistrationUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(String.format(getString(R.string.registration_url), url, auctionSummaryEntry.getId())));
                startActivity(intent);
            } else {
                final Intent intent = new Intent(this, BidderRegistrationActivity.class);
                intent.putExtra(LiveAuctionService.AUCTION_KEY, auctionSummaryEntry);
                intent.putExtra("registrationType", 1);
                startActivity(intent);
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error_title_unknown)
                    .setMessage(R.string.dialog_login_required_bidding_room)
                    .setPositiveButton(R.string.btnLogin, new LoginDialogClickListener(this))
                    .setNeutralButton(R.string.btnCancel, null)
                    .show();
        }
    }

    @Override
    public void openGroupDetails(AuctionLotDetailEntry auctionLotDetailEntry) {
        final Bundle args = new Bundle();
        final Fragment trans;
        args.putParcelable("key_auction_lot_detail", auctionLotDetailEntry);
        trans = new LotGroupDetailsFragment();
        trans.setArguments(args);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction fragTrans = fragmentManager.beginTransaction();

        fragTrans.replace(R.id.fragment, trans, null);
        fragTrans.commit();

        currentFragment = trans;
    }
}

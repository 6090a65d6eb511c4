/*
 * Shows the signed-in user's bids for an auction in one of two layouts, picked by the integer
 * "mode" intent extra. Mode 1 builds a three-tab ViewPager of BidListFragment pages; any other
 * mode puts one BidListFragment into R.id.fragment. Each lot click stores mLastItemSelected and
 * mLastItemSelectedPos. Later refreshes use that pair to push the changed row to the presenter: on
 * resume, on activity results and on bid-submit events. For open timed auctions, a CountDownTimer
 * started in onStart and cancelled in onStop writes the time left into the action bar subtitle.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.auction.ui.GroupDetailsFragment;
import app.auction.ui.UserBidListFragment;
import app.auction.fcm.LotManager;
import app.callbacks.UserBidsPageListener;

import com.fentazo.auctions.BidListFragment;
import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.PlaceBidFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityUserAuctionBidsBinding;
import com.fentazo.auctions.databinding.ActivityUserAuctionPastBidsBinding;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.Group;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayoutHelper;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.UserBidsBasePresenter;
import com.fentazo.auctions.util.UserBidsPhonePresenter;

import java.util.List;

/**
 * Activity to show bid list
 */
public class UserAuctionBidsActivity extends CatalogBaseActivity implements GroupDetailsFragment.GroupDetailsCallbacks,
                                                                            BidListFragment.BidListCallbacks,
                                                                            PlaceBidFragment.PlaceBidCallbacks
{
    /**
     * Set only by the pager adapter, from the "key_auction_id" extra, and only when no auction
     * summary was passed.
     */
    public String auctionId;
    /**
     * Read from the "key_auction" parcel extra. It stays null when that extra is missing, and in
     * non-pager modes when the activity is recreated.
     */
    public AuctionSummaryEntry auctionSummary;

    /**
     * Value 1 selects the past-bids pager layout. Value 2 is passed to
     * BidListFragment.newUpcomingInstance as true. Every other value takes the single-list path.
     */
    public int mode;

    /**
     * Assigned only in mode 1 and stays null otherwise.
     */
    public ViewPager viewPager;
    public FixedSlidingTabLayout slidingTabs;

    /**
     * Built at the end of onCreate with whatever auctionSummary holds at that moment.
     */
    public UserBidsBasePresenter presenter;

    /**
     * Looks up a branded subclass by name through reflection and falls back to this class when it
     * is absent, so callers can build intents for whichever one exists.
     */
    public static Class getActivityClass()
    {
        Class classToUse;
        try
        {
            Class<?> clazzLoad = Class.forName("com.fentazo.auctions.ui.branding.UserAuctionBidsActivityBrandImpl");
            classToUse = clazzLoad;
        }
        catch (ClassNotFoundException e)
        {
            // Class not found likely means there is no branding handler. This is acceptable
            classToUse = UserAuctionBidsActivity.class;
        }
        return classToUse;
    }

    /**
     * At most one timer runs at a time: startCountdown cancels the previous one and onStop clears
     * it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onBidPlaced(String bidAmount)
    {
        // Routes the amount to the inherited submitBid. The result comes back through the
        // BidSubmitResponseEvent handler below.
        submitBid(bidAmount, null);
    }

    @Override
    public void onBidCancelled()
    {
        // don't need to do anything here
    }

    @Override
    public void onBidFailed(String errorMessage)
    {
        // don't need to do anything here
    }

    @Override
    public boolean shouldOverlayMenuDrawer()
    {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result for request 1222 triggers a lot refresh here.
        if (requestCode == 1222 && resultCode == RESULT_OK)
        {
            // When lot details can be swiped, lots other than the selected one may have changed,
            // so the whole list is reloaded instead of a single row.
            if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable())
            {
                // The cast expects the fragment in R.id.fragment to be a UserBidListFragment.
                UserBidListFragment bidListFragment = (UserBidListFragment) getBidListFragment();
                if (bidListFragment != null)
                {
                    // reload all lots instead of only the selected one
                    mLastItemSelectedPos = -1;
                    // Setting the position to -1 first makes later refreshSelectedItem calls skip
                    // the per-lot bid lookup.
                    bidListFragment.refresh();
                }
            }
            else
            {
                // update selected lot
                AuctionLotSummaryEntry item = data.getParcelableExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);
                // If the result carries no lot, the earlier selection is kept and refreshed.
                if(item != null)
                    mLastItemSelected = item;

                refreshSelectedItem();
            }
        }
        // Request 9999 comes from onGroupLotClick. The row is refreshed whatever the result code
        // is.
        if (requestCode == 9999)
        {
            refreshSelectedItem();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back always reports RESULT_OK with the flag false. onListLoaded sends the same extra as
        // true.
        Intent result = new Intent();
        result.putExtra("isMovingToUpcomingAuctions", false);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public int getContentView()
    {
        // Must agree with useDataBinding, which inflates the same layout for each mode.
        if (mode == 1)
            return R.layout.activity_user_auction_past_bids;
        else
            return R.layout.activity_user_auction_bids;
    }

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption()
    {
        if (mode == 1)
        {
            return MenuDrawerOption.USER_PAST_BIDS;
        }
        else
        {
            return MenuDrawerOption.USER_BIDS;
        }
    }

    /**
     * Inflates the layout for the current mode straight into root and binds the branding color
     * manager to it, then returns true.
     */
    @Override
    public boolean useDataBinding(ViewGroup root)
    {
        if (mode == 1)
        {
            ActivityUserAuctionPastBidsBinding binding
                    = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_user_auction_past_bids, root, true);
            binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        }
        else
        {
            ActivityUserAuctionBidsBinding binding
                    = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_user_auction_bids, root, true);
            binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Bundle extras = getIntent().getExtras();
        // mode is set before super.onCreate, so getContentView, useDataBinding and
        // getSelectedMenuDrawerOption see the right value if they are called during it.
        this.mode = 0;
        if (extras != null)
            this.mode = extras.getInt("mode", 0);
        super.onCreate(savedInstanceState);
        setTitle((mode == 1 ? R.string.activity_user_past_bids_title : R.string.activity_user_bids_title));

        // The single-list fragment is added only on a fresh start, because on recreation the
        // fragment manager restores it. Mode 1 skips this and uses the pager.
        if (savedInstanceState == null && mode != 1)
        {
            auctionSummary = (AuctionSummaryEntry) getIntent().getParcelableExtra("key_auction");

            if(auctionSummary != null)
            {
                // Passes true only when mode is 2.
                Fragment fragment = BidListFragment.newUpcomingInstance(auctionSummary, this.mode == 2);
                onReplaceFragment(fragment, false);
            }
        }

        if (mode == 1)
        {
            // The local variable shadows the field; both end up pointing to the same pager.
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
            this.viewPager = viewPager;
            // The page listener receives this activity and reacts to tab swipes.
            viewPager.setOnPageChangeListener(new UserBidsPageListener(this));
            FragmentPagerAdapter adapter = new BidsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // A limit of 3 is more than the two other pages of the three-page adapter, so all tabs
            // stay alive.
            viewPager.setOffscreenPageLimit(3);
            // The adapter's getItem reads this summary. When it is null, pages fall back to the
            // "key_auction_id" extra.
            auctionSummary = (AuctionSummaryEntry) getIntent().getParcelableExtra("key_auction");
            slidingTabs = (FixedSlidingTabLayout) findViewById(R.id.slidingTabs);

            int textColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_text_color);
            int selectionColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_selection_color);
            // Tab colors come from resources and must be set before the tabs are bound to the
            // pager.
            FixedSlidingTabLayoutHelper.setSlidingLayoutColors(slidingTabs, textColor, selectionColor);
            slidingTabs.setViewPager(viewPager);
        }

        // In non-pager modes on a recreated activity, auctionSummary is still null here, so the
        // presenter receives null.
        presenter = new UserBidsPhonePresenter(this, auctionSummary);

        setActionBarDrawerIndicatorEnabled(false);

        // Always hides sidebar opening
        setMenuDrawerEnabled(false);
    }

    @Override
    public boolean createCatalogOptionsMenu(Menu menu)
    {
        // Returning false contributes no catalog options menu items.
        return false;
    }

    // region EventBus Handlers

    public void onEventMainThread(BidSubmitResponseEvent event)
    {
        // Only when the brand rule check is true, and only if the event carries one, is the
        // timed-auction bid also copied onto the lot.
        if(DefaultBuildRules.getInstance().isSagaFursBrand())
        {
            if (event.timedAuctionBidEntry != null)
            {
                mLastItemSelected.setTimedAuctionBid(event.timedAuctionBidEntry);
            }
        }
        // Assumes the response belongs to the last lot the user selected, which must already be
        // set.
        mLastItemSelected.setBidEntry(event.bidEntry);

        // Pushes the updated lot back to the row at its stored position.
        presenter.updateItem(mLastItemSelectedPos, mLastItemSelected);
    }

    // endregion

    // region UI Listeners

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar home button behaves like back and returns the same result.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion

    @Override
    public void onPlaceBidItemClick(int position, AuctionLotSummaryEntry item)
    {
        // The selection is stored so that the refresh in onResume updates this row after the bid
        // screen closes.
        mLastItemSelectedPos = position;
        mLastItemSelected = item;

        // Uses the same branded-class fallback as getActivityClass, for the bid screen.
        Class classToUse;
        try
        {
            classToUse = Class.forName("com.fentazo.auctions.ui.branding.PlaceBidActivityBrandImpl");
        }
        catch (ClassNotFoundException e)
        {
            classToUse = PlaceBidActivity.class;
        }

        final Intent placeBidIntent = new Intent(this, classToUse);
        placeBidIntent.putExtra("auction_info", item);
        // Started without a result code; onResume handles the refresh instead.
        startActivity(placeBidIntent);
    }

    @Override
    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry item)
    {
        mLastItemSelectedPos = position;
        mLastItemSelected = item;
        BaseApplication application = (BaseApplication) getApplication();
        LotManager lotController = application.getLotController();

        // Toggles the watch state based on the lot's current flag, passing the position along with
        // the lot.
        if (!mLastItemSelected.isWatched())
        {
            lotController.watchItem(item, position);
        }
        else
        {
            lotController.unwatchItem(item, position);
        }
    }

    @Override
    public void onLotBidClick(int position, AuctionLotSummaryEntry item)
    {
        mLastItemSelected = item;
        mLastItemSelectedPos = position;

        // The presenter decides how the tapped lot is shown.
        presenter.onBidListItemClick(position, item);
    }

    @Override
    public void onLotsSelected(int position, AuctionLotSummaryEntry item, List<AuctionLotSummaryEntry> items)
    {
        mLastItemSelected = item;
        mLastItemSelectedPos = position;

        // The full visible list goes along with the tapped lot, so the presenter can open it in
        // the context of its neighbors.
        presenter.onBidListItemClick(position, item, items);
    }

    @Override
    public void updateLotWatchStatus(boolean isWatchAdded, AuctionLotSummaryEntry entry, int position)
    {
        BidListFragment bidListFragment = getBidListFragment();

        // Does nothing if no BidListFragment is in the container or the entry is null.
        if (bidListFragment != null && entry != null)
        {
            entry.setItemIsWatched(isWatchAdded);
            // Sets the watch flag on the entry first, then hands it to the list so the row redraws
            // with the new flag.
            bidListFragment.onLotSelected(position, entry);
        }
    }

    /**
     * Updates the selected lot's bid from the user's cached registration, then pushes it to the
     * presenter. A position of -1 skips the lookup, but the presenter is still called with -1.
     */
    public final void refreshSelectedItem()
    {
        if (mLastItemSelectedPos > -1)
        {
            UserController userController = BaseApplication.getAppInstance().getUserController();
            // With no customer details, or no registration for the lot's auction, it returns early
            // and the presenter is not updated.
            if (userController.customerDetails == null)
                return;
            RegistrationEntry registrationEntry = userController.findRegistration(mLastItemSelected.getAuction().getId());
            if (registrationEntry == null)
                return;
            BidEntry[] bids = registrationEntry.getBids();
            // Scans every bid. If several bids match the lot id, the last one wins.
            for (BidEntry bid : bids)
            {
                if (bid.getLotId().equals(mLastItemSelected.getId()))
                {
                    mLastItemSelected.setBidEntry(bid);
                }
            }

        }
        presenter.updateItem(mLastItemSelectedPos, mLastItemSelected);
    }

    /**
     * Ticks every 1000 ms. For example, countdownTime 90000 gives about 90 subtitle updates, then
     * one onFinish.
     */
    public void startCountdown(long countdownTime)
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(countdownTime, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Reads auctionSummary on every tick, so it must be non-null while the timer runs.
                boolean isAuctionOngoing = auctionSummary.isOngoing();
                String presentectedDateString = DateUtils.convertDateToTimeLeftString(millisUntilFinished,isAuctionOngoing);
                String auctionStatusString = presentectedDateString;

                // Once the auction reports closed, the subtitle shows the closed text, and the
                // time-left string goes to the review fragment's error view.
                if(auctionSummary.isAuctionClosed() == true) {
                    auctionStatusString = getString(R.string.auction_closed);
                    LotItemReviewFragment lotItemReviewFragment = getLotItemReviewFragment();
                    if (lotItemReviewFragment != null)
                        lotItemReviewFragment.showError(presentectedDateString);
                }

                ActionBar actionBar = getSupportActionBar();
                actionBar.setSubtitle(auctionStatusString);
            }

            public void onFinish()
            {
                // At zero, a visible review fragment reloads to pick up the final state.
                LotItemReviewFragment lotItemReviewFragment = getLotItemReviewFragment();
                if (lotItemReviewFragment != null)
                {
                    lotItemReviewFragment.refresh();
                }
            }
        }.start();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Counts down only for timed auctions that are not closed. When the brand rule check is
        // true, the init_time_left_for_my_bids resource must also be true.
        if(auctionSummary != null && auctionSummary.isTimedAuction())
        {
            if (DefaultBuildRules.getInstance().isSagaFursBrand())
            {
                if (auctionSummary.isAuctionClosed() == false)
                {
                    if (getResources().getBoolean(R.bool.init_time_left_for_my_bids))
                        startCountdown(auctionSummary.getTimeLeftInMillis());
                }
            }
            else
            {
                if (auctionSummary.isAuctionClosed() == false)
                {
                    startCountdown(auctionSummary.getTimeLeftInMillis());
                }
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Cancelling stops ticks while the activity is hidden. onStart builds a fresh timer from
        // getTimeLeftInMillis.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes only once some lot has been selected.
        if (mLastItemSelected != null)
            refreshSelectedItem();
    }

    @Override
    public void onListLoaded()
    {
        // tells the caller to move on to the upcoming auctions
        Intent result = new Intent();
        // The caller reads this flag to decide whether to move to the upcoming auctions list.
        result.putExtra("isMovingToUpcomingAuctions", true);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Returns null when R.id.fragment is empty or holds a fragment of a different type.
     */
    public BidListFragment getBidListFragment()
    {
        BidListFragment fragment = null;
        Fragment fragmentTmp = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragmentTmp instanceof BidListFragment)
        {
            fragment = (BidListFragment) fragmentTmp;
        }
        return fragment;
    }

    @Override
    public LotQueryFragment getLotQueryFragment()
    {
        return super.getLotQueryFragment();
    }

    @Override
    public boolean isDetailsPaneVisible()
    {
        return false;
    }

    @Override
    public boolean isMultiPane()
    {
        return false;
    }

    @Override
    public void hideDetailsPane()
    {
        // default behavior
    }

    @Override
    public void showDetailsPane()
    {
        // default behavior
    }

    @Override
    public void onWatchLot(AuctionLotSummaryEntry lot, boolean didWatch)
    {
    }

    @Override
    public void onLoginRequired()
    {
        // nothing needs to happen here
    }

    @Override
    public void cancelGroup(Group group)
    {
        // don't need to do anything here
    }

    @Override
    public void saveGroup(Group group)
    {
        // don't need to do anything here
    }

    @Override
    public void deleteGroup(Group group)
    {
        // don't need to do anything here
    }

    @Override
    public void onDismiss()
    {
        // don't need to do anything here
    }

    @Override
    public void continueGroup()
    {
        // don't need to do anything here
    }

    @Override
    public void onGroupLotClick(GroupEntry groupEntry, AuctionLotSummaryEntry auctionLotSummary)
    {
        // The result comes back to onActivityResult under request code 9999, which refreshes the
        // selected lot.
        Intent intent = new Intent(UserAuctionBidsActivity.this, GroupDetailsActivity.class);
        intent.putExtra("com.fentazo.auctions.ui.selectedGroupEntry", groupEntry);
        intent.putExtra("com.fentazo.auctions.ui.auctionLotSummaryEntry", auctionLotSummary);

        startActivityForResult(intent, 9999);
    }

    @Override
    public void selectLot(int position, AuctionLotSummaryEntry lot)
    {

    }

    /**
     * A fixed three-page adapter. Each page is a BidListFragment for the same auction with a
     * different mode.
     */
    public class BidsPagerAdapter extends FragmentPagerAdapter
    {
        public BidsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Maps page positions 0, 1 and 2 to the same mode numbers. Any other position stays at
            // 0.
            int mode = 0;
            switch (position)
            {
                case 0:
                    mode = 0;
                    break;
                case 1:
                    mode = 1;
                    break;
                case 2:
                    mode = 2;
                    break;
            }
            BidListFragment fragment = null;
            // Prefers the summary parcel. Otherwise it uses the id from the intent and stores it
            // in auctionId.
            if (auctionSummary != null)
                fragment = BidListFragment.newAuctionInstance(auctionSummary, mode);
            else
            {
                auctionId = getIntent().getStringExtra("key_auction_id");
                fragment = BidListFragment.newAuctionIdInstance(auctionId, mode);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Any position outside 0 to 2 gets an empty title.
            CharSequence title = "";
            switch (position)
            {
                case 0:
                    title = UserAuctionBidsActivity.this.getString(R.string.activity_livesales_lots_all);
                    break;
                case 1:
                    title = UserAuctionBidsActivity.this.getString(R.string.activity_livesales_live_won);
                    break;
                case 2:
                    title = UserAuctionBidsActivity.this.getString(R.string.activity_livesales_live_lost);
                    break;
            }
            return title;
        }

        @Override
        public int getCount()
        {
            // Must match the three cases in getItem and getPageTitle.
            return 3;
        }
    }
}

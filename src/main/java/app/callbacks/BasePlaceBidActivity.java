/*
 * Shared base for the bid screen. It reads the lot summary, bid mode and jump-the-bid flag from
 * the launching intent, restores the chosen group and amount after recreation, and recovers the
 * group from an existing bid in the user's registration. Fragment callbacks feed amounts in,
 * onBidFailed sends the bid through either a SubmitBidsJob or the shared BidRequestTracker, and
 * onDismiss queues a DeleteBidJob. Main-thread event handlers apply submit results, show error
 * croutons and refresh fragments after a profile refresh, while a back-stack listener keeps
 * currentFragment in step and finish returns the lot summary.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auction.fcm.BidRequestTracker;
import app.jobs.auction.DeleteBidJob;
import app.jobs.auction.SubmitBidsJob;

import com.fentazo.auctions.GroupSelectFragment;
import com.fentazo.auctions.PlaceBidFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.DeleteBidErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.err.AuctionRegistrationRequiredException;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.Group;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;
import com.fentazo.auctions.ui.ToolbarActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * This activity allows to do all bid actions.
 */
public abstract class BasePlaceBidActivity extends ToolbarActivity implements PlaceBidFragment.PlaceBidCallbacks,
        GroupSelectFragment.Callbacks {
    /**
     * Result extra under which finish returns the lot summary; it is built from the Package's
     * toString, so the key carries the "package " prefix.
     */
    public static final String  EXTRA_LOT_SUMMARY =
            BasePlaceBidActivity.class.getPackage() + ".LotSummary";
    /**
     * Blank final, assigned in the static block below during class initialization.
     */
    public static final String EXTRA_IS_JUMP_THE_BID;
    public AuctionLotSummaryEntry lotSummary;
    public boolean jumpTheBid;
    public GroupEntry group;
    /**
     * Bid mode from the intent's ".mode" extra, default 1; onBidFailed marks the bid as proxy only
     * when this is 2.
     */
    public int mode;
    /**
     * Last amount placed or failed; saved with the instance state and copied back into the lot
     * after a profile refresh unless the user was outbid.
     */
    public String amount;

    /**
     * Top fragment as tracked by the back-stack listener; null until the back stack first changes.
     */
    public Fragment currentFragment;

    public PlaceBidFragment placeBidFragment;

    /**
     * Shared tracker whose submit and delete request sets stop the same lot being queued twice at
     * once.
     */
    public BidRequestTracker bidController;

    static {
        String isOutbidKey = BasePlaceBidActivity.class.getPackage() + ".isOutbid";
        EXTRA_IS_JUMP_THE_BID = BasePlaceBidActivity.class.getPackage() + ".isJumpTheBid";
    }

    /**
     * Read in the constructor, so the application instance must already exist; mode starts at 1 to
     * match the default used in onCreate.
     */
    public BasePlaceBidActivity() {
        bidController = BaseApplication.getAppInstance().getBidController();
        mode = 1;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_placebid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored first, so the registration lookup below fills group only when nothing was
        // saved.
        if (savedInstanceState != null) {
            group = savedInstanceState.getParcelable("group");
            amount = savedInstanceState.getString("amount");
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras, lotSummary stays null and neither the action bar nor the back-stack
        // listener is set up.
        if (bundle == null) {
            return;
        }

        lotSummary = bundle.getParcelable("auction_info");

        mode = bundle.getInt(".mode", 1);
        jumpTheBid = bundle.getBoolean(EXTRA_IS_JUMP_THE_BID);

        // Requires the intent to carry an "auction_info" lot summary with an auction.
        String auctionId = lotSummary.getAuction().getId();
        RegistrationEntry registrationEntry = getUserController().findRegistration(auctionId);

        if (registrationEntry != null) {
            // Takes the group from the first bid on this lot that the either-or set resolves; once
            // group is non-null, later bids are passed over.
            for (BidEntry bidEntry : registrationEntry.getBids()) {
                if (group == null && registrationEntry.getEitherOr() != null && bidEntry.getLotId().equals(lotSummary.getId())) {
                    group = registrationEntry.getEitherOr().getGroup(bidEntry.getGroupId());
                }
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Registered after the group is known, so back-stack changes can hand it to a
        // PlaceBidFragment.
        registerBackStackListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CroutonWrapper.cleanup(this);
    }

    @Override
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        // A profile refresh can change the user's groups, so an open group list is rebuilt.
        if (currentFragment instanceof GroupSelectFragment) {
            GroupSelectFragment fragment = (GroupSelectFragment) currentFragment;
            fragment.populateGroups();
        }

        if (currentFragment instanceof PlaceBidFragment
                || (placeBidFragment != null && placeBidFragment.isVisible())) {
            // With group bidding enabled and a group chosen, the subclass refreshes the bid state;
            // otherwise the kept amount is written back into the lot.
            if (group != null && DefaultBuildRules.getInstance().isGroupBiddingEnabled()) {
                if (group != null) {
                    refreshBidState();
                }

            } else {
                if (!lotSummary.isUserOutbid() && !TextUtils.isEmpty(amount)) {
                    lotSummary.setBidValue(amount);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("group", group);
        outState.putString("amount", amount);
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onGroupSelected(Group group) {

    }

    @Override
    public void onCreateGroup(String groupName) {
        // Builds a local group from the typed name and goes back, letting the back-stack listener
        // pass it to the PlaceBidFragment.
        group = new GroupEntry(groupName, "1",1);
        onBackPressed();
    }

    @Override
    public void onBidPlaced(String amount) {
        // Only records the amount and hides the keyboard; no request is sent here.
        if (placeBidFragment != null) {
            placeBidFragment.hideKeyboard();
        }
        this.amount = amount;
    }

    @Override
    public void onBidFailed(String bid) {
        // Retries the bid: the group name is used as the group id, and mode 2 sends it as a proxy
        // bid.
        amount = bid;

        String groupName = null;
        if (group != null) {
            groupName = group.getName();
        }

        BidEntry bidEntry = new BidEntry();
        bidEntry.setType(mode == 2 ? "proxy" : null);
        if (groupName != null) {
            bidEntry.setGroupId(groupName);
        }

        // Jump-the-bid submits the amount as the bid itself through a background job and refreshes
        // user details at once; otherwise it goes as a max bid, with the auction's
        // percentage-bidding flag, through the tracker.
        if (jumpTheBid) {
            bidEntry.setBid(amount);
            String auctionId = lotSummary.getAuction().getId();
            String lotId = lotSummary.getId();
            // skip lots whose bid is already being submitted
            if (!bidController.bidSubmitRequests.contains(lotId)) {
                // The lot id is added before the job is queued, so a repeat call while the job is
                // pending is ignored.
                bidController.bidSubmitRequests.add(lotId);
                bidController.jobManager.addJobInBackground(new SubmitBidsJob(auctionId, lotId, bidEntry));
            }

            BaseApplication.getAppInstance().getUserController().refreshUserDetails();
        } else {
            bidEntry.setMaxBid(lotSummary.getAuction().isPercentageBidding(), amount);
            bidController.placeBid(lotSummary.getAuction().getId(), lotSummary.getId(), bidEntry);
        }
    }

    @Override
    public void onDismiss() {
        // Queues deletion of the user's bid on this lot through the shared tracker's job manager.
        String lotId = lotSummary.getId();
        String auctionId = lotSummary.getAuction().getId();
        // skip lots whose bid is already being deleted
        if (!bidController.deleteBidRequests.contains(lotId)) {
            bidController.deleteBidRequests.add(lotId);
            bidController.jobManager.addJobInBackground(new DeleteBidJob(auctionId, lotId));
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one from an empty back stack, returns RESULT_OK with the lot
        // summary, which may now carry a new timed bid or bid value.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LOT_SUMMARY, lotSummary);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * BID SUBMIT SUCCESS callback
     */
    public void onEventMainThread(BidSubmitResponseEvent event) {
        TimedAuctionBidEntry timeAuctionBidEntry = event.timedAuctionBidEntry;
        // A null entry leaves the lot's previous timed bid in place.
        if (timeAuctionBidEntry != null) {
            lotSummary.setTimedAuctionBid(timeAuctionBidEntry);
        }
    }

    /**
     * BID SUBMIT FAILURE callback
     */
    public void onEventMainThread(BidSubmitErrorEvent event) {
        // Registration errors prefer the build's own message when it is not empty; server and
        // bid-submit errors are shown as they are, and any other error becomes the generic
        // unknown-error text.
        if (event.getError() instanceof AuctionRegistrationRequiredException) {
            String message = DefaultBuildRules.getInstance().errorMessageAuctionRegistrationRequired();

            if (!TextUtils.isEmpty(message)) {
                ClientErrorWrapper.showErrorCrouton(this, new Throwable(message));
            } else {
                ClientErrorWrapper.showErrorCrouton(this, event.getError());
            }
        } else if(event.getError() instanceof ServerException ||
                event.getError() instanceof SubmitBidsJob.BidSubmitException) {
            ClientErrorWrapper.showErrorCrouton(this, event.getError());
        } else {
            ClientErrorWrapper.showErrorCrouton(this, new Throwable(getString(R.string.error_unknown)));
        }
    }

    public void onEventMainThread(DeleteBidErrorEvent event) {
        ClientErrorWrapper.showErrorCrouton(this, event.getError());
    }

    /**
     * Called after a profile refresh when group bidding is enabled and a group is chosen.
     */
    public abstract void refreshBidState();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back one step; every item is reported as handled, including ones other than
        // home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    public void registerBackStackListener() {
        // An empty back stack finishes the activity. Otherwise fragment count-1 of the fragments becomes
        // currentFragment, and a PlaceBidFragment gets the current group.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null) {
                    int size = fragmentManager.getBackStackEntryCount();
                    if (size == 0) {
                        finish();
                    } else {
                        // Takes index size-1 of getFragments as the top; for example, with three
                        // entries the fragment at index 2 becomes current.
                        currentFragment = fragmentManager.getFragments().get(size - 1);
                        if (currentFragment instanceof PlaceBidFragment) {
                            placeBidFragment = (PlaceBidFragment) currentFragment;
                            // The group may be null, restored, recovered from a bid or made by
                            // onCreateGroup.
                            placeBidFragment.setGroupEntry(group);
                        }
                    }
                }
            }
        });
    }
}

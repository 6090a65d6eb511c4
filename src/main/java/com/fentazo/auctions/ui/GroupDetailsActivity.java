/*
 * Shows one bid group of a lot through GroupDetailsFragment and carries out the fragment's
 * callbacks: saving quantities, submitting the group's bids, deleting the group and opening a lot.
 * Each server action is queued as a background job on the application's BidRequestTracker, guarded
 * by a per-kind set of auction ids so that a request is not queued again while its auction id is
 * still in the set. Results come back as main-thread events. A successful save or delete asks for
 * a user profile refresh. The refreshed-profile event then hides the progress spinner and, when
 * groupDeleted is set, returns RESULT_OK and finishes.
 */
package com.fentazo.auctions.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.fcm.BidRequestTracker;
import app.auction.ui.GroupDetailsFragment;
import app.jobs.auction.DeleteGroupJob;
import app.jobs.auction.SetQuantityJob;
import app.jobs.auction.SubmitBidsJob;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.DeleteGroupErrorEvent;
import com.fentazo.auctions.event.DeleteGroupResponseEvent;
import com.fentazo.auctions.event.SetQuantityErrorEvent;
import com.fentazo.auctions.event.SetQuantityResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.EitherOrEntry;
import com.fentazo.auctions.svc.node.Group;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.BaseApplication;

public class GroupDetailsActivity extends ToolbarActivity implements GroupDetailsFragment.GroupDetailsCallbacks {

    public GroupEntry group;
    public AuctionLotSummaryEntry auctionLotSummary;
    public BidRequestTracker bidController;
    /**
     * Links a delete response to the later profile refresh event; only while true does that event
     * close the screen.
     */
    public boolean groupDeleted;

    public GroupDetailsActivity() {
        // Taken from the application instance when the activity is constructed, before onCreate
        // runs.
        bidController = BaseApplication.getAppInstance().getBidController();
        groupDeleted = false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_placebid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate; it enables the indeterminate spinner toggled by the event handlers.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // A missing extras bundle fails hard, but a missing key inside it just leaves that field
        // null.
        if (extras == null) {
            throw new RuntimeException("You have to pass AuctionLotSummaryEntry to GroupDetailsActivity");
        }

        // Callers must use these exact literal keys; the fragment receives the same objects under
        // shorter keys.
        this.auctionLotSummary = extras.getParcelable("com.fentazo.auctions.ui.auctionLotSummaryEntry");
        this.group = extras.getParcelable("com.fentazo.auctions.ui.selectedGroupEntry");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        Fragment groupDetailsFragment = new GroupDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("group", group);
        args.putParcelable("auctionLotSummary", auctionLotSummary);
        groupDetailsFragment.setArguments(args);
        ft.replace(R.id.fragment, groupDetailsFragment, null);
        ft.commit();
        // Cleared on every creation so a recreated screen does not act on an earlier delete.
        groupDeleted = false;
    }

    /**
     * A saved quantity changes the user's data, so the profile is reloaded; the spinner is hidden
     * when that reload's event arrives.
     */
    public void onEventMainThread(SetQuantityResponseEvent unusedEvent) {
        getUserController().refreshUserDetails();
    }

    @Override
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        setProgressBarIndeterminateVisibility(false);
        if (groupDeleted) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onEventMainThread(SetQuantityErrorEvent unusedEvent) {
        setProgressBarIndeterminateVisibility(false);
    }

    /**
     * Refreshing and setting the flag together mean the next refreshed-profile event closes the
     * screen with RESULT_OK.
     */
    public void onEventMainThread(DeleteGroupResponseEvent unusedEvent) {
        getUserController().refreshUserDetails();
        // finish once the refreshed profile arrives
        groupDeleted = true;
    }

    public void onEventMainThread(DeleteGroupErrorEvent unusedEvent) {
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so non-home items never reach the superclass.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void continueGroup() {
        finish();
    }

    @Override
    public void cancelGroup(Group group) {
        // Groups that are not GroupEntry are ignored; for a GroupEntry, its lots are submitted as
        // bids through SubmitBidsJob.
        if (group instanceof GroupEntry) {
            GroupEntry groupEntry = (GroupEntry) group;
            // Sizing the array from the list lets toArray fill it in place; a group with no lots
            // gives an empty array.
            BidEntry[] bids = groupEntry.getLots().toArray(new BidEntry[groupEntry.getLots().size()]);

            String auctionId = auctionLotSummary.getAuction().getId();
            // The auction id is recorded before the job is queued, so a second tap for the same
            // auction is dropped while the id remains in the set.
            if (!bidController.bidSubmitRequests.contains(auctionId)){
                bidController.bidSubmitRequests.add(auctionId);
                bidController.jobManager.addJobInBackground(new SubmitBidsJob(auctionId, bids));
            }
        }
    }

    @Override
    public void deleteGroup(final Group group) {
        AlertDialog.Builder deleteGroupDialog = new AlertDialog.Builder(this);

        deleteGroupDialog.setMessage(getString(R.string.dialog_message_delete_group));

        // The delete job is queued only from the positive button; cancelling just dismisses the
        // dialog.
        deleteGroupDialog.setPositiveButton(getString(R.string.btnDelete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String auctionId = auctionLotSummary.getAuction().getId();
                GroupEntry groupEntry = (GroupEntry) group;
                // The same per-auction guard applies, using the delete set, which is separate from
                // the submit and quantity sets.
                if (!bidController.deleteGroupRequests.contains(auctionId)){
                    bidController.deleteGroupRequests.add(auctionId);
                    bidController.jobManager.addJobInBackground(new DeleteGroupJob(auctionId, groupEntry));
                }
            }
        });

        deleteGroupDialog.setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        deleteGroupDialog.create().show();
    }

    @Override
    public void saveGroup(final Group group) {
        String auctionId = auctionLotSummary.getAuction().getId();
        // The single group is wrapped in a one-element array because SetQuantityJob takes an
        // EitherOrEntry, not a group.
        EitherOrEntry eitherOrEntry = new EitherOrEntry(new GroupEntry[]{(GroupEntry) group});
        if (!bidController.quantityRequests.contains(auctionId)){
            bidController.quantityRequests.add(auctionId);
            bidController.jobManager.addJobInBackground(
                    new SetQuantityJob(auctionId, eitherOrEntry));
        }
    }

    @Override
    public void selectLot(int groupIndex, AuctionLotSummaryEntry auctionLotSummary) {
        Intent itemPreviewIntent = new Intent(this, ItemReviewSinglePaneActivity.class);
        itemPreviewIntent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE,
                ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
        itemPreviewIntent.putExtra(LotItemReviewFragment.LOT_ITEM, auctionLotSummary);
        itemPreviewIntent.putExtra(LotItemReviewFragment.IS_PAST, false);
        // Started for a result with request code 0 and an IS_PAST flag of false.
        startActivityForResult(itemPreviewIntent, 0);
    }
}

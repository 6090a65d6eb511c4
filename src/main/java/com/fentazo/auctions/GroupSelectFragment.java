package com.fentazo.auctions;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.loader.content.Loader;

import app.adapter.GroupListAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentGroupselectBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.Group;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.GroupNameHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the groups formed by the user's bids in this lot's auction below two fixed rows. Row 0
 * means no group, row 1 creates a new group, and row n is groups[n - 2].
 */
public class GroupSelectFragment extends PlaceBidV2FragmentDefaultImpl {

    /**
     * A listview to hold the created or joined groups
     */
    public ListView listView;

    /**
     * a list holding all the created groups
     */
    public List<GroupEntry> groups = new ArrayList<>();

    /**
     * The group list adapter
     */
    public GroupListAdapter adapter;

    /** a hash of groups and the bids which belong to that group, the bids are used
     *  as a key because they map to a group via their groupId
     */
    public HashMap<BidEntry, GroupEntry> groupsByBid = new HashMap<>();

    /**
     * the current lot
     */
    public AuctionLotSummaryEntry lotSummaryEntry;

    /** the call back for this fragment which is used for returning the selected group back to the hosting activity
     */
    public Callbacks callbacks;

    /**
     * populate the group entries from the bids it is assumed here that the
     * groupId's are consistent across the group object and the bid object
     */
    public final void populateGroups() {
        // Relies on adapter and lotSummaryEntry being set first. onCreateView assigns both before
        // it calls this method.
        groups.clear();

        RegistrationEntry registration = BaseApplication.getAppInstance().getUserController().findRegistration(lotSummaryEntry.getAuction().getId());

        ArrayList<GroupEntry> builtGroups = new ArrayList<>();

        // build a list of all groups for only bids which contain a group id
        // while working this out what I also want to do is keep a map of
        // bids to their associated external group


        for (BidEntry bid : registration.getBids()) {
            String groupId = bid.getGroupId();
            // Bids without a group id are left out of both the list and groupsByBid.
            if (TextUtils.isEmpty(groupId) || groupId == null) {
                continue; // group id is empty
            }

            // see if the list of stored groups has the current group
            GroupEntry group = registration.getEitherOr().getGroup(bid.getGroupId());

            // A group id the registration does not know still gets an entry, built from the bid's
            // group id with the fixed values "1" and 1.
            if (group == null) {
                group = new GroupEntry(bid.getGroupId(), "1", 1);
            }

            // The map keeps the group looked up for this bid, which can be a different object from
            // the merged entry held in builtGroups.
            groupsByBid.put(bid, group);

            GroupEntry builtGroup = null;

            // Groups are merged by name, not by id. Bids whose groups share a name end up in one
            // entry.
            for (GroupEntry bg : builtGroups) {
                if (bg.getName().equals(group.getName())) {
                    builtGroup = bg;
                    break;
                }
            }

            // The first bid of a name seeds that entry's lots, and later bids are appended to it.
            // The confirmed state is rechecked after every addition.
            if (builtGroup == null) { // new group
                group.getLots().clear();
                group.getLots().add(bid);
                group.checkAndSetIfConfirmed();
                builtGroups.add(group);
            } else{
                builtGroup.getLots().add(bid);
                builtGroup.checkAndSetIfConfirmed();
            }
        }

        // sort the new group list
        Collections.sort(builtGroups, new GroupEntry.GroupEntryComparator());

        // The same list instance given to the adapter in onCreateView is refilled rather than
        // replaced.
        groups.clear();
        groups.addAll(builtGroups);
        adapter.notifyDataSetChanged();
    }

    /**
     * The host activity must implement this, as onAttach enforces. onGroupSelected receives null
     * for the no-group row.
     */
    public interface Callbacks{
        public void onCreateGroup(String name);
        public void onGroupSelected(Group group);
    }

    @Override
    public void initViews(View view) {
        mSelectButton = (Button) view.findViewById(R.id.view_placebid_chosengroup_button);

        mSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only navigates back; nothing is reported through callbacks.
                getActivity().onBackPressed();
            }
        });

        mArtistTextView = (TextView) view.findViewById(R.id.lblArtist);
        mLotNumberTextView = (TextView) view.findViewById(R.id.lblLotNumber);
        mLotTitleTextView = (TextView) view.findViewById(R.id.lblLotTitle);
        mEstimateTextView = (TextView) view.findViewById(R.id.lblEstimate);
        mCurrentBidTextView = (TextView) view.findViewById(R.id.lblCurrentBid);
        mThumbnailImageView = (NetworkImageView) view.findViewById(R.id.imgLotThumbnail);
        mBidLayout = (LinearLayout) view.findViewById(R.id.bidLayout);

        AuctionLotSummaryEntry lotSummaryEntry = (AuctionLotSummaryEntry) getArguments().getParcelable("auctionLotSummaryEntry");

        setHeader(lotSummaryEntry);

        listView = (ListView) view.findViewById(R.id.view_groupselect_listview);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {
                // The two fixed rows come before the groups, so every group position is offset by
                // 2.
                if(position == 0) {
                    callbacks.onGroupSelected(null);
                }else if(position == 1){
                    GroupNameHelper groupNameHelper = new GroupNameHelper();
                    // only the group entries shown in the adapter are used to name the new group
                    ArrayList<GroupEntry> groupEntries = new ArrayList<>();
                    for (Group group : adapter.groups) {
                        if (group instanceof GroupEntry) {
                            groupEntries.add((GroupEntry) group);
                        }
                    }
                    groupNameHelper.setGroupEntries(groupEntries);
                    callbacks.onCreateGroup(groupNameHelper.getName());
                } else{
                    callbacks.onGroupSelected(groups.get(position-2));
                }

            }
        });

        setCurrentBid();
    }


    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<String>> loader, List<String> data) {

    }

    @Override
    public void refreshBidList() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement Callbacks fails here with a message naming its class.
            callbacks = (Callbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName()
                    + " must implement GroupSelectFragment.Callbacks interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ColorManager colorManager = brandingController.getColorManager();
        FragmentGroupselectBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupselect, container, false);
        binding.setColorManager(colorManager);

        View root = binding.getRoot();

        adapter = new GroupListAdapter(getActivity(), groups);

        lotSummaryEntry = getArguments().getParcelable("auctionLotSummaryEntry");

        getActivity().setTitle(getString(R.string.fragment_groupselect_selectgroup));

        populateGroups();

        // Views are bound last, so the list gets an adapter that populateGroups has already
        // filled.
        initViews(root);

        return root;
    }

}

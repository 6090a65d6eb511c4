/*
 * Shows one lot group as a list of its lots, with a header that holds a quantity spinner, title
 * texts and action buttons. onCreateView reads the group and lot summary from the arguments and
 * builds the views. onResume then requests the group's lots, and the reply arrives through
 * EventBus, which is registered only between onStart and onStop. The reply handler fills the
 * adapter and rebuilds the spinner. The spinner writes the chosen quantity back into the shared
 * group object, and the buttons pass that same object to the hosting activity through the
 * callbacks set in onAttach.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapter.LotListAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.LotItemsAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.event.DeleteGroupErrorEvent;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.Group;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * A fragment for displaying extended details of a lot group. The details include some basic information about the
 * group itself, as well as a list of the lots contained in the group.
 */
public class GroupDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The hosting activity must implement this, because onAttach casts the activity to it and
     * fails otherwise.
     */
    public interface GroupDetailsCallbacks {

        /**
         * Notifies the parent that a lot has been selected.
         *
         * @param pos       the index of the lot within the list of lots in the group
         * @param selectedLot the selected lot
         */
        public void selectLot(int pos, AuctionLotSummaryEntry selectedLot);


        /**
         * Notifies the parent that this group is to be canceled.
         *
         * @param group the group that should be canceled
         */
        public void cancelGroup(Group group);

        /**
         * Notifies the parent that this group is to be deleted.
         *
         * @param group the group that should be deleted
         */
        public void deleteGroup(Group group);

        /**
         * Notifies the parent that this group is to be saved.
         *
         * @param group the group that should be saved
         */
        public void saveGroup(Group group);

        /**
         * Notifies the parent that the user wants to continue with this group.
         */
        public void continueGroup();
    }

    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    public final String      logTag   = getClass().getName();

    public Spinner           quantitySpinner;
    public TextView          titleView;
    public TextView          descriptionView;
    public TextView          listTitleView;
    public Button            cancelButton;
    public Button            continueButton;
    public Button            saveButton;
    public Button            deleteButton;
    public AbsListView       lotsListView;
    public LotListAdapter    lotsAdapter;
    public ProgressBar       progressBar;

    /**
     * Taken from the "group" argument. The spinner listener changes its quantity, and the
     * callbacks receive this same instance.
     */
    public GroupEntry        group;
    /**
     * Supplies the auction id for the lot URL and the registration lookup, and the texts shown in
     * the header.
     */
    public AuctionLotSummaryEntry    auctionLotSummary;

    public GroupDetailsCallbacks callbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast is rethrown with a message that names the activity, so a host that lacks the
        // interface fails as soon as it attaches.
        try {
            callbacks = (GroupDetailsCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName() + " must implement GroupDetailsFragment.Callbacks interface");
        }
    }

    @Override
    public void onClick(View v) {
        // Only save shows the progress bar. It is hidden again when a UserProfileRefreshedEvent
        // arrives.
        switch (v.getId()) {
            case R.id.view_groupdetails_cancel_button:
                callbacks.cancelGroup(group);
                break;
            case R.id.view_groupdetails_continue_button:
                callbacks.continueGroup();
                break;
            case R.id.view_groupdetails_save_button:
                callbacks.saveGroup(group);

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_groupdetails_delete_button:
                callbacks.deleteGroup(group);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groupdetails, container, false);

        // Arguments must be present and hold both parcelables, because the group name and auction
        // are read without null checks below.
        this.group = getArguments().getParcelable("group");
        this.auctionLotSummary = getArguments().getParcelable("auctionLotSummary");


        lotsAdapter = LotItemsAdapter.createDefault(getActivity());

        getActivity().setTitle(getString(R.string.fragment_groupdetails_group, this.group.getName()));
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require for header views.
        View headerView = getLayoutInflater(null).inflate(R.layout.view_groupdetails_list_header, null);
        // The cast assumes the layout uses a ListView for this id.
        lotsListView = (ListView) view.findViewById(R.id.view_groupdetails_lots_listview);
        ((ListView) lotsListView).addHeaderView(headerView);
        lotsListView.setAdapter(lotsAdapter);

        lotsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows too, so with one header a click at position 1 maps
                // to lot index 0.
                int pos = position;
                if (lotsListView instanceof ListView) {
                    pos -= ((ListView) lotsListView).getHeaderViewsCount();
                }
                AuctionLotSummaryEntry selectedLot = lotsAdapter.getLot(pos);
                callbacks.selectLot(pos, selectedLot);
            }
        });


        titleView = (TextView) view.findViewById(R.id.view_groupdetails_header_title_textview);
        titleView.setText(auctionLotSummary.getAuction().getTitle());

        descriptionView = (TextView) view.findViewById(R.id.view_groupdetails_header_description_textview);
        descriptionView.setText(auctionLotSummary.getArtistName());

        // Some buttons live in the header and others in the fragment layout, so each id has to be
        // looked up in the view that contains it.
        cancelButton = (Button) headerView.findViewById(R.id.view_groupdetails_cancel_button);
        cancelButton.setOnClickListener(this);

        quantitySpinner = (Spinner) headerView.findViewById(R.id.view_groupdetails_quantity_spinner);

        continueButton = (Button) view.findViewById(R.id.view_groupdetails_continue_button);
        continueButton.setOnClickListener(this);

        saveButton = (Button) headerView.findViewById(R.id.view_groupdetails_save_button);
        saveButton.setOnClickListener(this);

        deleteButton = (Button) view.findViewById(R.id.view_groupdetails_delete_button);
        deleteButton.setOnClickListener(this);

        this.listTitleView = (TextView) headerView.findViewById(R.id.view_groupdetails_listtitle_textview);
        // This placeholder stays until a lot response replaces it with the lot count.
        this.listTitleView.setText(BrandingController.transformToHybridText(getString(R.string.fragment_groupdetails_nolots)));

        // The layout may lack this bar, so every later use checks it for null.
        this.progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);

        return view;
    }


    public void onEventMainThread(DeleteGroupErrorEvent event) {
        // Shows only the message of the error's cause, so the event's error is expected to carry a
        // cause.
        ClientErrorWrapper.showErrorCrouton(getActivity(), new Throwable(event.getError().getCause().getMessage()));
    }

    @Override
    public void onPause() {
        super.onPause();

        // The adapter is detached while paused and reattached in onResume.
        if (lotsListView != null) {
            lotsListView.setAdapter(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The request is scoped to this auction, asks for all absentee-bid lots and filters by the
        // group's name.
        String lotUrl = AuctionsApiURLs.getAuctionLotsUrl(auctionLotSummary.getAuction().getId());
        String url = new AuctionsApiUrlParamBuilder(lotUrl).setAbsenteeBidLots(AuctionsApiUrlParamBuilder.AbsenteeBidRequestType.ALL).
                setBidGroup(group.getName()).build();
        BaseApplication.getAppInstance().getLotController().fetchLots(url, true);
        if (lotsListView != null) {
            lotsListView.setAdapter(lotsAdapter);
        }
        // The response handler appends to the adapter, so clearing here keeps lots from repeating
        // after each resume.
        if (lotsAdapter != null) {
            lotsAdapter.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only while started, so responses that arrive after onStop are not
        // handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handle {@link LotQueryResponseEvent}.
     *
     * @param event The response event.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final LotQueryResponseEvent event) {
        LogUtil.LOGD(logTag, "(%s) LotsResponse", event.lotQueryId);


        // The localized string takes the count as a format argument, for example 3 for a response
        // with three lots.
        listTitleView.setText(String.format(BrandingController.transformToHybridText(getString(R.string.fragment_groupdetails_lots)),
                event.lots.size()));
        // The group's lots are refreshed from this auction's registration bids before the spinner
        // is rebuilt, since the spinner is sized from them. A registration must exist for the
        // auction.
        group.updateLots(getUserController().findRegistration(auctionLotSummary.getAuction().getId()).getBids());

        // Lots are appended straight to the adapter's backing list, so the change only appears
        // after notifyDataSetChanged.
        lotsAdapter.lots.addAll(event.lots);
        lotsAdapter.notifyDataSetChanged();
        updateQuantityOptions();
    }

    /**
     * Handle {@link LotQueryErrorEvent}.
     *
     * @param event The response event.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final LotQueryErrorEvent event) {
        LogUtil.LOGD(logTag, "(%s) ErrorResponse", event.lotQueryId);
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(final UserProfileRefreshedEvent event) {
        // The spinner is rebuilt from the refreshed group, and the bar shown by save is hidden.
        updateQuantityOptions();

        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the spinner choices from the group's lot count and selects the group's current
     * quantity. A new listener is attached each time.
     */
    public final void updateQuantityOptions() {
        // one option fewer than the group has lots, except for a single-lot group
        int groupSize = group.getLots().size();

        // With four lots this gives three options, "1" to "3". One lot gives the single option
        // "1", and zero lots give no options.
        if (groupSize > 1) {
            groupSize--;
        }

        final String[] quantities = new String[groupSize];
        for (int i = 0; i < quantities.length; i++) {
            quantities[i] = String.valueOf(i + 1);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                quantities);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quantitySpinner.setAdapter(spinnerArrayAdapter);

        quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The listener also fires for the setSelection below, so the group is written only
                // when the value actually changes.
                if (!group.getQuantity().equals(quantities[position])) {
                    group.setQuantity(quantities[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });

        // The quantity must parse as an integer. For example, "2" selects index 1, values of 0 or
        // less select index 0, and "5" with three options is clamped to index 2.
        int startVal = Integer.valueOf(group.getQuantity()) - 1;
        if (startVal < 0) {
            startVal = 0;
        }

        if (quantities.length > 0 && startVal >= quantities.length) {
            startVal = quantities.length - 1;
        }

        quantitySpinner.setSelection(startVal);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}

/*
 * Shows the signed-in user's bids for one auction as a paged lot list, with an auction header, an
 * optional spending-limit editor and a banner for a declined registration. onCreate restores the
 * auction, mode and registration. onActivityCreated wires the views and builds lotsUrl from mode
 * and registration, and refresh sends that query; only the matching LotQueryResponseEvent fills
 * the adapter. For timed auctions the response binds TimedAuctionService, the visible lots are
 * grouped per auction into lotMaps and registered with it, and socket events patch matching
 * adapter items in place. Events arrive only between onStart and onStop.
 */
package app.auction.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserBidsAdapter;
import app.auction.fcm.AuctionRequestTracker;
import app.auction.fcm.BidRequestTracker;
import app.auction.fcm.LotManager;
import app.jobs.auction.UpdateMaxSpendableJob;
import app.lot_group.details.LotGroupDetailsFragment;

import com.fentazo.auctions.BidListFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListAdapterFactory;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentUserAuctionBidsBinding;
import com.fentazo.auctions.event.AuctionRequestErrorEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.UpdateMaxSpendableErrorEvent;
import com.fentazo.auctions.event.UpdateMaxSpendableResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshErrorEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.StatusField;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.job.auction.GetAuctionJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.AuctionGroupLotsItem;
import com.fentazo.auctions.svc.node.QueryInfo;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTAuctionParticularLotExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTRegisterAuctionLotsMap;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.ui.widget.fastscroller.VerticalFastScroller;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationHelper;
import com.fentazo.auctions.util.AuctionMessagesUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Takes clicks on the header, empty view, edit, save and declined-info buttons, and callbacks from
 * the lot adapter. Most of them are forwarded to listeners that onAttach takes from the host
 * activity.
 */
public class UserBidListFragment extends BidListFragment implements UserBidsAdapter.GroupSelectListener, View.OnClickListener, LotListRecyclerAdapter.WatchLotItemListener, LotListRecyclerAdapter.PlaceBidItemListener {

    /**
     * List filters read by buildLotsUrl; mode comes from the bundle key "mode", and any value
     * other than 1 to 3 is treated like MODE_ALL.
     */
    private static final int MODE_ALL = 0;
    private static final int MODE_WON = 1;
    private static final int MODE_LOST = 2;
    private static final int MODE_ONGOING = 3;
    /**
     * True from the moment setEditing(true) opens the spending-limit editor until the save button
     * is pressed; a call to setEditing(false) leaves it unchanged.
     */
    public boolean editing;
    /**
     * onCreate forces this true in MODE_ONGOING. It gates the spending-limit row and picks the "no
     * placed bids" rather than the "no past bids" empty message.
     */
    public boolean isUpcoming;
    public String auctionId;
    public SimpleListener placeBidListener;
    public String lotsUrl;
    public TextView titleView;

    /**
     * Hides the auction header when fetching the auction by id fails, leaving the lot list itself
     * in place.
     */
    public void onEventMainThread(AuctionRequestErrorEvent event) {
        auctionInfoContainer.setVisibility(View.GONE);
    }

    public TextView timeView;
    public View progressView;
    public EmptyViewLayout emptyMsgView;
    public BidListCallbacks lotClickListener;
    public int mode = MODE_ALL;
    /**
     * The user's registration for this auction, or null; without it buildLotsUrl usually yields no
     * URL and onViewCreated cannot show the declined banner.
     */
    public RegistrationEntry registration;

    /**
     * URL of the lot query in flight; responses whose lotQueryId differs are dropped, and refresh
     * clears it first so a reply to an earlier query is never merged into a new list.
     */
    public String pendingQueryUrl;

    public TimedAuctionService timedAuctionService;
    /**
     * Set when the service connects and cleared only in onDestroy after unbinding;
     * onServiceDisconnected leaves it set, so the binding is still released.
     */
    public boolean serviceBound;

    /**
     * The cached auction-end message already replayed in onResume, kept so that message is applied
     * at most once per fragment instance.
     */
    public RTAuctionEnd lastAuctionEnd;

    /**
     * Per-auction lot registrations built by getVisibleLotIds and sent to the timed service;
     * onResume and onDestroy send the last stored set again.
     */
    public List<RTRegisterAuctionLotsMap> lotMaps;

    /**
     * Adapter entries inside the visible window, rebuilt on each getVisibleLotIds call.
     */
    public ArrayList<AuctionLotSummaryEntry> lots;

    /**
     * Distinct auctions of the visible lots; getVisibleLotIds clears and refills it, and
     * AuctionResponseEvent resets it to the current auction alone.
     */
    public List<AuctionSummaryEntry> auctions;

    /**
     * Despite its name, updateVisibleRange sets this to the layout manager's child count, not to
     * an adapter position.
     */
    public int visibleStart;

    /**
     * Adapter position of the last visible item, from findLastVisibleItemPosition.
     */
    public int visibleEnd;

    /**
     * Set when a lot in the visible window has an empty id; the next lot query response clears it
     * and runs getVisibleLotIds again.
     */
    public boolean needsVisibleRefresh;
    public Button editButton;
    public Button saveButton;
    public EditText maxSpendableInput;
    public TextView maxSpendableLabel;
    public RecyclerView recyclerView;
    public LotItemClickListener watchLotListener;
    public EmptyViewLayout emptyViewLayout;
    public SmartPaginationHelper paginationHelper;
    public LotManager lotLoader;
    public AuctionSummaryEntry auction;
    public View auctionInfoContainer;
    public TextView saleTotalView;

    /**
     * Does nothing until the auction is known. The time line is either the date alone (premium
     * layout) or date and time, with " - location" appended when a location is present. If the
     * start time is null, only the title is updated. It runs at setup and again when
     * AuctionResponseEvent supplies the auction.
     */
    public void bindAuctionHeader() {
        if (auction != null) {
            titleView.setText(Utils.getStringFromHtml(auction.getTitle()));
            Date auctionStartDate = auction.getStartTime();
            if (auctionStartDate != null) {
                String dateString = DateUtils.convertDateToString(auctionStartDate);
                String dateTimeString;

                if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    dateTimeString = BaseApplication.getAppInstance().getResources().getString(
                            R.string.auction_time, dateString);
                } else {
                    String timeString = DateUtils.convertDateToTime(auctionStartDate);
                    dateTimeString = BaseApplication.getAppInstance().getResources().getString(
                            R.string.auction_date_time, dateString, timeString);
                }

                String locationName = auction.getLocationName();
                if (locationName != null && !TextUtils.isEmpty(locationName)) {
                    dateTimeString = String.format("%1$s - %2$s", dateTimeString, locationName);
                }

                timeView.setText(dateTimeString);
            }
        }
    }

    /**
     * Returns null when no registration is known, except under the brand rule that shows the list
     * without one, where the auctionId field is used instead. A null result makes refresh stop
     * before any query is sent.
     */
    public String buildLotsUrl() {
        AuctionsApiUrlParamBuilder builder;
        String url = null;

        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            if (!DefaultBuildRules.getInstance().shouldShowEmptyViewWithoutRegistration()) {
                if (registration != null) {
                    url = AuctionsApiURLs.getAuctionLotsUrl(registration.getAuctionId());
                } else {
                    return null;
                }
            } else {
                url = AuctionsApiURLs.getAuctionLotsUrl(auctionId);
            }
        } else {
            if (registration != null) {
                url = AuctionsApiURLs.getAuctionLotsUrl(registration.getAuctionId());
            } else {
                return null;
            }
        }

        builder = new AuctionsApiUrlParamBuilder(url);
        // Lots are sorted by bid group and then by lot number, both ascending; the fieldset list
        // is passed as null when the build rules define none.
        builder = builder.orderBy(OrderByField.BID_GROUP, OrderValue.ASC)
            .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC)
            .setFieldset(DefaultBuildRules.getInstance().getLotQueryFieldsets() != null ? Arrays.asList(DefaultBuildRules.getInstance().getLotQueryFieldsets()) : null);

        // MODE_ONGOING combines an ACTIVE status filter with all lots; an unknown mode falls to
        // default and gets all lots.
        switch (mode) {
        case MODE_ALL:
        default:
            builder.setAllLots();
            break;
        case MODE_WON:
            builder.setWonOnly();
            break;
        case MODE_LOST:
            builder.setLostOnly();
            break;
        case MODE_ONGOING:
            builder.setStatus(StatusField.ACTIVE);
            builder.setAllLots();
            break;
        }
        return builder.build();
    }

    /**
     * Prefers the loaded auction's id over the stored auctionId and reads the limit from the
     * user's registration. It does nothing if no registration is found or the views are not bound
     * yet. A null limit shows the "unlimited" text in the label.
     */
    public final void loadMaxSpendable() {
        String auctionId = null;
        if (auction != null) {
            auctionId = auction.getId();
        } else {
            auctionId = this.auctionId;
        }
        RegistrationEntry re = getUserController().findRegistration(auctionId);
        if (re != null && maxSpendableLabel != null && maxSpendableInput != null) {
            String maxSpendable = re.getMaxSpendable();
            maxSpendableLabel.setText(maxSpendable == null ? getString(R.string.spending_limit_unlimited)
                : maxSpendable);
            maxSpendableInput.setText(maxSpendable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is hidden when the build has no bid-list header or in MODE_ONGOING;
        // AuctionRequestErrorEvent may also hide it later.
        auctionInfoContainer = findViewById(R.id.auction_bids_auction_info_container);
        if (!DefaultBuildRules.getInstance().hasBidListAuctionHeader() || mode == MODE_ONGOING) {
            auctionInfoContainer.setVisibility(View.GONE);
        }

        titleView = (TextView) findViewById(R.id.auction_bids_auction_title);
        timeView = (TextView) findViewById(R.id.auction_bids_auction_time);

        emptyMsgView = (EmptyViewLayout) findViewById(R.id.bid_list_empty_msg);
        emptyMsgView.setOnClickListener(this);

        progressView = findViewById(R.id.bid_list_progress);

        editButton = (Button) findViewById(R.id.btnEdit);
        saveButton = (Button) findViewById(R.id.btnSave);
        maxSpendableInput = (EditText) findViewById(R.id.inputMaxSpendable);
        maxSpendableLabel = (TextView) findViewById(R.id.lblMaxSpendable);

        saveButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        // The spending-limit row is kept only for upcoming auctions with the feature enabled;
        // otherwise the whole row is hidden.
        if (isUpcoming && DefaultBuildRules.getInstance().isMaxSpendableFeatureEnabled()) {
            loadMaxSpendable();
        } else {
            findViewById(R.id.view_max_spendable).setVisibility(View.GONE);
        }

        auctionInfoContainer.setOnClickListener(this);

        // The header and lotsUrl are prepared here, before the adapter exists, so the refresh in
        // onResume already has a URL to query.
        bindAuctionHeader();
        lotsUrl = buildLotsUrl();

        // Same view id as emptyMsgView, so both fields refer to one empty view.
        emptyViewLayout = (EmptyViewLayout) findViewById(R.id.bid_list_empty_msg);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressView = findViewById(R.id.bid_list_progress);

        // Premium layouts always use two columns; other layouts take the column count from an
        // integer resource.
        int numberOfColumns = DefaultBuildRules.getInstance().hasPremiumLayout()
                ? 2
                : getResources().getInteger(R.integer.lot_list_number_of_columns);

        // The adapter receives the auction as it is known now, which is null when only an id was
        // passed in.
        LotListRecyclerAdapter adapter = LotListAdapterFactory.createAdapterInstance(getActivity(), getChildFragmentManager(), auction, 0);
        adapter.setWatchLotItemListener(this);
        adapter.setPlaceBidItemListener(this);

        // The pagination helper owns the adapter. The click listener is set on both the helper and
        // the adapter, and the adapter reports paging through the helper's listener, which is
        // PagingLoadListener.
        paginationHelper = new SmartPaginationHelper(getActivity(), recyclerView, numberOfColumns, adapter);
        paginationHelper.setPaginationListener(new PagingLoadListener(this));
        BidItemClickListener itemClickListener = new BidItemClickListener(this);
        paginationHelper.itemClickListener = itemClickListener;
        paginationHelper.adapter.setOnItemClickListener(itemClickListener);
        paginationHelper.adapter.setSmartAdapterPaginationListener(paginationHelper.paginationListener);
        getView().<VerticalFastScroller>findViewById(R.id.fastscroll).setRecyclerView(recyclerView);

        // If lotLoader is null, refresh still builds the URL but sends nothing.
        lotLoader = getLotController();

        recyclerView.addOnScrollListener(new ScrollLoadListener(this));
    }

    /**
     * Each listener is taken only if the activity implements its interface; otherwise it stays
     * null, and every use checks for null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BidListCallbacks) {
            lotClickListener = (BidListCallbacks) activity;
        }

        if (activity instanceof LotItemClickListener) {
            watchLotListener = (LotItemClickListener) activity;
        }

        if (activity instanceof SimpleListener) {
            placeBidListener = (SimpleListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnSave:
            // Saving queues an UpdateMaxSpendableJob keyed by auction id. The views return to read
            // mode only after UpdateMaxSpendableResponseEvent reloads the user and
            // UserProfileRefreshedEvent shows the new limit.
            BidRequestTracker controller = getBaseApplication().getBidController();
            String maxSpendable = maxSpendableInput.getText().toString();
            String auctionId = auction != null ? auction.getId() : this.auctionId;
            // skip if an update for this auction is already queued
            if (!controller.maxSpendableRequests.contains(auctionId)) {
                controller.maxSpendableRequests.add(auctionId);
                controller.jobManager.addJobInBackground(new UpdateMaxSpendableJob(auctionId, maxSpendable));
            }
            hideKeyboard();
            editing = false;
            break;

        case R.id.btnEdit:
            setEditing(true);
            break;
        // Tapping the empty view notifies both host listeners, where each is set.
        case R.id.bid_list_empty_msg:
            if (lotClickListener != null) {
                lotClickListener.onListLoaded();
            }

            if (placeBidListener != null) {
                placeBidListener.onComplete();
            }
            break;
        case R.id.btnDeclinedInfo:
            // Dialog buttons: with both phone and email, positive calls and negative emails; with
            // only one, positive uses it; with neither, only OK is shown.
            boolean hasPhone = DefaultBuildRules.getInstance().getContactPhoneNumber() != null;
            boolean hasEmail = DefaultBuildRules.getInstance().getContactEmailAddress() != null;

            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.registration_declined_title)
                .setMessage(getString(R.string.registration_declined_dialog_message, getString(R.string.app_name)))
                .setNeutralButton(R.string.btnOK, null);

            DialogInterface.OnClickListener callListener = new CallContactClickListener(this);
            DialogInterface.OnClickListener emailListener = new ContactEmailDialogListener(this);

            if (hasPhone || hasEmail) {
                alert.setPositiveButton(hasPhone ? R.string.registration_contact_us : R.string.registration_contact_us_email
                    , hasPhone ? callListener : emailListener);

                if (hasPhone && hasEmail) {
                    alert.setNegativeButton(R.string.registration_contact_us_email, emailListener);
                }
            }

            alert.show();

            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the fragment arguments; both use the keys written by
        // onSaveInstanceState. The auction id comes from the parcelled auction if present, else
        // from key_auction_id, and the registration is looked up with it. If neither bundle
        // exists, the list fields stay null.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();

        if (savedInstanceState != null || getArguments() != null) {
            auctions = new ArrayList<>();
            auction = args.getParcelable("auction");
            auctions.add(auction);
            String auctionId = auction != null ? auction.getId() : args.getString("key_auction_id");
            registration = getBaseApplication().getUserController().findRegistration(auctionId);
            this.auctionId = auctionId;
            this.mode = args.getInt("mode");
            // MODE_ONGOING always counts as upcoming, whatever the stored flag says.
            this.isUpcoming = args.getBoolean("isUpcoming") || mode == MODE_ONGOING;
            lots = new ArrayList<>();
            auctions = new ArrayList<>();
            lotMaps = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates the layout through data binding and hands it the branding ColorManager, so the
        // layout takes its colours from the binding.
        ColorManager colorManager = brandingController.getColorManager();

        FragmentUserAuctionBidsBinding binding = (FragmentUserAuctionBidsBinding) androidx.databinding.DataBindingUtil.inflate(
                inflater, R.layout.fragment_user_auction_bids, container, false);
        binding.setColorManager(colorManager);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only for timed auctions: the stored lotMaps are registered once more. The service is
        // then unbound if it is bound.
        if (timedAuctionService != null) {
            if (auction != null && auction.isTimedAuction()) {
                lots.clear();
                // An empty user id is sent when no customer details are loaded.
                String userId = getUserController().customerDetails != null ? getUserController().customerDetails.getId() : "";
                timedAuctionService.registerAuctionLots(lotMaps, userId);
            }
        }

        // Unbinds only after a connection was made; the binding itself is started in the lot query
        // response handler.
        if (serviceBound) {
            requireActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public void onEventMainThread(LotQueryResponseEvent event) {
        // Only the reply to the query that refresh stored is used; replies to older or foreign
        // queries are ignored.
        if (pendingQueryUrl == null || !pendingQueryUrl.equals(event.lotQueryId)) {
            return;
        }
        QueryInfo startIndex = event.queryInfo;
        Collection<AuctionLotSummaryEntry> lots = event.lots;
        paginationHelper.adapter.getItemCount();

        // The adapter gets the total result count from the query info and this page together with
        // its start offset.
        paginationHelper.adapter.setTotalItems(startIndex.total_num_results);
        paginationHelper.adapter.addItems((List<AuctionLotSummaryEntry>) lots, startIndex.page_start_offset);

        progressView.setVisibility(View.GONE);
        // The empty state is judged from this page alone, not from the whole adapter.
        emptyMsgView.setVisibility(lots.size() == 0 ? View.VISIBLE : View.GONE);

        if (lots.size() == 0) {
            if (isUpcoming) {
                EmptyViewLayout.Helper.displayNoPlacedBids(emptyMsgView);
                // In ongoing mode the empty view's button is hidden.
                emptyViewLayout.setButtonVisible(mode != MODE_ONGOING);
            } else {
                EmptyViewLayout.Helper.displayNoPastBids(emptyMsgView);
            }
        } else if (DefaultBuildRules.getInstance().isMyBidsTotalSpentHeaderEnabled()) {
            // Sums each item's max bid across the whole adapter, not only this page; the currency
            // is the last entry's. E.g. max bids "100" and " 250" give 350 and "2 BIDS - Total
            // spent: ..." in that currency. A max bid that is not a decimal number makes new
            // BigDecimal throw NumberFormatException.
            BigDecimal totalSpent = BigDecimal.ZERO;
            String currency = null;

            saleTotalView = (TextView) findViewById(R.id.lblSaleTotal);
            saleTotalView.setVisibility(View.VISIBLE);

            for (AuctionLotSummaryEntry entry : (List<AuctionLotSummaryEntry>) paginationHelper.adapter.getItems()) {
                BidEntry bidEntry = entry.getBidEntry();
                String maxBid = bidEntry.getMaxBid(false);

                if (maxBid != null) {
                    totalSpent = totalSpent.add(new BigDecimal(maxBid.trim()));
                }

                currency = entry.getCurrencyCode();
            }

            saleTotalView.setText(String.format(
                    "%1$s BIDS - Total spent: %2$s",
                    paginationHelper.adapter.getCount(),
                    CurrencyUtils.getSimpleCurrencyString(new CurrencyValue(totalSpent.toPlainString(), currency))));
        }

        // For timed and timed-then-live auctions the service is bound after the response;
        // onServiceConnected then registers the visible lots.
        if (auction != null && (auction.isTimedAuction() || auction.isTimedThenLiveAuction())) {
            Intent intent = new Intent(getContext(), TimedAuctionService.class);
            requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // Retries the visible-lot registration that an empty lot id interrupted earlier.
        if (needsVisibleRefresh) {
            needsVisibleRefresh = false;
            getVisibleLotIds();
        }
    }

    public void onEventMainThread(LotQueryErrorEvent event) {
        ClientErrorWrapper.showErrorCrouton(getActivity(), event.getError());
    }

    public void onEventMainThread(UserProfileRefreshErrorEvent event) {
    }

    /**
     * Runs after the profile reload that a saved limit triggers: it shows the new limit and
     * switches the views back to read mode.
     */
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        loadMaxSpendable();
        setEditing(false);
    }

    /**
     * A successful save only triggers a profile reload; the displayed limit changes in the
     * UserProfileRefreshedEvent handler.
     */
    public void onEventMainThread(UpdateMaxSpendableResponseEvent event) {
        getUserController().refreshUserDetails();
    }

    public void onEventMainThread(UpdateMaxSpendableErrorEvent event) {
    }

    public void onEventMainThread(AuctionResponseEvent event) {
        // Supplies the auction requested in onResume; the header is redrawn, but lotsUrl is not
        // rebuilt here.
        auction = event.auction;

        auctions.clear();
        auctions.add(auction);

        bindAuctionHeader();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen while editing closes the keyboard and switches the views back to read
        // mode.
        if (editing) {
            hideKeyboard();
            setEditing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no auction from the arguments or the saved state, the auction is fetched by id. An
        // id already in auctionRequests is not queued a second time.
        if (auction == null) {
            String auctionId = getArguments().getString("key_auction_id");
            AuctionRequestTracker auctionController = getBaseApplication().getAuctionController();
            // skip if a request for this auction is already queued
            if (!auctionController.auctionRequests.contains(auctionId)) {
                auctionController.auctionRequests.add(auctionId);
                auctionController.jobManager.addJobInBackground(new GetAuctionJob(auctionId));
            }
        }

        // Queries only when the adapter is empty, so coming back to the screen keeps the pages
        // already loaded.
        if (paginationHelper.adapter.getItems() == null || paginationHelper.adapter.getItems().size() == 0) {
            refresh();
        }

        // Replays timed messages held in TimedResponseCache through the same handlers as live
        // events, in this order: outbid, bid, group end-time extension, lot end, auction end.
        // onStart has registered both buses before this runs.
        if (auction != null && paginationHelper.adapter.getItems() != null && !paginationHelper.adapter.getItems().isEmpty()) {
            if (auction.isTimedAuction()) {
                for (RTOutbid rtOutbid : TimedResponseCache.getInstance().getRTOutbidList()) {
                    onEventMainThread(new TimedAuctionEvent.Outbid(rtOutbid));
                }

                for (RTTimedBid rtTimedBid : TimedResponseCache.getInstance().getRTTimedBidList()) {
                    onEventMainThread(new TimedAuctionEvent.Bid(rtTimedBid));
                }

                for (RTAuctionLotGroupExtendedEndTime rtAuctionLotGroupExtendedEndTime : TimedResponseCache.getInstance().getRTAuctionLotGroupExtendedEndTimeList()) {
                    onEventMainThread(new TimedAuctionEvent.AuctionLotGroupExtendedEndTime(rtAuctionLotGroupExtendedEndTime));
                }

                for (RTAuctionLotEnd rtAuctionLotEnd : TimedResponseCache.getInstance().getRTAuctionLotEndList()) {
                    onEventMainThread(new TimedAuctionEvent.AuctionLotEnd(rtAuctionLotEnd));
                }

                for (RTAuctionEnd rtAuctionEnd : TimedResponseCache.getInstance().getRTAuctionEndList()) {
                    // Only the first cached end for this auction is replayed; lastAuctionEnd then
                    // blocks any further one, since each replay refreshes the list.
                    if (lastAuctionEnd == null && rtAuctionEnd.getRowId().equals(auction.getId())) {
                        onEventMainThread(new TimedAuctionEvent.AuctionEnd(rtAuctionEnd));
                        lastAuctionEnd = rtAuctionEnd;
                    }
                }
            }
        }

        // Re-sends the stored lotMaps when the service is already connected.
        if (timedAuctionService != null) {
            if (auction != null && auction.isTimedAuction()) {
                String userId = getUserController().customerDetails != null ? getUserController().customerDetails.getId() : "";
                timedAuctionService.registerAuctionLots(lotMaps, userId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreate; the registration and loaded lots are not saved and
        // are looked up or queried again.
        outState.putParcelable("auction", auction);
        outState.putBoolean("isUpcoming", isUpcoming);
        outState.putString("key_auction_id", auctionId);
        outState.putInt("mode", mode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The onEventMainThread handlers get events from the default EventBus and the socket bus
        // only while the fragment is started.
        EventBus.getDefault().register(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The declined banner and its info button are wired only when the registration's pending
        // state is DECLINED.
        if (registration != null && registration.getPendingRegistrationState() == RegistrationEntry.PendingRegistrationState.DECLINED) {
            findViewById(R.id.viewAuctionDeclined).setVisibility(View.VISIBLE);
            findViewById(R.id.btnDeclinedInfo).setOnClickListener(this);
        }
    }

    @Override
    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry entry) {
        if (lotClickListener != null) {
            lotClickListener.onWatchLotItemClick(position, entry);
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return "UserBidListScreen";
    }

    @Override
    public void onGroupSelected(GroupEntry group) {
        if (lotClickListener != null) {
            lotClickListener.onGroupLotClick(group, paginationHelper.adapter.getItem(0));
        }
    }

    @Override
    public void onLotSelected(int position, AuctionLotSummaryEntry data) {
        registration = getBaseApplication().getUserController().findRegistration(auction.getId());
        lotsUrl = buildLotsUrl();
        paginationHelper.adapter.setItem(position, data);
    }

    /**
     * Clears the list and the pending query first, so replies to earlier queries are ignored. With
     * no URL it stops there and leaves the list empty. Otherwise it shows progress, hides the
     * empty view, adds the build's fieldsets again and stores the final URL as pendingQueryUrl
     * before fetchLots, which is what LotQueryResponseEvent matches.
     */
    public void refresh() {
        if (paginationHelper.adapter.getItems() != null) {
            paginationHelper.adapter.removeAll();
        }

        pendingQueryUrl = null;

        String url = lotsUrl;

        if (url == null) {
            return;
        }

        if (paginationHelper.adapter.getCount() == 0) {
            progressView.setVisibility(View.VISIBLE);
        }

        recyclerView.setVisibility(View.VISIBLE);
        EmptyViewLayout.Helper.hide(emptyViewLayout);
        pendingQueryUrl = url;

        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(url);
        Fieldset[] fieldsets = DefaultBuildRules.getInstance().getLotQueryFieldsets();

        if (fieldsets != null) {
            builder.setFieldset(Arrays.asList(fieldsets));
        }

        url = pendingQueryUrl = builder.build();

        if (lotLoader != null) {
            lotLoader.fetchLots(url, true);
        }
    }

    /**
     * Returns early until the spending-limit views are found. It swaps the label with the input
     * and the edit button with the save button. Entering edit mode also focuses the input, puts
     * the cursor at its end and shows the keyboard.
     */
    public final void setEditing(boolean editing) {
        if (maxSpendableLabel == null || maxSpendableInput == null) {
            return;
        }

        editButton.setVisibility(editing ? View.GONE : View.VISIBLE);
        saveButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        maxSpendableInput.setVisibility(editing ? View.VISIBLE : View.GONE);
        maxSpendableLabel.setVisibility(editing ? View.GONE : View.VISIBLE);

        if (editing) {
            maxSpendableInput.requestFocus();
            maxSpendableInput.setSelection(maxSpendableInput.getText().length());
            showKeyboard();
            this.editing = true;
        }
    }

    /**
     * A matching auction-end message reloads the whole list rather than patching single lots.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionEnd rtAuctionEnd) {
        if (AuctionMessagesUtils.isMessageForAuction(rtAuctionEnd, auction)) {
            refresh();
        }
    }

    /**
     * For each adapter lot, applies every matching entry in the message: end time, status and sold
     * price always, and the bid and winning bid id only when the bid has a non-empty amount.
     * position counts adapter items, so it is the index passed to updateItem.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionParticularLotExtendedEndTime rtTimedAuctionUpdateExtendedEndTime) {
        if (rtTimedAuctionUpdateExtendedEndTime.payload != null) {
            int position = 0;

            List<AuctionLotSummaryEntry> existingLots = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
            for (AuctionLotSummaryEntry existingLot : existingLots) {
                List<RTAuctionParticularLotExtendedEndTime.AuctionLot> updateLots = rtTimedAuctionUpdateExtendedEndTime.payload.getAuctionLots();
                for (RTAuctionParticularLotExtendedEndTime.AuctionLot updateLot : updateLots) {
                    if (Utils.equals(updateLot.getRowId(), existingLot.getId())) {
                        existingLot.setExtendedEndTime(updateLot.getExtendedEndTime());
                        existingLot.setStatus(updateLot.getStatus());
                        existingLot.setSoldPrice(updateLot.getSoldPrice());
                        if (updateLot.getTimedAuctionBid() != null && !TextUtils.isEmpty(updateLot.getTimedAuctionBid().getAmount(false))) {
                            existingLot.setTimedAuctionBid(updateLot.getTimedAuctionBid());
                            existingLot.setWinning_bid_id(updateLot.getTimedAuctionBid().getId());
                        }
                        updateItem(position, existingLot);
                    }
                }
                position++;
            }
        }
    }

    /**
     * Applies the bid to its lot and reloads the user details. It then copies extended end times
     * from the message's timer list to the matching lots, stopping at the first match for each
     * lot.
     */
    public void onEventMainThread(TimedAuctionEvent.Bid timedAuctionEventBid) {
        timedBidEventHandler(timedAuctionEventBid.payload);

        getUserController().refreshUserDetails();


        //Update all the timers for the timed auction
        RTTimedBid data = timedAuctionEventBid.payload;
        List<AuctionLotSummaryEntry> adapterList = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
        List<AuctionGroupLotsItem> timerUpdateList = data.getLotTimerUpdateAuctionItems();
        int position = 0;
        if (timerUpdateList != null && timerUpdateList.size() > 0) {
            Iterator<AuctionLotSummaryEntry> itr = adapterList.iterator();
            while (itr.hasNext()) {
                AuctionLotSummaryEntry item = itr.next();
                for (AuctionGroupLotsItem timerUpdateItem : timerUpdateList) {
                    if (Utils.equals(timerUpdateItem.getId(), item.getId())) {
                        item.setExtendedEndTime(timerUpdateItem.getExtendedEndTime());
                        updateItem(position, item);
                        break;
                    }
                }
                position++;
            }

            //If the current activity is ItemReviewSinglePaneActivity then start timer
            if (getActivity() instanceof ItemReviewSinglePaneActivity) {
                List<AuctionLotSummaryEntry> items = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
                ItemReviewSinglePaneActivity itemReviewSinglePaneActivity = (ItemReviewSinglePaneActivity) getActivity();

                //If the current user is on LotGroupDetailsFragment i.e more detail screen
                if (itemReviewSinglePaneActivity.currentFragment instanceof LotGroupDetailsFragment) {
                    // The countdown uses the remaining time of the first adapter item.
                    itemReviewSinglePaneActivity.startCountdown(items.get(0).getExtendedTimeLeftInMillis());
                }


            }
        }
    }

    /**
     * Outbid messages carry the same RTTimedBid payload and get the same per-lot update as bids,
     * without the user reload or the timer pass.
     */
    public void onEventMainThread(TimedAuctionEvent.Outbid timedAuctionEventOutbid) {
        timedBidEventHandler(timedAuctionEventOutbid.payload);
    }

    /**
     * Finds the first adapter lot whose id matches the message's lot id and stores the new bid,
     * extended end time and live bid count. Sold price, winning bid id and status are set again
     * from the entry's own getters. Nothing happens when the lot is not in the list, e.g. a lot
     * outside the loaded pages.
     */
    public final void timedBidEventHandler(RTTimedBid rtTimedBid) {
        List<AuctionLotSummaryEntry> existingLots = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
        AuctionLotSummaryEntry existingLot = null;
        int position = 0;
        for (AuctionLotSummaryEntry item : existingLots) {
            if (Utils.equals(item.getId(), AuctionMessagesUtils.getAuctionLotId(rtTimedBid))) {
                existingLot = item;
                break;
            }
            position++;
        }

        if (existingLot != null) {
            existingLot.setTimedAuctionBid(rtTimedBid.getBid());
            existingLot.setExtendedEndTime(rtTimedBid.getAuctionLot().getExtendedEndTimeString());
            existingLot.setSoldPrice(existingLot.getSoldPriceValue());
            existingLot.setWinning_bid_id(existingLot.getWinningBidId());
            existingLot.setStatus(existingLot.getStatus());
            existingLot.setLiveBidTimedCount(rtTimedBid.getAuctionLot().getLiveBidTimedCount());
            updateItem(position, existingLot);
        }
    }

    /**
     * Every socket handler writes its change back through adapter.setItem here, at the index it
     * counted.
     */
    public void updateItem(int position, AuctionLotSummaryEntry entry) {
        paginationHelper.adapter.setItem(position, entry);
    }

    /**
     * Records the lot's result from the lot-end message: sold price, winning bid id, winning bid
     * and status.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionLotEnd timedAuctionEventBid) {
        RTAuctionLotEnd rtTimedBid = timedAuctionEventBid.payload;
        List<AuctionLotSummaryEntry> existingLots = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
        AuctionLotSummaryEntry existingLot = null;
        int position = 0;
        for (AuctionLotSummaryEntry item : existingLots) {
            if (Utils.equals(item.getId(), rtTimedBid.getRowId())) {
                existingLot = item;
                break;
            }
            ++position;
        }


        if (existingLot != null) {
            existingLot.setSoldPrice(rtTimedBid.getSoldPrice());
            existingLot.setWinning_bid_id(rtTimedBid.getWinningBidId());
            existingLot.setTimedAuctionBid(rtTimedBid.getWinningBid());
            existingLot.setStatus(rtTimedBid.getStatus());
            updateItem(position, existingLot);
        }

    }

    /**
     * Applies group end-time extensions: every lot in the payload that is also in the list gets
     * its status and extended end time.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionLotGroupExtendedEndTime timedAuctionEventBid) {
        List<AuctionLotSummaryEntry> existingLots = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
        int position = 0;
        for (AuctionLotSummaryEntry existingLot : existingLots) {
            List<AuctionLotSummaryEntry> updateLots = timedAuctionEventBid.payload.getLots();
            for (AuctionLotSummaryEntry updateLot : updateLots) {
                if (Utils.equals(updateLot.getId(), existingLot.getId())) {
                    existingLot.setStatus(updateLot.getStatus());
                    existingLot.setExtendedEndTime(updateLot.getExtendedEndTimeString());
                    updateItem(position, existingLot);
                }
            }
            position++;
        }
    }

    /**
     * On connect, stores the service and registers the visible lots at once. On disconnect only
     * the reference is cleared, so serviceBound stays true and onDestroy still unbinds.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            TimedAuctionService.LocalBinder bind = (TimedAuctionService.LocalBinder) binder;
            timedAuctionService = bind.getService();
            serviceBound = true;
            getVisibleLotIds();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            timedAuctionService = null;
        }
    };


    /**
     * Rebuilds lots, auctions and lotMaps from the visible window and registers them with the
     * timed service; auctions that are neither timed nor timed-then-live are skipped.
     */
    public final void getVisibleLotIds() {
        if (auction == null) {
            return;
        }

        if (!(auction.isTimedAuction() || auction.isTimedThenLiveAuction())) {
            return;
        }

        lots.clear();
        auctions.clear();
        lotMaps.clear();

        int totalLots;
        List<AuctionLotSummaryEntry> adapterList = ((LotListRecyclerAdapter) paginationHelper.adapter).getItems();
        List<AuctionSummaryEntry> auctionList = new ArrayList<>();

        // The start is visibleEnd minus visibleStart (a child count), less one and floored at 0.
        // Last visible 12 with 5 children gives 7, so the start is 6 and positions 6 to 12 are
        // read, bounded by the adapter size.
        totalLots = (visibleEnd - visibleStart);

        firstVisibleIndex = totalLots;

        firstVisibleIndex = firstVisibleIndex <= 0 ? 0 : firstVisibleIndex - 1;
        if (adapterList.size() > 0) {
            for (int i = firstVisibleIndex; i <= visibleEnd && i < adapterList.size(); i++) {
                if (adapterList.get(i) != null) {
                    String rangeOfLotId = adapterList.get(i).getId();
                    auctionList.add(adapterList.get(i).getAuction());

                    // An item without an id stops the scan and sets needsVisibleRefresh; its
                    // auction has already been added, but the lot is not.
                    if (TextUtils.isEmpty(rangeOfLotId)) {
                        needsVisibleRefresh = true;
                        break;
                    }

                    lots.add(adapterList.get(i));
                }
            }
        }


        int k;
        int j;

        // Deduplicates auctions by id or equals, keeping first-seen order: lots from auctions A, A
        // and B give [A, B]. Null auctions are skipped.
        for (AuctionSummaryEntry itm : auctionList) {
            boolean isSame = false;
            for (j = 0; j < auctions.size(); j++) {
                AuctionSummaryEntry existing = auctions.get(j);
                if (itm != null && existing != null && existing.getId() != null
                    && (existing.getId().equals(itm.getId()) || existing.equals(itm))) {
                    isSame = true;
                    break;
                }
            }

            if (!isSame && itm != null) {
                auctions.add(itm);
            }
        }

        if (auctions != null && !auctions.isEmpty()) {
            RTRegisterAuctionLotsMap timedAuctionRegisterEntry;
            List<String> lotIds;
            // One map per auction. Its lot ids are set only if some visible lot belongs to it,
            // with ids compared case-insensitively, and the auction's effective end time has not
            // passed.
            for (int i = 0; i < auctions.size(); i++) {
                AuctionSummaryEntry item = auctions.get(i);
                timedAuctionRegisterEntry = new RTRegisterAuctionLotsMap();
                lotIds = new ArrayList<>();
                timedAuctionRegisterEntry.setAuctionId(auctions.get(i).getId());
                for (k = 0; k < lots.size(); k++) {
                    if (item.getId().equalsIgnoreCase(lots.get(k).getAuction().getId()) && !item.isEffectiveEndTimePassed()) {
                        lotIds.add(lots.get(k).getId());
                        timedAuctionRegisterEntry.setLotIds(lotIds);
                    }
                }

                lotMaps.add(timedAuctionRegisterEntry);
            }


            // Registering needs a connected, bound service and at least one visible lot; otherwise
            // lotMaps waits for onServiceConnected, onResume or onDestroy.
            if (timedAuctionService != null && lots.size() > 0 && serviceBound) {
                String userId = getUserController().customerDetails != null ? getUserController().customerDetails.getId() : "";
                timedAuctionService.registerAuctionLots(lotMaps, userId);
            }
        }
    }

    /**
     * Start of the window read by getVisibleLotIds; every call computes it again.
     */
    public int firstVisibleIndex;
    /**
     * Reads the window from the pagination layout manager and registers the visible lots again;
     * the method is static and takes the fragment as its argument.
     */
    public static void updateVisibleRange(UserBidListFragment fragment) {
        fragment.visibleEnd = fragment.paginationHelper.layoutManager.findLastVisibleItemPosition();
        fragment.visibleStart = fragment.paginationHelper.layoutManager.getChildCount();
        fragment.getVisibleLotIds();
    }
}

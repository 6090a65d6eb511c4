/*
 * Lets a user pick lots from a lot group during a live sale. The arguments carry a LotWrapper and
 * a StartSelectingLotsMessage, and the message's lots become SelectableLot rows in a two-column
 * grid. One LotSelectionState holds the selection for both this fragment and SelectLotsAdapter.
 * Each change refreshes the count sent to the host, the total price panel and whether Confirm is
 * enabled. Confirm and Not Interested post a UserSelectLotsMessage on the live-sales event bus,
 * and replies reach the onEventMainThread handlers while the fragment is registered between
 * onStart and onStop. A countdown starts after the first layout, and the fragment removes itself
 * when selection finishes or the lot resumes.
 */
package com.fentazo.auctions.lot_group.selection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lot_group.BaseLotListFragment;
import app.lot.selection.BidAndTimerView;
import app.lot.selection.BidCountdownTimer;
import app.lot.selection.LotSelectionListenerAdapter;
import app.lot.selection.LotSelectionState;
import app.lot.selection.SelectableLot;
import app.lot.selection.TotalPriceView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.databinding.FragmentChoiceModeSelectLotsBinding;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.lot_group.selection.messages.UserSelectLotsMessage;
import com.fentazo.auctions.lot_group.selection.messages.UserSelectLotsResponse;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.Checks;
import com.fentazo.auctions.util.LiveSalesMessageReceiver;
import com.fentazo.auctions.util.SelectedLotCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectLotsFragment extends BaseLotListFragment {

    /**
     * Bundle keys written by create and read back in onCreateView.
     */
    private static final String ARG_LOT_WRAPPER = "arg_lot_wrapper";
    private static final String ARG_START_SELECTING_LOTS_MESSAGE = "arg_start_selecting_lots_message";

    private SelectLotsAdapter adapter;
    /**
     * notifyAdapter reads the visible positions of this two-column grid to limit how many rows it
     * refreshes.
     */
    private GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    private @Nullable List<SelectableLot> lots;
    private LotWrapper lotWrapper;
    private StartSelectingLotsMessage startSelectingLotsMessage;

    private final SelectLotsAdapter.LotSelectedListener lotSelectedListener = new LotSelectionListenerAdapter(this);
    @Nullable
    private LotSelectionState selectLotsHelper;

    private BidAndTimerView selectionBidAndTimerViewController;
    private TotalPriceView selectionTotalPriceViewController;

    private TextView textLotCount;
    private Button btnSelectAll;
    private Button btnUnselectAll;
    private RecyclerView listLots;
    private FrameLayout layoutListOverlay;
    private Button btnNotInterested;
    private Button btnConfirm;
    private ProgressBar loader;

    private SelectedLotCount selectedLotCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SelectedLotCount, or this cast throws
        // ClassCastException when the fragment attaches.
        selectedLotCount = (SelectedLotCount) context;
    }

    /**
     * Called when selection finishes or the lot resumes; it removes only this fragment.
     */
    private void close() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    /**
     * Stores both parcelables as arguments, so onCreateView can read them again after the fragment
     * is recreated.
     */
    public static SelectLotsFragment create(LotWrapper lotWrapper, StartSelectingLotsMessage startMessage) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_LOT_WRAPPER, lotWrapper);
        arguments.putParcelable(ARG_START_SELECTING_LOTS_MESSAGE, startMessage);

        SelectLotsFragment fragment = new SelectLotsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void findViews(FragmentChoiceModeSelectLotsBinding binding) {
        textLotCount = binding.textLotCount;
        btnSelectAll = binding.btnSelectAll;
        btnUnselectAll = binding.btnUnselectAll;
        listLots = binding.listLots;
        layoutListOverlay = binding.layoutListOverlay;
        btnNotInterested = binding.btnNotInterested;
        btnConfirm = binding.btnAction;
        loader = binding.loader;
    }

    private void hideLoader() {
        loader.setVisibility(View.INVISIBLE);
    }

    /**
     * Order matters here. The price controller and the selection state must exist before
     * updateSelectionDependentUi, and the loader must be hidden first, because Confirm stays
     * disabled while the loader is visible.
     */
    private void init(FragmentChoiceModeSelectLotsBinding binding) {
        selectionBidAndTimerViewController = new BidAndTimerView(binding.containerBidAndTimer, lotWrapper, startSelectingLotsMessage);
        selectionTotalPriceViewController = new TotalPriceView(binding.containerTotalPrice, getResources(), lotWrapper, startSelectingLotsMessage.getBid());

        selectLotsHelper = new LotSelectionState(lotWrapper, lots);

        // The lot count picks the plural form and is also passed as its format argument.
        textLotCount.setText(BrandingController.transformToHybridText(getResources().getQuantityString(R.plurals.auction_lot_count, lots.size(), lots.size())));

        initSelectAllButton();

        btnUnselectAll.setOnClickListener(v -> onClickUnselectAll());
        btnConfirm.setOnClickListener(v -> onClickConfirm());
        btnNotInterested.setOnClickListener(v -> onClickNotInterested());

        hideLoader();

        prepareRecyclerView();

        layoutListOverlay.setVisibility(View.GONE);

        updateSelectionDependentUi();

        setVisibilityOfSelectionButton();

    }

    /**
     * Only take-any and take-all modes get a working Select All. Single and range modes disable
     * it, and any other mode leaves the button as inflated.
     */
    private void initSelectAllButton() {
        switch (lotWrapper.getMode()) {
            case "take_any_quantity":
            case "one_bid_take_all":
                btnSelectAll.setEnabled(true);
                btnSelectAll.setOnClickListener(v -> onClickSelectAll());
                break;
            case "take_only_one":
            case "take_between_x_and_y":
                btnSelectAll.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Example: with rows 4 to 10 visible, count is 6 and delta is 3. firstPos becomes 1 and count
     * becomes 10 - 1 + 3 = 12, so rows 1 to 12 are refreshed.
     */
    private void notifyAdapter() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        int count = lastPos - firstPos;

        // Refresh the visible range widened by half its size on each side.
        int delta = count / 2;
        firstPos = Math.max(0, firstPos - delta);

        count = lastPos - firstPos + delta;

        // A single visible row at 0 gives count 0, and the +1 still refreshes that one row.
        if (count < 2) {
            adapter.notifyItemRangeChanged(firstPos, count + 1);
        }
        else {
            adapter.notifyItemRangeChanged(firstPos, count);
        }
    }

    /**
     * Confirm is enabled only while the selection is valid, and validity is checked again here
     * before anything is sent.
     */
    private void onClickConfirm() {
        Checks.checkTrue(selectLotsHelper.isSelectionValid());

        showLoader();
        // Stays disabled until UserSelectLotsResponse arrives; that handler decides whether to
        // enable it again.
        btnConfirm.setEnabled(false);

        UserSelectLotsMessage message = new UserSelectLotsMessage();
        message.setAccessToken(AuthController.getInstance().getAuthToken());
        LotSelectionState helper = selectLotsHelper;
        Objects.requireNonNull(helper);
        ArrayList<String> lotIds = new ArrayList<>();
        // Only the ids of selected lots are sent, in the order of the selectables.
        for (SelectableLot selectable : helper.selectables) {
            if (selectable.selected) {
                lotIds.add(selectable.lot.getId());
            }
        }
        message.setLotsIds(lotIds);
        message.setSubjectTo(startSelectingLotsMessage.isSubjectTo());

        BaseApplication app = BaseApplication.get(getActivity());
        app.getLiveSalesEventBus().post(message);
    }

    /**
     * Stops the countdown, freezes every button and shows the overlay. The visible overlay later
     * keeps the response handler from enabling Confirm again.
     */
    private void onClickNotInterested() {
        selectionBidAndTimerViewController.cancelTimer();

        showLoader();
        btnSelectAll.setEnabled(false);
        btnUnselectAll.setEnabled(false);
        btnNotInterested.setEnabled(false);
        btnConfirm.setEnabled(false);

        layoutListOverlay.setVisibility(View.VISIBLE);

        UserSelectLotsMessage message = new UserSelectLotsMessage();
        message.setAccessToken(AuthController.getInstance().getAuthToken());
        message.setNotInterested(true);

        BaseApplication app = BaseApplication.get(getActivity());
        app.getLiveSalesEventBus().post(message);
    }

    private void onClickSelectAll() {
        // The rows are refreshed before the totals, so checkmarks and the count change together.
        selectLotsHelper.setAllSelected(true);
        notifyAdapter();
        updateSelectionDependentUi();
    }

    private void onClickUnselectAll() {
        selectLotsHelper.setAllSelected(false);
        notifyAdapter();
        updateSelectionDependentUi();
    }

    /**
     * When the lot resumes, selection ends: the timer stops and the fragment removes itself.
     */
    public void onEventMainThread(LiveSales.LotResumedEvent event) {
        selectionBidAndTimerViewController.cancelTimer();
        close();
    }

    public void onEventMainThread(SelectingLotsFinishedMessage message) {
        selectionBidAndTimerViewController.cancelTimer();
        // A timeout freezes the screen the way Not Interested does and rewrites the price panel to
        // say no lots were chosen, without closing. Any other state closes the fragment, and opens
        // the confirmation screen first only when the message carries lots.
        if (message.getState().equals("lotSelectionFinishedByTimeout")) {
            btnSelectAll.setEnabled(false);
            btnUnselectAll.setEnabled(false);
            btnNotInterested.setEnabled(false);
            btnConfirm.setEnabled(false);

            layoutListOverlay.setVisibility(View.VISIBLE);

            TotalPriceView totalPriceView = selectionTotalPriceViewController;
            totalPriceView.selectedCountText.setText(BrandingController.transformToHybridText(totalPriceView.resources.getString(R.string.didnt_select_lots)));
            totalPriceView.totalSumText.setVisibility(View.GONE);
            totalPriceView.disclaimerText.setText(BrandingController.transformToHybridText(totalPriceView.resources.getString(R.string.clerk_will_select_lots)));
        } else {
            if (message.hasLots()) {
                LiveSalesMessageReceiver receiver = (LiveSalesMessageReceiver) getActivity();
                receiver.openLotSelectionConfirmed(lotWrapper, startSelectingLotsMessage, message);
            }

            close();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress bar has a width only after layout, so the timer waits for the first global
        // layout and then removes the listener so it runs just once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // start the timer
                BidAndTimerView controller = selectionBidAndTimerViewController;
                long endTime = controller.startMessage.getEndTime();
                // One tick per pixel of the bar, using integer division. For example, an end time
                // of 60000 on a 600-pixel bar gives an interval of 100.
                long interval = endTime / controller.progressBar.getWidth();
                // The maximum uses the same units as the countdown, narrowed to int.
                controller.progressBar.setMax((int) endTime);
                (controller.timer = new BidCountdownTimer(controller, endTime, interval)).start();
            }
        });

        // Not Interested appears only when the start message is an offer.
        btnNotInterested.setVisibility(startSelectingLotsMessage.isOffer() ? View.VISIBLE : View.GONE);
    }

    private void prepareRecyclerView() {
        // The adapter receives the same LotSelectionState, so row taps and the bulk buttons change
        // one shared selection.
        adapter = new SelectLotsAdapter(lots);
        adapter.setLotSelectedListener(lotSelectedListener);
        adapter.setSelectLotsHelper(selectLotsHelper);

        listLots.setNestedScrollingEnabled(false);
        listLots.setLayoutManager(layoutManager);
        listLots.setAdapter(adapter);
    }

    /**
     * Matches initSelectAllButton. Range and single modes hide both bulk buttons, and every other
     * mode, including unrecognised ones, shows them.
     */
    private void setVisibilityOfSelectionButton() {
        String mode = lotWrapper.getMode();
        if (!mode.equals("take_between_x_and_y") && !mode.equals("take_only_one")) {
            btnUnselectAll.setVisibility(View.VISIBLE);
            btnSelectAll.setVisibility(View.VISIBLE);
        } else {
            btnUnselectAll.setVisibility(View.GONE);
            btnSelectAll.setVisibility(View.GONE);
        }
    }

    private void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    /**
     * Runs after every selection change. It pushes the count to the host and the price panel, and
     * enables Confirm only while the selection is valid and no request is pending.
     */
    private void updateSelectionDependentUi() {
        int selectedLotCount = selectLotsHelper.countSelected();
        this.selectedLotCount.setSelectedLotCount(selectedLotCount);
        selectionTotalPriceViewController.showTotals(selectedLotCount);
        // Loader visibility serves as the pending-request flag here.
        btnConfirm.setEnabled(selectLotsHelper.isSelectionValid() && loader.getVisibility() != View.VISIBLE);
    }

    public void onSelectionChanged(SelectableLot sl) {
        updateSelectionDependentUi();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments come from create. The start message must be read before lots, which are
        // derived from its lots, and both must be read before init.
        Bundle arguments = getArguments();
        this.lotWrapper = arguments.getParcelable(ARG_LOT_WRAPPER);
        this.startSelectingLotsMessage = arguments.getParcelable(ARG_START_SELECTING_LOTS_MESSAGE);
        this.lots = createSelectables(startSelectingLotsMessage.getLots());

        FragmentChoiceModeSelectLotsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choice_mode_select_lots, container, false);

        // findViews must run before init, which uses these views.
        findViews(binding);
        init(binding);

        return binding.getRoot();
    }

    public void onEventMainThread(UserSelectLotsResponse response) {
        // The loader goes away and Confirm comes back while the screen is not frozen and the
        // selection is valid. A toast appears only when a failure carries an error.
        hideLoader();
        btnConfirm.setEnabled(layoutListOverlay.getVisibility() != View.VISIBLE && selectLotsHelper.isSelectionValid());

        if (!response.isSuccess() && response.getError() != null) {
            showToast(response.getError().getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseApplication app = BaseApplication.get(getActivity());
        app.getLiveSalesEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseApplication app = BaseApplication.get(getActivity());
        app.getLiveSalesEventBus().unregister(this);
        // Stopping also cancels the countdown; the only place it starts is the first-layout
        // listener in onViewCreated.
        selectionBidAndTimerViewController.cancelTimer();
    }
}

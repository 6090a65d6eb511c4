/*
 * Shows the lots confirmed at the end of a selection round in a two-column grid, with a total
 * price and a continue button whose label carries a seconds count. onCreateView reads three
 * parcelable arguments, builds the price view from the lot wrapper and the start message's bid,
 * and fills the adapter from the finished message's lots. onViewCreated then starts a countdown
 * timer, which onStop cancels.
 */
package app.lot.selection;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lot_group.BaseLotListFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentChoiceModeSelectionConfirmedBinding;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.selection.SelectLotsAdapter;
import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotSelectionConfirmedFragment extends BaseLotListFragment {
    public static final int zeroValue = 0;

    /**
     * Replaced in onCreateView, where the fragment is attached and getContext can return its
     * context.
     */
    public GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    public LotWrapper lotWrapper;
    public StartSelectingLotsMessage startMessage;
    public SelectingLotsFinishedMessage finishedMessage;
    public RecyclerView lotsList;
    public SelectLotsAdapter adapter;
    public Button continueButton;
    public TotalPriceView totalPricePresenter;
    /**
     * Null until onViewCreated runs; onStop cancels it, but onStart does not restart it.
     */
    public CountDownTimer timer;

    @Nullable
    @Override
    public View onCreateView(
        @NonNull final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState) {

        final Bundle arguments = getArguments();
        // getArguments must be non-null here, and both message arguments must be present, or the
        // calls on startMessage and finishedMessage below fail.
        lotWrapper = arguments.getParcelable("arg_lot_wrapper");
        startMessage = arguments.getParcelable("arg_start_selecting_lots_message");
        finishedMessage = arguments.getParcelable("arg_selecting_lots_finished_message");

        final FragmentChoiceModeSelectionConfirmedBinding dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_choice_mode_selection_confirmed, container, false);

        lotsList = dataBinding.listLots;
        continueButton = dataBinding.btnContinue;
        totalPricePresenter = new TotalPriceView(dataBinding.containerTotalPrice, getResources(), lotWrapper, startMessage.getBid());

        final List<AuctionLotDetailEntry> entries = finishedMessage.getLots();
        // The adapter is built from the same list whose size later feeds the total.
        adapter = new SelectLotsAdapter(createSelectables(entries, true));

        // The list does not take part in nested scrolling with its parent.
        lotsList.setNestedScrollingEnabled(false);
        layoutManager = new GridLayoutManager(getContext(), 2);
        lotsList.setLayoutManager(layoutManager);
        lotsList.setAdapter(adapter);

        final int count = entries.size();
        // The count is the number of confirmed lots; for example, three entries give
        // showTotals(3).
        totalPricePresenter.showTotals(count);

        continueButton.setOnClickListener(new ContinueClickListener(this));

        return dataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field is copied to a local so that the null check and cancel act on the same
        // reference.
        final CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Milliseconds-to-milliseconds gives 6000, and one second gives 1000.
        timer = new ContinueCountdownTimer(this, TimeUnit.MILLISECONDS.toMillis(6000), TimeUnit.SECONDS.toMillis(1));
        timer.start();
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    /**
     * Formats continue_bidding_sec with the remaining seconds, so a value of 4 puts 4 into that
     * string; continueButton must already be set by onCreateView.
     */
    public static void updateContinueSeconds(LotSelectionConfirmedFragment fragment, int timeLeftSec) {
        String newBtnText = fragment.getString(R.string.continue_bidding_sec, timeLeftSec);
        fragment.continueButton.setText(newBtnText);
    }
}

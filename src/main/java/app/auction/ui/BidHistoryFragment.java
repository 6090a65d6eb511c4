/*
 * Keeps the live-sale bid history list for one lot, turning bids and lot status changes into rows
 * in the adapter's events list. A LotWrapper message resets the list, sets the lot and replays its
 * bids and state. Single live events then add, remove or mark rows one at a time. Handlers are
 * registered on the live sales bus only between onStart and onStop. The events list is written to
 * the saved-instance bundle and read back in onCreate.
 */
package app.auction.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.BidHistoryAdapter;
import com.fentazo.auctions.adapter.BidHistoryAdapter.HistoryEvent;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.api.live.LiveSales.AskingPriceChangedEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.CancelledBidEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.FairWarningEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.LastCallEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.LotClosedEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.LotPassedEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.LotPausedEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.LotResumedEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.NewBidEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.RequestWebSocketConnectionEvent;
import com.fentazo.auctions.svc.api.live.LiveSales.WonLotEvent;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.PercentageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Live Sales Bid History
 */
public class BidHistoryFragment extends Fragment
{
    public static final String TAG = BidHistoryFragment.class.getSimpleName();

    /**
     * Its events list holds every row in the history. It is the list that gets saved and restored,
     * and the only state the handlers below change.
     */
    public BidHistoryAdapter historyAdapter;

    public ListView bidList;

    /**
     * Set only by the LotWrapper handler. Currency formatting, isPercentageBidding,
     * showOpeningEvents and the won row all read it, so a lot message must arrive before those
     * run.
     */
    public AuctionLotDetailEntry lot;

    public BidHistoryFragment()
    {
    }


    /**
     * Both the adapter (from onCreate) and the list view (from onCreateView) exist by this point,
     * so they can be connected here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        bidList.setAdapter(historyAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        historyAdapter = new BidHistoryAdapter(getActivity());

        // On a fresh start the adapter begins empty; after recreation the rows saved in
        // onSaveInstanceState are added back.
        if (savedInstanceState != null)
        {

            ArrayList<HistoryEvent> saved = new ArrayList<>();
            // The key must match the one used in onSaveInstanceState, or the saved history is not
            // found.
            for (Parcelable parcelable : savedInstanceState.getParcelableArrayList("com.fentazo.auctions.history"))
            {
                saved.add((HistoryEvent) parcelable);
            }

            historyAdapter.events.addAll(saved);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_auction_bid_history, container, false);

        bidList = (ListView) view.findViewById(R.id.list);

        return view;
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(NewBidEvent event)
    {
        // Each live bid goes through the same path as the bids replayed from a lot message.
        addBidEvent(event.getBid());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // putParcelableArrayList needs an ArrayList of Parcelable, so HistoryEvent rows are stored
        // as they are and cast back in onCreate.
        outState.putParcelableArrayList("com.fentazo.auctions.history", historyAdapter.events);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with the unregister in onStop, so no history handler runs while the fragment is
        // stopped.
        BaseApplication.get(getActivity()).getLiveSalesEventBus().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        BaseApplication.get(getActivity()).getLiveSalesEventBus().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LotResumedEvent event)
    {
        RTState state = event.getState();

        // Drop the first "lot is passed" entry; refresh the list only if there was none
        Iterator<HistoryEvent> iterator = historyAdapter.events.iterator();
        // Only the first row with id "lotispassed" is removed. If the loop runs to the end without
        // finding one, the list is refreshed before leaving.
        while (true)
        {
            if (!iterator.hasNext())
            {
                historyAdapter.notifyDataSetChanged();
                break;
            }
            HistoryEvent historyEvent = iterator.next();
            if (historyEvent.getId() != null && historyEvent.getId().equals("lotispassed"))
            {
                iterator.remove();
                break;
            }
        }
        // The opening rows only get added when they are not already present, so calling this on
        // every resume adds no duplicates.
        showOpeningEvents(state);
        // A "resumed" row is added only when the row at index 0 has exactly the text that
        // addPausedEvent writes.
        if (historyAdapter.getEvent(0).getMessage().equals(BrandingController.transformToHybridText(getString(R.string.auction_room_history_paused))))
        {
            if (DefaultBuildRules.getInstance().isBonhamsBrand())
            {
                // The Bonhams layout passes a null id and an empty amount, as addPausedEvent does
                // for the same brand.
                historyAdapter.addMessageWithId(new Date(), null, BrandingController.transformToHybridText(getString(R.string.auction_room_history_resumed)), "");
            }
            else
            {
                historyAdapter.addMessage(new Date(), BrandingController.transformToHybridText(getString(R.string.auction_room_history_resumed)), null);
            }

        }
        historyAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LotPausedEvent event)
    {
        addPausedEvent();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LotClosedEvent event)
    {
        // Builds one closing row from the sale's ending price and whether the lot is subject to
        // status.
        String title;
        LiveSalesActivity activity = ((LiveSalesActivity) getActivity());
        boolean isSubjectTo = activity.lotHasSubjectToStatus();

        // With anonymous descriptions the internet-bid closing title is used whatever the
        // subject-to status. Otherwise a subject-to lot picks its title by whether this user is
        // the highest bidder.
        if (DefaultBuildRules.getInstance().isUsingAnonymousUserDescriptionInBiddingRoom())
        {
            title = getString(R.string.auction_room_history_closed_internetbid);
        }
        else
        {
            if(isSubjectTo)
                if(activity.presenter.mIsHighestBidder)
                    title = getString(R.string.auction_room_history_highest_bidder_subject_to);
                else
                    title = BrandingController.transformToHybridText(getString(R.string.auction_room_history_lot_sold_subject_to));
            else
                title = getString(R.string.auction_room_history_closed);
        }


        RTState state = event.getState();
        int endingPrice = state.getEndingPrice();
        String amount;
        // An ending price of 0 shows the dash resource; otherwise it shows a percentage or a
        // currency amount in the lot's currency code.
        if (endingPrice == 0)
        {
            amount = getString(R.string.dash);
        }
        else
        {
            if (isPercentageBidding())
            {
                amount = PercentageUtils.getPercentageString(endingPrice);
            }
            else
            {
                amount = CurrencyUtils.getSimpleCurrencyString(new CurrencyValue(String.valueOf(endingPrice), lot.getCurrencyCode()));
            }
        }

        // A title for a lot that is not subject to status is a format string filled with the
        // amount and the high bidder's paddle number. A subject-to title stays as it is and the
        // amount goes in the row's amount field instead. For example, price 0 and not subject-to
        // gives format(title, dash, paddle) with a null amount.
        historyAdapter.addMessage(new Date(), (!isSubjectTo ? String.format(title, amount, state.getHighBid().getPaddleNumber()) : title), (!isSubjectTo ? null : amount));
        historyAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LotPassedEvent event)
    {
        // The fixed id lets the LotResumed handler find and remove this row later.
        historyAdapter.addMessageWithId(new Date(), "lotispassed", BrandingController.transformToHybridText(getString(R.string.auction_room_history_passed)), null);
        historyAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FairWarningEvent event)
    {
        if (DefaultBuildRules.getInstance().isBonhamsBrand())
        {
            historyAdapter.addMessage(new Date(), getString(R.string.auction_room_history_warning), null);
        }
        else
        {
            historyAdapter.addMessage(new Date(), getString(R.string.auction_room_history_warning), null);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LastCallEvent event)
    {
        if (DefaultBuildRules.getInstance().isBonhamsBrand())
        {
            historyAdapter.addMessage(new Date(), getString(R.string.auction_room_history_lastcall), null);
        }
        else
        {
            historyAdapter.addMessage(new Date(), getString(R.string.auction_room_history_lastcall), null);
        }
        historyAdapter.notifyDataSetChanged();

        // Scrolls back to the first row so the last-call row can be seen.
        bidList.smoothScrollToPosition(0);

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CancelledBidEvent event)
    {
        Log.d("LiveSales", event.toString());
        // Every row whose id matches the cancelled bid's id is marked cancelled, not just the
        // first match. Rows with no id are skipped.
        for (int i = 0; i < historyAdapter.getCount(); i++)
        {
            HistoryEvent anEvent = historyAdapter.getEvent(i);
            if (anEvent.getId() != null)
            {
                if (anEvent.getId().equals(event.getBid().getId()))
                {
                    historyAdapter.getEvent(i).setCancelled(true);
                }
            }
        }

        event.getBid().getAmount(isPercentageBidding());

        historyAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AskingPriceChangedEvent event)
    {
        event.getState().getAskingPrice(isPercentageBidding());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LotWrapper wrapper)
    {
        LogUtil.LOGI(TAG, "Received lot message");

        // Clearing first means a repeated lot message rebuilds the history instead of adding to
        // it.
        historyAdapter.events.clear();
        historyAdapter.notifyDataSetChanged();

        // The lot must be set before the bids are replayed, because addBidEvent formats amounts
        // with it.
        lot = wrapper.getLot();

        RTBid[] history = wrapper.getBids();

        for (RTBid bid : history)
        {
            addBidEvent(bid);
        }

        RTState state = wrapper.getState();

        // Paused takes precedence over closed. A closed lot shows won, then passed, then closed,
        // in that order of checks; a subject-to lot held by this user shows as closed, with the
        // subject-to title.
        if (state.isPaused())
        {
            addPausedEvent();
        }
        else if (state.isClosed())
        {
            LiveSalesActivity activity = (LiveSalesActivity) getActivity();
            boolean isSubjectTo = activity.lotHasSubjectToStatus();

            // Example: not won, this user the highest bidder, lot subject to status: the condition
            // is false. If the state is not passed, the lot is shown as closed with the
            // highest-bidder subject-to title.
            if ((wrapper.isWon() || activity.presenter.mIsHighestBidder) && !(isSubjectTo && activity.presenter.mIsHighestBidder))
            {
                // The handlers are called directly, so the row is added at once rather than posted
                // to the bus.
                onEventMainThread(new WonLotEvent(state));
            }
            else if (state.isPassed())
            {
                onEventMainThread(new LotPassedEvent(state));
            }
            else
            {
                onEventMainThread(new LotClosedEvent(state));
            }
        }
        else
        {
            LogUtil.LOGD(TAG, "oops. Unknown state with active==false");
        }
        showOpeningEvents(state);

    }

    /**
     * Adds the asking-price and "lot open" rows only when the state is active and has a start
     * time. Each row is looked up by its fixed id first, so repeated calls add each row at most
     * once.
     */
    public final void showOpeningEvents(RTState state)
    {
        if (state != null && state.isActive() && state.started_at != null)
        {

            // Lots in a group get no asking-price row, but they can still get the "lot open" row.
            if (!lot.isInGroup())
            {
                //Don't show the asking price event if this lot is part of group

                boolean askingPricePresent = false;
                for (HistoryEvent event : historyAdapter.events)
                {
                    if ("askingprice".equals(event.getId()))
                    {
                        askingPricePresent = true;
                        break;
                    }
                }

                if (!askingPricePresent)
                {
                    BigDecimal price = state.getAskingPrice(isPercentageBidding());
                    String priceStr;
                    // An asking price equal to zero, checked with compareTo so that scale is
                    // ignored, shows "-" instead of a formatted amount.
                    if (price.compareTo(BigDecimal.ZERO) == 0)
                    {
                        priceStr = "-";
                    }
                    else
                    {
                        if (isPercentageBidding())
                        {
                            priceStr = PercentageUtils.getPercentageString(price);
                        }
                        else
                        {
                            priceStr = CurrencyUtils.getSimpleCurrencyString(new CurrencyValue(String.valueOf(price), lot.getCurrencyCode()));
                        }
                    }
                    // The fixed id "askingprice" is what the check above looks for on later calls.
                    historyAdapter.addBid(new Date(), "askingprice", String.format(getString(R.string.auction_room_history_asking_price_starts_at), priceStr), DefaultBuildRules.getInstance().askingPriceBidHistoryValue(), true);
                }
            }

            boolean needsPlaceYourBids = true;
            for (HistoryEvent event : historyAdapter.events)
            {
                if ("placeyourbids".equals(event.getId()))
                {
                    needsPlaceYourBids = false;
                    break;
                }
            }

            if (needsPlaceYourBids)
            {
                historyAdapter.addMessageWithId(new Date(), "placeyourbids", BrandingController.transformToHybridText(getString(R.string.auction_room_history_lotopen)), null);
            }

            historyAdapter.notifyDataSetChanged();

        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(WonLotEvent event)
    {
        // The lot number is used as the row id.
        historyAdapter.addMessageWithId(new Date(), lot.getLotNumber(), BrandingController.transformToHybridText(String.format(getString(R.string.auction_room_history_wonlot))), null);
        historyAdapter.notifyDataSetChanged();

        bidList.smoothScrollToPosition(0);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RequestWebSocketConnectionEvent event)
    {

        if (DefaultBuildRules.getInstance().isBonhamsBrand())
        {
            // Same per-brand split as the paused row: Bonhams uses a null id and an empty amount.
            historyAdapter.addMessageWithId(new Date(), null, BrandingController.transformToHybridText(getString(R.string.auction_room_history_tryingtoreconnect)), "");
        }
        else
        {
            historyAdapter.addMessage(new Date(), BrandingController.transformToHybridText(getString(R.string.auction_room_history_tryingtoreconnect)), null);
        }
    }




    /**
     * Adds one bid row. The bid counts as this user's own when its user id equals the signed-in
     * customer's id. A null bid user id or no signed-in customer means it is never treated as this
     * user's bid.
     */
    public final void addBidEvent(RTBid bid)
    {
        String bidName = bid.getUserId();
        ItemEntry user = BaseApplication.getAppInstance().getUserController().customerDetails;
        String userID = null;
        if (user != null)
        {
            userID = user.getId();
        }

        // The currency text of the amount is kept in percentage. With percentage bidding the shown
        // amount becomes "<percentage> (<currency>)", for example "P (C)", where P is the
        // percentage and C the currency text.
        String percentage = CurrencyUtils.getSimpleCurrencyString(String.valueOf(bid.getAmount(false)), lot);
        String amount = percentage;
        if (isPercentageBidding())
        {
            amount = String.format("%s (%s)", PercentageUtils.getPercentageString(String.valueOf(bid.getAmount(true)), 1), percentage );
        }

        boolean foundUser = false;
        if (bidName != null)
        {
            foundUser = bidName.equals(userID);
        }

        if (foundUser)
        {

            LogUtil.LOGD(TAG, "[PERF] WebSocket Latency: %d ms", bid.getLatency());

            // On this brand the row is built by hand and inserted at index 0. It is marked
            // cancelled when the bid is not active.
            if (DefaultBuildRules.getInstance().isBonhamsBrand())
            {
                // Own bid goes on top of the history
                HistoryEvent myBid = new HistoryEvent();
                // This user's bids are stamped with the local time, while bids from others use the
                // bid's own timestamp.
                myBid.date = new Date();
                myBid.message = getString(R.string.auction_room_history_youbid);
                myBid.amount = amount;
                myBid.id = bid.getId();
                myBid.isCancelled = !bid.isActive();
                myBid.isMyBid = true;
                historyAdapter.events.add(0, myBid);
            }
            else
            {
                historyAdapter.addBid(new Date(), bid.getId(), getString(R.string.auction_room_history_youbid), amount, bid.isActive());
            }

            historyAdapter.notifyDataSetChanged();
        }
        else
        {
            LogUtil.LOGD(TAG, "Bid Latency %d", bid.getLatency());
            // Floor bids get the floor label. Other bids get either the anonymous internet label
            // or a label with the bidder's paddle number.
            if (bid.isFloorBid())
            {
                historyAdapter.addBid(bid.getTimestamp(), bid.getId(), getString(R.string.auction_room_history_floorbid), amount, bid.isActive());
            }
            else
            {
                String bidDescription;
                if (DefaultBuildRules.getInstance().isUsingAnonymousUserDescriptionInBiddingRoom())
                {
                    bidDescription = getString(R.string.auction_room_history_internetbid);
                }
                else
                {
                    bidDescription = getString(R.string.auction_room_history_paddlebid, bid.getPaddleNumber());
                }
                historyAdapter.addBid(bid.getTimestamp(), bid.getId(), bidDescription, amount, bid.isActive());
            }

            historyAdapter.notifyDataSetChanged();
        }

        // Every added bid scrolls the list back to the first row.
        bidList.smoothScrollToPosition(0);

    }

    public final void addPausedEvent()
    {
        // The LotResumed handler compares its top row with this exact text, so both must come from
        // the same resource and transform.
        String pauseTitle = BrandingController.transformToHybridText(getString(R.string.auction_room_history_paused));

        if (DefaultBuildRules.getInstance().isBonhamsBrand())
        {
            historyAdapter.addMessageWithId(new Date(), null, pauseTitle, "");
        }
        else
        {
            historyAdapter.addMessage(new Date(), pauseTitle, null);
        }

        historyAdapter.notifyDataSetChanged();
    }

    public final boolean isPercentageBidding()
    {
        // Needs the lot to be set, which happens only after a lot message.
        return lot.getAuction().isPercentageBidding();
    }
}

/*
 * Base for paginated lot lists, keeping lots in mItems from SmartPaginationRecyclerAdapter along
 * with one countdown timer per row and the state behind an empty or error view. setupTimer starts
 * a one-second CountDownTimer for a row and records it in runningTimers. cancelTimer and the
 * list's detach listener stop those timers, and reattaching the list triggers a full rebind. The
 * seven-argument showError only stores the error context and notifies. showError(EmptyViewLayout)
 * then reads that stored state to choose the empty view's text, button and click handler, and
 * clearErrorData resets it.
 */
package com.fentazo.auctions.adapter.lots;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.ui.color.LotPriceColorHelper;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.err.ClientEmptyResultsException;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LotListRecyclerAdapter extends SmartPaginationRecyclerAdapter<LotListRecyclerAdapter.LotViewHolder>
{
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_AUCTION_HEADER = 1;
    public static final int ITEM_TYPE_HEADER = 2;
    public static final int ITEM_TYPE_LOT_COUNT = 3;
    public static final int ITEM_TYPE_EMPTY = 10;
    public static final int ITEM_TYPE_EMPTY_FULL = 11;

    /**
     * Display modes kept in mMode through setMode. MODE_SEARCH_RESULTS has the same value, 6, as
     * MODE_NORMAL_PAST, so code comparing mMode cannot tell the two apart.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALL_LOST = 1;
    public static final int MODE_WITH_AUCTION_HEADER = 2;
    public static final int MODE_IMAGES_WITH_AUCTION_HEADER = 3;
    public static final int MODE_LOTS_WITH_SIMPLE_AUCTION_HEADERS = 4;
    public static final int MODE_BIDDING_ROOM = 5;
    public static final int MODE_NORMAL_PAST = 6;
    public static final int MODE_SEARCH_RESULTS = MODE_NORMAL_PAST;
    public static final int MODE_SEARCH_RESULTS_GRID = 7;
    public static final int MODE_LOT_GROUP = 8;
    public static final int MODE_LOTS_WITH_TIMED_GROUP_HEADERS = 9;

    /**
     * Set by showError. The substrings "won_only", "not_won" and "bid_group" in it choose which
     * empty message is shown.
     */
    public String mBaseUrl;

    public int mMode = 0;
    public int reserveMetLabelTextColor;
    public int reserveNotMetLabelTextColor;

    /**
     * A ClientEmptyResultsException means the query returned no results. Any other value,
     * including null, makes showError(EmptyViewLayout) show the unknown-error view.
     */
    public Exception mLotQueryException;

    public ClassicAuctionInfoFragment mClassicAuctionInfoFragment;
    public Context mContext;
    public AuctionSummaryEntry mAuctionSummaryEntry;
    public FragmentManager mFragmentManager;
    public PlaceBidItemListener mPlaceBidItemListener;
    public WatchLotItemListener mWatchLotItemListener;
    public LotStatusViewHelper mLotsStatusViewHelper;
    public View mHeaderView;

    private View.OnClickListener mEmptyViewClickListener;
    private EmptyResultsInfo mEmptyResultsInfo;
    /**
     * Values 2 and 3 select the empty-search-results view. clearErrorData sets it to -1, which
     * matches neither.
     */
    private int mLotQueryFragmentMode;

    public Drawable mWatchedIndicator;
    public Drawable mUnwatchedIndicator;

    /**
     * Starts empty; getNumberOfAdditionalItemTypes reports its size.
     */
    public Set<Integer> additionalItemTypes;

    /**
     * Countdowns running in this adapter's rows, so they can be stopped when the list leaves its
     * window, as when its screen closes.
     */
    public Set<CountDownTimer> runningTimers = new HashSet<>();

    /**
     * The list does not recycle its rows when it leaves its window, so their countdowns are
     * stopped here instead. Should the list come back to a window, its rows are bound again, which
     * starts their countdowns again.
     */
    public View.OnAttachStateChangeListener listDetachListener = new View.OnAttachStateChangeListener()
    {
        @Override
        public void onViewAttachedToWindow(View view)
        {
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View view)
        {
            // Each timer is cancelled before the set is cleared, so no countdown keeps writing
            // into a row after the list has left the window.
            for (CountDownTimer timer : runningTimers)
            {
                timer.cancel();
            }
            runningTimers.clear();
        }
    };

    public LotListRecyclerAdapter()
    {
        additionalItemTypes = new HashSet<>();
    }

    public void setContext(Context context)
    {
        mContext = context;
    }

    public Context getContext()
    {
        return mContext;
    }

    public void refreshListHeaders()
    {

    }

    public void setPlaceBidItemListener(PlaceBidItemListener listener)
    {
        this.mPlaceBidItemListener = listener;
    }

    public void onPlaceBidClick(Context context, AuctionLotSummaryEntry item)
    {
    }

    public void showRegistrationErrorDialog(Throwable error, int httpStatus) {
    }

    public class LotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Stays -1 until it is assigned. onClick ignores taps while it is negative.
         */
        public int position = -1;
        public ViewGroup fakeRowView;
        public ViewGroup lotRowView;
        public LotViewHolder(View itemView)
        {
            super(itemView);

            fakeRowView = itemView.findViewById(R.id.fakeRow);
            lotRowView = itemView.findViewById(R.id.lotRow);

            itemView.setOnClickListener(this);
        }

        /**
         * Either view may be absent from a row's layout, hence the null checks. Returns its
         * argument unchanged.
         */
        public boolean setFakeRowVisible(boolean visible)
        {
            if (fakeRowView != null)
            {
                fakeRowView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            if (lotRowView != null)
            {
                lotRowView.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
            return visible;
        }

        @Override
        public void onClick(View v)
        {
            // The click is passed on only when a listener is set, the holder has been given a
            // position, and the list is not empty.
            if (mOnItemClickListener != null && position >= 0 && mItems.size() > 0)
            {
                AuctionLotSummaryEntry item = mItems.get(position);

                // so we don't send click to the fake items
                if (!item.isFake())
                {
                    mOnItemClickListener.onItemClick(position, item);
                }
            }
        }
    }

    public class FragmentViewHolder extends LotViewHolder
    {
        public FragmentViewHolder(View itemView)
        {
            super(itemView);
            FrameLayout fragmentContainer = itemView.findViewById(R.id.fragmentContainer);
        }
    }

    public class EmptyViewHolder extends LotViewHolder {

        public EmptyViewLayout emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.emptyViewLayout);
        }
    }

    public interface PlaceBidItemListener
    {
    }

    public interface WatchLotItemListener
    {
        void onWatchLotItemClick(int position, AuctionLotSummaryEntry item);
    }

    public void setAuctionSummaryEntry(AuctionSummaryEntry summaryEntry)
    {
        mAuctionSummaryEntry = summaryEntry;
    }

    public void setWatchLotItemListener(WatchLotItemListener listener)
    {
        this.mWatchLotItemListener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager)
    {
        mFragmentManager = fragmentManager;
    }

    public void setMode(int mode)
    {
        mMode = mode;
    }

    /**
     * Null-safe. Removing the timer from the set keeps runningTimers limited to timers that have
     * not been cancelled here.
     */
    public void cancelTimer(CountDownTimer countDownTimer)
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            runningTimers.remove(countDownTimer);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener goes on the RecyclerView itself, so timers are stopped when the whole list
        // leaves its window, not when single rows do. It is removed at 366 so a detached adapter
        // no longer reacts to the list.
        recyclerView.addOnAttachStateChangeListener(listDetachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(listDetachListener);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public List<AuctionLotSummaryEntry> getItems()
    {
        return super.getItems();
    }

    @Override
    public void removeItem(AuctionLotSummaryEntry item)
    {
        // No notify call is made, so the view does not change until something else notifies.
        mItems.remove(item);
    }

    @Override
    public void setItem(int position, AuctionLotSummaryEntry item)
    {
        // Ignored silently when the list is null or empty, or when position is at or past its
        // size. Otherwise the whole list is refreshed.
        if (mItems != null && mItems.size() > 0 && position < mItems.size())
        {
            mItems.set(position, item);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<AuctionLotSummaryEntry> items)
    {
        // Keeps the caller's list object, so a later addItems appends to that same list.
        mItems = items;
        notifyDataSetChanged();
    }

    public void addItems(List<AuctionLotSummaryEntry> items)
    {
        // The first page adopts the given list; later pages are appended, followed by a full
        // refresh.
        if (mItems == null)
        {
            setItems(items);
        }
        else
        {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public CountDownTimer setupTimer( final TextView timeLeftText,
                                      CountDownTimer countDownTimer,
                                      final AuctionLotSummaryEntry item)
    {
        // Stops the timer previously bound to this row, so a rebound, recycled row never has two
        // countdowns writing to the same TextView.
        cancelTimer(countDownTimer);
        // Ticks once a second from the lot's remaining time. For example, 90,000 ms left gives
        // about 90 ticks and then onFinish.
        countDownTimer = new CountDownTimer(item.getTimeLeftInMillis(), 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                long endDateOrStart = millisUntilFinished;

                // The label reads "closes in" for an ongoing auction and "time left" otherwise.
                // The time itself comes from millisUntilFinished, so it counts down on each tick.
                String timeString = mContext.
                        getString(item.getAuction().isOngoing() ? R.string.auction_closes_in : R.string.auction_time_left,
                                DateUtils.convertDateToTimeLeftString(endDateOrStart, item.getAuction().isOngoing()));

                timeLeftText.setText(timeString);

                if (DefaultBuildRules.getInstance().isPhillipsBrand())
                {
                    // Under the build rules' brand check, the colour is taken from the item's own
                    // getTimeLeftInMillis and ongoing state through Utils and LotPriceColorHelper.
                    timeLeftText.setTextColor(LotPriceColorHelper.getColor(mContext,
                            Utils.getLotPriceColorUsingTime(item.getTimeLeftInMillis(), item.getAuction().isOngoing())));
                }
            }

            @Override
            public void onFinish()
            {
                // Hides the label when the countdown ends. Nothing in this class makes it visible
                // again.
                timeLeftText.setVisibility(View.GONE);
            }
        };

        countDownTimer.start();
        // Recorded so the detach listener can cancel it along with the others.
        runningTimers.add(countDownTimer);

        // Returned so the caller can keep it and pass it back on the next bind, where it is
        // cancelled first.
        return countDownTimer;
    }

    /**
     * Only stores state and notifies. The visible change happens when showError(EmptyViewLayout)
     * reads these fields during binding.
     */
    public void showError(
            View headerView,
            int mode,
            EmptyResultsInfo emptyResultsInfo,
            String baseUrl,
            View.OnClickListener emptyViewClickListener,
            Exception error,
            AuctionSummaryEntry entry)
    {
        mHeaderView = headerView;
        mLotQueryFragmentMode = mode;
        mEmptyResultsInfo = emptyResultsInfo;
        mBaseUrl = baseUrl;

        // The entry is stored only under the brand check; otherwise the previous
        // mAuctionSummaryEntry stays.
        if (DefaultBuildRules.getInstance().isPhillipsBrand())
        {
            mAuctionSummaryEntry = entry;
        }

        mEmptyViewClickListener = emptyViewClickListener;
        mLotQueryException = error;

        notifyDataSetChanged();
    }

    public void showError(EmptyViewLayout emptyViewLayout)
    {
        if (mLotQueryException instanceof ClientEmptyResultsException)
        {

            // Needs mHeaderView to be non-null. The other showError sets it, and clearErrorData
            // sets it to null.
            if (DefaultBuildRules.getInstance().isHeaderViewDisabled())
            {
                mHeaderView.setVisibility(View.GONE);
            }
            else
            {
                // The header is always hidden in bidding-room mode.
                mHeaderView.setVisibility(mMode != MODE_BIDDING_ROOM ?
                    View.VISIBLE : View.GONE);
            }

            // Fragment modes 2 and 3, and images mode, go to the search-results branch at 553.
            // Everything else picks a message from mEmptyResultsInfo or mBaseUrl.
            if (mLotQueryFragmentMode != 2
                    && mLotQueryFragmentMode != 3
                    && mMode != MODE_IMAGES_WITH_AUCTION_HEADER)
            {
                int buttonTextResId = R.string.empty_zero_watched_lots_button;

                // show specific empty view if specified
                if (mEmptyResultsInfo != null)
                {
                    emptyViewLayout.setInfo(mEmptyResultsInfo);
                    emptyViewLayout.setVisibility(View.VISIBLE);

                    // The button text and click handler are set only for these two messages. For
                    // any other info, whatever click listener the layout already had stays in
                    // place.
                    if (mEmptyResultsInfo.getMessageTextResId() == R.string.empty_zero_watched_lots
                            || mEmptyResultsInfo.getMessageTextResId() == R.string.empty_zero_lots)
                    {
                        emptyViewLayout.setButtonText(R.string.empty_zero_watched_lots_button);
                        emptyViewLayout.setOnClickListener(mEmptyViewClickListener);
                    }
                }
                else
                {
                    // Cleared first, so only the URL branches that set a listener again make the
                    // view clickable.
                    emptyViewLayout.setOnClickListener(null);

                    // With no base URL, the zero-lots view is shown and it takes no clicks.
                    if (mBaseUrl == null)
                    {
                        EmptyViewLayout.Helper.displayZeroLotItems(emptyViewLayout);
                    }
                    else if (mBaseUrl.contains("won_only"))
                    {
                        emptyViewLayout.setOnClickListener(mEmptyViewClickListener);
                        EmptyViewLayout.Helper.displayZeroWonLotItems(emptyViewLayout);
                        // For example, a URL containing "won_only" in bidding-room mode gets the
                        // lost-lots button label. Because "won_only" is checked before "not_won",
                        // a URL containing both takes this branch.
                        buttonTextResId = mMode == MODE_BIDDING_ROOM
                                ? R.string.empty_zero_lost_lots_button
                                : R.string.empty_zero_watched_lots_button;
                        emptyViewLayout.setButtonText(buttonTextResId);
                    }
                    else if (mBaseUrl.contains("not_won"))
                    {
                        emptyViewLayout.setOnClickListener(mEmptyViewClickListener);
                        EmptyViewLayout.Helper.displayZeroLostLotItems(emptyViewLayout);
                        buttonTextResId = mMode == MODE_BIDDING_ROOM
                                ? R.string.empty_zero_lost_lots_button
                                : R.string.empty_zero_watched_lots_button;
                        emptyViewLayout.setButtonText(buttonTextResId);
                    }
                    else if (mBaseUrl.contains("bid_group"))
                    {
                        emptyViewLayout.setOnClickListener(mEmptyViewClickListener);
                        EmptyViewLayout.Helper.displayNoPlacedBids(emptyViewLayout);
                    }
                    else
                    {
                        // A URL that matches none of the substrings also hides the header.
                        EmptyViewLayout.Helper.displayZeroLotItems(emptyViewLayout);
                        mHeaderView.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                if (DefaultBuildRules.getInstance().isBrowseLotsButtonEnabled())
                {
                    emptyViewLayout.setOnClickListener(mEmptyViewClickListener);
                    emptyViewLayout.setButtonText(R.string.empty_zero_fav_lot_button);
                }
                else
                {
                    emptyViewLayout.setOnClickListener(null);
                }

                EmptyViewLayout.Helper.displayEmptySearchResults(emptyViewLayout);
            }

            // The button is forced visible when an info object is set and its explanation id
            // differs from empty_zero_watched_lots.
            if (mEmptyResultsInfo != null &&
                    mEmptyResultsInfo.getExplanationTextResId() != R.string.empty_zero_watched_lots)
            {
                emptyViewLayout.setButtonVisible(true);
            }
        }
        else
        {
            // Used for any non-empty-results error, and also when no exception is stored.
            emptyViewLayout.setOnClickListener(mEmptyViewClickListener);
            EmptyViewLayout.Helper.displayUnknownError(emptyViewLayout);
        }
    }

    public void hideError(EmptyViewLayout emptyViewLayout)
    {
        EmptyViewLayout.Helper.hide(emptyViewLayout);
    }

    public void clearErrorData()
    {
        mHeaderView = null;
        mLotQueryFragmentMode = -1; // set to strange value, so no case will match this
        mEmptyResultsInfo = null;
        mBaseUrl = null;
        mEmptyViewClickListener = null;
        mLotQueryException = null;
    }

    public ClassicAuctionInfoFragment getAuctionInfoFragment()
    {
        return mClassicAuctionInfoFragment;
    }

    /**
     * The base adds no leading rows, so the offset is 0 and getOffsetPosition maps each position
     * to itself.
     */
    public int getOffset() {
        return 0;
    }

    public int getOffsetPosition(int position) {
        return position;
    }

    public int getNumberOfAdditionalItemTypes() {
        return additionalItemTypes.size();
    }
}

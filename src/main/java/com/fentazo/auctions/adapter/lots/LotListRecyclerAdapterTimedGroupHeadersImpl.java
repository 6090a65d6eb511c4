/*
 * Lays out a lot list with a fixed auction-details row first and a header row above each run of
 * lots that share a lot group. Group headers and lot rows both get countdowns.
 * updateHeaderPositions seeds headerPositions with -1, so the row at position 0 is counted but
 * maps to no lot, and then adds a position before each group run. getItemCount, getItemViewType
 * and offsetPosition read that set, so dataSetChanged and removeItem rebuild it. In this class
 * countdown timers are created through setupTimer and stopped through cancelTimer, and both keep
 * runningTimers in step.
 */
package com.fentazo.auctions.adapter.lots;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.RowLotItemGroupHeaderBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

import app.auction.lots.LotRowAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

public class LotListRecyclerAdapterTimedGroupHeadersImpl extends LotRowAdapter {
    
    /**
     * Ascending adapter positions of the extra rows: a leading -1 that accounts for the details
     * row at position 0, then one entry per group header.
     */
    public Set<Integer> headerPositions = new LinkedHashSet<>();

    /**
     * Holder for a group header (view type 2). It shows the group's lot count and a countdown, and
     * keeps the timer so it can be cancelled when the row is bound again or recycled.
     */
    public class GroupHeaderViewHolder extends LotListRecyclerAdapter.LotViewHolder {

        public final TextView countView;
        public final TextView timerView;
        public CountDownTimer timer;

        public GroupHeaderViewHolder(View itemView) {
            super(itemView);

            countView = (TextView) itemView.findViewById(R.id.lblGroupCount);
            timerView = (TextView) itemView.findViewById(R.id.lblGroupTimer);

            setFakeRowVisible(false);
        }
    }

    @Override
    public void onBindViewHolder(LotListRecyclerAdapter.LotViewHolder holder, int position) {
        if(holder instanceof LotListRecyclerAdapter.FragmentViewHolder) {
            // 9: existing auction mode
            if (mFragmentManager != null && mAuctionSummaryEntry != null && !classicInfoShown && mMode == 9) {
                classicInfoShown = true;
                mClassicAuctionInfoFragment = ClassicAuctionInfoFragment.newInstance(mAuctionSummaryEntry);

                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.add(R.id.fragmentContainer, mClassicAuctionInfoFragment, null);
                ft.commit();
            }
            return;
        } else if(holder instanceof LotListRecyclerAdapter.EmptyViewHolder) {
            // The empty row shows the error state when the last lot query failed, and hides it
            // otherwise.
            if(mLotQueryException != null) {
                showError(((LotListRecyclerAdapter.EmptyViewHolder) holder).emptyView);
            } else {
                hideError(((LotListRecyclerAdapter.EmptyViewHolder) holder).emptyView);
            }
            return;
        }

        // Every row type past the special rows needs lot data, so an empty list binds nothing
        // further.
        if ((mItems == null) || (mItems.size() == 0)) {
            return;
        }

        if (holder instanceof GroupHeaderViewHolder) {
            // offsetPosition maps a group header to the first lot of its group; with headers
            // -1,1,5, position 5 maps to 5-2=3.
            AuctionLotSummaryEntry entry = mItems.get(getOffsetPosition(position));

            if(entry.getAuctionLotGroup() != null) {
                ((GroupHeaderViewHolder) holder).countView.setText(
                        mContext.getString(R.string.timed_group_bidding_count, entry.getAuctionLotGroup().getAuctionLotCount()));
            }

            GroupHeaderViewHolder groupHeaderViewHolder = (LotListRecyclerAdapterTimedGroupHeadersImpl.GroupHeaderViewHolder) holder;

            AuctionSummaryEntry auctionSummaryEntry = entry.getAuction();

            boolean isTimedAuction = auctionSummaryEntry != null && auctionSummaryEntry.isTimedAuction();

            if(groupHeaderViewHolder.timerView != null) {

                // A countdown is shown only for an active lot of a timed auction that has extended
                // time. The first text uses the time-left wording, and setupTimer replaces any
                // earlier timer on this holder.
                if(isTimedAuction && entry.hasExtendedTime() && entry.isActive()) {

                    long currentTime = entry.getTimeLeftInMillis();
                    String timeLeftText = DateUtils.convertDateToTimeLeftString(currentTime, false);
                    timeLeftText = mContext.getString(R.string.item_review_time_left, timeLeftText);

                    groupHeaderViewHolder.timerView.setText(timeLeftText);
                    groupHeaderViewHolder.timerView.setVisibility(View.VISIBLE);

                    groupHeaderViewHolder.timer = setupTimer(groupHeaderViewHolder.timerView, groupHeaderViewHolder.timer, entry);

                } else {
                    // Otherwise any countdown from a previous bind is stopped and the field is
                    // hidden, so a reused header shows no stale time.
                    cancelTimer(groupHeaderViewHolder.timer);
                    groupHeaderViewHolder.timerView.setVisibility(View.GONE);
                }
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewRecycled(LotListRecyclerAdapter.LotViewHolder holder) {
        super.onViewRecycled(holder);
        // A group header handed back for reuse, or dropped, stops counting down. Before it shows
        // again it is bound again, which starts its countdown again.
        if(holder instanceof GroupHeaderViewHolder) {
            cancelTimer(((GroupHeaderViewHolder) holder).timer);
        }
    }

    @Override
    public LotListRecyclerAdapter.LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LotListRecyclerAdapter.LotViewHolder holder;
        // 1: auction details header, 10: compact empty view, 11: full empty view, 2: group header
        if(viewType == 1) {
            View auctionFragmentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_auctiondetails_header, parent, false);
            holder = new LotListRecyclerAdapter.FragmentViewHolder(auctionFragmentView);
        } else if(viewType == 10) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_empty_view, parent, false);
            holder = new LotListRecyclerAdapter.EmptyViewHolder(emptyView);
        } else if(viewType == 11) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lot_empty_view_full, parent, false);
            holder = new LotListRecyclerAdapter.EmptyViewHolder(emptyView);
        } else if(viewType == 2) {
            RowLotItemGroupHeaderBinding groupHeaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), 
                R.layout.row_lot_item_group_header, 
                parent, 
                false);

            groupHeaderBinding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

            holder = new GroupHeaderViewHolder(groupHeaderBinding.getRoot());
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public CountDownTimer setupTimer(final TextView timeView, CountDownTimer oldTimer,
                                     final AuctionLotSummaryEntry entry) {
        // The previous timer is stopped first so it no longer writes to this view. The new one
        // counts down from the entry's time left in 1000 ms steps.
        cancelTimer(oldTimer);
            
        CountDownTimer newTimer = new CountDownTimer(entry.getTimeLeftInMillis(), 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                
                // Each tick rereads whether the auction is ongoing and picks the "closes in" or
                // "time left" wording to match.
                boolean isOngoingAuction = entry.getAuction().isOngoing();
                String timeLeftText = DateUtils.convertDateToTimeLeftString(millisUntilFinished, isOngoingAuction);
                String timeLeftStringFormat = 
                        mContext.getString(
                            isOngoingAuction ? R.string.auction_closes_in : R.string.auction_time_left, 
                            timeLeftText);
                
                timeView.setText(timeLeftStringFormat);
    
                // Under this brand rule the text colour comes from the entry's current time left,
                // not from millisUntilFinished.
                if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
                    timeView.setTextColor(ContextCompat.getColor(mContext, Utils.getLotPriceColorUsingTime(entry.getTimeLeftInMillis(), entry.getAuction().isOngoing())));
                }
    
            }
                
            @Override
            public void onFinish() {
                // When the count reaches zero the time field is hidden.
                timeView.setVisibility(View.GONE);
            }
        };
            
        newTimer.start();
        // The timer is kept in runningTimers alongside the adapter's other live timers, and
        // cancelTimer removes it again.
        runningTimers.add(newTimer);
            
        return newTimer;
    }

    @Override
    public void cancelTimer(CountDownTimer timer) {
        // A holder that never had a timer passes null, which is skipped.
        if(timer != null) {
            timer.cancel();
            runningTimers.remove(timer);
        }
    }

    @Override
    public void dataSetChanged() {
        // The base implementation is not called; only the header positions are rebuilt.
        updateHeaderPositions();
    }

    @Override
    public void bindTimeLeft(LotRowAdapter.LotItemHolder holder, AuctionLotSummaryEntry entry, AuctionSummaryEntry auctionSummaryEntry) {
        // Lot rows follow the same rule as group headers. An active lot of a timed auction with
        // extended time gets a visible countdown held in holder.countDownTimer; any other lot has
        // its timer stopped and its field hidden.
        boolean isTimedAuction = auctionSummaryEntry != null && auctionSummaryEntry.isTimedAuction();

        if(holder.timeLeftView != null) {

            if (isTimedAuction && entry.hasExtendedTime() && entry.isActive()) {

                long currentTime = entry.getTimeLeftInMillis();
                String timeLeftText = DateUtils.convertDateToTimeLeftString(currentTime, false);
                timeLeftText = mContext.getString(R.string.item_review_time_left, timeLeftText);

                holder.timeLeftView.setText(timeLeftText);
                holder.timeLeftView.setVisibility(View.VISIBLE);

                holder.countDownTimer = setupTimer(holder.timeLeftView, holder.countDownTimer, entry);

            } else {
                cancelTimer(holder.countDownTimer);
                holder.timeLeftView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds headerPositions: first -1, then a header before each lot whose non-empty group id
     * differs from the previous real lot's. Each header goes at i plus the number of entries
     * already in the set. Ungrouped lots use an empty id and get no header, and a group that
     * resumes after them gets a new header. For g1,g1,none,g2 the set is -1,1,5, giving the rows
     * details,H,g1,g1,none,H,g2.
     */
    public final void updateHeaderPositions() {

        headerPositions.clear();

        headerPositions.add(-1);

        String currentGroupId;
        String previousGroupId = null;

        AuctionLotSummaryEntry entry;
        // mItems must be non-null here. i is the raw index with fake entries included, so fakes
        // still take slots in the header arithmetic.
        for (int i = 0; i < mItems.size(); i++) {
            entry = mItems.get(i);
            //Fake objects should be ignored.
            if(entry.isFake()) continue;

            if (entry.isInGroup()) {
                currentGroupId = entry.getAuctionLotGroup().getId();
            } else {
                currentGroupId = "";
            }

            //Adding a header where a new group starts.
            if (!TextUtils.isEmpty(currentGroupId) && !currentGroupId.equals(previousGroupId)) {

                int headerPosition = i + headerPositions.size();
                headerPositions.add(headerPosition);
            }

            previousGroupId = currentGroupId;
        }

    }


    @Override
    public int getItemCount() {
        // Each entry of headerPositions, the -1 included, adds one row. With no lots the count is
        // 1 + 1 = 2: the details row plus the empty view.
        int headers = (headerPositions == null) ? 0 : headerPositions.size();
        int size = (mItems == null ? 0 : mItems.size());
        size = size == 0 ? 1 : size;
        return  headers + size;
    }

    @Override
    public int getItemViewType(int position) {
        // 6: watch list mode
        if (position == 0 && !DefaultBuildRules.getInstance().hasPremiumLayout() && mMode != 6) {
            additionalItemTypes.add(1);

            return 1;
        }
        
        if(mItems.size() == 0) {
            // An empty list shows the compact empty view in mode 9 and the full one in any other
            // mode; mItems must be non-null here.
            return mMode == 9 ? 10 : 11;
        }

        // Check if the current position exists in the list of header positions.
        // If so, then it is a header item view and not a lot item view.
        int itemType;
        if (headerPositions.contains(position)) {
            itemType = 2;
        } else {
            itemType = 0;
        }
        
        return itemType;
    }

    @Override
    public int getOffset() {
        // Counts the group headers, the -1 entry included, on top of the base offset; a null set
        // gives 0.
        return headerPositions == null ? 0 : headerPositions.size() + super.getOffset();
    }

    @Override
    public int offsetPosition(int original) {
        // Subtracts the entries of headerPositions that sit below the position, so the -1 entry
        // counts for every position of 0 or more. With -1,1,5, lot row 6 maps to 6-3=3 and row 2
        // maps to 0.
        if(headerPositions == null){
            return original;
        } else{
            int offset = 0;
            if(headerPositions != null && headerPositions.size() != 0) {

                for (Integer integer : headerPositions) {

                    if(integer < original){
                        offset++;
                    } else{
                        break;
                    }

                }
            }

            return original - offset;
        }
    }

    @Override
    public int getOffsetPosition(int original) {
        return offsetPosition(original);
    }

    @Override
    public void removeItem(int position) {
        // Headers are rebuilt after the base removal so that later positions shift along with it.
        super.removeItem(position);

        updateHeaderPositions();
    }
}

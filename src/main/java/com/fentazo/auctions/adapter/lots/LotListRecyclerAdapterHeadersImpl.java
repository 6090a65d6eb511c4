/*
 * Lays out a lot list where each run of lots from the same auction has a header row above it. It
 * builds on the row adapter it extends. updateHeaderPositions walks mItems and records, in
 * ascending order, the adapter positions of the header rows. getItemCount, getItemViewType and
 * offsetPosition all read that set, so it has to be rebuilt whenever the items change, which
 * dataSetChanged and removeItem do. Each header row binds the first lot of its auction to show the
 * title, date and location. For started timed auctions it also shows a countdown that ticks every
 * second; its timer is tracked in runningTimers and cancelled when the row is recycled.
 */
package com.fentazo.auctions.adapter.lots;

import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.RowLotItemHeaderBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

import app.auction.lots.LotRowAdapter;
import app.auction.lots.LotTimeLeftTimer;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class LotListRecyclerAdapterHeadersImpl extends LotRowAdapter {

    /**
     * Adapter positions of header rows, filled in ascending order by updateHeaderPositions.
     * offsetPosition stops at the first entry that is not below its argument, so this order must
     * hold.
     */
    public Set<Integer> headerPositions = new LinkedHashSet<Integer>();

    /**
     * Holder for a header row (view type 2). timer keeps the countdown started by its last bind so
     * that it can be cancelled when the row is bound again or recycled.
     */
    public class HeaderViewHolder extends LotListRecyclerAdapter.LotViewHolder {

        public TextView titleView;
        public TextView infoView;
        public TextView timeLeftView;

        public CountDownTimer timer;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.lblAuctionTitle);
            infoView = (TextView) itemView.findViewById(R.id.lblAuctionInfo);
            timeLeftView = (TextView) itemView.findViewById(R.id.lblTimeLeft);
            setFakeRowVisible(false);
        }
    }

    @Override
    public void onBindViewHolder(final LotListRecyclerAdapter.LotViewHolder holder, int position) {

        if(holder instanceof HeaderViewHolder) {
            // Under this brand rule the header first takes the auction title and then fills one of
            // three layouts. The entry is the first lot under this header, because offsetPosition
            // maps a header position to the item right after it.
            if(DefaultBuildRules.getInstance().isBonhamsBrand()) {

                // With headers at 0 and 3, header position 3 maps to 3 - 1 = 2, which is the first
                // lot shown under that header.
                AuctionLotSummaryEntry entry = mItems.get(getOffsetPosition(position));
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.titleView.setText(entry.getAuction().getTitle());

                if(!DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    // In the custom-menu layout the title becomes the auction type, the time field
                    // shows the end time and the auction title moves to the info line.
                    if(DefaultBuildRules.getInstance().isUsingCustomMenuBackground()) {

                        if (entry.isTimedAuction()) {
                            headerViewHolder.titleView.setText(getContext().getString(R.string.auction_type_timed));
                        } else {
                            headerViewHolder.titleView.setText(getContext().getResources().getString(R.string.auction_type_live));
                        }

                        Date endTime = entry.getEndTime();
                        if (endTime != null) {
                            // Shows the end time of the auction's first lot.
                            headerViewHolder.timeLeftView.setText(DateUtils.convertDateToFullString(endTime));
                        }
                        headerViewHolder.infoView.setText(entry.getAuction().getTitle());

                    } else {
                        // Otherwise the info line shows the auction's truncated description,
                        // rendered from HTML.
                        Spanned editedString = Utils.getStringFromHtml(entry.getAuction().getTruncatedDescription());
                            
                        headerViewHolder.infoView.setText(editedString);
                    }
                } else {
                    // In the premium layout the info line reads "location / start date", or only
                    // the start date when the auction has no location.
                    String text;
                    if(entry.getAuction().getLocationName() != null) {
                        text = String.format("%1$s / %2$s", entry.getAuction().getLocationName(), DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()));
                    } else {
                        text = String.format("%1$s", DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()));
                    }
                    headerViewHolder.infoView.setText(text);
                }
            } else {
                // For other brands nothing is bound when the list is empty or the lot has no
                // auction.
                if ((mItems != null) && (!mItems.isEmpty())) {
                    AuctionLotSummaryEntry entry = mItems.get(getOffsetPosition(position));

                    if (entry.getAuction() != null) {
                        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                        // An empty or null title becomes an empty string, so a reused header does
                        // not keep the previous auction's title.
                        headerViewHolder.titleView.setText(!TextUtils
                                .isEmpty(entry.getAuction().getTitle()) ? entry
                                .getAuction().getTitle() : "");

                        //Set Location and Date of Auction
                        String text = null;
                        // With a location the info line reads "date • location". Under the premium
                        // layout, when the user's registration for this auction has at least one
                        // bid, it reads "date • N BIDS • location", so 3 bids gives "date • 3 BIDS
                        // • location". Without a location it is only the date.
                        if (entry.getAuction().getLocationName() != null) {
                            if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                                final RegistrationEntry registrationEntry = BaseApplication.getAppInstance().getUserController()
                                        .findRegistration(entry.getAuction().getId());

                                if(registrationEntry != null && registrationEntry.getBidsCount() > 0) {
                                    final String bidsText = String.valueOf(registrationEntry.getBidsCount());
                                    text = String.format(
                                            Locale.getDefault(),
                                            "%1$s " + "\u2022" + " %2$s BIDS " + "\u2022" + " %3$s",
                                            DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()),
                                            bidsText, entry.getAuction().getLocationName());
                                } else {
                                    text = String.format(
                                            "%1$s " + "\u2022" + " %2$s",
                                            DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()),
                                            entry.getAuction().getLocationName());
                                }

                            } else {
                                text = String.format(
                                        "%1$s " + "\u2022" + " %2$s",
                                        DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()),
                                        entry.getAuction().getLocationName());
                            }

                        } else {
                            text = String.format("%1$s", DateUtils.convertDateToFullDateString(entry.getAuction().getStartTime()));
                        }
                        headerViewHolder.infoView.setText(text);

                        //Set time left.
                        cancelTimer(headerViewHolder.timer);
                        headerViewHolder.timeLeftView.setText("");
                        if ((entry.getAuction().isTimedAuction())
                                && (entry.getAuction().isStarted())) {

                            Date auctionStartTime = entry.getAuction().getStartTime();

                            if(auctionStartTime != null) {
                                Date auctionEndTime;

                                // The end time is the auction's extended end time when the auction
                                // extends and the build rule asks for it. Otherwise it is start
                                // plus duration, so a 10:00 start with a 2 h duration ends at
                                // 12:00.
                                if(entry.getAuction().isExtendByAuction() && DefaultBuildRules.getInstance().isUsingExtendedEndTimeInHeader()) {
                                    auctionEndTime = new Date(entry.getAuction().getExtendedEndTime().getTime());
                                } else {
                                    long startInMilliseconds = auctionStartTime.getTime();
                                    long durationInMilliseconds = entry.getAuction().getDurationInMillis();

                                    auctionEndTime = new Date(startInMilliseconds + durationInMilliseconds);
                                }

                                Calendar calendar = Calendar.getInstance();
                                long currentDateInMilliseconds = calendar.getTimeInMillis();
                                long auctionEndInMiliseconds = auctionEndTime.getTime();
                                // Time left is measured against the device clock. At 11:30 the
                                // example above gives 1,800,000 ms, and a negative value means the
                                // end has already passed.
                                long timeLeftInMilliseconds = (auctionEndInMiliseconds - currentDateInMilliseconds);

                                if (timeLeftInMilliseconds >= 0) {

                                    boolean isOngoingAuction = entry.getAuction().isOngoing();
                                    String timeLeftText = DateUtils.convertDateToTimeLeftString(timeLeftInMilliseconds, isOngoingAuction);
                                    String timeLeftStringFormat = mContext.getString(R.string.auction_time_left, timeLeftText);
                                    headerViewHolder.timeLeftView.setText(timeLeftStringFormat);

                                    TextView timeView = headerViewHolder.timeLeftView;

                                    cancelTimer(headerViewHolder.timer);
                                    // The timer counts down from the time left in 1000 ms steps.
                                    // It is added to runningTimers so it is listed with the
                                    // adapter's other live timers as well as being held by the
                                    // holder.
                                    headerViewHolder.timer = new LotTimeLeftTimer(this, timeLeftInMilliseconds, 1000L, isOngoingAuction, timeView, timeLeftInMilliseconds);
                                    headerViewHolder.timer.start();
                                    runningTimers.add(headerViewHolder.timer);

                                    headerViewHolder.timeLeftView.setVisibility(View.VISIBLE);
                                } else {
                                    // If there is no time left, set empty text to avoid show old data.
                                    headerViewHolder.timeLeftView.setText("");
                                }
                            } else {
                                // With no start time there is nothing to count down, so the time
                                // field is hidden.
                                cancelTimer(headerViewHolder.timer);
                                headerViewHolder.timeLeftView.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewRecycled(LotListRecyclerAdapter.LotViewHolder holder) {
        super.onViewRecycled(holder);
        // A header handed back for reuse, or dropped, stops counting down. Before it shows again
        // it is bound again, which starts its countdown again.
        if(holder instanceof HeaderViewHolder) {
            cancelTimer(((HeaderViewHolder) holder).timer);
        }
    }

    @Override
    public LotListRecyclerAdapter.LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LotListRecyclerAdapter.LotViewHolder holder = null;

        // 2: auction header row
        if(viewType == 2) {

            // View type 2 comes from getItemViewType for header positions. The header layout is
            // inflated through data binding so it can take the brand colour manager before the
            // holder wraps its root view.
            RowLotItemHeaderBinding headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), 
                R.layout.row_lot_item_header, 
                parent, 
                false);

            headerBinding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

            holder = new HeaderViewHolder(headerBinding.getRoot());
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void dataSetChanged() {
        // Only the header positions are recomputed here; the base implementation is not called.
        updateHeaderPositions();
    }

    /**
     * Rebuilds headerPositions from mItems, skipping fake entries. The first real lot gets a
     * header at 0. Each change of auction id adds a header at currentIndex plus the number of
     * headers already placed, because every earlier header pushes the rows below it down by one.
     * For auctions A,A,B,B,C the headers land at 0, 2+1=3 and 4+2=6, giving the rows
     * H,A,A,H,B,B,H,C.
     */
    public final void updateHeaderPositions() {

        headerPositions.clear();

        String currentAuctionId = null;
        String previousAuctionId = null;
        int headerPosition;

        int currentIndex = 0;

        // mItems must be non-null here, since the loop reads it directly.
        for (AuctionLotSummaryEntry entry : mItems) {

            //Fake objects should be ignored.
            if(entry.isFake()) continue;

            // Every non-fake entry must carry an auction, because its id is read without a null
            // check.
            currentAuctionId = entry.getAuction().getId();

            //Adding first element in the list as a header.
            if (previousAuctionId == null) {

                headerPositions.add(currentIndex);
                
            } else if (!previousAuctionId.equals(currentAuctionId)){

                headerPosition = currentIndex + headerPositions.size();
                headerPositions.add(headerPosition);

            }

            // currentIndex counts only real lots, so fake entries take no slot in the header
            // arithmetic.
            currentIndex++;

            previousAuctionId = currentAuctionId;
        }

    }


    @Override
    public int getItemCount() {
        // There is one row per header plus one per item, and a null or empty list still counts one
        // row for the empty view. So 5 lots in 3 auctions give 8 rows, and no lots give 1.
        int headers = (headerPositions == null) ? 0 : headerPositions.size();
        int size = (mItems == null ? 0 : mItems.size());
        size = size == 0 ? 1 : size;
        return  headers + size;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, or position 0 of an empty list, gets type 11. Otherwise a position in
        // headerPositions is a header (2) and any other position is a lot row (0).
        if(mItems != null && (mItems.size() != 0 || position != 0)) {

            // Check if the current position exists in the list of header positions. If so, then it is a header item view and not a lot item view.
            int itemType;
            if (headerPositions.contains(position)) {
                itemType = 2;
            } else {
                itemType = 0;
            }

            return itemType;
        } else {
            // Full-size empty view
            return 11;
        }
    }

    @Override
    public int getOffset() {
        // The offset is the number of header rows.
        return headerPositions == null ? 0 : headerPositions.size();
    }

    /**
     * Converts an adapter position to an index in mItems by subtracting the headers that sit
     * before it. The loop breaks at the first header that is not below the position, which relies
     * on the set being in ascending order. With headers 0,3,6, position 5 maps to 5-2=3, and
     * header position 6 maps to 4, the first lot under that header.
     */
    @Override
    public int offsetPosition(int original) {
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
        // Same mapping, under the name that the binding code calls.
        return offsetPosition(original);
    }

    @Override
    public void removeItem(AuctionLotSummaryEntry entry) {
        // Headers are rebuilt after the base removal so that later positions stay in step. An
        // auction that has lost its last lot also loses its header.
        super.removeItem(entry);

        updateHeaderPositions();
    }

}

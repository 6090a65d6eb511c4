/*
 * Shows auctions as a calendar list split into sections by start year, with a header row inserted
 * before the first auction and before each auction whose year differs from the one before it.
 * headerPositions holds those header indexes in the combined list and is rebuilt from the
 * inherited auctions list when the data is reported changed or invalidated. getCount, getItem,
 * getItemViewType and isEnabled translate between combined positions and auction indexes through
 * it. getView draws either a header row holding the year or an event row with title, lot count,
 * time, location, type icon and date badges. setContext must run first, since it creates the
 * inflater, the formats and the header set.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.CalendarAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.DateUtils;
import app.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

public class CalendarListAdapter extends CalendarAdapter {

    public Context context;

    public LayoutInflater inflater;
    /**
     * Short time-of-day format in the default locale, used for the start time on event rows.
     */
    public DateFormat timeFormat;
    /**
     * Four-digit year, used both as the section key compared in rebuildHeaderPositions and as the
     * header text.
     */
    public DateFormat yearFormat;


    /**
     * Combined-list indexes of header rows, kept in ascending insertion order; getItem relies on
     * that order to stop its scan early.
     */
    public LinkedHashSet<Integer> headerPositions;

    public CalendarListAdapter(Context context) {
        setContext(context);
    }

    /**
     * Leaves every field null, so setContext must be called before the adapter is used.
     */
    public CalendarListAdapter() {

    }

    @Override
    public int getViewTypeCount() {
        // Two row types, event (0) and header (1), so the list only hands getView a recycled row
        // of the same type.
        return 2;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        Calendar calendar = Calendar.getInstance();
        yearFormat = new SimpleDateFormat("yyyy");

        headerPositions = new LinkedHashSet<Integer>();

    }

    /**
     * Fills one date block with the upper-cased short weekday, the day of month and the short
     * month name, in the default time zone and locale. The date is the start time shifted by
     * addTimestampInMillis: 0 gives the start date and the duration gives the end date. For
     * example, a start of 30 January 23:00 with a two-hour duration shows 31 January.
     */
    public void bindDateBadge(AuctionSummaryEntry entry, View dateBlock, long addTimestampInMillis) {

        TextView lblDateDayOfWeek = (TextView) dateBlock.findViewById(R.id.lblDateDayOfWeek);
        TextView lblDateDayOfMonth = (TextView) dateBlock.findViewById(R.id.lblDateDayOfMonth);
        TextView lblDateMonth = (TextView) dateBlock.findViewById(R.id.lblMonth);

        Date auctionDate = entry.getStartTime();


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(auctionDate.getTime() + addTimestampInMillis);

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).toUpperCase();

        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).toUpperCase();

        lblDateDayOfWeek.setText(dayOfWeek);
        lblDateMonth.setText(monthName);

        lblDateDayOfMonth.setText(String.valueOf(dayOfMonth));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 1) {
            View v = convertView;

            if (v == null) {
                v = inflater.inflate(R.layout.row_calendar_header, parent, false);
            }
            TextView headerView = (TextView) v.findViewById(R.id.lblHeader);
            // A header always sits directly before the first auction of its year, so the item at
            // the next position supplies the year shown.
            AuctionSummaryEntry entry = (AuctionSummaryEntry) getItem(position + 1);
            Date date = entry.getStartTime();
            headerView.setText(yearFormat.format(date));
            return v;
        }

        CalendarItemHolder holder = null;
        View v = convertView;

        if (v == null) {
            v = inflater.inflate(R.layout.row_calendar_event, parent, false);

            holder = new CalendarItemHolder();
            holder.titleView = (TextView) v.findViewById(R.id.lblTitle);
            holder.viewingInfoView = (TextView) v.findViewById(R.id.lblViewingInfo);
            holder.infoView = (TextView) v.findViewById(R.id.lblInfo);
            holder.locationView = (TextView) v.findViewById(R.id.lblLocation);

            holder.typeIcon = (ImageView) v.findViewById(R.id.imgAuctionType);

            holder.timedBadge = v.findViewById(R.id.timedAuctionBadge);

            holder.timeLeftView = (TextView) v.findViewById(R.id.lblTimeLeft);

            v.setTag(holder);
        } else {
            holder = (CalendarItemHolder) v.getTag();
        }

        AuctionSummaryEntry entry = (AuctionSummaryEntry) getItem(position);

        //title of the auction
        String auctionTitle = entry.getTitle();
        holder.titleView.setText(auctionTitle);

        //item viewing info
        String lotsString = context.getResources().getQuantityString(R.plurals.auction_lot_count,
                entry.getLotCount(), entry.getLotCount());

        String viewingInfo = BrandingController.transformToHybridText(String.format(lotsString));
        holder.viewingInfoView.setText(viewingInfo);

        String location = entry.getLocationName();
        String time = timeFormat.format(entry.getStartTime().getTime());

        //startTime - Location
        if (holder.infoView != null) {
            // Builds "TIME - LOCATION" in upper case, or only the time when there is no location.
            StringBuilder stringBuilder = StringUtil.newBuilder(time);

            if (!TextUtils.isEmpty(location)) {
                stringBuilder.append(" - ");
                stringBuilder.append(location);
            }

            holder.infoView.setText(stringBuilder.toString().toUpperCase(Locale.getDefault()));
        }

        //location
        if (holder.locationView != null) {
            if (!TextUtils.isEmpty(location)) {
                holder.locationView.setText(location);
                holder.locationView.setVisibility(View.VISIBLE);
            } else {
                holder.locationView.setVisibility(View.GONE);
            }
        }

        //auction type badge
        if (holder.typeIcon != null) {

            if (entry.isLiveAuction()) {
                holder.typeIcon.setImageResource(R.drawable.calender_live_badge);
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else if (entry.isTimedAuction()) {
                holder.typeIcon.setImageResource(R.drawable.calendar_timed_badge);
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
        }

        //auction date badge
        if (holder.timedBadge != null) {
            View dateBlock1 = holder.timedBadge.findViewById(R.id.badgeDateFrom);
            View dateBlock2 = holder.timedBadge.findViewById(R.id.badgeDateTo);
            View lblBadgeDivider = holder.timedBadge.findViewById(R.id.badgeDivider);

            bindDateBadge(entry, dateBlock1, 0);
            bindDateBadge(entry, dateBlock2, entry.getDurationInMillis());

            dateBlock2.setVisibility(View.VISIBLE);
            lblBadgeDivider.setVisibility(View.VISIBLE);


            //in case the auction starts and ends on the same day we need to hide the second date block
            if (entry.isTheSameDay()) {
                dateBlock2.setVisibility(View.GONE);
                lblBadgeDivider.setVisibility(View.GONE);
            }

            if (!entry.isTimedAuction()) {
                //do not show time left for non-timed auctions
                bindDateBadge(entry, dateBlock1, 0);
                holder.timeLeftView.setVisibility(View.GONE);
                holder.infoView.setVisibility(View.VISIBLE);

            } else {
                // Timed auctions show the time left until the end, computed as start time plus
                // duration, in place of the time and location line.
                holder.timeLeftView.setVisibility(View.VISIBLE);
                holder.infoView.setVisibility(View.GONE);

                long timeStamp = entry.getStartTime().getTime();
                long endTimeStamp = entry.getDurationInMillis() + timeStamp;

                Date date = new Date(endTimeStamp);
                String timeLeftString = DateUtils.convertDateToTimeLeftString(date);

                holder.timeLeftView.setText(String.format(context.getString(R.string.item_review_time_left), timeLeftString));
            }
        }
        return v;
    }

    @Override
    public int getCount() {
        int superCount = super.getCount();
        // Each header adds one row on top of the auctions counted by the superclass.
        return superCount + headerPositions.size();
    }

    @Override
    public Object getItem(int position) {
        if (headerPositions != null) {
            int extraPositions = 0;
            for (Integer headerPosition : headerPositions) {
                if (headerPosition <= position) {
                    extraPositions++;
                } else {
                    break;
                }
            }
            position = position - extraPositions;
        }
        return super.getItem(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are not selectable; only event rows are enabled.
        return getItemViewType(position) == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.headerPositions.contains(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Walks the auctions in order, with position counting auction indexes, and records a header
     * before the first auction and at each change of year. A later header's combined index is its
     * auction index plus the headers already added, since each earlier header pushes the rows
     * below it down by one. With years 2020, 2020, 2021 the headers land at 0 and 3, giving
     * header, auction 0, auction 1, header, auction 2.
     */
    public final void rebuildHeaderPositions() {
        headerPositions.clear();

        String lastDate = null;

        int position = 0;
        for (AuctionSummaryEntry auction : this.auctions) {
            String newDate = yearFormat.format(auction.getStartTime());

            if (lastDate == null) {
                // header before the first item
                headerPositions.add(position);
            } else if (!lastDate.equals(newDate)) {
                // add the section header preceeding this item
                headerPositions.add(position + headerPositions.size());
            }

            position += 1;
            lastDate = newDate;
        }
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
        // Rebuilding here keeps the header indexes in line with the current auctions list after
        // each data change.
        rebuildHeaderPositions();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rebuildHeaderPositions();
    }

    /**
     * Child views of an event row, found once at inflation and kept in the row's tag; getView
     * checks several of them for null before use.
     */
    public static class CalendarItemHolder {
        public TextView viewingInfoView;
        public TextView titleView;
        public TextView infoView;
        public TextView locationView;

        public ImageView typeIcon;

        public TextView timeLeftView;

        public View timedBadge;
    }

}

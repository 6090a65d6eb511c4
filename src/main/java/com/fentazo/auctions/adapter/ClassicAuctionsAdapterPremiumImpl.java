/*
 * Customizes each classic auction list row built by the parent adapter. It relabels the row as
 * live (including timed-then-live), timed, or neither. getView first lets the superclass build or
 * recycle the row and its AuctionRowHolder tag. It then overwrites the type label, live badge,
 * join button and the one or two date lines from the AuctionSummaryEntry at that position,
 * comparing start times with the current clock. Clicks on the join-live button go through the
 * application's auction controller to join that auction's room, using the activity of the fragment
 * held as listener.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auction.ui.AuctionQueryFragmentDefaultImpl;
import app.adapter.ClassicAuctionRowAdapter;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

import java.util.Date;

public class ClassicAuctionsAdapterPremiumImpl extends ClassicAuctionRowAdapter {
	
	/**
	 * Keeps the context used for every string lookup in getView; initResources runs after the
	 * superclass constructor has finished.
	 */
	public ClassicAuctionsAdapterPremiumImpl(Context context) {
		super(context);
		this.context = context;
		initResources(context);		
	}

    /**
     * Make a view to hold each row.
     *
     * see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// The superclass inflates or recycles the row and sets its AuctionRowHolder tag, which the
    	// cast below relies on; the rest of this method only adjusts views it already filled.
    	View view = super.getView(position, convertView, parent);
    	AuctionRowHolder holder = (AuctionRowHolder)view.getTag();
    	AuctionSummaryEntry entry = (AuctionSummaryEntry)getItem(position);

        // Rows whose layout has no type label skip all auction-type handling and keep the
        // superclass's values; the lot count and location steps below still run.
        if(holder.auctionType != null){
	    	holder.auctionType.setVisibility(View.VISIBLE);
	    	Date startTime = entry.getStartTime();
            String startTimeString = DateUtils.convertDateToString(startTime);
            // Read once per bind, so each "begins" or "began" choice reflects the moment the row
            // is drawn and does not update on screen.
            Date currentTime = new Date();

	    	if(entry.isLiveAuction() || entry.isTimedThenLiveAuction()){
                //Live auction
                TextView indicator = holder.liveIndicator;
                // A new outline is built on every bind: the eight radii give each of the four
                // corners an x and y radius of 4 pixels, and the transparent fill leaves only the
                // stroke in the join-auction color visible.
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                backgroundDrawable.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4 });
                backgroundDrawable.setColor(Color.TRANSPARENT);
                // getDimension returns pixels and the cast truncates, e.g. 1.5 becomes 1.
                int widthDP = (int) view.getResources().getDimension(R.dimen.auction_premium_border_width_live_now_indicator);
                backgroundDrawable.setStroke(widthDP, StringUtil.getColorManager().getJoinAuctionColor());
                indicator.setBackground(backgroundDrawable);

                // Without a realtime server URL the join button is hidden, and so is the badge
                // whatever the build rule says.
                boolean hasRealtime = entry.getRealtimeServerUrl()!= null;

                holder.eventDateEnd.setVisibility(View.GONE);
                holder.auctionType.setText(Utils.toSentenceCase(context.getString(R.string.auction_type_live)));

                int toStatusId;
                // Example: a live start one hour from now picks "begins"; a start equal to or
                // before now picks "began".
                if (entry.getLiveAuctionStartTime().after(currentTime)) {
                    toStatusId = R.string.live_auction_begins;
                } else {
                    toStatusId = R.string.live_auction_began;
                }
                boolean displayBadge = hasRealtime && DefaultBuildRules.getInstance().isAuctionListRowBadgeVisible();
                holder.liveIndicator.setVisibility(displayBadge ? View.VISIBLE : View.GONE);
                holder.joinLiveButton.setVisibility(hasRealtime ? View.VISIBLE : View.GONE);
                // A plain live auction shows one line with its start time. The timed-then-live
                // branch shows the live start and adds the pre-bidding start while that is still
                // ahead.
                if(entry.isLiveAuction()) {
                    holder.eventDate.setVisibility(View.VISIBLE);
                    holder.eventDate.setText(Utils.makeBoldTextUpToColon(context.getString(R.string.text_event_date, context.getString(toStatusId), startTimeString)));
                } else {
                    String liveAuctionStartTime = DateUtils.convertDateToString(entry.getLiveAuctionStartTime());
                    CharSequence eventDateText;
                    // Before pre-bidding opens, the HTML template carries both starts; once it has
                    // opened, only the live start remains.
                    if (startTime.after(currentTime)) {
                        eventDateText = Utils.convertHtmlString(
                                context.getString(R.string.text_event_date_with_pre_bidding,
                                        context.getString(R.string.pre_bidding_begins),
                                        startTimeString,
                                        context.getString(toStatusId),
                                        liveAuctionStartTime));
                    } else {
                        eventDateText = Utils.makeBoldTextUpToColon(context.getString(R.string.text_event_date, context.getString(toStatusId), liveAuctionStartTime));
                    }
                    holder.eventDate.setVisibility(View.VISIBLE);
                    holder.eventDate.setText(eventDateText);
                }

	    	}else if(entry.isTimedAuction()){
                //Timed auction
                holder.liveIndicator.setVisibility(View.GONE);
                holder.joinLiveButton.setVisibility(View.GONE);
                holder.eventDateEnd.setVisibility(View.VISIBLE);
	    		holder.auctionType.setText(Utils.toSentenceCase(context.getString(R.string.auction_type_timed)));

                // Before a timed auction starts, its begin line is shown above the closing line;
                // after it starts, only the closing line stays.
                if(!entry.isStarted()) {
                    holder.eventDate.setVisibility(View.VISIBLE);
                    holder.eventDate.setText(Utils.makeBoldTextUpToColon(context.getString(R.string.text_event_date, context.getString(R.string.begins), startTimeString)));
                } else {
                    holder.eventDate.setVisibility(View.GONE);
                }

	    		String endDateString = DateUtils.convertDateToString(entry.getEndTime());
	    		holder.eventDateEnd.setText( Utils.makeBoldTextUpToColon( context.getString(R.string.text_event_date, context.getString(R.string.closing), endDateString)));
	    	}else{

	    		//Fixed auction
                holder.auctionType.setVisibility(View.GONE);
                holder.liveIndicator.setVisibility(View.GONE);
                holder.joinLiveButton.setVisibility(View.GONE);
                holder.eventDateEnd.setVisibility(View.GONE);
                holder.eventDate.setText("");
	    	}
        }

    	// Lowercases whatever count text the superclass set, using the default locale, e.g. "12
    	// Lots" becomes "12 lots".
    	String lotCount = holder.lotCount.getText().toString().toLowerCase();
    	holder.lotCount.setText( lotCount );
	    if(holder.location != null) {
            holder.location.setVisibility(View.VISIBLE);
            String locationName = entry.getLocationName();
            holder.location.setText(locationName);
            // The divider next to the location is hidden when the name is null or empty.
            holder.verticalDivider.setVisibility(TextUtils.isEmpty(locationName) ? View.GONE : View.VISIBLE);
        }

        return view;
    }



    @Override
	public void onClick(View view) {
		// The superclass handles its own clicks first; the join-live handling is added after it.
		super.onClick(view);

		// Only the join-live button is handled here. The listener must be an AuctionQueryFragmentDefaultImpl, or
		// the cast throws.
		if((this.listener != null) 
				&& (view.getId() == R.id.btnJoinLiveAuction)) {
			// If no entry is found for the clicked view, the click does nothing more.
			AuctionSummaryEntry entry = this.getEntryFromView(view);

            if (null != entry) {
                AuctionQueryFragmentDefaultImpl fragment = (AuctionQueryFragmentDefaultImpl) listener;
                BaseApplication.getAppInstance().getAuctionController().joinRoom(fragment.getActivity(), entry);
            }
		}
	}


}

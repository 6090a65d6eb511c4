/*
 * Binds lot summaries into a hybrid row showing thumbnail, title, artist, description, estimate or
 * sold price, watch icon, status text, time left and address. getLotView inflates a row through
 * createLotRowView only when no tagged view can be reused. bindLotRow then reads the
 * HybridRowHolder from the tag and refreshes every field from the AuctionLotSummaryEntry, so each
 * branch must reset what a recycled row last showed. The holder keeps one CountDownTimer per row.
 * The shared statusHelper field is reassigned from the lot's auction both when a row is created
 * and on every bind.
 */
package com.fentazo.auctions.adapter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.LotItemsAdapterDefaultImpl;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.Utils;

/** 
 * row_classicauction_hybrid_item
 * 
 * @see LotItemsAdapterDefaultImpl
 */
@Deprecated
public class LotItemsAdapterHybridDefaultImpl extends LotItemsAdapterDefaultImpl {
	
	 public static class HybridRowHolder {
		 public NetworkImageView thumbnail;
		 public TextView bidText;
		 public OverlayView overlayView;
		 public TextView title;
		 public TextView artistName;
		 public TextView description;
		 public TextView estimate;
		 public ImageView watchIcon;
		 public TextView timeLeft;
		 /**
		  * Kept on the holder so that a recycled row can cancel its previous lot's countdown or
		  * hand it to startCountdown.
		  */
		 public CountDownTimer timer;
         public TextView auctionName;
	 }
	
	@Override
	public void bindLotRow(int position, View rowView, AuctionLotSummaryEntry entry) {
		// The cast relies on the tag set in createLotRowView.
		HybridRowHolder viewHolder = (HybridRowHolder)rowView.getTag();

        //Get title and production date
        String fullTitle = entry.getTitle();
        String lotCaption = entry.getProductionDateString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Example: a title plus a production date are combined through lot_title_extended; a title
        // alone is used as is; a null title leaves the builder empty, so the title becomes empty
        // text. The result is then parsed as HTML.
        if(fullTitle != null) {
            if(!TextUtils.isEmpty(lotCaption)) {
                stringBuilder.append(context.getResources().getString(R.string.lot_title_extended, fullTitle, lotCaption));
            } else {
                stringBuilder.append(fullTitle);
            }
        }
        viewHolder.title.setText(Utils.getStringFromHtml(stringBuilder.toString()));

        //Artist name
        String artistName = entry.getArtistName();
		if(viewHolder.artistName != null) {
            viewHolder.artistName.setText(artistName);
        }

		//Show or hide artist name label
		if (artistName != null && !TextUtils.isEmpty(artistName)) {
			viewHolder.title.setMinLines(1);
			viewHolder.title.setMaxLines(1);
			viewHolder.artistName.setVisibility(View.VISIBLE);
		} else {
			viewHolder.title.setMinLines(2);
			viewHolder.title.setMaxLines(2);
			viewHolder.artistName.setVisibility(View.GONE);
		}

		// Thumbnail image
		String thumbnailUrl = entry.getThumbnailUrl();
        if (viewHolder.thumbnail != null) {
            // The placeholder is set as the default image before any URL is assigned.
            viewHolder.thumbnail.setDefaultImageResId(R.drawable.ic_placeholder);
            if (thumbnailUrl != null) {
                // Clears whatever a recycled row last displayed before the new URL is set.
                viewHolder.thumbnail.setImageDrawable(null);

                if (!DefaultBuildRules.getInstance().isUsingSquareLotListRowImage()) {
                    viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                viewHolder.thumbnail.setImageUrl(thumbnailUrl, ImageLoaderWrapper.getImageLoader());
            } else {
                // With no URL, the local no-picture icon is shown centered without cropping.
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.thumbnail.setLocalImageResource(R.drawable.icon_no_pic);
            }
        }

        //Lot description
		if(viewHolder.description != null){
			String trunc = entry.getTruncatedDescription();
			// A null description is set as empty text so a recycled row does not keep its old
			// description.
			if(trunc != null){
				viewHolder.description.setText(trunc);
			} else {
				viewHolder.description.setText("");
			}
		}

		//Set estimate or sold price for closed lots
		AuctionSummaryEntry auction = entry.getAuction();
		// Upcoming auctions show the estimate. Any other state, including a null auction, shows
		// the sold price, or a dash when that price is invalid.
		if(auction != null && auction.isUpcoming()) {
			String estimate = Utils.getEstimateValueText(entry);
			if(!TextUtils.isEmpty(estimate)) {
				viewHolder.estimate.setText(context.getString(R.string.lot_estimate, estimate));
			} else {
				viewHolder.estimate.setText("");
			}
		} else {
			CurrencyValue soldPrice = entry.getSoldPrice();
			if(!CurrencyUtils.isInvalidCurrencyValue(soldPrice)) {
				String value = CurrencyUtils.getSimpleCurrencyString(soldPrice);
				String soldForString = context.getResources().getString(R.string.lot_soldfor, value);
				viewHolder.estimate.setText(soldForString);
			} else {
				viewHolder.estimate.setText(context.getResources().getString(R.string.dash));
			}
		}

		// A null auction counts as not timed.
		boolean isTimedAuction = auction != null && auction.isTimedAuction();

		//Time left
		if (isTimedAuction && entry.hasExtendedTime()) {
            // getAuction is non-null here because isTimedAuction already required it.
            String duration = DateUtils.convertDateToTimeLeftString(entry.getTimeLeftInMillis(), entry.getAuction().isOngoing());
			
			String text = context.getString(R.string.item_review_time_left, duration );
			viewHolder.timeLeft.setText(text);
			viewHolder.timeLeft.setVisibility(View.VISIBLE);
			
			//Start time left countdown
			viewHolder.timer = startCountdown(viewHolder.timeLeft, viewHolder.timer, entry);
		} else {
			// Stops any countdown left from the row's previous lot before the label is hidden.
			if (viewHolder.timer != null) {
				viewHolder.timer.cancel();
			}
			viewHolder.timeLeft.setVisibility(View.GONE);
		}

		//Configure the watch icon
		viewHolder.watchIcon.setOnClickListener(this);
		// The position stored as the tag lets the click listener find which lot's icon was tapped.
		viewHolder.watchIcon.setTag(position);
        if (entry.isWatched()) {
            viewHolder.watchIcon.setImageDrawable(watchedIcon);
        } else {
            viewHolder.watchIcon.setImageDrawable(unwatchedIcon);
        }

        //Overlay image
        if (viewHolder.thumbnail != null) {
        	// Passes 1 when the adapter is highlighted and -1 otherwise.
        	OverlayViewHelper.getInstance().stateBasedOverlay(entry, viewHolder.overlayView, viewHolder.thumbnail, highlighted ? 1 : -1);
        }
		
		//Set the bid text to the correct state
        statusHelper = LotStatusViewHelper.instantiate(auction);
        statusHelper.stateBasedStatusText(context, auction, entry, viewHolder.bidText, null);

        //Time left
        if (viewHolder.timeLeft != null) {
        	// This block sets the same label again from the extended end time, for any auction
        	// type. A lot with extended time shows this text at bind; a lot without it hides the
        	// label, whatever the earlier block did.
        	if (entry.hasExtendedTime()) {
        		String timeUntilDue = DateUtils.convertDateToTimeLeftString(entry.getExtendedEndTime());
        		String timeLeft = String.format(context.getString(R.string.item_review_time_left), timeUntilDue);
        		viewHolder.timeLeft.setVisibility(View.VISIBLE);
        		viewHolder.timeLeft.setText(timeLeft);
        	} else {
                viewHolder.timeLeft.setVisibility(View.GONE);
            }
            
        }

        if(entry.getAddress() != null) {
            // Example: line one "1 Main St" and city "Springfield" give "1 Main St, Springfield";
            // a null part prints as "null".
            String location = String.format("%1$s, %2$s", entry.getAddress().getAddressLineOne(), entry.getAddress().getCity());
            viewHolder.auctionName.setText(location);
        } else {
            viewHolder.auctionName.setText("");
        }
    }

	@Override
	public View getLotView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AuctionLotSummaryEntry lotEntry = getLot(position);
		
		// A recycled view without a tag is not reused, and a new row is inflated instead.
		if (view == null || view.getTag() == null) {
			view = createLotRowView(inflater, position, parent);
		}

		// Binding runs for both new and recycled rows, so every field is refreshed each time.
		bindLotRow(position, view, lotEntry);
		return view;
	}

    @Override
    @SuppressLint("NewApi")
    public View createLotRowView(LayoutInflater inflater, int position, ViewGroup parent) {

        // Inflated with the parent for layout parameters but not attached, so the list adds it
        // itself.
        View view = this.inflater.inflate(R.layout.row_classicauction_hybrid_item, parent, false);

        HybridRowHolder viewHolder = new HybridRowHolder();

        //Auction name
        viewHolder.auctionName = (TextView) view.findViewById(R.id.lblAuctionName);

        //Thumbnail image view
        viewHolder.thumbnail = (NetworkImageView) view.findViewById(R.id.imgThumbnail);
        if (viewHolder.thumbnail != null) {
            viewHolder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        //Lot title
        viewHolder.title = (TextView)view.findViewById(R.id.lblTitle);
        //Lot artist name
        viewHolder.artistName = (TextView) view.findViewById(R.id.lblArtist);
        //Lot description
        viewHolder.description = (TextView)view.findViewById(R.id.lblDescription);
        //Lot estimate
        viewHolder.estimate = (TextView)view.findViewById(R.id.lblEstimate);

        //Lot watch indicator icon
        viewHolder.watchIcon = (ImageView)view.findViewById(R.id.imgWatchIndicator);
        // Starts as unwatched until bindLotRow sets the real state.
        viewHolder.watchIcon.setImageDrawable(unwatchedIcon);

        //Overlay image view
        viewHolder.overlayView = (OverlayView)view.findViewById(R.id.overlayThumbnail);

        //Bid text
        viewHolder.bidText = (TextView)view.findViewById(R.id.lblBid);

        //Time until due time/sale time
        viewHolder.timeLeft = (TextView)view.findViewById(R.id.lblTimeLeft);

        // The holder stored here is what bindLotRow casts from the tag.
        view.setTag(viewHolder);


        //Status helper for the auction of this row
        statusHelper = LotStatusViewHelper.instantiate(getLot(position).getAuction());


        return view;
    }
}

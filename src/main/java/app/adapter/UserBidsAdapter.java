/*
 * Feeds a list of the user's bid lots, split into sections with group headers. getHeaderId maps
 * each lot to an index into groups, and getHeaderView uses that index to build the header's title,
 * quantity and details button. getView inflates a data-bound row once, caches its views in a
 * LotViewHolder kept as the row's tag, and on every call refills title, artist, thumbnail,
 * estimate or sold price, lot number, watch icon, overlay, bid status text and a per-row
 * countdown. statusHelper is a single adapter field that each bind replaces, and the two watch
 * icons are built once in the constructor and shared by all rows.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.BidLotsAdapter;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.LayoutBidLotListItemBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.Utils;

import java.util.List;

public class UserBidsAdapter extends BidLotsAdapter {

	public final GroupSelectListener listener;
	public Context context;
	public LayoutInflater inflater;
	public List<GroupEntry> groups;
	public int selectedPosition = AdapterView.INVALID_POSITION;
	public Drawable   watchedIcon;
	public Drawable   unwatchedIcon;
	/**
	 * Read in getView: 2 gives overlay type 1, 1 gives type 2, and any other value gives -1.
	 */
	public int overlayMode = -1;
	public LotStatusViewHelper statusHelper;

	public UserBidsAdapter(int pOverlayMode, Context ctx, List<AuctionLotSummaryEntry> items, List<GroupEntry> data, GroupSelectListener listener) {
		super(ctx, items, 0, 0);
		this.listener = listener;
		this.context = ctx;
		this.groups = data;
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.watchedIcon = this.context.getResources().getDrawable(R.drawable.ic_watched_white);
		// Only the watched icon is tinted, with the brand's watch-star colour; the same drawable
		// object is then set on every watched row.
		this.watchedIcon.setColorFilter(brandingController.getColorManager().getWatchStarColor(), PorterDuff.Mode.MULTIPLY);
		this.unwatchedIcon = this.context.getResources().getDrawable(R.drawable.ic_watched_outline_white);
		this.overlayMode = pOverlayMode;
	}

	@Override
	public long getHeaderId(int pRawPosition) {
		long headerId = -1;
		BidEntry bid = this.getItem(pRawPosition).getBidEntry();
		if (bid == null)
		{
			headerId = groups.size() - 1;
		}
		else
		{
			if (TextUtils.isEmpty(bid.getGroupId()))
			{
				headerId = 0;
			}
			else
			{
				for (int i = 0; i < groups.size(); i++)
				{
					GroupEntry group = groups.get(i);
					// Unnamed groups are skipped, and with duplicate names the first index wins.
					if (TextUtils.isEmpty(group.getName()) == false && bid.getGroupId().equals(group.getName()))
					{
						headerId = i;
						break;
					}
				}
			}
		}
		return headerId;
	}

	@Override
	public View getHeaderView(int 		position,
							  View 		convertView,
							  ViewGroup parent) {

		View groupView = convertView;
		GroupInfoHolder holder;
		// A header view is inflated only when none is recycled; both paths then read the holder
		// back from the tag.
		if (groupView == null) {
			groupView = LayoutInflater.from(context).inflate(R.layout.layotut_group_info, parent, false);
			holder = new GroupInfoHolder(groupView);
			groupView.setTag(holder);
		}
		holder = (GroupInfoHolder) groupView.getTag();

		// The header id doubles as the index into groups.
		int    groupId   = (int) getHeaderId(position);
		GroupEntry group = groups.get(groupId);

		// With group bidding off, the header layout is hidden and its texts are left unchanged.
		if (DefaultBuildRules.getInstance().isGroupBiddingEnabled() == false)
		{
			holder.layout.setVisibility(View.GONE);
		}
		else {
			// Unnamed groups show a lot count only; named groups show name and count, plus the
			// quantity and details button.
			String title = TextUtils.isEmpty(group.getName()) ?
					context.getString(R.string.user_bids_single, group.getLotCount()) :
					context.getString(R.string.user_bids_group_name_and_lots, group.getName(), group.getLotCount());

			boolean isNamedGroup = TextUtils.isEmpty(group.getName()) == false;

			holder.showDetails.setVisibility(isNamedGroup ? View.VISIBLE : View.GONE);
			holder.quantity.setVisibility(isNamedGroup ? View.VISIBLE : View.GONE);

			holder.title.setText(title);

			if (isNamedGroup == true) {
				// An empty quantity is shown as 1.
				String qty = context.getString(R.string.user_bids_group_quantity,
						              		   TextUtils.isEmpty(group.getQuantity()) ? 1 : group.getQuantity());
				holder.quantity.setText(qty);
				// A fresh listener on each bind keeps a recycled header pointing at the group now
				// shown.
				holder.showDetails.setOnClickListener(new GroupInfoClickListener(this, group));
			}
		}

		return groupView;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
		LotViewHolder holder;
  	
	  // A row is reused only if it carries a holder tag; otherwise a data-bound row is inflated
	  // with the brand colour manager and its views are looked up once.
	  if ((convertView != null) && (convertView.getTag() != null)) {
		    holder = (LotViewHolder) convertView.getTag();
	  } else {
		  final LayoutInflater inflater = this.inflater;
		  final ColorManager colorManager = this.brandingController.getColorManager();
		  final LayoutBidLotListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_bid_lot_list_item,
				  parent, false);
		  binding.setColorManager(colorManager);
		  convertView = binding.getRoot();

			holder = new LotViewHolder();
			holder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.imgThumbnail);
			// The thumbnail view may be absent from the layout, which is why every later use
			// checks it for null.
			if (holder.thumbnail != null) {
				holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.no_image_background));
			}
			holder.title = (TextView) convertView.findViewById(R.id.lblTitle);
			holder.artist = (TextView) convertView.findViewById(R.id.lblArtist);
			holder.description = (TextView) convertView.findViewById(R.id.lblDescription);
			holder.estimate = (TextView) convertView.findViewById(R.id.lblEstimate);
			holder.lotNumber = (TextView) convertView.findViewById(R.id.lblLotNumber);
			holder.watchIndicator = (ImageView) convertView.findViewById(R.id.imgWatchIndicator);

			holder.watchIndicator.setImageDrawable(watchedIcon);

			holder.overlay = (OverlayView) convertView.findViewById(R.id.overlayThumbnail);
			holder.bid = (TextView) convertView.findViewById(R.id.lblBid);
			holder.timeLeft = (TextView) convertView.findViewById(R.id.lblTimeLeft);

			convertView.setTag(holder);

			// The status helper is first built when a row is inflated, from that row's auction;
			// each bind then rebuilds it for the bound lot's auction.
			this.statusHelper = LotStatusViewHelper.instantiate(getItem(position).getAuction());
		}

		AuctionLotSummaryEntry lot = getItem(position);
		// Yields the same holder in both branches above.
		holder = (LotViewHolder) convertView.getTag();

		String itemTitle = lot.getTitle();
		String productionDate = lot
				.getProductionDateString();
		SpannableStringBuilder builder = new SpannableStringBuilder();

		// A null title leaves the builder empty, which clears any text from a recycled row.
		if (itemTitle != null) {
			if (!TextUtils.isEmpty(productionDate)) {
				String text = context.getResources().getString(
						R.string.lot_title_extended, itemTitle,
						productionDate);
				builder.append(text);
			} else {
				builder.append(itemTitle);
			}
		}
		holder.title.setText(builder.toString());

		String artist = lot.getArtistName();

		if (holder.artist != null){
			holder.artist.setText( artist );
		}

		// Without an artist, the title takes two lines and the artist line is hidden; with one,
		// each gets one line.
		if (artist == null || TextUtils.isEmpty(artist)){
			holder.title.setMinLines(2);
			holder.title.setMaxLines(2);
			holder.artist.setVisibility(View.GONE);
		} else {
			holder.title.setMinLines(1);
			holder.title.setMaxLines(1);
			holder.artist.setVisibility(View.VISIBLE);
		}

		String imageUrl = lot.getThumbnailUrl();

		if (holder.thumbnail != null){
			holder.thumbnail.setDefaultImageResId(R.drawable.ic_placeholder);
			// With a URL, the scale type comes from Utils.getThumbnailScaleType given the
			// crop-disabled rule and CENTER_CROP; without one, a local no-picture icon is centred.
			if (imageUrl != null) {
				holder.thumbnail.setImageDrawable(null);

				holder.thumbnail.setScaleType(Utils.getThumbnailScaleType(DefaultBuildRules.getInstance().isCroppingForAuctionImageDisabled(), ImageView.ScaleType.CENTER_CROP));

				holder.thumbnail.setImageUrl(imageUrl,
						ImageLoaderWrapper.getImageLoader());
			} else {
				holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.thumbnail.setLocalImageResource(R.drawable.icon_no_pic);
			}
		}

		if (holder.description != null){
			String summary = lot.getTruncatedDescription();
			if (summary != null) {
				holder.description.setText( summary );
			} else {
				// Clears the text a recycled row may still show.
				holder.description.setText( "" );
			}
		}

		AuctionSummaryEntry auction = lot.getAuction();

		if (auction != null) {
			auction.isUpcoming();
		}
		// Upcoming auctions show an estimate; a missing high value reuses the low value, and an
		// invalid low value shows a dash even if the high value is valid. Other auctions show the
		// sold price or a dash.
		if (auction != null && auction.isUpcoming()){
			CurrencyValue lowEstimate = lot.getEstimateLow();
			CurrencyValue highEstimate = lot.getEstimateHigh();
			if (highEstimate == null)
			{
				highEstimate = lowEstimate;
			}
			if (!CurrencyUtils.isInvalidCurrencyValue(lowEstimate)) {
				String text = context.getResources().getString(
						R.string.lot_estimate,
						DefaultBuildRules.getInstance().getEstimateString(lowEstimate, highEstimate));
				holder.estimate.setText(text);
			} else {
				holder.estimate.setText(context.getResources().getString(
						R.string.dash));
			}
		} else {
			CurrencyValue soldPrice = lot.getSoldPrice();
			if (!CurrencyUtils.isInvalidCurrencyValue(soldPrice))
			{
				String estimate = context
						.getResources()
						.getString(
								R.string.lot_soldfor,
								CurrencyUtils
										.getSimpleCurrencyString(soldPrice));
				holder.estimate.setText(estimate);
			}
			else
			{
				holder.estimate.setText(context.getString(R.string.dash));
			}
		}

		String lotNumberText = context.getResources().getString(R.string.lot_number, lot.getLotIdentity());
		holder.lotNumber.setText(lotNumberText);

		// Set time left text
		if( auction != null && auction.isTimedAuction() && lot.hasExtendedTime() ) {
			String time = context.getString(R.string.item_review_time_left,
							DateUtils.convertDateToTimeLeftString( lot.getTimeLeftInMillis(), lot.getAuction().isOngoing()));
			holder.timeLeft.setText( time );

			holder.timeLeft.setVisibility(View.VISIBLE);
		} else {
			holder.timeLeft.setVisibility(View.GONE);
		}

		// The icon is swapped on every bind because the view is recycled.
		if (lot.isWatched()) {
			holder.watchIndicator.setImageDrawable(watchedIcon);
		}
		else {
			holder.watchIndicator.setImageDrawable(unwatchedIcon);
		}

		if (holder.thumbnail != null)
		{
			int overlayType = -1;
			if (overlayMode == 2)
			{
				overlayType = 1;
			}
			else if (overlayMode == 1)
			{
				overlayType = 2;
			}
			OverlayViewHelper.getInstance().stateBasedOverlay( lot, holder.overlay, holder.thumbnail, overlayType);
		}

		// Uses a helper built for this lot's auction; no extra view is passed.
		if (auction != null) {
			// When the lot has no auction, the helper from an earlier bind or inflate is reused.
			this.statusHelper = LotStatusViewHelper.instantiate(auction);
		}
		this.statusHelper.stateBasedStatusText(context, auction, lot, holder.bid, null);

		if (holder.timeLeft != null){
			// if there is an extended time remaining
			if( lot.hasExtendedTime() ) {
				String timeRemainingString = DateUtils.convertDateToTimeLeftString( lot.getExtendedEndTime() );
				// Fills the same time-left template with the time to the extended end.
				String timeRemainingDescription = String.format(context.getString(R.string.item_review_time_left),timeRemainingString);

				holder.timeLeft.setVisibility(View.VISIBLE);
				holder.timeLeft.setText( timeRemainingDescription );

				TextView v = holder.timeLeft;

				// Timer
				if( holder.timer != null ){
					// Cancels the countdown a recycled row may still be running before another one
					// starts on the same TextView.
					holder.timer.cancel();
				}
				// Counts down from the lot's time left and ticks every 1000 ms.
				holder.timer = new LotTimeLeftTimer(this, lot.getTimeLeftInMillis(), 1000, lot, v);
				holder.timer.start();
			} else {
				if( holder.timer != null ){
					// Stops any countdown still running from the row's previous lot.
					holder.timer.cancel();
				}
				holder.timeLeft.setVisibility(View.GONE);
			}
	  }

		return convertView;
	}

	/**
	 * Holds a row's cached views and its current countdown timer; stored as the row's tag, so the
	 * timer stays with the row while it is recycled.
	 */
	public class LotViewHolder {
		public NetworkImageView thumbnail;
		public OverlayView overlay;
		public TextView title;
		public TextView description;
		public TextView estimate;
		public TextView artist;
		public TextView bid;
		public TextView lotNumber;
		public TextView timeLeft;
		public ImageView 	watchIndicator;
		public CountDownTimer timer;
	}

	/**
	 * Looks up the header's views once, when a header is inflated.
	 */
	public class GroupInfoHolder {
		public View showDetails;
		public TextView title;
		public TextView quantity;
		public View layout;

		public GroupInfoHolder(View view) {
			this.title = (TextView) view.findViewById(R.id.group_info_title);
			this.quantity = (TextView) view.findViewById(R.id.group_info_quantity);
			this.showDetails = view.findViewById(R.id.group_info_show_details);
			this.layout = view.findViewById(R.id.group_info_layout);
		}
	}

	/**
	 * Receives a selected group; the adapter keeps the instance passed to its constructor in
	 * listener.
	 */
	public interface GroupSelectListener {
		void onGroupSelected(GroupEntry group);
	}
}

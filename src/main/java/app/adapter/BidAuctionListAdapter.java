/*
 * Fills each row of a list of auctions the user has registered bids on. getView inflates a row
 * once and keeps its child views in a BidViewHolder stored as the row's tag. On every call it
 * rebinds the thumbnail, title, start time and bid counts from the inherited auctions list at that
 * position. setContext must be called before the first getView, because inflation and resource
 * lookups use the stored context.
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
import com.fentazo.auctions.adapter.BidsAuctionAdapter;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.Utils;

import java.util.Date;

public class BidAuctionListAdapter extends BidsAuctionAdapter {

    /**
     * Set only through setContext and null until then, while getView dereferences it.
     */
    public Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and given a holder. A recycled row already carries one in
        // its tag, which the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_bid_auction_list_item, parent, false);
            convertView.setTag(new BidViewHolder(convertView));
        }

        BidViewHolder holder = (BidViewHolder) convertView.getTag();

        AuctionSummaryEntry currentEntry = auctions.get(position);

        //update the image.
        NetworkImageView imageView = holder.thumbnail;
        String imageUrl = currentEntry.getCoverThumbnailUrl();

        // Both branches set the background, scale type and image, so a recycled row keeps nothing
        // from the auction it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setBackgroundDrawable(null);
            // The scale type comes from Utils, given the build rule on whether auction image
            // cropping is disabled together with CENTER_CROP.
            imageView.setScaleType(Utils.getThumbnailScaleType(DefaultBuildRules.getInstance().isCroppingForAuctionImageDisabled(), ImageView.ScaleType.CENTER_CROP));

            imageView.setImageUrl(imageUrl, ImageLoaderWrapper.getImageLoader());
        } else {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.no_image_background));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // Without a URL, a null URL is passed before the local no-picture icon is shown
            // centered on the no-image background colour.
            imageView.setImageUrl(null, ImageLoaderWrapper.getImageLoader());
            imageView.setLocalImageResource(R.drawable.icon_no_pic);
        }

        //update title
        holder.titleView.setText(currentEntry.getTitle());

        //update time
        Date startTime = currentEntry.getStartTime();
        if (startTime != null) {
            String time = DateUtils.convertDateToFullString(startTime);
            holder.timeView.setText(time);
        } else {
            // Clearing the text keeps a recycled row from showing another auction's time.
            holder.timeView.setText(null);
        }

        //update bids count
        RegistrationEntry entry = BaseApplication.getAppInstance().getUserController().findRegistration(currentEntry.getId());

        // The registration is looked up by the auction id, and the string resource receives the
        // group count first and the single-bid count second.
        holder.bidCountsView.setText(context.getString(R.string.group_bids_count, entry.getGroupsCount(), entry.getSingleBidsCount()));

        return convertView;
    }

    public class BidViewHolder {

        public TextView timeView;

        public TextView titleView;

        public TextView bidCountsView;

        public NetworkImageView thumbnail;

        public BidViewHolder(View parentView) {
            thumbnail = (NetworkImageView) parentView.findViewById(R.id.bid_auction_item_thumbnail);
            titleView = (TextView) parentView.findViewById(R.id.bid_auction_item_title);
            timeView = (TextView) parentView.findViewById(R.id.bid_auction_item_time);
            bidCountsView = (TextView) parentView.findViewById(R.id.bid_auction_item_groups_bids_count);
        }
    }
}

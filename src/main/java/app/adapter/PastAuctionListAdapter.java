/*
 * Binds past auctions, one per row, into list rows. initialize must run first, keeping the context
 * and inflater that getView uses. getView inflates a row through data binding only when no
 * recycled view is given, caching its children in a PastAuctionRowHolder tag. It then fills title,
 * cover image, lot count, auction type, date badge and description from the auction at that
 * position. bindDates fills one date block of the badge, so timed auctions show a start and an end
 * block while others show only the start.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.PastAuctionsAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.RowPastAuctionItemBinding;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.ServerDateFormat;
import com.fentazo.auctions.util.Utils;

import app.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PastAuctionListAdapter extends PastAuctionsAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Holds the binding of the most recently inflated row only; recycled rows are reached through
     * their holder tag instead.
     */
    public RowPastAuctionItemBinding binding;

    @Override
    public void initialize(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new ServerDateFormat();
    }

    /**
     * Child views of one row, kept as its tag; typeView, typeIcon, badgeView and descriptionView
     * are null-checked before use, so layouts may omit them.
     */
    public static class PastAuctionRowHolder {

        public NetworkImageView thumbnail;
        public TextView titleView;
        public TextView typeView;
        public ImageView typeIcon;
        public TextView lotCountView;
        public TextView descriptionView;
        public View badgeView;
    }

    /**
     * Writes the day of week, day of month and month of the start time shifted by offset, in the
     * device time zone and default locale, into the three labels inside group; an offset of
     * 86,400,000 ms moves the block one day later, rolling into the next month when needed.
     */
    public void bindDates(AuctionSummaryEntry auction, View group, long offset) {
        TextView day = (TextView) group.findViewById(R.id.lblDateDayOfWeek);
        TextView num = (TextView) group.findViewById(R.id.lblDateDayOfMonth);
        TextView month = (TextView) group.findViewById(R.id.lblMonth);

        Date date = auction.getStartTime();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime() + offset);

        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Short names are upper-cased, so an English Mon becomes MON.
        String displayDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).toUpperCase();
        String displayMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).toUpperCase();

        day.setText(displayDay);
        month.setText(displayMonth);
        num.setText(String.valueOf(dayOfMonth));
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        View view;
        PastAuctionRowHolder holder = null;
        // Only a fresh row is inflated and given its holder; the badge is made visible here, once
        // per row view.
        if (convertView == null) {
            ColorManager colorManager = StringUtil.getColorManager();
            binding = DataBindingUtil.inflate(inflater, R.layout.row_past_auction_item, viewGroup, false);
            binding.setColorManager(colorManager);
            view = binding.getRoot();
            holder = new PastAuctionRowHolder();
            holder.thumbnail = (NetworkImageView) view.findViewById(R.id.imgThumbnail);
            holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.no_image_background));
            holder.thumbnail.setDefaultImageResId(R.drawable.ic_placeholder);
            holder.titleView = (TextView) view.findViewById(R.id.lblTitle);
            holder.typeIcon = (ImageView) view.findViewById(R.id.imgAuctionType);
            holder.typeView = (TextView) view.findViewById(R.id.lblAuctionType);
            holder.lotCountView = (TextView) view.findViewById(R.id.lblLotCount);
            holder.badgeView = view.findViewById(R.id.auctionBadge);
            if (holder.badgeView != null) {
                holder.badgeView.setVisibility(View.VISIBLE);
            }

            holder.descriptionView = (TextView) view.findViewById(R.id.lblDescription);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (PastAuctionRowHolder) view.getTag();
        }

        // In this adapter, auctions holds one AuctionSummaryEntry per row.
        AuctionSummaryEntry auction = auctions.get(pos);

        // title
        String title = auction.getTitle();
        holder.titleView.setText(title);

        // thumbnail
        String url = auction.getCoverThumbnailUrl();
        // With a cover image the background color is dropped and the old image cleared before
        // loading, and the build rule on cropping is passed to Utils.getThumbnailScaleType with
        // CENTER_CROP as the default.
        if (url != null) {
            holder.thumbnail.setBackgroundDrawable(null);
            holder.thumbnail.setImageDrawable(null);
            ImageView.ScaleType defaultType = ImageView.ScaleType.CENTER_CROP;
            boolean cropDisabled = DefaultBuildRules.getInstance().isCroppingForAuctionImageDisabled();
            ImageView.ScaleType scaleType = Utils.getThumbnailScaleType(cropDisabled, defaultType);
            holder.thumbnail.setScaleType(scaleType);
            holder.thumbnail.setImageUrl(url, ImageLoaderWrapper.getImageLoader());
        } else {
            // Without one, the no-image background returns, the url is set to null and the local
            // no-picture icon is fitted inside the view.
            holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.no_image_background));
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.thumbnail.setImageUrl(null, ImageLoaderWrapper.getImageLoader());
            holder.thumbnail.setLocalImageResource(R.drawable.icon_no_pic);
        }

        // lot count
        int lotCount = auction.getLotCount();
        // The plural resource picks its form from lotCount, and the count view is hidden entirely
        // when lotCount is zero.
        String lotCountText = context.getResources().getQuantityString(R.plurals.auction_lot_count, lotCount, lotCount);
        lotCountText = BrandingController.transformToHybridText(lotCountText);
        holder.lotCountView.setText(lotCountText);
        if (lotCount > 0) {
            holder.lotCountView.setVisibility(View.VISIBLE);
        } else {
            holder.lotCountView.setVisibility(View.GONE);
        }

        // auction type
        if (holder.typeView != null) {
            // Made visible first because a recycled row may have hidden it; live and
            // timed-then-live auctions share the live label, timed auctions get the timed one, and
            // any other type hides it.
            holder.typeView.setVisibility(View.VISIBLE);
            if (auction.isLiveAuction() || auction.isTimedThenLiveAuction()) {
                holder.typeView.setText(context.getString(R.string.auction_type_live));
            } else if (auction.isTimedAuction()) {
                holder.typeView.setText(context.getString(R.string.auction_type_timed));
            } else {
                holder.typeView.setVisibility(View.GONE);
            }
        }

        // auction type icon
        if (holder.typeIcon != null) {
            // Same rule as the type label, choosing an icon instead of text.
            holder.typeIcon.setVisibility(View.VISIBLE);
            if (auction.isLiveAuction() || auction.isTimedThenLiveAuction()) {
                holder.typeIcon.setImageResource(R.drawable.ic_live_auction_list_row);
            } else if (auction.isTimedAuction()) {
                holder.typeIcon.setImageResource(R.drawable.ic_timed_auction_list_row);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
        }

        if (holder.badgeView != null) {
            View start, end, separator;
            // Timed auctions show two blocks joined by the divider: the start date and the date
            // getDurationInMillis after it; others show only the start.
            if (auction.isTimedAuction()) {
                start = holder.badgeView.findViewById(R.id.badgeDateFrom);
                end = holder.badgeView.findViewById(R.id.badgeDateTo);
                separator = holder.badgeView.findViewById(R.id.badgeDivider);
                start.setVisibility(View.VISIBLE);
                end.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                // set start date
                bindDates(auction, start, 0);
                // set end date
                bindDates(auction, end, auction.getDurationInMillis());
            } else {
                start = holder.badgeView.findViewById(R.id.badgeDateFrom);
                end = holder.badgeView.findViewById(R.id.badgeDateTo);
                separator = holder.badgeView.findViewById(R.id.badgeDivider);
                start.setVisibility(View.VISIBLE);
                end.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
                // set start date
                bindDates(auction, start, 0);
            }

            // The build rules can hide the whole badge after its dates are set.
            if (!DefaultBuildRules.getInstance().isAuctionListRowBadgeVisible()) {
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        // description
        String description = auction.getTruncatedDescription();
        if (holder.descriptionView != null) {
            // Empty or missing descriptions hide the view; otherwise the text is shown after HTML
            // conversion.
            if (TextUtils.isEmpty(description)) {
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(Utils.getStringFromHtml(description));
            }
        }


        return view;
    }
}

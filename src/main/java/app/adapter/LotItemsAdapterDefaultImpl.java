/*
 * Adapts a flat list of auction lots for a list view, optionally putting one header row before
 * each run of lots from the same auction. recomputeHeaders stores the header list positions in
 * ascending order. toDataPosition subtracts the headers before a position to reach the lot index,
 * and every lookup of a row's lot goes through that mapping, so a header maps to the first lot
 * beneath it and shows that lot's auction. Lot rows are recycled through holder tags. Timed lots
 * with extended time get per-row countdowns, tracked so unregisterDataSetObserver can cancel them
 * together.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.LotItemsAdapter;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.RowLotItemBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.Utils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lot list adapter that can mix auction header rows into the lot rows.
 */
public class LotItemsAdapterDefaultImpl extends LotItemsAdapter implements View.OnClickListener {

    public Context context;
    public Drawable watchedIcon;
    public Drawable unwatchedIcon;
    public LayoutInflater inflater;
    /**
     * List positions, not lot indexes, of header rows, added in ascending order by
     * recomputeHeaders; toDataPosition stops scanning at the first entry not below the position,
     * so it depends on that order. Stays null unless headersEnabled was already true when
     * setContext ran.
     */
    public Set<Integer> headerPositions;

    public int lastPosition = -1;

    /**
     * Set by setHybridLayout; it must be true before setContext runs, because getCount and
     * recomputeHeaders read headerPositions whenever this flag is on and only setContext creates
     * it.
     */
    public boolean headersEnabled;
    /**
     * The loading row most recently inflated by getView; replaced on each call for that row, since
     * loading rows are never recycled.
     */
    public View loadingView;
    /**
     * Reassigned from the auction of whichever lot was last created or bound, in createLotRowView
     * and bindLotRow, so it reflects only the most recent row.
     */
    public LotStatusViewHelper statusHelper;
    /** Countdowns started by startCountdown, so they can be stopped when the list lets go of this adapter. */
    public Set<CountDownTimer> runningTimers = new LinkedHashSet<>();

    /**
     * Child views of one lot row, cached as the row's tag so a recycled view skips findViewById;
     * countdownTimer is the timer currently writing this row's time-left text, cancelled or
     * replaced when the row is rebound.
     */
    public static class LotRowHolder {
        public NetworkImageView thumbnail;
        public OverlayView overlay;
        public TextView titleView;
        public TextView artistView;
        public TextView descriptionView;
        public TextView estimateView;
        public TextView lotNumberView;
        public TextView bidView;
        public TextView timeLeftView;
        public ImageView watchIndicator;
        public CountDownTimer countdownTimer;
    }

    /**
     * The two labels of a header row, stored as its tag by createHeaderView and read back by
     * bindHeader.
     */
    public static class HeaderHolder {
        public TextView headerTitle;
        public TextView headerInfo;
    }

    /**
     * Header positions are left as they are here and rebuilt the next time notifyDataSetChanged or
     * notifyDataSetInvalidated runs with headers enabled.
     */
    @Override
    public void clear() {
        lots.clear();
        lastPosition = -1;
    }

    /**
     * Takes a list position, not a lot index, so a header position yields the lot just below it.
     */
    @Override
    public AuctionLotSummaryEntry getLot(int pos) {
        toDataPosition(pos);
        return super.getLot(toDataPosition(pos));
    }

    /**
     * Maps position to data position.
     *
     * @param position The position to map.
     * @return The data position.
     */
    @Override
    public int toDataPosition(int position) {
        int dataPosition;

        // Without a header set, list and data positions coincide.
        if (headerPositions == null) {
            dataPosition = position;
        } else {
            int numberOfHeadersBefore = 0;
            if (headerPositions != null) {
                Iterator<Integer> it = headerPositions.iterator();
                while (it.hasNext()) {
                    int pos = it.next();
                    // With headers at 0, 3 and 6, position 7 has three headers before it and maps
                    // to lot 4, while header position 3 counts only 0 and maps to lot 2, the first
                    // lot of the next auction.
                    if (pos < position) {
                        numberOfHeadersBefore++;
                    } else {
                        // Entries are ascending, so the first one at or past the position ends the
                        // count.
                        break;
                    }
                }
            }
            dataPosition = position - numberOfHeadersBefore;
        }
        return dataPosition;
    }

    /**
     * Must run before any row is built: it creates the header set when headers are enabled, the
     * inflater used for header and lot rows, and both star drawables, tinting the watched star
     * with the branding watch color through MULTIPLY.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
        if (headersEnabled) {
            headerPositions = new LinkedHashSet<>();
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ColorManager colorManager = brandingController.getColorManager();
        watchedIcon = this.context.getResources().getDrawable(R.drawable.ic_watched_white);
        watchedIcon.setColorFilter(
                colorManager.getWatchStarColor(),
                PorterDuff.Mode.MULTIPLY);
        // icon for lots that are not watched
        unwatchedIcon = this.context.getResources().getDrawable(R.drawable.ic_unwatched_white);
    }

    @Override
    public void setDisplayMode(int mode) {
        // not used by this adapter
    }

    @Override
    public void setHybridLayout(boolean enabled) {
        this.headersEnabled = enabled;
    }

    /**
     * Adds one row per header to the lot count; lots from auctions A, A, B, B, C give 5 + 3 = 8
     * rows.
     */
    @Override
    public int getCount() {
        int superCount = super.getCount();
        return headersEnabled ? superCount + headerPositions.size() : superCount;
    }

    /**
     * Like getLot, maps the list position to a lot index first, so a header row returns the lot it
     * introduces.
     */
    @Override
    public Object getItem(int position) {
        toDataPosition(position);
        return super.getLot(toDataPosition(position));
    }

    /**
     * With headers the id is the lot index, so a header and the first lot below it share an id;
     * without headers it is the position itself.
     */
    @Override
    public long getItemId(int position) {
        return (headersEnabled ? toDataPosition(position) : position);
    }

    /**
     * Returns the row type for {@code position}: 2 for the loading row, 1 for a header and 0 for a lot.
     * @param position The position to check for.
     * @return The row type of {@code position}.
     */
    @Override
    public int getItemViewType(int position) {
        // A fake lot marks the loading row, and this test comes before the header test, using the
        // lot the position maps to.
        if (super.lots.get(toDataPosition(position)).isFake()) {
            return 2;
        }
        if (headersEnabled && headerPositions.contains(position)) {
            return 1;
        }
        return 0;
    }

    /**
     * Three types give the list separate recycling pools for lot, header and loading rows, so
     * convertView always matches the requested type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Loading rows are inflated fresh on every call and ignore convertView, header rows reuse a
     * recycled header view, and lot rows are handed to getLotView.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(pos);
        View view;

        if (type == 2) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_lot_item_loading, viewGroup, false);
            loadingView = view;
            return view;
        } else if (type == 1) {
            if (convertView == null) {
                view = createHeaderView(inflater, viewGroup);
            } else {
                view = convertView;
            }
            toDataPosition(pos);
            // The header's lot is the first lot beneath it; only its auction is displayed.
            AuctionLotSummaryEntry lot = super.getLot(toDataPosition(pos));
            bindHeader(view, lot.getAuction());
            return view;
        } else {
            return getLotView(pos, convertView, viewGroup);
        }
    }

    /**
     * Fills a header made by createHeaderView with the auction title and a line built from its
     * full start date, adding the location name only when one is present.
     */
    public void bindHeader(View view, AuctionSummaryEntry summary) {
        HeaderHolder holder = (HeaderHolder) view.getTag();
        // set the title
        String title = summary.getTitle();
        holder.headerTitle.setText(title);

        // set the info
        String location = summary.getLocationName();
        String dateString = DateUtils.convertDateToFullString(summary.getStartTime());
        if (TextUtils.isEmpty(location)) { // no location
            holder.headerInfo.setText(context.getString(R.string.catalog_lot_header_info, dateString));
        } else {
            holder.headerInfo.setText(context.getString(R.string.catalog_lot_header_info_w_location, dateString, location));
        }
    }

    /**
     * Rebinds every field of a possibly recycled row, so each branch must set or clear its view;
     * lotIndex is the list position, which the watch star keeps as its tag for onClick.
     */
    public void bindLotRow(int lotIndex, View lotView, AuctionLotSummaryEntry lotEntry) {
        LotRowHolder holder = (LotRowHolder) lotView.getTag();

        // set the title
        String title = lotEntry.getTitle();
        // add the production date if present
        String productionDate = lotEntry.getProductionDateString();
        SpannableStringBuilder titleString = new SpannableStringBuilder();
        if (title != null) {
            if (!TextUtils.isEmpty(productionDate)) {
                titleString.append(context.getResources().getString(R.string.lot_title_extended, title, productionDate));
            } else {
                titleString.append(title);
            }
        }

        // clear the price line if it is populated with anything
        holder.estimateView.setText("");
        holder.bidView.setText("");

        // populate the title
        holder.titleView.setText(Utils.getStringFromHtml(titleString.toString()));

        // set the artist
        final String artist = lotEntry.getArtistName();
        if (holder.artistView != null) {
            holder.artistView.setText(artist);
        }

        // With no artist the title may take two lines in the artist's place; with one, the title
        // is held to a single line.
        if (artist == null || TextUtils.isEmpty(artist)) {
            holder.titleView.setMinLines(2);
            holder.titleView.setMaxLines(2);

            holder.artistView.setVisibility(View.GONE);
        } else {
            holder.titleView.setMinLines(1);
            holder.titleView.setMaxLines(1);

            holder.artistView.setVisibility(View.VISIBLE);
        }

        // populate the image
        String url = lotEntry.getThumbnailUrl();
        if (holder.thumbnail != null) {
            // sets the default image resource
            holder.thumbnail.setDefaultImageResId(R.drawable.ic_placeholder);
            if (url != null) {
                // clear the thumbnail first
                holder.thumbnail.setImageDrawable(null);
                // The build rule chooses between cropping to fill a square image and fitting the
                // whole picture inside the view.
                if (!DefaultBuildRules.getInstance().isUsingSquareLotListRowImage()) {
                    holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                holder.thumbnail.setImageUrl(url, ImageLoaderWrapper.getImageLoader());
            } else {
                // Lots without a thumbnail show the local no-picture icon, fitted rather than
                // cropped.
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.thumbnail.setLocalImageResource(R.drawable.icon_no_pic);
            }
        }

        // populate the description
        if (holder.descriptionView != null) {
            // An absent description still writes empty text so a recycled row does not keep the
            // previous lot's description.
            String trimmedDescription = lotEntry.getTruncatedDescription();
            if (trimmedDescription != null) {
                holder.descriptionView.setText(trimmedDescription);
            } else {
                holder.descriptionView.setText("");
            }
        }

        // populate the price line
        AuctionSummaryEntry auction = lotEntry.getAuction();
        if (auction != null) {
            auction.isUpcoming();
        }

        String bid = null;

        CurrencyValue startingPrice = lotEntry.getStartingPrice();
        // Upcoming lots show an expectation, others a result. Upcoming: a valid low estimate wins,
        // with the high estimate falling back to the low one when missing; else live auctions show
        // the starting price if the build rules allow it and it is valid; else a dash. Otherwise:
        // the sold price if valid, else a dash.
        if (auction.isUpcoming()) {
            CurrencyValue estimateLow = lotEntry.getEstimateLow();
            CurrencyValue estimateHigh = lotEntry.getEstimateHigh();
            if (estimateHigh == null)
                estimateHigh = estimateLow;

            if (!CurrencyUtils.isInvalidCurrencyValue(estimateLow)) {
                final String estimate = DefaultBuildRules.getInstance().getEstimateString(estimateLow, estimateHigh);
                String formatted = context.getResources().getString(R.string.lot_estimate, estimate);
                holder.estimateView.setText(formatted);
            } else if (auction.isLiveAuction() && DefaultBuildRules.getInstance().shouldDisplayStartingPrice() && !CurrencyUtils.isInvalidCurrencyValue(startingPrice)) {
                String startingBid = String.format(context.getString(R.string.item_review_starting_price), CurrencyUtils.getSimpleCurrencyString(startingPrice));
                holder.estimateView.setText(String.format(startingBid));
            } else {
                holder.estimateView.setText(context.getString(R.string.dash));
            }
        } else {
            CurrencyValue soldPrice = lotEntry.getSoldPrice();
            if (!CurrencyUtils.isInvalidCurrencyValue(soldPrice)) {
                String soldPriceSt = CurrencyUtils.getSimpleCurrencyString(soldPrice);
                String formatted = context.getResources().getString(R.string.lot_soldfor, soldPriceSt);
                holder.estimateView.setText(formatted);
            } else {
                holder.estimateView.setText(context.getString(R.string.dash));
            }
        }

        // populate the lot number
        String lotNumber = lotEntry.getLotIdentity();
        // The raw lot identity is wrapped in the lot_number format string.
        lotNumber = context.getResources().getString(R.string.lot_number, lotNumber);
        holder.lotNumberView.setText(lotNumber);

        // Only timed lots with extended time get a countdown from getTimeLeftInMillis; any other
        // lot cancels the timer inherited with the recycled row so it cannot keep writing here,
        // and hides the time-left view.
        if (auction.isTimedAuction() && lotEntry.hasExtendedTime()) {
            String timeLeft = DateUtils.convertDateToTimeLeftString(lotEntry.getTimeLeftInMillis(), lotEntry.getAuction().isOngoing());
            bid = context.getString(R.string.item_review_time_left, timeLeft);

            holder.timeLeftView.setText(bid);
            holder.timeLeftView.setVisibility(View.VISIBLE);

            // startCountdown cancels the holder's previous timer before starting the new one, so a
            // recycled row never runs two.
            holder.countdownTimer = startCountdown(holder.timeLeftView, holder.countdownTimer, lotEntry);
        } else {
            if (holder.countdownTimer != null) {
                holder.countdownTimer.cancel();
            }
            holder.timeLeftView.setVisibility(View.GONE);
        }

        // populate the watch indicator
        holder.watchIndicator.setOnClickListener(this);
        // The star's tag is the list position, which onClick maps back to the lot through getLot.
        holder.watchIndicator.setTag(Integer.valueOf(lotIndex));
        if (lotEntry.isWatched()) {
            holder.watchIndicator.setImageDrawable(watchedIcon);
        } else {
            holder.watchIndicator.setImageDrawable(unwatchedIcon);
        }

        if (holder.thumbnail != null) {
            // apply the overlay
            int useDrawableId = highlighted ? 1 : -1;
            // highlighted comes from the superclass and selects 1 or -1 as the drawable argument
            // passed to the overlay helper.
            OverlayViewHelper.getInstance().stateBasedOverlay(lotEntry, holder.overlay, holder.thumbnail, useDrawableId);
        }

        // use helper for attempting to apply status

        statusHelper = LotStatusViewHelper.instantiate(auction);
        // A helper made from this lot's auction writes the lot's status into bidView, which was
        // emptied earlier in this method.
        statusHelper.stateBasedStatusText(context, auction, lotEntry, holder.bidView, null);

        // Build the time left string.
        if (holder.timeLeftView != null) {
            // Runs for every lot with extended time, replacing the time-left text set above with
            // one built from the extended end time, and hides the view otherwise.
            if (lotEntry.hasExtendedTime()) {
                String timeLeft = DateUtils.convertDateToTimeLeftString(lotEntry.getExtendedEndTime());
                String timeLeftText = String.format(context.getString(R.string.item_review_time_left), timeLeft);
                holder.timeLeftView.setVisibility(View.VISIBLE);
                holder.timeLeftView.setText(timeLeftText);
            } else {
                holder.timeLeftView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lots are always clickable and loading rows never; a header is clickable only when its
     * auction, read from the lot under it, is upcoming.
     */
    @Override
    public boolean isEnabled(int position) {
        boolean enabled = false;
        switch (getItemViewType(position)) {
            case 0: // lot
                enabled = true;
                break;
            case 1: // header
                toDataPosition(position);
                AuctionLotSummaryEntry lot = super.getLot(toDataPosition(position));
                if (lot.getAuction().isUpcoming()) {
                    enabled = true;
                }
                break;
            case 2: // loading
                enabled = false;
                break;
        }

        return enabled;
    }

    /**
     * A convertView without a tag is not reused, since bindLotRow reads the LotRowHolder from the
     * tag; otherwise the recycled row is rebound to the lot at this position.
     */
    public View getLotView(int pos, View convertView, ViewGroup viewGroup) {
        View view;

        if (convertView == null || convertView.getTag() == null) {
            view = createLotRowView(inflater, pos, viewGroup);
        } else {
            view = convertView;
        }

        toDataPosition(pos);
        AuctionLotSummaryEntry lot = super.getLot(toDataPosition(pos));
        bindLotRow(pos, view, lot);

        return view;
    }

    /**
     * Inflates a header row without attaching it and stores its two labels in a HeaderHolder tag
     * for bindHeader.
     */
    public View createHeaderView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.row_lot_item_header, viewGroup, false);
        HeaderHolder holder = new HeaderHolder();
        holder.headerTitle = (TextView) view.findViewById(R.id.lblAuctionTitle);
        holder.headerInfo = (TextView) view.findViewById(R.id.lblAuctionInfo);
        view.setTag(holder);
        return view;
    }

    /**
     * Inflates the lot row through data binding so the layout can read the branding ColorManager,
     * caches its children in a LotRowHolder tag, and starts the star as unwatched until bindLotRow
     * sets it.
     */
    @SuppressLint("NewApi")
    public View createLotRowView(LayoutInflater inflater, int pos, ViewGroup viewGroup) {
        RowLotItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_lot_item, viewGroup, false);
        ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        binding.setColorManager(colorManager);
        View view = binding.getRoot();
        LotRowHolder holder = new LotRowHolder();

        holder.thumbnail = (NetworkImageView) view.findViewById(R.id.imgThumbnail);
        if (holder.thumbnail != null) {
            holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        holder.titleView = (TextView) view.findViewById(R.id.lblTitle);
        holder.artistView = (TextView) view.findViewById(R.id.lblArtist);
        holder.descriptionView = (TextView) view.findViewById(R.id.lblDescription);
        holder.estimateView = (TextView) view.findViewById(R.id.lblEstimate);
        holder.lotNumberView = (TextView) view.findViewById(R.id.lblLotNumber);
        holder.watchIndicator = (ImageView) view.findViewById(R.id.imgWatchIndicator);
        holder.watchIndicator.setImageDrawable(unwatchedIcon);
        holder.overlay = (OverlayView) view.findViewById(R.id.overlayThumbnail);
        holder.bidView = (TextView) view.findViewById(R.id.lblBid);
        holder.timeLeftView = (TextView) view.findViewById(R.id.lblTimeLeft);
        view.setTag(holder);

        // need to determine if the auction is preview or open
        toDataPosition(pos);
        AuctionLotSummaryEntry lot = super.getLot(toDataPosition(pos));
        statusHelper = LotStatusViewHelper.instantiate(lot.getAuction());

        return view;
    }

    /**
     * Rebuilds header positions from lot order: one before the first real lot and one before each
     * lot whose auction id differs from the previous lot's. position counts real lots only, and
     * adding the headers found so far turns it into a list position; for auctions A, A, B, B, C
     * the headers land at 0, 3 and 6.
     */
    public final void recomputeHeaders() {
        if (!headersEnabled) {
            return;
        }

        headerPositions.clear();

        int position = 0;
        String currentAuctionId = null;
        for (AuctionLotSummaryEntry lot : super.lots) {
            if (lot.isFake()) {
                // we don't count the loading item
                continue;
            }
            String auctionId = lot.getAuction().getId();
            if (currentAuctionId == null) {
                headerPositions.add(position);
            } else {
                // The position is relative to the lot data, so add the number of headers already found
                if (!currentAuctionId.equals(auctionId)) {
                    int headerPosition = position + headerPositions.size();
                    headerPositions.add(headerPosition);
                }
            }
            position++;

            currentAuctionId = auctionId;
        }
    }

    /**
     * Cancels and forgets the row's previous timer, then starts one counting down the lot's
     * remaining time in one-second ticks, rewriting timeView each tick and hiding it at zero; the
     * new timer is tracked in runningTimers and returned for the caller to keep in the holder.
     */
    public CountDownTimer startCountdown(final TextView timeView, CountDownTimer countdownTimer, final AuctionLotSummaryEntry lotEntry) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            runningTimers.remove(countdownTimer);
        }
        countdownTimer = new CountDownTimer(lotEntry.getTimeLeftInMillis(), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                final String countdownText = context.getString(R.string.auction_time_left,
                        DateUtils.convertDateToTimeLeftString(millisUntilFinished, lotEntry.getAuction().isOngoing()));
                timeView.setText(countdownText);
            }

            @Override
            public void onFinish() {
                timeView.setVisibility(View.GONE);
            }
        };
        countdownTimer.start();
        runningTimers.add(countdownTimer);
        return countdownTimer;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // The list lets go of this adapter when it is detached from its window or its adapter is
        // replaced, as when the screen pauses or closes. Its rows are rebound, and their countdowns
        // started again, when it shows this adapter again.
        for (CountDownTimer timer : runningTimers) {
            timer.cancel();
        }
        // Emptying the set drops the cancelled timers; rebinding rows adds new ones.
        runningTimers.clear();
    }

    /**
     * Headers are recomputed before observers are told, so the list sees the new count and
     * positions when it requeries.
     */
    @Override
    public void notifyDataSetChanged() {
        if (headersEnabled) {
            recomputeHeaders();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        // Here observers are told first and the headers rebuilt afterwards.
        super.notifyDataSetInvalidated();
        if (headersEnabled) {
            recomputeHeaders();
        }
    }

    /**
     * Handles taps on a lot row's watch star, ignoring views with no tag. Only registered users
     * toggle: the lot's watched flag is flipped and the star swapped to match; for anyone else the
     * tap changes nothing.
     */
    @Override
    public void onClick(View widget) {
        Integer tag = (Integer) widget.getTag();
        if (tag != null) {
            int position = tag;
            AuctionLotSummaryEntry lot = getLot(position);
            if (AuthController.getInstance().isRegistered()) {
                ImageView watchIndicator = (ImageView) widget;
                lot.setItemIsWatched(!lot.isWatched());
                if (lot.isWatched()) {
                    watchIndicator.setImageDrawable(watchedIcon);
                } else {
                    watchIndicator.setImageDrawable(unwatchedIcon);
                }
            }
        }
    }
}

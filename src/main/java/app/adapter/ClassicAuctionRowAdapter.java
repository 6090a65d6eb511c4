/*
 * Fills reusable list rows with auction summaries. getView inflates a premium or standard row
 * once, caches its child views in an AuctionRowHolder kept as the row's tag, and on every bind
 * resets each view's text and visibility from the entry and from the build rules. The context must
 * be set, by the context constructor or by setContext, before any row is built, because
 * initResources derives the inflater and the shared slanted lot-count background from it. Buttons
 * and the bid count carry their row position as a tag, which onClick turns back into an entry
 * before handing it to the listener. Each timed auction that has started runs a one-second
 * countdown that its row holder owns.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.auction.ui.AuctionQueryFragmentDefaultImpl;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.ClassicAuctionsAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.RowClassicauctionItemBinding;
import com.fentazo.auctions.databinding.RowClassicauctionItemPremiumBinding;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.SlantedRectangleDrawable;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CalendarUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.TextViewUtils;
import com.fentazo.auctions.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingFormatArgumentException;

/**
 * ClassicAuctionRowAdapter binds auction summaries to the classic auction list rows.
 */
public class ClassicAuctionRowAdapter extends ClassicAuctionsAdapter {

    /**
     * Created from the context in initResources and used for every row inflation in getView, so it
     * stays null until a context has been given.
     */
    public LayoutInflater inflater;

    /**
     * Needed by getView for strings, colours and dimensions, and by initResources for the drawable
     * colour. It is null after the no-argument constructor until setContext runs.
     */
    public Context context;

    /**
     * A single instance shared as the lot-count background of every inflated row, so any state
     * change on it shows in all rows at once.
     */
    public SlantedRectangleDrawable slantedDrawable;

    /**
     * Sets the context and initializes the resources that depend on it.
     */
    @Override
    public void setContext(Context context) {
        // Assigned before initResources because initResources reads this field, not its parameter,
        // for the drawable colour. Reversing the two calls would use a null or stale context.
        this.context = context;
        initResources(context);
    }

    /**
     * Sets the layout type the rows are shown in.
     *
     * @param type The type of layout we are currently using.
     */
    @Override
    public void setLayoutType(int type) {
        // The value lands in the inherited adapterType. getView checks it against 2, which hides
        // the lot count on every row.
        adapterType = type;
    }

    /**
     * Binds data to the auction date badge view.
     *
     * @param auction   Entry to get data from.
     * @param badgeView View to be bound.
     * @param millisToAdd Bump date by millis, if needed
     */
    public void bindDateBadge(AuctionSummaryEntry auction, View badgeView, long millisToAdd) {
        // The day-of-week label, the day-of-month label and the month label are found under the
        // ids shown. Each must exist inside the badge view, or the setText calls below throw.
        TextView day = (TextView) badgeView.findViewById(R.id.lblDateDayOfWeek);
        TextView month = (TextView) badgeView.findViewById(R.id.lblDateDayOfMonth);
        TextView year = (TextView) badgeView.findViewById(R.id.lblMonth);

        // The start time is used without a null check, so callers pass only entries with a start
        // time.
        Date d = auction.getStartTime();
        final Calendar calendar = Calendar.getInstance();
        // The offset lets the same badge show an end date. For example, a start at 22:00 plus a
        // duration of four hours lands on the next day, so the badge shows the following weekday
        // and day number.
        calendar.setTimeInMillis(d.getTime() + millisToAdd);

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Short names come from the default locale and default time zone of Calendar.getInstance,
        // and are then upper-cased for the badge.
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).toUpperCase();
        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).toUpperCase();

        day.setText(dayOfWeek);
        year.setText(monthName);
        month.setText(String.valueOf(dayOfMonth));
    }

    /**
     * Get the entry associated with the view passed in.
     *
     * @param view The view to return the entry for.
     * @return The entry associated with the view, or null.
     */
    @Nullable
    public final AuctionSummaryEntry getEntryFromView(View view) {
        // Works only for views whose tag is an Integer position, as getView sets on the buttons
        // and the bid count. The row view itself holds an AuctionRowHolder tag, and the cast would
        // fail on it.
        AuctionSummaryEntry entry = null;
        Integer tag = (Integer) view.getTag();
        if (tag != null) {
            // The position indexes the inherited item list. A null item leaves the result null,
            // and callers then ignore the click.
            Object item = getItem(tag);
            if (item != null) {
                entry = (AuctionSummaryEntry) item;
            }
        }

        return entry;
    }

    /**
     * Initialize any Resources that we might need to use throughout the adapter. Rather than creating them
     * on each call to getView, we can create them once here and re-use them as necessary.
     */
    public void initResources(Context context) {
        // The inflater comes from the parameter, but the drawable below uses the context field.
        // Both callers assign the field to the same context just before this call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        slantedDrawable = new SlantedRectangleDrawable(
                this.context.getResources().getColor(R.color.text_theme_color),
                SlantedRectangleDrawable.SlantType.SLANT_DOWNWARDS);

        // Mutating keeps colour or bounds changes on this drawable from reaching other drawables
        // that share its constant state.
        slantedDrawable.mutate();
    }

    /**
     * Override getView to customize the layout for the list items themselves.
     *
     * @param position    The position of the row
     * @param convertView The view for the row.
     * @param parent      The parent view group
     * @return The bound row view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // row Holder is optimizing the view creation
        AuctionRowHolder rowHolder;

        // A recycled row already has its holder as tag and its attach listener, so only the null
        // branch builds those.
        View rowView = convertView;

        if (convertView == null) {
            // The colour manager is bound into whichever row layout the build rules select, so
            // theme colours come from data binding rather than from code here.
            ColorManager colorManager = brandingController.getColorManager();
            if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                RowClassicauctionItemPremiumBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_classicauction_item_premium, parent, false);
                binding.setColorManager(colorManager);
                rowView = binding.getRoot();
            } else {
                RowClassicauctionItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_classicauction_item, parent, false);
                binding.setColorManager(colorManager);
                rowView = binding.getRoot();
            }

            // The title, thumbnail, lot count and event date are used later without null checks,
            // so both row layouts must contain them. The other looked-up views may be absent, and
            // their null checks below treat a missing view as nothing to bind.
            rowHolder = new AuctionRowHolder();
            rowHolder.thumbnail = (NetworkImageView) rowView.findViewById(R.id.imgThumbnail);
            rowHolder.title = (TextView) rowView.findViewById(R.id.lblTitle);
            rowHolder.lotCount = (TextView) rowView.findViewById(R.id.lblLotCount);
            rowHolder.bidCount = (TextView) rowView.findViewById(R.id.lblBidCount);
            rowHolder.description = (TextView) rowView.findViewById(R.id.lblDescription);
            rowHolder.eventDate = (TextView) rowView.findViewById(R.id.lblEventDate);
            rowHolder.eventDateEnd = (TextView) rowView.findViewById(R.id.lblEventDateEnd);
            rowHolder.location = (TextView) rowView.findViewById(R.id.lblLocation);
            rowHolder.addToCalendarButton = (Button) rowView.findViewById(R.id.btnAddToCalendar);
            rowHolder.auctionType = (TextView) rowView.findViewById(R.id.lblAuctionType);
            rowHolder.auctionTypeIcon = (ImageView) rowView.findViewById(R.id.imgAuctionType);
            rowHolder.timeLeft = (TextView) rowView.findViewById(R.id.lblTimeLeft);

            rowHolder.preBiddingContainer = rowView.findViewById(R.id.prebiddingDateContainer);
            rowHolder.liveAuctionDate = (TextView) rowView.findViewById(R.id.lblLiveAuctionDate);
            rowHolder.preBiddingDate = (TextView) rowView.findViewById(R.id.lblPreBiddingDate);
            rowHolder.verticalDivider = (TextView) rowView.findViewById(R.id.lblVerticalDivider);

            rowHolder.liveIndicator = (TextView) rowView.findViewById(R.id.lblLiveIndicator);
            rowHolder.joinLiveButton = (Button) rowView.findViewById(R.id.btnJoinLiveAuction);

            View liveNowBadge = rowView.findViewById(R.id.live_now_badge);

            // An empty live label string hides the top line of the badge rather than leaving a
            // blank line. The badge view must exist whenever this string is empty.
            if (TextUtils.isEmpty(context.getResources().getString(R.string.label_live))) {
                final TextView topLabel = (TextView) liveNowBadge.findViewById(R.id.tv_live_now_top);
                topLabel.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(context.getResources().getString(R.string.label_now))) {
                final TextView bottomLabel = (TextView) liveNowBadge.findViewById(R.id.tv_live_now_bottom);
                bottomLabel.setVisibility(View.GONE);
            }

            rowHolder.liveNowBadge = liveNowBadge;

            rowHolder.timedAuctionBadge = rowView.findViewById(R.id.timed_auction_badge);

            // The slanted background replaces a background only when the layout gave the lot count
            // one. The left padding then grows so the text clears the slant: with a 12 px offset
            // and an 8 px padding_1X, the left padding becomes 20 px.
            if (rowHolder.lotCount.getBackground() != null) {
                rowHolder.lotCount.setBackground(slantedDrawable);
                int paddingLeft = slantedDrawable.getLeftOffset() +
                        context.getResources().getDimensionPixelSize(R.dimen.padding_1X);
                rowHolder.lotCount.setPadding(paddingLeft,
                        rowHolder.lotCount.getPaddingTop(),
                        rowHolder.lotCount.getPaddingRight(),
                        rowHolder.lotCount.getPaddingBottom());
            }

            // store the holder with the view.
            rowView.setTag(rowHolder);
            // The list watches the endless adapter that wraps this one, so this adapter is never
            // told when the list lets go of it. The row's countdown stops instead when the row
            // leaves the window, as when the screen closes; binding the row again starts it again.
            rowView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // Nothing is started here, because the next bind of the row creates a new
                // countdown when one is needed.
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // This relies on the row's tag staying the AuctionRowHolder set above. Any
                    // other tag on the row view would make this cast fail.
                    CountDownTimer timer = ((AuctionRowHolder) view.getTag()).timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            });
        } else {
            // The holder found at inflation is reused, so every field below must be reset on each
            // bind, or values from an earlier entry would remain.
            rowHolder = (AuctionRowHolder) rowView.getTag();
        }

        // The item is cast and used without a null check, so every position the list asks for must
        // hold a non-null AuctionSummaryEntry.
        AuctionSummaryEntry entry = (AuctionSummaryEntry) getItem(position);

        if (rowHolder.addToCalendarButton != null) {
            // The adapter itself handles these clicks in onClick. The position tag set here and
            // below is how onClick finds the entry again.
            rowHolder.addToCalendarButton.setOnClickListener(this);
        }

        if (rowHolder.joinLiveButton != null) {
            rowHolder.joinLiveButton.setOnClickListener(this);
            rowHolder.joinLiveButton.setTag(position);
        }

        if (entry.getTitle() != null) {
            rowHolder.title.setText(entry.getTitle());
        }

        if (rowHolder.addToCalendarButton != null) {
            rowHolder.addToCalendarButton.setTag(position);
        }

        if (rowHolder.liveNowBadge != null) {
            // Shown only when all four hold, for example a live auction with a realtime server URL
            // in a non-premium build with list badges enabled. A timed auction or a premium layout
            // always hides it.
            boolean isVisible =
                    (entry.getRealtimeServerUrl() != null) &&
                    !DefaultBuildRules.getInstance().hasPremiumLayout() &&
                    !entry.isTimedAuction() &&
                    DefaultBuildRules.getInstance().isAuctionListRowBadgeVisible();
            rowHolder.liveNowBadge.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        NetworkImageView thumbView = rowHolder.thumbnail;

        String imageUrl = entry.getCoverThumbnailUrl();
        // The placeholder is set on every bind so each branch below starts from the same default
        // image.
        thumbView.setDefaultImageResId(R.drawable.ic_placeholder);

        // With a URL, the grey background and scale type are set before the load starts. Premium
        // layouts pass CENTER and others CENTER_CROP to the helper, which also receives the
        // cropping flag.
        if (!TextUtils.isEmpty(imageUrl)) {
            thumbView.setBackgroundColor(context.getResources().getColor(R.color.grey_cc));
            thumbView.setScaleType(Utils.getThumbnailScaleType(
                            DefaultBuildRules.getInstance().isCroppingForAuctionImageDisabled(),
                        DefaultBuildRules.getInstance().hasPremiumLayout() ? ImageView.ScaleType.CENTER :
                        ImageView.ScaleType.CENTER_CROP));
            thumbView.setImageUrl(imageUrl, ImageLoaderWrapper.getImageLoader());

        } else {
            thumbView.setBackgroundColor(context.getResources()
                    .getColor(R.color.no_image_background));
            // The URL is reset before the fallback icon is set, so the empty-image row ends with
            // the no-picture icon on its own background colour.
            thumbView.setImageUrl(null, ImageLoaderWrapper.getImageLoader());
            thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            thumbView.setImageResource(R.drawable.icon_no_pic);
        }

        int lotNum = entry.getLotCount();
        // The count is both the plural quantity and the format argument, so 3 lots picks the
        // plural form and prints 3. A format error is only logged, and the previous text stays.
        try {
            rowHolder.lotCount.setText(BrandingController.transformToHybridText(context.getResources().getQuantityString(
                    R.plurals.auction_lot_count, lotNum, lotNum)));
        } catch (MissingFormatArgumentException e) {
            e.printStackTrace();
        }

        // A real-estate hybrid build with exactly one lot replaces the count text with a
        // view-details label. This branch does not touch visibility, so it keeps whatever the
        // recycled row had.
        if (lotNum == 1 && DefaultBuildRules.getInstance().isRealEstateHybrid()) {
            rowHolder.lotCount.setText(context.getString(R.string.view_details));
        } else {
            if (lotNum > 0) {
                rowHolder.lotCount.setVisibility(View.VISIBLE);
            } else {
                // An auction with zero lots still shows a VIEW LOTS link when it has an external
                // lots URL and the build rule asks for it. Otherwise, including for any negative
                // count, the label is hidden.
                if (lotNum == 0 && !TextUtils.isEmpty(entry.getLotsExternalUrl()) && DefaultBuildRules.getInstance().shouldExternalAuctionLotsLinkForZeroLotAuctions()) {
                    rowHolder.lotCount.setText(BrandingController.transformToHybridText(context.getString(R.string.view_lots).toUpperCase()));
                    rowHolder.lotCount.setVisibility(View.VISIBLE);
                } else {
                    rowHolder.lotCount.setVisibility(View.GONE);
                }
            }
        }

        // This runs after every branch above, so layout type 2 hides the lot count regardless of
        // the count or the build rules.
        if (adapterType == 2) {
            rowHolder.lotCount.setVisibility(View.GONE);
        }

        // The registration is looked up by auction id. Only a registration with more than zero
        // bids shows the bid count, so an unregistered user and a registered user without bids
        // both see nothing.
        RegistrationEntry registerInfo = BaseApplication.getAppInstance().getUserController().findRegistration(entry.getId());
        if (rowHolder.bidCount != null) {
            if (registerInfo != null) {
                if (registerInfo.getBidsCount() > 0) {
                    try {
                        String bidsC = String.valueOf(registerInfo.getBidsCount());
                        // Here the quantity is the integer and the argument its string form, so 1
                        // bid selects the singular plural form and prints 1.
                        rowHolder.bidCount.setText(context.getResources().getQuantityString(
                                R.plurals.auction_bid_count, registerInfo.getBidsCount(), bidsC));
                    } catch (MissingFormatArgumentException e) {
                        e.printStackTrace();
                    }
                    rowHolder.bidCount.setVisibility(View.VISIBLE);
                } else {
                    rowHolder.bidCount.setVisibility(View.GONE);
                }
            } else {
                rowHolder.bidCount.setVisibility(View.GONE);
            }
            // Listener and position tag are set even while the count is hidden, so a later bind
            // that shows it needs nothing extra.
            rowHolder.bidCount.setOnClickListener(this);
            rowHolder.bidCount.setTag(position);
        }

        if (rowHolder.location != null) {
            String location = entry.getLocationName();
            // A null name is normalised to an empty string so the emptiness test and the
            // upper-casing run on one path.
            if (location == null) {
                location = "";
            }
            if(!TextUtils.isEmpty(location)) {
                rowHolder.location.setVisibility(View.VISIBLE);
                rowHolder.location.setText(location.toUpperCase(Locale.getDefault()));
            } else {
                rowHolder.location.setVisibility(View.GONE);
            }
        }

        if(rowHolder.auctionType != null) {
            // Made visible first because a recycled row may have been hidden by an entry of an
            // unknown type. Timed-then-live auctions take the live label, checked before the timed
            // case.
            rowHolder.auctionType.setVisibility(View.VISIBLE);
            if (entry.isLiveAuction() || entry.isTimedThenLiveAuction()) {
                rowHolder.auctionType.setText(context.getString(R.string.auction_type_live));
            } else if (entry.isTimedAuction()) {
                rowHolder.auctionType.setText(context.getString(R.string.auction_type_timed));
            } else {
                rowHolder.auctionType.setVisibility(View.GONE);
            }
        }

        if (rowHolder.auctionTypeIcon != null) {
            // Follows the same three-way choice as the type label above, so icon and label always
            // agree for one entry.
            rowHolder.auctionTypeIcon.setVisibility(View.VISIBLE);
            if (entry.isLiveAuction() || entry.isTimedThenLiveAuction()) {
                rowHolder.auctionTypeIcon.setImageResource(R.drawable.ic_live_auction_list_row);
            } else if (entry.isTimedAuction()) {
                rowHolder.auctionTypeIcon.setImageResource(R.drawable.ic_timed_auction_list_row);
            } else {
                rowHolder.auctionTypeIcon.setVisibility(View.GONE);
            }
        }

        if (rowHolder.timedAuctionBadge != null) {
            View startDateBadge = rowHolder.timedAuctionBadge.findViewById(R.id.badgeDateFrom);
            View endDateBadge = rowHolder.timedAuctionBadge.findViewById(R.id.badgeDateTo);
            View badgeDivider = rowHolder.timedAuctionBadge.findViewById(R.id.badgeDivider);

            // End badge and divider are reset to visible on each bind, because a recycled row may
            // have hidden them for a single-day auction.
            endDateBadge.setVisibility(View.VISIBLE);
            badgeDivider.setVisibility(View.VISIBLE);

            // A same-day auction shows only the start badge. A timed auction still binds the
            // hidden end badge below.
            if (entry.isTheSameDay()) {
                endDateBadge.setVisibility(View.GONE);
                badgeDivider.setVisibility(View.GONE);
            }

            // For a timed auction the end badge is the start time shifted by the duration.
            if (entry.isTimedAuction()) {
                rowHolder.timedAuctionBadge.setVisibility(View.VISIBLE);
                bindDateBadge(entry, startDateBadge, 0);
                bindDateBadge(entry, endDateBadge, entry.getDurationInMillis());
            }
            // without the live badge, the calendar badge is shown instead
            else if (rowHolder.liveNowBadge.getVisibility() == View.GONE) {
                // The badge needs the live badge's visibility set earlier in this bind, so the
                // layout must contain a live badge whenever it contains this one. A zero duration
                // hides the end date even when the auction is not marked as same-day.
                rowHolder.timedAuctionBadge.setVisibility(View.VISIBLE);
                bindDateBadge(entry, startDateBadge, 0);
                if (entry.getDurationInMillis() == 0) {
                    endDateBadge.setVisibility(View.GONE);
                    badgeDivider.setVisibility(View.GONE);
                } else {
                    bindDateBadge(entry, endDateBadge, entry.getDurationInMillis());
                }
            } else {
                rowHolder.timedAuctionBadge.setVisibility(View.GONE);
            }
            // The build rule overrides every branch above and hides the badge.
            if (!DefaultBuildRules.getInstance().isAuctionListRowBadgeVisible()) {
                rowHolder.timedAuctionBadge.setVisibility(View.GONE);
            }
        }

        if (rowHolder.timeLeft != null) {
            // Only a timed auction that has started shows a countdown. It takes the place of the
            // location and the event date.
            if (entry.isTimedAuction() && entry.isStarted()) {
                rowHolder.timeLeft.setVisibility(View.VISIBLE);
                if (rowHolder.location != null) {
                    rowHolder.location.setVisibility(View.GONE);
                }
                rowHolder.eventDate.setVisibility(View.GONE);

                // determine if entry has a start time
                Date startTime = entry.getStartTime();
                if (startTime != null) {
                    long millisAtEnd;

                    Date auctionEnd;

                    // The extended end time is used only when the entry is extended and the build
                    // rule opts in. Otherwise the end is start plus duration.
                    if (entry.isExtendByAuction() && DefaultBuildRules.getInstance().isUsingExtendedEndTimeInHeader()) {
                        // get ending date with extended end time
                        auctionEnd = new Date(entry.getExtendedEndTime().getTime());
                    } else {
                        auctionEnd = new Date(startTime.getTime() + entry.getDurationInMillis());
                    }

                    // Remaining time is the end minus now, for example a 10:00 start with a
                    // two-hour duration viewed at 11:15 leaves 2,700,000 ms.
                    millisAtEnd = auctionEnd.getTime() - Calendar.getInstance().getTimeInMillis();

                    // At zero remaining the countdown still starts. A negative value cancels any
                    // timer and blanks the text but leaves the label visible.
                    if (millisAtEnd >= 0) {
                        String timeLeftStr = "";
                        // The ongoing flag decides whether days are included, both in this first
                        // text and in the timer that keeps updating it.
                        boolean addDays = entry.isOngoing();

                        timeLeftStr = context.getString(R.string.auction_time_left,
                                DateUtils.convertDateToTimeLeftString(millisAtEnd, addDays));

                        rowHolder.timeLeft.setText(timeLeftStr);

                        TextView timeLeftView = rowHolder.timeLeft;
                        CountDownTimer timer = rowHolder.timer;
                        long durationInMillis = millisAtEnd;
                        // The old timer is cancelled before being replaced, so one row never has
                        // two countdowns writing to the same label.
                        if (timer != null) {
                            timer.cancel();
                        }

                        // The timer gets the remaining milliseconds as its length, ticks every
                        // 1000 ms, and writes to this row's time-left label.
                        timer = new AuctionCountDownTimer(this, durationInMillis, 1000, addDays, timeLeftView, durationInMillis);
                        timer.start();
                        // Stored on the holder so the next bind and the detach listener can cancel
                        // it.
                        rowHolder.timer = timer;


                    } else {
                        if (rowHolder.timer != null) {
                            rowHolder.timer.cancel();
                        }
                        rowHolder.timeLeft.setText("");
                    }

                } else {
                    // Without a start time no end can be computed, so the countdown stops and the
                    // label is hidden.
                    if (rowHolder.timer != null) {
                        rowHolder.timer.cancel();
                    }
                    rowHolder.timeLeft.setVisibility(View.GONE);
                }

            } else {
                if (rowHolder.location != null) {
                    // The location visibility is restored from the entry, because an earlier bind
                    // of this recycled row may have hidden it for a countdown.
                    rowHolder.location.setVisibility(TextUtils.isEmpty(entry.getLocationName()) ? View.GONE : View.VISIBLE);
                }
                if (rowHolder.timer != null) {
                    rowHolder.timer.cancel();
                }
                rowHolder.timeLeft.setVisibility(View.GONE);
                rowHolder.eventDate.setVisibility(View.VISIBLE);
            }
        }

        // The date text is set even when the event date view is hidden. An upcoming live auction
        // gets the time form and every other case the full date form.
        Date startTime = entry.getStartTime();
        if (startTime != null) {
            String eventDate;
            if (entry.isUpcoming() && entry.isLiveAuction()) {
                eventDate = DateUtils.convertDateToTimeString(startTime);
            } else {
                eventDate = DateUtils.convertDateToFullString(startTime);
            }
            rowHolder.eventDate.setText(eventDate);
        }

        String auctionDesc = entry.getTruncatedDescription();

        if (rowHolder.description != null) {
            if (auctionDesc != null && !TextUtils.isEmpty(auctionDesc)) {
                rowHolder.description.setVisibility(View.VISIBLE);
                // The description is rendered with HTML links, and link taps go through a
                // WebViewLauncher tied to this adapter.
                TextViewUtils.setTextViewHTMLLinks(rowHolder.description, auctionDesc, new WebViewLauncher(this));
            } else {
                rowHolder.description.setVisibility(View.GONE);
            }
        }

        // Repeats the build-rule check after all badge logic. The live badge is used without a
        // null check here, so a layout lacking it would fail when the rule is off.
        if (!DefaultBuildRules.getInstance().isAuctionListRowBadgeVisible()) {
            rowHolder.liveNowBadge.setVisibility(View.GONE);

            if (rowHolder.timedAuctionBadge != null) {
                rowHolder.timedAuctionBadge.setVisibility(View.GONE);
            }
        }

        if (entry.isTimedThenLiveAuction()) {
            if (rowHolder.preBiddingContainer != null) {
                rowHolder.preBiddingContainer.setVisibility(View.VISIBLE);

                // Both dates go through the same formatter with every hyphen removed, then fill
                // the format strings for the live start and the pre-bidding start.
                String liveAuctionText = String.format(context.getString(R.string.live_auction_begins_at),
                        DateUtils.convertDateAndTimeToFullString(entry.getLiveAuctionStartTime()).replace("-", ""));
                rowHolder.liveAuctionDate.setText(liveAuctionText);

                String preBiddingText = String.format(context.getString(R.string.prebidding_begins_at),
                        DateUtils.convertDateAndTimeToFullString(entry.getStartTime()).replace("-", ""));
                rowHolder.preBiddingDate.setText(preBiddingText);

                // The early return skips the hiding below, so the container stays visible only for
                // timed-then-live entries in layouts that have it. Any layout without it falls
                // through.
                return rowView;
            }
        }

        if (rowHolder.preBiddingContainer != null) {
            rowHolder.preBiddingContainer.setVisibility(View.GONE);
        }

        return rowView;
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        // Without a listener, or on a view with no position tag, the click is dropped before any
        // entry lookup.
        if (listener == null) {
            return;

        } else if (((Integer) v.getTag()) == null) {
            return;
        }

        AuctionSummaryEntry entry = getEntryFromView(v);

        // A stale or empty position yields no entry and the click is ignored. Clicks on ids not
        // matched below, such as the join-live button, end here without action, and overriding
        // classes must call this method.
        if (entry == null) {
            return;
        } else if (v.getId() == R.id.btnAddToCalendar) {
            // All three click targets expect the listener to be an AuctionQueryFragmentDefaultImpl.
            AuctionQueryFragmentDefaultImpl fragment = (AuctionQueryFragmentDefaultImpl) listener;

            // The calendar event uses the entry's start, duration, title and truncated
            // description, and the tap is then tracked by auction id.
            CalendarUtils.launchCalendarEvent(fragment.getActivity(), entry.getStartTime(), entry.getDurationInMillis(), entry.getTitle(), entry.getTruncatedDescription());
            AnalyticsUtils.getInstance().trackAddToCalendarClickEvent(entry.getId());
        } else if (v.getId() == R.id.lblBidCount) {
            // A bid-count tap opens the auction through the fragment callbacks, when they are
            // present.
            AuctionQueryFragmentDefaultImpl fragment = (AuctionQueryFragmentDefaultImpl) listener;

            if (fragment.callbacks != null) {
                fragment.callbacks.onAuctionSelected(entry);
            }
        } else if (v.getId() == R.id.lblLotCount) {
            // A lot-count tap favourites the auction and records the browse event, both only when
            // callbacks are present.
            AuctionQueryFragmentDefaultImpl fragment = (AuctionQueryFragmentDefaultImpl) listener;
            if (fragment.callbacks != null) {
                fragment.callbacks.onAuctionFavorited(entry);
                AnalyticsUtils.getInstance().trackBrowseUpcomingSaleEvent(entry.getId());
            }
        }
    }

    //
    //  View holder
    //
    public static class AuctionRowHolder {
        /**
         * Views are found once at inflation and reused on every rebind. A null field means the
         * current row layout lacks that view.
         */
        public NetworkImageView thumbnail;
        public TextView title;
        public TextView lotCount;
        public TextView bidCount;
        public TextView description;
        public TextView eventDate;
        public TextView eventDateEnd;
        public TextView location;
        public TextView auctionType;
        public TextView timeLeft;
        public Button addToCalendarButton;
        public ImageView auctionTypeIcon;
        /**
         * Owned by the row view. It is cancelled or replaced on each bind, and cancelled when the
         * row leaves the window, so an old countdown never outlives its entry or its screen.
         */
        public CountDownTimer timer;
        /**
         * Its visibility is set early in each bind and read later to decide whether the calendar
         * badge replaces it.
         */
        public View liveNowBadge;
        public View timedAuctionBadge;
        public View preBiddingContainer;
        public TextView liveAuctionDate;
        public TextView preBiddingDate;
        public TextView verticalDivider;
        public TextView liveIndicator;
        public Button joinLiveButton;
    }

    //
    //  Constructors
    //

    /**
     * Creates the ClassicAuctionRowAdapter object.
     */
    public ClassicAuctionRowAdapter() {
        // Leaves the context and the inflater null, so setContext must run before the first
        // getView.
        super();
    }

    /**
     * Creates the ClassicAuctionRowAdapter object.
     */
    public ClassicAuctionRowAdapter(Context context) {
        // Sets the field before initResources for the same reason as in setContext, since
        // initResources reads the field for the drawable colour.
        super();

        this.context = context;
        initResources(context);
    }
}

/*
 * Holds one auction lot's display and bidding data, copies it through Android Parcels, and derives
 * the lot's state from its status string, its parent AuctionSummaryEntry, and the signed-in user's
 * registrations held by the application's UserController. The Parcel constructor and writeToParcel
 * must handle the fields in the same order and with the same types, after the ItemEntry superclass
 * data, and CREATOR sends unparcelling through that constructor. The time-left helpers subtract
 * the current clock from a date chosen by getEndTime and hasExtendedTime, which weigh
 * extended_end_time against the auction's end time. The win, loss and outbid checks match the
 * user's bids against row_id or winning_bid_id.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.lot_group.entities.AuctionLotGroup;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ServerDateFormat;
import com.fentazo.auctions.util.Utils;
import com.google.gson.JsonElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lightweight auction lot details.
 * Extends ItemEntry
 */
public class AuctionLotSummaryEntry extends ItemEntry implements Parcelable {
    /**
     * Parent auction. Most time, currency-fallback and bidding helpers dereference it without a
     * null check, so it must be set before they are called. Only isTimedAuction and
     * isTimedThenLiveAuction guard against null.
     */
    public AuctionSummaryEntry auction;
    public String title;
    public String title_secondary;
    public String title_tertiary;
    public String when_produced;
    public String lot_number;
    public String lot_number_extension;
    public boolean hide_lot_number;
    public String truncated_description;
    public String description;
    public String short_description;
    public ArrayList<ArtistSummaryEntry> artist_records;
    public String estimate_low;
    public String estimate_high;
    public String starting_price;
    /**
     * May be null. getCurrencyCode then falls back to the auction's code. getEstimateLow,
     * getEstimateHigh, getStartingPrice and getMinimumAutoSellPrice read this field directly and
     * return null instead.
     */
    public String currency_code;
    public String cover_thumbnail;
    /**
     * Compared against the literals "sold", "subject_to", "active", "bidding_open", "lot_open",
     * "expired" and "reserve_not_met" by the status predicates below. Any other value makes all of
     * them false.
     */
    public String status;
    public String sold_price;
    public String reserve_price;
    public String color;
    public String package_type;
    public int quantity;
    public String dimensions;
    /**
     * The signed-in user's bid on this lot, if any. getBidEntry rewrites its currency code on
     * every read.
     */
    public BidEntry _bidEntry;
    public String winning_bid_id;
    public boolean is_mixed_lot;

    public TimedAuctionBidEntry timed_auction_bid;
    /**
     * Kept as the raw server string and parsed again by ServerDateFormat on each
     * getExtendedEndTime call.
     */
    public String extended_end_time;
    public boolean is_watched;
    public String watch_url;
    public ArrayList<DocumentEntry> document_repository;
    public String condition;
    public String appellation;
    public AuctionLotAddressEntry address;
    public List<YoutubeVideoEntry> youtube_videos;
    public boolean bidding_enabled = true;
    public String live_bid_timed_count;
    public String designation;
    public String rating;

    private String editorial_external_url_header;
    private String editorial_external_url_action;
    /**
     * Tri-state flag stored as text: null means unknown, otherwise "true" or "false" as written by
     * setReserveMet.
     */
    private String reserve_met;
    private boolean has_reserve_price;
    public boolean condition_report_exists;
    private String estimate_symbols;
    private boolean confirmed_sale;
    public String minimum_autosell_amount;
    public String commodity_type;
    private String lot_symbols;

    private boolean hide_estimate;
    private String editorial_summary;
    private String editorial_external_url;
    public boolean highlight;
    public String highlight_header;
    /**
     * Raw JSON form of the bid table. getBidTable converts it through Utils on each call, and
     * Utils also handles its parcel form.
     */
    public JsonElement bid_table;
    public AuctionLotGroup auction_lot_group;

    private String buyers_premium_amount;

    /**
     * Marks the lot as fake; not written to the parcel.
     */
    public transient boolean mIsFake;

    /**
     * Not parcelled, so an unparcelled lot always starts expanded. isSelected below is also not
     * parcelled and comes back false, while isOutbid and isWinning are parcelled.
     */
    public boolean mIsExpanded = true;
    public boolean isSelected;
    public boolean isOutbid;
    public boolean isWinning;

    /**
     * Default Constructor
     */
    public AuctionLotSummaryEntry() {
        // Leaves every field at its Java default except bidding_enabled and mIsExpanded, which
        // start as true.
        super();
    }

    public AuctionLotSummaryEntry(boolean isFake) {
        super();
        mIsFake = isFake;
    }

    /**
     * Reads the superclass data first, then each field in exactly the order writeToParcel wrote
     * it. Reading one entry out of order or with the wrong type shifts every later field.
     */
    public AuctionLotSummaryEntry(Parcel _in) {
        super(_in);
        auction = _in.readParcelable(AuctionSummaryEntry.class.getClassLoader());
        title = _in.readString();
        title_secondary = _in.readString();
        title_tertiary = _in.readString();
        when_produced = _in.readString();
        lot_number = _in.readString();
        lot_number_extension = _in.readString();
        hide_lot_number = _in.readByte() == 1;
        truncated_description = _in.readString();
        description = _in.readString();
        short_description = _in.readString();
        // Each typed list is allocated before reading, so readTypedList has a list to fill.
        artist_records = new ArrayList<ArtistSummaryEntry>();
        _in.readTypedList(artist_records, ArtistSummaryEntry.CREATOR);
        estimate_low = _in.readString();
        estimate_high = _in.readString();
        starting_price = _in.readString();
        currency_code = _in.readString();
        cover_thumbnail = _in.readString();
        status = _in.readString();
        sold_price = _in.readString();
        reserve_price = _in.readString();
        color = _in.readString();
        package_type = _in.readString();
        quantity = _in.readInt();
        dimensions = _in.readString();
        _bidEntry = _in.readParcelable(BidEntry.class.getClassLoader());
        winning_bid_id = _in.readString();
        is_mixed_lot = _in.readByte() == 1;
        watch_url = _in.readString();
        timed_auction_bid = _in.readParcelable(TimedAuctionBidEntry.class.getClassLoader());
        extended_end_time = _in.readString();
        isOutbid = _in.readByte() == 1;
        isWinning = _in.readByte() == 1;
        is_watched = _in.readByte() == 1;
        document_repository = new ArrayList<DocumentEntry>();
        _in.readTypedList(document_repository, DocumentEntry.CREATOR);
        condition = _in.readString();
        appellation = _in.readString();
        address = _in.readParcelable(AuctionLotAddressEntry.class.getClassLoader());
        youtube_videos = new ArrayList<YoutubeVideoEntry>();
        _in.readTypedList(youtube_videos, YoutubeVideoEntry.CREATOR);
        bidding_enabled = _in.readByte() == 1;
        live_bid_timed_count = _in.readString();
        // Same order as writeToParcel: action before header
        editorial_external_url_action = _in.readString();
        editorial_external_url_header = _in.readString();
        reserve_met = _in.readString();
        has_reserve_price = _in.readByte() == 1;
        condition_report_exists = _in.readByte() == 1;
        estimate_symbols = _in.readString();
        confirmed_sale = _in.readByte() == 1;
        minimum_autosell_amount = _in.readString();
        commodity_type = _in.readString();
        lot_symbols = _in.readString();
        hide_estimate = _in.readByte() == 1;
        editorial_summary = _in.readString();
        editorial_external_url = _in.readString();
        highlight = _in.readByte() == 1;
        highlight_header = _in.readString();
        // The bid table needs the matching Utils helper, because a JsonElement cannot be written
        // with the plain Parcel calls.
        bid_table = Utils.readBidTableFromParcel(_in, AuctionSummaryEntry.class.getClassLoader());
        auction_lot_group = _in.readParcelable(AuctionLotGroup.class.getClassLoader());
        // writeToParcel writes lot_symbols a second time at this position, so this read is needed
        // to keep buyers_premium_amount aligned. It overwrites the value read earlier with the
        // same string.
        lot_symbols = _in.readString();
        buyers_premium_amount = _in.readString();
    }

    /**
     * Sets row_id, which is inherited from ItemEntry and used as the lot id in the bid lookups
     * below.
     */
    public AuctionLotSummaryEntry(String rowId, String title, AuctionSummaryEntry auction) {
        super();
        this.row_id = rowId;
        this.title = title;
        this.auction = auction;
    }

    /**
     * Android's unparcelling entry point. It delegates to the Parcel constructor, so that
     * constructor's read order governs.
     */
    public static final Creator<AuctionLotSummaryEntry> CREATOR = new Creator<AuctionLotSummaryEntry>() {
        @Override
        public AuctionLotSummaryEntry createFromParcel(Parcel _in) {
            return new AuctionLotSummaryEntry(_in);
        }

        @Override
        public AuctionLotSummaryEntry[] newArray(int _size) {
            return new AuctionLotSummaryEntry[_size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * Converts the estimate into each configured currency using the USD rates of the known currencies.
     */
    private List<CurrencyValue> getAdditionalEstimateList(String estimate) {

        // Returns null when no currency codes are configured. A null estimate yields an empty list
        // instead, because the conversion step is skipped for every code.
        ArrayList<CurrencyValue> estimateList = new ArrayList<CurrencyValue>();
        String[] currencyCodes = DefaultBuildRules.getInstance().getCurrencyCodes();
        UserController userController = BaseApplication.getAppInstance().getUserController();

        if (currencyCodes == null) {
            return null;
        }
        // Becomes 1 / usdPerUnit of the lot's currency. If that currency is not among the user's
        // currencies, it stays 1 and the estimate is treated as already in the base unit.
        float usdFactor = 1f;

        for (CurrencyEntry currencyEntry : userController.currencies) {
            final String currencyCode = currencyEntry.getCurrencyCode();
            if (currencyCode.equals(this.currency_code)) {
                usdFactor /= Float.valueOf(currencyEntry.getUsdPerUnit());
            }
        }
        // Worked example: estimate "1000", lot currency usdPerUnit 1.25, target usdPerUnit 0.8.
        // usdFactor = 0.8, usdAmount = 800, value = 640, formatted as "640".
        for (String currencyCode : currencyCodes) {
            for (CurrencyEntry currencyEntry : userController.currencies) {
                String _currencyCode = currencyEntry.getCurrencyCode();
                // Skips the lot's own currency, so the list holds only other currencies.
                // currency_code must be non-null whenever configured codes and user currencies
                // exist.
                if (this.currency_code.equals(currencyCode)) {
                    break;
                }
                if (estimate != null && _currencyCode.equals(currencyCode)) {
                    // Float.valueOf throws NumberFormatException when the estimate is not numeric.
                    float usdAmount = usdFactor * Float.valueOf(estimate);
                    float value = usdAmount * Float.valueOf(currencyEntry.getUsdPerUnit());
                    String additionalMoney = null;
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                    symbols.setDecimalSeparator('.');
                    // The "##" pattern with US symbols prints whole numbers with no grouping and
                    // no fraction digits. DecimalFormat rounds half-even, so 640.5 becomes "640".
                    DecimalFormat formatter = new DecimalFormat("##", symbols);
                    additionalMoney = formatter.format(value);
                    estimateList.add(new CurrencyValue(additionalMoney, currencyCode));
                }
            }
        }
        return estimateList;
    }

    public boolean conditionReportExists() {
        return condition_report_exists;
    }

    public String estimateSymbols() {
        return estimate_symbols;
    }

    /**
     * Both estimate helpers share the conversion. Each call reads the application-wide currency
     * lists afresh.
     */
    public List<CurrencyValue> getAdditionalEstimateHigh() {
        return getAdditionalEstimateList(estimate_high);
    }

    public List<CurrencyValue> getAdditionalEstimateLow() {
        return getAdditionalEstimateList(estimate_low);
    }

    public AuctionLotAddressEntry getAddress() {
        return address;
    }

    public String getAppellation() {
        return appellation;
    }

    /**
     * Joins appellation and designation with ", " when both are set. For example "A" and "B" give
     * "A, B", a lone value is returned as is, and both null give "".
     */
    public String getAppellationDesignation() {
        StringBuilder sb = new StringBuilder();
        if (appellation != null) {
            sb.append(appellation);
        }
        if (designation != null) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(designation);
        }
        return sb.toString();
    }

    /**
     * Null when there are no artist records.
     */
    public String getArtistName() {
        ArtistSummaryEntry primaryArtist = getPrimaryArtist();
        return (primaryArtist != null ? primaryArtist.getName() : null);
    }

    public ArrayList<ArtistSummaryEntry> getArtistRecords() {
        return artist_records;
    }

    public AuctionSummaryEntry getAuction() {
        return auction;
    }

    public AuctionLotGroup getAuctionLotGroup() {
        return auction_lot_group;
    }

    /**
     * Milliseconds until the live phase starts. The value goes negative once that start has
     * passed.
     */
    public long getAuctionTimeLeftForTimeThenLiveInMillis() {
        Date endDate = getAuction().getLiveAuctionStartTime();
        Date now = new Date();
        long timeLeft = endDate.getTime() - now.getTime();
        return timeLeft;
    }

    /**
     * Uses the auction's scheduled end only. getTimeLeftInMillis also takes extensions into
     * account.
     */
    public long getAuctionTimeLeftInMillis() {
        Date endDate = getAuction().getEndTime();
        Date now = new Date();
        long timeLeft = endDate.getTime() - now.getTime();
        return timeLeft;
    }

    /**
     * Computes the same value as getAuctionTimeLeftForTimeThenLiveInMillis.
     */
    public long getAuctionTimeLeftInMillisForTimeThenLiveAuction() {
        Date endDate = getAuction().getLiveAuctionStartTime();
        Date now = new Date();
        long timeLeft = endDate.getTime() - now.getTime();
        return timeLeft;
    }

    public BidEntry getBidEntry() {
        // The bid entry is shared, so this mutates the same object that other holders see. The
        // code comes from getCurrencyCode and may be the auction's code.
        if (_bidEntry != null) {// Force the lot's currency onto the bid.
            _bidEntry.setCurrencyCode(this.getCurrencyCode());
        }
        return _bidEntry;
    }

    /**
     * Searches live bids before ordinary bids and returns the first whose lot id equals row_id. It
     * returns null when no customer is signed in or the user has no registration for this auction.
     */
    public BidEntry getBidEntryFromAuctionRegistration() {
        BaseApplication app = BaseApplication.getAppInstance();
        UserController userController = app.getUserController();
        if (userController.customerDetails == null) {
            return null;
        }
        RegistrationEntry registrationEntry = userController.findRegistration(getAuction().getId());
        if (registrationEntry != null) {
            BidEntry[] bids = registrationEntry.getLiveBids();
            for (BidEntry b : bids) {
                if (b.getLotId() != null && b.getLotId().equals(row_id)) {
                    return b;
                }
            }
            bids = registrationEntry.getBids();
            for (BidEntry b : bids) {
                if (b.getLotId() != null && b.getLotId().equals(row_id)) {
                    return b;
                }
            }
        }
        return null;
    }

    public BidTableEntry[] getBidTable() {
        BidTableEntry[] m_bidTable = Utils.getBidTable(bid_table);
        return m_bidTable;
    }


    public String getBuyersPremiumAmount() {
        return buyers_premium_amount;
    }

    public String getColor() {
        return color;
    }

    public String getCommodityType(){
       return commodity_type;
    }

    public String getCondition() {
        return condition;
    }

    public String getCurrencyCode() {
        // auction must be non-null whenever currency_code is null.
        return (currency_code == null ? auction.getCurrencyCode() : currency_code);
    }

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDimensions() {
        return dimensions;
    }

    public ArrayList<DocumentEntry> getDocumentRepository() {
        return document_repository;
    }

    public String getEditorialButtonText() {
        return editorial_external_url_action;
    }

    public String getEditorialHeaderText() {
        return editorial_external_url_header;
    }

    public String getEditorialSummary() {
        return editorial_summary;
    }

    public String getEditorialSummaryUrl() {
        return editorial_external_url;
    }

    /**
     * Without an extension, an ongoing auction reports the current moment as its end, so
     * getTimeLeftInMillis gives about zero. A closed auction reports its scheduled end. An active
     * extension wins over both.
     */
    public Date getEndTime() {
        Date endTime;
        if (!hasExtendedTime()) {
            if (getAuction().isOngoing()) {
                endTime = new Date();
            } else {
                endTime = getAuction().getEndTime();
            }
        } else {
            endTime = getExtendedEndTime();
        }
        return endTime;
    }

    /**
     * Requires both the amount and this lot's own currency_code. Unlike getReservePrice, it does
     * not fall back to the auction's currency.
     */
    public CurrencyValue getEstimateHigh() {
        return (estimate_high != null && currency_code != null) ? new CurrencyValue(estimate_high, currency_code) : null;
    }

    public CurrencyValue getEstimateLow() {
        return (estimate_low != null && currency_code != null) ? new CurrencyValue(estimate_low, currency_code) : null;
    }

    public Date getExtendedEndTime() {
        ServerDateFormat sdf = new ServerDateFormat();
        return sdf.parse(extended_end_time);
    }

    public String getExtendedEndTimeString() {
        return extended_end_time;
    }

    public long getExtendedTimeLeftInMillis() {
        Date endDate = getExtendedEndTime();
        Date now = new Date();
        long timeLeft = endDate.getTime() - now.getTime();
        return timeLeft;
    }

    public boolean getHideLotNumber() {
        return hide_lot_number;
    }

    public String getHighlightHeader() {
        return highlight_header;
    }

    public String getLiveBidTimedCount() {
        // Never returns null: a missing count becomes "".
        return (live_bid_timed_count != null ? live_bid_timed_count : "");
    }

    /**
     * Appends the extension directly, so lot "12" with extension "A" is formatted from "12A".
     * Without an extension only the number goes to formatLotNumber.
     */
    public String getLotIdentity() {
        String postfix = "";
        if (lot_number_extension != null && lot_number_extension.length() > 0) {
            postfix = DefaultBuildRules.getInstance().formatLotNumber(String.format("%1$s%2$s", lot_number, lot_number_extension));
        } else {
            postfix = DefaultBuildRules.getInstance().formatLotNumber(String.valueOf(this.lot_number));
        }
        return postfix;
    }

    public String getLotNumber() {
        return lot_number;
    }

    public String getLotNumberExtension() {
        return lot_number_extension;
    }

    public String getLotSymbols() {
        return lot_symbols;
    }

    public CurrencyValue getMinimumAutoSellPrice() {
        return (minimum_autosell_amount != null && currency_code != null) ? new CurrencyValue(minimum_autosell_amount, currency_code) : null;
    }

    public String getPackageType() {
        return package_type;
    }

    /**
     * The first artist record is treated as primary. The method returns null for a null or empty
     * list.
     */
    public ArtistSummaryEntry getPrimaryArtist() {
        if (artist_records != null) {
            if (artist_records.size() > 0) {
                return artist_records.get(0);
            }
        }
        return null;
    }

    public String getProductionDateString() {
        return when_produced;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Uses getCurrencyCode, so it falls back to the auction's currency when the lot has none.
     */
    public CurrencyValue getReservePrice() {
        return (reserve_price != null && getCurrencyCode() != null) ? new CurrencyValue(reserve_price, getCurrencyCode()) : null;
    }

    public String getSecondaryTitle() {
        return title_secondary;
    }

    public String getShortDescription() {
        return short_description;
    }

    public CurrencyValue getSoldPrice() {
        return (sold_price != null && getCurrencyCode() != null) ? new CurrencyValue(sold_price, getCurrencyCode()) : null;
    }

    public String getSoldPriceValue() {
        return sold_price;
    }

    /**
     * For percentage bidding with a starting price of exactly "0.00", the bid table supplies the
     * value. For example, a table starting with "0.0", "5.0" shows "5.0", while a table starting
     * with "2.5" shows "2.5". That path needs a non-empty auction bid table.
     */
    public CurrencyValue getStartingPrice() {
        Boolean percentBidding = getAuction().isPercentageBidding();
        // Special case to show the first bid table element as the
        // starting bid.
        if (percentBidding && (starting_price != null) && (starting_price.equals("0.00")) && (currency_code != null)) {
            BidTableEntry[] bidTable = getAuction().getBidTable();
            String value = bidTable[0].getValue();
            // skip a zero first entry when there is a next one
            if (value.equals("0.0")) {
                if (bidTable.length > 1) {
                    value = bidTable[1].getValue();
                }
            }
            return new CurrencyValue(value, currency_code);
        } else if (starting_price != null && currency_code != null) {
            return new CurrencyValue(starting_price, currency_code);
        }
        return null;
    }

    public String getStatus() {
        return status;
    }

    public String getTertiaryTitle() {
        return title_tertiary;
    }

    public String getThumbnailUrl() {
        return cover_thumbnail;
    }

    /**
     * Milliseconds until the end chosen by getEndTime. The result is negative after that end and
     * about zero for an ongoing auction without an extension.
     */
    public long getTimeLeftInMillis() {
        Date endDate = getEndTime();
        Date now = new Date();
        long timeLeft = endDate.getTime() - now.getTime();
        return timeLeft;
    }

    /**
     * Milliseconds until the auction starts, negative once it has started.
     */
    public long getTimeStartInMillis() {
        Date beginDate = getAuction().getStartTime();
        Date now = new Date();
        long timeTo = beginDate.getTime() - now.getTime();
        return timeTo;
    }

    public TimedAuctionBidEntry getTimedAuctionBid() {
        return timed_auction_bid;
    }

    public String getTitle() {
        return title;
    }

    public String getTruncatedDescription() {
        return truncated_description;
    }

    public String getWatchUrl() {
        return watch_url;
    }

    public String getWinningBidId() {
        return winning_bid_id;
    }

    public List<YoutubeVideoEntry> getYoutubeVideos() {
        return youtube_videos;
    }

    /**
     * Returns true if has bid_entry on the object.
     */
    public boolean hasBid() {
        return (_bidEntry != null);
    }

    /**
     * For an ongoing auction, the extension counts when it lies in the future or equals the
     * auction's end. For a closed auction it must also lie after the scheduled end, unless it
     * equals it. Example: end 10:00, extended 10:05, now 10:02 gives true, and now 10:06 gives
     * false.
     */
    public boolean hasExtendedTime() {
        boolean isOngoing = getAuction().isOngoing();
        boolean hasExtendedTime = false;
        if (isOngoing) {
            // The extended string is parsed anew for each getExtendedEndTime call in this
            // condition.
            if ((extended_end_time != null) && (getExtendedEndTime() != null)
                    && (getAuction() != null)
                    && ((getExtendedEndTime().after(new Date())) || getExtendedEndTime().equals(getAuction().getEndTime()))) {
                hasExtendedTime = true;
            }
        } else {
            if ((extended_end_time != null) && (getExtendedEndTime() != null)
                    && (getAuction() != null)
                    && ((getExtendedEndTime().after(new Date()) && getExtendedEndTime().after(getAuction().getEndTime())) || getExtendedEndTime().equals(getAuction().getEndTime()))) {
                hasExtendedTime = true;
            }

        }
        return hasExtendedTime;
    }

    public boolean hasReservePrice() {
        return this.has_reserve_price;
    }

    public boolean hasStatusSubjectTo() {
        return "subject_to".equals(status);
    }

    public boolean isActive() {
        return "active".equals(status);
    }

    public boolean isAuctionClosed() {
        Date now = new Date();
        return getAuction().isAuctionClosed();
    }

    /**
     * Timed and timed-then-live auctions count as in progress only when they have started and the
     * lot's end time is still ahead. Other auction types need only the end time to be ahead.
     */
    public boolean isAuctionLotInProgress() {
        Date now = new Date();
        Boolean neverStarted = getEndTime().after(now) ? true : false;
        boolean timedOrLiveAndTimeNotExpired = (false || auction.isTimedAuction() || auction.isTimedThenLiveAuction()) && (neverStarted) && (auction.isStarted());
        if (timedOrLiveAndTimeNotExpired) {
            return true;
        }
        boolean liveNotExpired = !(auction.isTimedAuction() || auction.isTimedThenLiveAuction()) && getEndTime().after(now);
        return liveNotExpired;
    }

    /**
     * Needs status "active" and rules out every won, sold, passed and lost state.
     */
    public boolean isBiddingAvailable() {
        return isActive() && (!isWon() && !isSold() && !isPassed() && !isLost());
    }

    public boolean isBiddingEnabled() {
        return bidding_enabled;
    }

    public boolean isBiddingOpen() {
        return "bidding_open".equals(status);
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public boolean isFake() {
        return mIsFake;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public boolean isInGroup() {
        return auction_lot_group != null;
    }

    /**
     * A lot counts as live while bidding is open or the lot itself is open.
     */
    public boolean isLive() {
        return "bidding_open".equals(status) || "lot_open".equals(status);
    }

    /**
     * Only a sold lot can be lost. It counts as lost when the signed-in user's registration holds
     * a live bid whose auction-lot id equals row_id, or an ordinary bid whose lot id equals
     * row_id.
     */
    public boolean isLost() {
        if (!"sold".equals(status)) {
            return false;
        }
        BaseApplication app = BaseApplication.getAppInstance();
        UserController userController = app.getUserController();
        if (userController.customerDetails == null) {
            return false;
        }
        RegistrationEntry registrationEntry = userController.findRegistration(getAuction().getId());
        if (registrationEntry != null) {
            BidEntry[] bids = registrationEntry.getLiveBids();
            for (BidEntry b : bids) {
                if (b.getAuctionLotId() != null && b.getAuctionLotId().equals(row_id)) {
                    return true;
                }
            }
            bids = registrationEntry.getBids();
            for (BidEntry b : bids) {
                if (b.getLotId() != null && b.getLotId().equals(row_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMixedLot() {
        return this.is_mixed_lot;
    }

    /**
     * Expired and reserve-not-met lots are both treated as passed.
     */
    public boolean isPassed() {
        return ("expired".equals(status) || "reserve_not_met".equals(status));
    }

    /***
     * If there is no timedautionbid it will return true (valid to go to live bidding)
     * */
    public boolean isProxyBidGeTimedBid() {
        // When a timed bid exists, _bidEntry must be non-null. The two amounts are compared as
        // doubles in the representation chosen by the percentage flag, and equal amounts count as
        // greater or equal.
        boolean isProxyBidGeTimedBid = true;
        if (timed_auction_bid != null) {
            Boolean isPct = auction.isPercentageBidding();
            if (Double.valueOf(_bidEntry.getMaxBid(isPct)).compareTo(
                    Double.valueOf(timed_auction_bid.getAmount(isPct))) >= 0) {
                return true;
            } else {
                return false;
            }

        }
        return isProxyBidGeTimedBid;
    }

    /**
     * Returns null when unknown. Matching is case-insensitive, so "TRUE" gives true and any other
     * text gives false.
     */
    public Boolean isReserveMet() {
        if (reserve_met == null) {
            return null;
        }
        return reserve_met.equalsIgnoreCase("true");
    }

    public boolean isSaleConfirmed() {
        return confirmed_sale;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSold() {
        return "sold".equals(status);
    }

    /**
     * Follows the same steps as isWon but for "subject_to" status: no signed-in user gives false,
     * a winning timed bid gives true, and otherwise it checks whether a live bid id equals
     * winning_bid_id.
     */
    public boolean isSubjectToHighestBidder() {
        if (!"subject_to".equals(status)) { // Not sold subject to highest bidder
            return false;
        } else {
            BaseApplication app = BaseApplication.getAppInstance();
            UserController userController = app.getUserController();
            if (userController.customerDetails == null) {  // NiL user
                return false;
            }
            if (isUserWinning()) { // Using trimmed auction lot to see current user is the winner.
                return true;
            }
            // Get auction details to see if the current user is the winner
            RegistrationEntry registrationEntry = userController.findRegistration(getAuction().getId());
            if (registrationEntry != null) {
                BidEntry[] bids = registrationEntry.getLiveBids();
                for (BidEntry b : bids) {
                    if (b.getId().equals(winning_bid_id)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Null-safe: returns false when no auction is set.
     */
    public boolean isTimedAuction() {
        return (auction != null) && auction.isTimedAuction();
    }

    public boolean isTimedThenLiveAuction() {
        return (auction != null) && auction.isTimedThenLiveAuction();
    }

    /**
     * Returns whether the currently signed in user's timed bid on this lot has been outbid.
     */
    public boolean isUserOutbid() {
        // When the timed bid has a registration, the user is outbid only if that registration
        // belongs to another customer. Without a registration, any signed-in user with a timed bid
        // is checked. Example: timed amount 150 against the user's 120 gives outbid, and 150
        // against 150 does not. A missing user amount also counts as outbid.
        UserController userController = BaseApplication.getAppInstance().getUserController();
        ItemEntry currentCustomer = userController.customerDetails;

        RegistrationEntry timedRegistration = timed_auction_bid != null ? timed_auction_bid.getRegistration() : null;
        ItemEntry timedBidCustomer = timedRegistration != null ? timedRegistration.getCustomer() : null;
        Boolean percentBidding = auction.isPercentageBidding();
        boolean outBid = false;
        if (timedRegistration != null) {
            if (currentCustomer != null && timedBidCustomer != null && !currentCustomer.getId().equals(timedBidCustomer.getId())) {
                if (_bidEntry != null && _bidEntry.isTimedBid()) {
                    // If there is a timed bid for the lot that's greater than the user's max bid, then return true
                    if (_bidEntry.getAmount() == null
                            || (Double.valueOf(timed_auction_bid.getAmount(percentBidding)) > Double.valueOf(_bidEntry.getAmount()))) {
                        outBid = true;
                    }
                }
            }
        } else {
            if (timed_auction_bid != null) {
                if (currentCustomer != null) {
                    if (_bidEntry != null && _bidEntry.isTimedBid()) {
                        // If there is a timed bid for the lot that's greater than the user's max bid, then return true
                        if (_bidEntry.getAmount() == null
                                || (Double.valueOf(timed_auction_bid.getAmount(percentBidding)) > Double.valueOf(_bidEntry.getAmount()))) {
                            outBid = true;
                        }
                    }
                }
            }
        }
        return outBid;
    }

    /**
     * Verifies whether current signed in user is winning the auction
     */
    public boolean isUserWinning() {
        // True only when a customer is signed in and their id equals the id of the customer behind
        // the timed bid's registration.
        UserController userController = BaseApplication.getAppInstance().getUserController();
        ItemEntry currentCustomer = userController.customerDetails;
        RegistrationEntry timedRegistration = timed_auction_bid != null ? timed_auction_bid.getRegistration() : null;
        ItemEntry timedBidCustomer = timedRegistration != null ? timedRegistration.getCustomer() : null;
        if (currentCustomer != null && timedBidCustomer != null && currentCustomer.getId().equals(timedBidCustomer.getId())) {
            return true;
        }
        return false;
    }

    public boolean isWatched() {
        return is_watched;
    }

    /**
     * Only sold lots can be won. It checks the timed bid's owner first, then whether any live bid
     * in the user's registration has the id stored in winning_bid_id.
     */
    public boolean isWon() {
        if (!"sold".equals(status)) // Not sold
        {
            return false;
        }
        BaseApplication app = BaseApplication.getAppInstance();
        UserController userController = app.getUserController();
        if (userController.customerDetails == null) { // NiL user
            return false;
        }
        if (isUserWinning()) { // Using trimmed auction lot to see current user is the winner.
            return true;
        }
        // Get auction details to see if the current user is the winner
        RegistrationEntry registrationEntry = userController.findRegistration(getAuction().getId());
        if (registrationEntry != null) {
            BidEntry[] bids = registrationEntry.getLiveBids();
            for (BidEntry b : bids) {
                if (b.getId().equals(winning_bid_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAuction(AuctionSummaryEntry auction) {
        this.auction = auction;
    }

    /**
     * Returns the group it was given, so callers can assign and use it in one expression.
     */
    public AuctionLotGroup setAuctionLotGroup(AuctionLotGroup group) {
        this.auction_lot_group = group;
        return group;
    }

    public void setBidEntry(BidEntry bidEntry) {
        _bidEntry = bidEntry;
    }

    /**
     * Does nothing when there is no bid entry. auction must be set, because it supplies the
     * percentage flag for setMaxBid.
     */
    public void setBidValue(String bidValue) {
        if (_bidEntry != null) {
            _bidEntry.setMaxBid(auction.isPercentageBidding(), bidValue);
        }
    }

    public void setExpanded(boolean mIsExpanded) {
        this.mIsExpanded = mIsExpanded;
    }

    public void setExtendedEndTime(String extendedEndTimeStr) {
        this.extended_end_time = extendedEndTimeStr;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setHighlightHeader(String header) {
        highlight_header = header;
    }

    public void setIsOutbid(boolean isOutbid) {
        this.isOutbid = isOutbid;

    }

    public void setIsWinning(boolean isWinning) {
        this.isWinning = isWinning;
    }

    public void setItemIsWatched(boolean isWatched) {
        this.is_watched = isWatched;
    }

    public void setLiveBidTimedCount(String liveBidTimedCount) {
        this.live_bid_timed_count = liveBidTimedCount;
    }

    public void setLotNumber(String _lot_number) {
        lot_number = _lot_number;
    }

    /**
     * Stores the value in the string form that isReserveMet and the parcel expect, and keeps null
     * as unknown.
     */
    public void setReserveMet(Boolean isMet) {
        if (isMet == null) {
            this.reserve_met = null;
        } else {
            this.reserve_met = isMet ? "true" : "false";
        }
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSoldPrice(String price) {
        sold_price = price;
    }

    public void setStatus(String _status) {
        status = _status;
    }

    public void setTimedAuctionBid(TimedAuctionBidEntry timedAuctionBidEntry) {
        this.timed_auction_bid = timedAuctionBidEntry;
    }

    public void setWinning_bid_id(String uuid) {
        this.winning_bid_id = uuid;
    }

    public boolean shouldHideEstimate() {
        return hide_estimate;
    }

    /**
     * True for any non-null, non-empty starting price, including "0.00".
     */
    public boolean shouldShowPriceExhibitionAuction() {
        return !TextUtils.isEmpty(starting_price);
    }

    @Override
    public void writeToParcel(Parcel _dest, int _flags) {
        super.writeToParcel(_dest, _flags);
        _dest.writeParcelable(auction, _flags);
        _dest.writeString(title);
        _dest.writeString(title_secondary);
        _dest.writeString(title_tertiary);
        _dest.writeString(when_produced);
        _dest.writeString(lot_number);
        _dest.writeString(lot_number_extension);
        _dest.writeByte((byte) (hide_lot_number ? 1 : 0));
        _dest.writeString(truncated_description);
        _dest.writeString(description);
        _dest.writeString(short_description);
        _dest.writeTypedList(artist_records);
        _dest.writeString(estimate_low);
        _dest.writeString(estimate_high);
        _dest.writeString(starting_price);
        _dest.writeString(currency_code);
        _dest.writeString(cover_thumbnail);
        _dest.writeString(status);
        _dest.writeString(sold_price);
        _dest.writeString(reserve_price);
        _dest.writeString(color);
        _dest.writeString(package_type);
        _dest.writeInt(quantity);
        _dest.writeString(dimensions);
        _dest.writeParcelable(_bidEntry, _flags);
        _dest.writeString(winning_bid_id);
        _dest.writeByte((byte) (is_mixed_lot ? 1 : 0));
        _dest.writeString(watch_url);
        _dest.writeParcelable(timed_auction_bid, _flags);
        _dest.writeString(extended_end_time);
        _dest.writeByte((byte) (isOutbid ? 1 : 0));
        _dest.writeByte((byte) (isWinning ? 1 : 0));
        _dest.writeByte((byte) (is_watched ? 1 : 0));
        _dest.writeTypedList(document_repository);
        _dest.writeString(condition);
        _dest.writeString(appellation);
        _dest.writeParcelable(address, _flags);
        _dest.writeTypedList(youtube_videos);
        _dest.writeByte((byte) (bidding_enabled ? 1 : 0));
        _dest.writeString(live_bid_timed_count);
        _dest.writeString(editorial_external_url_action);
        _dest.writeString(editorial_external_url_header);
        _dest.writeString(reserve_met);
        _dest.writeByte((byte) (has_reserve_price ? 1 : 0));
        _dest.writeByte((byte) (condition_report_exists ? 1 : 0));
        _dest.writeString(estimate_symbols);
        _dest.writeByte((byte) (confirmed_sale ? 1 : 0));
        _dest.writeString(minimum_autosell_amount);
        _dest.writeString(commodity_type);
        _dest.writeString(lot_symbols);
        _dest.writeByte((byte) (hide_estimate ? 1 : 0));
        _dest.writeString(editorial_summary);
        _dest.writeString(editorial_external_url);
        _dest.writeByte((byte) (highlight ? 1 : 0));
        _dest.writeString(highlight_header);
        // Must stay between highlight_header and auction_lot_group to match the read side.
        Utils.writeBidTableToParcel(_dest, bid_table);
        _dest.writeParcelable(auction_lot_group, _flags);
        // Second copy of lot_symbols. The Parcel constructor reads it at the same position.
        _dest.writeString(lot_symbols);
        _dest.writeString(buyers_premium_amount);
    }


}

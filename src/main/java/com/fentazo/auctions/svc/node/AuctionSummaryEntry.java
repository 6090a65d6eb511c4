/*
 * Carries one auction's summary as deserialized strings, numbers and JSON, and works out dates,
 * countdowns and state checks from them on every call. Time strings are parsed again with a new
 * ServerDateFormat each time, and the end time is the start plus the parsed duration. When
 * extend_by_auction is set, extended_end_time replaces that end. The buyer's premium is computed
 * from a threshold map and a minimum. writeToParcel and the Parcel constructor must handle fields
 * in the same order after the superclass part; pickup_address and _registrationEntry are not
 * written, so they come back null.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.Metal;
import com.fentazo.auctions.util.ComparatorStringWithNumbers;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.DurationUtils;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.ServerDateFormat;
import com.fentazo.auctions.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AuctionSummaryEntry extends ItemEntry implements Parcelable {

    private static final String TAG = AuctionSummaryEntry.class.getSimpleName();

    /**
     * Parsed by getStartTime with no null check, so every method that derives a start, end or
     * countdown needs it set.
     */
    public String time_start;
    /**
     * Converted by DurationUtils in getDurationInMillis; if parsing fails the duration counts as
     * 0.
     */
    @SuppressWarnings("unused")
    public String duration;
    /**
     * Only used to decide isEffectiveEndTimePassed; when null, that check returns false.
     */
    public String effective_end_time;
    /**
     * When null, getExtendedEndTime falls back to start plus duration, the same value as the
     * unextended end.
     */
    public String extended_end_time;

    /**
     * When true, getEndTime and isAuctionClosed use getExtendedEndTime; getTimeLeftInMillis uses
     * it only if the build rule also enables it.
     */
    public boolean extend_by_auction;
    public String auction_code;
    /**
     * Compared exactly against "live", "timed", "timed_then_live" and "exhibition"; any other
     * value, or null, makes all four type checks false.
     */
    public String auction_type;
    public String title;
    public String timezone;
    public String location_name;
    public String location_description;
    public int lot_count;
    public String cover_thumbnail;
    public String currency_code;
    public int sold_lot_count;
    public String total_sold_value;
    public String truncated_description;
    public String viewing_information;
    public String lot_url;
    public String lots_external_url;

    public String contact_email_address;
    public String contact_condition_report_email;
    public String contact_notes;
    @SuppressWarnings("unused")
    public String realtime_server_url;
    /**
     * Expected to hold one of the PUB_STATUS_ constants below; only PUB_STATUS_CALENDAR_ONLY is
     * tested in this class.
     */
    public String publication_status;

    /**
     * Decimal string used as the floor of the premium in getPremiumBidValueFromPrice; it is parsed
     * only when a threshold matches, and must then be numeric.
     */
    public String minimum_buyers_premium;

    /**
     * JSON object whose keys are price thresholds and whose values are premium coefficients, both
     * as decimal strings.
     */
    public JsonElement default_buyers_premium;

    // countdown for timed_then_live
    public String time_start_live_auction;

    public boolean is_pickup_only;
    public boolean is_ongoing;
    public String pickup_details;
    public PickupAddressEntry pickup_address;

    public static final String PUB_STATUS_FULL            = "full";
    public static final String PUB_STATUS_HEADER_ONLY = "header_only";
    public static final String PUB_STATUS_CALENDAR_ONLY   = "calendar_only";
    public static final String PUB_STATUS_NONE = "none";


    // proxy bids parameters
    public String time_start_proxy_bidding;
    public boolean percentage_bidding;
    public boolean bidders_choice_enabled;
    public JsonElement bid_table;//Map<String, List<String>>
    public List<Metal> auction_spot_prices;

    public RegistrationEntry _registrationEntry;

    public AuctionSummaryEntry() {
    }

    /**
     * Use getBidTableAsMap() for a more readable version of the bid table
     */
    @SuppressWarnings("unused")
    public BidTableEntry[] getBidTable(){
        return Utils.getBidTable(bid_table);
    }

    /**
     * Converts the JSON into a map and copies it into a TreeMap ordered by
     * ComparatorStringWithNumbers; both a missing field and JSON null give null.
     */
    @SuppressWarnings("unused")
    private Map<String, List<String>> getBidTableAsMap() {
        if (bid_table == null || bid_table instanceof JsonNull) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic Map type at runtime, which Gson needs
        // to build List values instead of raw objects.
        Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
        Map<String, List<String>> result = gson.fromJson(bid_table.toString(), type);
        TreeMap<String, List<String>> orderedResult = new TreeMap<>(new ComparatorStringWithNumbers());
        orderedResult.putAll(result);
        return orderedResult;
    }

    public String getAuctionCode() {
        return auction_code;
    }

    /**
     * Get time before live auction start in millis
     *
     * @return millis
     */
    @SuppressWarnings("unused")
    public long getAuctionTimeLeftForTimeThenLiveInMillis() {
        // Negative once the live start has passed; getLiveAuctionStartTime returns null without
        // time_start_live_auction, and then getTime() throws NullPointerException.
        return getLiveAuctionStartTime().getTime() - new Date().getTime();
    }

    public String getContactConditionReportEmail(){
        return contact_condition_report_email;
    }
    public String getContactEmailAddress(){
        return contact_email_address;
    }
    @SuppressWarnings("unused")
    public String getContactNotes(){
        return contact_notes;
    }

    public String getCoverThumbnailUrl() {
        return cover_thumbnail;
    }

    public String getCurrencyCode(){
        return currency_code;
    }

    @SuppressWarnings("unused")
    public Map<String, String> getDefaultBuyersPremiumAsMap() {
        if (default_buyers_premium == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        return gson.fromJson(default_buyers_premium.toString(), type);
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Any exception from DurationUtils yields 0, so end-time arithmetic falls back to the start
     * time instead of failing.
     */
    public long getDurationInMillis() {
        long duration = 0;
        try {
            duration = DurationUtils.getDurationInMillis(getDuration());
        } catch (Exception e) {
            LogUtil.LOGW(TAG, "Failed to parse duration field");
        }
        return duration;
    }

    @SuppressWarnings("unused")
    public Date getEffectiveEndTime() {
        if (effective_end_time == null) {
            return null;
        }
        return new ServerDateFormat().parse(effective_end_time);
    }

    @SuppressWarnings("unused")
    public Date getEndTime() {
        // The sum is computed even when the extended branch is taken; getExtendedEndTime then
        // gives the same sum if extended_end_time is null.
        long timeStart = getStartTime().getTime();
        long endTime = timeStart + getDurationInMillis();
        Date date = new Date(endTime);

        return isExtendByAuction() ? getExtendedEndTime() : date;
    }

    /**
     * With extended_end_time null this equals start plus duration; otherwise the server string is
     * parsed.
     */
    public Date getExtendedEndTime() {
        if (extended_end_time == null) {
            long timeStart = getStartTime().getTime();
            long endTime = timeStart + getDurationInMillis();
            return new Date(endTime);
        }
        return new ServerDateFormat().parse(extended_end_time);
    }

    public String getExtendedEndTimeString() {
        return extended_end_time;
    }

    public Date getLiveAuctionStartTime() {
        if (time_start_live_auction == null) {
            return null;
        }
        return new ServerDateFormat().parse(time_start_live_auction);
    }

    @SuppressWarnings("unused")
    public String getLocationDescription() {
        return location_description;
    }

    public String getLocationName() {
        return location_name;
    }

    /**
     * Total count of lots in this auction
     *
     * @return count
     */
    public int getLotCount() {
        return lot_count;
    }

    @SuppressWarnings("unused")
    public String getLotUrl() {
        return lot_url;
    }

    @SuppressWarnings("unused")
    public String getLotsExternalUrl() {
        return lots_external_url;
    }

    @SuppressWarnings("unused")
    public String getPickupDetails() {
        return pickup_details;
    }

    /**
     * Finds the highest threshold not above the price and adds max(minimum, coefficient × price).
     * Example: map {"0":"0.2","1000":"0.15"}, minimum "5", price "2000" picks "1000", premium
     * max(5, 300) = 300, result "2300.0". With price "10", threshold "0" gives max(5, 2) = 5 and
     * "15.0". Prices below every threshold are returned unchanged. All maths is float.
     */
    @SuppressWarnings("unused")
    public String getPremiumBidValueFromPrice(String newLotPriceString) {
        Map<String, String> defaultBPMap = getDefaultBuyersPremiumAsMap();
        // do not add a default premium if it's not defined
        if (defaultBPMap == null || defaultBPMap.size() == 0) {
            return newLotPriceString;
        }

        List<String> defaultPremiumKeys = new ArrayList<>(defaultBPMap.keySet());
        // Sorting ascending lets the loop below keep overwriting premiumAmount, so its last match
        // is the largest qualifying threshold.
        Collections.sort(defaultPremiumKeys, new DefaultBuyersPremiumMapComparator());

        String premiumAmount = null;
        // new BigDecimal throws NumberFormatException for a non-numeric price and
        // NullPointerException for null.
        float newLotPrice = new BigDecimal(newLotPriceString).floatValue();
        for (String threshold: defaultPremiumKeys) {
            float thresholdValue = new BigDecimal(threshold).floatValue();
            if (thresholdValue <= newLotPrice) {
                premiumAmount = threshold;
            }
        }
        if (premiumAmount == null) {
            return newLotPriceString;
        } else {
            float premiumcoef = new BigDecimal(defaultBPMap.get(premiumAmount)).floatValue();
            float minimumPremium = new BigDecimal(minimum_buyers_premium).floatValue();
            float premium = Math.max(minimumPremium, premiumcoef * newLotPrice);
            float premiumValue = premium + newLotPrice;
            return String.valueOf(premiumValue);
        }
    }

    /**
     * Orders threshold strings by their numeric value; the private constructor means only this
     * class can create it.
     */
    @SuppressWarnings("unused")
    public static class DefaultBuyersPremiumMapComparator implements Comparator<String> {
        private DefaultBuyersPremiumMapComparator() {
        }

        @Override
        public int compare(String threshold1, String threshold2) {
            float threshold1F = new BigDecimal(threshold1).floatValue();
            float threshold2F = new BigDecimal(threshold2).floatValue();
            // Rounds the float difference to an int, so thresholds less than 0.5 apart compare as
            // equal.
            return Math.round(threshold1F - threshold2F);
        }
    }

    public Date getProxyBiddingStartTime() {
        if (time_start_proxy_bidding == null) {
            return null;
        }
        return new ServerDateFormat().parse(time_start_proxy_bidding);
    }

    @SuppressWarnings("unused")
    public String getProxyBiddingStartTimeString() {
        return time_start_proxy_bidding;
    }

    @SuppressWarnings("unused")
    public String getPublicationStatus() {
        return publication_status;
    }

    public String getRealtimeServerUrl() {
        return realtime_server_url;
    }

    public int getSoldLotCount(){
        return sold_lot_count;
    }

    public List<Metal> getSpotPrices() {
        return auction_spot_prices;
    }

    /**
     * Parses time_start again on each call, so callers that use it twice parse twice.
     */
    public Date getStartTime() {
        return new ServerDateFormat().parse(time_start);
    }

    public String getStartTimeString() {
        return time_start;
    }

    /**
     * Clamped to 0 after the end. Example: start 10:00, duration 2 h, now 11:30 gives 30 minutes.
     * The extended end replaces the sum only when both the auction flag and the build rule are on.
     */
    public long getTimeLeftInMillis() {
        long timeStart = getStartTime().getTime();
        long endTime = timeStart + getDurationInMillis();

        if (isExtendByAuction() && DefaultBuildRules.getInstance().isUsingExtendedEndTimeInHeader()) {
            endTime = getExtendedEndTime().getTime();
        }

        long now = new Date().getTime();
        return Math.max(0, endTime - now);
    }

    /**
     * Negative after the live start; throws NullPointerException when time_start_live_auction is
     * null.
     */
    public long getTimeLeftInMillisForTimeThenLiveAuction() {
        return getLiveAuctionStartTime().getTime() - new Date().getTime();
    }

    /**
     * Get time before auction start in millis
     */
    @SuppressWarnings("unused")
    public long getTimeStartInMillis() {
        // Negative once the auction has started.
        return getStartTime().getTime() - new Date().getTime();
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTitle() {
        return title;
    }

    @SuppressWarnings("unused")
    public CurrencyValue getTotalSoldValue(){
        return new CurrencyValue(total_sold_value, currency_code);
    }

    @SuppressWarnings("unused")
    public String getTruncatedDescription() {
        return truncated_description;
    }

    public String getViewingInformation() {
        return viewing_information;
    }

    public RegistrationEntry get_registrationEntry() {
        return _registrationEntry;
    }

    public boolean hasSpotPrices() {
        return auction_spot_prices != null && !auction_spot_prices.isEmpty();
    }

    /**
     * Uses getEndTime, so an extended end counts whenever extend_by_auction is set, whatever the
     * build rule used by getTimeLeftInMillis says.
     */
    public boolean isAuctionClosed() {
        Date now = new Date();
        return getEndTime().before(now);
    }

    public boolean isBiddersChoiceEnabled() {
        return bidders_choice_enabled;
    }

    @SuppressWarnings("unused")
    public boolean isCalendarOnly() {
        return PUB_STATUS_CALENDAR_ONLY.equals(this.publication_status);
    }

    public boolean isEffectiveEndTimePassed() {
        Date effectiveEndTime = getEffectiveEndTime();
        if (effectiveEndTime == null) {
            return false;
        }

        Date now = new Date();
        return effectiveEndTime.before(now);
    }

    @SuppressWarnings("unused")
    public boolean isExhibitionAuction() {
        return "exhibition".equals(auction_type);
    }

    public boolean isExtendByAuction(){
        return extend_by_auction;
    }

    public boolean isLiveAuction() {
        return "live".equals(auction_type);
    }

    @SuppressWarnings("unused")
    public boolean isOngoing() {
        return is_ongoing;
    }

    public boolean isPercentageBidding() {
        return percentage_bidding;
    }

    @SuppressWarnings("unused")
    public boolean isPickupOnly() {
        return is_pickup_only;
    }

    /**
     * False when no proxy start time is given; true only strictly after that time.
     */
    @SuppressWarnings("unused")
    public boolean isProxyBiddingAvailable() {
        if (time_start_proxy_bidding == null) {
            return false;
        }
        return getProxyBiddingStartTime().before(new Date());
    }

    @SuppressWarnings("unused")
    public boolean isStarted() {
        Date now = new Date();

        return getStartTime().before(now);
    }

    /**
     * Only timed_then_live auctions with a live start time can return true.
     */
    public boolean isStartedLive() {
        if(isTimedThenLiveAuction() && getLiveAuctionStartTime() != null) {
            Date now = new Date();
            return getLiveAuctionStartTime().before(now);
        }
        return false;
    }

    /**
     * Compares only DAY_OF_YEAR in the default Calendar and zone, not the year and not the
     * timezone field. A duration that fails to parse gives 0, so the result is then true.
     */
    public boolean isTheSameDay() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(getStartTime());

        Calendar endCalendar = Calendar.getInstance();
        long timeStart = getStartTime().getTime();
        long endTime = timeStart + getDurationInMillis();

        endCalendar.setTimeInMillis(endTime);

        return startCalendar.get(Calendar.DAY_OF_YEAR)
                == endCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isTimedAuction() {
        return "timed".equals(auction_type);
    }

    public boolean isTimedThenLiveAuction() {
        return "timed_then_live".equals(auction_type);
    }

    /**
     * True before the start or strictly between start and start plus duration; it ignores extended
     * end times and is false at the exact start instant.
     */
    @SuppressWarnings("unused")
    public boolean isUpcoming() {
        Date startTime = getStartTime();
        long endTime = getStartTime().getTime() + getDurationInMillis();
        Date endTimeDate = new Date(endTime);
        Date now = new Date();
        return startTime.after(now) || now.after(startTime) && now.before(endTimeDate);
    }

    @SuppressWarnings("unused")
    public void setExtendByAuction(boolean extendByAuction) {
        this.extend_by_auction = extendByAuction;
    }

    @SuppressWarnings("unused")
    public void setExtendedEndTime(String extendedEndTime) {
        this.extended_end_time = extendedEndTime;
    }

    public void setRegistrationEntry(RegistrationEntry _registrationEntry) {
        this._registrationEntry = _registrationEntry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);

        dest.writeString(time_start);
        dest.writeString(duration);
        dest.writeString(effective_end_time);
        dest.writeString(auction_code);
        dest.writeString(auction_type);
        dest.writeString(title);
        dest.writeString(cover_thumbnail);
        dest.writeString(location_name);
        dest.writeString(location_description);
        dest.writeInt(lot_count);
        dest.writeInt(sold_lot_count);
        dest.writeString(total_sold_value);
        dest.writeString(truncated_description);
        dest.writeString(viewing_information);
        dest.writeString(lot_url);
        dest.writeString(contact_email_address);
        dest.writeString(publication_status);
        dest.writeString(realtime_server_url);
        dest.writeString(currency_code);
        Utils.writeBidTableToParcel(dest, bid_table);
        dest.writeString(timezone);
        // The JSON is written as text; an absent field is written as null.
        dest.writeString(default_buyers_premium != null ? default_buyers_premium.toString() : null);
        dest.writeString(minimum_buyers_premium);
        dest.writeString(time_start_live_auction);
        dest.writeString(time_start_proxy_bidding);
        dest.writeString(lots_external_url);
        dest.writeString(contact_notes);
        dest.writeString(contact_condition_report_email);
        // Booleans are written as single bytes, 1 for true, and read back by comparing with 1.
        dest.writeByte((byte) (percentage_bidding ? 1 : 0));
        dest.writeByte((byte) (bidders_choice_enabled ? 1 : 0));
        dest.writeList(auction_spot_prices);
        dest.writeByte((byte) (extend_by_auction ? 1 : 0));
        dest.writeString(extended_end_time);
        dest.writeByte((byte) (is_ongoing ? 1 : 0));
        dest.writeByte((byte) (is_pickup_only ? 1 : 0));
        dest.writeString(pickup_details);
    }

    /**
     * Required by Parcelable so the platform can rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AuctionSummaryEntry> CREATOR = new Parcelable.Creator<AuctionSummaryEntry>() {
        public AuctionSummaryEntry createFromParcel(Parcel in) {
            return new AuctionSummaryEntry(in);
        }

        public AuctionSummaryEntry[] newArray(int size) {
            return new AuctionSummaryEntry[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass has read
     * its own part.
     */
    public AuctionSummaryEntry(Parcel in) {

        super(in);

        time_start = in.readString();
        duration = in.readString();
        effective_end_time = in.readString();
        auction_code = in.readString();
        auction_type = in.readString();
        title = in.readString();
        cover_thumbnail = in.readString();
        location_name = in.readString();
        location_description = in.readString();
        lot_count = in.readInt();
        sold_lot_count = in.readInt();
        total_sold_value = in.readString();
        truncated_description = in.readString();
        viewing_information = in.readString();
        lot_url = in.readString();
        contact_email_address = in.readString();
        publication_status = in.readString();
        realtime_server_url = in.readString();
        currency_code = in.readString();
        bid_table = Utils.readBidTableFromParcel(in,
                AuctionSummaryEntry.class.getClassLoader());
        timezone = in.readString();
        String defaultBuyersPremiumString = in.readString();
        // Skips both a null string and the text "null"; JSON that is not an object is dropped,
        // leaving the field null.
        if (defaultBuyersPremiumString != null && !"null".equals(defaultBuyersPremiumString)) {
            JsonParser parser = new JsonParser();
            JsonElement defBuyersPremiumJsonObj = parser.parse(defaultBuyersPremiumString);
            if (defBuyersPremiumJsonObj instanceof JsonObject) {
                default_buyers_premium = new Gson().fromJson(defaultBuyersPremiumString, JsonObject.class);
            }
        }
        minimum_buyers_premium = in.readString();
        time_start_live_auction = in.readString();
        time_start_proxy_bidding = in.readString();
        lots_external_url = in.readString();
        contact_notes = in.readString();
        contact_condition_report_email = in.readString();
        percentage_bidding = (in.readByte() == 1);
        bidders_choice_enabled = (in.readByte() == 1);
        // The list is created before readList fills it, so auction_spot_prices is never null after
        // unparceling.
        auction_spot_prices = new ArrayList<>();
        in.readList(auction_spot_prices, Metal.class.getClassLoader());
        extend_by_auction = (in.readByte() == 1);
        extended_end_time = in.readString();
        is_ongoing = (in.readByte() == 1);
        is_pickup_only = (in.readByte() == 1);
        pickup_details = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}

/*
 * Holds the search, filter, sort and display choices for one auction's lot listing, and carries
 * them between Android components as a Parcelable. Callers set fields through the setters, test
 * them with hasDefaultValues and clear the filter part with reset. The int fields take the code
 * constants declared at the top of the class. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order and with the same types, because the parcel carries no field
 * names.
 */
package com.fentazo.auctions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentazo.auctions.svc.node.CategorySummaryEntry;

import java.util.ArrayList;

/**
 * Encapsulates the default search/filter parameters.
 */
public class SearchFilterParameters implements Parcelable {

    /**
     * Codes stored in viewType; hasDefaultValues counts only VIEW_ALL_LOTS as the default.
     */
    public static final int VIEW_ALL_LOTS = 0;
    public static final int VIEW_MY_BIDS = 1;
    public static final int VIEW_WATCHED_LOTS = 2;

    /**
     * Codes stored in viewMode; a zero-initialised object is in list mode, which isViewModeList
     * and isViewModeGrid test against.
     */
    public static final int VIEW_MODE_LIST = 0;
    public static final int VIEW_MODE_GRID = 1;

    /**
     * Codes stored in sortBy and written to the parcel as plain ints, so renumbering them changes
     * how already parceled objects are read. A new object sorts by SORT_BY_LOT_NUM because the int
     * field starts at 0.
     */
    public static final int SORT_BY_LOT_NUM = 0;
    public static final int SORT_BY_ARTIST = 1;
    public static final int SORT_BY_ESTIMATE_LOW = 2;
    public static final int SORT_BY_ESTIMATE_HIGH = 3;
    public static final int SORT_BY_TIME_LEFT = 4;
    public static final int SORT_BY_VINTAGE_ASC = 5;
    public static final int SORT_BY_VINTAGE_DESC = 6;
    public static final int SORT_BY_MOST_RECENTLY_LISTED = 7;
    public static final int SORT_BY_BIDS_LOW_TO_HIGH = 8;
    public static final int SORT_BY_BIDS_HIGH_TO_LOW = 9;
    public static final int SORT_BY_NUMISMATIC_ORDER_ASC = 10;
    public static final int SORT_BY_CURRENT_PRICE_LOW_TO_HIGH = 11;
    public static final int SORT_BY_CURRENT_PRICE_HIGH_TO_LOW = 12;

    /**
     * Rebuilds instances through the Parcel constructor; the framework uses newArray to size typed
     * arrays.
     */
    public static final Creator<SearchFilterParameters> CREATOR = new Creator<SearchFilterParameters>() {
        @Override
        public SearchFilterParameters createFromParcel(Parcel in) {
            return new SearchFilterParameters(in);
        }

        @Override
        public SearchFilterParameters[] newArray(int size) {
            return new SearchFilterParameters[size];
        }
    };

    private int viewMode;
    private int viewType;
    private int sortBy;
    private String auctionId;
    private boolean isTimedAuction;
    private ArrayList<CategorySummaryEntry> categories;
    private String bottleType;
    /**
     * Vintage years are kept as text, and null means no bound.
     */
    private String maxVintageYear;
    private String minVintageYear;
    /**
     * Prices are whole numbers where 0 means no bound, as reset and hasDefaultValues treat it.
     */
    private int maxPrice;
    private int minPrice;
    private boolean isCardboardOnlyLots;
    /**
     * Starts true, matching reset, so a fresh object already passes hasDefaultValues when the
     * other filters are unset.
     */
    private boolean isIncludeMixedLots=true;
    private boolean isNewLotsOnly;
    private boolean isSingleBottleLots;
    private boolean isWinesWithNoVintage;
    private String lotLocation;
    private String currentBids;
    private String currency;

    public SearchFilterParameters(){
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getBottleType() {
        return bottleType;
    }

    public ArrayList<CategorySummaryEntry> getCategories() {
        return categories;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrentBids() {
        return currentBids;
    }

    public String getLotLocation() {
        return lotLocation;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public String getMaxVintageYear() {
        return maxVintageYear;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getMinVintageYear() {
        return minVintageYear;
    }

    public int getSortBy() {
        return sortBy;
    }

    public int getViewMode(){
        return viewMode;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Checks only the filter fields that reset clears, leaving out viewMode and sortBy; auctionId,
     * isTimedAuction and currency are ignored too. Null and empty categories count the same, which
     * matters because an unparceled object always holds a non-null list.
     */
    public boolean hasDefaultValues(){
        return viewType == VIEW_ALL_LOTS && (categories == null || categories.isEmpty()) && bottleType == null
                && maxVintageYear == null && minVintageYear == null
                && maxPrice == 0 && minPrice == 0 && !isCardboardOnlyLots && isIncludeMixedLots
                && !isNewLotsOnly && !isSingleBottleLots && !isWinesWithNoVintage && lotLocation == null
                && currentBids == null;
    }

    public boolean isCardboardOnlyLots() {
        return isCardboardOnlyLots;
    }

    public boolean isIncludeMixedLots() {
        return isIncludeMixedLots;
    }

    public boolean isNewLotsOnly() {
        return isNewLotsOnly;
    }

    public boolean isSingleBottleLots() {
        return isSingleBottleLots;
    }

    public boolean isTimedAuction(){
        return isTimedAuction;
    }

    public boolean isViewModeGrid() {
        return VIEW_MODE_GRID == viewMode;
    }

    public boolean isViewModeList() { return viewMode == VIEW_MODE_LIST; }

    public boolean isWinesWithNoVintage() {
        return isWinesWithNoVintage;
    }

    /**
     * Leaves auctionId, isTimedAuction and currency untouched. The default sort depends on
     * isTimedAuction, so setIsTimedAuction must run before reset: a timed auction resets to
     * SORT_BY_TIME_LEFT (4), any other to SORT_BY_LOT_NUM (0).
     */
    public void reset(){
        viewMode = VIEW_MODE_LIST;
        viewType = VIEW_ALL_LOTS;
        sortBy = isTimedAuction ? SORT_BY_TIME_LEFT : SORT_BY_LOT_NUM;
        categories = null;
        bottleType = null;
        maxVintageYear = null;
        minVintageYear = null;
        maxPrice = 0;
        minPrice = 0;
        isCardboardOnlyLots = false;
        isIncludeMixedLots = true;
        isNewLotsOnly = false;
        isSingleBottleLots = false;
        isWinesWithNoVintage = false;
        lotLocation = null;
        currentBids = null;
    }

    public void setAuctionID(String auctionId){
        this.auctionId = auctionId;
    }

    public void setBottleType(String bottleType) {
        this.bottleType = bottleType;
    }

    public void setCardboardOnlyLots(boolean isCardboardOnlyLots) {
        this.isCardboardOnlyLots = isCardboardOnlyLots;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setCategories(ArrayList<CategorySummaryEntry> categories) {
        this.categories = categories;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setCurrentBids(String currentBids) {
        this.currentBids = currentBids;
    }

    public void setIncludeMixedLots(boolean isIncludeMixedLots) {
        this.isIncludeMixedLots = isIncludeMixedLots;
    }

    public void setIsTimedAuction(boolean isTimedAuction){
        this.isTimedAuction = isTimedAuction;
    }

    public void setLotLocation(String lotLocation) {
        this.lotLocation = lotLocation;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxVintageYear(String maxVintageYear) {
        this.maxVintageYear = maxVintageYear;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinVintageYear(String minVintageYear) {
        this.minVintageYear = minVintageYear;
    }

    public void setNewLotsOnly(boolean isNewLotsOnly) {
        this.isNewLotsOnly = isNewLotsOnly;
    }

    public void setSingleBottleLots(boolean isSingleBottleLots) {
        this.isSingleBottleLots = isSingleBottleLots;
    }

    public void setSortBy(int sortBy){
        this.sortBy = sortBy;
    }

    public void setViewMode(int viewMode){
        this.viewMode = viewMode;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWinesWithNoVintage(boolean isWinesWithNoVintage) {
        this.isWinesWithNoVintage = isWinesWithNoVintage;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order here is the wire format: three ints, the auction id, the timed flag, the
        // category list, two prices, five strings, five flag bytes, then currency. Each boolean
        // goes out as one byte, 1 for true.
        dest.writeInt(viewMode);
        dest.writeInt(viewType);
        dest.writeInt(sortBy);
        dest.writeString(auctionId);
        dest.writeByte(isTimedAuction ? (byte) 1 : (byte) 0);
        // Writes a shallow copy of the list; each entry must be a type Parcel.writeValue accepts,
        // and a null list is written as a null marker.
        if (categories != null) {
            ArrayList<CategorySummaryEntry> parcelCategories = new ArrayList<>();
            for (CategorySummaryEntry category : categories) {
                parcelCategories.add(category);
            }
            dest.writeList(parcelCategories);
        } else {
            dest.writeList(null);
        }
        dest.writeInt(minPrice);
        dest.writeInt(maxPrice);
        dest.writeString(minVintageYear);
        dest.writeString(maxVintageYear);
        dest.writeString(bottleType);
        dest.writeString(lotLocation);
        dest.writeString(currentBids);
        dest.writeByte(isCardboardOnlyLots ? (byte) 1 : (byte) 0);
        dest.writeByte(isNewLotsOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(isIncludeMixedLots ? (byte) 1 : (byte) 0);
        dest.writeByte(isSingleBottleLots ? (byte) 1 : (byte) 0);
        dest.writeByte(isWinesWithNoVintage ? (byte) 1 : (byte) 0);
        dest.writeString(currency);
    }

    /**
     * Reads fields back in exactly the writeToParcel order, so one mismatch shifts every later
     * read. Minimum price is read before maximum, mirroring the write.
     */
    public SearchFilterParameters(Parcel in) {
        viewMode = in.readInt();
        viewType = in.readInt();
        sortBy = in.readInt();
        auctionId = in.readString();
        // Any non-zero byte reads as true.
        isTimedAuction = in.readByte() != 0;
        // The list is allocated before readList fills it, so categories is never null after
        // unparceling, even when null was written.
        categories = new ArrayList<>();
        in.readList(categories, CategorySummaryEntry.class.getClassLoader());
        minPrice = in.readInt();
        maxPrice = in.readInt();
        minVintageYear = in.readString();
        maxVintageYear = in.readString();
        bottleType = in.readString();
        lotLocation = in.readString();
        currentBids = in.readString();
        isCardboardOnlyLots = in.readByte() != 0;
        isNewLotsOnly = in.readByte() != 0;
        isIncludeMixedLots = in.readByte() != 0;
        isSingleBottleLots = in.readByte() != 0;
        isWinesWithNoVintage = in.readByte() != 0;
        currency = in.readString();
    }
}

package com.fentazo.auctions.svc.api.auctions;

import android.net.Uri;

import app.util.StringUtil;

import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.StatusField;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Builds a query URL in three layers: plain parameters that Uri.Builder encodes, raw pre-encoded
 * parts, and the combined order and status parameters. Repeated setters add repeated parameters
 * rather than replacing them.
 */
public class AuctionsApiUrlParamBuilder {

    public static final String KEY_SEARCH_QUERY     = "q";
    public static final String KEY_CATEGORIES         = "categories";
    public static final String KEY_ORDER_BY         = "order_by";
    public static final String KEY_ORDER             = "order";

    private Uri.Builder                    mUriBuilder;
    /**
     * Raw "name=value" fragments are kept here because appendQueryParameter would percent-encode
     * the '+' separator used for multi-value lists.
     */
    private List<String>                mEncodedParts;
    /**
     * Insertion order is kept so that position i in order_by pairs with position i in order.
     * Re-adding a field replaces its direction but keeps its first position.
     */
    private LinkedHashMap<String, String>   mOrderParams;
    private List<String>                mStatusParts;

    private String encode(String uriPart){
        return Uri.encode(uriPart);
    }

    private AuctionsApiUrlParamBuilder addEncodedPart(String encodedPart) {
        if(mEncodedParts == null) {
            mEncodedParts = new ArrayList<String>();
        }
        mEncodedParts.add(encodedPart);

        return this;
    }

    private AuctionsApiUrlParamBuilder addOrderParameter(OrderByField orderByField, OrderValue orderValue) {
        if(mOrderParams == null) {
            mOrderParams = new LinkedHashMap<String, String>();
        }
        mOrderParams.put(getValue(orderByField), getValue(orderValue));

        return this;
    }

    private AuctionsApiUrlParamBuilder addStatusParameter(StatusField statusField) {
        if(mStatusParts == null) {
            mStatusParts 					= new ArrayList<String>();
        }

        // Statuses are compared by their string form, so adding the same status twice adds it only
        // once.
        if(!mStatusParts.contains(statusField.toString())) {
            mStatusParts.add(statusField.toString());
        }
        return this;
    }

    public static String getValue(OrderByField orderByField) {
        return orderByField.toString();
    }

    private String getValue(OrderValue orderValue) {
        return orderValue.toString();
    }

    public AuctionsApiUrlParamBuilder(Uri uri) {
        mUriBuilder = uri.buildUpon();
    }

    public AuctionsApiUrlParamBuilder(String uri) {
        this(Uri.parse(uri));
    }

    /** Constructor for lots **/
    public AuctionsApiUrlParamBuilder(String uri, boolean lotNumberSort) {
        this(Uri.parse(uri));
        if (lotNumberSort){
            orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
        }
    }

    /** Constructor for lots **/
    public AuctionsApiUrlParamBuilder(String uri, boolean lotNumberSort, AuctionSummaryEntry auction) {
        // auction must be non-null when lotNumberSort is true. Exhibition auctions list lots by
        // descending lot number, all others ascending.
        this(Uri.parse(uri));
        if (lotNumberSort) {
            if (auction.isExhibitionAuction()) {
                orderBy(OrderByField.LOT_NUMBER, OrderValue.DESC);
            } else {
                orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
            }
        }
    }

    public AuctionsApiUrlParamBuilder addParameter(String name, String value) {
        mUriBuilder.appendQueryParameter(name, value);

        return this;
    }

    /**
     * The parts are appended in a fixed order: encoded parts, then order_by/order, then status.
     * Each block uses '?' if the URL has no query yet, and '&' otherwise.
     */
    public String build() {
        String result = mUriBuilder.build().toString();

        if(mEncodedParts != null) {
            StringBuilder sb = new StringBuilder(result);

            if(result.contains("?"))
                sb.append("&");
            else
                sb.append("?");

            for(String part: mEncodedParts) {
                sb.append(part);
                sb.append("&");
            }

            // This removes the trailing '&'. The list is created only when a part is added, so it
            // is never empty here.
            sb.deleteCharAt(sb.length() - 1);

            result = sb.toString();
        }

        if(mOrderParams != null) {
            Set<String> keys = mOrderParams.keySet();
            StringBuilder orderByParam = new StringBuilder();
            StringBuilder orderParam = new StringBuilder();

            for(String key: keys) {
                orderByParam.append(key);
                orderByParam.append("+");

                orderParam.append(mOrderParams.get(key));
                orderParam.append("+");
            }

            // This trims the trailing '+'. Example: fields A then B with directions asc and desc
            // give "order_by=A+B&order=asc+desc".
            orderByParam.deleteCharAt(orderByParam.length() - 1);
            orderParam.deleteCharAt(orderParam.length() - 1);

            if(result.contains("?"))
                result = StringUtil.concat(result, "&");
            else
                result = StringUtil.concat(result,"?");

            result = StringUtil.builderOfPair(result, KEY_ORDER_BY + "=")
                    .append(orderByParam.toString())
                    .toString();

            result = StringUtil.builderOfPair(result, "&" + KEY_ORDER + "=")
                    .append(orderParam.toString())
                    .toString();
        }

        if(mStatusParts != null) {
            StringBuilder sb = new StringBuilder();
            for (String part : mStatusParts) {
                sb.append(part);
                sb.append("+");
            }

            // Example: statuses S1 and S2 give "status=S1+S2". At least one entry exists, since
            // the list is created only on add.
            sb.deleteCharAt(sb.length() - 1);

            if (result.contains("?"))
                result = StringUtil.concat(result, "&");
            else
                result = StringUtil.concat(result,"?");

            result = StringUtil.builderOfPair(result, "status=")
                    .append(sb.toString())
                    .toString();
        }

        return result;
    }

    public HashMap<String, String> getParamsAsMap() {
        HashMap<String, String> result = new HashMap<>();

        // Uri.getQueryParameter returns only the first value, so a repeated name contributes only
        // one entry to the map.
        for(String key: mUriBuilder.build().getQueryParameterNames()) {
            result.put(key, mUriBuilder.build().getQueryParameter(key));
        }

        if(mEncodedParts != null) {
            for(String part: mEncodedParts) {
                int separator = part.indexOf('=');
                result.put(Uri.decode(part.substring(0, separator)), Uri.decode(part.substring(separator + 1)));
            }
        }

        if(mOrderParams != null) {
            Set<String> keys = mOrderParams.keySet();
            StringBuilder orderByParam = new StringBuilder();
            StringBuilder orderParam = new StringBuilder();

            for(String key: keys) {
                orderByParam.append(key);
                orderByParam.append("+");

                orderParam.append(mOrderParams.get(key));
                orderParam.append("+");
            }

            orderByParam.deleteCharAt(orderByParam.length() - 1);
            orderParam.deleteCharAt(orderParam.length() - 1);

            result.put(KEY_ORDER_BY, orderByParam.toString());

            result.put(KEY_ORDER, orderParam.toString());
        }

        if(mStatusParts != null) {
            StringBuilder sb = new StringBuilder();
            for (String part : mStatusParts) {
                sb.append(part);
                sb.append("+");
            }

            sb.deleteCharAt(sb.length() - 1);

            result.put("status", sb.toString());
        }

        return result;
    }

    /** Requests go to lot by lotId
     * @param lotId lot id.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder goToLot(String lotId) {
        return addParameter("go_to_lot_number", lotId);
    }

    public AuctionsApiUrlParamBuilder orderBy(OrderByField orderBy, OrderValue order) {
        return addOrderParameter(orderBy, order);
    }

    /**
     * Removes all order parameters, and will set order parameter based on given parameters
     * @param orderBy order by field
     * @param order order value
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder replaceOrderParameterBy(OrderByField orderBy, OrderValue order) {
        // The query is rebuilt without order_by and order so that values added through
        // addParameter are dropped as well.
        Uri uri = mUriBuilder.build();
        Set<String> paramNames = uri.getQueryParameterNames();
        Uri.Builder newBuilder = uri.buildUpon()
                .clearQuery();
        for(String paramName : paramNames) {
            if(!Utils.equals(paramName, KEY_ORDER_BY) && !Utils.equals(paramName, KEY_ORDER)) {
                // Repeated parameters collapse to their first value during this rebuild.
                newBuilder.appendQueryParameter(paramName, uri.getQueryParameter(paramName));
            }
        }

        if(mOrderParams != null) {
            mOrderParams.clear();
        }
        // Afterwards, the given field and direction are the only order pair.
        addOrderParameter(orderBy, order);
        mUriBuilder = newBuilder;
        return this;
    }

    /** Returns only lots which has been bid on by you.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setAbsenteeBidLots(AbsenteeBidRequestType value) {
        return addParameter("has_absentee_bid", value.toString());
    }

    /** Returns all lots, regardless of bidding or watching activity.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setAllLots() {
        return addParameter("bid_status", "all");
    }

    /** Filter lots by the given artist.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setArtist(String artistId) {
        return addParameter("artist_id", artistId);
    }

    /**
     * Filter lots by bidGroup
     * @param bidGroup The bidGroup alphanumeric code
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setBidGroup(String bidGroup) {
        return addParameter("bid_groups", bidGroup);
    }

    public AuctionsApiUrlParamBuilder setBottleSize(String bottleSize) {
        // bottle_size goes into the raw part list, so the value appears in the URL exactly as
        // passed.
        return addEncodedPart(StringUtil.appendAll(new StringBuilder(), encode("bottle_size"), "=", bottleSize).toString());
    }

    /** Filter lots by the given Categories.
     * @param categories Only lots with that belongs to provided categories will be returned.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setCategories(Collection<CategorySummaryEntry> categories) {
        // A null or empty collection adds no categories parameter at all.
        if(categories == null || categories.size() == 0) {
            return this;
        } else {
            StringBuilder sb = new StringBuilder();
            for (CategorySummaryEntry category : categories) {
                // Each id is encoded on its own, and the '+' joining them is left literal.
                // Example: ids "a" and "b c" give "categories=a+b%20c".
                sb.append(encode(category.getId()));
                sb.append("+");
            }

            sb.deleteCharAt(sb.length() - 1);

            return addEncodedPart(encode(KEY_CATEGORIES) + "=" + sb.toString());
        }
    }

    public AuctionsApiUrlParamBuilder setFieldset(List<Fieldset> fieldset) {
        // A null or empty list adds no fieldset parameter.
        if(fieldset == null || fieldset.size() == 0) {
            return this;
        } else {
            StringBuilder sb = new StringBuilder();
            for (Fieldset field : fieldset) {
                sb.append(encode(field.toString()));
                sb.append("+");
            }

            sb.deleteCharAt(sb.length() - 1);

            return addEncodedPart(encode("fieldset") + "=" + sb.toString());
        }
    }

    /** Returns only lots which has been bid on by you and the high bid is not yours.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setLostOnly() {
        return addParameter("bid_status", "not_won");
    }

    /**
     * Requests mixed lot selection.
     */
    public AuctionsApiUrlParamBuilder setMixedLots() {
        return addParameter("is_mixed_lots", "sometimes");
    }

    /** Sets the offset in list of auction lots, to which result will be started to fetch from.
     * @param offset offset in list of auction lots, to which result will be started to fetch from
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setOffset(int offset) {
        return addParameter("o", String.valueOf(offset));
    }

    /**
     * Filters lots by the "OWC" package type.
     */
    public AuctionsApiUrlParamBuilder setPackageType() {
        return addParameter("package_type", "OWC");
    }

    /** Sets the maximum number lots that will be returned.
     * @param pageSize the maximum number lots that will be returned
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setPageSize(int pageSize) {
        return addParameter("n", String.valueOf(pageSize));
    }

    public AuctionsApiUrlParamBuilder setSearchQuery(String searchQuery) {
        return addParameter(KEY_SEARCH_QUERY, searchQuery);
    }

    /**
     * Requests only single bottle lots.
     */
    public AuctionsApiUrlParamBuilder setSingleBottleLots() {
        // Adds two parameters: mixed lots are never included, and the quantity is exactly 1.
        return addParameter("is_mixed_lots", "never")
                .addParameter("quantity", "1");
    }

    /** Filter lots by the given statuses.
     * @param status get lots by the given status. By pass it if need all lots to be return.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setStatus(StatusField status) {
        return addStatusParameter(status);
    }

    /**
     * Sets the maximum vintage-year filter for the given vintage type.
     * @param vintageRangeHigh the maximum vintage-year.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setVintageRangeHigh(String vintageRangeHigh) {
        return addParameter("vintage_range_high", vintageRangeHigh);
    }

    /**
     * Sets the minimum vintage-year filter for the given vintage type.
     * @param vintageRangeLow the minimum vintage-year.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setVintageRangeLow(String vintageRangeLow) {
        return addParameter("vintage_range_low", vintageRangeLow);
    }

    public AuctionsApiUrlParamBuilder setVintageYearHigh(String vintageYearHigh) {
        return addParameter("vintage_year_high", vintageYearHigh);
    }

    public AuctionsApiUrlParamBuilder setVintageYearLow(String vintageYearLow) {
        return addParameter("vintage_year_low", vintageYearLow);
    }

    /** Returns watched or not-watched lots,based on authorize user.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setWatched(BooleanQueryValue value) {
        return addParameter("is_watched_lot", value.toString());
    }

    /** Returns lots of watched or not-watched artists,based on authorize user.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setWatchedArtist(BooleanQueryValue value) {
        return addParameter("is_watched_artist", value.toString());
    }

    /** Returns only lots which has been bid on by you and the high bid is yours.
     * @return builder for almost all configuration methods.
     */
    public AuctionsApiUrlParamBuilder setWonOnly() {
        return addParameter("bid_status", "won_only");
    }

    public static enum AbsenteeBidRequestType {
        SUBMITTED,
        PENDING,
        ALL;

        @Override
        public String toString() {
            switch(this) {
            case SUBMITTED:
                return "confirmed_only";
            case PENDING:
                return "draft_only";
            case ALL:
                return "always";
            }

            // The switch covers every constant, but Java still requires a return after it. It
            // matches ALL.
            return "always";
        };
    }

}

/*
 * Describes a saved lot search that Gson serializes under explicit JSON names: a display name, a
 * period converted by SavedSearchTypeAdapter, a base path and a map of query parameters. The
 * search term is not a field of its own but the "q" entry of query_params, read and written
 * through getSearchTerm and setSearchTerm. The no-argument and name-plus-term constructors seed
 * query_params from prepareDefaultQueryParams, which orders by auction date ascending; the third
 * constructor uses the caller's map instead. Parcelling carries period, name and query_params but
 * not base_url, which a parcelled copy takes from its field initializer.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.SavedSearchTypeAdapter;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SavedSearchEntry extends ItemEntry {
    @SerializedName("period")
    @JsonAdapter(SavedSearchTypeAdapter.class)
    private String period;
    @SerializedName("name")
    private String name;
    @SerializedName("base_url")
    public String base_url = "/auction-lot/upcoming/";
    @SerializedName("query_params")
    private HashMap<String, String> query_params;

    public SavedSearchEntry() {
        super();
        query_params = prepareDefaultQueryParams();
    }

    /**
     * Stores the term under "q" on top of the default parameters; the null check covers
     * prepareDefaultQueryParams returning null.
     */
    public SavedSearchEntry(@Nullable String name, String searchTerm) {
        super();
        this.name = name;

        query_params = prepareDefaultQueryParams();
        if (query_params != null) {
            query_params.put("q", searchTerm);
        }

        base_url = "/auction-lot/upcoming/";
    }

    /**
     * The caller's map is stored by reference and then gets "q" put into it, so the caller sees
     * that entry in its own map. A null map leaves query_params null and drops the term.
     */
    public SavedSearchEntry(@Nullable String name, String searchTerm, HashMap<String, String> query_params) {
        super();
        this.name = name;
        this.query_params = query_params;

        if (query_params != null) {
            query_params.put("q", searchTerm);
        }

        base_url = "/auction-lot/upcoming/";
    }

    /**
     * Builds parameters for the lots URL with an ascending order on auction date and returns them
     * as a map of parameter names to values.
     */
    public static HashMap<String, String> prepareDefaultQueryParams() {
        AuctionsApiUrlParamBuilder paramBuilder = new AuctionsApiUrlParamBuilder(
                AuctionsApiURLs.getLotsURL(),
                true);
        paramBuilder.orderBy(OrderByField.AUCTION_DATE,
                OrderValue.ASC);
        return paramBuilder.getParamsAsMap();
    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public HashMap<String, String> getQuery_params() {
        return query_params;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setQuery_params(HashMap<String, String> query_params) {
        this.query_params = query_params;
    }

    /**
     * Returns null when query_params is null or has no "q" entry.
     */
    public String getSearchTerm() {
        String searchTerm = null;
        if (query_params != null) {
            searchTerm = query_params.get("q");
        }

        return searchTerm;
    }

    /**
     * Does nothing when query_params is null, so the term is silently lost in that case.
     */
    public void setSearchTerm(String searchTerm) {
        if (query_params != null) {
            query_params.put("q", searchTerm);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.period);
        dest.writeString(this.name);
        // The map travels by Java serialization, and readSerializable's result is cast back to
        // HashMap<String, String> in the Parcel constructor.
        dest.writeSerializable(this.query_params);
    }

    public SavedSearchEntry(Parcel in) {
        super(in);
        this.period = in.readString();
        this.name = in.readString();
        this.query_params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<SavedSearchEntry> CREATOR = new Parcelable.Creator<SavedSearchEntry>() {
        @Override
        public SavedSearchEntry createFromParcel(Parcel source) {
            return new SavedSearchEntry(source);
        }

        @Override
        public SavedSearchEntry[] newArray(int size) {
            return new SavedSearchEntry[size];
        }
    };
}

/*
 * Wraps a single token into a JSON request body of the form {"token": value}.
 */
package com.fentazo.auctions.svc.node;

import androidx.collection.ArrayMap;

import okhttp3.MediaType;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class BuyerNumbersRequestEntry {
    private String mToken;

    public BuyerNumbersRequestEntry(String token) {
        super();
        mToken = token;
    }

    /**
     * Builds a new map and JSON string on each call, and labels the body as UTF-8 JSON.
     */
    public RequestBody getAsTypedInput() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", mToken);
        final JSONObject json = new JSONObject(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }
}

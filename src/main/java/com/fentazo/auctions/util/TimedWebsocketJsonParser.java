/*
 * A lazily built singleton holding one Gson set up with ServerDateJsonDeserializer for Dates and
 * RTMessageDeserializer(true) for RTMessage. Every parse goes through that one instance.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.RTMessageDeserializer;
import com.fentazo.auctions.svc.node.RTMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * Parses the timed-auction socket's messages: like JsonParser, but a "bid" becomes an RTTimedBid.
 */
public final class TimedWebsocketJsonParser {

    private static TimedWebsocketJsonParser sInstance = null;
    private final Gson mGson;

    public static TimedWebsocketJsonParser getInstance() {
        // Built on the first call, then reused.
        if (sInstance == null) {
            sInstance = new TimedWebsocketJsonParser();
        }
        return sInstance;
    }

    private TimedWebsocketJsonParser() {
        mGson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new ServerDateJsonDeserializer())
                .registerTypeAdapter(RTMessage.class, new RTMessageDeserializer(true)).create();
    }

    public Object fromJson(String jsonChunk, Class<?> cls) {
        // cls picks the target type. For RTMessage.class, the registered RTMessageDeserializer
        // does the parsing instead of Gson's reflection.
        return mGson.fromJson(jsonChunk, cls);
    }
}

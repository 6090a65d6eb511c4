/*
 * Builds one Gson with the app's custom date, message, card, saved-search and request adapters,
 * and uses it both for direct parsing and serialization and, through a Retrofit converter factory,
 * for network bodies, so both paths decode the same way. Each parse method catches only
 * JsonSyntaxException from Gson and rethrows it as the unchecked JsonParsingException with the
 * original as its cause. getInstance creates the single instance on first use, and every later
 * caller shares that Gson.
 */
package com.fentazo.auctions.util;

import android.util.Log;

import com.fentazo.auctions.UpdateCustomerRequestSerializer;
import com.fentazo.auctions.svc.CardUpdateRequestSerrializer;
import com.fentazo.auctions.svc.ConsignmentRecordSerializer;
import com.fentazo.auctions.svc.RTMessageDeserializer;
import com.fentazo.auctions.svc.SavedSearchTypeAdapter;
import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.fentazo.auctions.svc.node.RTMessage;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Date;

import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonParser {
    public static final String TAG = JsonParser.class.getSimpleName();

    private static JsonParser sInstance = null;
    private Gson mGson;
    private GsonConverterFactory mGsonConverterFactory;

    /**
     * The first call builds the instance and every later call returns that same object, so adapter
     * setup runs once per process.
     */
    public static JsonParser getInstance() {
        if (sInstance == null) {
            sInstance = new JsonParser();
        }
        return sInstance;
    }

    private JsonParser() {
        Log.i(TAG, "Initializing instance...");
        // When this build rule is set, two more adapters are registered, for consignment records
        // and customer update requests. Other builds get only the four shared adapters, so those
        // two types fall back to Gson's default field mapping.
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            mGson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new ServerDateJsonDeserializer())
                    .registerTypeAdapter(RTMessage.class, new RTMessageDeserializer(false))
                    .registerTypeAdapter(EditCreditCardRequest.class, new CardUpdateRequestSerrializer())
                    .registerTypeAdapter(SavedSearchEntry.class, new SavedSearchTypeAdapter())
                    .registerTypeAdapter(ConsignmentRecord.class, new ConsignmentRecordSerializer())
                    .registerTypeAdapter(UpdateCustomerRequest.class, new UpdateCustomerRequestSerializer()).create();
        } else {
            mGson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new ServerDateJsonDeserializer())
                    .registerTypeAdapter(RTMessage.class, new RTMessageDeserializer(false))
                    .registerTypeAdapter(EditCreditCardRequest.class, new CardUpdateRequestSerrializer())
                    .registerTypeAdapter(SavedSearchEntry.class, new SavedSearchTypeAdapter()).create();
        }


        // Created from the finished mGson so Retrofit conversions use exactly the adapters
        // registered above; it must stay after the branch that assigns mGson.
        mGsonConverterFactory = GsonConverterFactory.create(mGson);
    }

    /**
     * Parse JSON to Java object
     *
     * @param jsonChunk
     * @param cls
     * @return <T>
     *         object of expected class type
     * @throws JsonParsingException
     */
    @SuppressWarnings("unchecked")
    public <T> T parse(String jsonChunk, Class<T> cls) throws JsonParsingException {
        try {
            // The generic signature lets callers skip the cast that fromJson(String, Class) leaves
            // to them.
            return mGson.fromJson(jsonChunk, cls);
        } catch (JsonSyntaxException e) {
            throw new JsonParsingException(e);
        }
    }

    /**
     * Get object from input stream
     *
     * @param inputStream
     * @param cls
     * @return object of expected class type
     * @throws JsonParsingException
     */
    public Object fromJson(InputStream inputStream, Class<?> cls) throws JsonParsingException {
        try {
            // The reader wraps the caller's stream and is not closed here, so the caller still
            // owns and must close the stream.
            return mGson.fromJson(new InputStreamReader(inputStream), cls);
        } catch (JsonSyntaxException e) {
            throw new JsonParsingException(e);
        }
    }

    public GsonConverterFactory getGsonConverterFactory() {
        return mGsonConverterFactory;
    }

    /**
     * Get Java object from Input Stream Reader
     *
     * @param inputStreamReader
     * @param cls
     * @return Object according to {@link java.lang.reflect.Type}
     * @throws JsonParsingException
     */
    public Object fromJson(InputStreamReader inputStreamReader, Type cls) throws JsonParsingException {
        try {
            // Taking a Type rather than a Class lets callers pass parameterized types such as
            // lists of a node class, which a Class object cannot describe.
            return mGson.fromJson(inputStreamReader, cls);
        } catch (JsonSyntaxException e) {
            throw new JsonParsingException(e);
        }
    }

    /**
     * Parse JSON chunk
     *
     * @param jsonChunk
     * @param cls
     * @return object of expected class type
     * @throws JsonParsingException
     */
    public Object fromJson(String jsonChunk, Class<?> cls) throws JsonParsingException {
        try {
            return mGson.fromJson(jsonChunk, cls);
        } catch (JsonSyntaxException e) {
            throw new JsonParsingException(e);
        }
    }

    /**
     * Convert Java object to JSON
     *
     * @param object
     * @return serialized JSON
     */
    public String toJson(Object object) {
        return mGson.toJson(object);
    }

    /**
     * Extends RuntimeException, so callers need not catch it even though every parse method
     * declares it.
     */
    public static class JsonParsingException extends RuntimeException {
        private static final long serialVersionUID = -5856192274333468446L;

        public JsonParsingException(JsonSyntaxException jsonSyntaxException) {
            super(jsonSyntaxException);
        }

        @Override
        public JsonSyntaxException getCause() {
            // The cast holds because the only constructor sets the cause to a JsonSyntaxException.
            return (JsonSyntaxException) super.getCause();
        }
    }
}

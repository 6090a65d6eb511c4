// Stand-in for the storefront SDK's GraphCall implementation (com.shopify.buy3): posts the composed GraphQL text
// to the endpoint and reads {"data": ..., "errors": [...]}. The local storefront serves no TLS, so the call goes
// to the endpoint's host, port and path over plain http.
package com.shopify.buy3;

import app.json.model.ScriptError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class RealGraphCall<T> implements GraphCall<T> {
    private final String query;
    private final HttpUrl serverUrl;
    private final Call.Factory httpCallFactory;
    private final ExecutorService dispatcher;
    private final HttpCachePolicy.Policy cachePolicy;
    private volatile boolean canceled;
    private volatile Call httpCall;

    RealGraphCall(SelectionQuery<?> query, HttpUrl serverUrl, Call.Factory httpCallFactory, ExecutorService dispatcher,
            HttpCachePolicy.Policy cachePolicy) {
        this.query = query._queryBuilder.toString();
        this.serverUrl = serverUrl;
        this.httpCallFactory = httpCallFactory;
        this.dispatcher = dispatcher;
        this.cachePolicy = cachePolicy;
    }

    abstract T parse(JsonObject data);

    public static GraphCall<Storefront.QueryRoot> query(Storefront.QueryRootQuery query, HttpUrl serverUrl,
            Call.Factory httpCallFactory, ExecutorService dispatcher, HttpCachePolicy.Policy cachePolicy) {
        return new RealGraphCall<Storefront.QueryRoot>(query, serverUrl, httpCallFactory, dispatcher, cachePolicy) {
            @Override Storefront.QueryRoot parse(JsonObject data) {
                return new Storefront.QueryRoot(data);
            }
        };
    }

    @Override public void cancel() {
        canceled = true;
        Call call = httpCall;
        if (call != null) call.cancel();
    }

    @Override public GraphCall<T> enqueue(Callback<T> callback) {
        dispatcher.execute(() -> {
            try {
                GraphResponse<T> response = execute();
                if (canceled) callback.onFailure(new GraphCallCanceledError());
                else callback.onResponse(response);
            } catch (GraphError e) {
                callback.onFailure(canceled ? new GraphCallCanceledError() : e);
            }
        });
        return this;
    }

    private GraphResponse<T> execute() throws GraphError {
        Request request = new Request.Builder()
                .url(serverUrl.newBuilder().scheme("http").build())
                .header(HttpCachePolicy.FETCH_STRATEGY_HEADER, cachePolicy.fetchStrategy.name())
                .header(HttpCachePolicy.EXPIRE_MILLIS_HEADER, String.valueOf(cachePolicy.expireMillis()))
                .post(RequestBody.create(MediaType.parse("application/graphql; charset=utf-8"), query))
                .build();
        httpCall = httpCallFactory.newCall(request);
        try (Response response = httpCall.execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) throw new GraphError("HTTP " + response.code() + ": " + body, null);
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            List<ScriptError> errors = new ArrayList<>();
            if (json.has("errors")) {
                for (JsonElement e : json.getAsJsonArray("errors")) errors.add(new ScriptError(e.getAsJsonObject()));
            }
            JsonElement data = json.get("data");
            return new GraphResponse<>(data == null || data.isJsonNull() ? null : parse(data.getAsJsonObject()), errors);
        } catch (IOException | RuntimeException e) {
            throw new GraphError(e.toString(), e);
        }
    }
}

// Stand-in for the storefront SDK's GraphCall (com.shopify.buy3): one query or mutation sent over HTTP.
package com.shopify.buy3;

public interface GraphCall<T> {

    void cancel();

    /** Sends the call in the background; the callback runs on the client's dispatcher thread. */
    GraphCall<T> enqueue(Callback<T> callback);

    interface Callback<T> {
        void onResponse(GraphResponse<T> response);

        void onFailure(GraphError error);
    }
}

// Stand-in for the storefront SDK's GraphCallCanceledError (com.shopify.buy3): the call was cancelled.
package com.shopify.buy3;

public class GraphCallCanceledError extends GraphError {
    public GraphCallCanceledError() {
        super("Call canceled", null);
    }
}

// Stand-in for the storefront SDK's GraphError (com.shopify.buy3): a call that got no GraphQL answer.
package com.shopify.buy3;

public class GraphError extends Exception {
    public GraphError(String message, Throwable cause) {
        super(message, cause);
    }
}

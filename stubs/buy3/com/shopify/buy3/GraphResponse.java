// Stand-in for the storefront SDK's GraphResponse (com.shopify.buy3): the answer's data and its GraphQL errors.
package com.shopify.buy3;

import app.json.model.ScriptError;

import java.util.List;

public final class GraphResponse<T> {
    private final T data;
    private final List<ScriptError> errors;

    GraphResponse(T data, List<ScriptError> errors) {
        this.data = data;
        this.errors = errors;
    }

    public T data() {
        return data;
    }

    public List<ScriptError> errors() {
        return errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}

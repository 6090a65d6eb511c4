/*
 * Error event for fetching categories, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetCategoriesErrorEvent extends WrappedError
{
    public GetCategoriesErrorEvent(Throwable error) {
        super(error);
    }
}

/*
 * Error event for fetching a document URL, wrapping the Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class GetDocumentUrlErrorEvent extends WrappedError
{
    public GetDocumentUrlErrorEvent(Throwable error) {
        super(error);
    }
}

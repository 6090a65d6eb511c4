/*
 * Error event for a condition report request, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class ConditionReportRequestErrorEvent extends WrappedError
{
    
    public ConditionReportRequestErrorEvent(Throwable error) {
        super(error);
    }
    
}

/*
 * Error event for a condition report, wrapping the causing Throwable.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

public class ConditionReportErrorEvent extends WrappedError
{
    
    public ConditionReportErrorEvent(Throwable error) {
        super(error);
    }
    
}

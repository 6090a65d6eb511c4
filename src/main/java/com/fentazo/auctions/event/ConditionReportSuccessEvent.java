/*
 * Event that hands a ConditionReportResponse to its subscribers in a public field set by the
 * constructor.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.ConditionReportResponse;

/**
 * Success counterpart of ConditionReportErrorEvent.
 */
public class ConditionReportSuccessEvent
{
    public ConditionReportResponse response;

    public ConditionReportSuccessEvent(ConditionReportResponse response) {
        this.response = response;
    }
}

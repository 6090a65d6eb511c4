/*
 * Event that hands the server-time entry to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.GetCurrentTimeUtcEntry;

/**
 * Success counterpart of GetCurrentTimeUtcErrorEvent.
 */
public class GetCurrentTimeUtcSuccessEvent
{
    public GetCurrentTimeUtcEntry data;

    public GetCurrentTimeUtcSuccessEvent(GetCurrentTimeUtcEntry data) {
        this.data = data;
    }
}

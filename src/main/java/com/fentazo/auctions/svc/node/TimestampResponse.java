package com.fentazo.auctions.svc.node;

import java.util.Date;

/**
 * The realtime server's time, with the local time the request started and how long it took, from
 * which the clock offset is worked out.
 */
public class TimestampResponse extends GenericServerResponse {

    private Date timestamp;
    private transient Date localTime;
    private transient long queryTime;

    public Date getTimestamp() {
        return timestamp;
    }

    public Date getLocalTime() {
        return localTime;
    }

    public void setLocalTime(Date localTime) {
        this.localTime = localTime;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }
}

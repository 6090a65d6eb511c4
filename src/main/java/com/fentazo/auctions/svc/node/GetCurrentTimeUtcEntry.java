/*
 * Wraps the server's current UTC time: response holds a CurrentTime, whose getDateTime returns the
 * date_time string as sent, unparsed.
 */
package com.fentazo.auctions.svc.node;

/**
 * The server's current UTC time.
 */
public class GetCurrentTimeUtcEntry extends GenericServerResponse {

    private CurrentTime response;

    public CurrentTime getResponse() {
        return response;
    }

    public static class CurrentTime {

        private String date_time;

        public String getDateTime() {
            return date_time;
        }
    }
}

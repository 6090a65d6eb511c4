package com.fentazo.auctions.svc.node;

/**
 * The URL of a lot's 360 view.
 */
public class SpincarResponse extends GenericServerResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}

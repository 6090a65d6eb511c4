package com.fentazo.auctions.svc.node;

/**
 * An uploaded image as the server stored it.
 */
public class NewImageRecord {

    private String id;

    public String getImageID() {
        return id;
    }
}

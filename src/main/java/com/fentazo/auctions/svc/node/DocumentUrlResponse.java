package com.fentazo.auctions.svc.node;

/**
 * A document with the URL it can be downloaded from, in response.
 */
public class DocumentUrlResponse extends GenericServerResponse {

    private DocumentEntry response;

    public DocumentEntry getResponse() {
        return response;
    }
}

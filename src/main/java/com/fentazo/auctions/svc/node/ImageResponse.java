package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * The images the server stored from an upload, in response.
 */
public class ImageResponse extends GenericServerResponse {
    public List<NewImageRecord> response;
}

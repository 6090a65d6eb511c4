/*
 * Carries a downloaded BrandingResponse in a final field, read through its single getter.
 */
package com.fentazo.auctions.automation;

public class BrandingDownloadSuccessEvent {

    private final BrandingResponse brandingResponse;

    public BrandingDownloadSuccessEvent(BrandingResponse brandingResponse) {
        this.brandingResponse = brandingResponse;
    }

    public BrandingResponse getBrandingResponse() {
        return brandingResponse;
    }
}

/*
 * Wraps the throwable of a failed branding download as a WrappedError so it can be posted as an
 * event.
 */
package com.fentazo.auctions.automation;

import app.results.WrappedError;

public class BrandingDownloadErrorEvent extends WrappedError {

    public BrandingDownloadErrorEvent(Throwable throwable) {
        super(throwable);
    }

}

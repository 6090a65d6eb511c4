/*
 * Adds image URLs and rules text to an offer summary; getDescription returns null in every case.
 */
package com.fentazo.auctions.svc.node;

public class OfferDetailsEntry extends OfferSummaryEntry {
    public String[] getImageUrls() {
        return image_urls;
    }

    public String[] image_urls;

    public String getRules() {
        return offer_rules;
    }

    public String offer_rules;

    public String getDescription() {
        return null;
    }
}

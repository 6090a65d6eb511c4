package com.fentazo.auctions.automation;

/**
 * A branded term with its singular and plural form.
 */
public class BrandedString {

    private String singular;
    private String plural;

    public String getSingular() {
        return singular;
    }

    public String getPlural() {
        return plural;
    }
}

/*
 * Holds the saved searches under result_page; getSavedSearchCollection returns that same list,
 * typed as a Collection.
 */
package com.fentazo.auctions.svc.node;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The saved searches in result_page.
 */
public class SavedSearchResponse extends GenericServerResponse {

    public ArrayList<SavedSearchEntry> result_page;

    public Collection<SavedSearchEntry> getSavedSearchCollection() {
        return result_page;
    }
}

/*
 * Event that hands a SavedSearchResponse to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.SavedSearchResponse;

/**
 * Posted with the saved searches.
 */
public class GetSavedSearchSuccessEvent
{
    public SavedSearchResponse result;

    public GetSavedSearchSuccessEvent(SavedSearchResponse result) {
        this.result = result;
    }
}

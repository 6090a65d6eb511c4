/*
 * Event that hands a CategoriesResponse to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CategoriesResponse;

/**
 * Success counterpart of GetCategoriesErrorEvent.
 */
public class GetCategoriesResponseEvent
{
    public CategoriesResponse result;

    public GetCategoriesResponseEvent(CategoriesResponse result) {
        this.result = result;
    }
}

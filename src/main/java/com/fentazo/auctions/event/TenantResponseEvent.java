/*
 * Event that hands a TenantResponse to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.TenantResponse;

/**
 * Posted with the tenant settings.
 */
public class TenantResponseEvent
{
    public TenantResponse response;

    public TenantResponseEvent(TenantResponse response) {
        this.response = response;
    }
}

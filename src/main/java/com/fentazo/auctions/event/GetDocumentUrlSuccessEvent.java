/*
 * Event that hands a DocumentUrlResponse to its subscribers in a public field set at construction.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.DocumentUrlResponse;

/**
 * Success counterpart of GetDocumentUrlErrorEvent.
 */
public class GetDocumentUrlSuccessEvent
{
    public DocumentUrlResponse result;

    public GetDocumentUrlSuccessEvent(DocumentUrlResponse result) {
        this.result = result;
    }
}

/*
 * Server response carrying one address in its public response field.
 */
package com.fentazo.auctions.svc.node;

public class AddressResponseWrapper extends GenericServerResponse {
    public AddressEntry response;

    public AddressResponseWrapper() {
    }
}

package com.fentazo.auctions.svc.node;

/**
 * The signed-in customer in response.
 */
public class CustomerDetailResponse extends GenericServerResponse {
    public CustomerDetailRecord response;
}

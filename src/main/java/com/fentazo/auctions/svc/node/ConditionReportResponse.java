package com.fentazo.auctions.svc.node;

/**
 * The server's answer to a condition report request.
 */
public class ConditionReportResponse extends GenericServerResponse {
}

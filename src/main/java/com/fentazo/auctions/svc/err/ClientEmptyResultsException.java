package com.fentazo.auctions.svc.err;

/**
 * A query whose first page came back empty.
 */
public class ClientEmptyResultsException extends Exception {
}

package com.fentazo.auctions.svc.err;

/**
 * Thrown when a login answer carries no usable session.
 */
public class UserAuthError extends RuntimeException {
}

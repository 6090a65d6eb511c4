package com.fentazo.auctions.svc.job;

/**
 * Thrown by a job that was cancelled while it ran.
 */
public class JobCancelledException extends Exception {
}

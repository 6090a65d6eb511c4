/*
 * Failure event for a watch toggle on a lot, carrying the lot id, the requested watch state, the
 * lot's summary entry and its index so handlers have the affected lot and its position.
 */
package com.fentazo.auctions.event;

import app.results.WrappedError;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

public class WatchItemFailedEvent extends WrappedError
{
    public String lotId;
    public boolean watchRequested;
	public AuctionLotSummaryEntry lotSummary;
	/**
	 * Taken as given from the caller; no range check is made here.
	 */
	public int lotIndex;

	public WatchItemFailedEvent(Throwable error, boolean watchRequested, String lotId, AuctionLotSummaryEntry lotSummary, int lotIndex) {
		super(error);
		this.lotId = lotId;
		this.watchRequested = watchRequested;
		this.lotSummary = lotSummary;
		this.lotIndex = lotIndex;
	}
}

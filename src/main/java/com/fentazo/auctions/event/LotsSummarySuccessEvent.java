package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.LotsSummaryEntry;

/**
 * Returned when getting the lots summary is successful.
 */
public class LotsSummarySuccessEvent
{
	/**
	 * Stored as passed; a null argument leaves this field null.
	 */
	public LotsSummaryEntry lotsSummary;

	public LotsSummarySuccessEvent(LotsSummaryEntry lotsSummary)
	{
		this.lotsSummary = lotsSummary;
	}
}

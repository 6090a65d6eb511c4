package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.SpincarResponse;

/**
 * Returned when getting the spincar url is successful.
 */
public class GetSpicarURLSuccessEvent
{
	public SpincarResponse spincarResponse;

	/**
	 * The argument is kept in spincarResponse whatever its parameter name suggests.
	 */
	public GetSpicarURLSuccessEvent(SpincarResponse lotsSummary)
	{
		this.spincarResponse = lotsSummary;
	}
}

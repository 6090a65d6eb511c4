package com.fentazo.auctions.event;

/**
 * Success counterpart of ConsignItemErrorEvent.
 */
public class ConsignItemSuccessEvent
{
}

package com.fentazo.auctions.event;

/**
 * Success counterpart of SaveSearchErrorEvent.
 */
public class SaveSearchSuccessEvent
{
}

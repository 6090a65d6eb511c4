package com.fentazo.auctions.event;

/**
 * Success counterpart of ConditionReportRequestErrorEvent.
 */
public class ConditionReportRequestSuccessEvent
{
}

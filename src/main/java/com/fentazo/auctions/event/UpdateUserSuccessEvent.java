package com.fentazo.auctions.event;

/**
 * Posted when the customer update went through.
 */
public class UpdateUserSuccessEvent
{
}

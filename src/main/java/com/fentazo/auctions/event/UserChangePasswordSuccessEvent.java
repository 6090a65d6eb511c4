package com.fentazo.auctions.event;

/**
 * Success counterpart of UserChangePasswordErrorEvent.
 */
public class UserChangePasswordSuccessEvent
{
}

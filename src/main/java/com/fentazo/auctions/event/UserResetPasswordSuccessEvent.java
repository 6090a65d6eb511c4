package com.fentazo.auctions.event;

/**
 * Success counterpart of UserResetPasswordErrorEvent.
 */
public class UserResetPasswordSuccessEvent
{
}

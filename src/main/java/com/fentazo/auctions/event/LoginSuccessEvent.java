package com.fentazo.auctions.event;

/**
 * Success counterpart of LoginErrorEvent.
 */
public class LoginSuccessEvent
{
}

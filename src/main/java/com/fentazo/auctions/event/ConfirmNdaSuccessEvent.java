package com.fentazo.auctions.event;

/**
 * Posted when the NDA of a lot was confirmed.
 */
public class ConfirmNdaSuccessEvent
{
}

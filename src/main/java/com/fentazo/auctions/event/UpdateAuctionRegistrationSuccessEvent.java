package com.fentazo.auctions.event;

/**
 * Posted when the auction registration was updated.
 */
public class UpdateAuctionRegistrationSuccessEvent
{
}

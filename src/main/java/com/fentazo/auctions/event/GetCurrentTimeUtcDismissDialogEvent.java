package com.fentazo.auctions.event;

/**
 * Asks the screen to close the clock warning dialog.
 */
public class GetCurrentTimeUtcDismissDialogEvent
{
}

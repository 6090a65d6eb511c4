package com.fentazo.auctions.event;

/**
 * Asks the screen to show the clock warning dialog.
 */
public class GetCurrentTimeUtcShowDialogEvent
{
}

/*
 * Empty marker event whose type alone signals a successful Azure logout.
 */
package com.fentazo.auctions.event;

public class AzureLogoutSuccessEvent
{

}

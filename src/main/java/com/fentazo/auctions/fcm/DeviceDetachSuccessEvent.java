/*
 * Empty marker class with no fields or methods; only its type carries meaning.
 */
package com.fentazo.auctions.fcm;

public class DeviceDetachSuccessEvent {
}

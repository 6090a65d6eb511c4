package com.fentazo.auctions.fcm;

/**
 * Posted when the server accepted the device's push token.
 */
public final class DeviceRegistered {
}

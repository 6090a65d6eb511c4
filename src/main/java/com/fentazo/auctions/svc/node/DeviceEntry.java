package com.fentazo.auctions.svc.node;

/**
 * A device registered for push notifications: its push token and its installation id.
 */
public class DeviceEntry {

    private String token;
    private String installation_id;

    public DeviceEntry(String token, String installationId) {
        this.token = token;
        this.installation_id = installationId;
    }
}

package com.fentazo.auctions.svc.node;

/**
 * A device to detach from push notifications, named by its installation id.
 */
public class DeviceDetachEntry {

    private String installation_id;

    public void setInstallationId(String installationId) {
        this.installation_id = installationId;
    }
}

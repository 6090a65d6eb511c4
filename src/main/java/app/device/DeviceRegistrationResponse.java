/*
 * Adds no members to GenericServerResponse; the registration job casts its API result to it.
 */
package app.device;

import com.fentazo.auctions.svc.node.GenericServerResponse;

public final class DeviceRegistrationResponse extends GenericServerResponse {
}

/*
 * Implements EventSource.Listener, adding only a constructor with an empty body.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import app.card.track.EventSource;

public class ControllerListener implements EventSource.Listener {
    public ControllerListener(BBDeviceController controller) {
    }
}

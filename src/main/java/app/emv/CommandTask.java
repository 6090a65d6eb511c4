/*
 * Forwards one stored command string to the hardware driver once the controller reports the device
 * ready. Outside device mode it reports CMD_NOT_AVAILABLE with an empty message instead of sending
 * anything.
 */
package app.emv;

public class CommandTask implements Runnable {

    private final String command;

    private final EmvSwipeController device;

    public CommandTask(EmvSwipeController paramEmvSwipeController, String paramString) {
        this.device = paramEmvSwipeController;
        this.command = paramString;
    }

    @Override // Runnable
    public void run() {
        // If the readiness check fails, the task stops here and neither the driver nor the error
        // path is touched.
        if (!this.device.ensureDeviceReady()) {
            return;
        }
        if (EmvSwipeController.usingDevice) {
            com.bbpos.bbdevice001.f_2 device = EmvSwipeController.deviceDriver;
            String command = this.command;
            device.e0(command);
        } else {
            this.device.notifyError(com.bbpos.bb03z.l_2.Error.CMD_NOT_AVAILABLE,"");
        }
    }
}

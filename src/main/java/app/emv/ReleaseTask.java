/*
 * Asks the hardware driver to release through r0 once the device is ready. Outside device mode it
 * reports CMD_NOT_AVAILABLE.
 */
package app.emv;

public class ReleaseTask implements Runnable {

    private final EmvSwipeController this_outer;

    public ReleaseTask(EmvSwipeController paramEmvSwipeController) {
        this.this_outer = paramEmvSwipeController;
    }

    @Override // Runnable
    public void run() {
        if (!this.this_outer.ensureDeviceReady()) {
            return;
        }
        if (EmvSwipeController.usingDevice) {
            EmvSwipeController.deviceDriver.r0();
        } else {
            this.this_outer.notifyError(com.bbpos.bb03z.l_2.Error.CMD_NOT_AVAILABLE,"");
        }
    }
}

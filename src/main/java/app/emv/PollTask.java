/*
 * Starts a poll. In device mode it delegates to the driver's g0. Otherwise it resets the session
 * and sends a 0x2a data command carrying the shared header byte, reporting DEVICE_BUSY if the send
 * is refused.
 */
package app.emv;

public class PollTask implements Runnable {

    private final EmvSwipeController this_outer;

    public PollTask(EmvSwipeController paramEmvSwipeController) {
        this_outer = paramEmvSwipeController;
    }

    @Override // Runnable
    public void run() {
        if (!this_outer.ensureDeviceReady()) {
            return;
        }
        if (EmvSwipeController.usingDevice) {
            EmvSwipeController.deviceDriver.g0();
            return;
        }
        // The session is reset before the command is built, so the send starts from a cleared
        // session.
        EmvSwipeController.sessionManager.reset();
        DataApduCommand localDataApduCommand = new DataApduCommand((byte) 0x2a, new byte[]{CommandRequest.headerByte});
        if (!this_outer.sendCommand(localDataApduCommand)) {
            this_outer.notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY, "");
        }
    }
}

/*
 * Sends a 0x50 probe command and blocks until another thread notifies the shared controller lock.
 * It then reports the device as detected only if a response was stored. A refused send clears the
 * waiting flag and reports DEVICE_BUSY.
 */
package app.emv;

public class WaitForCardTask implements Runnable {
    private final EmvSwipeController device;
    public WaitForCardTask(EmvSwipeController paramEmvSwipeController) {
        this.device = paramEmvSwipeController;
    }
    @Override // Runnable
    public void run() {
        EmvSwipeController.sessionManager.reset();
        DataApduCommand localDataApduCommand = new DataApduCommand((byte) 0x50, new byte[]{CommandRequest.headerByte, 0, -6});
        // The waiting flag is raised before sending, and is cleared again only on the refused-send
        // path here.
        EmvSwipeController.transportLayer.waitingForResponse = true;
        Object lock = EmvSwipeController.lock;
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized (lock) {
            if (!this.device.sendCommand(localDataApduCommand)) {
                EmvSwipeController.transportLayer.waitingForResponse = false;
                this.device.notifyError(com.bbpos.bb03z.l_2.Error.DEVICE_BUSY,"");
                return;
            }
            try {
                // An interrupt ends the wait silently, and the result is then judged from
                // deviceResponse alone.
                lock.wait();
            } catch (InterruptedException ignored) {
            }
        }
        // A null deviceResponse means the device was not detected.
        if (EmvSwipeController.deviceResponse == null) {
            this.device.notifyDeviceDetected(false);
        } else {
            this.device.notifyDeviceDetected(true);
        }
    }
}

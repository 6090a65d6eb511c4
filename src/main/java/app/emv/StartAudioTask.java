/*
 * Switches the controller to device mode and builds a fresh driver from the app context and
 * callback. The driver is started in audio mode using the supplied parameters. If one was stored,
 * the last configuration string is then replayed to it.
 */
package app.emv;

import java.util.Hashtable;

public class StartAudioTask implements Runnable {

    private final EmvSwipeController reader;
    private final EmvSwipeCallback transport;
    private final Hashtable parameters;

    public StartAudioTask(EmvSwipeController paramEmvSwipeController, EmvSwipeCallback paramEmvSwipeCallback, Hashtable paramHashtable) {
        this.reader = paramEmvSwipeController;
        this.transport = paramEmvSwipeCallback;
        this.parameters = paramHashtable;
    }

    @Override // Runnable
    public void run() {

        Object lock1 = CommandRequest.guard;
        // audioStarted is true only while stopAudio runs and is cleared right after. usingDevice
        // is set before the new driver is assigned.
        EmvSwipeController.audioStarted = true;
        this.reader.stopAudio();
        EmvSwipeController.audioStarted = false;
        EmvSwipeController.usingDevice = true;
        EmvSwipeController.deviceDriver = new com.bbpos.bbdevice001.f_2(EmvSwipeController.appContext, this.transport);
        com.bbpos.bbdevice001.f_2 deviceDrive = EmvSwipeController.deviceDriver;
        Hashtable paramHashtable = this.parameters;
        deviceDrive.Z(true);
        deviceDrive.k0();
        // From mode NONE the driver enters AUDIO, and a failure there is reported as
        // FAIL_TO_START_AUDIO. If it is already in AUDIO nothing happens. Any other mode is
        // reported as INVALID_FUNCTION_IN_CURRENT_MODE.
        if (deviceDrive.c_4.i() == com.bbpos.bbdevice001.f_2.h_2.NONE) {
            try {
                deviceDrive.c_4.b(com.bbpos.bbdevice001.f_2.h_2.AUDIO, null, null, null, null, false, null, paramHashtable, null, null, null, null);
            } catch (Exception e) {
                deviceDrive.v(com.bbpos.bbdevice001.f_2.Error.FAIL_TO_START_AUDIO, "");
            }
        } else if (deviceDrive.c_4.i() != com.bbpos.bbdevice001.f_2.h_2.AUDIO) {
            deviceDrive.v(com.bbpos.bbdevice001.f_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

        // A non-empty stored configuration is sent to the new driver through d0.
        if (!CommandRequest.lastConfig.equals("")) {
            EmvSwipeController.deviceDriver.d0(CommandRequest.lastConfig);
        }
    }
}

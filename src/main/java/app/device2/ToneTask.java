/*
 * Holds a ContactlessStatusTone set at construction and, when run, passes it to
 * onRequestProduceAudioTone on BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class ToneTask implements Runnable {
    public final BBDeviceController.ContactlessStatusTone tone;

    public ToneTask(BBDeviceController controller, BBDeviceController.ContactlessStatusTone tone) {
        this.tone = tone;
    }

    @Override
    public void run() {
        BBDeviceController.n.onRequestProduceAudioTone(tone);
    }
}

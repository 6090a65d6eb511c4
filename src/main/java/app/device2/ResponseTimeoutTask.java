/*
 * Deals with a missing response for the e_2 owner: it resends the pending frame held in owner.o
 * while the counter owner.p is below 4, and otherwise ends with a failure report and owner.k.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.e_2;

public class ResponseTimeoutTask implements Runnable {
    public final e_2 owner;

    public ResponseTimeoutTask(e_2 owner) {
        this.owner = owner;
        
    }

    // Resends the pending frame up to four times before giving up.
    @Override
    public void run() {
        owner.j();
        ApduFrame frame = (ApduFrame) owner.o;
        int i = owner.p;
        // p is raised before each resend, so a run that starts at p=3 still resends and leaves p
        // at 4, and the next run gives up.
        if (i < 4) {
            owner.p = i + 1;
            if (owner.o != null) {
                owner.e(frame);
                return;
            }
            return;
        }
        // Command 0x7e ends through n0(false) on owner.a. Any other command raises a TIMEOUT error
        // with an empty message.
        if (frame.command == 0x7e) {
            owner.a.n0(false);
        } else {
            owner.a.U(BBDeviceController.Error.TIMEOUT, "");
        }
        owner.k();
    }
}

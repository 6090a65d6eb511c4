/*
 * Carries an account selection result and an index and, when run, hands both unchanged to
 * onReturnAccountSelectionResult on the static BBDeviceController.n.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

public class AccountSelectionTask implements Runnable {
    public final BBDeviceController.AccountSelectionResult result;
    public final int index;
    
    public AccountSelectionTask(BBDeviceController bbDeviceController, BBDeviceController.AccountSelectionResult accountSelectionResult, int i) {
        this.result = accountSelectionResult;
        this.index = i;
    }
    
    @Override
    public void run() {
        BBDeviceController.n.onReturnAccountSelectionResult(result, index);
    }
}

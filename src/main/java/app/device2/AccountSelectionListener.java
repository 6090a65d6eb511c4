/*
 * Declares callbacks for account-selection state changes and for the success flag and string data
 * that come back from enable and disable requests.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Hashtable;

public interface AccountSelectionListener extends BBDeviceController.v1 {
    void onAccountSelectionEnabled(boolean isEnabled);
    void onReturnEnableAccountSelection(boolean success, Hashtable<String, String> data);
    void onReturnDisableAccountSelection(boolean success, Hashtable<String, String> data);
}

/*
 * Dispatches a stop request on the connection mode held in the static BBDeviceController.u, which
 * is read both through the stored controller and through the class. Bluetooth 2.0 and low energy
 * both go to J and audio goes to U0. Serial and USB are handled inline, each with its own
 * permission or feature check before acting. Failures are not thrown; they go to U with an Error
 * code and a message. When u is NONE or any mode not listed, run does nothing.
 */
package app.device2;

import androidx.core.content.ContextCompat;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.BBDeviceController.ConnectionModeInternal;
import com.bbpos.bbdevice.BBDeviceController.ConnectionState;
import com.bbpos.bbdevice.BBDeviceController.Error;

public class StopConnectionTask implements Runnable {

    /**
     * Instance used for the J, U0, U and q calls; u, j, p and v_2 are reached through the class.
     */
    public final BBDeviceController controller;

    public StopConnectionTask(BBDeviceController bbDeviceController) {
        controller = bbDeviceController;
    }

    // Stops whichever connection is currently active.
    @Override
    public void run() {
        // controller.u names the same static field as BBDeviceController.u below, so every test in
        // this method reads one shared mode value.
        if (controller.u == ConnectionModeInternal.BLUETOOTH_2) {
            controller.J();
        } else {
            // Bluetooth low energy takes the same J call as Bluetooth 2.0.
            if (controller.u == ConnectionModeInternal.BLUETOOTH_4) {
                controller.J();
            } else {
                if (controller.u == ConnectionModeInternal.AUDIO) {
                    controller.U0();
                } else {
                    if (controller.u == ConnectionModeInternal.SERIAL) {
                        BBDeviceController bbDeviceController = controller;
                        DebugLog.log("[BBDeviceController] [stopSerial]");
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the app
                        // holds android.permission.BBPOS; without it the stop is refused with
                        // SERIAL_PERMISSION_DENIED.
                        boolean z = ContextCompat.checkSelfPermission(BBDeviceController.j, "android.permission.BBPOS") == 0;
                        if (z) {
                            // The mode is read again here; each non-serial value maps to an error
                            // naming that mode, and NONE maps to COMM_LINK_UNINITIALIZED.
                            if (BBDeviceController.u == ConnectionModeInternal.SERIAL) {
                                com.bbpos.bbdevice001.f_2 driver = BBDeviceController.p;
                                // The C1 call on p is skipped when p is null, but the mode is
                                // still reset below.
                                if (driver != null) {
                                    driver.C1();
                                }
                                // Resetting u to NONE marks serial as stopped, so a second run of
                                // this task matches no branch of the outer chain and does nothing.
                                BBDeviceController.u = BBDeviceController.ConnectionModeInternal.NONE;
                            } else if (BBDeviceController.u == ConnectionModeInternal.AUDIO) {
                                bbDeviceController.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop serial because serial is not connected. Current connection mode is audio");
                            } else if (BBDeviceController.u == ConnectionModeInternal.BLUETOOTH_2) {
                                bbDeviceController.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop serial because serial is not connected. Current connection mode is bluetooth 2.0");
                            } else if (BBDeviceController.u == ConnectionModeInternal.BLUETOOTH_4) {
                                bbDeviceController.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop serial because serial is not connected. Current connection mode is bluetooth low energy");
                            } else if (BBDeviceController.u == ConnectionModeInternal.USB) {
                                bbDeviceController.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop serial because serial is not connected. Current connection mode is USB");
                            } else if (BBDeviceController.u == ConnectionModeInternal.NONE) {
                                bbDeviceController.U(Error.COMM_LINK_UNINITIALIZED, "Cannot stop serial because serial is not connected.");
                            }
                        } else {
                            bbDeviceController.U(Error.SERIAL_PERMISSION_DENIED, "android.permission.BBPOS is required");
                        }
                    } else {
                        if (controller.u == ConnectionModeInternal.USB) {
                            BBDeviceController bbDeviceController2 = controller;
                            DebugLog.log("[BBDeviceController] [stopUsb]");
                            // Stopping USB needs the android.hardware.usb.host system feature;
                            // without it USB_NOT_SUPPORTED is reported with an empty message and
                            // nothing else happens.
                            if (!BBDeviceController.j.getPackageManager().hasSystemFeature("android.hardware.usb.host")) {
                                bbDeviceController2.U(Error.USB_NOT_SUPPORTED, "");
                            } else {
                                if (BBDeviceController.u == ConnectionModeInternal.USB) {
                                    // A link still in CONNECTING is not torn down; the caller gets
                                    // INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE instead, and
                                    // only another state reaches q.
                                    if (BBDeviceController.v_2 == ConnectionState.CONNECTING) {
                                        bbDeviceController2.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop USB because USB is connecting.");
                                    } else {
                                        // Unlike the serial branch, this path leaves u unchanged
                                        // within this method.
                                        bbDeviceController2.q();
                                    }
                                } else if (BBDeviceController.u == ConnectionModeInternal.AUDIO) {
                                    // As in the serial branch, other modes get a mode-specific
                                    // error and NONE gets COMM_LINK_UNINITIALIZED.
                                    bbDeviceController2.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop USB because USB is not connected. Current connection mode is audio");
                                } else if (BBDeviceController.u == ConnectionModeInternal.BLUETOOTH_2) {
                                    bbDeviceController2.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop USB because USB is not connected. Current connection mode is bluetooth 2.0");
                                } else if (BBDeviceController.u == ConnectionModeInternal.BLUETOOTH_4) {
                                    bbDeviceController2.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop USB because USB is not connected. Current connection mode is bluetooth low energy");
                                } else if (BBDeviceController.u == ConnectionModeInternal.SERIAL) {
                                    bbDeviceController2.U(Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, "Cannot stop USB because USB is not connected. Current connection mode is serial");
                                } else if (BBDeviceController.u == ConnectionModeInternal.NONE) {
                                    bbDeviceController2.U(Error.COMM_LINK_UNINITIALIZED, "Cannot stop USB because USB is not connected.");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

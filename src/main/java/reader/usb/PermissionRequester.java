package reader.usb;

import android.hardware.usb.UsbDevice;

import audio.comm.SdkLog;

/** Asks the user for access to the reader when the search finds it without permission. */
public class PermissionRequester implements UsbController.PermissionCallback {
    public final UsbController controller;

    public PermissionRequester(UsbController controller) {
        this.controller = controller;
    }

    @Override
    public void onPermissionDenied(UsbDevice d) {
        SdkLog.logInfo("SDK::USB Controller", "Asking a permission for accessing USB-HID device");
        controller.usbManager.requestPermission(d, controller.permissionIntent);
    }
}

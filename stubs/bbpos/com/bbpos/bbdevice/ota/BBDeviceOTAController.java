// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.bbdevice.ota;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class BBDeviceOTAController {
    public static com.bbpos.bbdevice.ota.BBDeviceOTAController.Listener b;
    public static com.bbpos.bbdevice.ota.BBDeviceOTAController e(Object p0, Object p1) {
        return null;
    }
    public static void f(boolean p0, String p1) {
    }
    public interface Listener {
        default void onReturnLocalConfigUpdateResult(com.bbpos.bbdevice.ota.BBDeviceOTAController.OTAResult p0, String p1) { };
        default void onReturnRemoteConfigUpdateResult(com.bbpos.bbdevice.ota.BBDeviceOTAController.OTAResult p0, String p1) { };
        default void onReturnRemoteFirmwareUpdateResult(com.bbpos.bbdevice.ota.BBDeviceOTAController.OTAResult p0, String p1) { };
        default void onReturnRemoteKeyInjectionResult(com.bbpos.bbdevice.ota.BBDeviceOTAController.OTAResult p0, String p1) { };
        default void onReturnSetTargetVersionResult(com.bbpos.bbdevice.ota.BBDeviceOTAController.OTAResult p0, String p1) { };
        default void onReturnTargetVersionListResult(com.bbpos.bbdevice.ota.BBDeviceOTAController.OTAResult p0, List p1, String p2) { };
    }
    public static class OTAResult {
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice.ota;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class BBDeviceOTAController {
    public static Object b;
    public static com.bbpos.bbdevice.ota.BBDeviceOTAController e(Object p0, Object p1) {
        return null;
    }
    public static void f(boolean p0, String p1) {
    }
    public static class OTAResult {
    }
}

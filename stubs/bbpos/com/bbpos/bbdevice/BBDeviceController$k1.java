// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.bbdevice;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class BBDeviceController$k1 implements Runnable {
    public BBDeviceController$k1(com.bbpos.bbdevice.BBDeviceController p0) {
    }
    public BBDeviceController$k1() {
    }
    public void run() {
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.bbdevice;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class e_2 {
    public static Object L;
    public com.bbpos.bbdevice.BBDeviceController a;
    public Object e;
    public Object o;
    public int p;
    public void a(Object p0) {
    }
    public void d(Object p0) {
    }
    public void e(Object p0) {
    }
    public void j() {
    }
    public void k() {
    }
}

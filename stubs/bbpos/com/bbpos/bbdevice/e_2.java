// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class e_2 {
    public static Object K;
    public static Object L;
    public com.bbpos.bbdevice.BBDeviceController a;
    public Object c_4;
    public Object e;
    public Object f;
    public Object m;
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

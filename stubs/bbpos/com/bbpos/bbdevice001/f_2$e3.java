// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice001;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class f_2$e3 implements Runnable {
    public f_2$e3(f_2 p0, boolean p1, Hashtable<String,String> p2) {
    }
    public f_2$e3() {
    }
    public void run() {
    }
}

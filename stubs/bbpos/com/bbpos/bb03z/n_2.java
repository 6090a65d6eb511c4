// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bb03z;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class n_2 {
    public boolean e;
    public Object h;
    public n_2(Object p0) {
    }
    public n_2() {
    }
    public void a() {
    }
    public void b() {
    }
    public void c() {
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.audio;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class l_2 extends com.bbpos.bb03z.l_2 {
    public Object a_5;
    public static boolean c_4;
    public void b(boolean p0) {
    }
    public enum g_2 {
        START, START_WITH_FORCE_ONLINE;
    }
}

// Stand-in for the second card-reader maker's SDK (not served by any registry): only the names that ReaderDevice uses; no reader is played.
package com.idtechproducts.device.audiojack.io;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class IOManager {
    public Player player = new Player();
    public Object headsetAttached;
    public IOManager(com.idtechproducts.device.OnReceiverListener p0, Context p1, Object p2) {
    }
    public void g() {
    }
    public void release() {
    }
    public void stop() {
    }
    public static class Player {
        public void c(Object listener) {
        }
    }
    public static class a_2 {
    }
    public static class b_2 {
    }
    public static class d_2 {
    }
}

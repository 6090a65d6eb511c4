// Stand-in for the second card-reader maker's SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.idtechproducts.device.audiojack.io;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class IOManager {
    /** The audio player; c(listener) sets who hears its playback events. */
    public Player b = new Player();
    public Object j;
    public IOManager(com.idtechproducts.device.OnReceiverListener p0, Context p1, Object p2) {
    }
    public IOManager() {
    }
    public void g() {
    }
    public void release() {
    }
    public void stop() {
    }
    public static class Player {
        public Object listener;
        public void c(Object listener) {
            this.listener = listener;
        }
    }
    public static class a_2 {
    }
    public static class b_2 {
    }
    public static class d_2 {
    }
}

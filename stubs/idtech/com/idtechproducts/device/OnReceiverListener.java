// Stand-in for the second card-reader maker's SDK (not served by any registry): only the names that ReaderDevice uses; no reader is played.
package com.idtechproducts.device;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class OnReceiverListener {
    public void dataInOutMonitor(byte[] p0, boolean p1) {
    }
    public void deviceConnected() {
    }
    public void deviceDisconnected() {
    }
    public void emvTransactionData(Object p0) {
    }
    public void lcdDisplay(byte p0, String[] p1, int p2) {
    }
    public void lcdDisplay(byte p0, String[] p1, int p2, byte[] p3, byte p4) {
    }
    public void msgAudioVolumeAjustFailed() {
    }
    public void swipeMSRData(Object p0) {
    }
    public void timeout(int p0) {
    }
    public void ICCNotifyInfo(byte[] p0, String p1) {
    }
}

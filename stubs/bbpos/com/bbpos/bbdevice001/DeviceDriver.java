// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.bbdevice001;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class DeviceDriver {
    public com.bbpos.bbdevice001.DeviceDriver.Connector connector;
    public interface Connector {
        default void cleanup() { };
        default void connectBluetooth(BluetoothDevice p0) { };
        default void onSerialConnected() { };
        default void openConnection() { };
    }
    public static class DeviceListener {
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bb03z;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class h_2 {
    public enum a_2 {
        NORMAL, DiffNew2K, DiffNew4K;
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.audio;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class l_2 extends com.bbpos.bb03z.l_2 {
    public enum EmvOption {
        START, START_WITH_FORCE_ONLINE;
    }
}

// Stand-in for the second card-reader maker's SDK (not served by any registry): plays a reader for the app's card-present stack.
package IDTech.MSR;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class XMLManager {
    public enum ReaderType {
        UNKNOWN;
    }
}

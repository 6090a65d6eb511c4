// Stand-in for the second card-reader maker's SDK (not served by any registry): only the names that ReaderDevice uses; no reader is played.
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

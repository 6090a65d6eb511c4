// Stand-in for the second card-reader maker's SDK (not served by any registry): only the names that ReaderDevice uses; no reader is played.
package com.idtechproducts.device;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class ReaderInfo {
    public enum DEVICE_TYPE {
        DEVICE_BTPAY, DEVICE_BTPAY_USB, DEVICE_VP3300_AJ, DEVICE_UNIPAY_I_V, DEVICE_VP3300_BT, DEVICE_VP8800_BT, DEVICE_NEO2_BT, DEVICE_VP3300_COM, DEVICE_VP3300_AJ_USB, DEVICE_UNIPAY_I_V_USB, DEVICE_VENDI, DEVICE_VP3300_USB, DEVICE_VP3300_BT_USB, DEVICE_NEO2_USB, DEVICE_VP8800, DEVICE_AUGUSTA, DEVICE_MINISMART_II, DEVICE_KIOSK_III, DEVICE_SECUREMAG, DEVICE_SECUREMAG_KB, DEVICE_BTMAG, DEVICE_UNIJACK, DEVICE_UNIMAG, DEVICE_UNIMAG_PRO, DEVICE_UNIPAY, DEVICE_UNIPAY_USB, DEVICE_UNKNOWN, DEVICE_VP2000;
    }
}

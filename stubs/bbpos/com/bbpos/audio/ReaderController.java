// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.audio;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class ReaderController {
    public class ErrorCode {
        public static final com.bbpos.bb03z.l_2.m_2 DEVICE_BUSY = com.bbpos.bb03z.l_2.m_2.DEVICE_BUSY;
        public static final com.bbpos.bb03z.l_2.m_2 CMD_NOT_AVAILABLE = com.bbpos.bb03z.l_2.m_2.CMD_NOT_AVAILABLE;
        public static final com.bbpos.bb03z.l_2.m_2 INPUT_INVALID = com.bbpos.bb03z.l_2.m_2.INPUT_INVALID;
    }
    public static class SessionErrorCode {
    }
    public enum TransactionType {
        GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND;
    }
    public static class VasStatus {
    }
}

// Stand-in for the second card-reader maker's SDK (not served by any registry): the audio-jack task manager that
// ReaderDevice sends its audio-jack commands through. No reader is played: sendCommand and sendAndReceive start no task and answer null.
package com.idtechproducts.device.audiojack.tasks;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class TaskManager {
    public Object adapter;
    public Object f;
    public com.idtechproducts.device.audiojack.tasks.TaskManager.RUNING_TASK runningTask;
    public com.idtechproducts.device.audiojack.tasks.TaskManager.TaskStartRet sendCommand(byte[] p0) {
        return null;
    }
    public com.idtechproducts.device.audiojack.tasks.TaskManager.TaskStartRet d(Object p0, Object p1) {
        return null;
    }
    public com.idtechproducts.device.audiojack.tasks.TaskManager.TaskStartRet sendAndReceive(byte[] p0, Object p1) {
        return null;
    }
    public void e() {
    }
    public void stop() {
    }
    public enum RUNING_TASK {
        TASK_MSR, TASK_PIN, TASK_EMVL2, TASK_CONNECT, TASK_COMMAND, TASK_AUTO_CONFIG, TASK_POWER, TASK_FW_UPDATE, TASK_RKI;
    }
    public enum TaskStartRet {
        SUCCESS, NO_RESPONSE, SDK_BUSY, NO_READER, NO_CONFIG, NOT_CONNECTED, NOT_SUPPORTED, BLE_CMD_OVERFLOW;
    }
}

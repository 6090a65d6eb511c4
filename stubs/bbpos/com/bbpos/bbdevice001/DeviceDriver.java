// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice001;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

/**
 * In this stub every void method does nothing, and i0, isConnected and isDeviceReady always return
 * false, so callers see a reader that never connects; Connector defaults are empty.
 */
public class DeviceDriver {
    public static com.bbpos.bbdevice001.DeviceDriver CipherMethod;
    public com.bbpos.bbdevice001.DeviceDriver.Connector connector;
    public void connectDevice() {
    }
    public void getBatchData() {
    }
    public void getCardData() {
    }
    public boolean i0() {
        return false;
    }
    public boolean isConnected() {
        return false;
    }
    public boolean isDeviceReady() {
        return false;
    }
    public void j0() {
    }
    public void n(Object p0) {
    }
    public void readDeviceInfo() {
    }
    public void reconnect() {
    }
    public void reportError(Object p0, String p1) {
    }
    public void setAmount(String p0) {
    }
    public void stopCardCheck() {
    }
    public void v(Object p0, String p1) {
    }
    public void z(Hashtable<Integer,String> p0) {
    }
    public enum CardReadMode {
        INSERT, INSERT_OR_TAP, SWIPE, SWIPE_OR_INSERT, SWIPE_OR_INSERT_OR_TAP, SWIPE_OR_TAP, TAP, MANUAL_PAN_ENTRY, QR_CODE;
    }
    public static class CheckCardMode {
    }
    public enum ConnectionType {
        AUDIO, BLUETOOTH_2, BLUETOOTH_4;
    }
    public interface Connector {
        default void cleanup() { };
        default void connectBluetooth(BluetoothDevice p0) { };
        default void onSerialConnected() { };
        default void openConnection() { };
    }
    public enum DeviceCommandType {
        INVALID_FUNCTION_IN_CURRENT_MODE, COMM_LINK_UNINITIALIZED, CMD_NOT_SUPPORT, INPUT_INVALID;
    }
    public static class DeviceListener {
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice001;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

/**
 * Every method in this stub has an empty body and u0 always returns null, so no call reaches a
 * reader or fires a Listener callback; fields a, b, e, j and the static q and r hold only what
 * callers assign, starting null. The nested enums just list outcome and mode names, and several
 * differ in order from the fendelio001 copies (t, aj), so their ordinals do not match across the
 * two.
 */
public class f_2 {
    public Context a;
    public com.bbpos.bbdevice001.f_2.Listener b;
    public com.bbpos.bbdevice001.i_2 e;
    public Handler j;
    public static com.bbpos.bbdevice.BBDeviceController q;
    public static com.bbpos.audio.l_2 r;
    public void D0(boolean p0) {
    }
    public void E0() {
    }
    public void F0() {
    }
    public void G0() {
    }
    public void H0() {
    }
    public void K0() {
    }
    public void L0() {
    }
    public void P() {
    }
    public void P0() {
    }
    public void R0() {
    }
    public void a(BluetoothDevice p0) {
    }
    public void c(aa p0, Hashtable<String,String> p1) {
    }
    public void d(ab p0) {
    }
    public void e(ac p0) {
    }
    public void g() {
    }
    public void getPackageManager() {
    }
    public void getSystemService(String p0) {
    }
    public void i() {
    }
    public void j(ai p0) {
    }
    public void j0() {
    }
    public void k() {
    }
    public void l(aj p0) {
    }
    public void n(e_2 p0) {
    }
    public void o(f_3 p0) {
    }
    public void o0() {
    }
    public void onUsbDisconnected() {
    }
    public void q(g_2 p0, Hashtable<String,String> p1) {
    }
    public void u(n_2 p0) {
    }
    public Object u0() {
        return null;
    }
    public void v(t p0, String p1) {
    }
    public void x(z p0, String p1) {
    }
    public interface Listener {
        default void d() { };
        default void g() { };
        default void i() { };
        default void k() { };
        default void o() { };
        default void onSerialDisconnected() { };
        default void onUsbConnected() { };
        default void onUsbDisconnected() { };
        default void v(com.bbpos.bbdevice001.f_2.t p0, String p1) { };
    }
    public enum aa {
        BYPASS, CANCEL, ENTERED, INCORRECT_PIN, TIMEOUT, WRONG_PIN_LENGTH;
    }
    public enum ab {
        KEYPAD, PHONE;
    }
    public enum ac {
        NO_PAPER_OR_COVER_OPENED, OVERHEAT, PRINTER_ERROR, SUCCESS, WRONG_PRINTER_COMMAND;
    }
    public enum ai {
        INVALID_LENGTH, SUCCESS, TAG_NOT_FOUND, INVALID_TLV_FORMAT, BOOTLOADER_NOT_SUPPORTED, TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY, INVALID_VALUE;
    }
    public enum aj {
        APPLICATION_BLOCKED, APPROVED, CANCELED_OR_TIMEOUT, CAPK_FAIL, CARD_BLOCKED, CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, DECLINED, ICC_CARD_REMOVED, INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NOT_ICC, NO_EMV_APPS, TERMINATED, CANCELED, TIMEOUT, DEVICE_ERROR, SELECT_APP_FAIL, NOT_ACCEPTED;
    }
    public enum ak {
        CASHBACK, GOODS, INQUIRY, PAYMENT, REFUND, SERVICES, TRANSFER;
    }
    public enum c_2 {
        INTERRUPTED, PHONE_NOT_SUPPORTED;
    }
    public enum e_2 {
        CRITICALLY_LOW, LOW, NONE;
    }
    public enum f_3 {
        INSERT, SWIPE, SWIPE_OR_INSERT, TAP, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE;
    }
    public enum g_2 {
        BAD_SWIPE, INSERTED_CARD, MAG_HEAD_FAIL, MCR, NO_CARD, NOT_ICC, TAP_CARD_DETECTED, USE_ICC_CARD, MANUAL_PAN_ENTRY;
    }
    public enum h_2 {
        NONE, BLUETOOTH_2, BLUETOOTH_4;
    }
    public enum k_2 {
        RUPEE, YEN, POUND, EURO, WON, DIRHAM, RIYAL, RIYAL_2, DOLLAR, SPACE, SLASH_AND_DOT, DOT, YUAN, NEW_SHEKEL, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;
    }
    public enum n_2 {
        AMOUNT, AMOUNT_OK_OR_NOT, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CANCEL_OR_ENTER, CAPK_LOADING_FAILED, CARD_ERROR, DECLINED, ENTER_AMOUNT, ENTER_PIN, INCORRECT_PIN, INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, INSERT_OR_TAP_CARD, LAST_PIN_TRY, MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED, ONLINE_REQUIRED, PIN_OK, PLEASE_WAIT, PRESENT_ONLY_ONE_CARD, PROCESSING, PROCESSING_ERROR, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT, TAP_CARD_AGAIN, TRANSACTION_TERMINATED, TRY_AGAIN, TRY_ANOTHER_INTERFACE, USE_CHIP_READER, USE_MAG_STRIPE, WELCOME, TIMEOUT, APPLICATION_EXPIRED, FINAL_CONFIRM, SHOW_THANK_YOU, PIN_TRY_LIMIT_EXCEEDED;
    }
    public enum o_2 {
        START, START_WITH_FORCE_ONLINE;
    }
    public enum t {
        BTV4_NOT_SUPPORTED, INPUT_INVALID, CMD_NOT_AVAILABLE, COMM_ERROR, COMM_LINK_UNINITIALIZED, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_AUDIO, FAIL_TO_START_BTV2, FAIL_TO_START_SERIAL, INVALID_FUNCTION_IN_CURRENT_MODE, TIMEOUT, UNKNOWN, CMD_NOT_SUPPORT, HARDWARE_NOT_SUPPORTED, VOLUME_WARNING_NOT_ACCEPTED, FAIL_TO_START_BTV4, FIRMWARE_NOT_SUPPORTED, ILLEGAL_STATE, WAITING_FOR_DEVICE;
    }
    public enum z {
        BYPASS, CANCEL, ENTERED, TIMEOUT, WRONG_LENGTH;
    }
}

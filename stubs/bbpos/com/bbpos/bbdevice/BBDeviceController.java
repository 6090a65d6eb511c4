// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.bbdevice;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class BBDeviceController {
    public static boolean E;
    public com.bbpos.bbdevice.BBDeviceController.Waiter d;
    public static byte[] e;
    public static byte[] f;
    public static Context j;
    public static Handler k;
    public static com.bbpos.bbdevice.BBDeviceController.v1 n;
    public static com.bbpos.bbdevice.e_2 o;
    public static com.bbpos.bbdevice001.f_2 p;
    public static boolean t_2;
    public static Object u;
    public static Object v_2;
    public void A0(NfcDetectCardResult p0, Hashtable<String,Object> p1) {
    }
    public void B0(PhoneEntryResult p0, String p1) {
    }
    public void C0(PinEntryResult p0, Hashtable<String,String> p1) {
    }
    public void D() {
    }
    public void D0(boolean p0) {
    }
    public void E0(boolean p0, String p1, String p2, int p3) {
    }
    public void F0(PrintResult p0) {
    }
    public void G0(Hashtable<String,Object> p0) {
    }
    public void H0(Hashtable<String,Object> p0) {
    }
    public void J() {
    }
    public void J0(String p0) {
    }
    public void K0(Hashtable<String,TerminalSettingStatus> p0) {
    }
    public void L0(boolean p0) {
    }
    public void M0(TerminalSettingStatus p0) {
    }
    public void N0(VASResult p0, Hashtable<String,Object> p1) {
    }
    public void O0(SessionError p0, String p1) {
    }
    public void P0() {
    }
    public void Q() {
    }
    public void Q0() {
    }
    public void R() {
    }
    public void R0() {
    }
    public void S(BatteryStatus p0) {
    }
    public void S0(CheckCardMode p0) {
    }
    public void T(boolean p0) {
    }
    public void U(Error p0, String p1) {
    }
    public void U0() {
    }
    public void X() {
    }
    public void Y(DisplayText p0) {
    }
    public void Z() {
    }
    public void a(Object p0) {
    }
    public void a0(String p0) {
    }
    public void b0(PinEntrySource p0) {
    }
    public void c(TerminalSettingStatus p0, String p1) {
    }
    public void c0(int p0, boolean p1) {
    }
    public void d(TransactionResult p0, Hashtable p1) {
    }
    public void d0(ArrayList p0) {
    }
    public void e0() {
    }
    public void f(Hashtable<Integer,String> p0) {
    }
    public void f0() {
    }
    public void g(boolean p0, String p1) {
    }
    public void g0(Hashtable<String,String> p0) {
    }
    public void h(boolean p0, Hashtable<String,String> p1) {
    }
    public void h0(boolean p0) {
    }
    public void i(String[] p0) {
    }
    public void i0(boolean p0, Hashtable p1) {
    }
    public void j0(String p0) {
    }
    public void k0(Object p0) {
    }
    public void l(Object p0) {
    }
    public void l0(ArrayList p0) {
    }
    public void m(boolean p0, Hashtable<String,String> p1) {
    }
    public void m0(String p0) {
    }
    public void n(String[] p0) {
    }
    public void n0(boolean p0) {
    }
    public void o(boolean p0) {
    }
    public void o0(CheckCardResult p0, Hashtable<String,String> p1) {
    }
    public void p0(Hashtable<String,String> p0) {
    }
    public void q() {
    }
    public void q0(boolean p0) {
    }
    public void r0(boolean p0, String p1) {
    }
    public void s0(boolean p0, String p1) {
    }
    public void t() {
    }
    public void t0(String p0) {
    }
    public void u(String p0) {
    }
    public void u0(Hashtable<String,String> p0) {
    }
    public void v0(boolean p0) {
    }
    public void w0(boolean p0, Hashtable<String,String> p1) {
    }
    public void x0(boolean p0, Hashtable<String,String> p1) {
    }
    public void y(String p0) {
    }
    public void y0(boolean p0, Hashtable<String,String> p1) {
    }
    public void z() {
    }
    public void z0(boolean p0, Hashtable<String,String> p1) {
    }
    public enum AccountSelectionResult {
        SUCCESS, CANCEL, TIMEOUT, INVALID_SELECTION;
    }
    public enum BatteryStatus {
        CRITICALLY_LOW, LOW;
    }
    public enum CheckCardMode {
        INSERT, SWIPE, SWIPE_OR_INSERT, TAP, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE;
    }
    public enum CheckCardResult {
        BAD_SWIPE, INSERTED_CARD, MAG_HEAD_FAIL, MSR, NOT_ICC, NO_CARD, MANUAL_PAN_ENTRY, TAP_CARD_DETECTED, USE_ICC_CARD;
    }
    public enum ConnectionModeInternal {
        NONE, AUDIO, BLUETOOTH_2, BLUETOOTH_4, SERIAL, USB;
    }
    public enum ConnectionState {
        CONNECTING;
    }
    public enum ContactlessStatus {
        CARD_READ_SUCCESS, IDLE, NOT_READY, PROCESSING, PROCESSING_ERROR_OR_CARD_NOT_REMOVED, READY_TO_READ;
    }
    public enum ContactlessStatusTone {
        ALERT, SUCCESS;
    }
    public enum CurrencyCharacter {
        A, B, C, D, DIRHAM, DOLLAR, DOT, E, EURO, F, G, H, I, J, K, L, M, N, O, P, POUND, Q, R, RIYAL, RIYAL_2, RUPEE, S, SLASH_AND_DOT, SPACE, T, U, V, W, WON, X, Y, YEN, YUAN, Z, NEW_SHEKEL;
    }
    public enum DisplayPromptResult {
        CANCEL_BUTTON_PRESSED, CONFIRM_BUTTON_PRESSED, BUTTON_CONFIRMATION_TIMEOUT, DISPLAY_END, CANCELLED_BY_COMMAND;
    }
    public enum DisplayText {
        APPROVED, CALL_YOUR_BANK, DECLINED, ENTER_PIN, INCORRECT_PIN, INSERT_CARD, LAST_PIN_TRY, NOT_ACCEPTED, PIN_OK, PLEASE_WAIT, PROCESSING, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, TRANSACTION_TERMINATED, TRY_AGAIN, USE_MAG_STRIPE, PRESENT_CARD, SELECT_ACCOUNT, APPROVED_PLEASE_SIGN, PRESENT_CARD_AGAIN, AUTHORISING, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, INSERT_OR_SWIPE_CARD, MULTIPLE_CARDS_DETECTED, TIMEOUT, APPLICATION_EXPIRED, FINAL_CONFIRM, SHOW_THANK_YOU, PIN_TRY_LIMIT_EXCEEDED, NOT_ICC_CARD, CARD_INSERTED, CARD_REMOVED, NO_EMV_APPS, ENTER_AMOUNT, INSERT_OR_TAP_CARD, TAP_CARD_AGAIN, USE_CONTACT_INTERFACE;
    }
    public enum EmvOption {
        START, START_WITH_FORCE_ONLINE;
    }
    public enum EncryptionKeySource {
        BOTH, BY_DEVICE_16_BYTES_RANDOM_NUMBER, BY_DEVICE_8_BYTES_RANDOM_NUMBER, BY_SERVER_16_BYTES_WORKING_KEY, BY_SERVER_8_BYTES_WORKING_KEY, STORED_IN_DEVICE_16_BYTES_KEY;
    }
    public enum EncryptionKeyUsage {
        TAK, TEK, TPK;
    }
    public enum EncryptionMethod {
        AES_CBC, AES_ECB, MAC_ANSI_X9_19, MAC_ANSI_X9_9, MAC_METHOD_1, MAC_METHOD_2, TDES_CBC, TDES_ECB;
    }
    public enum EncryptionPaddingMethod {
        PKCS7, ZERO_PADDING;
    }
    public enum Error {
        CMD_NOT_AVAILABLE, COMM_ERROR, COMM_LINK_UNINITIALIZED, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_BT, INPUT_INVALID, CASHBACK_NOT_SUPPORTED, INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, TIMEOUT, UNKNOWN, VOLUME_WARNING_NOT_ACCEPTED, FAIL_TO_START_SERIAL, USB_DEVICE_NOT_FOUND, USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, CHANNEL_BUFFER_FULL, BLUETOOTH_PERMISSION_DENIED, HARDWARE_NOT_SUPPORTED, TAMPER, PCI_ERROR, FAIL_TO_START_AUDIO, SERIAL_PERMISSION_DENIED, BTV4_NOT_SUPPORTED, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, FAIL_TO_START_BTV2, INVALID_FUNCTION_IN_CURRENT_MODE;
    }
    public enum NfcDetectCardResult {
        WAITING_FOR_CARD, CARD_DETECTED, WAITING_CARD_REMOVAL, CARD_REMOVED, TIMEOUT, CARD_NOT_SUPPORTED, MULTIPLE_CARD_DETECTED;
    }
    public static class NotifyID {
        public static Object NotifyOnBTv2Disconnected;
    }
    public enum PhoneEntryResult {
        ENTERED, TIMEOUT, CANCEL, WRONG_LENGTH, BYPASS;
    }
    public enum PinEntryResult {
        BYPASS, CANCEL, ENTERED, INCORRECT_PIN, TIMEOUT, WRONG_PIN_LENGTH;
    }
    public enum PinEntrySource {
        KEYPAD, PHONE;
    }
    public static class PrintDataEndTask implements Runnable {
        public PrintDataEndTask(com.bbpos.bbdevice.BBDeviceController p0) {
        }
        public PrintDataEndTask() {
        }
        public void run() {
        }
    }
    public enum PrintResult {
        NO_PAPER_OR_COVER_OPENED, OVERHEAT, SUCCESS, WRONG_PRINTER_COMMAND, PRINTER_ERROR;
    }
    public enum ReadNdefRecord {
        READ_1ST, READ_NEXT;
    }
    public enum SessionError {
        FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED;
    }
    public enum TerminalSettingStatus {
        SUCCESS, TAG_NOT_FOUND, LENGTH_INCORRECT, TLV_INCORRECT, BOOTLOADER_NOT_SUPPORT, TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY, INVALID_VALUE, INVALID_LENGTH, INVALID_TLV_FORMAT, BOOTLOADER_NOT_SUPPORTED;
    }
    public enum TransactionResult {
        APPLICATION_BLOCKED, APPROVED, CANCELED_OR_TIMEOUT, CAPK_FAIL, CARD_BLOCKED, CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, DECLINED, DEVICE_ERROR, ICC_CARD_REMOVED, INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NOT_ICC, NO_EMV_APPS, TERMINATED, CANCELED, TIMEOUT, SELECT_APP_FAIL;
    }
    public enum TransactionType {
        CASHBACK, GOODS, INQUIRY, PAYMENT, REFUND, REVERSAL, SERVICES, TRANSFER, VOID;
    }
    public enum VASResult {
        SUCCESS, VAS_DATA_NOT_FOUND, VAS_DATA_NOT_ACTIVATED, USER_INTERVENTION_REQUIRED, INCORRECT_COMMAND_DATA, UNSUPPORTED_APP_VERSION, NON_VAS_CARD_DETECTED;
    }
    public enum VASTerminalMode {
        VAS, DUAL, SINGLE, PAYMENT;
    }
    public static class Waiter {
        public void a() {
    }
    }
    public interface v1 {
        default void onDeviceDisplayingPrompt() { };
        default void onDeviceReset() { };
        default void onEnterStandbyMode() { };
        default void onError(com.bbpos.bbdevice.BBDeviceController.Error p0, String p1) { };
        default void onPowerButtonPressed() { };
        default void onPowerDown() { };
        default void onPrintDataCancelled() { };
        default void onRequestDisplayAsterisk(int p0) { };
        default void onRequestDisplayLEDIndicator(com.bbpos.bbdevice.BBDeviceController.ContactlessStatus p0) { };
        default void onRequestKeypadResponse() { };
        default void onRequestPinEntry(com.bbpos.bbdevice.BBDeviceController.PinEntrySource p0) { };
        default void onRequestProduceAudioTone(com.bbpos.bbdevice.BBDeviceController.ContactlessStatusTone p0) { };
        default void onRequestStartEmv() { };
        default void onReturnAccountSelectionResult(com.bbpos.bbdevice.BBDeviceController.AccountSelectionResult p0, int p1) { };
        default void onReturnControlLEDResult(boolean p0, String p1) { };
        default void onReturnDisableAccountSelectionResult(boolean p0) { };
        default void onReturnDisplayPromptResult(com.bbpos.bbdevice.BBDeviceController.DisplayPromptResult p0) { };
        default void onReturnEnableAccountSelectionResult(boolean p0) { };
        default void onReturnReadGprsSettingsResult(boolean p0, Hashtable<String, Object> p1) { };
        default void onReturnReadWiFiSettingsResult(boolean p0, Hashtable<String, Object> p1) { };
        default void onReturnUpdateGprsSettingsResult(boolean p0, Hashtable<String, TerminalSettingStatus> p1) { };
        default void onReturnUpdateWiFiSettingsResult(boolean p0, Hashtable<String, TerminalSettingStatus> p1) { };
        default void onSerialConnected() { };
        default void onSerialDisconnected() { };
        default void onWaitingReprintOrPrintNext() { };
    }
}

// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bb03z;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class l_2 {
    public static com.bbpos.bb03z.l_2 b;
    public static boolean c_4;
    public l_2(Context p0, com.bbpos.bb03z.l_2.h_2 p1) {
    }
    public l_2() {
    }
    public enum a_2 {
        INTERRUPTED, PHONE_NOT_SUPPORTED;
    }
    public enum b_2 {
        CRITICALLY_LOW, LOW;
    }
    public enum c_2 {
        INSERT, SWIPE, SWIPE_OR_INSERT, TAP, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE;
    }
    public enum d_2 {
        BAD_SWIPE, INSERTED_CARD, MAG_HEAD_FAIL, MCR, NFC_TRACK2, NONE, NOT_ICC, NO_RESPONSE, TAP_CARD_DETECTED, TRACK2_ONLY, USE_ICC_CARD, MANUAL_PAN_ENTRY;
    }
    public enum e_2 {
        NONE, AUDIO;
    }
    public enum f_2 {
        AMOUNT, AMOUNT_OK_OR_NOT, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CANCEL_OR_ENTER, CAPK_LOADING_FAILED, CARD_ERROR, DECLINED, ENTER_AMOUNT, ENTER_PIN, INCORRECT_PIN, INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, INSERT_OR_TAP_CARD, LAST_PIN_TRY, MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED, ONLINE_REQUIRED, PIN_OK, PLEASE_WAIT, PRESENT_ONLY_ONE_CARD, PROCESSING, PROCESSING_ERROR, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT, TAP_CARD_AGAIN, TRANSACTION_TERMINATED, TRY_AGAIN, TRY_ANOTHER_INTERFACE, USE_CHIP_READER, USE_MAG_STRIPE, WELCOME, NOT_ICC_CARD, CARD_INSERTED, CARD_REMOVED, NO_EMV_APPS, TIMEOUT, APPLICATION_EXPIRED, FINAL_CONFIRM, SHOW_THANK_YOU, PIN_TRY_LIMIT_EXCEEDED, a, j, q, e, b;
    }
    public interface h_2 {
        default void A(com.bbpos.bb03z.l_2.u p0, Hashtable<String, String> p1) { };
        default void B(com.bbpos.bb03z.l_2.t p0) { };
        default void C(com.bbpos.bb03z.l_2.b_2 p0) { };
        default void D(String p0) { };
        default void E(com.bbpos.bb03z.l_2.d_2 p0, Hashtable<String, String> p1) { };
        default void F(com.bbpos.bb03z.l_2.o_2 p0, Hashtable<String, Object> p1) { };
        default void G(com.bbpos.bb03z.l_2.r p0, String p1) { };
        default void H() { };
        default void I(com.bbpos.bb03z.l_2.c_2 p0) { };
        default void J(boolean p0, String p1, int p2) { };
        default void a(boolean p0) { };
        default void b(boolean p0, Hashtable p1) { };
        default void c(boolean p0, Hashtable p1) { };
        default void d() { };
        default void e(boolean p0, String p1) { };
        default void f(Hashtable<Integer, String> p0) { };
        default void g() { };
        default void h() { };
        default void i() { };
        default void j(String p0) { };
        default void k() { };
        default void l(String[] p0) { };
        default void m(String p0) { };
        default void n(String[] p0) { };
        default void o() { };
        default void onDeviceHere(boolean p0) { };
        default void onDeviceReset() { };
        default void onEnterStandbyMode() { };
        default void onPowerButtonPressed() { };
        default void onPowerDown() { };
        default void onRequestClearDisplay() { };
        default void onRequestFinalConfirm() { };
        default void onRequestOnlineProcess(String p0) { };
        default void onRequestSelectApplication(ArrayList<String> p0) { };
        default void onRequestSetAmount() { };
        default void onRequestStartEmv() { };
        default void onRequestTerminalTime() { };
        default void onReturnBatchData(String p0) { };
        default void onReturnCAPKLocation(String p0) { };
        default void onReturnCAPKList(List p0) { };
        default void onReturnCancelCheckCardResult(boolean p0) { };
        default void onReturnDeviceInfo(Hashtable<String, String> p0) { };
        default void onReturnEmvCardDataResult(boolean p0, String p1) { };
        default void onReturnEmvCardNumber(boolean p0, String p1) { };
        default void onReturnEmvData(Hashtable p0) { };
        default void onReturnEmvReport(String p0) { };
        default void onReturnEmvReportList(Hashtable<String, String> p0) { };
        default void onReturnEncryptDataResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnEncryptPinResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnNfcDataExchangeResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnPowerOffIccResult(boolean p0) { };
        default void onReturnPowerOnIccResult(boolean p0, String p1, String p2, int p3) { };
        default void onReturnReadAIDResult(Hashtable<String, Object> p0) { };
        default void onReturnReversalData(String p0) { };
        default void onReturnSessionError(com.bbpos.audio.ReaderController.SessionErrorCode p0, String p1) { };
        default void onReturnUpdateAIDResult(Hashtable<String, l_2.t> p0) { };
        default void onReturnUpdateCAPKResult(boolean p0) { };
        default void onReturnVasResult(com.bbpos.audio.ReaderController.VasStatus p0, Hashtable p1) { };
        default void onSessionInitialized() { };
        default void onUsbConnected() { };
        default void onUsbDisconnected() { };
        default void p(Hashtable<String, Object> p0) { };
        default void q(Hashtable<String, String> p0) { };
        default void r(com.bbpos.bb03z.l_2.w p0, Hashtable<String, Object> p1) { };
        default void s(com.bbpos.bb03z.l_2.t p0, String p1) { };
        default void t(com.bbpos.bb03z.l_2.s p0, String p1) { };
        default void u(Object p0) { };
        default void v(String p0) { };
        default void w(com.bbpos.bb03z.l_2.m_2 p0, String p1) { };
        default void x(String p0) { };
        default void y(com.bbpos.bb03z.l_2.f_2 p0) { };
        default void z() { };
    }
    public enum i_2 {
        KEYSOURCE_BY_DEVICE_16_BYTES, KEYSOURCE_BY_DEVICE_8_BYTES, KEYSOURCE_BY_DEVICE_AND_SERVER_ENCRYPTED_RANDOM_NUMBERS, KEYSOURCE_BY_SERVER_16_BYTES, KEYSOURCE_BY_SERVER_8_BYTES, KEYSOURCE_STORED_IN_DEVICE_16_BYTES;
    }
    public enum j_2 {
        KEYUSAGE_TAK, KEYUSAGE_TEK, KEYUSAGE_TPK;
    }
    public enum k_2 {
        ENC_AES_CBC, ENC_AES_ECB, ENC_MAC_ANSI_X9_19, ENC_MAC_ANSI_X9_9, ENC_MAC_METHOD_1, ENC_MAC_METHOD_2, ENC_TDES_CBC, ENC_TDES_ECB;
    }
    public enum l_3 {
        ENC_PKCS7, ENC_ZERO_PADDING;
    }
    public enum m_2 {
        CASHBACK_NOT_SUPPORTED, CMD_NOT_AVAILABLE, COMM_ERROR, CRC_ERROR, DEVICE_BUSY, DEVICE_RESET, FAIL_TO_START_AUDIO, INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, INPUT_ZERO_VALUES, TIMEOUT, UNKNOWN, VOLUME_WARNING_NOT_ACCEPTED, COMM_LINK_UNINITIALIZED, INVALID_FUNCTION_IN_CURRENT_MODE, USB_DEVICE_NOT_FOUND, USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, HARDWARE_NOT_SUPPORTED, TAMPER, PCI_ERROR;
    }
    public enum n_2 {
        NO_RESPONSE, NOT_YET_POWER_ON, SUCCESS;
    }
    public enum o_2 {
        WAITING_FOR_CARD, CARD_DETECTED, WAITING_CARD_REMOVAL, CARD_REMOVED, TIMEOUT, CARD_NOT_SUPPORTED, MULTIPLE_CARD_DETECTED;
    }
    public enum q {
        DECLINED, APPROVED;
    }
    public enum r {
        FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED;
    }
    public enum s {
        SUCCESS, FAIL;
    }
    public enum t {
        LENGTH_INCORRECT, SUCCESS, TAG_NOT_FOUND, TLV_INCORRECT, BOOTLOADER_NOT_SUPPORT, TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY, INVALID_VALUE;
    }
    public enum u {
        APPLICATION_BLOCKED, APPROVED, CANCELED_OR_TIMEOUT, CAPK_FAIL, CARD_BLOCKED, CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, DECLINED, DEVICE_ERROR, ICC_CARD_REMOVED, INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NOT_ICC, NO_EMV_APPS, TERMINATED, CANCELED, TIMEOUT;
    }
    public enum v {
        CASHBACK, GOODS, INQUIRY, PAYMENT, REFUND, SERVICES, TRANSFER;
    }
    public enum w {
        SUCCESS, VAS_DATA_NOT_FOUND, VAS_DATA_NOT_ACTIVATED, USER_INTERVENTION_REQUIRED, INCORRECT_COMMAND_DATA, UNSUPPORTED_APP_VERSION, NON_VAS_CARD_DETECTED;
    }
}

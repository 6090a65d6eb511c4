// Stand-in for the card-reader maker's device SDK (not served by any registry): only the names that the card-reader code in the
// build uses; no reader is played and its calls do nothing.
package com.bbpos.bbdevice001;

import java.util.*;
import java.io.*;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class f_2 {
    public com.bbpos.bbdevice001.f_2.Listener b;
    public void C1() {
    }
    public interface Listener {
        default void A(boolean p0) { };
        default void onRequestPinEntry(com.bbpos.bbdevice001.f_2.PinEntrySource p0) { };
        default void C(com.bbpos.bbdevice001.f_2.CheckCardMode p0) { };
        default void onReturnTransactionResult(com.bbpos.bbdevice001.f_2.TransactionResult p0) { };
        default void E(boolean p0) { };
        default void onRequestDisplayText(com.bbpos.bbdevice001.f_2.DisplayText p0) { };
        default void onRequestDisconnect() { };
        default void H(int p0) { };
        default void I(List<String> p0, boolean p1) { };
        default void onBatteryLow(com.bbpos.bbdevice001.f_2.BatteryStatus p0) { };
        default void K(BluetoothDevice p0) { };
        default void onReturnUpdateTerminalSettingResult(com.bbpos.bbdevice001.f_2.TerminalSettingStatus p0) { };
        default void onReturnDisplayPromptResult(com.bbpos.bbdevice001.f_2.DisplayPromptResult p0) { };
        default void N() { };
        default void O(com.bbpos.bbdevice001.f_2.ad p0, String p1) { };
        default void onRequestPanConfirm() { };
        default void onReturnPowerOnIccResult(boolean p0, Hashtable<String, String> p1) { };
        default void R(com.bbpos.bbdevice001.f_2.TerminalSettingStatus p0, String p1) { };
        default void onReturnNfcDetectCardResult(com.bbpos.bbdevice001.f_2.NfcDetectCardResult p0, Hashtable<String, Object> p1) { };
        default void T(Hashtable<String, String> p0) { };
        default void onReturnVasResult(com.bbpos.bbdevice001.f_2.VASResult p0, Hashtable<String, Object> p1) { };
        default void onReturnPinEntryResult(com.bbpos.bbdevice001.f_2.PinEntryResult p0, Hashtable<String, String> p1) { };
        default void W(com.bbpos.bbdevice001.f_2.ad p0, boolean p1) { };
        default void X(String p0) { };
        default void Y(boolean p0) { };
        default void Z(com.bbpos.bbdevice001.f_2.ad p0, com.bbpos.bbdevice001.f_2.ae p1, String p2) { };
        default void a(boolean p0) { };
        default void onReturnPanConfirmResult(boolean p0) { };
        default void onReturnInjectMasterKeyResult(boolean p0, Hashtable<String, String> p1) { };
        default void b0(String p0) { };
        default void onReturnKeyExchangeResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnPhoneNumber(com.bbpos.bbdevice001.f_2.PhoneEntryResult p0, String p1) { };
        default void d() { };
        default void onReturnAccountSelectionResult(com.bbpos.bbdevice001.f_2.AccountSelectionResult p0, int p1) { };
        default void e(boolean p0, String p1) { };
        default void onError(com.bbpos.bbdevice001.f_2.Error p0, String p1) { };
        default void f(Hashtable<Integer, String> p0) { };
        default void onRequestProduceAudioTone(com.bbpos.bbdevice001.f_2.ContactlessStatusTone p0) { };
        default void g() { };
        default void onNoAudioDeviceDetected() { };
        default void i() { };
        default void j(String p0) { };
        default void k() { };
        default void onReturnEmvLoadLog(String[] p0) { };
        default void m(String p0) { };
        default void onReturnEmvTransactionLog(String[] p0) { };
        default void o() { };
        default void onDeviceDisplayingPrompt() { };
        default void onDeviceHere(boolean p0) { };
        default void onDeviceReset() { };
        default void onEnterStandbyMode() { };
        default void onPowerButtonPressed() { };
        default void onPowerDown() { };
        default void onPrintDataCancelled() { };
        default void onPrintDataEnd() { };
        default void onRequestClearDisplay() { };
        default void onRequestFinalConfirm() { };
        default void onRequestKeypadResponse() { };
        default void onRequestOnlineProcess(String p0) { };
        default void onRequestPrintData(int p0, boolean p1) { };
        default void onRequestSetAmount() { };
        default void onRequestStartEmv() { };
        default void onRequestTerminalTime() { };
        default void onReturnAmount(Hashtable<String, String> p0) { };
        default void onReturnAmountConfirmResult(boolean p0) { };
        default void onReturnApduResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnBatchData(String p0) { };
        default void onReturnCAPKLocation(String p0) { };
        default void onReturnCancelCheckCardResult(boolean p0) { };
        default void onReturnControlLEDResult(boolean p0, String p1) { };
        default void onReturnDeviceInfo(Hashtable<String, String> p0) { };
        default void onReturnDisableAccountSelectionResult(boolean p0) { };
        default void onReturnDisableInputAmountResult(boolean p0) { };
        default void onReturnEmvCardDataResult(boolean p0, String p1) { };
        default void onReturnEmvCardNumber(boolean p0, String p1) { };
        default void onReturnEmvReport(String p0) { };
        default void onReturnEmvReportList(Hashtable<String, String> p0) { };
        default void onReturnEnableAccountSelectionResult(boolean p0) { };
        default void onReturnEnableInputAmountResult(boolean p0) { };
        default void onReturnEncryptDataResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnEncryptPinResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnInjectSessionKeyResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnNfcDataExchangeResult(boolean p0, Hashtable<String, String> p1) { };
        default void onReturnPowerOffIccResult(boolean p0) { };
        default void onReturnReadAIDResult(Hashtable<String, Object> p0) { };
        default void onReturnReadGprsSettingsResult(boolean p0, Hashtable<String, Object> p1) { };
        default void onReturnReadWiFiSettingsResult(boolean p0, Hashtable<String, Object> p1) { };
        default void onReturnReversalData(String p0) { };
        default void onReturnUpdateAIDResult(Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> p0) { };
        default void onReturnUpdateCAPKResult(boolean p0) { };
        default void onReturnUpdateGprsSettingsResult(boolean p0, Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> p1) { };
        default void onReturnUpdateWiFiSettingsResult(boolean p0, Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> p1) { };
        default void onSerialConnected() { };
        default void onSerialDisconnected() { };
        default void onSessionInitialized() { };
        default void onUsbConnected() { };
        default void onUsbDisconnected() { };
        default void onWaitingReprintOrPrintNext() { };
        default void onReturnReadTerminalSettingResult(Hashtable<String, Object> p0) { };
        default void q(Hashtable<String, String> p0) { };
        default void r(boolean p0) { };
        default void onSessionError(com.bbpos.bbdevice001.f_2.SessionError p0, String p1) { };
        default void onRequestDisplayLEDIndicator(com.bbpos.bbdevice001.f_2.ContactlessStatus p0) { };
        default void onRequestDisplayAsterisk(int p0) { };
        default void v(BluetoothDevice p0) { };
        default void w() { };
        default void x(com.bbpos.bbdevice001.f_2.CheckCardResult p0, String p1) { };
        default void onReturnPrintResult(com.bbpos.bbdevice001.f_2.PrintResult p0) { };
        default void onReturnCheckCardResult(com.bbpos.bbdevice001.f_2.CheckCardResult p0, Hashtable<String, String> p1) { };
    }
    public enum AccountSelectionResult {
        SUCCESS, CANCEL, TIMEOUT, INVALID_SELECTION;
    }
    public enum PinEntryResult {
        BYPASS, CANCEL, ENTERED, INCORRECT_PIN, KEY_ERROR, TIMEOUT, WRONG_PIN_LENGTH;
    }
    public enum PinEntrySource {
        KEYPAD, PHONE;
    }
    public enum PrintResult {
        NO_PAPER_OR_COVER_OPENED, OVERHEAT, PRINTER_ERROR, SUCCESS, WRONG_PRINTER_COMMAND;
    }
    public static class ad {
    }
    public static class ae {
    }
    public enum SessionError {
        FIRMWARE_NOT_SUPPORTED, INVALID_SESSION, INVALID_VENDOR_TOKEN, SESSION_NOT_INITIALIZED;
    }
    public enum TerminalSettingStatus {
        BOOTLOADER_NOT_SUPPORTED, INVALID_LENGTH, SUCCESS, TAG_NOT_FOUND, INVALID_TLV_FORMAT, TAG_NOT_ALLOWED_TO_ACCESS, USER_DEFINED_DATA_NOT_ENALBLED, TAG_NOT_WRITTEN_CORRECTLY, INVALID_VALUE;
    }
    public enum TransactionResult {
        APPLICATION_BLOCKED, APPROVED, CANCELED_OR_TIMEOUT, CAPK_FAIL, CARD_BLOCKED, CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED, DECLINED, DEVICE_ERROR, ICC_CARD_REMOVED, INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NOT_ACCEPTED, NOT_ICC, NO_EMV_APPS, TERMINATED, CANCELED, TIMEOUT, SELECT_APP_FAIL;
    }
    public enum TransactionType {
        CASHBACK, GOODS, INQUIRY, PAYMENT, REFUND, REVERSAL, SERVICES, TRANSFER, VOID;
    }
    public enum VASResult {
        SUCCESS, VAS_DATA_NOT_FOUND, VAS_DATA_NOT_ACTIVATED, USER_INTERVENTION_REQUIRED, INCORRECT_COMMAND_DATA, UNSUPPORTED_APP_VERSION, NON_VAS_CARD_DETECTED;
    }
    public enum c_2 {
        INTERRUPTED, PHONE_NOT_SUPPORTED;
    }
    public enum BatteryStatus {
        CRITICALLY_LOW, LOW, NONE;
    }
    public enum CheckCardMode {
        INSERT, SWIPE, SWIPE_OR_INSERT, TAP, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP, MANUAL_PAN_ENTRY, QR_CODE;
    }
    public enum CheckCardResult {
        BAD_SWIPE, INSERTED_CARD, MAG_HEAD_FAIL, MCR, NOT_ICC, NO_CARD, TAP_CARD_DETECTED, MANUAL_PAN_ENTRY, USE_ICC_CARD;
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
        AMOUNT, AMOUNT_OK_OR_NOT, APPROVED, APPROVED_PLEASE_SIGN, AUTHORISING, CALL_YOUR_BANK, CANCEL_OR_ENTER, CAPK_LOADING_FAILED, CARD_ERROR, DECLINED, ENTER_AMOUNT, ENTER_PIN, INCORRECT_PIN, INSERT_CARD, INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, INSERT_OR_TAP_CARD, LAST_PIN_TRY, MULTIPLE_CARDS_DETECTED, NOT_ACCEPTED, ONLINE_REQUIRED, PIN_OK, PLEASE_WAIT, PRESENT_ONLY_ONE_CARD, PROCESSING, PROCESSING_ERROR, REFER_TO_YOUR_PAYMENT_DEVICE, REMOVE_CARD, SELECT_ACCOUNT, TAP_CARD_AGAIN, TRANSACTION_TERMINATED, TRY_AGAIN, TRY_ANOTHER_INTERFACE, USE_CHIP_READER, USE_MAG_STRIPE, WELCOME, TIMEOUT, APPLICATION_EXPIRED, FINAL_CONFIRM, SHOW_THANK_YOU, PIN_TRY_LIMIT_EXCEEDED, NOT_ICC_CARD, CARD_INSERTED, CARD_REMOVED, NO_EMV_APPS;
    }
    public enum EmvOption {
        START, START_WITH_FORCE_ONLINE;
    }
    public enum Error {
        CMD_NOT_SUPPORT, FAIL_TO_START_AUDIO, INVALID_FUNCTION_IN_CURRENT_MODE, COMM_LINK_UNINITIALIZED, INPUT_INVALID, BTV4_NOT_SUPPORTED, CMD_NOT_AVAILABLE, COMM_ERROR, CRC_ERROR, DEVICE_BUSY, FAIL_TO_START_BTV2, FAIL_TO_START_BTV4, FAIL_TO_START_SERIAL, FIRMWARE_NOT_SUPPORTED, ILLEGAL_STATE, TIMEOUT, UNKNOWN, VOLUME_WARNING_NOT_ACCEPTED, WAITING_FOR_DEVICE, CASHBACK_NOT_SUPPORTED, USB_DEVICE_NOT_FOUND, USB_DEVICE_PERMISSION_DENIED, USB_NOT_SUPPORTED, HARDWARE_NOT_SUPPORTED, TAMPER, PCI_ERROR;
    }
    public enum NfcDetectCardResult {
        WAITING_FOR_CARD, CARD_DETECTED, WAITING_CARD_REMOVAL, CARD_REMOVED, TIMEOUT, CARD_NOT_SUPPORTED, MULTIPLE_CARD_DETECTED;
    }
    public enum PhoneEntryResult {
        BYPASS, CANCEL, ENTERED, TIMEOUT, WRONG_LENGTH;
    }
}

/*
 * Provides the app-facing entry point for a card reader: the constructor builds an EmvController
 * around the caller's listener and checks whether an OTA controller class is loadable. Almost
 * every operation runs the same guard chain: it reports COMM_LINK_UNINITIALIZED when the
 * connection mode is NONE, and in audio mode (deviceMode false) it refreshes device state and
 * calls reportNoDevice when the headset receiver is not plugged. It then checks its input and
 * either calls the device directly or starts a task on a new Thread with the controller. Device,
 * receiver, mode flags and pending buffers are static fields on EmvController, so all instances
 * share them, and dispose releases them. The nested listener interface and enums define the
 * callbacks and the values passed through them.
 */
package com.bbpos.bb03z;

import android.content.Context;
import android.media.AudioManager;

import app.emv.BatchDataTask;
import app.emv.ByteUtil;
import app.emv.CancelCommandTask;
import app.device2.Capk;
import app.emv.CardDataTask;
import app.emv.CommandBuffer;
import app.emv.DebugLog;
import app.emv.DeviceInfoTask;
import app.emv.EmvController;
import app.emv.Globals;
import app.emv.LoadCapkTask;
import app.emv.SendDataCommand;
import app.emv.SetFlagCommand;
import app.emv.SetTerminalTimeTask;
import app.emv.WaitForCardTask;
import com.bbpos.bbdevice001.DeviceDriver;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Each instance keeps its own EmvController, but the methods mostly read static EmvController
 * fields, so two instances act on the same device, receiver and mode flags.
 */
public class EmvSwipeController {
    /**
     * Callback contract handed to EmvController in the constructor. The enums below supply its
     * argument types: for example, onReturnCheckCardResult takes a SwipeStatus, onError an
     * ErrorCode, and onReturnWriteTagResult a TlvStatus.
     */
    public interface EmvSwipeControllerListener {
        void onRequestSetAmount();

        void onRequestSelectApplication(ArrayList<String> arrayList);

        void onRequestFinalConfirm();

        void onRequestOnlineProcess(String str);

        void onRequestTerminalTime();

        void onRequestWaitCard();

        void onRequestConfirm();

        void onRequestPinEntry();

        void onRequestNextStep();

        void onReturnCAPKList(List<Capk> list);

        void onReturnCAPKLocation(String str);

        void onReturnReadAIDResult(Hashtable<String, Object> hashtable);

        void onReturnCapkItem(Capk capk);

        void onReturnCapkIndexes(String[] strArr);

        void onReturnCancelCheckCardResult(boolean z);

        void onReturnBatteryLevel(BatteryLevel batteryLevel);

        void onReturnAidList(String[] strArr);

        void onReturnAckResult(ResultCode resultCode, String str);

        void onReturnCancelResult();

        void onReturnCardStatus(CardStatus cardStatus, Hashtable<String, Object> hashtable);

        void onReturnCheckCardMode(CheckCardMode checkCardMode);

        void onReturnCheckCardResult(SwipeStatus swipeStatus, Hashtable<String, String> hashtable);

        void onReturnDeviceId(String str);

        void onReturnDisplayMessage(DisplayMessage displayMessage);

        void onRequestClearDisplay();

        void onReturnDeviceInfo(Hashtable<String, String> hashtable);

        void onReturnPowerOffIccResult(boolean z);

        void onReturnPowerOnIccResult(boolean z, String str, String str2, int i);

        void onReturnEmvCardDataResult(boolean z, String str);

        void onRequestStartEmv();

        void onReturnEmvCardNumber(boolean z, String str);

        void onReturnEmvData(Hashtable<String, Object> hashtable);

        void onReturnEmvReport(String str);

        void onReturnEmvReportList(Hashtable<String, String> hashtable);

        void onReturnEmvTagList(Hashtable<Integer, String> hashtable);

        void onReturnEncryptDataResult(boolean z, Hashtable<String, String> hashtable);

        void onReturnDeviceStatus(Hashtable<String, String> hashtable);

        void onReturnEncryptPinResult(boolean z, Hashtable<String, String> hashtable);

        void onReturnKsn(String str);

        void onReturnMessage(String str);

        void onReturnNfcDataExchangeResult(boolean z, Hashtable<String, String> hashtable);

        void onReturnPinData(String str);

        void onReturnPowerOffResult();

        void onReturnResponse(String str);

        void onReturnReversalData(String str);

        void onDeviceReset();

        void onDeviceHere(boolean z);

        void onPowerDown();

        void onUsbConnected();

        void onUsbDisconnected();

        void onReturnSessionError(SessionErrorCode sessionErrorCode, String str);

        void onError(ErrorCode errorCode, String str);

        void onReturnTransactionResult(TransactionResult transactionResult, Hashtable<String, String> hashtable);

        void onReturnVasResult(VasStatus vasStatus, Hashtable<String, Object> hashtable);

        void onReturnUpdateCAPKResult(boolean z);

        void onReturnUpdateAIDResult(Hashtable<String, TlvStatus> hashtable);

        void onReturnBatchData(String str);

        void onReturnUpdateProgress(boolean z, String str, int i);

        void onReturnWriteTagResult(TlvStatus tlvStatus, String str);

        void onEnterStandbyMode();

        void onPowerButtonPressed();

        void onRequestRemoveCard();

        void onReturnOperationResult(boolean z, String str);

        void onReturnInitialized();

        void onSessionInitialized();

        void onReturnTlvStatus(TlvStatus tlvStatus);
    }

    public enum AudioError {
        PHONE_NOT_SUPPORTED,
        INTERRUPTED
    }

    public enum BatteryLevel {
        LOW,
        CRITICALLY_LOW
    }

    public enum CardStatus {
        WAITING_FOR_CARD,
        CARD_DETECTED,
        WAITING_CARD_REMOVAL,
        CARD_REMOVED,
        TIMEOUT,
        CARD_NOT_SUPPORTED,
        MULTIPLE_CARD_DETECTED
    }

    /**
     * Caller-facing read modes. checkCard maps each member one-to-one onto the
     * DeviceDriver.CardReadMode of the same name, and it also accepts string names in which the
     * combined modes use shorter spellings.
     */
    public enum CheckCardMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_TAP,
        INSERT_OR_TAP,
        SWIPE_OR_INSERT_OR_TAP,
        MANUAL_PAN_ENTRY,
        QR_CODE
    }

    /**
     * NONE makes every guarded method report COMM_LINK_UNINITIALIZED and return, which covers all
     * operations except sendRawData, stop, setAudioEnabled and dispose, since those read no
     * connection mode.
     */
    public enum ConnectionMode {
        NONE,
        AUDIO,
        USB
    }

    public enum DisplayMessage {
        AMOUNT,
        AMOUNT_OK_OR_NOT,
        APPROVED,
        CALL_YOUR_BANK,
        CANCEL_OR_ENTER,
        CARD_ERROR,
        DECLINED,
        ENTER_AMOUNT,
        ENTER_PIN,
        INCORRECT_PIN,
        INSERT_CARD,
        NOT_ACCEPTED,
        PIN_OK,
        PLEASE_WAIT,
        PROCESSING_ERROR,
        REMOVE_CARD,
        USE_CHIP_READER,
        USE_MAG_STRIPE,
        TRY_AGAIN,
        REFER_TO_YOUR_PAYMENT_DEVICE,
        TRANSACTION_TERMINATED,
        TRY_ANOTHER_INTERFACE,
        ONLINE_REQUIRED,
        PROCESSING,
        WELCOME,
        PRESENT_ONLY_ONE_CARD,
        CAPK_LOADING_FAILED,
        LAST_PIN_TRY,
        INSERT_OR_TAP_CARD,
        SELECT_ACCOUNT,
        APPROVED_PLEASE_SIGN,
        TAP_CARD_AGAIN,
        AUTHORISING,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        INSERT_OR_SWIPE_CARD,
        MULTIPLE_CARDS_DETECTED,
        TIMEOUT,
        APPLICATION_EXPIRED,
        FINAL_CONFIRM,
        SHOW_THANK_YOU,
        PIN_TRY_LIMIT_EXCEEDED,
        NOT_ICC_CARD,
        CARD_INSERTED,
        CARD_REMOVED,
        NO_EMV_APPS
    }

    public enum Decision {
        APPROVED,
        DECLINED
    }

    /**
     * The guards and input checks in this class use COMM_LINK_UNINITIALIZED, INPUT_INVALID,
     * INPUT_OUT_OF_RANGE and INPUT_INVALID_FORMAT from this set, passed to reportError together
     * with an optional detail message.
     */
    public enum ErrorCode {
        UNKNOWN,
        CMD_NOT_AVAILABLE,
        TIMEOUT,
        DEVICE_RESET,
        DEVICE_BUSY,
        INPUT_OUT_OF_RANGE,
        INPUT_INVALID_FORMAT,
        INPUT_ZERO_VALUES,
        INPUT_INVALID,
        CASHBACK_NOT_SUPPORTED,
        CRC_ERROR,
        COMM_ERROR,
        VOLUME_WARNING_NOT_ACCEPTED,
        FAIL_TO_START_AUDIO,
        COMM_LINK_UNINITIALIZED,
        INVALID_FUNCTION_IN_CURRENT_MODE,
        USB_DEVICE_NOT_FOUND,
        USB_DEVICE_PERMISSION_DENIED,
        USB_NOT_SUPPORTED,
        HARDWARE_NOT_SUPPORTED,
        TAMPER,
        PCI_ERROR
    }

    public enum IccPowerStatus {
        SUCCESS,
        NOT_YET_POWER_ON,
        NO_RESPONSE
    }

    public enum ResultCode {
        SUCCESS,
        FAIL
    }

    /**
     * Status values for tag and TLV writes, used by onReturnWriteTagResult, onReturnTlvStatus and
     * per tag in onReturnUpdateAIDResult.
     */
    public enum TlvStatus {
        SUCCESS,
        TAG_NOT_FOUND,
        LENGTH_INCORRECT,
        TLV_INCORRECT,
        BOOTLOADER_NOT_SUPPORT,
        TAG_NOT_ALLOWED_TO_ACCESS,
        USER_DEFINED_DATA_NOT_ENALBLED,
        TAG_NOT_WRITTEN_CORRECTLY,
        INVALID_VALUE
    }

    public enum TransactionResult {
        APPROVED,
        TERMINATED,
        DECLINED,
        CANCELED_OR_TIMEOUT,
        CAPK_FAIL,
        NOT_ICC,
        CARD_BLOCKED,
        DEVICE_ERROR,
        CARD_NOT_SUPPORTED,
        MISSING_MANDATORY_DATA,
        NO_EMV_APPS,
        INVALID_ICC_DATA,
        CONDITION_NOT_SATISFIED,
        APPLICATION_BLOCKED,
        ICC_CARD_REMOVED,
        CANCELED,
        TIMEOUT
    }

    public enum TransactionType {
        GOODS,
        SERVICES,
        CASHBACK,
        INQUIRY,
        TRANSFER,
        PAYMENT,
        REFUND
    }

    public enum VasStatus {
        SUCCESS,
        VAS_DATA_NOT_FOUND,
        VAS_DATA_NOT_ACTIVATED,
        USER_INTERVENTION_REQUIRED,
        INCORRECT_COMMAND_DATA,
        UNSUPPORTED_APP_VERSION,
        NON_VAS_CARD_DETECTED
    }

    public enum EncryptionMode {
        TDES_ECB,
        TDES_CBC,
        AES_ECB,
        AES_CBC,
        MAC_ANSI_X9_9,
        MAC_ANSI_X9_19,
        MAC_METHOD_1,
        MAC_METHOD_2
    }

    public enum KeyGenerationMode {
        BY_DEVICE_16_BYTES_RANDOM_NUMBER,
        BY_DEVICE_8_BYTES_RANDOM_NUMBER,
        BOTH,
        BY_SERVER_16_BYTES_WORKING_KEY,
        BY_SERVER_8_BYTES_WORKING_KEY,
        STORED_IN_DEVICE_16_BYTES_KEY
    }

    public enum KeyType {
        TEK,
        TAK,
        TPK
    }

    public enum PaddingType {
        ZERO_PADDING,
        PKCS7
    }

    public enum ProcessType {
        VAS,
        DUAL,
        SINGLE,
        PAYMENT
    }

    public enum ReadMode {
        READ_1ST,
        READ_NEXT
    }

    public enum SessionErrorCode {
        FIRMWARE_NOT_SUPPORTED,
        INVALID_SESSION,
        INVALID_VENDOR_TOKEN,
        SESSION_NOT_INITIALIZED
    }

    public enum StartMode {
        START,
        START_WITH_FORCE_ONLINE
    }

    /**
     * Kind of read reported with onReturnCheckCardResult, alongside a string table of the read
     * data.
     */
    public enum SwipeStatus {
        NONE,
        INSERTED_CARD,
        NOT_ICC,
        BAD_SWIPE,
        MCR,
        MAG_HEAD_FAIL,
        NO_RESPONSE,
        TRACK2_ONLY,
        NFC_TRACK2,
        USE_ICC_CARD,
        TAP_CARD_DETECTED,
        MANUAL_PAN_ENTRY
    }

    /**
     * Static slot that dispose sets to null; no code in this class assigns it a non-null value.
     */
    public static EmvSwipeController instance;
    /**
     * Static, so every construction overwrites it; it is true only when Class.forName finds the
     * OTA controller class at that moment.
     */
    public static boolean otaAvailable;
    /**
     * All work is delegated to this controller, which holds the connection mode and the error and
     * no-device reporting used by every guard.
     */
    public EmvController controller;

    /**
     * The OTA controller is looked up by name through reflection, so this class loads and runs
     * whether or not that class is present; a ClassNotFoundException just leaves found false.
     */
    public EmvSwipeController(Context context, EmvSwipeControllerListener emvSwipeListener) {
        this.controller = new EmvController(context, emvSwipeListener);
        boolean found = false;
        try {
            Class.forName("com.bbpos.bbdevice.ota.BBDeviceOTAController");
            found = true;
        } catch (ClassNotFoundException e) {
        }
        otaAvailable = found;
    }

    /**
     * Resolves the read mode first, then checks the device, then reads the optional fields, then
     * validates the timeout. Any failure reports one error and returns without starting a thread;
     * success runs WaitForCardTask in the background, so the call returns at once.
     */
    public void checkCard(Hashtable<String, Object> data) {
        String message = "[EmvSwipeController] [checkCard] data : " + data;
        EmvController controller = this.controller;
        // The link check comes before any input parsing, so a missing connection is reported even
        // when the input table is also bad.
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        DeviceDriver.CardReadMode mode;
        // Without a checkCardMode key the mode defaults to SWIPE_OR_INSERT; a value that is
        // neither a CheckCardMode nor a String is rejected with INPUT_INVALID.
        if (data.containsKey("checkCardMode")) {
            Object value = data.get("checkCardMode");
            if (value instanceof CheckCardMode) {
                CheckCardMode checkCardMode = (CheckCardMode) value;
                Hashtable<String, Integer> table = ByteUtil.codeTable;
                mode = null;
                // Every CheckCardMode member has its own case, so the INPUT_INVALID branch below
                // is reached only when no mode was resolved.
                if (checkCardMode != null) {
                    switch (checkCardMode) {
                        case INSERT:
                            mode = DeviceDriver.CardReadMode.INSERT;
                            break;
                        case INSERT_OR_TAP:
                            mode = DeviceDriver.CardReadMode.INSERT_OR_TAP;
                            break;
                        case SWIPE:
                            mode = DeviceDriver.CardReadMode.SWIPE;
                            break;
                        case SWIPE_OR_INSERT:
                            mode = DeviceDriver.CardReadMode.SWIPE_OR_INSERT;
                            break;
                        case SWIPE_OR_INSERT_OR_TAP:
                            mode = DeviceDriver.CardReadMode.SWIPE_OR_INSERT_OR_TAP;
                            break;
                        case SWIPE_OR_TAP:
                            mode = DeviceDriver.CardReadMode.SWIPE_OR_TAP;
                            break;
                        case TAP:
                            mode = DeviceDriver.CardReadMode.TAP;
                            break;
                        case MANUAL_PAN_ENTRY:
                            mode = DeviceDriver.CardReadMode.MANUAL_PAN_ENTRY;
                            break;
                        case QR_CODE:
                            mode = DeviceDriver.CardReadMode.QR_CODE;
                            break;
                        default:
                            break;
                    }
                }
                if (mode == null) {
                    controller.reportError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
            } else {
                if (!(value instanceof String)) {
                    controller.reportError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                // Matching is exact and case-sensitive, and combined modes use short names:
                // "SWIPE_INSERT" becomes SWIPE_OR_INSERT and "INSERT_TAP" becomes INSERT_OR_TAP,
                // while "swipe" or "SWIPE_OR_INSERT" fall through to INPUT_INVALID.
                String modeName = (String) value;
                if (modeName.equals("SWIPE")) {
                    mode = DeviceDriver.CardReadMode.SWIPE;
                } else if (modeName.equals("INSERT")) {
                    mode = DeviceDriver.CardReadMode.INSERT;
                } else if (modeName.equals("TAP")) {
                    mode = DeviceDriver.CardReadMode.TAP;
                } else if (modeName.equals("SWIPE_INSERT")) {
                    mode = DeviceDriver.CardReadMode.SWIPE_OR_INSERT;
                } else if (modeName.equals("SWIPE_TAP")) {
                    mode = DeviceDriver.CardReadMode.SWIPE_OR_TAP;
                } else if (modeName.equals("INSERT_TAP")) {
                    mode = DeviceDriver.CardReadMode.INSERT_OR_TAP;
                } else if (modeName.equals("SWIPE_INSERT_TAP")) {
                    mode = DeviceDriver.CardReadMode.SWIPE_OR_INSERT_OR_TAP;
                } else if (modeName.equals("MANUAL_PAN_ENTRY")) {
                    mode = DeviceDriver.CardReadMode.MANUAL_PAN_ENTRY;
                } else {
                    if (!modeName.equals("QR_CODE")) {
                        controller.reportError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    mode = DeviceDriver.CardReadMode.QR_CODE;
                }
            }
        } else {
            mode = DeviceDriver.CardReadMode.SWIPE_OR_INSERT;
        }
        // In device mode this presence check is skipped. In audio mode, updateDeviceState runs
        // before plugged is read, so the decision uses fresh headset state.
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        String timeout;
        String orderId;
        String randomNumber;
        String encPinKey;
        String encDataKey;
        String encMacKey;
        String amount;
        // All optional fields are read inside one try, so a wrong type, such as a non-String
        // encPinKey failing its cast, becomes INPUT_INVALID instead of escaping to the caller.
        try {
            timeout = ByteUtil.toStringValue(data.get("checkCardTimeout"));
            orderId = ByteUtil.toStringValue(data.get("orderID"));
            randomNumber = ByteUtil.toStringValue(data.get("randomNumber"));
            encPinKey = (String) data.get("encPinKey");
            encDataKey = (String) data.get("encDataKey");
            encMacKey = (String) data.get("encMacKey");
            amount = ByteUtil.toAmountString(data.get("amount"));
        } catch (Exception e) {
            controller.reportError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        // A randomNumber without a timeout is rejected here. A null timeout without a randomNumber
        // still fails at the parse below, because Integer.parseInt(null) throws
        // NumberFormatException.
        if (randomNumber != null && timeout == null) {
            controller.reportError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        int timeoutValue;
        // For example, "30" parses to 30, while "abc" or "" reports INPUT_INVALID with a message
        // naming checkCardTimeout.
        try {
            timeoutValue = Integer.parseInt(timeout);
        } catch (Exception e) {
            controller.reportError(ErrorCode.INPUT_INVALID, "\"checkCardTimeout\" invalid");
            return;
        }
        // The accepted range is 0 to 65535, the span of an unsigned 16-bit value, so -1 or 65536
        // give INPUT_OUT_OF_RANGE. WaitForCardTask receives both the timeout string and its parsed
        // int, along with the full input table.
        if (timeoutValue >= 0 && timeoutValue <= 65535) {
            new Thread(new WaitForCardTask(controller, mode, timeout, orderId, randomNumber, encPinKey, encDataKey, encMacKey, amount, data, timeoutValue)).start();
        } else {
            controller.reportError(ErrorCode.INPUT_OUT_OF_RANGE, "\"checkCardTimeout\" out of range");
        }
    }

    /**
     * Unlike the other guarded methods, device mode calls device.cancelCheckCard directly on the
     * calling thread. Audio mode first checks the headset and then runs CancelCommandTask on a new
     * thread.
     */
    public void stopCardCheck() {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
        } else if (EmvController.deviceMode) {
            EmvController.device.cancelCheckCard();
        } else {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
            } else {
                Object state = Globals.state;
                new Thread(new CancelCommandTask(controller)).start();
            }
        }
    }

    /**
     * Needs a hex string whose length is a multiple of 16 characters (8 bytes). A 32-character
     * string passes to the hex check, while a 20-character one fails with INPUT_INVALID before any
     * hex check.
     */
    public void sendHexData(String data) {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        if (data.length() % 16 != 0) {
            controller.reportError(ErrorCode.INPUT_INVALID, "");
        } else if (!ByteUtil.isHex(data)) {
            controller.reportError(ErrorCode.INPUT_INVALID, "Invalid HEX string");
        } else {
            byte[] buffer = CommandBuffer.bytes;
            // The decoded bytes and a zero offset go into static EmvController fields before
            // startEncryption runs, and a later call overwrites them. The null argument means no
            // settings table, unlike encryptData.
            EmvController.pendingData = ByteUtil.hexToBytes(data);
            EmvController.pendingOffset = 0;
            controller.startEncryption(null);
        }
    }

    /**
     * Uses the same guards as sendHexData but has no multiple-of-16 length rule. The hex text
     * comes from the "data" key, and the whole input table is passed on to startEncryption as its
     * settings.
     */
    public void encryptData(Hashtable<String, Object> data) {
        String message = "[EmvSwipeController] [encryptDataWithSettings] data : " + data;
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        // A missing "data" key is rejected before the cast. Hashtable holds no null values, so a
        // present key always yields a non-null object.
        if (!data.containsKey("data")) {
            controller.reportError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        String hexData;
        // A non-String value under "data" fails the cast, and that ClassCastException is reported
        // as INPUT_INVALID.
        try {
            hexData = (String) data.get("data");
        } catch (Exception e) {
            controller.reportError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        if (!ByteUtil.isHex(hexData)) {
            controller.reportError(ErrorCode.INPUT_INVALID, "Invalid HEX string");
        } else {
            byte[] buffer = CommandBuffer.bytes;
            EmvController.pendingData = ByteUtil.hexToBytes(hexData);
            EmvController.pendingOffset = 0;
            controller.startEncryption(data);
        }
    }

    /**
     * Has no connection-mode or plugged check. In device mode the APDU is sent through
     * device.sendRawData and a SendDataCommand thread is started as well; in audio mode only the
     * state refresh comes before that thread.
     */
    public void sendRawData(String apduCommand) {
        EmvController controller = this.controller;
        if (EmvController.deviceMode) {
            EmvController.device.sendRawData(apduCommand);
        } else {
            controller.updateDeviceState();
        }
        Object state = Globals.state;
        new Thread(new SendDataCommand(controller, apduCommand)).start();
    }

    /**
     * Uses the standard guard chain, then runs BatchDataTask on a new thread, so the call returns
     * before any batch data is read.
     */
    public void getBatchData() {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        new Thread(new BatchDataTask(controller)).start();
    }

    /**
     * Needs exactly 12 characters, taken as six two-digit decimal pairs. Each pair is stored as
     * its plain decimal value in one byte: "123456789012" gives 0x0C, 0x22, 0x38, 0x4E, 0x5A,
     * 0x0C.
     */
    public void setTerminalTime(String terminalTime) {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        if (terminalTime.length() != 12) {
            controller.reportError(ErrorCode.INPUT_INVALID_FORMAT, "");
            return;
        }
        byte[] bytes;
        try {
            // each pair of decimal digits becomes one byte
            bytes = new byte[terminalTime.length() / 2];
            // The bound length-1 with step 2 visits offsets 0 to 10, covering all six pairs. A
            // pair such as "1a" throws and becomes INPUT_INVALID_FORMAT, while "-5" parses and is
            // masked to 0xFB.
            for (int i = 0; i < terminalTime.length() - 1; i += 2) {
                bytes[i / 2] = (byte) (Integer.parseInt(terminalTime.substring(i, i + 2)) & 0xff);
            }
        } catch (Exception e) {
            controller.reportError(ErrorCode.INPUT_INVALID_FORMAT, "");
            return;
        }
        // Both the original string and the packed bytes are handed to SetTerminalTimeTask on a new
        // thread.
        new Thread(new SetTerminalTimeTask(controller, terminalTime, bytes)).start();
    }

    /**
     * Uses the standard guard chain, then starts DeviceInfoTask on a new thread.
     */
    public void readDeviceInfo() {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        new Thread(new DeviceInfoTask(controller)).start();
    }

    /**
     * Uses the standard guard chain, then starts CardDataTask on a new thread.
     */
    public void getCardData() {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        new Thread(new CardDataTask(controller)).start();
    }

    /**
     * Uses the standard guard chain, then passes the boolean unchanged to SetFlagCommand on a new
     * thread.
     */
    public void setHardwareMode(boolean hardwareMode) {
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        new Thread(new SetFlagCommand(controller, hardwareMode)).start();
    }

    /**
     * In device mode the device is stopped first; controller.stop runs in either mode.
     */
    public void stop() {
        if (EmvController.deviceMode) {
            EmvController.device.stop();
        }
        this.controller.stop();
    }

    /**
     * The state is refreshed first. Audio starts only on a change from false to true while the
     * receiver is both active and plugged. Turning audio off only clears the static flag here, and
     * the flag is written even when audio did not start.
     */
    public void setAudioEnabled(boolean enabled) {
        EmvController controller = this.controller;
        controller.updateDeviceState();
        if (EmvController.audioEnabled != enabled && enabled) {
            EmvController.HeadsetReceiver receiver = EmvController.receiver;
            if (receiver.active && receiver.plugged) {
                controller.startAudio();
            }
        }
        EmvController.audioEnabled = enabled;
    }

    /**
     * Releases the device in device mode. Any exception from release, including a
     * NullPointerException when device was already cleared by an earlier dispose, becomes
     * IllegalStateException, and deviceMode then stays true. Otherwise it stops audio, unregisters
     * the receiver, restores the volume and clears the static references.
     */
    public void dispose() {
        EmvController controller = this.controller;
        if (EmvController.deviceMode) {
            try {
                EmvController.device.release();
                EmvController.device = null;
            } catch (Exception e) {
                throw new IllegalStateException("EmvSwipeController has been deleted already");
            }
            EmvController.deviceMode = false;
        } else {
            controller.updateDeviceState();
        }
        EmvController.player.stop();
        EmvController.recorder.stop();
        try {
            // Android's unregisterReceiver throws if the receiver is not registered, and that is
            // swallowed so the volume restore and the clearing below still run.
            EmvController.context.unregisterReceiver(EmvController.receiver);
        } catch (Exception e) {
        }
        ((AudioManager) EmvController.context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, EmvController.originalVolume, 0);
        DebugLog.log("[BBDeviceController] [Audio] setStreamVolume originalVolume : " + EmvController.originalVolume);
        // The receiver is cleared only after it has been unregistered and the saved music-stream
        // volume has been put back.
        EmvController.receiver = null;
        Object state = Globals.state;
        instance = null;
    }

    /**
     * Uses the standard guard chain, then hands the Capk object to LoadCapkTask on a new thread,
     * so this method does no validation of the key itself.
     */
    public void updateCapk(Capk capk) {
        String str = "[EmvSwipeController] [updateCAPK] capk : " + capk;
        EmvController controller = this.controller;
        if (controller.connectionMode == ConnectionMode.NONE) {
            controller.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!EmvController.deviceMode) {
            controller.updateDeviceState();
            if (!EmvController.receiver.plugged) {
                controller.reportNoDevice();
                return;
            }
            Object state = Globals.state;
        }
        new Thread(new LoadCapkTask(controller, capk)).start();
    }
}

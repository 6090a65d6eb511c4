/*
 * Translates reader events from the f_2 listener interface into calls on one EmvSwipeController,
 * converting each f_2 enum constant to the l_2 constant of the same name. Some callbacks call a
 * controller notify method directly on whichever thread delivered the event. Others wrap the event
 * in a task object and post it to the static EmvSwipeController.mainHandler, so it runs later on
 * that handler's thread. Errors and USB disconnects also reset shared state before notifying: the
 * static usingDevice and deviceResponse fields and the controller's connectionMode. The
 * deviceReady flag is set by three ready-style callbacks, and the class reads it nowhere. Many
 * interface methods have empty bodies, so those events stop here.
 */
package app.emv.reader;

import android.bluetooth.BluetoothDevice;

import app.device2.Capk;
import app.emv.ArrayNotifyTask;
import app.emv.ByteUtil;
import app.emv.CloseTask;
import app.emv.DeviceResetTask;
import app.emv.DeviceStateTask;
import app.emv.EmvCardNumberTask;
import app.emv.EmvSwipeController;
import app.emv.InjectMasterKeyResultTask;
import app.emv.KeyExchangeResultTask;
import app.emv.NfcResultTask;
import app.emv.NotifyResultCallback;
import app.emv.PowerButtonTask;
import app.emv.ReadAidResultCallback;
import app.emv.ReadTerminalSettingResultTask;
import app.emv.ResetTask;
import app.emv.SessionInitCallback;
import app.emv.StandbyTask;
import app.emv.StartEmvCallback;
import app.emv.StatusNotifyTask;
import app.emv.StopTask;
import app.emv.StringArrayNotifyTask;
import app.emv.StringNotifyTask;
import app.emv.UpdateAidResultCallback;
import app.emv.UsbConnectedTask;
import app.emv.UsbDisconnectedTask;
import app.emv.VasResultTask;
import app.tlv.TlvUtils;

import com.bbpos.audio.l_2;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Adapter registered as the device's listener; every body reads the single controller field and
 * forwards to it, so the events this adapter reports and their order depend on this mapping alone.
 */
public class DeviceManager implements com.bbpos.bbdevice001.f_2.Listener {
    /**
     * Starts false and becomes true in k, o and onUsbConnected; nothing in this class sets it back
     * to false, including on USB disconnect or error.
     */
    public boolean deviceReady = false;
    /**
     * Target of every forwarded event; it must be non-null before the first callback arrives,
     * since each method dereferences it without a check.
     */
    public EmvSwipeController controller;

    /**
     * Only stores the reference; the instance still has to be handed to the device as its listener
     * by the caller.
     */
    public DeviceManager(EmvSwipeController controller) {
        this.controller = controller;
    }

    /**
     * The PinEntrySource argument is ignored; every request produces the same AskKeyTypeHandler,
     * created with controller.new, so the handler is bound to this controller instance.
     */
    @Override
    public void onRequestPinEntry(com.bbpos.bbdevice001.f_2.PinEntrySource request) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new AskKeyTypeHandler());
    }

    /**
     * A null mode, or an f_2 constant not listed below, reaches notifyWaitingForCard as null
     * rather than being dropped. The controller therefore has to accept a null mode.
     */
    @Override
    public void C(com.bbpos.bbdevice001.f_2.CheckCardMode mode) {
        l_2.CheckCardMode checkCardMode = null;
        if (mode != null) {
            switch (mode) {
                case INSERT:
                    checkCardMode = l_2.CheckCardMode.INSERT;
                    break;
                case INSERT_OR_TAP:
                    checkCardMode = l_2.CheckCardMode.INSERT_OR_TAP;
                    break;
                case SWIPE:
                    checkCardMode = l_2.CheckCardMode.SWIPE;
                    break;
                case SWIPE_OR_INSERT:
                    checkCardMode = l_2.CheckCardMode.SWIPE_OR_INSERT;
                    break;
                case SWIPE_OR_INSERT_OR_TAP:
                    checkCardMode = l_2.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                    break;
                case SWIPE_OR_TAP:
                    checkCardMode = l_2.CheckCardMode.SWIPE_OR_TAP;
                    break;
                case TAP:
                    checkCardMode = l_2.CheckCardMode.TAP;
                    break;
                case MANUAL_PAN_ENTRY:
                    checkCardMode = l_2.CheckCardMode.MANUAL_PAN_ENTRY;
                    break;
                case QR_CODE:
                    checkCardMode = l_2.CheckCardMode.QR_CODE;
                    break;
                default:
                    break;
            }
        }
        // Called directly, not posted, so it runs on the thread that delivered the callback.
        this.controller.notifyWaitingForCard(checkCardMode);
    }

    /**
     * Switching on a null result throws NullPointerException before anything is reported. An f_2
     * value with no case here hits the default return, and the controller is never told the
     * transaction ended.
     */
    @Override
    public void onReturnTransactionResult(com.bbpos.bbdevice001.f_2.TransactionResult result) {
        l_2.TransactionResult transactionResult;
        switch (result) {
            case APPLICATION_BLOCKED:
                transactionResult = l_2.TransactionResult.APPLICATION_BLOCKED;
                break;
            case APPROVED:
                transactionResult = l_2.TransactionResult.APPROVED;
                break;
            case CANCELED_OR_TIMEOUT:
                transactionResult = l_2.TransactionResult.CANCELED_OR_TIMEOUT;
                break;
            case CAPK_FAIL:
                transactionResult = l_2.TransactionResult.CAPK_FAIL;
                break;
            case CARD_BLOCKED:
                transactionResult = l_2.TransactionResult.CARD_BLOCKED;
                break;
            case CARD_NOT_SUPPORTED:
                transactionResult = l_2.TransactionResult.CARD_NOT_SUPPORTED;
                break;
            case CONDITION_NOT_SATISFIED:
                transactionResult = l_2.TransactionResult.CONDITION_NOT_SATISFIED;
                break;
            case DECLINED:
                transactionResult = l_2.TransactionResult.DECLINED;
                break;
            case DEVICE_ERROR:
                transactionResult = l_2.TransactionResult.DEVICE_ERROR;
                break;
            case ICC_CARD_REMOVED:
                transactionResult = l_2.TransactionResult.ICC_CARD_REMOVED;
                break;
            case INVALID_ICC_DATA:
                transactionResult = l_2.TransactionResult.INVALID_ICC_DATA;
                break;
            case MISSING_MANDATORY_DATA:
                transactionResult = l_2.TransactionResult.MISSING_MANDATORY_DATA;
                break;
            case NOT_ACCEPTED:
                {
                    // Reported to the listener as declined
                    transactionResult = l_2.TransactionResult.DECLINED;
                    break;
                }
            case NOT_ICC:
                transactionResult = l_2.TransactionResult.NOT_ICC;
                break;
            case NO_EMV_APPS:
                transactionResult = l_2.TransactionResult.NO_EMV_APPS;
                break;
            case TERMINATED:
                transactionResult = l_2.TransactionResult.TERMINATED;
                break;
            case CANCELED:
                transactionResult = l_2.TransactionResult.CANCELED;
                break;
            case TIMEOUT:
                transactionResult = l_2.TransactionResult.TIMEOUT;
                break;
            default:
                return;
        }
        // Each result is sent with a new, empty Hashtable, so the listener never receives extra
        // transaction data from this path.
        this.controller.notifyTransactionResult(transactionResult, new Hashtable<>());
    }

    /**
     * A null displayText throws NullPointerException from the switch. Any constant without a case
     * falls to default and no text request is forwarded. Every listed case maps one-to-one to the
     * l_2 constant of the same name.
     */
    @Override
    public void onRequestDisplayText(com.bbpos.bbdevice001.f_2.DisplayText displayText) {
        switch (displayText) {
            case AMOUNT:
                this.controller.notifyDisplayText(l_2.DisplayText.AMOUNT);
                break;
            case AMOUNT_OK_OR_NOT:
                this.controller.notifyDisplayText(l_2.DisplayText.AMOUNT_OK_OR_NOT);
                break;
            case APPROVED:
                this.controller.notifyDisplayText(l_2.DisplayText.APPROVED);
                break;
            case CALL_YOUR_BANK:
                this.controller.notifyDisplayText(l_2.DisplayText.CALL_YOUR_BANK);
                break;
            case CANCEL_OR_ENTER:
                this.controller.notifyDisplayText(l_2.DisplayText.CANCEL_OR_ENTER);
                break;
            case CAPK_LOADING_FAILED:
                this.controller.notifyDisplayText(l_2.DisplayText.CAPK_LOADING_FAILED);
                break;
            case CARD_ERROR:
                this.controller.notifyDisplayText(l_2.DisplayText.CARD_ERROR);
                break;
            case DECLINED:
                this.controller.notifyDisplayText(l_2.DisplayText.DECLINED);
                break;
            case ENTER_AMOUNT:
                this.controller.notifyDisplayText(l_2.DisplayText.ENTER_AMOUNT);
                break;
            case ENTER_PIN:
                this.controller.notifyDisplayText(l_2.DisplayText.ENTER_PIN);
                break;
            case INCORRECT_PIN:
                this.controller.notifyDisplayText(l_2.DisplayText.INCORRECT_PIN);
                break;
            case INSERT_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.INSERT_CARD);
                break;
            case LAST_PIN_TRY:
                this.controller.notifyDisplayText(l_2.DisplayText.LAST_PIN_TRY);
                break;
            case NOT_ACCEPTED:
                this.controller.notifyDisplayText(l_2.DisplayText.NOT_ACCEPTED);
                break;
            case ONLINE_REQUIRED:
                this.controller.notifyDisplayText(l_2.DisplayText.ONLINE_REQUIRED);
                break;
            case PIN_OK:
                this.controller.notifyDisplayText(l_2.DisplayText.PIN_OK);
                break;
            case PLEASE_WAIT:
                this.controller.notifyDisplayText(l_2.DisplayText.PLEASE_WAIT);
                break;
            case PRESENT_ONLY_ONE_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.PRESENT_ONLY_ONE_CARD);
                break;
            case PROCESSING:
                this.controller.notifyDisplayText(l_2.DisplayText.PROCESSING);
                break;
            case PROCESSING_ERROR:
                this.controller.notifyDisplayText(l_2.DisplayText.PROCESSING_ERROR);
                break;
            case REFER_TO_YOUR_PAYMENT_DEVICE:
                this.controller.notifyDisplayText(l_2.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE);
                break;
            case REMOVE_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.REMOVE_CARD);
                break;
            case TRANSACTION_TERMINATED:
                this.controller.notifyDisplayText(l_2.DisplayText.TRANSACTION_TERMINATED);
                break;
            case TRY_AGAIN:
                this.controller.notifyDisplayText(l_2.DisplayText.TRY_AGAIN);
                break;
            case TRY_ANOTHER_INTERFACE:
                this.controller.notifyDisplayText(l_2.DisplayText.TRY_ANOTHER_INTERFACE);
                break;
            case USE_CHIP_READER:
                this.controller.notifyDisplayText(l_2.DisplayText.USE_CHIP_READER);
                break;
            case USE_MAG_STRIPE:
                this.controller.notifyDisplayText(l_2.DisplayText.USE_MAG_STRIPE);
                break;
            case WELCOME:
                this.controller.notifyDisplayText(l_2.DisplayText.WELCOME);
                break;
            case INSERT_OR_TAP_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.INSERT_OR_TAP_CARD);
                break;
            case SELECT_ACCOUNT:
                this.controller.notifyDisplayText(l_2.DisplayText.SELECT_ACCOUNT);
                break;
            case APPROVED_PLEASE_SIGN:
                this.controller.notifyDisplayText(l_2.DisplayText.APPROVED_PLEASE_SIGN);
                break;
            case TAP_CARD_AGAIN:
                this.controller.notifyDisplayText(l_2.DisplayText.TAP_CARD_AGAIN);
                break;
            case AUTHORISING:
                this.controller.notifyDisplayText(l_2.DisplayText.AUTHORISING);
                break;
            case INSERT_SWIPE_OR_TRY_ANOTHER_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD);
                break;
            case INSERT_OR_SWIPE_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.INSERT_OR_SWIPE_CARD);
                break;
            case MULTIPLE_CARDS_DETECTED:
                this.controller.notifyDisplayText(l_2.DisplayText.MULTIPLE_CARDS_DETECTED);
                break;
            case TIMEOUT:
                this.controller.notifyDisplayText(l_2.DisplayText.TIMEOUT);
                break;
            case APPLICATION_EXPIRED:
                this.controller.notifyDisplayText(l_2.DisplayText.APPLICATION_EXPIRED);
                break;
            case FINAL_CONFIRM:
                this.controller.notifyDisplayText(l_2.DisplayText.FINAL_CONFIRM);
                break;
            case SHOW_THANK_YOU:
                this.controller.notifyDisplayText(l_2.DisplayText.SHOW_THANK_YOU);
                break;
            case PIN_TRY_LIMIT_EXCEEDED:
                this.controller.notifyDisplayText(l_2.DisplayText.PIN_TRY_LIMIT_EXCEEDED);
                break;
            case NOT_ICC_CARD:
                this.controller.notifyDisplayText(l_2.DisplayText.NOT_ICC_CARD);
                break;
            case CARD_INSERTED:
                this.controller.notifyDisplayText(l_2.DisplayText.CARD_INSERTED);
                break;
            case CARD_REMOVED:
                this.controller.notifyDisplayText(l_2.DisplayText.CARD_REMOVED);
                break;
            case NO_EMV_APPS:
                this.controller.notifyDisplayText(l_2.DisplayText.NO_EMV_APPS);
                break;
            default:
                break;
        }
    }

    /**
     * The list is cast to ArrayList, so a caller passing another List implementation gets a
     * ClassCastException here. The boolean flag is not forwarded.
     */
    @Override
    public void I(List<String> list, boolean flag) {
        this.controller.notifyScanICCData((ArrayList) list);
    }

    /**
     * Only CRITICALLY_LOW and LOW are forwarded; every other status is silently ignored. A null
     * status throws from the switch.
     */
    @Override
    public void onBatteryLow(com.bbpos.bbdevice001.f_2.BatteryStatus batteryStatus) {
        switch (batteryStatus) {
            case CRITICALLY_LOW:
                this.controller.notifyBatteryLow(l_2.BatteryStatus.CRITICALLY_LOW);
                break;
            case LOW:
                this.controller.notifyBatteryLow(l_2.BatteryStatus.LOW);
                break;
            default:
                break;
        }
    }

    /**
     * The f_2 status is converted by ByteUtil.toSetting before forwarding, so the controller sees
     * the same setting type as R and onReturnUpdateAIDResult.
     */
    @Override
    public void onReturnUpdateTerminalSettingResult(com.bbpos.bbdevice001.f_2.TerminalSettingStatus status) {
        this.controller.notifyUpdateTerminalSettingResult(ByteUtil.toSetting(status));
    }

    /**
     * atrInfo must be non-null and contain a numeric "atrLength" entry. A missing or non-numeric
     * length makes Integer.parseInt throw NumberFormatException out of this callback before the
     * controller is notified.
     */
    @Override
    public void onReturnPowerOnIccResult(boolean powerUpSuccessful, Hashtable<String, String> atrInfo) {
        String atr = atrInfo.get("atr");
        // For example, "atrLength" = "12" gives 12, which is passed along unchecked against the
        // actual length of the atr string.
        int atrLength = Integer.parseInt(atrInfo.get("atrLength"));
        String ksn = atrInfo.get("ksn");
        this.controller.notifyPowerOnIccResult(powerUpSuccessful, ksn, atr, atrLength);
    }

    /**
     * Same ByteUtil.toSetting conversion as the update path, with the info string passed through
     * untouched.
     */
    @Override
    public void R(com.bbpos.bbdevice001.f_2.TerminalSettingStatus status, String info) {
        this.controller.notifyTerminalSetting(ByteUtil.toSetting(status), info);
    }

    /**
     * Unlike the throwing switches above, a null detectResult is guarded. It, and any unlisted
     * value, posts a StatusNotifyTask carrying a null status together with the original data
     * table.
     */
    @Override
    public void onReturnNfcDetectCardResult(com.bbpos.bbdevice001.f_2.NfcDetectCardResult detectResult, Hashtable<String, Object> data) {
        EmvSwipeController emvSwipeController = this.controller;
        l_2.NfcDetectCardResult cardStatus = null;
        if (detectResult != null) {
            switch (detectResult) {
                case WAITING_FOR_CARD:
                    cardStatus = l_2.NfcDetectCardResult.WAITING_FOR_CARD;
                    break;
                case CARD_DETECTED:
                    cardStatus = l_2.NfcDetectCardResult.CARD_DETECTED;
                    break;
                case WAITING_CARD_REMOVAL:
                    cardStatus = l_2.NfcDetectCardResult.WAITING_CARD_REMOVAL;
                    break;
                case CARD_REMOVED:
                    cardStatus = l_2.NfcDetectCardResult.CARD_REMOVED;
                    break;
                case TIMEOUT:
                    cardStatus = l_2.NfcDetectCardResult.TIMEOUT;
                    break;
                case CARD_NOT_SUPPORTED:
                    cardStatus = l_2.NfcDetectCardResult.CARD_NOT_SUPPORTED;
                    break;
                case MULTIPLE_CARD_DETECTED:
                    cardStatus = l_2.NfcDetectCardResult.MULTIPLE_CARD_DETECTED;
                    break;
                default:
                    break;
            }
        }
        String logMessage = "[EmvSwipe] [onReturnNfcDetectCardResult] nfcDetectCardResult : " + cardStatus + ", data : " + data;
        // Posted rather than called directly, so the controller handles NFC detection on
        // mainHandler's thread after this callback has returned.
        EmvSwipeController.mainHandler.post(new StatusNotifyTask(emvSwipeController, cardStatus, data));
    }

    /**
     * A null or unlisted vasResult still produces a VasResultTask with a null status; data is
     * passed on as received.
     */
    @Override
    public void onReturnVasResult(com.bbpos.bbdevice001.f_2.VASResult vasResult, Hashtable<String, Object> data) {
        EmvSwipeController emvSwipeController = this.controller;
        l_2.VASResult status = null;
        if (vasResult != null) {
            switch (vasResult) {
                case SUCCESS:
                    status = l_2.VASResult.SUCCESS;
                    break;
                case VAS_DATA_NOT_FOUND:
                    status = l_2.VASResult.VAS_DATA_NOT_FOUND;
                    break;
                case VAS_DATA_NOT_ACTIVATED:
                    status = l_2.VASResult.VAS_DATA_NOT_ACTIVATED;
                    break;
                case USER_INTERVENTION_REQUIRED:
                    status = l_2.VASResult.USER_INTERVENTION_REQUIRED;
                    break;
                case INCORRECT_COMMAND_DATA:
                    status = l_2.VASResult.INCORRECT_COMMAND_DATA;
                    break;
                case UNSUPPORTED_APP_VERSION:
                    status = l_2.VASResult.UNSUPPORTED_APP_VERSION;
                    break;
                case NON_VAS_CARD_DETECTED:
                    status = l_2.VASResult.NON_VAS_CARD_DETECTED;
                    break;
                default:
                    break;
            }
        }
        String logMessage = "[EmvSwipe] [onReturnVasResult] result : " + status + ", data : " + data;
        EmvSwipeController.mainHandler.post(new VasResultTask(emvSwipeController, status, data));
    }

    /**
     * The boolean is handed to DeviceStateTask without conversion.
     */
    @Override
    public void a(boolean state) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new DeviceStateTask(emvSwipeController, state));
    }

    /**
     * result and data go into InjectMasterKeyResultTask unchanged and are handled later on
     * mainHandler's thread.
     */
    @Override
    public void onReturnInjectMasterKeyResult(boolean result, Hashtable<String, String> data) {
        EmvSwipeController emvSwipeController = this.controller;
        String logMessage = "[EmvSwipe] [onReturnInjectMasterKeyResult] isSuccess : " + result + ", data : " + data;
        EmvSwipeController.mainHandler.post(new InjectMasterKeyResultTask(emvSwipeController, result, data));
    }

    /**
     * Same posting pattern as master key injection, using KeyExchangeResultTask.
     */
    @Override
    public void onReturnKeyExchangeResult(boolean result, Hashtable<String, String> data) {
        EmvSwipeController emvSwipeController = this.controller;
        String logMessage = "[EmvSwipe] [onReturnKeyExchangeResult] isSuccess : " + result + ", data : " + data;
        EmvSwipeController.mainHandler.post(new KeyExchangeResultTask(emvSwipeController, result, data));
    }

    /**
     * Posts a ResetTask; there are no arguments to convert.
     */
    @Override
    public void d() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new ResetTask(emvSwipeController));
    }

    /**
     * Both arguments go into a StringNotifyTask as received.
     */
    @Override
    public void e(boolean result, String info) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new StringNotifyTask(emvSwipeController, result, info));
    }

    /**
     * A null error throws from the switch, and an unlisted error is dropped at default. Every
     * listed case is reported synchronously through notifyError, after any state reset that case
     * needs.
     */
    @Override
    public void onError(com.bbpos.bbdevice001.f_2.Error error, String errorMessage) {
        switch (error) {
            case CMD_NOT_AVAILABLE:
                this.controller.notifyError(l_2.Error.CMD_NOT_AVAILABLE, errorMessage);
                break;
            // CMD_NOT_SUPPORT has no separate l_2 constant used here; it is reported to the
            // listener as CMD_NOT_AVAILABLE.
            case CMD_NOT_SUPPORT:
                this.controller.notifyError(l_2.Error.CMD_NOT_AVAILABLE, errorMessage);
                break;
            case COMM_ERROR:
                this.controller.notifyError(l_2.Error.COMM_ERROR, errorMessage);
                break;
            case COMM_LINK_UNINITIALIZED:
                this.controller.notifyError(l_2.Error.COMM_LINK_UNINITIALIZED, errorMessage);
                break;
            case CRC_ERROR:
                this.controller.notifyError(l_2.Error.CRC_ERROR, errorMessage);
                break;
            case DEVICE_BUSY:
                this.controller.notifyError(l_2.Error.DEVICE_BUSY, errorMessage);
                break;
            case INPUT_INVALID:
                this.controller.notifyError(l_2.Error.INPUT_INVALID, errorMessage);
                break;
            case CASHBACK_NOT_SUPPORTED:
                this.controller.notifyError(l_2.Error.CASHBACK_NOT_SUPPORTED, errorMessage);
                break;
            case INVALID_FUNCTION_IN_CURRENT_MODE:
                this.controller.notifyError(l_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE, errorMessage);
                break;
            case TIMEOUT:
                this.controller.notifyError(l_2.Error.TIMEOUT, errorMessage);
                break;
            case UNKNOWN:
                this.controller.notifyError(l_2.Error.UNKNOWN, errorMessage);
                break;
            case VOLUME_WARNING_NOT_ACCEPTED:
                this.controller.notifyError(l_2.Error.VOLUME_WARNING_NOT_ACCEPTED, errorMessage);
                break;
            // WAITING_FOR_DEVICE is reported to the listener as DEVICE_BUSY.
            case WAITING_FOR_DEVICE:
                this.controller.notifyError(l_2.Error.DEVICE_BUSY, errorMessage);
                break;
            // Audio start failure clears usingDevice and connectionMode, but it leaves
            // deviceResponse alone and does not call releaseDevice, unlike the three USB cases
            // below.
            case FAIL_TO_START_AUDIO:
                EmvSwipeController.usingDevice = false;
                this.controller.connectionMode = l_2.e_2.NONE;
                this.controller.notifyError(l_2.Error.FAIL_TO_START_AUDIO, errorMessage);
                break;
            // The three USB failures share one teardown order: clear the static usingDevice and
            // deviceResponse, set connectionMode to NONE, release the device, and only then
            // notify. A listener reacting to the error therefore sees the controller already
            // released.
            case USB_DEVICE_NOT_FOUND:
                EmvSwipeController.usingDevice = false;
                EmvSwipeController.deviceResponse = null;
                this.controller.connectionMode = l_2.e_2.NONE;
                this.controller.releaseDevice();
                this.controller.notifyError(l_2.Error.USB_DEVICE_NOT_FOUND, errorMessage);
                break;
            case USB_DEVICE_PERMISSION_DENIED:
                EmvSwipeController.usingDevice = false;
                EmvSwipeController.deviceResponse = null;
                this.controller.connectionMode = l_2.e_2.NONE;
                this.controller.releaseDevice();
                this.controller.notifyError(l_2.Error.USB_DEVICE_PERMISSION_DENIED, errorMessage);
                break;
            case USB_NOT_SUPPORTED:
                EmvSwipeController.usingDevice = false;
                EmvSwipeController.deviceResponse = null;
                this.controller.connectionMode = l_2.e_2.NONE;
                this.controller.releaseDevice();
                this.controller.notifyError(l_2.Error.USB_NOT_SUPPORTED, errorMessage);
                break;
            case HARDWARE_NOT_SUPPORTED:
                this.controller.notifyError(l_2.Error.HARDWARE_NOT_SUPPORTED, errorMessage);
                break;
            case TAMPER:
                this.controller.notifyError(l_2.Error.TAMPER, errorMessage);
                break;
            case PCI_ERROR:
                this.controller.notifyError(l_2.Error.PCI_ERROR, errorMessage);
                break;
            // Unmatched error codes produce no notification at all.
            default:
                break;
        }
    }

    /**
     * The integer-keyed table is forwarded as is, with no conversion.
     */
    @Override
    public void f(Hashtable<Integer, String> data) {
        this.controller.notifyBatchExchangeResult(data);
    }

    /**
     * Posts a CloseTask to mainHandler; nothing else is changed here.
     */
    @Override
    public void g() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new CloseTask(emvSwipeController));
    }

    /**
     * The detail is rebuilt through TlvUtils.toCapkData before the controller sees it, the same
     * per-item conversion that onReturnCAPKList applies.
     */
    @Override
    public void onReturnCAPKDetail(Capk capkData) {
        Capk capk = TlvUtils.toCapkData(capkData);
        this.controller.notifyCapkDetail(capk);
    }

    @Override
    public void onNoAudioDeviceDetected() {
        this.controller.notifyNoAudio();
    }

    /**
     * Posts a StopTask to mainHandler.
     */
    @Override
    public void i() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new StopTask(emvSwipeController));
    }

    /**
     * Forwarded synchronously, whereas m posts its message through a PromptHandler.
     */
    @Override
    public void j(String feature) {
        this.controller.notifyPrompt(feature);
    }

    /**
     * Only flips deviceReady; no listener is notified.
     */
    @Override
    public void k() {
        this.deviceReady = true;
    }

    /**
     * The array goes into an ArrayNotifyTask, whereas onReturnEmvTransactionLog uses
     * StringArrayNotifyTask for the same argument type.
     */
    @Override
    public void onReturnEmvLoadLog(String[] loadLogs) {
        EmvSwipeController emvSwipeController = this.controller;
        String logMessage = "[EmvSwipe] [onReturnEmvLoadLog] loadLogs : " + loadLogs;
        EmvSwipeController.mainHandler.post(new ArrayNotifyTask(emvSwipeController, loadLogs));
    }

    /**
     * Wraps the message in an inner PromptHandler bound to the controller and posts it.
     */
    @Override
    public void m(String message) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new PromptHandler(message));
    }

    /**
     * The array is handed over as received; its contents are not copied here.
     */
    @Override
    public void onReturnEmvTransactionLog(String[] transactionLogs) {
        EmvSwipeController emvSwipeController = this.controller;
        String logMessage = "[EmvSwipe] [onReturnEmvTransactionLog] transactionLogs : " + transactionLogs;
        EmvSwipeController.mainHandler.post(new StringArrayNotifyTask(emvSwipeController, transactionLogs));
    }

    /**
     * Same effect as k: sets deviceReady and notifies nobody.
     */
    @Override
    public void o() {
        this.deviceReady = true;
    }

    /**
     * Forwarded synchronously on the delivering thread.
     */
    @Override
    public void onDeviceHere(boolean isDeviceHere) {
        this.controller.notifyDeviceDetected(isDeviceHere);
    }

    /**
     * Posted so the reset is handled on mainHandler's thread.
     */
    @Override
    public void onDeviceReset() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new DeviceResetTask(emvSwipeController));
    }

    /**
     * Posts a StandbyTask.
     */
    @Override
    public void onEnterStandbyMode() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new StandbyTask(emvSwipeController));
    }

    /**
     * Posts a PowerButtonTask.
     */
    @Override
    public void onPowerButtonPressed() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new PowerButtonTask(emvSwipeController));
    }

    /**
     * Uses an inner-class handler created with controller.new, like the other Handler-suffixed
     * callbacks.
     */
    @Override
    public void onPowerDown() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new PowerDownHandler());
    }

    /**
     * Posts a ClearDisplayHandler bound to this controller.
     */
    @Override
    public void onRequestClearDisplay() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new ClearDisplayHandler());
    }

    /**
     * Posts a FinalConfirmHandler bound to this controller.
     */
    @Override
    public void onRequestFinalConfirm() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new FinalConfirmHandler());
    }

    /**
     * The TLV string is passed raw and synchronously; no parsing happens in this adapter.
     */
    @Override
    public void onRequestOnlineProcess(String tlv) {
        this.controller.requestOnlineProcess(tlv);
    }

    /**
     * Synchronous request; the controller is expected to answer the amount request itself.
     */
    @Override
    public void onRequestSetAmount() {
        this.controller.requestAmount();
    }

    /**
     * Posts a StartEmvCallback that carries only the controller.
     */
    @Override
    public void onRequestStartEmv() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new StartEmvCallback(emvSwipeController));
    }

    /**
     * Posts a TerminalTimeHandler bound to this controller.
     */
    @Override
    public void onRequestTerminalTime() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new TerminalTimeHandler());
    }

    /**
     * Null data is reported as an empty APDU of length 0. Otherwise a missing "apdu" entry becomes
     * the empty string, and the length is parsed from "apduLength".
     */
    @Override
    public void onReturnApduResult(boolean result, Hashtable<String, String> data) {
        String apdu = "";
        if (data == null) {
            this.controller.notifyApduResult(result, "", 0);
        } else {
            String value = data.get("apdu");
            if (value != null) {
                apdu = value;
            }
            int apduLength;
            try {
                // If "apduLength" is absent or not numeric, parseInt throws and the catch falls
                // back to the string length. For example, "apdu" = "9000" with no length gives
                // apduLength 4, the character count of the hex string.
                apduLength = Integer.parseInt(data.get("apduLength"));
            } catch (Exception e) {
                apduLength = apdu.length();
            }
            this.controller.notifyApduResult(result, apdu, apduLength);
        }
    }

    @Override
    public void onReturnBatchData(String tlv) {
        this.controller.notifyBatchData(tlv);
    }

    /**
     * capks must be non-null. Each entry is converted by TlvUtils.toCapkData in list order into a
     * new ArrayList, and an empty input yields an empty list being forwarded.
     */
    @Override
    public void onReturnCAPKList(List<Capk> capks) {
        ArrayList<Capk> capkList = new ArrayList<>();
        for (int i = 0; i < capks.size(); i++) {
            capkList.add(TlvUtils.toCapkData(capks.get(i)));
        }
        this.controller.notifyCapkList(capkList);
    }

    /**
     * Location string forwarded synchronously.
     */
    @Override
    public void onReturnCAPKLocation(String location) {
        this.controller.notifyCapkLocation(location);
    }

    /**
     * Forwarded synchronously.
     */
    @Override
    public void onReturnCancelCheckCardResult(boolean result) {
        this.controller.notifyCancelCheckCardResult(result);
    }

    /**
     * The info table is passed by reference, not copied.
     */
    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> info) {
        this.controller.notifyDeviceInfo(info);
    }

    /**
     * Forwarded synchronously with the TLV unchanged.
     */
    @Override
    public void onReturnEmvCardDataResult(boolean result, String tlv) {
        this.controller.notifyEmvCardDataResult(result, tlv);
    }

    /**
     * Posted, unlike the neighbouring card-data result, which is forwarded directly.
     */
    @Override
    public void onReturnEmvCardNumber(boolean result, String cardNumber) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new EmvCardNumberTask(emvSwipeController, result, cardNumber));
    }

    /**
     * The report string is captured in an inner EmvReportHandler and posted.
     */
    @Override
    public void onReturnEmvReport(String report) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new EmvReportHandler(report));
    }

    /**
     * Forwarded synchronously.
     */
    @Override
    public void onReturnEmvReportList(Hashtable<String, String> reports) {
        this.controller.notifyEmvReportList(reports);
    }

    /**
     * Forwarded synchronously with the result table unchanged.
     */
    @Override
    public void onReturnEncryptDataResult(boolean result, Hashtable<String, String> data) {
        this.controller.notifyEncryptDataResult(result, data);
    }

    /**
     * Forwarded synchronously with the result table unchanged.
     */
    @Override
    public void onReturnEncryptPinResult(boolean result, Hashtable<String, String> data) {
        this.controller.notifyEncryptPinResult(result, data);
    }

    /**
     * Posted through an NfcResultTask with the data table as received.
     */
    @Override
    public void onReturnNfcDataExchangeResult(boolean result, Hashtable<String, String> data) {
        EmvSwipeController emvSwipeController = this.controller;
        String logMessage = "[EmvSwipe] [onReturnNfcDataExchangeResult] isSuccess : " + result + ", data : " + data;
        EmvSwipeController.mainHandler.post(new NfcResultTask(emvSwipeController, result, data));
    }

    /**
     * Forwarded synchronously.
     */
    @Override
    public void onReturnPowerOffIccResult(boolean result) {
        this.controller.notifyPowerOffIccResult(result);
    }

    /**
     * The object-valued table is passed through ByteUtil.normalizeTable first, and the normalized
     * table is what ReadAidResultCallback receives.
     */
    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> data) {
        EmvSwipeController emvSwipeController = this.controller;
        Hashtable result = ByteUtil.normalizeTable(data);
        String logMessage = "[EmvSwipe] [onReturnReadAIDResult] data : " + result;
        EmvSwipeController.mainHandler.post(new ReadAidResultCallback(emvSwipeController, result));
    }

    /**
     * The TLV is captured in an inner ReversalDataHandler and posted.
     */
    @Override
    public void onReturnReversalData(String tlv) {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(emvSwipeController.new ReversalDataHandler(tlv));
    }

    /**
     * options must be non-null. Each key is cast to String and its status converted with
     * ByteUtil.toSetting into a new raw Hashtable, which is then posted in an
     * UpdateAidResultCallback.
     */
    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> options) {
        EmvSwipeController emvSwipeController = this.controller;
        Hashtable result = new Hashtable<>();
        Object[] names = options.keySet().toArray();
        // The keys are sorted by natural String order before the loop, so they are visited
        // alphabetically; an empty options table yields an empty result.
        Arrays.sort(names);
        for (Object name : names) {
            String string = (String) name;
            result.put(string, ByteUtil.toSetting(options.get(string)));
        }
        String logMessage = "[EmvSwipe] [onReturnUpdateAIDResult] data : " + result;
        EmvSwipeController.mainHandler.post(new UpdateAidResultCallback(emvSwipeController, result));
    }

    @Override
    public void onReturnUpdateCAPKResult(boolean result) {
        // Forwarded synchronously.
        this.controller.notifyUpdateCapkResult(result);
    }

    /**
     * Posts a SessionInitCallback carrying only the controller.
     */
    @Override
    public void onSessionInitialized() {
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new SessionInitCallback(emvSwipeController));
    }

    @Override
    public void onUsbConnected() {
        // deviceReady is set before posting, so it is already true by the time
        // UsbConnectedTask runs.
        this.deviceReady = true;
        EmvSwipeController emvSwipeController = this.controller;
        EmvSwipeController.mainHandler.post(new UsbConnectedTask(emvSwipeController));
    }

    /**
     * Repeats the USB teardown used by the USB error cases: the static fields are cleared,
     * connectionMode is set to NONE and the device is released, all synchronously, before the
     * disconnect task is posted.
     */
    @Override
    public void onUsbDisconnected() {
        EmvSwipeController.usingDevice = false;
        EmvSwipeController.deviceResponse = null;
        this.controller.connectionMode = l_2.e_2.NONE;
        this.controller.releaseDevice();
        // Captured after releaseDevice, so the posted UsbDisconnectedTask refers to the controller
        // in its released state.
        EmvSwipeController emvSwipeController = this.controller;
        if (l_2.c_4) {
            // Any Throwable from this call is swallowed so that the UsbDisconnectedTask below
            // is still posted. The call runs only when l_2.c_4 is true.
            try {
                BBDeviceOTAController.e(null, null).f(true, "USB disconnected");
            } catch (Throwable th) {
            }
        }
        EmvSwipeController.mainHandler.post(new UsbDisconnectedTask(emvSwipeController));
    }

    /**
     * Same normalization as the AID read: ByteUtil.normalizeTable runs before
     * ReadTerminalSettingResultTask is posted.
     */
    @Override
    public void onReturnReadTerminalSettingResult(Hashtable<String, Object> terminalSetting) {
        EmvSwipeController emvSwipeController = this.controller;
        Hashtable result = ByteUtil.normalizeTable(terminalSetting);
        String logMessage = "[EmvSwipe] [onReturnReadTerminalSettingResult] data : " + result;
        EmvSwipeController.mainHandler.post(new ReadTerminalSettingResultTask(emvSwipeController, result));
    }

    /**
     * The KSN table is forwarded synchronously and unchanged.
     */
    @Override
    public void q(Hashtable<String, String> ksn) {
        this.controller.notifyKsn(ksn);
    }

    /**
     * A null or unlisted sessionError posts a NotifyResultCallback with a null code but still
     * carries the error message.
     */
    @Override
    public void onSessionError(com.bbpos.bbdevice001.f_2.SessionError sessionError, String errorMessage) {
        EmvSwipeController emvSwipeController = this.controller;
        l_2.SessionError sessionErrorCode = null;
        if (sessionError != null) {
            switch (sessionError) {
                case FIRMWARE_NOT_SUPPORTED:
                    sessionErrorCode = l_2.SessionError.FIRMWARE_NOT_SUPPORTED;
                    break;
                case INVALID_SESSION:
                    sessionErrorCode = l_2.SessionError.INVALID_SESSION;
                    break;
                case INVALID_VENDOR_TOKEN:
                    sessionErrorCode = l_2.SessionError.INVALID_VENDOR_TOKEN;
                    break;
                case SESSION_NOT_INITIALIZED:
                    sessionErrorCode = l_2.SessionError.SESSION_NOT_INITIALIZED;
                    break;
                default:
                    break;
            }
        }
        String logMessage = "[EmvSwipe] [onSessionError] sessionError : " + sessionErrorCode + ", errorMessage : " + errorMessage;
        EmvSwipeController.mainHandler.post(new NotifyResultCallback(emvSwipeController, sessionErrorCode, errorMessage));
    }

    /**
     * A null result throws from the switch. NO_CARD is reported as NONE, and any unlisted result
     * returns without notifying. The info table reaches the controller unchanged.
     */
    @Override
    public void onReturnCheckCardResult(com.bbpos.bbdevice001.f_2.CheckCardResult result, Hashtable<String, String> info) {
        l_2.CheckCardResult swipeStatus;
        switch (result) {
            case BAD_SWIPE:
                swipeStatus = l_2.CheckCardResult.BAD_SWIPE;
                break;
            case INSERTED_CARD:
                swipeStatus = l_2.CheckCardResult.INSERTED_CARD;
                break;
            case MAG_HEAD_FAIL:
                swipeStatus = l_2.CheckCardResult.MAG_HEAD_FAIL;
                break;
            case MCR:
                swipeStatus = l_2.CheckCardResult.MCR;
                break;
            case NOT_ICC:
                swipeStatus = l_2.CheckCardResult.NOT_ICC;
                break;
            case NO_CARD:
                swipeStatus = l_2.CheckCardResult.NONE;
                break;
            case TAP_CARD_DETECTED:
                swipeStatus = l_2.CheckCardResult.TAP_CARD_DETECTED;
                break;
            case MANUAL_PAN_ENTRY:
                swipeStatus = l_2.CheckCardResult.MANUAL_PAN_ENTRY;
                break;
            default:
                return;
        }
        this.controller.notifyCheckCardResult(swipeStatus, info);
    }

    /**
     * From here on, every override has an empty body, so these reader events are consumed here and
     * never reach the controller or mainHandler.
     */
    @Override
    public void A(boolean result) {}

    @Override
    public void E(boolean state) {}

    /**
     * A disconnect request from the reader is ignored; only onUsbDisconnected and the USB error
     * cases tear down connection state.
     */
    @Override
    public void onRequestDisconnect() {}

    @Override
    public void H(int value) {}

    @Override
    public void K(BluetoothDevice bluetoothDevice) {}

    @Override
    public void onReturnDisplayPromptResult(com.bbpos.bbdevice001.f_2.DisplayPromptResult printResult) {}

    @Override
    public void N() {}

    @Override
    public void O(com.bbpos.bbdevice001.f_2.ad type, String info) {}

    @Override
    public void onRequestPanConfirm() {}

    @Override
    public void T(Hashtable<String, String> info) {}

    /**
     * The PIN entry outcome is dropped, even though onRequestPinEntry above does post a handler.
     */
    @Override
    public void onReturnPinEntryResult(com.bbpos.bbdevice001.f_2.PinEntryResult type, Hashtable<String, String> info) {}

    @Override
    public void W(com.bbpos.bbdevice001.f_2.ad type, boolean ready) {}

    @Override
    public void X(String info) {}

    @Override
    public void Y(boolean state) {}

    @Override
    public void Z(com.bbpos.bbdevice001.f_2.ad type, com.bbpos.bbdevice001.f_2.ae status, String info) {}

    /**
     * The PAN confirmation result is dropped, just as onRequestPanConfirm is.
     */
    @Override
    public void onReturnPanConfirmResult(boolean state) {}

    @Override
    public void b0(String info) {}

    @Override
    public void onReturnPhoneNumber(com.bbpos.bbdevice001.f_2.PhoneEntryResult result, String info) {}

    @Override
    public void onReturnAccountSelectionResult(com.bbpos.bbdevice001.f_2.AccountSelectionResult state, int value) {}

    @Override
    public void onRequestProduceAudioTone(com.bbpos.bbdevice001.f_2.ContactlessStatusTone result) {}

    @Override
    public void onDeviceDisplayingPrompt() {}

    @Override
    public void onPrintDataCancelled() {}

    @Override
    public void onPrintDataEnd() {}

    @Override
    public void onRequestKeypadResponse() {}

    @Override
    public void onRequestPrintData(int index, boolean isReprint) {}

    /**
     * Amount data returned by the reader is ignored; amounts are only requested through
     * onRequestSetAmount.
     */
    @Override
    public void onReturnAmount(Hashtable<String, String> data) {}

    @Override
    public void onReturnAmountConfirmResult(boolean isConfirmed) {}

    @Override
    public void onReturnControlLEDResult(boolean isSuccess, String errorMessage) {}

    @Override
    public void onReturnDisableAccountSelectionResult(boolean isSuccess) {}

    @Override
    public void onReturnDisableInputAmountResult(boolean isSuccess) {}

    @Override
    public void onReturnEnableAccountSelectionResult(boolean isSuccess) {}

    @Override
    public void onReturnEnableInputAmountResult(boolean isSuccess) {}

    @Override
    public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> data) {}

    @Override
    public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> data) {}

    @Override
    public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> data) {}

    @Override
    public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> data) {}

    @Override
    public void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> data) {}

    /**
     * Serial connect and disconnect do not touch deviceReady, usingDevice or connectionMode,
     * unlike the USB callbacks.
     */
    @Override
    public void onSerialConnected() {}

    @Override
    public void onSerialDisconnected() {}

    @Override
    public void onWaitingReprintOrPrintNext() {}

    /**
     * Empty body; the boolean is discarded.
     */
    @Override
    public void r(boolean state) {}

    @Override
    public void onRequestDisplayLEDIndicator(com.bbpos.bbdevice001.f_2.ContactlessStatus result) {}

    @Override
    public void onRequestDisplayAsterisk(int value) {}

    @Override
    public void v(BluetoothDevice bluetoothDevice) {}

    @Override
    public void w() {}

    /**
     * Empty body, so this check-card variant with a String argument is never reported, unlike
     * onReturnCheckCardResult.
     */
    @Override
    public void x(com.bbpos.bbdevice001.f_2.CheckCardResult result, String info) {}

    /**
     * The print result is dropped along with the other print callbacks above.
     */
    @Override
    public void onReturnPrintResult(com.bbpos.bbdevice001.f_2.PrintResult result) {}
}

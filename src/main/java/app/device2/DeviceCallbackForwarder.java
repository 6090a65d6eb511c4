/*
 * Adapts the card reader SDK's EmvSwipeListener callbacks to a BBDeviceController. Most callbacks
 * pass their arguments straight to one controller method. Others first convert SDK enums,
 * terminal-setting statuses or CAPK objects, or they log, call d.a() and post a task built around
 * the controller to the static k. Each enum conversion reads a per-enum int array in
 * BbposEnumSwitchMaps at the SDK constant's ordinal and then switches on that case number. The
 * only state kept between callbacks is tmp_deviceInfo: onReturnDeviceInfo parks a KSN-less
 * device-info table there, and onReturnEmvDataDetails later merges into it, forwards the result
 * and clears it.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import app.device2.Capk;
import app.emv.PayfunEmvSwipeController.EmvSwipeListener;
import app.tlv.TlvUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Forwards the device SDK's listener callbacks to {@link BBDeviceController}, translating the SDK's
 * enum values into the matching BBDeviceController enums.
 *
 * The enum translations switch on the indices held by {@link BbposEnumSwitchMaps}; each case number
 * stands for one constant of the SDK enum, and unlisted ones map to null.
 */
public class DeviceCallbackForwarder implements EmvSwipeListener {
    /**
     * Device info held back by onReturnDeviceInfo while a KSN is requested; onReturnEmvDataDetails
     * consumes it and sets it to null. It starts as an empty table rather than null, so an
     * onReturnEmvDataDetails call that arrives before any device info was held still forwards its
     * data, merged with nothing.
     */
    public Hashtable<String, String> tmp_deviceInfo = new Hashtable<>();
    /**
     * Receiver of every forwarded callback, set once by the constructor and dereferenced without a
     * null check by each forwarding callback.
     */
    public BBDeviceController controller;

    /**
     * Accepts the controller as given; a null controller is not rejected here and only fails
     * later, with a NullPointerException, when a callback dereferences it.
     */
    public DeviceCallbackForwarder(BBDeviceController controller) {
        this.controller = controller;
    }

    // ===== EmvSwipeListener callbacks =====

    @Override
    @Deprecated
    public void onReturnDeviceId(String deviceId) {
    }

    /**
     * Deprecated callbacks with empty bodies, like this one, onReturnDeviceId, onReturnResponse
     * and onReturnVersion, accept the SDK event and drop it, so nothing reaches the controller.
     */
    @Override
    @Deprecated
    public void onReturnAckResult(com.bbpos.bb03z.l_2.s result, String message) {
    }

    @Override
    public void onReturnMessage(String msg) {
        // The message string goes to y unchanged, with no null or empty check.
        controller.y(msg);
    }

    @Override
    @Deprecated
    public void onReturnResponse(String response) {
    }

    @Override
    public void onDataReceived(boolean isComplete, Hashtable<String, String> data) {
        // The controller receives the very Hashtable instance the SDK passed in, not a separate
        // table built here.
        controller.m(isComplete, data);
    }

    @Override
    public void onReturnOperationResult(boolean success, String data) {
        controller.g(success, data);
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> appList) {
        controller.d0(appList);
    }

    @Override
    public void onRequestSetAmount() {
        controller.e0();
    }

    @Override
    @Deprecated
    public void onRequestPinEntry() {
        // Logs, calls d.a(), and only then posts a PhonePinRequestTask wrapping the controller to
        // k, so d.a() has already run when the task is queued. onRequestStartEmv, onDeviceReset,
        // onEnterStandbyMode and onPowerDown use the same three-step order with their own task
        // classes.
        DebugLog.log("[BBDeviceController] [onRequestPinEntry]");
        controller.d.a();
        BBDeviceController.k.post(new PhonePinRequestTask(controller));
    }

    @Override
    public void onRequestConfirm() {
        controller.V();
    }

    @Override
    public void onRequestClearDisplay() {
        controller.X();
    }

    @Override
    public void onReturnAidList(String[] aidList) {
        controller.n(aidList);
    }

    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> result) {
        // G0 receives whatever TlvUtils.sortedCopy returns for result; onReturnReadAIDResultAlt
        // takes the identical path, so both SDK callbacks look the same to the controller.
        controller.G0(TlvUtils.sortedCopy(result));
    }

    @Override
    public void onReturnPowerOnIccResult(boolean success, String ksn, String atr, int atrLength) {
        // All four power-on values go to E0 unchanged; atrLength is not checked against the length
        // of atr.
        controller.E0(success, ksn, atr, atrLength);
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> info) {
        // Requires a non-null info table, since get is called on it directly. A KSN counts as
        // present only when emvKsn maps to a non-empty string; for example {emvKsn=""} takes the
        // request branch just like a table with no emvKsn key.
        String value = info.get("emvKsn");
        if (value == null || value.equals("")) {
            // No KSN in the device info: keep it and request the KSN separately.
            tmp_deviceInfo = info;
            DebugLog.log("[BBDeviceController] [getKsn]");
            // Which KSN request is issued depends on static controller state: AUDIO connection
            // mode uses q_2.e(), otherwise a true t_2 selects p.g0(). If neither holds, the
            // failure goes through U with CMD_NOT_AVAILABLE and an empty message, the same method
            // onReturnError reports to, while tmp_deviceInfo stays set, so a later
            // onReturnEmvDataDetails still merges with it.
            if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.AUDIO) {
                BBDeviceController.q_2.e();
            } else if (BBDeviceController.t_2) {
                BBDeviceController.p.g0();
            } else {
                controller.U(BBDeviceController.Error.CMD_NOT_AVAILABLE, "");
            }
        } else {
            // With a KSN present the table goes straight to p0, and tmp_deviceInfo is left as it
            // was.
            controller.p0(info);
        }
    }

    @Override
    public void onRequestRemoveCard() {
        controller.Q();
    }

    @Override
    public void onReturnSessionError(com.bbpos.bb03z.l_2.SessionError errorCode, String vendorToken) {
        // Each enum translation follows one pattern. The BbposEnumSwitchMaps array turns the SDK
        // constant's ordinal into a case number, so only the map depends on the SDK enum's order.
        // A null argument, or a case number with no branch, yields null, and that null is still
        // forwarded to the controller rather than dropped.
        BBDeviceController.SessionError mapped = null;
        if (errorCode != null) {
            // For example, if the map array holds 2 at this constant's ordinal, the switch picks
            // INVALID_SESSION. An ordinal beyond the array's length throws
            // ArrayIndexOutOfBoundsException instead of yielding null; the same holds for every
            // map lookup below.
            switch (BbposEnumSwitchMaps.sessionErrorCodeMap[errorCode.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.SessionError.FIRMWARE_NOT_SUPPORTED;
                    break;
                case 2:
                    mapped = BBDeviceController.SessionError.INVALID_SESSION;
                    break;
                case 3:
                    mapped = BBDeviceController.SessionError.INVALID_VENDOR_TOKEN;
                    break;
                case 4:
                    mapped = BBDeviceController.SessionError.SESSION_NOT_INITIALIZED;
                    break;
                default:
                    break;
            }
        }

        controller.O0(mapped, vendorToken);
    }

    @Override
    public void onReturnTransactionResult(com.bbpos.bb03z.l_2.TransactionResult result, Hashtable<String, String> additionalInfo) {
        BBDeviceController.TransactionResult mapped = null;
        if (result != null) {
            switch (BbposEnumSwitchMaps.transactionResultMap[result.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.TransactionResult.APPLICATION_BLOCKED;
                    break;
                case 2:
                    mapped = BBDeviceController.TransactionResult.APPROVED;
                    break;
                case 3:
                    mapped = BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT;
                    break;
                case 4:
                    mapped = BBDeviceController.TransactionResult.CAPK_FAIL;
                    break;
                case 5:
                    mapped = BBDeviceController.TransactionResult.CARD_BLOCKED;
                    break;
                case 6:
                    mapped = BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED;
                    break;
                case 7:
                    mapped = BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED;
                    break;
                // Case numbers 8 and 9 both yield DECLINED, so two distinct SDK results reach the
                // controller as the same value and can't be told apart there.
                case 8:
                    mapped = BBDeviceController.TransactionResult.DECLINED;
                    break;
                case 9:
                    mapped = BBDeviceController.TransactionResult.DECLINED;
                    break;
                case 10:
                    mapped = BBDeviceController.TransactionResult.ICC_CARD_REMOVED;
                    break;
                case 11:
                    mapped = BBDeviceController.TransactionResult.INVALID_ICC_DATA;
                    break;
                case 12:
                    mapped = BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA;
                    break;
                case 13:
                    mapped = BBDeviceController.TransactionResult.NOT_ICC;
                    break;
                case 14:
                    mapped = BBDeviceController.TransactionResult.NO_EMV_APPS;
                    break;
                case 15:
                    mapped = BBDeviceController.TransactionResult.TERMINATED;
                    break;
                case 16:
                    mapped = BBDeviceController.TransactionResult.CANCELED;
                    break;
                case 17:
                    mapped = BBDeviceController.TransactionResult.TIMEOUT;
                    break;
                default:
                    break;
            }
        }

        // additionalInfo is passed on as received, even when mapped is null.
        controller.d(mapped, additionalInfo);
    }

    @Override
    public void onReturnError(com.bbpos.bb03z.l_2.Error errorCode, String message) {
        BBDeviceController.Error mapped = null;
        if (errorCode != null) {
            // Case number 6 has no branch, so the SDK constant mapped to it reaches U as null,
            // while case numbers 8 through 11 fall through together to INPUT_INVALID, a
            // many-to-one mapping like DECLINED in onReturnTransactionResult.
            switch (BbposEnumSwitchMaps.errorCodeMap[errorCode.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.Error.CASHBACK_NOT_SUPPORTED;
                    break;
                case 2:
                    mapped = BBDeviceController.Error.CMD_NOT_AVAILABLE;
                    break;
                case 3:
                    mapped = BBDeviceController.Error.COMM_ERROR;
                    break;
                case 4:
                    mapped = BBDeviceController.Error.CRC_ERROR;
                    break;
                case 5:
                    mapped = BBDeviceController.Error.DEVICE_BUSY;
                    break;
                case 7:
                    mapped = BBDeviceController.Error.FAIL_TO_START_AUDIO;
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    mapped = BBDeviceController.Error.INPUT_INVALID;
                    break;
                case 12:
                    mapped = BBDeviceController.Error.TIMEOUT;
                    break;
                case 13:
                    mapped = BBDeviceController.Error.UNKNOWN;
                    break;
                case 14:
                    mapped = BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED;
                    break;
                case 15:
                    mapped = BBDeviceController.Error.COMM_LINK_UNINITIALIZED;
                    break;
                case 16:
                    mapped = BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE;
                    break;
                case 17:
                    mapped = BBDeviceController.Error.USB_DEVICE_NOT_FOUND;
                    break;
                case 18:
                    mapped = BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED;
                    break;
                case 19:
                    mapped = BBDeviceController.Error.USB_NOT_SUPPORTED;
                    break;
                default:
                    break;
            }
        }

        controller.U(mapped, message);
    }

    @Override
    public void onReturnCheckCardMode(com.bbpos.bb03z.l_2.CheckCardMode mode) {
        BBDeviceController.CheckCardMode mapped = null;
        if (mode != null) {
            // Nine case numbers map one-to-one onto CheckCardMode constants; S0 gets only the
            // translated mode, which may be null.
            switch (BbposEnumSwitchMaps.emvCheckCardModeMap[mode.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.CheckCardMode.INSERT;
                    break;
                case 2:
                    mapped = BBDeviceController.CheckCardMode.SWIPE;
                    break;
                case 3:
                    mapped = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT;
                    break;
                case 4:
                    mapped = BBDeviceController.CheckCardMode.TAP;
                    break;
                case 5:
                    mapped = BBDeviceController.CheckCardMode.SWIPE_OR_TAP;
                    break;
                case 6:
                    mapped = BBDeviceController.CheckCardMode.INSERT_OR_TAP;
                    break;
                case 7:
                    mapped = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                    break;
                case 8:
                    mapped = BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY;
                    break;
                case 9:
                    mapped = BBDeviceController.CheckCardMode.QR_CODE;
                    break;
                default:
                    break;
            }
        }

        controller.S0(mapped);
    }

    @Override
    public void onReturnCardStatus(com.bbpos.bb03z.l_2.NfcDetectCardResult status, Hashtable<String, Object> data) {
        BBDeviceController.NfcDetectCardResult mapped = null;
        if (status != null) {
            // The data table travels with the status unchanged, so a null mapped status still
            // arrives together with whatever data the SDK sent.
            switch (BbposEnumSwitchMaps.cardStatusMap[status.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.NfcDetectCardResult.WAITING_FOR_CARD;
                    break;
                case 2:
                    mapped = BBDeviceController.NfcDetectCardResult.CARD_DETECTED;
                    break;
                case 3:
                    mapped = BBDeviceController.NfcDetectCardResult.WAITING_CARD_REMOVAL;
                    break;
                case 4:
                    mapped = BBDeviceController.NfcDetectCardResult.CARD_REMOVED;
                    break;
                case 5:
                    mapped = BBDeviceController.NfcDetectCardResult.TIMEOUT;
                    break;
                case 6:
                    mapped = BBDeviceController.NfcDetectCardResult.CARD_NOT_SUPPORTED;
                    break;
                case 7:
                    mapped = BBDeviceController.NfcDetectCardResult.MULTIPLE_CARD_DETECTED;
                    break;
                default:
                    break;
            }
        }
        controller.A0(mapped, data);
    }

    @Override
    public void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data) {
        controller.z0(isSuccess, data);
    }

    @Override
    public void onReturnVasResult(com.bbpos.bb03z.l_2.VASResult vasStatus, Hashtable<String, Object> vasData) {
        BBDeviceController.VASResult mapped = null;
        if (vasStatus != null) {
            // Seven case numbers map to distinct VASResult constants; vasData is forwarded as
            // given whatever the mapping yields.
            switch (BbposEnumSwitchMaps.vasStatusMap[vasStatus.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.VASResult.SUCCESS;
                    break;
                case 2:
                    mapped = BBDeviceController.VASResult.VAS_DATA_NOT_FOUND;
                    break;
                case 3:
                    mapped = BBDeviceController.VASResult.VAS_DATA_NOT_ACTIVATED;
                    break;
                case 4:
                    mapped = BBDeviceController.VASResult.USER_INTERVENTION_REQUIRED;
                    break;
                case 5:
                    mapped = BBDeviceController.VASResult.INCORRECT_COMMAND_DATA;
                    break;
                case 6:
                    mapped = BBDeviceController.VASResult.UNSUPPORTED_APP_VERSION;
                    break;
                case 7:
                    mapped = BBDeviceController.VASResult.NON_VAS_CARD_DETECTED;
                    break;
                default:
                    break;
            }
        }

        controller.N0(mapped, vasData);
    }

    @Override
    public void onReturnUpdateProgress(boolean isComplete, String info, int progress) {
        // Repackages the progress into a new table under the keys apdu and apduLength, with
        // progress autoboxed to Integer; for example (false, "abc", 40) becomes {apdu="abc",
        // apduLength=40}. Hashtable rejects null values, so a null info throws
        // NullPointerException here before i0 is called.
        Hashtable<String, Object> table = new Hashtable<>();
        table.put("apdu", info);
        table.put("apduLength", progress);
        controller.i0(isComplete, table);
    }

    @Override
    public void onRequestStartEmv() {
        DebugLog.log("[BBDeviceController] [onRequestStartEmv]");
        controller.d.a();
        BBDeviceController.k.post(new StartEmvTask(controller));
    }

    @Override
    public void onOnlineProcessDataDetected() {
        // This callback, onBatchDataDetected and onReversalDataDetected log and call d.a() but
        // post no task and forward nothing else to the controller.
        DebugLog.log("[BBDeviceController] [onOnlineProcessDataDetected]");
        controller.d.a();
    }

    @Override
    public void onBatchDataDetected() {
        DebugLog.log("[BBDeviceController] [onBatchDataDetected]");
        controller.d.a();
    }

    @Override
    public void onReversalDataDetected() {
        DebugLog.log("[BBDeviceController] [onReversalDataDetected]");
        controller.d.a();
    }

    @Override
    public void onReturnCapkIndexes(String[] indexes) {
        controller.i(indexes);
    }

    @Override
    public void onDeviceReset() {
        DebugLog.log("[BBDeviceController] [onDeviceReset]");
        controller.d.a();
        BBDeviceController.k.post(new DeviceResetTask(controller));
    }

    @Override
    public void onReady(boolean ready) {
        controller.o(ready);
    }

    @Override
    public void onEnterStandbyMode() {
        DebugLog.log("[BBDeviceController] [onEnterStandbyMode]");
        controller.d.a();
        BBDeviceController.k.post(new StandbyModeTask(controller));
    }

    @Override
    public void onDeviceHere(boolean isHere) {
        controller.T(isHere);
    }

    @Override
    public void onRequestWaitCard() {
        controller.R();
    }

    @Override
    public void onPowerButtonPressed() {
        // Unlike the other task-posting callbacks, this one skips d.a() and only logs and posts
        // the PowerButtonTask.
        DebugLog.log("[BBDeviceController] [onPowerButtonPressed]");
        BBDeviceController.k.post(new PowerButtonTask(controller));
    }

    @Override
    public void onPowerDown() {
        DebugLog.log("[BBDeviceController] [onPowerDown]");
        controller.d.a();
        BBDeviceController.k.post(new PowerDownTask(controller));
    }

    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, com.bbpos.bb03z.l_2.TerminalSettingStatus> status) {
        // Builds a new table keyed like status, with each SDK status converted by
        // TlvUtils.toTerminalSettingStatus. The keys are copied out, sorted with Arrays.sort,
        // which needs them to be mutually comparable Strings, and inserted in that sorted order.
        // An empty status table forwards an empty table to K0; a null one throws before K0 is
        // called.
        BBDeviceController controller2 = this.controller;
        Hashtable<String, BBDeviceController.TerminalSettingStatus> legacy = new Hashtable<>();
        Object[] keys = status.keySet().toArray();
        Arrays.sort(keys);
        for (Object key : keys) {
            legacy.put((String) key, TlvUtils.toTerminalSettingStatus(status.get(key)));
        }
        controller2.K0(legacy);
    }

    @Override
    @Deprecated
    public void onReturnVersion(String version) {
    }

    @Override
    public void onFinished(boolean isComplete, Hashtable<String, String> result) {
        controller.h(isComplete, result);
    }

    @Override
    public void onRequestOnlineProcess(String onlineData) {
        controller.a0(onlineData);
    }

    @Override
    public void onRequestFinalConfirm() {
        controller.Z();
    }

    @Override
    public void onRequestTerminalTime() {
        controller.f0();
    }

    @Override
    public void onReturnReversalData(String reversalData) {
        controller.J0(reversalData);
    }

    @Override
    public void onReturnCAPKList(List<Capk> capks) {
        // One Capk is built per CAPK, in list order. An empty list forwards an empty list.
        ArrayList<Capk> list = new ArrayList<>();
        // A null list throws NullPointerException on size() before l0 is reached; each element
        // goes through TlvUtils.toCaPublicKey, the same conversion onReturnCapkItem applies to a
        // single item.
        for (int i = 0; i < capks.size(); i++) {
            list.add(TlvUtils.toCaPublicKey(capks.get(i)));
        }
        controller.l0(list);
    }

    @Override
    public void onReturnCAPKLocation(String info) {
        controller.m0(info);
    }

    /**
     * Translates a check-card result through swipeStatusMap for onReturnCheckCardResult, kept as
     * its own static method unlike the inline translations. Case numbers 4 and 10 both give MSR,
     * and 5 and 8 have no branch, so the constants mapped to them yield null, as does a null
     * argument.
     */
    private static BBDeviceController.CheckCardResult sdkCheckResultToCheckCardResult(com.bbpos.bb03z.l_2.CheckCardResult result) {
        BBDeviceController.CheckCardResult mapped = null;
        if (result != null) {
            switch (BbposEnumSwitchMaps.swipeStatusMap[result.ordinal()]) {
                case 1:
                    mapped = BBDeviceController.CheckCardResult.BAD_SWIPE;
                    break;
                case 2:
                    mapped = BBDeviceController.CheckCardResult.INSERTED_CARD;
                    break;
                case 3:
                    mapped = BBDeviceController.CheckCardResult.MAG_HEAD_FAIL;
                    break;
                case 4:
                    mapped = BBDeviceController.CheckCardResult.MSR;
                    break;
                case 6:
                    mapped = BBDeviceController.CheckCardResult.NO_CARD;
                    break;
                case 7:
                    mapped = BBDeviceController.CheckCardResult.NOT_ICC;
                    break;
                case 9:
                    mapped = BBDeviceController.CheckCardResult.TAP_CARD_DETECTED;
                    break;
                case 10:
                    mapped = BBDeviceController.CheckCardResult.MSR;
                    break;
                case 11:
                    mapped = BBDeviceController.CheckCardResult.USE_ICC_CARD;
                    break;
                case 12:
                    mapped = BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY;
                    break;
                default:
                    break;
            }
        }
        return mapped;
    }

    @Override
    public void onReturnCheckCardResult(com.bbpos.bb03z.l_2.CheckCardResult status, Hashtable<String, String> data) {
        // The translated result, possibly null, is forwarded with data unchanged.
        controller.o0(sdkCheckResultToCheckCardResult(status), data);
    }

    @Override
    public void onReturnEmvCardDataResult(boolean isComplete, String data) {
        controller.r0(isComplete, data);
    }

    @Override
    public void onReturnEmvCardNumber(boolean isComplete, String cardNumber) {
        controller.s0(isComplete, cardNumber);
    }

    @Override
    public void onReturnEmvReport(String report) {
        controller.t0(report);
    }

    @Override
    public void onReturnEmvReportList(Hashtable<String, String> reportList) {
        controller.u0(reportList);
    }

    @Override
    public void onReturnKsn(String ksn) {
        controller.u(ksn);
    }

    @Override
    public void onReturnDisplayMessage(com.bbpos.bb03z.l_2.DisplayText displayMessage) {
        BBDeviceController.DisplayText mapped = null;
        if (displayMessage != null) {
            // Case numbers 1, 2, 7, 8, 9, 21, 24, 26, 33, 34 and 36 have no branch, so any display
            // constant mapped to one of them reaches Y as null, the same as a null argument.
            switch (BbposEnumSwitchMaps.displayMessageMap[displayMessage.ordinal()]) {
                case 3:
                    mapped = BBDeviceController.DisplayText.APPROVED;
                    break;
                case 4:
                    mapped = BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN;
                    break;
                case 5:
                    mapped = BBDeviceController.DisplayText.AUTHORISING;
                    break;
                case 6:
                    mapped = BBDeviceController.DisplayText.CALL_YOUR_BANK;
                    break;
                case 10:
                    mapped = BBDeviceController.DisplayText.DECLINED;
                    break;
                case 11:
                    mapped = BBDeviceController.DisplayText.ENTER_AMOUNT;
                    break;
                case 12:
                    mapped = BBDeviceController.DisplayText.ENTER_PIN;
                    break;
                case 13:
                    mapped = BBDeviceController.DisplayText.INCORRECT_PIN;
                    break;
                case 14:
                    mapped = BBDeviceController.DisplayText.INSERT_CARD;
                    break;
                case 15:
                    mapped = BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD;
                    break;
                case 16:
                    mapped = BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
                    break;
                case 17:
                    mapped = BBDeviceController.DisplayText.PRESENT_CARD;
                    break;
                case 18:
                    mapped = BBDeviceController.DisplayText.LAST_PIN_TRY;
                    break;
                case 19:
                    mapped = BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED;
                    break;
                case 20:
                    mapped = BBDeviceController.DisplayText.NOT_ACCEPTED;
                    break;
                case 22:
                    mapped = BBDeviceController.DisplayText.PIN_OK;
                    break;
                case 23:
                    mapped = BBDeviceController.DisplayText.PLEASE_WAIT;
                    break;
                case 25:
                    mapped = BBDeviceController.DisplayText.PROCESSING;
                    break;
                case 27:
                    mapped = BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
                    break;
                case 28:
                    mapped = BBDeviceController.DisplayText.REMOVE_CARD;
                    break;
                case 29:
                    mapped = BBDeviceController.DisplayText.SELECT_ACCOUNT;
                    break;
                case 30:
                    mapped = BBDeviceController.DisplayText.PRESENT_CARD_AGAIN;
                    break;
                case 31:
                    mapped = BBDeviceController.DisplayText.TRANSACTION_TERMINATED;
                    break;
                case 32:
                    mapped = BBDeviceController.DisplayText.TRY_AGAIN;
                    break;
                case 35:
                    mapped = BBDeviceController.DisplayText.USE_MAG_STRIPE;
                    break;
                case 37:
                    mapped = BBDeviceController.DisplayText.NOT_ICC_CARD;
                    break;
                case 38:
                    mapped = BBDeviceController.DisplayText.CARD_INSERTED;
                    break;
                case 39:
                    mapped = BBDeviceController.DisplayText.CARD_REMOVED;
                    break;
                case 40:
                    mapped = BBDeviceController.DisplayText.NO_EMV_APPS;
                    break;
                case 41:
                    mapped = BBDeviceController.DisplayText.TIMEOUT;
                    break;
                case 42:
                    mapped = BBDeviceController.DisplayText.APPLICATION_EXPIRED;
                    break;
                case 43:
                    mapped = BBDeviceController.DisplayText.FINAL_CONFIRM;
                    break;
                case 44:
                    mapped = BBDeviceController.DisplayText.SHOW_THANK_YOU;
                    break;
                case 45:
                    mapped = BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED;
                    break;
                default:
                    break;
            }
        }
        controller.Y(mapped);
    }

    @Override
    public void onReturnEncryptDataResult(boolean isComplete, Hashtable<String, String> encryptedData) {
        controller.w0(isComplete, encryptedData);
    }

    @Override
    public void onReturnEncryptPinResult(boolean isComplete, Hashtable<String, String> pinData) {
        controller.x0(isComplete, pinData);
    }

    @Override
    public void onReturnTlvStatus(com.bbpos.bb03z.l_2.TerminalSettingStatus tlvStatus) {
        // A single status uses the same TlvUtils.toTerminalSettingStatus conversion that
        // onReturnUpdateAIDResult applies per key.
        controller.M0(TlvUtils.toTerminalSettingStatus(tlvStatus));
    }

    @Override
    public void onReturnWriteTagResult(com.bbpos.bb03z.l_2.TerminalSettingStatus writeTagResult, String tagValue) {
        // tagValue passes through unchanged alongside the converted status.
        controller.c(TlvUtils.toTerminalSettingStatus(writeTagResult), tagValue);
    }

    @Override
    public void onReturnEmvTagList(Hashtable<Integer, String> tagList) {
        controller.f(tagList);
    }

    @Override
    public void onReturnBatteryLevel(com.bbpos.bb03z.l_2.BatteryStatus batteryLevel) {
        BBDeviceController controller2 = this.controller;
        BBDeviceController.BatteryStatus batteryStatus = null;
        if (batteryLevel != null) {
            // Only case numbers 1 and 2 produce a status, CRITICALLY_LOW and LOW; any other
            // constant, like a null argument, reaches S as null.
            switch (BbposEnumSwitchMaps.batteryLevelMap[batteryLevel.ordinal()]) {
                case 1:
                    batteryStatus = BBDeviceController.BatteryStatus.CRITICALLY_LOW;
                    break;
                case 2:
                    batteryStatus = BBDeviceController.BatteryStatus.LOW;
                    break;
                default:
                    break;
            }
        }
        controller2.S(batteryStatus);
    }

    @Override
    public void onReturnPowerOffIccResult(boolean complete) {
        controller.D0(complete);
    }

    @Override
    public void onReturnCapkItem(Capk externalItem) {
        controller.k0(TlvUtils.toCaPublicKey(externalItem));
    }

    @Override
    public void onReturnBatchData(String tlv) {
        controller.j0(tlv);
    }

    @Override
    public void onReturnReadAIDResultAlt(Hashtable<String, Object> result) {
        controller.G0(TlvUtils.sortedCopy(result));
    }

    @Override
    public void onReturnEmvDataDetails(Hashtable<String, String> data) {
        // Merges only while a held device-info table exists. The held table is copied first and
        // data second, so on a duplicate key the value from data wins; for example held
        // {emvKsn=""} plus data {emvKsn="K1"} forwards emvKsn="K1". The field is cleared after p0,
        // so further calls are ignored until onReturnDeviceInfo holds a table again. A null data
        // throws inside putAll.
        if (tmp_deviceInfo != null) {
            Hashtable<String, String> deviceInfo = new Hashtable<>();
            deviceInfo.putAll(tmp_deviceInfo);
            deviceInfo.putAll(data);
            controller.p0(deviceInfo);
            tmp_deviceInfo = null;
        }
    }

    @Override
    @Deprecated
    public void onReturnCancelResult() {
        // Always reports true to s; this SDK callback carries no outcome to translate.
        controller.s(true);
    }

    @Override
    public void onUsbConnected() {
        controller.Q0();
    }

    @Override
    public void onUsbDisconnected() {
        controller.R0();
    }

    @Override
    public void onSessionInitialized() {
        controller.P0();
    }

    @Override
    public void onReturnUpdateCAPKResult(boolean isSuccess) {
        // The SDK's boolean outcome is passed through unchanged, as in
        // onReturnCancelCheckCardResult below.
        controller.L0(isSuccess);
    }

    @Override
    public void onReturnCancelCheckCardResult(boolean isCanceled) {
        controller.n0(isCanceled);
    }
}

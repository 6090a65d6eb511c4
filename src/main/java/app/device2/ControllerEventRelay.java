/*
 * Adapts callbacks from the f_2 device listener into calls on one BBDeviceController. Each
 * callback does one of three things. It forwards its arguments straight to a controller method, or
 * it translates a f_2 enum into the matching BBDeviceController enum first, or it logs, calls the
 * controller's d.a() and hands a task object built around the controller to the static
 * BBDeviceController.k.post. The connection-loss paths (the serial and USB cases in onError,
 * onUsbDisconnected and onSerialDisconnected) also write static controller fields, t_2 and in most
 * cases u, so they change state shared by every controller instance. Many callbacks are accepted
 * and ignored with empty bodies.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import app.card.track.BBDeviceSwitchMaps;
import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.BBDeviceController.AccountSelectionResult;
import com.bbpos.bbdevice.BBDeviceController.BatteryStatus;
import com.bbpos.bbdevice.BBDeviceController.CheckCardMode;
import com.bbpos.bbdevice.BBDeviceController.CheckCardResult;
import com.bbpos.bbdevice.BBDeviceController.ConnectionModeInternal;
import com.bbpos.bbdevice.BBDeviceController.ContactlessStatus;
import com.bbpos.bbdevice.BBDeviceController.ContactlessStatusTone;
import com.bbpos.bbdevice.BBDeviceController.DisplayPromptResult;
import com.bbpos.bbdevice.BBDeviceController.DisplayText;
import com.bbpos.bbdevice.BBDeviceController.Error;
import com.bbpos.bbdevice.BBDeviceController.NfcDetectCardResult;
import com.bbpos.bbdevice.BBDeviceController.PhoneEntryResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntryResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntrySource;
import com.bbpos.bbdevice.BBDeviceController.PrintDataEndTask;
import com.bbpos.bbdevice.BBDeviceController.PrintResult;
import com.bbpos.bbdevice.BBDeviceController.SessionError;
import com.bbpos.bbdevice.BBDeviceController.TransactionResult;
import com.bbpos.bbdevice.BBDeviceController.VASResult;

import app.device2.Capk;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Forwards device-layer events from the f_2 listener to BBDeviceController. Enum arguments are
 * translated through switch-map arrays indexed by ordinal(), so the case numbers are the values
 * stored in those arrays, not the enum's own ordinals. Two null rules apply. Methods reading
 * SwitchMaps check for null and pass a null result on, and they do the same for unmapped values.
 * Methods reading the BBDeviceSwitchMaps tables call ordinal() directly, so a null argument throws
 * NullPointerException, and unmapped values return without reaching the controller.
 */
public class ControllerEventRelay implements com.bbpos.bbdevice001.f_2.Listener {
    /**
     * The controller that every instance callback forwards to. It is public and not final, so
     * assigning a new controller redirects all later callbacks. The static members k, t_2, u and E
     * are reached through the class and not through this field, so changing the field does not
     * change them.
     */
    public BBDeviceController controller;

    /**
     * Stores the controller as given and does not check it. With a null controller, the first
     * callback that calls a method on it throws NullPointerException.
     */
    public ControllerEventRelay(BBDeviceController controller) {
        this.controller = controller;
    }

    /**
     * Passes the flag to o unchanged.
     */
    @Override
    public void a(boolean z) {
        this.controller.o(z);
    }

    /**
     * The BluetoothDevice argument is never read. The controller always receives the constant
     * e_2.L, so which device raised the event is not passed on.
     */
    @Override
    public void v(BluetoothDevice bluetoothDevice) {
        this.controller.a(com.bbpos.bbdevice.e_2.L);
    }

    /**
     * Mirrors v. The device argument is ignored, and the same constant e_2.L goes to l instead of
     * a.
     */
    @Override
    public void K(BluetoothDevice bluetoothDevice) {
        this.controller.l(com.bbpos.bbdevice.e_2.L);
    }

    /**
     * Looks up the f_2 state's ordinal in the BBDeviceSwitchMaps table. A table value of 1 becomes
     * CRITICALLY_LOW and 2 becomes LOW. Any other value returns before S is called, so that
     * battery event is dropped. A null state throws NullPointerException at ordinal().
     */
    @Override
    public void onBatteryLow(com.bbpos.bbdevice001.f_2.BatteryStatus batteryState) {
        BatteryStatus batteryStatus;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$BatteryStatus[batteryState.ordinal()]) {
            case 1:
                batteryStatus = BatteryStatus.CRITICALLY_LOW;
                break;
            case 2:
                batteryStatus = BatteryStatus.LOW;
                break;
            default:
                return;
        }
        this.controller.S(batteryStatus);
    }

    /**
     * Logs, then calls d.a() before handing StopConnectionTask to k.post. This log, d.a(), post
     * order is the pattern shared by all the task-posting handlers below.
     */
    @Override
    public void onRequestDisconnect() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onRequestDisconnect]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new StopConnectionTask(bbDeviceController));
    }

    /**
     * Accepted and ignored. The device gets no acknowledgement from this relay.
     */
    @Override
    public void w() {
    }

    /**
     * The table is not read and nothing reaches the controller.
     */
    @Override
    public void q(Hashtable<String, String> hashtable) {
    }

    /**
     * Passes the flag and the string to g unchanged, including a null string.
     */
    @Override
    public void e(boolean z, String str) {
        this.controller.g(z, str);
    }

    /**
     * Reads "atr" and "ksn" as strings and "atrLength" as a decimal int for E0. For example, an
     * "atrLength" of "19" becomes 19. A missing or non-numeric "atrLength" makes Integer.parseInt
     * throw NumberFormatException, which propagates to the caller, and E0 is never reached. A null
     * table throws NullPointerException at the first get.
     */
    @Override
    public void onReturnPowerOnIccResult(boolean z, Hashtable<String, String> hashtable) {
        String str = hashtable.get("atr");
        int parseInt = Integer.parseInt(hashtable.get("atrLength"));
        this.controller.E0(z, hashtable.get("ksn"), str, parseInt);
    }

    /**
     * The same table instance is handed to f, so a null table is passed on as null.
     */
    @Override
    public void f(Hashtable<Integer, String> hashtable) {
        this.controller.f(hashtable);
    }

    /**
     * Table values 1 to 5 map to the five print outcomes passed to F0. Any other value returns, so
     * the print result is lost. A null state throws at ordinal().
     */
    @Override
    public void onReturnPrintResult(com.bbpos.bbdevice001.f_2.PrintResult printState) {
        PrintResult printResult;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult[printState.ordinal()]) {
            case 1:
                printResult = PrintResult.NO_PAPER_OR_COVER_OPENED;
                break;
            case 2:
                printResult = PrintResult.OVERHEAT;
                break;
            case 3:
                printResult = PrintResult.SUCCESS;
                break;
            case 4:
                printResult = PrintResult.WRONG_PRINTER_COMMAND;
                break;
            case 5:
                printResult = PrintResult.PRINTER_ERROR;
                break;
            default:
                return;
        }
        this.controller.F0(printResult);
    }

    /**
     * Translates the table value for the error and reports it with the device's message through U.
     * Several values collapse into one result: 1 and 2 both give CMD_NOT_AVAILABLE, 6 and 16 give
     * DEVICE_BUSY, and 7 and 9 give FAIL_TO_START_BT, so U cannot tell those pairs apart. Value 8
     * has no case, so like any unlisted value it returns without calling U.
     */
    @Override
    public void onError(com.bbpos.bbdevice001.f_2.Error errorType, String str) {
        Error error;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$Error[errorType.ordinal()]) {
            case 1:
                error = Error.CMD_NOT_AVAILABLE;
                break;
            case 2:
                error = Error.CMD_NOT_AVAILABLE;
                break;
            case 3:
                error = Error.COMM_ERROR;
                break;
            case 4:
                error = Error.COMM_LINK_UNINITIALIZED;
                break;
            case 5:
                error = Error.CRC_ERROR;
                break;
            case 6:
                error = Error.DEVICE_BUSY;
                break;
            case 7:
                error = Error.FAIL_TO_START_BT;
                break;
            case 9:
                error = Error.FAIL_TO_START_BT;
                break;
            case 10:
                error = Error.INPUT_INVALID;
                break;
            case 11:
                error = Error.CASHBACK_NOT_SUPPORTED;
                break;
            case 12:
                error = Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE;
                break;
            case 13:
                error = Error.TIMEOUT;
                break;
            case 14:
                error = Error.UNKNOWN;
                break;
            case 15:
                error = Error.VOLUME_WARNING_NOT_ACCEPTED;
                break;
            case 16:
                error = Error.DEVICE_BUSY;
                break;
            // Serial start failure. t_2 is set to false and u to NONE before U runs, so the
            // controller already shows no connection when the error is reported. Unlike cases 18
            // to 20, q() is not called here.
            case 17: {
                BBDeviceController.t_2 = false;
                byte[] e = BBDeviceController.e;
                BBDeviceController.u = ConnectionModeInternal.NONE;
                error = Error.FAIL_TO_START_SERIAL;
                break;
            }
            // USB device not found. The static fields are reset first, then q() runs, and only
            // then is the error reported through U.
            case 18: {
                BBDeviceController.t_2 = false;
                byte[] e = BBDeviceController.e;
                BBDeviceController.u = ConnectionModeInternal.NONE;
                // q() runs after t_2 and u are reset and before U. onUsbDisconnected uses the same
                // reset order before R0().
                this.controller.q();
                error = Error.USB_DEVICE_NOT_FOUND;
                break;
            }
            // Permission denied takes the same reset, q(), report sequence as case 18.
            case 19: {
                BBDeviceController.t_2 = false;
                byte[] e = BBDeviceController.e;
                BBDeviceController.u = ConnectionModeInternal.NONE;
                this.controller.q();
                error = Error.USB_DEVICE_PERMISSION_DENIED;
                break;
            }
            // USB unsupported also takes the reset, q(), report sequence, so all three USB
            // failures leave the controller in the same disconnected state.
            case 20: {
                BBDeviceController.t_2 = false;
                byte[] e = BBDeviceController.e;
                BBDeviceController.u = ConnectionModeInternal.NONE;
                this.controller.q();
                error = Error.USB_NOT_SUPPORTED;
                break;
            }
            case 21:
                error = Error.CHANNEL_BUFFER_FULL;
                break;
            case 22:
                error = Error.BLUETOOTH_PERMISSION_DENIED;
                break;
            case 23:
                error = Error.HARDWARE_NOT_SUPPORTED;
                break;
            case 24:
                error = Error.TAMPER;
                break;
            case 25:
                error = Error.PCI_ERROR;
                break;
            default:
                return;
        }
        // The message string is passed through unchanged, whether it is null or empty.
        this.controller.U(error, str);
    }

    /**
     * No arguments; this only triggers Q.
     */
    @Override
    public void k() {
        this.controller.Q();
    }

    /**
     * Logs, calls d.a(), then posts a DisplayPromptingTask that carries only the controller.
     */
    @Override
    public void onDeviceDisplayingPrompt() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onDeviceDisplayingPrompt]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new DisplayPromptingTask(bbDeviceController));
    }

    /**
     * All three arguments are ignored, including the response string.
     */
    @Override
    public void Z(com.bbpos.bbdevice001.f_2.ad category, com.bbpos.bbdevice001.f_2.ae resultType, String response) {
    }

    @Override
    public void i() {
    }

    /**
     * Null-safe. A null selectionResult, or a table value outside 1 to 4, leaves
     * accountSelectionResult null. That null is still logged and posted in AccountSelectionTask,
     * with selectedAccountType passed on unchanged.
     */
    @Override
    public void onReturnAccountSelectionResult(com.bbpos.bbdevice001.f_2.AccountSelectionResult selectionResult, int selectedAccountType) {
        AccountSelectionResult accountSelectionResult = null;
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable = HexUtils.codeCategories;
        if (selectionResult != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult[selectionResult.ordinal()]) {
                case 1:
                    accountSelectionResult = AccountSelectionResult.SUCCESS;
                    break;
                case 2:
                    accountSelectionResult = AccountSelectionResult.CANCEL;
                    break;
                case 3:
                    accountSelectionResult = AccountSelectionResult.TIMEOUT;
                    break;
                case 4:
                    accountSelectionResult = AccountSelectionResult.INVALID_SELECTION;
                    break;
                default:
                    break;
            }
        }
        // String concatenation prints a null result as the text "null".
        DebugLog.log("[BBDeviceController] [onReturnAccountSelectionResult] AccountSelectionResult : " + accountSelectionResult + ", selectedAccountType : " + selectedAccountType);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new AccountSelectionTask(bbDeviceController, accountSelectionResult, selectedAccountType));
    }

    /**
     * Logs the success flag under the DisableInjectMasterKey label. The posted NoOpTask receives
     * only the controller, so z goes no further than the log line.
     */
    @Override
    public void r(boolean z) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnDisableInjectMasterKey] isSuccess : " + z);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new NoOpTask(bbDeviceController));
    }

    /**
     * Null-safe in the same way as account selection. Table values 1 to 6 map to LED states, and
     * anything else, or a null status, posts a LedIndicatorTask holding null.
     */
    @Override
    public void onRequestDisplayLEDIndicator(com.bbpos.bbdevice001.f_2.ContactlessStatus status) {
        ContactlessStatus contactlessStatus = null;
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable = HexUtils.codeCategories;
        if (status != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[status.ordinal()]) {
                case 1:
                    contactlessStatus = ContactlessStatus.CARD_READ_SUCCESS;
                    break;
                case 2:
                    contactlessStatus = ContactlessStatus.IDLE;
                    break;
                case 3:
                    contactlessStatus = ContactlessStatus.NOT_READY;
                    break;
                case 4:
                    contactlessStatus = ContactlessStatus.PROCESSING;
                    break;
                case 5:
                    contactlessStatus = ContactlessStatus.PROCESSING_ERROR_OR_CARD_NOT_REMOVED;
                    break;
                case 6:
                    contactlessStatus = ContactlessStatus.READY_TO_READ;
                    break;
                default:
                    break;
            }
        }
        DebugLog.log("[BBDeviceController] [onRequestDisplayLEDIndicator] status : " + contactlessStatus);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new LedIndicatorTask(bbDeviceController, contactlessStatus));
    }

    /**
     * Accepted and ignored.
     */
    @Override
    public void T(Hashtable<String, String> hashtable) {
    }

    /**
     * No arguments; this only triggers X.
     */
    @Override
    public void onRequestClearDisplay() {
        this.controller.X();
    }

    /**
     * Neither the category nor the success flag is read.
     */
    @Override
    public void W(com.bbpos.bbdevice001.f_2.ad category, boolean isSuccess) {
    }

    @Override
    public void d() {
    }

    /**
     * The list is cast to the raw ArrayList that d0 takes. A list of any other List implementation
     * throws ClassCastException here. The flag z is not forwarded.
     */
    @Override
    public void I(List<String> list, boolean z) {
        this.controller.d0((ArrayList) list);
    }

    /**
     * Reads the same g2Map as onReturnCheckCardResult, but positions 7, 8 and 9 have no case here
     * and are dropped.
     */
    @Override
    public void x(com.bbpos.bbdevice001.f_2.CheckCardResult cardResult, String str) {
        CheckCardResult checkCardResult;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[cardResult.ordinal()]) {
            case 1:
                checkCardResult = CheckCardResult.BAD_SWIPE;
                break;
            case 2:
                checkCardResult = CheckCardResult.INSERTED_CARD;
                break;
            case 3:
                checkCardResult = CheckCardResult.MAG_HEAD_FAIL;
                break;
            case 4:
                checkCardResult = CheckCardResult.MSR;
                break;
            case 5:
                checkCardResult = CheckCardResult.NOT_ICC;
                break;
            case 6:
                checkCardResult = CheckCardResult.NO_CARD;
                break;
            case 10:
                checkCardResult = CheckCardResult.MANUAL_PAN_ENTRY;
                break;
            default:
                return;
        }
        BBDeviceController bbDeviceController = this.controller;
        // The card number itself is not written to the log
        DebugLog.log("[BBDeviceController] [onReturnMagStripeCardNumber] checkCardResult : " + checkCardResult);
        bbDeviceController.d.a();
    }

    /**
     * Converts the single record with HexUtils.copyKeyRecord before k0, the same conversion
     * onReturnCAPKList applies to each entry of a list.
     */
    public void onReturnCAPKDetail(Capk capkData) {
        this.controller.k0(HexUtils.copyKeyRecord(capkData));
    }

    /**
     * Passes the string to u unchanged.
     */
    @Override
    public void j(String str) {
        this.controller.u(str);
    }

    /**
     * The string argument is discarded.
     */
    @Override
    public void X(String str) {
    }

    @Override
    public void b0(String str) {
    }

    /**
     * No arguments; this only triggers D.
     */
    @Override
    public void N() {
        this.controller.D();
    }

    /**
     * Logs and calls d.a(). Unlike most logging handlers, no task is posted to k here.
     */
    @Override
    public void onRequestPanConfirm() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onRequestPanConfirm]");
        bbDeviceController.d.a();
    }

    /**
     * No arguments; this only triggers R.
     */
    @Override
    public void o() {
        this.controller.R();
    }

    /**
     * Follows the log, d.a(), post pattern with a KeypadResponseTask that carries only the
     * controller.
     */
    @Override
    public void onRequestKeypadResponse() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onRequestKeypadResponse]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new KeypadResponseTask(bbDeviceController));
    }

    /**
     * Passes the device's string to a0 as received.
     */
    @Override
    public void onRequestOnlineProcess(String str) {
        this.controller.a0(str);
    }

    /**
     * Null-safe. Table values 1 to 7 map to detection states, and a null or unlisted value leaves
     * the result null. Unlike the posting handlers, this one neither logs nor calls d.a(). It
     * calls A0 directly with the original table.
     */
    @Override
    public void onReturnNfcDetectCardResult(com.bbpos.bbdevice001.f_2.NfcDetectCardResult detectResult, Hashtable<String, Object> hashtable) {
        NfcDetectCardResult nfcDetectCardResult = null;
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable2 = HexUtils.codeCategories;
        if (detectResult != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[detectResult.ordinal()]) {
                case 1:
                    nfcDetectCardResult = NfcDetectCardResult.WAITING_FOR_CARD;
                    break;
                case 2:
                    nfcDetectCardResult = NfcDetectCardResult.CARD_DETECTED;
                    break;
                case 3:
                    nfcDetectCardResult = NfcDetectCardResult.WAITING_CARD_REMOVAL;
                    break;
                case 4:
                    nfcDetectCardResult = NfcDetectCardResult.CARD_REMOVED;
                    break;
                case 5:
                    nfcDetectCardResult = NfcDetectCardResult.TIMEOUT;
                    break;
                case 6:
                    nfcDetectCardResult = NfcDetectCardResult.CARD_NOT_SUPPORTED;
                    break;
                case 7:
                    nfcDetectCardResult = NfcDetectCardResult.MULTIPLE_CARD_DETECTED;
                    break;
                default:
                    break;
            }
        }
        bbDeviceController.A0(nfcDetectCardResult, hashtable);
    }

    /**
     * Value 5 is not reported as a PIN result. It becomes an INPUT_INVALID error with an empty
     * message through U, and C0 is not called. Values 1 to 4, 6 and 7 reach C0 with the status
     * table. Any other value is dropped, and a null result throws at ordinal().
     */
    @Override
    public void onReturnPinEntryResult(com.bbpos.bbdevice001.f_2.PinEntryResult pinResult, Hashtable<String, String> showPinEntryStatus) {
        PinEntryResult pinEntryResult;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[pinResult.ordinal()]) {
            case 1:
                pinEntryResult = PinEntryResult.BYPASS;
                break;
            case 2:
                pinEntryResult = PinEntryResult.CANCEL;
                break;
            case 3:
                pinEntryResult = PinEntryResult.ENTERED;
                break;
            case 4:
                pinEntryResult = PinEntryResult.INCORRECT_PIN;
                break;
            case 5:
                // An empty string is passed rather than null, so U always receives a non-null
                // message on this path.
                this.controller.U(Error.INPUT_INVALID, "");
                return;
            case 6:
                pinEntryResult = PinEntryResult.TIMEOUT;
                break;
            case 7:
                pinEntryResult = PinEntryResult.WRONG_PIN_LENGTH;
                break;
            default:
                return;
        }
        this.controller.C0(pinEntryResult, showPinEntryStatus);
    }

    /**
     * Passes the flag and the same table instance to h.
     */
    @Override
    public void onReturnKeyExchangeResult(boolean z, Hashtable<String, String> hashtable) {
        this.controller.h(z, hashtable);
    }

    /**
     * Reads the same table as x, but handles more values. Values 1 to 8 and 10 reach o0 with the
     * device's table. Value 9 reports INPUT_INVALID through U with an empty message instead of a
     * card result. Any other value returns, and a null result throws at ordinal().
     */
    @Override
    public void onReturnCheckCardResult(com.bbpos.bbdevice001.f_2.CheckCardResult cardResult, Hashtable<String, String> hashtable) {
        CheckCardResult checkCardResult;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[cardResult.ordinal()]) {
            case 1:
                checkCardResult = CheckCardResult.BAD_SWIPE;
                break;
            case 2:
                checkCardResult = CheckCardResult.INSERTED_CARD;
                break;
            case 3:
                checkCardResult = CheckCardResult.MAG_HEAD_FAIL;
                break;
            case 4:
                checkCardResult = CheckCardResult.MSR;
                break;
            case 5:
                checkCardResult = CheckCardResult.NOT_ICC;
                break;
            case 6:
                checkCardResult = CheckCardResult.NO_CARD;
                break;
            case 7:
                checkCardResult = CheckCardResult.TAP_CARD_DETECTED;
                break;
            case 8:
                checkCardResult = CheckCardResult.USE_ICC_CARD;
                break;
            case 9:
                this.controller.U(Error.INPUT_INVALID, "");
                return;
            case 10:
                checkCardResult = CheckCardResult.MANUAL_PAN_ENTRY;
                break;
            default:
                return;
        }
        this.controller.o0(checkCardResult, hashtable);
    }

    /**
     * Table values 1 to 5 map to phone entry outcomes passed with the number string to B0. Any
     * other value returns, and a null result throws at ordinal().
     */
    @Override
    public void onReturnPhoneNumber(com.bbpos.bbdevice001.f_2.PhoneEntryResult phoneResult, String str) {
        PhoneEntryResult phoneEntryResult;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult[phoneResult.ordinal()]) {
            case 1:
                phoneEntryResult = PhoneEntryResult.ENTERED;
                break;
            case 2:
                phoneEntryResult = PhoneEntryResult.TIMEOUT;
                break;
            case 3:
                phoneEntryResult = PhoneEntryResult.CANCEL;
                break;
            case 4:
                phoneEntryResult = PhoneEntryResult.WRONG_LENGTH;
                break;
            case 5:
                phoneEntryResult = PhoneEntryResult.BYPASS;
                break;
            default:
                return;
        }
        this.controller.B0(phoneEntryResult, str);
    }

    /**
     * Null-safe. Table values 1 to 7 map to VAS outcomes, and a null or unlisted value becomes
     * null. N0 is called directly with the original table, without logging or d.a().
     */
    @Override
    public void onReturnVasResult(com.bbpos.bbdevice001.f_2.VASResult vasState, Hashtable<String, Object> hashtable) {
        VASResult vasResult = null;
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable3 = HexUtils.codeCategories;
        if (vasState != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[vasState.ordinal()]) {
                case 1:
                    vasResult = VASResult.SUCCESS;
                    break;
                case 2:
                    vasResult = VASResult.VAS_DATA_NOT_FOUND;
                    break;
                case 3:
                    vasResult = VASResult.VAS_DATA_NOT_ACTIVATED;
                    break;
                case 4:
                    vasResult = VASResult.USER_INTERVENTION_REQUIRED;
                    break;
                case 5:
                    vasResult = VASResult.INCORRECT_COMMAND_DATA;
                    break;
                case 6:
                    vasResult = VASResult.UNSUPPORTED_APP_VERSION;
                    break;
                case 7:
                    vasResult = VASResult.NON_VAS_CARD_DETECTED;
                    break;
                default:
                    break;
            }
        }
        bbDeviceController.N0(vasResult, hashtable);
    }

    /**
     * Accepted and ignored.
     */
    @Override
    public void O(com.bbpos.bbdevice001.f_2.ad category, String str) {
    }

    /**
     * The int argument is not read.
     */
    @Override
    public void H(int i) {
    }

    /**
     * The confirm-message flag is not read.
     */
    @Override
    public void A(boolean isDisplayConfirmMessage) {
    }

    /**
     * Passes the presence flag to T unchanged.
     */
    @Override
    public void onDeviceHere(boolean isDeviceHere) {
        this.controller.T(isDeviceHere);
    }

    /**
     * The success flag is discarded.
     */
    @Override
    public void E(boolean isSuccess) {
    }

    @Override
    public void g() {
    }

    /**
     * No arguments; this only triggers Q0.
     */
    @Override
    public void onUsbConnected() {
        this.controller.Q0();
    }

    /**
     * Ignored. No audio-device state is changed.
     */
    @Override
    public void onNoAudioDeviceDetected() {
    }

    /**
     * Same reset as the USB failure cases in onError. t_2 and u are cleared first, then q() and R0()
     * run in that order.
     */
    @Override
    public void onUsbDisconnected() {
        BBDeviceController.t_2 = false;
        byte[] e = BBDeviceController.e;
        BBDeviceController.u = ConnectionModeInternal.NONE;
        this.controller.q();
        this.controller.R0();
    }

    /**
     * Null-safe. Table values 1 to 5 map to prompt outcomes, and anything else posts a
     * DisplayPromptResultTask holding null after the usual log and d.a() call.
     */
    @Override
    public void onReturnDisplayPromptResult(com.bbpos.bbdevice001.f_2.DisplayPromptResult promptResult) {
        DisplayPromptResult displayPromptResult = null;
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable = HexUtils.codeCategories;
        if (promptResult != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult[promptResult.ordinal()]) {
                case 1:
                    displayPromptResult = DisplayPromptResult.CANCEL_BUTTON_PRESSED;
                    break;
                case 2:
                    displayPromptResult = DisplayPromptResult.CONFIRM_BUTTON_PRESSED;
                    break;
                case 3:
                    displayPromptResult = DisplayPromptResult.BUTTON_CONFIRMATION_TIMEOUT;
                    break;
                case 4:
                    displayPromptResult = DisplayPromptResult.DISPLAY_END;
                    break;
                case 5:
                    displayPromptResult = DisplayPromptResult.CANCELLED_BY_COMMAND;
                    break;
                default:
                    break;
            }
        }
        DebugLog.log("[BBDeviceController] [onReturnDisplayPromptResult] result : " + displayPromptResult);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new DisplayPromptResultTask(bbDeviceController, displayPromptResult));
    }

    /**
     * The flag is not read.
     */
    @Override
    public void Y(boolean z) {
    }

    /**
     * Only two table values are mapped, 1 to ALERT and 2 to SUCCESS. A null tone or any other
     * value still posts a ToneTask, carrying null.
     */
    @Override
    public void onRequestProduceAudioTone(com.bbpos.bbdevice001.f_2.ContactlessStatusTone tone) {
        ContactlessStatusTone contactlessStatusTone = null;
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable = HexUtils.codeCategories;
        if (tone != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatusTone[tone.ordinal()]) {
                case 1:
                    contactlessStatusTone = ContactlessStatusTone.ALERT;
                    break;
                case 2:
                    contactlessStatusTone = ContactlessStatusTone.SUCCESS;
                    break;
                default:
                    break;
            }
        }
        DebugLog.log("[BBDeviceController] [onRequestProduceAudioTone] tone : " + contactlessStatusTone);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new ToneTask(bbDeviceController, contactlessStatusTone));
    }

    /**
     * Value 13 returns before d is called, like any unlisted value, so that outcome is never
     * reported. Every forwarded result is paired with a new empty Hashtable, so no transaction
     * data reaches d from this path. A null state throws at ordinal().
     */
    @Override
    public void onReturnTransactionResult(com.bbpos.bbdevice001.f_2.TransactionResult transactionState) {
        TransactionResult transactionResult;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[transactionState.ordinal()]) {
            case 1:
                transactionResult = TransactionResult.APPLICATION_BLOCKED;
                break;
            case 2:
                transactionResult = TransactionResult.APPROVED;
                break;
            case 3:
                transactionResult = TransactionResult.CANCELED_OR_TIMEOUT;
                break;
            case 4:
                transactionResult = TransactionResult.CAPK_FAIL;
                break;
            case 5:
                transactionResult = TransactionResult.CARD_BLOCKED;
                break;
            case 6:
                transactionResult = TransactionResult.CARD_NOT_SUPPORTED;
                break;
            case 7:
                transactionResult = TransactionResult.CONDITION_NOT_SATISFIED;
                break;
            case 8:
                transactionResult = TransactionResult.DECLINED;
                break;
            case 9:
                transactionResult = TransactionResult.DEVICE_ERROR;
                break;
            case 10:
                transactionResult = TransactionResult.ICC_CARD_REMOVED;
                break;
            case 11:
                transactionResult = TransactionResult.INVALID_ICC_DATA;
                break;
            case 12:
                transactionResult = TransactionResult.MISSING_MANDATORY_DATA;
                break;
            case 13:
                return;
            case 14:
                transactionResult = TransactionResult.NOT_ICC;
                break;
            case 15:
                transactionResult = TransactionResult.NO_EMV_APPS;
                break;
            case 16:
                transactionResult = TransactionResult.TERMINATED;
                break;
            case 17:
                transactionResult = TransactionResult.CANCELED;
                break;
            case 18:
                transactionResult = TransactionResult.TIMEOUT;
                break;
            default:
                return;
        }
        this.controller.d(transactionResult, new Hashtable<>());
    }

    /**
     * Null-safe. Table values 1 to 4 map to session errors, and anything else forwards null to O0
     * together with the unchanged message string.
     */
    @Override
    public void onSessionError(com.bbpos.bbdevice001.f_2.SessionError sessionState, String str) {
        BBDeviceController bbDeviceController = this.controller;
        Hashtable<String, Integer> hashtable = HexUtils.codeCategories;
        SessionError sessionError = null;
        if (sessionState != null) {
            switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$SessionError[sessionState.ordinal()]) {
                case 1:
                    sessionError = SessionError.FIRMWARE_NOT_SUPPORTED;
                    break;
                case 2:
                    sessionError = SessionError.INVALID_SESSION;
                    break;
                case 3:
                    sessionError = SessionError.INVALID_VENDOR_TOKEN;
                    break;
                case 4:
                    sessionError = SessionError.SESSION_NOT_INITIALIZED;
                    break;
                default:
                    break;
            }
        }
        bbDeviceController.O0(sessionError, str);
    }

    /**
     * Table values 1 to 7 map to the seven card-entry modes passed to S0. For example, a table
     * value of 6 becomes INSERT_OR_TAP. Any other value returns without calling S0, and a null
     * mode throws at ordinal().
     */
    @Override
    public void C(com.bbpos.bbdevice001.f_2.CheckCardMode cardMode) {
        BBDeviceController bbDeviceController;
        CheckCardMode checkCardMode;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[cardMode.ordinal()]) {
            case 1:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.INSERT;
                break;
            case 2:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.SWIPE;
                break;
            case 3:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.SWIPE_OR_INSERT;
                break;
            case 4:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.TAP;
                break;
            case 5:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.SWIPE_OR_TAP;
                break;
            case 6:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.INSERT_OR_TAP;
                break;
            case 7:
                bbDeviceController = this.controller;
                checkCardMode = CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                break;
            default:
                return;
        }
        bbDeviceController.S0(checkCardMode);
    }

    /**
     * Passes the flag and the same table instance to m.
     */
    @Override
    public void onReturnInjectMasterKeyResult(boolean z, Hashtable<String, String> hashtable) {
        this.controller.m(z, hashtable);
    }

    /**
     * No arguments; this only triggers Z.
     */
    @Override
    public void onRequestFinalConfirm() {
        this.controller.Z();
    }

    /**
     * The device's status is converted by ByteCodec.toTerminalSettingStatus before M0. This is the
     * same conversion R uses, but R also forwards a string.
     */
    @Override
    public void onReturnUpdateTerminalSettingResult(com.bbpos.bbdevice001.f_2.TerminalSettingStatus settingStatus) {
        this.controller.M0(ByteCodec.toTerminalSettingStatus(settingStatus));
    }

    /**
     * The asterisk count is logged and posted unchanged, including zero or negative values.
     */
    @Override
    public void onRequestDisplayAsterisk(int numOfAsterisk) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onRequestDisplayAsterisk] numofAsterisk : " + numOfAsterisk);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new DisplayAsteriskTask(bbDeviceController, numOfAsterisk));
    }

    /**
     * The array is forwarded as the same reference.
     */
    @Override
    public void onReturnEmvTransactionLog(String[] strArr) {
        this.controller.i(strArr);
    }

    /**
     * The array is forwarded as the same reference, just as for the transaction log.
     */
    @Override
    public void onReturnEmvLoadLog(String[] strArr) {
        this.controller.n(strArr);
    }

    /**
     * Follows the log, d.a(), post pattern with a PrintDataEndTask.
     */
    @Override
    public void onPrintDataEnd() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onPrintDataEnd]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new PrintDataEndTask(bbDeviceController));
    }

    /**
     * Passes the string to y unchanged.
     */
    @Override
    public void m(String str) {
        this.controller.y(str);
    }

    /**
     * Both the int and the flag reach c0 unchanged.
     */
    @Override
    public void onRequestPrintData(int i, boolean z) {
        this.controller.c0(i, z);
    }

    /**
     * Follows the log, d.a(), post pattern with a StartEmvTask.
     */
    @Override
    public void onRequestStartEmv() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onRequestStartEmv]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new StartEmvTask(bbDeviceController));
    }

    /**
     * Table value 1 becomes KEYPAD and 2 becomes PHONE. Any other value returns without calling
     * b0, and a null source throws at ordinal().
     */
    @Override
    public void onRequestPinEntry(com.bbpos.bbdevice001.f_2.PinEntrySource pinSource) {
        PinEntrySource pinEntrySource;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$PinEntrySource[pinSource.ordinal()]) {
            case 1:
                pinEntrySource = PinEntrySource.KEYPAD;
                break;
            case 2:
                pinEntrySource = PinEntrySource.PHONE;
                break;
            default:
                return;
        }
        this.controller.b0(pinEntrySource);
    }

    /**
     * Converts the status the same way as onReturnUpdateTerminalSettingResult, then passes it with
     * the string to c.
     */
    @Override
    public void R(com.bbpos.bbdevice001.f_2.TerminalSettingStatus settingStatus, String str) {
        this.controller.c(ByteCodec.toTerminalSettingStatus(settingStatus), str);
    }

    /**
     * Only the listed table values are translated. Values 1, 2, 5 to 7, 9, 15, 18, 20, 25, 26, 28
     * and anything above 45 have no case, so they return before Y and those display requests never
     * reach the controller. A null state throws at ordinal().
     */
    @Override
    public void onRequestDisplayText(com.bbpos.bbdevice001.f_2.DisplayText displayState) {
        DisplayText displayText;
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[displayState.ordinal()]) {
            case 3:
                displayText = DisplayText.APPROVED;
                break;
            case 4:
                displayText = DisplayText.CALL_YOUR_BANK;
                break;
            case 8:
                displayText = DisplayText.DECLINED;
                break;
            case 10:
                displayText = DisplayText.ENTER_PIN;
                break;
            case 11:
                displayText = DisplayText.INCORRECT_PIN;
                break;
            case 12:
                displayText = DisplayText.INSERT_CARD;
                break;
            case 13:
                displayText = DisplayText.LAST_PIN_TRY;
                break;
            case 14:
                displayText = DisplayText.NOT_ACCEPTED;
                break;
            case 16:
                displayText = DisplayText.PIN_OK;
                break;
            case 17:
                displayText = DisplayText.PLEASE_WAIT;
                break;
            case 19:
                displayText = DisplayText.PROCESSING;
                break;
            case 21:
                displayText = DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
                break;
            case 22:
                displayText = DisplayText.REMOVE_CARD;
                break;
            case 23:
                displayText = DisplayText.TRANSACTION_TERMINATED;
                break;
            case 24:
                displayText = DisplayText.TRY_AGAIN;
                break;
            case 27:
                displayText = DisplayText.USE_MAG_STRIPE;
                break;
            case 29:
                displayText = DisplayText.PRESENT_CARD;
                break;
            case 30:
                displayText = DisplayText.SELECT_ACCOUNT;
                break;
            case 31:
                displayText = DisplayText.APPROVED_PLEASE_SIGN;
                break;
            case 32:
                displayText = DisplayText.PRESENT_CARD_AGAIN;
                break;
            case 33:
                displayText = DisplayText.AUTHORISING;
                break;
            case 34:
                displayText = DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
                break;
            case 35:
                displayText = DisplayText.INSERT_OR_SWIPE_CARD;
                break;
            case 36:
                displayText = DisplayText.MULTIPLE_CARDS_DETECTED;
                break;
            case 37:
                displayText = DisplayText.TIMEOUT;
                break;
            case 38:
                displayText = DisplayText.APPLICATION_EXPIRED;
                break;
            case 39:
                displayText = DisplayText.FINAL_CONFIRM;
                break;
            case 40:
                displayText = DisplayText.SHOW_THANK_YOU;
                break;
            case 41:
                displayText = DisplayText.PIN_TRY_LIMIT_EXCEEDED;
                break;
            case 42:
                displayText = DisplayText.NOT_ICC_CARD;
                break;
            case 43:
                displayText = DisplayText.CARD_INSERTED;
                break;
            case 44:
                displayText = DisplayText.CARD_REMOVED;
                break;
            case 45:
                displayText = DisplayText.NO_EMV_APPS;
                break;
            default:
                return;
        }
        this.controller.Y(displayText);
    }

    /**
     * The confirm flag is only implied by the call. It is neither logged nor forwarded, and no
     * task is posted.
     */
    @Override
    public void onReturnPanConfirmResult(boolean z) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnPanConfirmResult]");
        bbDeviceController.d.a();
    }

    /**
     * Follows the log, d.a(), post pattern with a DeviceResetTask.
     */
    @Override
    public void onDeviceReset() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onDeviceReset]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new DeviceResetTask(bbDeviceController));
    }

    /**
     * Follows the log, d.a(), post pattern with a StandbyModeTask.
     */
    @Override
    public void onEnterStandbyMode() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onEnterStandbyMode]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new StandbyModeTask(bbDeviceController));
    }

    /**
     * Unlike the neighbouring posting handlers, d.a() is not called before the PowerButtonTask is
     * posted.
     */
    @Override
    public void onPowerButtonPressed() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onPowerButtonPressed]");
        BBDeviceController.k.post(new PowerButtonTask(bbDeviceController));
    }

    /**
     * Follows the log, d.a(), post pattern with a PowerDownTask.
     */
    @Override
    public void onPowerDown() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onPowerDown]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new PowerDownTask(bbDeviceController));
    }

    /**
     * Follows the log, d.a(), post pattern with a PrintCancelTask.
     */
    @Override
    public void onPrintDataCancelled() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onPrintDataCancelled]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new PrintCancelTask(bbDeviceController));
    }

    /**
     * No arguments; this only triggers e0.
     */
    @Override
    public void onRequestSetAmount() {
        this.controller.e0();
    }

    /**
     * No arguments; this only triggers f0.
     */
    @Override
    public void onRequestTerminalTime() {
        this.controller.f0();
    }

    /**
     * Passes the amount table to g0 as received.
     */
    @Override
    public void onReturnAmount(Hashtable<String, String> hashtable) {
        this.controller.g0(hashtable);
    }

    /**
     * Passes the confirmation flag to h0 unchanged.
     */
    @Override
    public void onReturnAmountConfirmResult(boolean z) {
        this.controller.h0(z);
    }

    /**
     * Rebuilds the device's string table into an Object table before i0. A null table still
     * reaches i0, as a new empty table.
     */
    @Override
    public void onReturnApduResult(boolean z, Hashtable<String, String> hashtable) {
        if (hashtable == null) {
            this.controller.i0(z, new Hashtable<>());
        } else {
            // A missing "apdu" becomes the empty string, so the result always holds a non-null
            // "apdu" entry.
            String apdu = hashtable.get("apdu");
            if (apdu == null) {
                apdu = "";
            }
            // The length is only passed on when the device reported a parseable one
            boolean hasLength = false;
            int apduLength;
            try {
                // Integer.parseInt throws NumberFormatException for a missing (null) or
                // non-numeric value. That exception is caught below, so a bad length never stops
                // the call to i0.
                apduLength = Integer.parseInt(hashtable.get("apduLength"));
                hasLength = true;
            } catch (Exception e) {
                apduLength = apdu.length();
            }
            // Hashtable rejects null values, so this put is only reached after apdu has been made
            // non-null.
            Hashtable<String, Object> result = new Hashtable<>();
            result.put("apdu", apdu);
            // Only a parsed length is stored, boxed as an Integer. For example,
            // {"apdu":"9000","apduLength":"2"} yields apdu "9000" and apduLength 2, while
            // {"apdu":"9000"} yields a table holding only apdu.
            if (hasLength) {
                result.put("apduLength", apduLength);
            }
            this.controller.i0(z, result);
        }
    }

    /**
     * Passes the batch string to j0 unchanged.
     */
    @Override
    public void onReturnBatchData(String str) {
        this.controller.j0(str);
    }

    /**
     * Copies each record through HexUtils.copyKeyRecord into a new list, in the original order. An
     * empty list reaches l0 as a new empty list, and a null list throws NullPointerException at
     * size().
     */
    public void onReturnCAPKList(List<Capk> list) {
        ArrayList<Capk> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(HexUtils.copyKeyRecord(list.get(i)));
        }
        this.controller.l0(entries);
    }

    /**
     * Passes the location string to m0 unchanged.
     */
    @Override
    public void onReturnCAPKLocation(String str) {
        this.controller.m0(str);
    }

    /**
     * Passes the cancel flag to n0 unchanged.
     */
    @Override
    public void onReturnCancelCheckCardResult(boolean z) {
        this.controller.n0(z);
    }

    /**
     * Both the flag and the message are logged and carried in the posted ControlLedResultTask.
     */
    @Override
    public void onReturnControlLEDResult(boolean z, String str) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnControlLEDResult] isSuccess : " + z + ", errorMessage : " + str);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new ControlLedResultTask(bbDeviceController, z, str));
    }

    /**
     * Passes the same device-info table to p0.
     */
    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {
        this.controller.p0(hashtable);
    }

    /**
     * The success flag is logged and carried in DisableAccountResultTask, after d.a().
     */
    @Override
    public void onReturnDisableAccountSelectionResult(boolean z) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnDisableAccountSelectionResult] isSuccess : " + z);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new DisableAccountResultTask(bbDeviceController, z));
    }

    /**
     * Passes the flag to q0 unchanged.
     */
    @Override
    public void onReturnDisableInputAmountResult(boolean z) {
        this.controller.q0(z);
    }

    /**
     * Passes the flag and the card-data string to r0 unchanged.
     */
    @Override
    public void onReturnEmvCardDataResult(boolean z, String str) {
        this.controller.r0(z, str);
    }

    /**
     * Passes the flag and the string to s0 unchanged.
     */
    @Override
    public void onReturnEmvCardNumber(boolean z, String str) {
        this.controller.s0(z, str);
    }

    /**
     * Passes the report string to t0 unchanged.
     */
    @Override
    public void onReturnEmvReport(String str) {
        this.controller.t0(str);
    }

    /**
     * Passes the same report table to u0.
     */
    @Override
    public void onReturnEmvReportList(Hashtable<String, String> hashtable) {
        this.controller.u0(hashtable);
    }

    /**
     * Mirrors the disable handler, but with EnableAccountResultTask.
     */
    @Override
    public void onReturnEnableAccountSelectionResult(boolean z) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnEnableAccountSelectionResult] isSuccess : " + z);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new EnableAccountResultTask(bbDeviceController, z));
    }

    /**
     * Passes the flag to v0 unchanged.
     */
    @Override
    public void onReturnEnableInputAmountResult(boolean z) {
        this.controller.v0(z);
    }

    /**
     * Passes the flag and the same table instance to w0.
     */
    @Override
    public void onReturnEncryptDataResult(boolean z, Hashtable<String, String> hashtable) {
        this.controller.w0(z, hashtable);
    }

    /**
     * Passes the flag and the same table instance to x0.
     */
    @Override
    public void onReturnEncryptPinResult(boolean z, Hashtable<String, String> hashtable) {
        this.controller.x0(z, hashtable);
    }

    /**
     * Passes the flag and the same table instance to y0.
     */
    @Override
    public void onReturnInjectSessionKeyResult(boolean z, Hashtable<String, String> hashtable) {
        this.controller.y0(z, hashtable);
    }

    /**
     * Passes the flag and the same table instance to z0.
     */
    @Override
    public void onReturnNfcDataExchangeResult(boolean z, Hashtable<String, String> hashtable) {
        this.controller.z0(z, hashtable);
    }

    /**
     * Passes the flag to D0 unchanged.
     */
    @Override
    public void onReturnPowerOffIccResult(boolean z) {
        this.controller.D0(z);
    }

    /**
     * The table goes through HexUtils.convertStatusMap before G0. This is the same conversion used
     * for the terminal-setting read at the end of the class.
     */
    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> hashtable) {
        this.controller.G0(HexUtils.convertStatusMap(hashtable));
    }

    /**
     * The whole settings table is written into the log line, then posted with the flag.
     */
    @Override
    public void onReturnReadGprsSettingsResult(boolean z, Hashtable<String, Object> hashtable) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnReadGprsSettingsResult] isSuccess : " + z + ", data : " + hashtable);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new GprsSettingsResultTask(bbDeviceController, z, hashtable));
    }

    /**
     * Same flow as the GPRS read, with WifiSettingsTask.
     */
    @Override
    public void onReturnReadWiFiSettingsResult(boolean z, Hashtable<String, Object> hashtable) {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onReturnReadWiFiSettingsResult] isSuccess : " + z + ", data : " + hashtable);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new WifiSettingsTask(bbDeviceController, z, hashtable));
    }

    /**
     * Passes the reversal string to J0 unchanged.
     */
    @Override
    public void onReturnReversalData(String str) {
        this.controller.J0(str);
    }

    /**
     * Each status value in the table is converted by ByteCodec.toTerminalSettingStatusTable before
     * K0.
     */
    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> hashtable) {
        this.controller.K0(ByteCodec.toTerminalSettingStatusTable(hashtable));
    }

    /**
     * Passes the flag to L0 unchanged.
     */
    @Override
    public void onReturnUpdateCAPKResult(boolean z) {
        this.controller.L0(z);
    }

    /**
     * The table is converted once. The same converted object is both logged and posted, so the log
     * shows exactly what the task receives.
     */
    @Override
    public void onReturnUpdateGprsSettingsResult(boolean z, Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> hashtable) {
        BBDeviceController bbDeviceController = this.controller;
        Hashtable statusTable = ByteCodec.toTerminalSettingStatusTable(hashtable);
        DebugLog.log("[BBDeviceController] [onReturnUpdateGprsSettingsResult] isSuccess : " + z + ", data : " + statusTable);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new UpdateGprsSettingsEvent(bbDeviceController, z, statusTable));
    }

    /**
     * Same conversion, log and post flow as the GPRS update, with WiFiSettingsResultTask.
     */
    @Override
    public void onReturnUpdateWiFiSettingsResult(boolean z, Hashtable<String, com.bbpos.bbdevice001.f_2.TerminalSettingStatus> hashtable) {
        BBDeviceController bbDeviceController = this.controller;
        Hashtable statusTable = ByteCodec.toTerminalSettingStatusTable(hashtable);
        DebugLog.log("[BBDeviceController] [onReturnUpdateWiFiSettingsResult] isSuccess : " + z + ", data : " + statusTable);
        bbDeviceController.d.a();
        BBDeviceController.k.post(new WiFiSettingsResultTask(bbDeviceController, z, statusTable));
    }

    /**
     * t() runs before d.a() and before SerialConnectedTask is posted. Unlike onSerialDisconnected,
     * t_2 is not written here.
     */
    @Override
    public void onSerialConnected() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onSerialConnected]");
        bbDeviceController.t();
        bbDeviceController.d.a();
        BBDeviceController.k.post(new SerialConnectedTask(bbDeviceController));
    }

    /**
     * t_2 is cleared before t() runs. The notice task is posted only while E is true, and when it
     * is posted it always goes ahead of SerialDisconnectedEvent.
     */
    @Override
    public void onSerialDisconnected() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onSerialDisconnected]");
        BBDeviceController.t_2 = false;
        bbDeviceController.t();
        bbDeviceController.d.a();
        if (BBDeviceController.E) {
            BBDeviceController.k.post(new OtaSerialDisconnectTask(bbDeviceController));
        }
        BBDeviceController.k.post(new SerialDisconnectedEvent(bbDeviceController));
    }

    /**
     * No arguments; this only triggers P0.
     */
    @Override
    public void onSessionInitialized() {
        this.controller.P0();
    }

    /**
     * Follows the log, d.a(), post pattern with a ReprintWaitTask.
     */
    @Override
    public void onWaitingReprintOrPrintNext() {
        BBDeviceController bbDeviceController = this.controller;
        DebugLog.log("[BBDeviceController] [onWaitingReprintOrPrintNext]");
        bbDeviceController.d.a();
        BBDeviceController.k.post(new ReprintWaitTask(bbDeviceController));
    }

    /**
     * Converts the table with HexUtils.convertStatusMap before H0, like the AID read.
     */
    @Override
    public void onReturnReadTerminalSettingResult(Hashtable<String, Object> hashtable) {
        this.controller.H0(HexUtils.convertStatusMap(hashtable));
    }
}

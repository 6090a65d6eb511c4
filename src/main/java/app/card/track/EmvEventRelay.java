/*
 * Receives callbacks through the l_2.h_2 interface and relays each one to the f_2 instance held in
 * device. Enum arguments are converted by looking up their ordinal in an EnumSwitchMaps array and
 * switching on the number found there, so a null input, or a number with no branch, reaches the
 * driver as null. Most result callbacks wrap their arguments in an f_2$ object and post it through
 * the driver's j field. Status, enum and request callbacks call a driver method directly instead.
 * Callbacks with empty bodies drop their arguments, and v goes through the static f_2.r and its
 * session core to send a referral result on a new thread.
 */
package app.card.track;

import com.bbpos.audio.l_2;
import com.bbpos.bbdevice001.f_2;
import com.bbpos.bbdevice001.f_2.TransactionResult;
import com.bbpos.bbdevice001.f_2.BatteryStatus;
import com.bbpos.bbdevice001.f_2.CheckCardMode;
import com.bbpos.bbdevice001.f_2.CheckCardResult;
import com.bbpos.bbdevice001.f_2.DisplayText;
import com.bbpos.bbdevice001.f_2$a2;
import com.bbpos.bbdevice001.f_2$d3;
import com.bbpos.bbdevice001.f_2$e0;
import com.bbpos.bbdevice001.f_2$e2;
import com.bbpos.bbdevice001.f_2$e3;
import com.bbpos.bbdevice001.f_2$f2;
import com.bbpos.bbdevice001.f_2$h0;
import com.bbpos.bbdevice001.f_2$h2;
import com.bbpos.bbdevice001.f_2$j2;
import com.bbpos.bbdevice001.f_2$k2;
import com.bbpos.bbdevice001.f_2$m0;
import com.bbpos.bbdevice001.f_2$m2;
import com.bbpos.bbdevice001.f_2$m3;
import com.bbpos.bbdevice001.f_2$n0;
import com.bbpos.bbdevice001.f_2$p2;
import com.bbpos.bbdevice001.f_2$q2;
import com.bbpos.bbdevice001.f_2$r2;
import com.bbpos.bbdevice001.f_2$s1;
import com.bbpos.bbdevice001.f_2$t2;
import com.bbpos.bbdevice001.f_2$t3;
import com.bbpos.bbdevice001.f_2$u;
import com.bbpos.bbdevice001.f_2$u2;
import com.bbpos.bbdevice001.f_2$x1;
import app.device2.Capk;
import app.card.emv.ReferralResultTask;
import app.card.emv.SessionCore;
import app.card.emv.SharedLock;
import app.tlv.TlvUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * Forwards controller callbacks to the device driver, translating the controller's
 * enum values into the driver's own enum values.
 */
public class EmvEventRelay implements l_2.h_2 {
    /**
     * Only k() assigns this, setting it to true; nothing in this class reads it or sets it back to
     * false.
     */
    public boolean ready = false;
    /**
     * Every forwarding callback targets this reference; it is public and not final, so reassigning
     * it redirects all later callbacks to the new driver.
     */
    public f_2 device;

    /**
     * The constructor only stores the driver; if it is null, any callback that touches the driver
     * throws NullPointerException at that point.
     */
    public EmvEventRelay(f_2 device) {
        this.device = device;
    }


    /**
     * The hashtable argument is not used; only the mapped result reaches the driver through l.
     * Case numbers 8 and 9 both give DECLINED, so the driver receives the same value for both.
     */
    @Override
    public void A(l_2.TransactionResult transactionResult, Hashtable<String, String> hashtable) {
        f_2 deviceDriver = this.device;
        TransactionResult result;
        if (transactionResult == null) {
            result = null;
        } else {
            // The ordinal indexes transactionResultMap and the stored number picks the branch: an
            // entry of 16 becomes CANCELED, while 0 or any number above 17 falls to the default
            // and yields null.
            switch (EnumSwitchMaps.transactionResultMap[transactionResult.ordinal()]) {
                case 1:
                    result = TransactionResult.APPLICATION_BLOCKED;
                    break;
                case 2:
                    result = TransactionResult.APPROVED;
                    break;
                case 3:
                    result = TransactionResult.CANCELED_OR_TIMEOUT;
                    break;
                case 4:
                    result = TransactionResult.CAPK_FAIL;
                    break;
                case 5:
                    result = TransactionResult.CARD_BLOCKED;
                    break;
                case 6:
                    result = TransactionResult.CARD_NOT_SUPPORTED;
                    break;
                case 7:
                    result = TransactionResult.CONDITION_NOT_SATISFIED;
                    break;
                case 8:
                    result = TransactionResult.DECLINED;
                    break;
                case 9:
                    result = TransactionResult.DECLINED;
                    break;
                case 10:
                    result = TransactionResult.ICC_CARD_REMOVED;
                    break;
                case 11:
                    result = TransactionResult.INVALID_ICC_DATA;
                    break;
                case 12:
                    result = TransactionResult.MISSING_MANDATORY_DATA;
                    break;
                case 13:
                    result = TransactionResult.NOT_ICC;
                    break;
                case 14:
                    result = TransactionResult.NO_EMV_APPS;
                    break;
                case 15:
                    result = TransactionResult.TERMINATED;
                    break;
                case 16:
                    result = TransactionResult.CANCELED;
                    break;
                case 17:
                    result = TransactionResult.TIMEOUT;
                    break;
                default:
                    result = null;
                    break;
            }
        }
        deviceDriver.l(result);
    }

    /**
     * The status is converted by TlvUtils.toDevice001Status and passed straight to the driver's j
     * method, the same conversion that s uses.
     */
    @Override
    public void B(l_2.TerminalSettingStatus tlvStatus) {
        device.j(TlvUtils.toDevice001Status(tlvStatus));
    }

    /**
     * Only two branches exist, so any battery value whose map entry is neither 1 nor 2 reaches n
     * as null, exactly like a null argument.
     */
    @Override
    public void C(l_2.BatteryStatus batteryLevel) {
        f_2 deviceDriver = this.device;
        BatteryStatus level;
        if (batteryLevel == null) {
            level = null;
        } else {
            switch (EnumSwitchMaps.batteryLevelMap[batteryLevel.ordinal()]) {
                case 1:
                    level = BatteryStatus.CRITICALLY_LOW;
                    break;
                case 2:
                    level = BatteryStatus.LOW;
                    break;
                default:
                    level = null;
                    break;
            }
        }
        deviceDriver.n(level);
    }

    /**
     * The hashtable goes to q unchanged alongside the mapped status. Cases 5 and 8 give null
     * explicitly, and cases 4 and 10 both give MCR.
     */
    @Override
    public void E(l_2.CheckCardResult swipeStatus, Hashtable<String, String> hashtable) {
        f_2 deviceDriver = this.device;
        CheckCardResult status;
        if (swipeStatus == null) {
            status = null;
        } else {
            switch (EnumSwitchMaps.swipeStatusMap[swipeStatus.ordinal()]) {
                case 1:
                    status = CheckCardResult.BAD_SWIPE;
                    break;
                case 2:
                    status = CheckCardResult.INSERTED_CARD;
                    break;
                case 3:
                    status = CheckCardResult.MAG_HEAD_FAIL;
                    break;
                case 4:
                    status = CheckCardResult.MCR;
                    break;
                case 5:
                    status = null;
                    break;
                case 6:
                    status = CheckCardResult.NO_CARD;
                    break;
                case 7:
                    status = CheckCardResult.NOT_ICC;
                    break;
                case 8:
                    status = null;
                    break;
                case 9:
                    status = CheckCardResult.TAP_CARD_DETECTED;
                    break;
                case 10:
                    status = CheckCardResult.MCR;
                    break;
                case 11:
                    status = CheckCardResult.USE_ICC_CARD;
                    break;
                case 12:
                    status = CheckCardResult.MANUAL_PAN_ENTRY;
                    break;
                default:
                    status = null;
                    break;
            }
        }
        deviceDriver.q(status, hashtable);
    }

    /**
     * This does not use device; it calls b(true) on the static f_2.r, the same static field that v
     * reads.
     */
    @Override
    public void H() {
        f_2.r.b(true);
    }

    /**
     * Nine mode branches; any other map entry, or a null mode, reaches o as null.
     */
    @Override
    public void I(l_2.CheckCardMode checkCardMode) {
        f_2 deviceDriver = this.device;
        CheckCardMode mode;
        if (checkCardMode == null) {
            mode = null;
        } else {
            switch (EnumSwitchMaps.checkCardModeMap[checkCardMode.ordinal()]) {
                case 1:
                    mode = CheckCardMode.INSERT;
                    break;
                case 2:
                    mode = CheckCardMode.SWIPE;
                    break;
                case 3:
                    mode = CheckCardMode.SWIPE_OR_INSERT;
                    break;
                case 4:
                    mode = CheckCardMode.TAP;
                    break;
                case 5:
                    mode = CheckCardMode.SWIPE_OR_TAP;
                    break;
                case 6:
                    mode = CheckCardMode.INSERT_OR_TAP;
                    break;
                case 7:
                    mode = CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                    break;
                case 8:
                    mode = CheckCardMode.MANUAL_PAN_ENTRY;
                    break;
                case 9:
                    mode = CheckCardMode.QR_CODE;
                    break;
                default:
                    mode = null;
                    break;
            }
        }
        deviceDriver.o(mode);
    }

    /**
     * Builds the table with keys apdu and apduLength, the length stored as a decimal string, so i
     * = 12 becomes "12". Hashtable rejects null values, so a null str throws NullPointerException
     * before anything is posted.
     */
    @Override
    public void J(boolean z, String str, int i) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("apdu", str);
        hashtable.put("apduLength", i + "");
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$e2(deviceDriver, z, hashtable));
    }

    /**
     * Both the flag and the error text are passed as received inside f_2$p2.
     */
    @Override
    public void e(boolean operationResult, String error) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$p2(deviceDriver, operationResult, error));
    }

    /**
     * This method posts the same table reference it received, with no conversion of keys or
     * values.
     */
    @Override
    public void f(Hashtable<Integer, String> hashtable) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$m0(deviceDriver, hashtable));
    }

    /**
     * Called directly on the caller's thread, not posted through j.
     */
    @Override
    public void h() {
        device.j0();
    }

    /**
     * The string is posted as received inside f_2$n0.
     */
    @Override
    public void j(String value) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$n0(deviceDriver, value));
    }

    /**
     * This is the only place that sets ready.
     */
    @Override
    public void k() {
        ready = true;
    }

    @Override
    public void m(String value) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$a2(deviceDriver, value));
    }

    /**
     * This device lifecycle callback and the three after it call the matching driver method
     * directly on the caller's thread, without posting through j.
     */
    @Override
    public void onDeviceHere(boolean isHere) {
        device.D0(isHere);
    }

    @Override
    public void onDeviceReset() {
        device.E0();
    }

    @Override
    public void onEnterStandbyMode() {
        device.F0();
    }

    @Override
    public void onPowerButtonPressed() {
        device.G0();
    }

    @Override
    public void onPowerDown() {
        device.H0();
    }

    /**
     * Same status conversion as B, with the message passed alongside to k.
     */
    @Override
    public void s(l_2.TerminalSettingStatus resultCode, String message) {
        f_2 deviceDriver = this.device;
        deviceDriver.k(TlvUtils.toDevice001Status(resultCode), message);
    }

    /**
     * The array is dropped; no driver call follows.
     */
    @Override
    public void l(String[] strArr) {
    }

    /**
     * Each Capk is converted by TlvUtils.toCapkData in list order and the converted list is posted
     * as one object. An empty list posts an empty list, and a null list throws
     * NullPointerException at size().
     */
    @Override
    public void onReturnCAPKList(List<Capk> list) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < list.size()) {
            arrayList.add(TlvUtils.toCapkData(list.get(i)));
            i++;
        }
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$j2(deviceDriver, arrayList));
    }

    /**
     * The location string is posted as received.
     */
    @Override
    public void onReturnCAPKLocation(String str) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$k2(deviceDriver, str));
    }

    /**
     * o0 runs synchronously before the post, so its effect on the driver is complete before f_2$h2
     * is handed to j.
     */
    @Override
    public void onReturnCancelCheckCardResult(boolean isSuccess) {
        f_2 deviceDriver = this.device;
        deviceDriver.o0();
        deviceDriver.j.post(new f_2$h2(deviceDriver, isSuccess));
    }

    /**
     * The array is dropped; no driver call follows.
     */
    @Override
    public void n(String[] strArr) {
    }

    /**
     * A single Capk uses the same conversion as onReturnCAPKList but goes straight to y instead of
     * being posted.
     */
    @Override
    public void u(Capk capkItem) {
        f_2 deviceDriver = this.device;
        deviceDriver.y(TlvUtils.toCapkData(capkItem));
    }

    /**
     * D, d and onReturnNfcDataExchangeResult ignore their arguments entirely.
     */
    @Override
    public void D(String value) {
    }

    @Override
    public void d() {
    }

    @Override
    public void onReturnNfcDataExchangeResult(boolean operationResult, Hashtable<String, String> cardInfo) {
    }

    /**
     * Same order as onReturnCancelCheckCardResult: o0 first, then the device info table is posted.
     */
    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {
        f_2 deviceDriver = this.device;
        deviceDriver.o0();
        deviceDriver.j.post(new f_2$m2(deviceDriver, hashtable));
    }

    /**
     * This and the following result callbacks up to onReturnPowerOffIccResult each wrap their
     * arguments unchanged in their own f_2$ object and post it through j.
     */
    @Override
    public void onReturnEmvCardDataResult(boolean operationResult, String error) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$q2(deviceDriver, operationResult, error));
    }

    @Override
    public void onReturnEmvCardNumber(boolean operationResult, String error) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$r2(deviceDriver, operationResult, error));
    }

    @Override
    public void onReturnEmvReport(String error) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$t2(deviceDriver, error));
    }

    @Override
    public void onReturnEmvReportList(Hashtable<String, String> hashtable) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$u2(deviceDriver, hashtable));
    }

    @Override
    public void onReturnEncryptDataResult(boolean operationResult, Hashtable<String, String> result) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$d3(deviceDriver, operationResult, result));
    }

    @Override
    public void onReturnEncryptPinResult(boolean operationReslt, Hashtable<String, String> result) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$e3(deviceDriver, operationReslt, result));
    }

    @Override
    public void onReturnPowerOffIccResult(boolean operationResult) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$t3(deviceDriver, operationResult));
    }

    /**
     * No arguments and no action.
     */
    @Override
    public void g() {
    }

    /**
     * Packs ksn, atr and atrLength into one table, the length as a decimal string, so 8 becomes
     * "8". A null ksn or atr makes Hashtable.put throw NullPointerException and nothing is posted.
     */
    @Override
    public void onReturnPowerOnIccResult(boolean operationResult, String ksn, String atr, int atrLength) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("ksn", ksn);
        hashtable.put("atr", atr);
        hashtable.put("atrLength", atrLength + "");
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$u(deviceDriver, operationResult, hashtable));
    }

    /**
     * The reversal string is posted as received inside f_2$e0.
     */
    @Override
    public void onReturnReversalData(String cardInfo) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$e0(deviceDriver, cardInfo));
    }

    /**
     * The success flag is posted inside f_2$h0.
     */
    @Override
    public void onReturnUpdateCAPKResult(boolean isSuccess) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$h0(deviceDriver, isSuccess));
    }

    /**
     * The batch string is posted as received inside f_2$f2.
     */
    @Override
    public void onReturnBatchData(String data) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$f2(deviceDriver, data));
    }

    /**
     * The PIN entry source passed to d is always PHONE.
     */
    @Override
    public void z() {
        device.d(f_2.PinEntrySource.PHONE);
    }

    /**
     * The value argument is not read; the referral result sent is always APPROVED. All work goes
     * through the static f_2.r rather than device.
     */
    @Override
    public void v(String value) {
        l_2 controller = f_2.r;
        l_2.q referralResult = l_2.q.APPROVED;
        // If f_2.r has not been set, this throws NullPointerException before any session state is
        // read.
        Objects.requireNonNull(controller);
        // built but never logged
        String message = "[EmvSwipeController] [sendReferProcessResult] referralResult : " + referralResult;
        // The session core comes from the controller's a_5 field and supplies both the comm mode
        // check and the error reporting.
        SessionCore core = controller.a_5;
        // With comm mode NONE the only effect is a COMM_LINK_UNINITIALIZED report with an empty
        // message; no thread is started.
        if (core.commMode == l_2.e_2.NONE) {
            core.reportError(l_2.Error.COMM_LINK_UNINITIALIZED, "");
        } else {
            // Initialization is checked through static SessionCore fields, so it runs once per
            // process rather than once per core.
            if (!SessionCore.initialized) {
                core.initialize();
                // A failed initialization calls onInitFailed and returns, so the referral task is
                // started only after a successful initialization.
                if (!SessionCore.initResult.success) {
                    core.onInitFailed();
                    return;
                }
                Object lock = SharedLock.lock;
            }
            // The task runs on a new thread and v returns at once without waiting for it or seeing
            // its outcome.
            new Thread(new ReferralResultTask(core, referralResult)).start();
        }
    }

    /**
     * The TLV string is posted as received inside f_2$s1.
     */
    @Override
    public void onRequestOnlineProcess(String tlv) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$s1(deviceDriver, tlv));
    }

    /**
     * The application list is posted with a fixed false as the third constructor argument.
     */
    @Override
    public void onRequestSelectApplication(ArrayList<String> arrayList) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$x1(deviceDriver, arrayList, false));
    }

    /**
     * Called directly rather than posted, like onRequestTerminalTime below.
     */
    @Override
    public void onRequestSetAmount() {
        device.P0();
    }

    /**
     * No arguments and no action.
     */
    @Override
    public void i() {
    }

    @Override
    public void onRequestTerminalTime() {
        device.R0();
    }

    /**
     * USB connect and disconnect events stop here and reach no driver method.
     */
    @Override
    public void onUsbConnected() {
    }

    @Override
    public void onUsbDisconnected() {
    }

    /**
     * The table is dropped; no driver call follows.
     */
    @Override
    public void p(Hashtable<String, Object> hashtable) {
    }

    @Override
    public void onReturnReadAIDResult(Hashtable<String, Object> hashtable) {

    }

    @Override
    public void onReturnUpdateAIDResult(Hashtable<String, l_2.TerminalSettingStatus> hashtable) {

    }

    /**
     * The session error and message are dropped; no driver call follows.
     */
    @Override
    public void G(l_2.SessionError sessionErrorCode, String str) {

    }

    /**
     * The NFC detection result and its table are dropped.
     */
    @Override
    public void F(l_2.NfcDetectCardResult cardStatus, Hashtable<String, Object> hashtable) {

    }

    @Override
    public void onSessionInitialized() {

    }

    /**
     * The VAS result and its table are dropped.
     */
    @Override
    public void r(l_2.VASResult vasStatus, Hashtable<String, Object> hashtable) {

    }

    @Override
    public void o() {

    }

    @Override
    public void onRequestStartEmv() {

    }

    /**
     * The status and message are dropped.
     */
    @Override
    public void t(l_2.s status, String message) {

    }

    /**
     * Final confirmation and clear display requests call the driver directly on the caller's
     * thread.
     */
    @Override
    public void onRequestFinalConfirm(){
        device.L0();
    }

    @Override
    public void onRequestClearDisplay(){
        device.K0();
    }

    /**
     * The display text map is posted as received inside f_2$m3.
     */
    @Override
    public void q(Hashtable<String, String> displayTextMap) {
        f_2 deviceDriver = this.device;
        deviceDriver.j.post(new f_2$m3(deviceDriver, displayTextMap));
    }

    /**
     * message starts as null and the default branch leaves it unchanged, so unmatched or null
     * input reaches u as null; a map entry of 39, for example, becomes FINAL_CONFIRM.
     */
    @Override
    public void y(l_2.DisplayText displayMessage){
        f_2 deviceDriver = this.device;
        DisplayText message = null;
        if(displayMessage != null){
            switch (EnumSwitchMaps.displayMessageMap[displayMessage.ordinal()]){

                case 1:
                    message = DisplayText.AMOUNT;
                    break;
                case 2:
                    message = DisplayText.AMOUNT_OK_OR_NOT;
                    break;
                case 3:
                    message = DisplayText.APPROVED;
                    break;
                case 4:
                    message = DisplayText.APPROVED_PLEASE_SIGN;
                    break;
                case 5:
                    message = DisplayText.AUTHORISING;
                    break;
                case 6:
                    message = DisplayText.CALL_YOUR_BANK;
                    break;
                case 7:
                    message = DisplayText.CANCEL_OR_ENTER;
                    break;
                case 8:
                    message = DisplayText.CAPK_LOADING_FAILED;
                    break;
                case 9:
                    message = DisplayText.CARD_ERROR;
                    break;
                case 10:
                    message = DisplayText.DECLINED;
                    break;
                case 11:
                    message = DisplayText.ENTER_AMOUNT;
                    break;
                case 12:
                    message = DisplayText.ENTER_PIN;
                    break;
                case 13:
                    message = DisplayText.INCORRECT_PIN;
                    break;
                case 14:
                    message = DisplayText.INSERT_CARD;
                    break;
                case 15:
                    message = DisplayText.INSERT_OR_SWIPE_CARD;
                    break;
                case 16:
                    message = DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
                    break;
                case 17:
                    message = DisplayText.INSERT_OR_TAP_CARD;
                    break;
                case 18:
                    message = DisplayText.LAST_PIN_TRY;
                    break;
                case 19:
                    message = DisplayText.MULTIPLE_CARDS_DETECTED;
                    break;
                case 20:
                    message = DisplayText.NOT_ACCEPTED;
                    break;
                case 21:
                    message = DisplayText.ONLINE_REQUIRED;
                    break;
                case 22:
                    message = DisplayText.PIN_OK;
                    break;
                case 23:
                    message = DisplayText.PLEASE_WAIT;
                    break;
                case 24:
                    message = DisplayText.PRESENT_ONLY_ONE_CARD;
                    break;
                case 25:
                    message = DisplayText.PROCESSING;
                    break;
                case 26:
                    message = DisplayText.PROCESSING_ERROR;
                    break;
                case 27:
                    message = DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
                    break;
                case 28:
                    message = DisplayText.REMOVE_CARD;
                    break;
                case 29:
                    message = DisplayText.SELECT_ACCOUNT;
                    break;
                case 30:
                    message = DisplayText.TAP_CARD_AGAIN;
                    break;
                case 31:
                    message = DisplayText.TRANSACTION_TERMINATED;
                    break;
                case 32:
                    message = DisplayText.TRY_AGAIN;
                    break;
                case 33:
                    message = DisplayText.TRY_ANOTHER_INTERFACE;
                    break;
                case 34:
                    message = DisplayText.USE_CHIP_READER;
                    break;
                case 35:
                    message = DisplayText.USE_MAG_STRIPE;
                    break;
                case 36:
                    message = DisplayText.WELCOME;
                    break;
                case 37:
                    message = DisplayText.TIMEOUT;
                    break;
                case 38:
                    message = DisplayText.APPLICATION_EXPIRED;
                    break;
                case 39:
                    message = DisplayText.FINAL_CONFIRM;
                    break;
                case 40:
                    message = DisplayText.SHOW_THANK_YOU;
                    break;
                case 41:
                    message = DisplayText.PIN_TRY_LIMIT_EXCEEDED;
                    break;
                default:
                    break;

            }
        }
        deviceDriver.u(message);
    }

    /**
     * There is no default branch, so errorType stays null for any unmatched number, and case 6
     * sets null explicitly. Cases 1, 8, 9, 10 and 11 all give INPUT_INVALID. The error string is
     * passed to v unchanged even when the type is null.
     */
    @Override
    public void w(l_2.Error errorCode, final String error) {
        f_2 deviceDriver = this.device;
        f_2.Error errorType = null;
        if (errorCode != null) {
            switch (EnumSwitchMaps.errorCodeMap[errorCode.ordinal()]) {
                case 1:
                    errorType = f_2.Error.INPUT_INVALID;
                    break;
                case 2:
                    errorType = f_2.Error.CMD_NOT_AVAILABLE;
                    break;
                case 3:
                    errorType = f_2.Error.COMM_ERROR;
                    break;
                case 4:
                    errorType = f_2.Error.CRC_ERROR;
                    break;
                case 5:
                    errorType = f_2.Error.DEVICE_BUSY;
                    break;
                case 6:
                    errorType = null;
                    break;
                case 7:
                    errorType = f_2.Error.FAIL_TO_START_AUDIO;
                    break;
                case 8:
                    errorType = f_2.Error.INPUT_INVALID;
                    break;
                case 9:
                    errorType = f_2.Error.INPUT_INVALID;
                    break;
                case 10:
                    errorType = f_2.Error.INPUT_INVALID;
                    break;
                case 11:
                    errorType = f_2.Error.INPUT_INVALID;
                    break;
                case 12:
                    errorType = f_2.Error.TIMEOUT;
                    break;
                case 13:
                    errorType = f_2.Error.UNKNOWN;
                    break;
                case 14:
                    errorType = f_2.Error.VOLUME_WARNING_NOT_ACCEPTED;
                    break;
            }
        }
        deviceDriver.v(errorType, error);
    }

    /**
     * The response string is dropped; no driver call follows.
     */
    @Override
    public void x(String response){

    }



}

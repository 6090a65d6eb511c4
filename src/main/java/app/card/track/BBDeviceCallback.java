/*
 * Relays events from the SDK's BBDeviceController callback interface to the f_2 object held in the
 * device field. Handlers that receive an SDK enum switch it onto the f_2 nested enum of the same
 * kind and call a device method directly. Handlers that return data or a success flag wrap their
 * arguments in an f_2$ task and post it through device.j, so that work runs after the callback
 * returns. A few handlers call a no-argument device method, and many have empty bodies. The device
 * reference is the only state, and the Bluetooth connect handler picks its path from LE support
 * and device type.
 */
package app.card.track;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import app.device2.Capk;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.BBDeviceController.AccountSelectionResult;
import com.bbpos.bbdevice.BBDeviceController.BatteryStatus;
import com.bbpos.bbdevice.BBDeviceController.CheckCardMode;
import com.bbpos.bbdevice.BBDeviceController.CheckCardResult;
import com.bbpos.bbdevice.BBDeviceController.ContactlessStatus;
import com.bbpos.bbdevice.BBDeviceController.ContactlessStatusTone;
import com.bbpos.bbdevice.BBDeviceController.DisplayPromptResult;
import com.bbpos.bbdevice.BBDeviceController.DisplayText;
import com.bbpos.bbdevice.BBDeviceController.Error;
import com.bbpos.bbdevice.BBDeviceController.NfcDetectCardResult;
import com.bbpos.bbdevice.BBDeviceController.PhoneEntryResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntryResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntrySource;
import com.bbpos.bbdevice.BBDeviceController.PrintResult;
import com.bbpos.bbdevice.BBDeviceController.SessionError;
import com.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus;
import com.bbpos.bbdevice.BBDeviceController.TransactionResult;
import com.bbpos.bbdevice.BBDeviceController.VASResult;
import com.bbpos.bbdevice001.f_2;
import com.bbpos.bbdevice001.f_2$b2;
import com.bbpos.bbdevice001.f_2$c3;
import com.bbpos.bbdevice001.f_2$d2;
import com.bbpos.bbdevice001.f_2$d3;
import com.bbpos.bbdevice001.f_2$e0;
import com.bbpos.bbdevice001.f_2$e3;
import com.bbpos.bbdevice001.f_2$f2;
import com.bbpos.bbdevice001.f_2$g1;
import com.bbpos.bbdevice001.f_2$h2;
import com.bbpos.bbdevice001.f_2$m2;
import com.bbpos.bbdevice001.f_2$o2;
import com.bbpos.bbdevice001.f_2$p0;
import com.bbpos.bbdevice001.f_2$q2;
import com.bbpos.bbdevice001.f_2$r2;
import com.bbpos.bbdevice001.f_2$s1;
import com.bbpos.bbdevice001.f_2$w1;
import com.bbpos.bbdevice001.f_2$x1;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Every handler returns void, so nothing flows back to the SDK from here; results travel only
 * through calls made on device.
 */
public class BBDeviceCallback implements BBDeviceController.v1 {
	/**
	 * The field is public and not final, and each handler reads it when it runs. Reassigning it
	 * sends all later callbacks to the new object, and a null value makes every handler with a
	 * body throw NullPointerException.
	 */
	public f_2 device;
	
	/**
	 * The argument is stored without any check; see the field for what a null value does.
	 */
	public BBDeviceCallback(f_2 device) {
		this.device = device;
	}

	@Override
	public void onAudioDevicePlugged() {
	}

	@Override
	public void onAudioDeviceUnplugged() {
	}

	@Override
	public void onBTConnected(BluetoothDevice bluetoothDevice) {
		// Without the Bluetooth LE system feature, the device type is never read and every
		// connection goes to device.a. The feature is looked up through the field device.a, which
		// is distinct from the method device.a called below; Java keeps field and method names in
		// separate namespaces.
		if(!device.a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
			device.a(bluetoothDevice);
		else {
			// With LE available, CLASSIC, DUAL and UNKNOWN take the same device.a call as the
			// no-LE branch, and only DEVICE_TYPE_LE is routed differently. Android defines just
			// these four types, so each connection lands in exactly one branch.
			if(bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_CLASSIC)
				device.a(bluetoothDevice);
			else if(bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_LE) {
				// LE-only devices are connected through a task posted to the handler
				ConnectionState.flag=false;
				// device.P() runs synchronously here, before the task is queued, so whatever it
				// does is finished by the time LeConnectTask runs. The flag is cleared before
				// either step.
				device.P();
				device.j.post(new LeConnectTask(device, bluetoothDevice));
			}
			else if(bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_DUAL)
				device.a(bluetoothDevice);
			else if(bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_UNKNOWN)
				device.a(bluetoothDevice);
		}
	}

	@Override
	public void onBTDisconnected() {
	}

	@Override
	public void onBatteryLow(BatteryStatus status) {
		// Only CRITICALLY_LOW and LOW have cases. A null status or any other BatteryStatus leaves
		// level null, and device.n still runs with that null. For example, LOW arrives as
		// f_2.BatteryStatus.LOW.
		f_2.BatteryStatus level=null;
		if(status!=null)
			switch(status){
				case CRITICALLY_LOW: level=f_2.BatteryStatus.CRITICALLY_LOW; break;
				case LOW: level=f_2.BatteryStatus.LOW; break;
			}
		device.n(level);
	}

	@Override
	public void onDeviceReset() {
		// Reset, standby, power button and power down each become one no-argument call on device.
		// The call runs on the thread that delivered the callback rather than being posted.
		device.E0();
	}

	@Override
	public void onDeviceDisplayingPrompt() {
	}

	@Override
	public void onDeviceHere(boolean isDeviceHere) {
	}

	@Override
	public void onEnterStandbyMode() {
		device.F0();
	}

	@Override
	public void onError(Error errorState, String errorMessage) {
		// The message string is forwarded unchanged even when msg stays null. For an Error
		// constant with no case below, device.v still receives the text, paired with a null code.
		f_2.Error msg=null;
		if(errorState!=null)
			switch(errorState){
				case BTV4_NOT_SUPPORTED: msg=f_2.Error.BTV4_NOT_SUPPORTED; break;
				// Several SDK errors collapse into f_2.Error.INPUT_INVALID: CASHBACK_NOT_SUPPORTED,
				// INPUT_INVALID, INPUT_INVALID_FORMAT and INPUT_OUT_OF_RANGE. The receiver cannot
				// tell these four apart except through errorMessage.
				case CASHBACK_NOT_SUPPORTED: msg=f_2.Error.INPUT_INVALID; break;
				case CMD_NOT_AVAILABLE: msg=f_2.Error.CMD_NOT_AVAILABLE; break;
				case COMM_ERROR: msg=f_2.Error.COMM_ERROR; break;
				case COMM_LINK_UNINITIALIZED: msg=f_2.Error.COMM_LINK_UNINITIALIZED; break;
				case CRC_ERROR: msg=f_2.Error.CRC_ERROR; break;
				case DEVICE_BUSY: msg=f_2.Error.DEVICE_BUSY; break;
				case FAIL_TO_START_AUDIO: msg=f_2.Error.FAIL_TO_START_AUDIO; break;
				case FAIL_TO_START_BTV2: msg=f_2.Error.FAIL_TO_START_BTV2; break;
				case FAIL_TO_START_SERIAL: msg=f_2.Error.FAIL_TO_START_SERIAL; break;
				case INPUT_INVALID: msg=f_2.Error.INPUT_INVALID; break;
				case INPUT_INVALID_FORMAT: msg=f_2.Error.INPUT_INVALID; break;
				case INPUT_OUT_OF_RANGE: msg=f_2.Error.INPUT_INVALID; break;
				case INVALID_FUNCTION_IN_CURRENT_MODE: msg=f_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE; break;
				case TIMEOUT: msg=f_2.Error.TIMEOUT; break;
				case UNKNOWN: msg=f_2.Error.UNKNOWN; break;
			}
		device.v(msg, errorMessage);
	}

	@Override
	public void onNoAudioDeviceDetected() {
	}

	@Override
	public void onPowerButtonPressed() {
		device.G0();
	}

	@Override
	public void onPowerDown() {
		device.H0();
	}

	@Override
	public void onPrintDataCancelled() {
		// Print cancel and print end carry no data, so their tasks are built from device alone. As
		// with every posted task here, the handler returns as soon as the task is queued.
		device.j.post(new f_2$p0(device));
	}

	@Override
	public void onPrintDataEnd() {
		device.j.post(new f_2$g1(device));
	}

	@Override
	public void onReturnAccountSelectionResult(
			AccountSelectionResult arg0, int arg1) {
	}

	@Override
	public void onReturnAmountConfirmResult(boolean isSuccess) {
		// isSuccess goes into the task's constructor. The device work tied to it happens when
		// device.j runs the task, not during this callback.
		device.j.post(new f_2$d2(device, isSuccess));
	}

	@Override
	public void onReturnApduResult(boolean arg0,
			Hashtable<String, Object> arg1) {
	}

	@Override
	public void onReturnBatchData(String tlv) {
		// The TLV string is handed over as received; nothing here parses or checks it.
		device.j.post(new f_2$f2(device, tlv));
	}

	@Override
	public void onReturnCAPKDetail(Capk arg0) {
	}

	@Override
	public void onReturnCAPKList(List<Capk> arg0) {
	}

	@Override
	public void onReturnCAPKLocation(String arg0) {
	}

	@Override
	public void onReturnCancelCheckCardResult(boolean isSuccess) {
		// device.o0() runs synchronously before the result task is posted, so its effect on device
		// is complete before f_2$h2 runs. onReturnDeviceInfo uses the same order.
		device.o0();
		device.j.post(new f_2$h2(device, isSuccess));
	}

	@Override
	public void onReturnCheckCardResult(CheckCardResult res,
			Hashtable<String, String> cardData) {
		// A null result, or a CheckCardResult with no case, reaches device.q as null, together
		// with the unchanged cardData table.
		f_2.CheckCardResult card=null;
		if(res!=null)
			switch(res){
				case BAD_SWIPE: card=f_2.CheckCardResult.BAD_SWIPE; break;
				case INSERTED_CARD: card=f_2.CheckCardResult.INSERTED_CARD; break;
				case MAG_HEAD_FAIL: card=f_2.CheckCardResult.MAG_HEAD_FAIL; break;
				// The SDK's MSR constant is delivered as f_2.CheckCardResult.MCR. Code on the
				// receiving side must test for MCR, not MSR, to catch this result.
				case MSR: card=f_2.CheckCardResult.MCR; break;
				case MANUAL_PAN_ENTRY: card=f_2.CheckCardResult.MANUAL_PAN_ENTRY; break;
				case NO_CARD: card=f_2.CheckCardResult.NO_CARD; break;
				case NOT_ICC: card=f_2.CheckCardResult.NOT_ICC; break;
				case TAP_CARD_DETECTED: card=f_2.CheckCardResult.TAP_CARD_DETECTED; break;
				case USE_ICC_CARD: card=f_2.CheckCardResult.USE_ICC_CARD; break;
			}
		// device.q is called directly, so it runs inside this callback rather than later through
		// device.j.
		device.q(card, cardData);
	}

	@Override
	public void onReturnControlLEDResult(boolean isSuccess, String message) {
	}

	@Override
	public void onReturnDeviceInfo(Hashtable<String, String> info) {
		// This uses the same o0-then-post order as the cancel-check-card result; the info table
		// goes to f_2$m2 as received.
		device.o0();
		device.j.post(new f_2$m2(device, info));
	}

	@Override
	public void onReturnDisableAccountSelectionResult(boolean arg0) {
	}

	@Override
	public void onReturnDisableInputAmountResult(boolean isSuccess) {
		device.j.post(new f_2$o2(device, isSuccess));
	}

	@Override
	public void onReturnDisplayPromptResult(
			DisplayPromptResult arg0) {
	}

	@Override
	public void onReturnEmvCardDataResult(boolean isSuccess,
			String cardData) {
		// The success flag and the string travel together in one task, so the receiver gets both
		// in a single posted step.
		device.j.post(new f_2$q2(device, isSuccess, cardData));
	}

	@Override
	public void onReturnEmvCardNumber(boolean isSuccess, String cardNo) {
		device.j.post(new f_2$r2(device, isSuccess, cardNo));
	}

	@Override
	public void onReturnEmvReport(String arg0) {
	}

	@Override
	public void onReturnEmvReportList(Hashtable<String, String> arg0) {
	}

	@Override
	public void onReturnEnableAccountSelectionResult(boolean arg0) {
	}

	@Override
	public void onReturnEnableInputAmountResult(boolean isSuccess) {
		device.j.post(new f_2$c3(device, isSuccess));
	}

	@Override
	public void onReturnEncryptDataResult(boolean isSuccess,
			Hashtable<String, String> encryptedData) {
		// The encrypted-data result and the PIN-block result below each post the SDK's table along
		// with its flag. No keys in either table are read here.
		device.j.post(new f_2$d3(device, isSuccess, encryptedData));
	}

	@Override
	public void onReturnEncryptPinResult(boolean isSuccess,
			Hashtable<String, String> pinBlockData) {
		device.j.post(new f_2$e3(device, isSuccess, pinBlockData));
	}

	@Override
	public void onReturnInjectSessionKeyResult(boolean arg0,
			Hashtable<String, String> arg1) {
	}

	@Override
	public void onReturnNfcDataExchangeResult(boolean arg0,
			Hashtable<String, String> arg1) {
	}

	@Override
	public void onReturnNfcDetectCardResult(NfcDetectCardResult arg0,
			Hashtable<String, Object> arg1) {
	}

	@Override
	public void onReturnPhoneNumber(PhoneEntryResult res, String cardNo) {
		// BYPASS, CANCEL, ENTERED, TIMEOUT and WRONG_LENGTH map by name; a null or any other value
		// is passed on as null.
		f_2.PhoneEntryResult msg=null;
		if(res!=null)
			switch(res){
				case BYPASS: msg=f_2.PhoneEntryResult.BYPASS; break;
				case CANCEL: msg=f_2.PhoneEntryResult.CANCEL; break;
				case ENTERED: msg=f_2.PhoneEntryResult.ENTERED; break;
				case TIMEOUT: msg=f_2.PhoneEntryResult.TIMEOUT; break;
				case WRONG_LENGTH: msg=f_2.PhoneEntryResult.WRONG_LENGTH; break;
			}
		// The string goes to device.x unchanged, next to the mapped result, even when that result
		// is null.
		device.x(msg, cardNo);
	}

	@Override
	public void onReturnPinEntryResult(PinEntryResult res,
			Hashtable<String, String> cardData) {
		// The six PinEntryResult outcomes map by name; a null or unlisted value gives msg null.
		f_2.PinEntryResult msg=null;
		if(res!=null)
			switch(res){
				case BYPASS: msg=f_2.PinEntryResult.BYPASS; break;
				case CANCEL: msg=f_2.PinEntryResult.CANCEL; break;
				case ENTERED: msg=f_2.PinEntryResult.ENTERED; break;
				case INCORRECT_PIN: msg=f_2.PinEntryResult.INCORRECT_PIN; break;
				case TIMEOUT: msg=f_2.PinEntryResult.TIMEOUT; break;
				case WRONG_PIN_LENGTH: msg=f_2.PinEntryResult.WRONG_PIN_LENGTH; break;
			}
		// device.c is called directly, not through device.j, like the other enum-mapping handlers.
		device.c(msg, cardData);
	}

	@Override
	public void onReturnPowerOffIccResult(boolean arg0) {
	}

	@Override
	public void onReturnPowerOnIccResult(boolean arg0, String arg1, String arg2,
			int arg3) {
	}

	@Override
	public void onReturnPrintResult(PrintResult printResult) {
		// The five print outcomes map by name; a null or any other PrintResult gives device.e a
		// null argument.
		f_2.PrintResult msg=null;
		if(printResult!=null)
			switch(printResult){
				case NO_PAPER_OR_COVER_OPENED: msg=f_2.PrintResult.NO_PAPER_OR_COVER_OPENED; break;
				case OVERHEAT: msg=f_2.PrintResult.OVERHEAT; break;
				case PRINTER_ERROR: msg=f_2.PrintResult.PRINTER_ERROR; break;
				case SUCCESS: msg=f_2.PrintResult.SUCCESS; break;
				case WRONG_PRINTER_COMMAND: msg=f_2.PrintResult.WRONG_PRINTER_COMMAND; break;
			}
		device.e(msg);
	}

	@Override
	public void onReturnReadAIDResult(Hashtable<String, Object> arg0) {
	}

	@Override
	public void onReturnReadGprsSettingsResult(boolean arg0,
			Hashtable<String, Object> arg1) {
	}

	@Override
	public void onReturnReadTerminalSettingResult(
			Hashtable<String, Object> arg0) {
	}

	@Override
	public void onReturnReadWiFiSettingsResult(boolean arg0,
			Hashtable<String, Object> arg1) {
	}

	@Override
	public void onReturnRemoveCAPKResult(boolean arg0) {
	}

	@Override
	public void onReturnReversalData(String data) {
		device.j.post(new f_2$e0(device, data));
	}

	@Override
	public void onReturnTransactionResult(TransactionResult res) {
		// Eighteen outcomes map one to one by name. For example, CANCELED and CANCELED_OR_TIMEOUT
		// stay distinct here, whereas onError merges several input errors into one code.
		f_2.TransactionResult ret=null;
		if(res!=null)
			switch(res){
				case APPLICATION_BLOCKED: ret=f_2.TransactionResult.APPLICATION_BLOCKED; break;
				case APPROVED: ret=f_2.TransactionResult.APPROVED; break;
				case CANCELED: ret=f_2.TransactionResult.CANCELED; break;
				case CANCELED_OR_TIMEOUT: ret=f_2.TransactionResult.CANCELED_OR_TIMEOUT; break;
				case CAPK_FAIL: ret=f_2.TransactionResult.CAPK_FAIL; break;
				case CARD_BLOCKED: ret=f_2.TransactionResult.CARD_BLOCKED; break;
				case CARD_NOT_SUPPORTED: ret=f_2.TransactionResult.CARD_NOT_SUPPORTED; break;
				case CONDITION_NOT_SATISFIED: ret=f_2.TransactionResult.CONDITION_NOT_SATISFIED; break;
				case DECLINED: ret=f_2.TransactionResult.DECLINED; break;
				case DEVICE_ERROR: ret=f_2.TransactionResult.DEVICE_ERROR; break;
				case ICC_CARD_REMOVED: ret=f_2.TransactionResult.ICC_CARD_REMOVED; break;
				case INVALID_ICC_DATA: ret=f_2.TransactionResult.INVALID_ICC_DATA; break;
				case MISSING_MANDATORY_DATA: ret=f_2.TransactionResult.MISSING_MANDATORY_DATA; break;
				case NO_EMV_APPS: ret=f_2.TransactionResult.NO_EMV_APPS; break;
				case NOT_ICC: ret=f_2.TransactionResult.NOT_ICC; break;
				case SELECT_APP_FAIL: ret=f_2.TransactionResult.SELECT_APP_FAIL; break;
				case TERMINATED: ret=f_2.TransactionResult.TERMINATED; break;
				case TIMEOUT: ret=f_2.TransactionResult.TIMEOUT; break;
			}
		// device.l runs directly and receives null for a null or unlisted TransactionResult.
		device.l(ret);
	}

	@Override
	public void onReturnUpdateAIDResult(Hashtable<String, TerminalSettingStatus> result) {
	}

	@Override
	public void onReturnUpdateCAPKResult(boolean arg0) {
	}

	@Override
	public void onReturnUpdateGprsSettingsResult(boolean arg0,
			Hashtable<String, TerminalSettingStatus> arg1) {
	}

	@Override
	public void onReturnUpdateTerminalSettingResult(TerminalSettingStatus res) {
		// The nine statuses map by name; a null or unlisted status yields null.
		f_2.TerminalSettingStatus ret=null;
		if(res!=null)
			switch(res){
				case INVALID_LENGTH: ret=f_2.TerminalSettingStatus.INVALID_LENGTH; break;
				case SUCCESS: ret=f_2.TerminalSettingStatus.SUCCESS; break;
				case TAG_NOT_FOUND: ret=f_2.TerminalSettingStatus.TAG_NOT_FOUND; break;
				case INVALID_TLV_FORMAT: ret=f_2.TerminalSettingStatus.INVALID_TLV_FORMAT; break;
				case BOOTLOADER_NOT_SUPPORTED: ret=f_2.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORTED; break;
				case TAG_NOT_ALLOWED_TO_ACCESS: ret=f_2.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS; break;
				case USER_DEFINED_DATA_NOT_ENALBLED: ret=f_2.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED; break;
				case TAG_NOT_WRITTEN_CORRECTLY: ret=f_2.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY; break;
				case INVALID_VALUE: ret=f_2.TerminalSettingStatus.INVALID_VALUE; break;
			}
		// Here j is a method on device, separate from the field j used for posting elsewhere; Java
		// lets a field and a method share a name.
		device.j(ret);
	}

	@Override
	public void onReturnUpdateWiFiSettingsResult(boolean arg0,
			Hashtable<String, TerminalSettingStatus> arg1) {
	}

	@Override
	public void onReturnVasResult(VASResult arg0, Hashtable<String, Object> arg1) {
	}

	@Override
	public void onRequestClearDisplay() {
		device.K0();
	}

	@Override
	public void onRequestDisplayAsterisk(int length) {
	}

	@Override
	public void onRequestDisplayLEDIndicator(
			ContactlessStatus arg0) {
	}

	@Override
	public void onRequestDisplayText(DisplayText text) {
		// All thirty cases map by name except for one rename further down; a null or unlisted
		// DisplayText gives device.u null.
		f_2.DisplayText msg=null;
		if(text!=null)
			switch(text){
				case APPROVED: msg=f_2.DisplayText.APPROVED; break;
				case APPROVED_PLEASE_SIGN: msg=f_2.DisplayText.APPROVED_PLEASE_SIGN; break;
				case AUTHORISING: msg=f_2.DisplayText.AUTHORISING; break;
				case CALL_YOUR_BANK: msg=f_2.DisplayText.CALL_YOUR_BANK; break;
				case DECLINED: msg=f_2.DisplayText.DECLINED; break;
				case ENTER_AMOUNT: msg=f_2.DisplayText.ENTER_AMOUNT; break;
				case ENTER_PIN: msg=f_2.DisplayText.ENTER_PIN; break;
				case INCORRECT_PIN: msg=f_2.DisplayText.INCORRECT_PIN; break;
				case INSERT_CARD: msg=f_2.DisplayText.INSERT_CARD; break;
				case INSERT_OR_SWIPE_CARD: msg=f_2.DisplayText.INSERT_OR_SWIPE_CARD; break;
				case INSERT_SWIPE_OR_TRY_ANOTHER_CARD: msg=f_2.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD; break;
				case INSERT_OR_TAP_CARD: msg=f_2.DisplayText.INSERT_OR_TAP_CARD; break;
				case LAST_PIN_TRY: msg=f_2.DisplayText.LAST_PIN_TRY; break;
				case MULTIPLE_CARDS_DETECTED: msg=f_2.DisplayText.MULTIPLE_CARDS_DETECTED; break;
				case NOT_ACCEPTED: msg=f_2.DisplayText.NOT_ACCEPTED; break;
				case PIN_OK: msg=f_2.DisplayText.PIN_OK; break;
				case PLEASE_WAIT: msg=f_2.DisplayText.PLEASE_WAIT; break;
				case PROCESSING: msg=f_2.DisplayText.PROCESSING; break;
				case REFER_TO_YOUR_PAYMENT_DEVICE: msg=f_2.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE; break;
				case REMOVE_CARD: msg=f_2.DisplayText.REMOVE_CARD; break;
				case SELECT_ACCOUNT: msg=f_2.DisplayText.SELECT_ACCOUNT; break;
				case TAP_CARD_AGAIN: msg=f_2.DisplayText.TAP_CARD_AGAIN; break;
				case TRANSACTION_TERMINATED: msg=f_2.DisplayText.TRANSACTION_TERMINATED; break;
				case TRY_AGAIN: msg=f_2.DisplayText.TRY_AGAIN; break;
				case USE_MAG_STRIPE: msg=f_2.DisplayText.USE_MAG_STRIPE; break;
				// USE_CONTACT_INTERFACE is renamed to USE_CHIP_READER, so a receiver matching on
				// the SDK's name will not find it.
				case USE_CONTACT_INTERFACE: msg=f_2.DisplayText.USE_CHIP_READER; break;
				case APPLICATION_EXPIRED: msg=f_2.DisplayText.APPLICATION_EXPIRED; break;
				case FINAL_CONFIRM: msg=f_2.DisplayText.FINAL_CONFIRM; break;
				case SHOW_THANK_YOU: msg=f_2.DisplayText.SHOW_THANK_YOU; break;
				case PIN_TRY_LIMIT_EXCEEDED: msg=f_2.DisplayText.PIN_TRY_LIMIT_EXCEEDED; break;
			}
		device.u(msg);
	}

	@Override
	public void onRequestFinalConfirm() {
		device.L0();
	}

	@Override
	public void onRequestKeypadResponse() {
	}

	@Override
	public void onRequestOnlineProcess(String tlv) {
		device.j.post(new f_2$s1(device, tlv));
	}

	@Override
	public void onRequestPinEntry(PinEntrySource pinEntrySource) {
		// Only KEYPAD and PHONE are mapped; a null or any other source reaches device.d as null.
		f_2.PinEntrySource msg=null;
		if(pinEntrySource!=null)
			switch(pinEntrySource){
				case KEYPAD: msg=f_2.PinEntrySource.KEYPAD; break;
				case PHONE: msg=f_2.PinEntrySource.PHONE; break;
			}
		device.d(msg);
	}

	@Override
	public void onRequestPrintData(int index, boolean isReprint) {
		// index and isReprint go into the task exactly as the SDK passed them.
		device.j.post(new f_2$w1(device, index, isReprint));
	}

	@Override
	public void onRequestProduceAudioTone(
			ContactlessStatusTone arg0) {
	}

	@Override
	public void onRequestSelectApplication(ArrayList<String> arg0) {
		// The third constructor argument is always the constant false here; the SDK's application
		// list is handed on as received.
		device.j.post(new f_2$x1(device, arg0, false));
	}

	@Override
	public void onRequestSetAmount() {
		// Amount, terminal time, final confirm and clear-display requests carry no data, so each
		// becomes a direct no-argument call on device.
		device.P0();
	}

	@Override
	public void onRequestStartEmv() {
	}

	@Override
	public void onRequestTerminalTime() {
		device.R0();
	}

	@Override
	public void onReturnAmount(Hashtable<String, String> arg0) {
		// The amount table is posted in the same way as the other data results, untouched by this
		// handler.
		device.j.post(new f_2$b2(device, arg0));
	}

	@Override
	public void onSerialConnected() {
	}

	@Override
	public void onSerialDisconnected() {
	}

	@Override
	public void onSessionError(SessionError arg0, String arg1) {
	}

	@Override
	public void onSessionInitialized() {
	}

	@Override
	public void onUsbConnected() {
	}

	@Override
	public void onUsbDisconnected() {
	}

	@Override
	public void onWaitingForCard(CheckCardMode mode) {
		f_2.CheckCardMode msg=null;
		// A null mode, or a CheckCardMode not listed here, reaches device.o as null. A new SDK
		// mode needs both a case here and a constant in f_2.CheckCardMode.
		if(mode!=null)
			switch(mode){
				case INSERT: msg=f_2.CheckCardMode.INSERT; break;
				case INSERT_OR_TAP: msg=f_2.CheckCardMode.INSERT_OR_TAP; break;
				case SWIPE_OR_INSERT: msg=f_2.CheckCardMode.SWIPE_OR_INSERT; break;
				case SWIPE_OR_INSERT_OR_TAP: msg=f_2.CheckCardMode.SWIPE_OR_INSERT_OR_TAP; break;
				case MANUAL_PAN_ENTRY: msg=f_2.CheckCardMode.MANUAL_PAN_ENTRY; break;
				case SWIPE: msg=f_2.CheckCardMode.SWIPE; break;
				case SWIPE_OR_TAP: msg=f_2.CheckCardMode.SWIPE_OR_TAP; break;
				case TAP: msg=f_2.CheckCardMode.TAP; break;
				case QR_CODE: msg=f_2.CheckCardMode.QR_CODE; break;
			}
		// device.o runs directly, inside this callback, with the mapped mode or null.
		device.o(msg);
	}

	@Override
	public void onWaitingReprintOrPrintNext() {
	}
}

/*
 * Drives a card reader through one shared static ReaderDevice session, which the constructor
 * replaces on each construction. Most operations raise the static ReaderDevice.readerBusy flag and
 * call waitWhileBusy. They then send hex command strings through sendAndReceive into a TrackData
 * and turn the TaskStartRet and the reply into an int code, usually through toErrorCode. Several
 * poll in a loop bounded by ReaderDevice.retryCount, reading the command byte at index 10 and the
 * status byte at index 11 of each reply. Some success paths start a background runner and return
 * with readerBusy still set. Branches depend on the static ReaderDevice.deviceType, and
 * getErrorMessage turns any returned code into text.
 */
package app.device3;

import android.content.Context;

import app.bluetooth.ble.BtClassicState;
import app.bluetooth.ble.BtController;
import audio.comm.SdkLog;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.audiojack.tasks.TaskManager;

import java.util.Locale;
import java.util.Map;

import static com.idtechproducts.device.ReaderInfo.DEVICE_TYPE.*;

/**
 * Connects to and controls the card reader.
 * */
public class ReaderManager
{
	/**
	 * Static, so every ReaderManager instance and every method here works on the same device;
	 * building another manager replaces the session the earlier ones use.
	 */
	public static ReaderDevice session;

	public ReaderManager(OnReceiverListener listener, Context context)
	{
		// A new ReaderDevice is created on each construction and a fixed device type is selected
		// straight away, before any other method can run.
		session = new ReaderDevice(listener,context);
		session.selectDevice(DEVICE_VP3300_AJ);
	}


	/**
	 * Returns 0 when no reply-based code is produced, 1 when the reader is not ready, 3 when every
	 * try gets a single zero byte, 21 for a successful send with null data, and otherwise the
	 * toErrorCode value. A pending Bluetooth classic wait is flagged first, then cancelRequested
	 * is set, running tasks are stopped, and a cancel command suited to the device type is sent.
	 */
	public int cancel()
	{
		ReaderDevice device = session;
		BtController btController = device.btController;
		if (btController != null) {
			BtClassicState state = btController.state;
			// Only a wait already in progress is marked cancelled; with no controller, no state or
			// no wait, nothing changes here.
			if (state != null && state.waiting) {
				state.cancelled = true;
			}
		}
		// Set before the optional 500 ms pause, so it is already set for the whole time a running
		// stage continues.
		ReaderDevice.cancelRequested = true;
		if (device.stageRunning) {
			try {
				// An interrupt here is only logged; the cancel still goes on.
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		TaskManager.RUNING_TASK task = device.taskManager.runningTask;
		// Only these six running tasks have the IO manager and the task manager stopped; any other
		// running task is left alone here.
		if (task == TaskManager.RUNING_TASK.TASK_MSR || task == TaskManager.RUNING_TASK.TASK_EMVL2
				|| task == TaskManager.RUNING_TASK.TASK_CONNECT || task == TaskManager.RUNING_TASK.TASK_COMMAND
				|| task == TaskManager.RUNING_TASK.TASK_AUTO_CONFIG || task == TaskManager.RUNING_TASK.TASK_RKI) {
			device.adapter.ioManager.stop();
			device.taskManager.stop();
		}
		// UniMag readers get no command and no readerBusy handling, only enabled2 reset.
		if (ReaderDevice.deviceType != DEVICE_UNIMAG && ReaderDevice.deviceType != DEVICE_UNIMAG_PRO) {
			TrackData result = new TrackData();
			// readerBusy is raised before waitWhileBusy; every path out of this branch lowers it
			// again before returning.
			ReaderDevice.readerBusy = true;
			device.waitWhileBusy();
			// One device type skips the whole command block below and only sends the short command
			// after it, with its result ignored.
			if (ReaderDevice.deviceType != DEVICE_UNIJACK) {
				// Types outside this list get one fixed command chosen by type and no retry loop;
				// the listed types use the framed command loop further down.
				if (ReaderDevice.deviceType != DEVICE_VP3300_AJ
						&& ReaderDevice.deviceType != DEVICE_VP3300_AJ_USB
						&& ReaderDevice.deviceType != DEVICE_UNIPAY_I_V
						&& ReaderDevice.deviceType != DEVICE_UNIPAY_I_V_USB
						&& ReaderDevice.deviceType != DEVICE_KIOSK_III
						&& ReaderDevice.deviceType != DEVICE_VENDI
						&& ReaderDevice.deviceType != DEVICE_VP3300_USB
						&& ReaderDevice.deviceType != DEVICE_VP3300_BT
						&& ReaderDevice.deviceType != DEVICE_VP3300_BT_USB
						&& ReaderDevice.deviceType != DEVICE_VP2000
						&& ReaderDevice.deviceType != DEVICE_NEO2_USB
						&& ReaderDevice.deviceType != DEVICE_NEO2_BT
						&& ReaderDevice.deviceType != DEVICE_VP8800
						&& ReaderDevice.deviceType != DEVICE_VP8800_BT
						&& ReaderDevice.deviceType != DEVICE_VP3300_COM) {
					TaskManager.TaskStartRet ret;
					if (ReaderDevice.deviceType != DEVICE_BTPAY
							&& ReaderDevice.deviceType != DEVICE_BTPAY_USB) {
						if (ReaderDevice.deviceType == DEVICE_BTMAG) {
							// Each fixed command in this block is sent with a timeout argument of
							// 0, as in the rest of cancel.
							ret = device.sendAndReceive("02531A01300379", 0, result);
						} else if (ReaderDevice.deviceType == DEVICE_AUGUSTA) {
							TaskManager.TaskStartRet first = device.sendAndReceive("7353011A0130", 0, result);
							// the command is repeated once when the first answer is a NAK
							ret = first == TaskManager.TaskStartRet.SUCCESS && result.data != null && result.data.length > 0 && result.data[0] == 21
									? device.sendAndReceive("7353011A0130", 0, result) : first;
						} else {
							ret = device.sendAndReceive("734619", 0, result);
						}
					} else {
						ret = device.sendAndReceive("7346E131", 0, result);
					}
					// Every exit after readerBusy is set clears readerBusy and sets enabled2. A new return
					// path must do the same.
					ReaderDevice.readerBusy = false;
					ReaderDevice.enabled2 = true;
					// Unlike the framed path below, this exit leaves cancelRequested set.
					return device.toErrorCode(ret, result);
				}
				// A reader that is not ready returns 1, which getErrorMessage reports as not
				// connected, before any framed command is sent.
				if (!device.isReady()) {
					ReaderDevice.cancelRequested = false;
					ReaderDevice.readerBusy = false;
					ReaderDevice.enabled2 = true;
					return 1;
				}
				// status starts at 9, so if the first send returns neither SUCCESS nor
				// NO_RESPONSE, the loop ends after one try. With retryCount 3, a first NO_RESPONSE
				// sets status 21 and the command is retried. A second reply of 12 or more bytes
				// with byte 10 = 5 and byte 11 = 0 then ends the loop.
				int attempts = 0;
				byte command = 0;
				byte status = 9;
				TaskManager.TaskStartRet ret;
				// send the cancel command until the reader acknowledges it or the retries run out
				do {
					// The frame is built from command 5, sub-command 1 and an empty payload, then
					// turned into the hex string that sendAndReceive takes.
					ret = device.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0])), 0, result);
					attempts++;
					if (ret == TaskManager.TaskStartRet.NO_RESPONSE) {
						try {
							Thread.sleep(500L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Status 21 keeps the loop going after the 500 ms pause, as long as tries
						// remain.
						status = 21;
					}
					if (ret == TaskManager.TaskStartRet.SUCCESS) {
						byte[] data = result.data;
						// A successful send with no data stops at once with 21, with no more
						// tries.
						if (data == null) {
							ReaderDevice.cancelRequested = false;
							ReaderDevice.readerBusy = false;
							ReaderDevice.enabled2 = true;
							return 21;
						}
						// A one-byte zero reply sets status 0 and command 0, so continue goes
						// straight to the loop test without the 100 ms pause and retries. On the
						// last try it returns 3 instead.
						if (data.length == 1 && data[0] == 0) {
							if (attempts < ReaderDevice.retryCount) {
								command = 0;
								status = 0;
								continue;
							}
							ReaderDevice.cancelRequested = false;
							ReaderDevice.readerBusy = false;
							ReaderDevice.enabled2 = true;
							return 3;
						}
						// Bytes 10 and 11 are read only when the reply has at least 12 bytes. Any
						// nonzero status, and any shorter reply, becomes 9, which ends the loop.
						if (data.length > 11) {
							status = data[11];
							command = data[10];
							if (status != 0) {
								status = 9;
							}
						} else {
							status = 9;
						}
					}
					// The loop stops once status is 0 with command 5, once status becomes 9, or
					// when retryCount tries are used up.
					if (attempts < ReaderDevice.retryCount && (status == 0 && command != 5 || status == 21)) {
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {}
					}
				} while (attempts < ReaderDevice.retryCount && (status == 0 && command != 5 || status == 21));
				// When a stage was running, only stageRunning is cleared and cancelRequested stays
				// set; otherwise cancelRequested is cleared.
				if (device.stageRunning) {
					device.stageRunning = false;
				} else {
					ReaderDevice.cancelRequested = false;
				}
				ReaderDevice.readerBusy = false;
				ReaderDevice.enabled2 = true;
				return device.toErrorCode(ret, result);
			}
			// The reply to this short command is not checked, and the method goes on to return 0.
			device.sendAndReceive("05", 0, result);
			ReaderDevice.readerBusy = false;
			ReaderDevice.enabled2 = true;
		} else {
			ReaderDevice.enabled2 = true;
		}
		return 0;
	}

	/**
	 * Every branch, the default included, assigns a non-empty message, so the result is never
	 * empty.
	 */
	public String getErrorMessage(int errorCode)
	{
		String str = "";
		// Only the low 16 bits are used. For example, 0x10015 masks to 21 ("No Response"), and -1
		// masks to 65535, which falls to the default.
		int code = errorCode & 0xFFFF;
		switch (code)
		{
			// Most case constants match the hex prefix of their message; for example, 27136 is
			// 0x6A00.
			case 27136:
				str = "0x6A00:\tUnsupported Command - Protocol and task ID are right, but command is invalid.";
				break;
			case 27137:
				str = "0x6A01:\tUnsupported Command - Protocol and task ID are right, but command is invalid\u2013 In this State.";
				break;
			case 0:
				str = "0x0000: Succeeded, beginning task .";
				break;
			case 1:
				str = "0x0001: Not connected with reader.";
				break;
			case 2:
				str = "0x0002: Invalid response data.";
				break;
			case 3:
				str = "0x0003:\tTime out for task or CMD.";
				break;
			case 4:
				str = "0x0004:\tWrong parameter.";
				break;
			case 5:
				str = "0x0005:\tSDK is doing MSR task .";
				break;
			case 6:
				str = "0x0006:\tSDK is doing PINPad task.";
				break;
			case 7:
				str = "0x0007:\tSDK is doing EMV Level2 task.";
				break;
			case 8:
				str = "0x0008:\tSDK is doing Notify Response task.";
				break;
			case 9:
				str = "0x0009:\tUnknown error.";
				break;
			case 10:
				str = "0x000A:\tDeclined/Terminated/Failed/NACK.";
				break;
			case 16:
				str = "0x0010:\tSDK is doing Auto Config task.";
				break;
			case 17:
				str = "0x0011:\tNo Configuration XML file loaded.";
				break;
			case 18:
				str = "0x0012:\tThe reader not attached.";
				break;
			case 19:
				str = "0x0013:\tSDK is busy.";
				break;
			case 20:
				str = "0x0014:\tThe API is not supported.";
				break;
			case 21:
				str = "0x0015:\tNo Response from the reader.";
				break;
			case 22:
				str = "0x0016: Volume not in control";
				break;
			case 23:
				str = "0x0017: Timeout: Connection";
				break;
			case 24:
				str = "0x0018: Timeout: MSR Swipe";
				break;
			case 25:
				str = "0x0019: Timeout: AutoConfig";
				break;
			case 32:
				str = "0x0020: Timeout: Activate Transaction";
				break;
			case 131:
				str = "0x0083: Fallback to Contact";
				break;
			case 768:
				str = "0x0300:\tKey Type(TDES) of Session Key is not same as the related Master Key.";
				break;
			case 1024:
				str = "0x0400:\tRelated Key was not loaded.";
				break;
			case 1794:
				str = "0x0702:\tPAN is Error Key.";
				break;
			case 3328:
				str = "0x0D00:\tThis Key had been loaded.";
				break;
			case 3584:
				str = "0x0E00:\tBase Time was loaded..";
				break;
			case 3840:
				str = "0x0F00:\tEncryption Or Decryption Failed";
				break;
			case 4096:
				str = "0x1000:\tBattery Low Warning (It is High Priority Response while Battery is Low.)";
				break;
			case 6144:
				str = "0x1800:\tCancel enter from Keyboard by sending command.";
				break;
			case 6400:
				str = "0x1900:\tCancel enter from Keyboard by pressing Cancel button in Keyboard.";
				break;
			case 11270:
				str = "0x2C06:\tNo card seated to request ATR.";
				break;
			case 11521:
				str = "0x2D01:\tCard Not Supported.";
				break;
			case 11523:
				str = "0x2D03:\tCard Not Supported, wants CRC.";
				break;
			case 12288:
				str = "0x3000:\tSecurity Chip is deactivation & Device is In Removal Legally State.";
				break;
			case 12543:
				str = "0x30ff:\tSecurity Chip is not connect.";
				break;
			case 12545:
				str = "0x3101:\tSecurity Chip is activation & Device is In Removal Legally State.";
				break;
			case 21760:
				str = "0x5500:\tNo Admin DUKPT Key. ";
				break;
			case 21761:
				str = "0x5501:\tAdmin DUKPT Key STOP.";
				break;
			case 21762:
				str = "0x5502:\tAdmin DUKPT Key KSN is Error.";
				break;
			case 21763:
				str = "0x5503:\tGet Authentication Code1 Failed.";
				break;
			case 21764:
				str = "0x5504:\tValidate Authentication Code Error.";
				break;
			case 21765:
				str = "0x5505:\tEncrypt or Decrypt data failed.";
				break;
			case 21766:
				str = "0x5506:\tNot Support the New Key Type.";
				break;
			case 21767:
				str = "0x5507:\tNew Key Index is Error.";
				break;
			case 21768:
				str = "0x5508:\tStep is error.";
				break;
			case 21769:
				str = "0x5509:\tKSN is error.";
				break;
			case 21770:
				str = "0x550A:\tMAC Error.";
				break;
			case 21771:
				str = "0x550B:\tKey Usage Error.";
				break;
			case 21772:
				str = "0x550C:\tMode Of Use Error.";
				break;
			case 21775:
				str = "0x550F:\tOther Error.";
				break;
			case 24576:
				str = "0x6000:\tSave or Config Failed / Or Read Config Error.";
				break;
			case 25088:
				str = "0x6200:\tNo Serial Number.";
				break;
			case 26880:
				str = "0x6900:\tInvalid Command - Protocol is right, but task ID is invalid.";
				break;
			case 26893:
				str = "0x690D:\tWithout ICC Supported.";
				break;
			case 27392:
				str = "0x6B00:\tUnknown parameter in command - Protocol task ID and command are right, but parameter is invalid.";
				break;
			case 27648:
				str = "0x6C00:\tUnknown length in command \u2013 Protocol task ID and command are right, but length is out of the requirement.";
				break;
			case 29184:
				str = "0x7200:\tDevice is suspend (MKSK suspend or press password suspend).";
				break;
			case 29440:
				str = "0x7300:\tPIN DUKPT is STOP (21 bit 1).";
				break;
			case 29696:
				str = "0x7400:\tDevice is Busy.";
				break;
			case 33024:
				str = "0x8100:\tTime Out.";
				break;
			case 33280:
				str = "0x8200:\tInvalid TS character received.";
				break;
			case 33536:
				str = "0x8300:\tNo Card Data.";
				break;
			case 33792:
				str = "0x8400:\tTriMagII no Response.";
				break;
			case 34048:
				str = "0x8500:\tPps confirmation error.";
				break;
			case 34304:
				str = "0x8600:\tUnsupported F, D, or combination of F and D.";
				break;
			case 34560:
				str = "0x8700:\tProtocol not supported EMV TD1 out of range.";
				break;
			case 34816:
				str = "0x8800:\tPower not at proper level.";
				break;
			case 35072:
				str = "0x8900:\tATR length too long.";
				break;
			case 35607:
				str = "0x8B17:\tEMV TC1/TB3 conflict*.";
				break;
			case 35616:
				str = "0x8B20:\tEMV TD2 out of range must be T=1.";
				break;
			case 35840:
				str = "0x8C00:\tTCK error.";
				break;
			case 53506:
				str = "0xD102:\tIndex is not exist.";
				break;
			case 57600:
				str = "0xE100:\tCan not enter sleep mode.";
				break;
			case 57856:
				str = "0xE200:\tFile has existed.";
				break;
			case 58368:
				str = "0xE400:\tOpen File Error.";
				break;
			case 58624:
				str = "0xE500:\tSmart Card Error.";
				break;
			case 58880:
				str = "0xE600:\tMSR Card Data Error.";
				break;
			case 59136:
				str = "0xE700:\tCommand time out.";
				break;
			case 59392:
				str = "0xE800:\tFile read or write is error.";
				break;
			case 59904:
				str = "0xEA00:\tLoad bootloader error.";
				break;
			case 60160:
				str = "0xEB00:\tPicture is not exist.";
				break;
			// Cases from 60928 (0xEE00) to 61168 (0xEEF0) print only their low byte in the prefix.
			// For example, 60993 is 0xEE41 and shows as 0x41.
			case 60993:
				str = "0x41: Module-specific errors for Key Manager.";
				break;
			case 60994:
				str = "0x42: Module-specific errors for Key Manager.";
				break;
			case 60995:
				str = "0x43: Module-specific errors for Key Manager.";
				break;
			case 60996:
				str = "0x44: Module-specific errors for Key Manager.";
				break;
			case 60997:
				str = "0x45: Module-specific errors for Key Manager.";
				break;
			case 60998:
				str = "0x46: Module-specific errors for Key Manager.";
				break;
			case 60999:
				str = "0x47: Module-specific errors for Key Manager.";
				break;
			case 61000:
				str = "0x48: Module-specific errors for Key Manager.";
				break;
			case 61001:
				str = "0x49: Module-specific errors for Key Manager.";
				break;
			case 61002:
				str = "0x4A: Module-specific errors for Key Manager.";
				break;
			case 61003:
				str = "0x4B: Module-specific errors for Key Manager.";
				break;
			case 61004:
				str = "0x4C: Module-specific errors for Key Manager.";
				break;
			case 61005:
				str = "0x4D: Module-specific errors for Key Manager.";
				break;
			case 61006:
				str = "0x4E: Module-specific errors for Key Manager.";
				break;
			case 61007:
				str = "0x4F: Module-specific errors for Key Manager.";
				break;
			case 61008:
				str = "0x50: Auto-Switch OK.";
				break;
			case 61009:
				str = "0x51: Auto-Switch failed.";
				break;
			case 61024:
				str = "0x60: Data not exist.";
				break;
			case 61025:
				str = "0x61: Data Full.";
				break;
			case 61026:
				str = "0x62: Write Flash Error.";
				break;
			case 61027:
				str = "0x63: Ok and Have Next Command.";
				break;
			case 61072:
				str = "0x90: Account DUKPT Key not exist.";
				break;
			case 61073:
				str = "0x91: Account DUKPT Key KSN exhausted.";
				break;
			case 61088:
				str = "0xA0: Check Phone.";
				break;
			case 61091:
				str = "0xA3: Card Inserted.";
				break;
			case 61092:
				str = "0xA4: Burst mode off Auto poll on.";
				break;
			case 61168:
				str = "0xF0: Power off.";
				break;
			case 61184:
				str = "0xEF00:\tProtocol Error- STX or ETX or check error.";
				break;
			case 61442:
				str = "0xF002:\tICC communication timeout.";
				break;
			case 61443:
				str = "0xF003:\tICC communication Error.";
				break;
			case 61455:
				str = "0xF00F:\tICC Card Seated and Highest Priority, disable MSR work request.";
				break;
			case 61952:
				str = "0xF200:\tAID List / Application Data is not exist.";
				break;
			case 61953:
				str = "0xF201:\tTerminal Data is not exist.";
				break;
			case 61954:
				str = "0xF202:\tTLV format is error.";
				break;
			case 61955:
				str = "0xF203:\tAID List is full.";
				break;
			case 61956:
				str = "0xF204:\tAny CA Key is not exist.";
				break;
			case 61957:
				str = "0xF205:\tCA Key RID is not exist.";
				break;
			case 61958:
				str = "0xF206:\tCA Key Index it not exist.";
				break;
			case 61959:
				str = "0xF207:\tCA Key is full.";
				break;
			case 61960:
				str = "0xF208:\tCA Key Hash Value is Error.";
				break;
			case 61961:
				str = "0xF209:\tTransaction  format error.";
				break;
			case 61962:
				str = "0xF20A:\tThe command will not be processing.";
				break;
			case 61963:
				str = "0xF20B:\tCRL is not exist.";
				break;
			case 61964:
				str = "0xF20C:\tCRL number  exceed max number.";
				break;
			case 61965:
				str = "0xF20D:\tAmount,Other Amount,Trasaction Type  are  missing.";
				break;
			case 61966:
				str = "0xF20E:\tThe Identification of algorithm is mistake.";
				break;
			case 61967:
				str = "0xF20F:\tNo Financial Card.";
				break;
			case 61968:
				str = "0xF210:\tIn Encrypt Result state, TLV total Length is greater than Max Length.";
				break;
			case 53248:
				str = "0xD000:\tData is not exist.";
				break;
			case 53249:
				str = "0xD001:\tData access error.";
				break;
			case 53760:
				str = "0xD200:\tExceeded Maximum.";
				break;
			case 53761:
				str = "0xD201:\tHash error.";
				break;
			case 53764:
				str = "0xD204:\tOther error.";
				break;
			case 53765:
				str = "0xD205:\tSystem is busy.";
				break;
			case 58112:
				str = "0xE300:\tFile has not existed.";
				break;
			case 58113:
				str = "0xE301:\tICC error after session start.";
				break;
			case 59648:
				str = "0xE900:\tActive 1850 error.";
				break;
			case 59649:
				str = "0xE901:\tTLV format error.";
				break;
			// 60928 is 0xEE00, the start of the group that prints only the low byte. For example,
			// 60963 (0xEE23) shows as 0x23.
			case 60928:
				str = "0x00: Command Successful.";
				break;
			case 60929:
				str = "0x01: Incorrect Header Tag.";
				break;
			case 60930:
				str = "0x02: Unknown Command.";
				break;
			case 60931:
				str = "0x03: Unknown Sub-Command.";
				break;
			case 60932:
				str = "0x04: CRC Error in Frame.";
				break;
			case 60933:
				str = "0x05: Incorrect Parameter.";
				break;
			case 60934:
				str = "0x06: Parameter Not Supported.";
				break;
			case 60935:
				str = "0x07: Mal-formatted Data.";
				break;
			case 60936:
				str = "0x08: Timeout.";
				break;
			case 60938:
				str = "0x0A: Failed / NACK.";
				break;
			case 60939:
				str = "0x0B: Command not Allowed.";
				break;
			case 60940:
				str = "0x0C: Sub-Command not Allowed.";
				break;
			case 60941:
				str = "0x0D: Buffer Overflow (Data Length too large for reader buffer).";
				break;
			case 60942:
				str = "0x0E: User Interface Event.";
				break;
			case 60944:
				str = "0x10: Need clear firmware(apply in boot loader only).";
				break;
			case 60945:
				str = "0x11: Communication type not supported, VT-1, burst, etc..";
				break;
			case 60946:
				str = "0x12: Secure interface is not functional or is in an intermediate state..";
				break;
			case 60947:
				str = "0x13: Data field is not mod 8.";
				break;
			case 60948:
				str = "0x14: Pad 0x80 not found where expected.";
				break;
			case 60949:
				str = "0x15: Specified key type is invalid.";
				break;
			case 60950:
				str = "0x16: Could not retrieve key from the SAM (InitSecureComm).";
				break;
			case 60951:
				str = "0x17: Hash code problem.";
				break;
			case 60952:
				str = "0x18: Could not store the key into the SAM (InstallKey).";
				break;
			case 60953:
				str = "0x19: Frame is too large.";
				break;
			case 60954:
				str = "0x1A: Unit powered up in authentication state but POS must resend the InitSecureComm command.";
				break;
			case 60955:
				str = "0x1B: The EEPROM may not be initialized because SecCommInterface does not make sense.";
				break;
			case 60956:
				str = "0x1C: Problem encoding APDU.";
				break;
			case 60960:
				str = "0x20: Unsupported Index (ILM). SAM Transceiver error \u2013 problem communicating with the SAM (Key Mgr).";
				break;
			case 60961:
				str = "0x21: Unexpected Sequence Counter in multiple frames for single bitmap (ILM). Length error in data returned from the SAM (Key Mgr).";
				break;
			case 60962:
				str = "0x22: Improper bit map (ILM).";
				break;
			case 60963:
				str = "0x23: Request Online Authorization.";
				break;
			case 60964:
				str = "0x24: ViVOCard3 raw data read successful.";
				break;
			case 60965:
				str = "0x25: Message index not available (ILM). ViVOcomm activate transaction card type (ViVOcomm).";
				break;
			case 60966:
				str = "0x26: Version Information Mismatch (ILM).";
				break;
			case 60967:
				str = "0x27: Not sending commands in correct index message index (ILM).";
				break;
			case 60968:
				str = "0x28: Time out or next expected message not received (ILM).";
				break;
			case 60969:
				str = "0x29: ILM languages not available for viewing (ILM).";
				break;
			case 60970:
				str = "0x2A: Other language not supported (ILM).";
				break;
			case 257:
				str = "0x0101: Timeout: Remote Key Injection";
				break;
			case 258:
				str = "0x0102: Failed to initialize Remote Key Injection";
				break;
			case 259:
				str = "0x0103: Failed to authenticate Remote Key Injection";
				break;
			case 260:
				str = "0x0104: RKI TR31 Key block error";
				break;
			case 261:
				str = "0x0105: Not online; failed to connect to server.";
				break;
			case 1280:
				str = "0x0500:\tKey is the same.";
				break;
			case 1281:
				str = "0x0501:\tKey is all zero.";
				break;
			case 1282:
				str = "0x0502:\tTR-31 format error.";
				break;
			case 35585:
				str = "0x8B01:\tEMV invalid TA1 byte value.";
				break;
			case 35586:
				str = "0x8B02:\tEMV TB1 required.";
				break;
			case 35587:
				str = "0x8B03:\tEMV Unsupported TB1 only 00 allowed.";
				break;
			case 35588:
				str = "0x8B04:\tEMV Card Error, invalid BWI or CWI.";
				break;
			case 35590:
				str = "0x8B06:\tEMV TB2 not allowed in ATR.";
				break;
			case 35591:
				str = "0x8B07:\tEMV TC2 out of range.";
				break;
			case 35592:
				str = "0x8B08:\tEMV TC2 out of range.";
				break;
			case 35593:
				str = "0x8B09:\tPer EMV96 TA3 must be > 0xF.";
				break;
			case 35600:
				str = "0x8B10:\tICC error on power-up.";
				break;
			case 35601:
				str = "0x8B11:\tEMV T=1 then TB3 required.";
				break;
			case 35602:
				str = "0x8B12:\tCard Error, invalid BWI or CWI.";
				break;
			case 35603:
				str = "0x8B13:\tCard Error, invalid BWI or CWI.";
				break;
			case 41732:
				str = "0xA304:\tConnector has no voltage setting .";
				break;
			case 41733:
				str = "0xA305:\tICC error on power-up invalid (SBLK(IFSD) exchange.";
				break;
			default:
				// Locale.US keeps the hex digits in ASCII whatever the device locale is. For
				// example, 65535 gives "0xFFFF: Unknown error code.".
				str = String.format(Locale.US, "0x%04X: Unknown error code.", code);
				break;
		}
		return str;
	}

	/**
	 * Passes everything to the session's sendCommand and returns its result unchanged.
	 */
	public int startCommand(String command, boolean echo, String parameter,
	                        TrackData out)
	{
		return session.sendCommand(command, echo, parameter, out);
	}

	/**
	 * Returns 20 for non-payment devices and the two excluded types. It returns 21 for a
	 * successful send with null data and 3 when the last try gets a single zero byte. Otherwise it
	 * returns toErrorCode of the last send, and parseResponse is then run on the reply.
	 */
	public int queryDevice(TrackData result){
		ReaderDevice device = session;
		// The starting value 21 is what the null-data exit below returns.
		int error = 21;
		if (device.isPaymentDevice() && ReaderDevice.deviceType != DEVICE_UNIPAY && ReaderDevice.deviceType != DEVICE_UNIPAY_USB) {
			ReaderDevice.readerBusy = true;
			device.waitWhileBusy();
			TaskManager.TaskStartRet taskType;
			if (ReaderDevice.deviceType == DEVICE_VP3300_AJ
					|| ReaderDevice.deviceType == DEVICE_VP3300_AJ_USB
					|| ReaderDevice.deviceType == DEVICE_UNIPAY_I_V
					|| ReaderDevice.deviceType == DEVICE_UNIPAY_I_V_USB
					|| ReaderDevice.deviceType == DEVICE_VP3300_USB
					|| ReaderDevice.deviceType == DEVICE_VP3300_BT
					|| ReaderDevice.deviceType == DEVICE_VP3300_BT_USB
					|| ReaderDevice.deviceType == DEVICE_NEO2_USB
					|| ReaderDevice.deviceType == DEVICE_NEO2_BT || ReaderDevice.deviceType == DEVICE_VP8800
					|| ReaderDevice.deviceType == DEVICE_VP8800_BT
					|| ReaderDevice.deviceType == DEVICE_VP3300_COM) {
				// aborted is set before polling; while it stays true, startTransaction returns
				// 6144 on its framed paths instead of sending.
				ReaderDevice.aborted = true;
				try {
					Thread.sleep(300L);
				}catch(InterruptedException ie){
					ie.printStackTrace();
				}
				int attempts = 0;
				byte command = 0;
				// Unlike cancel, this loop goes on for any status other than 0 and any command
				// other than 5, so status 9 is retried too. For example, with retryCount 3,
				// replies whose byte 11 is 0x0A are sent three times, 100 ms apart.
				byte status = 9;
				// poll until the reader answers the command or the retries run out
				do {
					taskType = device.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 5, (byte) 1, new byte[0])), 0, result);
					attempts++;
					if (taskType == TaskManager.TaskStartRet.NO_RESPONSE) {
						try {
							Thread.sleep(500L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						status = 21;
					}
					if (taskType == TaskManager.TaskStartRet.SUCCESS) {
						byte[] data = result.data;
						if (data == null) {
							ReaderDevice.cancelRequested = false;
							ReaderDevice.readerBusy = false;
							// This exit and the one below clear cancelRequested, skip
							// parseResponse, and return before error is computed.
							return error;
						}
						if (data.length == 1 && data[0] == 0) {
							if (attempts < ReaderDevice.retryCount) {
								command = 0;
								status = 0;
								continue;
							}
							ReaderDevice.cancelRequested = false;
							ReaderDevice.readerBusy = false;
							return 3;
						}
						if (data.length > 11) {
							status = data[11];
							command = data[10];
							if (status != 0) {
								status = 9;
							}
						} else {
							status = 9;
						}
					}
					if (attempts < ReaderDevice.retryCount && (status != 0 || command != 5)) {
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {}
					}
				} while (attempts < ReaderDevice.retryCount && (status != 0 || command != 5));
			}else{
				if (ReaderDevice.deviceType == DEVICE_AUGUSTA) {
					// augustaMode is set before waiting on augustaBusy, which is polled every 250
					// ms with no time limit.
					session.augustaMode = true;
					while (device.augustaBusy) {
						try {
							Thread.sleep(250L);
						} catch (InterruptedException e) {}
					}
				}
				// The same fixed command serves every type in this branch, with a timeout argument
				// of 0.
				taskType = device.sendAndReceive("724606", 0, result);
				if (ReaderDevice.deviceType == DEVICE_AUGUSTA) {
					device.augustaMode = false;
					// Augusta readers start AugustaPollRunner after the reply and keep readerBusy set,
					// since the clear below skips them.
					new Thread(new EmvStageFinisher(device)).start();
				}
			}
			// taskType and result hold the last try's values here, and the code is taken before
			// parseResponse reads the reply.
			error = device.toErrorCode(taskType, result);
			// parseResponse runs whatever the code is, including on failure.
			device.parseResponse(result, 0);
			if (ReaderDevice.deviceType != DEVICE_AUGUSTA) {
				ReaderDevice.readerBusy = false;
			}
		}else{
			// 20 is reported as "The API is not supported."
			error = 20;
		}
		return error;
	}

	/**
	 * Builds the step1 payload from the online flag and, for offline requests, the mask tags, then
	 * picks one of four send paths by device type. It returns 1 when not ready and 20 for
	 * unsupported types. It returns 27392 for bad mask input, 6144 after an abort, and 21 for null
	 * data. Other results are 3 for a one-zero-byte reply, a two-byte code read from the reply, 9
	 * for an empty reply, or toErrorCode. Some success paths start a runner and return with
	 * readerBusy still set.
	 */
	public int startTransaction(boolean emvTransOnline, byte[] stripTagsToMask,byte[] emvTagsToMask, byte[] encryptionTags, byte[] sendTlvToken){
		// issuerData starts as the caller's emvTagsToMask array and is swapped for an empty array
		// when that is null.
		byte[] issuerData = emvTagsToMask;
		ReaderDevice device = session;
		// The flag is "00" for online and "01" for offline, and the types tested below reverse it.
		String step1 = "00";
		if (!emvTransOnline) {
			step1 = "01";
		}
		if (ReaderDevice.deviceType == DEVICE_BTPAY || ReaderDevice.deviceType == DEVICE_BTPAY_USB
				|| ReaderDevice.deviceType == DEVICE_VP8800 || ReaderDevice.deviceType == DEVICE_VP8800_BT) {
			// these readers take the flag the other way round
			step1 = "00";
			if (emvTransOnline == true) {
				step1 = "01";
			}
		}
		// 3 is returned as-is when a framed loop gets a single zero byte.
		int error = 3;
		if (device.isPaymentDevice() && ReaderDevice.deviceType != DEVICE_UNIPAY && ReaderDevice.deviceType != DEVICE_UNIPAY_USB) {
			if (device.isReady() == false) {
				error = 1;
			} else {
				ReaderDevice.readerBusy = true;
				device.waitWhileBusy();
				TrackData localCommandResult = new TrackData();
				if (ReaderDevice.deviceType == DEVICE_AUGUSTA) {
					device.augustaMode = true;
				}
				if (emvTransOnline == false) {
					// Offline requests need exactly two strip-mask bytes. Anything else returns
					// 27392 (0x6B00) with readerBusy cleared.
					if (stripTagsToMask.length != 2) {
						// Both early returns here lower readerBusy but leave augustaMode as set
						// above.
						ReaderDevice.readerBusy = false;
						return 27392;
					}
					if (emvTagsToMask == null) {
						issuerData = new byte[0];
					} else if (emvTagsToMask.length > 2032) {
						ReaderDevice.readerBusy = false;
						return 27392;
					}
					byte[] emvTags = new byte[0];
					byte[] maskTags = new byte[0];
					// Two header bytes, 0x8A then the strip-mask length (2 here), are written
					// before the two strip-mask bytes in the hex payload.
					byte[] randomData = new byte[]{(byte) 0x8a, (byte) stripTagsToMask.length};
					step1 = step1 + Common.getHexStringFromBytes(randomData);
					step1 = step1 + Common.getHexStringFromBytes(stripTagsToMask);
					// The issuer data length is written in the BER-TLV style after 0x91. For
					// example, 100 bytes give 0x91 0x64, 200 give 0x91 0x81 0xC8, and 300 give
					// 0x91 0x82 0x01 0x2C. The 2032 limit checked above fits in two bytes.
					if (issuerData.length > 0) {
						if (issuerData.length > 255) {
							randomData = new byte[]{(byte) 0x91, (byte) 0x82, (byte) (issuerData.length >> 8), (byte) issuerData.length};
						} else if (issuerData.length > 127) {
							randomData = new byte[]{(byte) 0x91, (byte) 0x81, (byte) issuerData.length};
						} else {
							randomData = new byte[]{(byte) 0x91, (byte) issuerData.length};
						}
						step1 = step1 + Common.getHexStringFromBytes(randomData);
						step1 = step1 + Common.getHexStringFromBytes(issuerData);
					}
					if (emvTags.length > 0) {
						step1 = step1 + Common.getHexStringFromBytes(emvTags);
					}
					if (maskTags.length > 0) {
						String maskTagsHex = Common.getHexStringFromBytes(maskTags);
						if (ReaderDevice.autoPowerdownTags && maskTagsHex.contains("DFEF510101")) {
							maskTagsHex = maskTagsHex.replace("DFEF510101", "");
							ReaderDevice.powerdownTagFound = true;
						}
						step1 = step1 + maskTagsHex;
					}
					// This fixed tag list is appended only on offline requests, and only while
					// autoPowerdownTags is set.
					if (ReaderDevice.autoPowerdownTags) {
						step1 = step1 + "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
					}
				}
				TaskManager.TaskStartRet taskType;
				// The types excluded by this test take the "724603" command in the else branch.
				// The two types in the next test take "72460503". Of the rest, two types use the
				// framed 2/6 loop and all others use the framed 96/18 loop.
				if (ReaderDevice.deviceType != DEVICE_BTPAY && ReaderDevice.deviceType != DEVICE_BTPAY_USB){
					if ((ReaderDevice.deviceType != DEVICE_MINISMART_II) && (ReaderDevice.deviceType != DEVICE_AUGUSTA)){
						if (ReaderDevice.deviceType == DEVICE_VP8800 || ReaderDevice.deviceType == DEVICE_VP8800_BT){
							// A set aborted flag, for example after queryDevice, makes this path
							// return 6144 without sending.
							if (ReaderDevice.aborted == false){
								byte status = 9;
								int attempts = 0;
								byte command = 0;
								TaskManager.TaskStartRet emv;
								// There is no pause between tries, and the raw status byte is kept
								// without collapsing to 9. The loop stops on status 0 with command
								// 2 or when tries run out.
								do {
									emv = device.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 2, (byte) 6, Common.getBytesFromHexString(step1))), ReaderDevice.commandTimeout, localCommandResult);
									attempts++;
									if (emv == TaskManager.TaskStartRet.SUCCESS) {
										byte[] data = localCommandResult.data;
										if (data == null) {
											ReaderDevice.readerBusy = false;
											return 21;
										}
										if (data.length == 1 && data[0] == 0) {
											ReaderDevice.readerBusy = false;
											return error;
										}
										if (data.length > 11) {
											status = data[11];
											command = data[10];
										} else {
											status = 9;
										}
									}
								} while (attempts < ReaderDevice.retryCount && (status != 0 || command != 2));
								ReaderDevice.readerBusy = false;
								TransactionData localTransactionResult1 = new TransactionData();
								// The mode comes from the bytes after the first DF EE 25 sequence
								// in the reply. The bounds check keeps index lengthPos + 2 inside
								// the array. Without the sequence, mode is 2 if the last status
								// was 0 and 3 otherwise.
								int tlvStartPos = Common.indexOf(localCommandResult.data, new byte[] { -33, -18, 37 });
								if (tlvStartPos != -1 && tlvStartPos + 5 < localCommandResult.data.length) {
									int lengthPos = tlvStartPos + 3;
									byte[] data = localCommandResult.data;
									if ((data[lengthPos] & 0xFF) == 2) {
										if (data[lengthPos + 1] == 2) {
											localTransactionResult1.mode = 0;
										}
									}
									// The low two bits of the high byte are cleared. For example,
									// bytes 0x05 and 0x20 give 256 * 0x04 + 0x20 = 1056.
									localTransactionResult1.mode = (256 * (data[lengthPos + 1] & 0xFC) + (data[lengthPos + 2] & 0xFF));
								} else if (status == 0) {
									localTransactionResult1.mode = 2;
								} else {
									localTransactionResult1.mode = 3;
								}
								byte[] data = localCommandResult.data;
								if (data != null && data.length > 18) {
									// Bytes 12 (high) and 13 (low) give a length, and 1 is taken
									// off it; the TLV body copied starts at index 15. For example,
									// 0x00 0x0B gives 10 bytes, copied from indexes 15 to 24. The
									// range check keeps the copy inside the reply.
									int tlvLength = (0xFF & data[13]) + 256 * (0xFF & data[12]) - 1;
									if (tlvLength >= 0 && tlvLength <= data.length - 15) {
										byte tlvTag = data[14];
										byte[] tlvDataArray = new byte[tlvLength];
										System.arraycopy(data, 15, tlvDataArray, 0, tlvLength);
										// The parsed map's "tags", "encrypted" and "masked"
										// entries become tags, cardTags and responseTags; a null
										// map leaves them unset.
										Map localMap = Common.parseTlv(tlvDataArray);
										if (localMap != null) {
											localTransactionResult1.tags = ((Map)localMap.get("tags"));
											localTransactionResult1.cardTags = ((Map)localMap.get("encrypted"));
											localTransactionResult1.responseTags = ((Map)localMap.get("masked"));
										}
									}
									// emvData is replaced whenever the reply has more than 18
									// bytes, even when the TLV length check failed.
									device.emvData = new CardData();
									device.emvData.mode = localTransactionResult1.mode;
								}
								ReaderDevice.readerBusy = false;
								if (ReaderDevice.storeTransactionResult) {
									device.saveTransactionResult(localTransactionResult1);
								}
								// The listener is read before resetRequest runs, and that
								// reference is then told about the result on the calling thread.
								OnReceiverListener receiver = device.receiverListener;
								device.resetRequest(localTransactionResult1);
								receiver.emvTransactionData(localTransactionResult1);
								return device.toErrorCode(emv, localCommandResult);
							}
							ReaderDevice.readerBusy = false;
							return 6144;
						}
						if (ReaderDevice.aborted) {
							ReaderDevice.readerBusy = false;
							return 6144;
						}
						int attempts = 0;
						byte command = 0;
						byte status = 9;
						// wait until the reader reports the transaction as started
						do {
							// This loop waits for status 99 with command 96 and pauses 450 ms
							// between tries. With retryCount 3 and three replies of status 0, it
							// ends without 99 and returns the error below.
							taskType = device.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 96, (byte) 18, Common.getBytesFromHexString(step1))), ReaderDevice.commandTimeout, localCommandResult);
							attempts++;
							if (taskType == TaskManager.TaskStartRet.SUCCESS) {
								byte[] data = localCommandResult.data;
								if (data == null) {
									ReaderDevice.readerBusy = false;
									return 21;
								}
								if (data.length == 1 && data[0] == 0) {
									ReaderDevice.readerBusy = false;
									return error;
								}
								if (data.length > 11) {
									status = data[11];
									command = data[10];
								} else {
									status = 9;
								}
							}
							if (attempts < ReaderDevice.retryCount && (status != 99 || command != 96)) {
								try {
									Thread.sleep(450L);
								} catch (InterruptedException e) {}
							}
						} while (attempts < ReaderDevice.retryCount && (status != 99 || command != 96));
						// Any last status other than 99 lowers readerBusy and returns the code of
						// the last send.
						if (status != 99) {
							ReaderDevice.readerBusy = false;
							return device.toErrorCode(taskType, localCommandResult);
						}
						int commandTimeout = ReaderDevice.commandTimeout;
						// On success the transaction continues on its own thread, and this method
						// returns with readerBusy still set.
						new Thread(new TransactionRunner(device)).start();
						return device.toErrorCode(taskType, localCommandResult);
					}
					if (ReaderDevice.deviceType == DEVICE_AUGUSTA) {
						// Only this type waits on augustaBusy here, polling every 100 ms with no
						// time limit.
						while (device.augustaBusy) {
							try {
								Thread.sleep(100L);
							} catch (InterruptedException e) {}
						}
					}
					// The step1 hex is appended to the fixed command text, and the reply is
					// checked in the order below.
					taskType = device.sendAndReceive("72460503" + step1, ReaderDevice.commandTimeout, localCommandResult);
					byte[] data = localCommandResult.data;
					if (data != null && data.length != 0) {
						// Three reply shapes carry a two-byte code. A 9-byte reply with byte 3 =
						// 21 uses bytes 4–5. A 3-byte reply starting with 21 uses bytes 1–2, so
						// {21, 0xF2, 0x01} returns 61953, "Terminal Data is not exist." A 2-byte
						// reply uses bytes 0–1.
						if (data.length == 9 && data[3] == 21) {
							ReaderDevice.readerBusy = false;
							return (data[4] & 0xFF) * 256 + (data[5] & 0xFF);
						}
						if (data.length == 3 && data[0] == 21) {
							ReaderDevice.readerBusy = false;
							return (data[1] & 0xFF) * 256 + (data[2] & 0xFF);
						}
						if (data.length == 2) {
							ReaderDevice.readerBusy = false;
							return (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
						}
						// Any other reply without SUCCESS takes its code from bytes 1–2 when
						// present; with SUCCESS the Augusta runner starts and readerBusy stays set.
						if (taskType != TaskManager.TaskStartRet.SUCCESS) {
							ReaderDevice.readerBusy = false;
							return data.length > 2 ? (data[1] & 0xFF) * 256 + (data[2] & 0xFF) : device.toErrorCode(taskType, localCommandResult);
						}
						int commandTimeout = ReaderDevice.commandTimeout;
						// The timeout read from ReaderDevice.commandTimeout at this moment is
						// handed to the runner.
						new Thread(new CommandRunner(device, commandTimeout)).start();
						return device.toErrorCode(taskType, localCommandResult);
					}
					// A null or empty reply lowers readerBusy and falls through to return 9.
					ReaderDevice.readerBusy = false;
				}else {
					// Same reply decoding as the path above, but no augustaBusy wait comes before
					// the send.
					String cmdToSend = "724603" + step1;
					taskType = device.sendAndReceive(cmdToSend, ReaderDevice.commandTimeout, localCommandResult);
					byte[] data = localCommandResult.data;
					if (data != null && data.length != 0) {
						if (data.length == 9 && data[3] == 21) {
							ReaderDevice.readerBusy = false;
							return (data[4] & 0xFF) * 256 + (data[5] & 0xFF);
						}
						if (data.length == 3 && data[0] == 21) {
							ReaderDevice.readerBusy = false;
							return (data[1] & 0xFF) * 256 + (data[2] & 0xFF);
						}
						if (data.length == 2) {
							ReaderDevice.readerBusy = false;
							return (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
						}
						// On SUCCESS this returns with readerBusy still set; every other exit here
						// clears it.
						if (taskType == TaskManager.TaskStartRet.SUCCESS) {
							return device.toErrorCode(taskType, localCommandResult);
						}
						ReaderDevice.readerBusy = false;
						return data.length > 2 ? (data[1] & 0xFF) * 256 + (data[2] & 0xFF) : device.toErrorCode(taskType, localCommandResult);
					}
					ReaderDevice.readerBusy = false;
				}
				// Reached only when a text-command path got a null or empty reply; 9 is reported
				// as "Unknown error."
				error = 9;
			}
		} else {
			// 20 also covers the two excluded types, as in queryDevice.
			error = 20;
		}
		return error;
	}


	public void sendControl(byte controlID, byte value) {

		// Sent as four bytes: the control ID, 0x01, 0x00 and the value. The command runs on a new
		// thread, so this returns at once with no result and without touching readerBusy.
		session.pendingBytes = new byte[]{controlID, 0x01, 0x00, value};
		// The timeout is read at call time, so a later change to commandTimeout does not reach
		// this runner.
		int commandTimeout = ReaderDevice.commandTimeout;
		Thread worker = new Thread(new CommandRunner(session,commandTimeout));
		worker.start();
	}

	/**
	 * Returns 29696 ("Device is Busy") when allowed or enabled2 is false, 20 for types outside the
	 * list, and 1 when not ready. A level outside 1–5, such as 6, returns 27392. Otherwise it
	 * polls a framed command until status 0 with command 96 or until tries run out.
	 */
	public int setVolume(int level)
	{
		ReaderDevice device = session;
		int errorCode;
		if (device.allowed && ReaderDevice.enabled2) {
			if ((ReaderDevice.deviceType != DEVICE_VP3300_AJ) && (ReaderDevice.deviceType != DEVICE_VP3300_AJ_USB) && (ReaderDevice.deviceType != DEVICE_VP3300_BT) && (ReaderDevice.deviceType != DEVICE_UNIPAY_I_V) && (ReaderDevice.deviceType != DEVICE_UNIPAY_I_V_USB) && (ReaderDevice.deviceType != DEVICE_VP3300_USB) && (ReaderDevice.deviceType != DEVICE_VP3300_BT_USB) && (ReaderDevice.deviceType != DEVICE_NEO2_BT) && (ReaderDevice.deviceType != DEVICE_NEO2_USB) && (ReaderDevice.deviceType != DEVICE_VP3300_COM))
			{
				errorCode = 20;
			} else if (device.isReady() == false) {
				errorCode = 1;
			} else if (level >= 1 && level <= 5) {
				TrackData localCommandResult = new TrackData();
				ReaderDevice.readerBusy = true;
				device.waitWhileBusy();
				byte command = 0;
				byte status = 9;
				int attempts = 0;
				TaskManager.TaskStartRet error;
				do
				{
					// The payload is the single byte of level, so only 1 to 5 reach the reader.
					error = device.sendAndReceive(Common.getHexStringFromBytes(Common.buildCommandFrame((byte) 96, (byte) 22, new byte[]{(byte) level})), 0, localCommandResult);
					attempts++;
					if (error == TaskManager.TaskStartRet.SUCCESS)
					{
						byte[] data = localCommandResult.data;
						if (data == null)
						{
							ReaderDevice.readerBusy = false;
							return 21;
						}
						// A one-byte zero reply returns 3 at once, with no retry, unlike in cancel
						// and queryDevice.
						if ((data.length == 1) && (data[0] == 0))
						{
							ReaderDevice.readerBusy = false;
							return 3;
						}
						if (data.length > 11)
						{
							status = data[11];
							command = data[10];
							if (status != 0) {
								status = 9;
							}
						} else {
							status = 9;
						}
					}
					if (attempts < ReaderDevice.retryCount && (status != 0 || command != 96)) {
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {}
					}
				} while ((attempts < ReaderDevice.retryCount) && ((status != 0) || (command != 96)));
				// The code comes from the last try, and readerBusy is lowered afterwards on this
				// path.
				errorCode = device.toErrorCode(error, localCommandResult);
				ReaderDevice.readerBusy = false;
				return errorCode;
			} else {
				errorCode = 27392;
			}
		}else {
			errorCode = 29696;
		}
		return errorCode;

	}

	public void release(){
		// The receiver is unregistered only while active is set, and active is then cleared, so a
		// second release skips it.
		if (session.adapter.active){
			session.adapter.context.unregisterReceiver(session.adapter.receiver);
			session.adapter.setMediaButtonReceiver(false);

			session.adapter.active = false;
			SdkLog.logInfo("SDK::CommManager", "un-registered broadcast listener");

		}
		// At most one transport is closed. USB is used when busy3 is set and the USB controller
		// exists; otherwise it is the first non-null of RS232, Bluetooth classic and BLE.
		if (session.busy3 && ReaderDevice.usbController != null) {
			ReaderDevice.usbController.closeDevice();
		} else if (session.rs232Controller != null) {
			session.rs232Controller.close();
		} else if (session.btController != null) {
			session.btController.disconnect();
		} else if (session.bleController != null) {
			session.bleController.disconnect();
		}
	}


}

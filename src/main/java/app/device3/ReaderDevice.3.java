package app.device3;

import android.content.Context;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import java.util.Arrays;
import java.util.Map;
import audio.comm.CommManager;
import app.bluetooth.ble.BluetoothReaderActivity;
import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import app.serial.SerialReader;
import reader.usb.UsbReader;

/**
 * Drives one card reader over whichever transport suits the static deviceType. selectDevice
 * releases and nulls the other controllers, so at most one of usb, serial, Bluetooth or BLE stays
 * live. Much of the state is static and shared by every instance.
 */
public class ReaderDevice {
	public static int commandTimeout;

	/**
	 * Bounds the attempts in each send loop. The default of 1 means one send and no retry.
	 */
	public static int retryCount = 1;

	public final CommManager adapter;
	public final TaskManager taskManager;
	public static boolean aborted;
	public static boolean busy;

	public static Context appContext;

	public static UsbReader usbController;
	public SerialReader rs232Controller = null;
	public BtController btController = null;
	public BtleController bleController = null;

	public UsbCallback2 audioCallback = null;
	public UsbCallback audioTask = null;
	public BluetoothCallback btListener = null;

	public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
	public static boolean deviceSelected;

	public OnReceiverListener receiverListener;

	public Map<String, String> configMap;

	public DeviceTypeHolder configuration;

	public static boolean busy2;
	public static boolean enabled2 = true;
	public boolean hasPendingRead = false;
	public static boolean emvTagsEnabled = false;
	public static boolean cancelled = false;
	public static boolean bypassed = false;
	public static boolean finished = false;
	public boolean busy3 = false;

	public boolean augustaMode = false;

	public boolean audioAttached = false;

	public boolean allowed = true;

	public byte modeByte = 4;
	public int timeoutSeconds2 = 30;
	public boolean abortRequested2 = false;
	public byte statusByte = 0;
	public boolean btMode = false;

	public ResponseListener callbackHandler;

	/**
	 * Sets enabled2 back to true so readInfo and sendCommand stop returning 29696, then reports
	 * code 24.
	 */
	public Runnable shortTimeoutTask = new Runnable() {
		@Override
		public void run() {
			enabled2 = true;
			receiverListener.timeout(24); // Device timed-out.
		}
	};

	public Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			// For these two codes enabled2 is left as it was, so commands stay blocked after the
			// listener is told.
			if (retryCount2 != 61088 && retryCount2 != 61168)
				enabled2 = true; 
			receiverListener.timeout(retryCount2);
		}
	};

	public final Object lock = new Object();

	public boolean isReady() {
		// Asks the controller of the selected device type whether it is connected.
		if (isNotLegacyDevice()) {
			// Non-legacy devices report readiness through adapter.paused, not a transport
			// controller.
			return adapter.paused;
		} else if (isBluetoothPay()) {
			if (btController == null)
				return false;
			return btController.isReady();
		} else if (isBluetoothDevice()) {
			if (bleController == null)
				return false;
			return bleController.isReady();
		} else if (isComDevice()) {
			if (rs232Controller == null)
				return false;
			return rs232Controller.connected;
		} else {
			if (usbController == null)
				return false;
			return usbController.ready;
		}
	}

	/**
	 * Read device/card information on the device.
	 * 
	 * @return Error code, 0: Success; Non-zero: Failure, errorCode
	 */
	public int readInfo(StringBuilder outString) {
		// The checks run in this order, so a null outString on a device that is not ready returns
		// 1, not 27392.
		if (!allowed || !enabled2)
			return 29696;
		if (!isReady())
			return 1;
		if (outString == null)
			return 27392;

		int errorCode;
		String cmd = "";
		CommandResult rec = new CommandResult();

		// busy2 is set before waiting, and every return below this point in readInfo clears it.
		busy2 = true;
		waitWhileBusy();

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
			cmd = "0252220371";
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
			cmd = "0252220371";
			errorCode = toErrorCode(sendAndReceive(cmd, 3, rec), rec);
			if (errorCode == 0) {
				StringBuilder output = new StringBuilder();
				output.append(new String(rec.data));

				outString.append(output);
			}
			busy2 = false;
			return errorCode;
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ) {

			byte[] rData;
			int retries = 0;
			byte cmdEcho = 9;
			byte cmdRet = 0x29;
			TaskManager.TaskStartRet ret;
			do {
				ret = sendAndReceive(Common.b(Common.s((byte) 0x29, (byte) 0x00, new byte[] {})), 0, rec);
				++retries;
				if (ret == TaskManager.TaskStartRet.SUCCESS) {
					rData = rec.data;
					if (rData == null) {
						busy2 = false;
						return 21;
					} else if (rData.length == 1 && rData[0] == 0x00) {
						busy2 = false;
						return 3;
					} else if (rData.length > 13) {
						cmdEcho = rData[11];
						cmdRet = rData[10];
						if (cmdEcho == (byte) 0x00 && cmdRet == (byte) 0x29) {
							int aa = (int) (rData[13] & 0xff);
							// The length byte must fit in the bytes after index 14. A larger value
							// sets cmdEcho to 9, which counts as a failed reply and allows a
							// retry.
							if (aa <= rData.length - 14) {
								byte[] ab = new byte[aa];
								System.arraycopy(rData, 14, ab, 0, aa);
								outString.append(Common.h(ab));
							} else {
								cmdEcho = 9;
							}
						}
					} else {
						cmdEcho = 9;
					}
				}
				// Sleeps only when another attempt will follow, so the last attempt returns
				// without delay.
				if ((retries < retryCount) && ((cmdEcho != 0x00) || (cmdRet != 0x29))) {
					try {
						Thread.sleep(100); // wait before retrying
					} catch (InterruptedException e) {
					}
				}
			} while ((retries < retryCount) && ((cmdEcho != 0x00) || (cmdRet != 0x29)));

			busy2 = false;
			// The result comes from the last send's status, whether or not the echo matched.
			return toErrorCode(ret, rec);
		} else {
			cmd = "784601";
		}

		TaskManager.TaskStartRet ret = sendAndReceive(cmd, 0, rec);

		errorCode = toErrorCode(ret, rec);

		if (errorCode == 0) {
			byte[] temp = rec.data;
			// The response is trimmed at both ends. For a 10-byte reply from UniMag, UniJack or
			// BTMag, bytes 2..7 are kept. For other types, bytes 4..6 are kept.
			int start = 2;
			int i = temp.length - 3;
			String output = new String();

			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG
                    || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIJACK
                    || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
				i = temp.length - 2;
			} else {
				start = 4;
				i = temp.length - 3;
			}

			// Replies too short to trim leave output empty, so copyOfRange never sees a start
			// greater than its end.
			if (i >= start) {
				temp = Arrays.copyOfRange(temp, start, i);
				output = Common.c(temp);
			}

			outString.append(output);
		}
		busy2 = false;
		return errorCode;
	}

	/**
	 * Send command to a device.
	 * 
	 * @param command
	 *            the command
	 * @param commandHasLRC
	 *            command has LRC or not
	 * @param commandData
	 *            each byte of the command data takes 2 hex digits in the
	 *            string. For example, if raw data is {'a', 'b', 'c'} It
	 *            is the same to have below entry: commandData = "616263"
	 * @param rec
	 *            receives the response
	 * 
	 * @return Error code, 0: Success; Non-zero: Failure, errorCode.
	 */
	public int sendCommand(String command, boolean commandHasLRC,
			String commandData, CommandResult rec) {

		if (rec == null)
			return 27392;
		if (!allowed || !enabled2)
			return 29696;
		if (!isReady())
			return 1;
		// 4064 hex digits make 2032 bytes, the same limit sendPayload puts on a payload.
		if (command == null || command.length() > 4064)
			return 27392;
		if (commandData != null && commandData.length() > 4064)
			return 27392;

		int errorCode;

		TaskManager.TaskStartRet ret;
		busy2 = true;
		waitWhileBusy();

		byte[] commandBytes = Common.t(command);

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VENDI
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP2000
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {

			byte[] data = new byte[] {};
			if (commandData != null && commandData.length() > 0)
				data = Common.t(commandData);
			byte cmdEcho = 0x09;
			byte cmdRet = 0x00;
			byte[] rData;
			int retries = 0;
			do {
				// The command must give at least two bytes. The first two go out as the command
				// pair, and the first one is expected back at rData[10].
				ret = sendAndReceive(
						Common.b(Common.s(commandBytes[0],
								commandBytes[1], data)), 0, rec);
				++retries;
				if (ret == TaskManager.TaskStartRet.SUCCESS) {
					rData = rec.data;
					if (rData == null) {
						busy2 = false;
						return 21;
					} else if (rData.length == 1 && rData[0] == 0x00) {
						busy2 = false;
						return 3;
					} else if (rData.length > 11) {
						cmdEcho = rData[11];
						cmdRet = rData[10];
						// Any non-zero echo is turned into 0x09, so the loop below counts it as
						// failed.
						if (cmdEcho != 0x00)
							cmdEcho = 0x09;
					} else
						cmdEcho = 0x09;
				}
				if ((retries < retryCount)
						&& ((cmdEcho != 0x00) || (cmdRet != commandBytes[0]))) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			} while ((retries < retryCount)
					&& ((cmdEcho != 0x00) || (cmdRet != commandBytes[0])));
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTMAG) {
			ret = sendAndReceive(command, 0, rec);
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
			ret = sendAndReceive(command, 18, rec);
		} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG) {
			if (commandHasLRC) {
				String lrc = Common.o(command);
				command = (new StringBuilder()).append(command).append(lrc)
						.toString();
			}
			ret = sendAndReceive(command, 0, rec);
		} else {
			if (commandHasLRC)
				ret = sendAndReceive(command, 0, rec);
			else {
				// Strip the STX/ETX framing before sending.
				if (commandBytes[0] != 0x02
						|| commandBytes[commandBytes.length - 1] != 0x03)
					return 27136;

				// Three leading and three trailing bytes are dropped. A 10-byte command sends
				// bytes 3..6. A command shorter than 6 bytes cannot be sliced.
				byte[] temp = new byte[commandBytes.length - 6];
				System.arraycopy(commandBytes, 3, temp, 0,
						commandBytes.length - 6);
				ret = sendAndReceive(Common.b(temp), 0, rec);
			}
		}

		errorCode = toErrorCode(ret, rec);
		// SecureMag replies are returned without being passed to parseResponse.
		if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG
                && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_SECUREMAG_KB)
			parseResponse(rec, 0); 

		busy2 = false;
		return errorCode;
	}

	/**
	 * Select a device to use.
	 * 
	 * @param type
	 *            device type
	 */
	public boolean selectDevice(ReaderInfo.DEVICE_TYPE type) {		
		// Set even when the call returns early or refuses the switch.
		deviceSelected = true;

		// The same non-Bluetooth device stays selected unless EMV state is left over.
		if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                && deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                && deviceType == type && !emvTagsEnabled && !bypassed && !cancelled && !finished) { 
			return true;
		}

		// Any other connected device also blocks the switch: the method returns false and
		// deviceType is unchanged.
		if (isReady()) {
			// A connected Bluetooth reader stays selected.
			return deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                    || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT;
		}

		deviceType = type;
		emvTagsEnabled = false;
		bypassed = false;
		cancelled = false;
		finished = false;

		// deviceType already equals type here, so both checks test the newly selected type.
		if ((type == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) && callbackHandler == null)
			callbackHandler = (ResponseListener) receiverListener;

		// For non-legacy devices every transport controller is released and dropped. The adapter
		// connection is reset afterwards, and CommManager.reader is pointed at this instance.
		if (isNotLegacyDevice()) {
			if (usbController != null)
				usbController.release();
			if (rs232Controller != null)
				rs232Controller.release(); 
			if (bleController != null) 
				bleController.release();
			if (btController != null)
				btController.release();		

			btController = null;
			bleController = null;
			usbController = null;
			rs232Controller = null;
			adapter.connection.reset();
			CommManager.reader = this;
		}
		
		// Switch between devices
		Common.j = type;

		if (type == ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG_PRO) {
			taskManager.f = false;
		}

		if (isNotLegacyDevice()) {
			return true;
		} else if (isBluetoothPay()) {
			if (usbController != null)
				usbController.release();
			if (rs232Controller != null)
				rs232Controller.release();
			if (bleController != null)
				bleController.release(); 
			usbController = null;
			bleController = null;
			rs232Controller = null;
			// An existing BtController is kept as it is, and the call returns false.
			if (btController == null) {
				btController = new BtController(btListener, appContext,
						configuration); 
				return true;
			}
			return false;
		} else if (isBluetoothDevice()) {
			if (usbController != null)
				usbController.release();
			if (rs232Controller != null)
				rs232Controller.release();
			if (btController != null)
				btController.release();
			usbController = null;
			rs232Controller = null;
			btController = null;
			// An existing BLE controller is reused. The mode is set only when a new one is built,
			// and before it is built.
			if (bleController == null) {
				if(deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT){
					BluetoothReaderActivity.mode = 1;
				} else if(deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT){
					BluetoothReaderActivity.mode = 2;
				}
				
				bleController = new BtleController(btListener, appContext,
						configuration);
			}
		} else if (isComDevice()) {
			if (usbController != null)
				usbController.release();
			if (rs232Controller != null)
				rs232Controller.release(); 
			if (bleController != null)
				bleController.release(); 
			if (btController != null)
				btController.release(); 
			btController = null;
			bleController = null;
			usbController = null;
			// A new serial reader is always built, after any earlier one has been released.
			rs232Controller = new SerialReader(audioTask,
					appContext,
					configuration, "android_serialport_api.sample_preferences", 
					"115200", 0);
			
		} else {
			if (usbController != null)
				usbController.release();
			if (rs232Controller != null)
				rs232Controller.release(); 
			if (bleController != null)
				bleController.release(); 
			if (btController != null)
				btController.release();
			btController = null;
			bleController = null;
			rs232Controller = null;
			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB 
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_KIOSK_III) {
				usbController = new UsbReader(audioCallback,
						appContext, configuration, null, 0);
			} else {
				usbController = new UsbReader(audioCallback,
						appContext, configuration, null, 0);
			}
		}
		return true;
	}

	/**
	 * Send a byte[] payload to a device.
	 * 
	 * @param payload
	 *            the payload
	 * 
	 * @return Error code, 0: Success; Non-zero: Failure, errorCode.
	 */
	public int sendPayload(byte[] payload) {
		// UniPay types are rejected with 20 before the readiness check.
		if (!isEmvDevice() || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_USB) {
			return 20;
		}
		if (!isReady())
			return 1;
		busy2 = true;
		waitWhileBusy();

		// A null payload is sent as empty. The 2032-byte limit is checked before the tag list
		// below is appended.
		if (payload == null) {
			payload = new byte[] {};
		} else if (payload.length > 2032) {
			busy2 = false;
			return 27392;
		} 

		if (emvTagsEnabled) {
			String commandTagString = Common.b(payload)
					+ "DFEE1A485F2857DF4ADF4C849F395F349F279F029F039F349F359F1E9F539F099F41DF4D9F269F10829F369F37959A9C9F339F15DF4FDF4F9F075F255F24DF4BDFEE23DFEE25DFEE265ADF34";
			payload = Common.j(commandTagString); 
		}

		byte cmdEcho = 0x09, cmdRet = 0x00;
		// len is taken after the optional tag list has been appended.
		int len = payload.length;

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) { 
			augustaMode = true;
		}

		TaskManager.TaskStartRet ret;
		CommandResult rec = new CommandResult();

		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
                || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {

			if (aborted) 
				return 6144;

			// A zero timeout is replaced by 30 in the shared static field, so later calls see 30
			// as well.
			if (commandTimeout == 0) 
				commandTimeout = 30;
			// Timeout is sent big-endian, followed by the payload.
			byte[] tout = new byte[2];
			tout[0] = (byte) ((commandTimeout >> 8) & 0xff);
			tout[1] = (byte) (commandTimeout & 0xff);
			// Layout: [0] busy flag, [1..2] timeout, [3..] payload. A 5-byte payload with a
			// timeout of 30 gives 8 bytes: 00 00 1E followed by the payload.
			byte[] data = new byte[len + 3];

			data[0] = busy ? (byte) 0x01 : 0x00;
			System.arraycopy(tout, 0, data, 1, 2);
			if (len > 0) 
				System.arraycopy(payload, 0, data, 3, payload.length);

			int retries = 0;
			do {
				ret = sendAndReceive(
						Common.b(Common.s((byte) 0x60, (byte) 0x11, data)), 0, rec);
				++retries;
				if (ret == TaskManager.TaskStartRet.SUCCESS) {
					byte[] rData = rec.data;
					if (rData == null) {
						busy2 = false;
						return 21;
					} else if (rData.length == 1 && rData[0] == 0x00) {
						busy2 = false;
						return 3;
					} else if (rData.length > 11) {
						cmdEcho = rData[11];
						cmdRet = rData[10];
					} else {
						cmdEcho = 0x09;
					}
				}

				// Success means echo 0x63 with 0x60 returned. Attempts are 450 ms apart.
				if ((retries < retryCount)
						&& ((cmdEcho != 0x63) || (cmdRet != 0x60))) {
					try {
						Thread.sleep(450);
					} catch (InterruptedException e) {
					}
				}
			} while ((retries < retryCount)
					&& ((cmdEcho != 0x63) || (cmdRet != 0x60)));

			// Only the echo is checked here, so a reply with echo 0x63 goes on to the response
			// wait.
			if (cmdEcho != 0x63) {
				busy2 = false;
				return toErrorCode(ret, rec); 
			}
		} else { 
			String status = busy ? "01" : "00";
			// Timeout is sent little-endian here.
			byte[] data = new byte[2];

			// No default is applied on this path, so a timeout of 0 is sent as 00 00. A timeout of
			// 30 becomes 1E 00.
			data[0] = (byte) (commandTimeout & 0xFF);
			data[1] = (byte) ((commandTimeout >> 8) & 0xFF);

			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
				// Waits in 200 ms steps, with no upper limit, until audioAttached is cleared
				// elsewhere.
				while (audioAttached) {
					try {
						Thread.sleep(200);
					} 
					catch (InterruptedException e) {
					}
				}
			}

			ret = sendAndReceive("72460502" + status
					+ Common.d(data) + Common.d(payload), commandTimeout, rec);
		}

		// The wait runs on its own thread, so this method returns right after the send and does
		// not clear busy2 itself.
		final int timeout = commandTimeout;
		Thread bThread = new Thread(new Runnable() {

			@Override
			public void run() {
				waitForResponse(timeout, 2, null);
			}

		});
		bThread.start();
		return toErrorCode(ret, rec);
	}


}

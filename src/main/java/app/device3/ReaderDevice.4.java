package app.device3;

import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import app.serial.SerialReader;
import reader.usb.UsbReader;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo.DEVICE_TYPE;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import com.idtechproducts.device.audiojack.tasks.TaskManager.TaskStartRet;
import java.util.Locale;
import java.util.Map;

public class ReaderDevice {
	public static UsbReader usbController;
	public static boolean aborted;
	public static int retryCount = 1;
	public static int commandTimeout;
	public static boolean busy2;
	public static boolean abortRequested;
	public static boolean enabled2 = true;
	public static boolean keyLoaded;
	public static DEVICE_TYPE deviceType = DEVICE_TYPE.DEVICE_UNIMAG;
	public SerialReader rs232Controller = null;
	public BtController btController = null;
	public BtleController bleController = null;
	public UsbCallback audioTask = null;
	public BluetoothCallback btListener = null;
	public boolean stopRequested = false;
	public boolean stageRunning = false;
	public boolean allowed = true;
	public int timeoutSeconds = 30;
	public boolean btMode = false;
	public boolean augustaMode = false;
	public byte[] pendingBytes = null;
	public Runnable shortTimeoutTask = new Runnable() {
		@Override
		public void run() {
			enabled2 = true;
			receiverListener.timeout(24);
		}
	};
	public Runnable timeout10Task = new Runnable() {
		@Override
		public void run() {
			enabled2 = true;
			receiverListener.timeout(10);
		}
	};
	public Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			// Codes 61088 and 61168 do not re-enable the reader
			if (retryCount2 != 61088 && retryCount2 != 61168)
				enabled2 = true;
			receiverListener.timeout(retryCount2);
		}
	};
	public final Object lock = new Object();
	public SessionState sessionState;
	public final TaskManager taskManager;
	public OnReceiverListener receiverListener;

	public final boolean performTransaction(Common.EMV_TRANSACTION_STAGE stage) {
		TrackData trackData = new TrackData();
		CardStatus cardStatus = new CardStatus();
		// stageRunning is true only while a stage runs. Every stage ends by returning true.
		stageRunning = true;
		// present starts true, so the polling loops query the card at least once. In the middle
		// stage no status is read first.
		cardStatus.present = true;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		int status;
		if (stage != Common.EMV_TRANSACTION_STAGE.EMV_MIDDLE_TRANSACTION) {
			status = getCardStatus(cardStatus);
		} else {
			// 9 is never 0, so the middle stage skips the status-dependent commands.
			status = 9;
		}
		if (stage == Common.EMV_TRANSACTION_STAGE.EMV_BEFORE_TRANSACTION) {
			// This blocks readTagData until the after-transaction stage sets allowed back to true.
			allowed = false;
			if ((status == 0) && !cardStatus.present) {
				sendAndReceive("7246200201F4", 5, trackData);
			} else {
				sendAndReceive("724620010000", 5, trackData);
			}
		} else if (stage == Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION) {
			if ((status == 0) && cardStatus.present) {
				sendAndReceive("7246200201F4", 5, trackData);
			}
			// Poll until the status flag clears
			while (cardStatus.present) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				getCardStatus(cardStatus);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			sendAndReceive("7246200001F4", 5, trackData);
			allowed = true;
		} else {
			// Unlike the after stage, stopRequested can end this wait. The closing command is then
			// skipped.
			while (cardStatus.present && !stopRequested) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				getCardStatus(cardStatus);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			if (!stopRequested) {
				sendAndReceive("7246200001F4", 5, trackData);
			}
		}
		stageRunning = false;
		return true;
	}

	public boolean waitForResponse(int timeout, long timestamp,
									  TrackData trackData) {
		// A response of more than 10 bytes already in trackData is accepted without reading again.
		if ((trackData != null) && (trackData.data != null)
				&& (trackData.data.length > 10)) {
			return true;
		}
		boolean bRet;
		TaskStartRet taskReturn = TaskStartRet.NO_RESPONSE;
		byte[] msgBuff = null;

		if (pendingBytes != null) {
			msgBuff = new byte[pendingBytes.length];
			System.arraycopy(pendingBytes, 0, msgBuff, 0, pendingBytes.length);
			// Pending bytes are cleared after copying, so each queued payload is sent only once.
			pendingBytes = null;
		}
		if ((deviceType == DEVICE_TYPE.DEVICE_BTPAY)
				|| (deviceType == DEVICE_TYPE.DEVICE_BTPAY_USB)) {
			// For these types the timeout is counted from this call rather than from the caller's
			// timestamp.
			timestamp = System.currentTimeMillis();
		}

		if (isNotLegacyDevice()) {
			// Integer division truncates, so 30999 ms counts as 30 s and is still within a 30 s
			// timeout.
			if ((int) ((System.currentTimeMillis() - timestamp) / 1000) > timeout) {
				return false;
			} else {
				if (abortRequested) {
					// The abort request is consumed here, so it cancels only one wait.
					abortRequested = false;
					return false;
				}
				if (msgBuff == null) {
					taskReturn = sendAndReceive(null, 5, trackData);
				} else {
					if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ)
							|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V)) {
						taskReturn = sendAndReceive(Common.b(Common.s((byte) 97,
								(byte) 1, msgBuff)), 5, trackData);
					} else {
						taskReturn = sendAndReceive(
								"724901" + Common.b(msgBuff), 0,
								trackData);
					}
				}
				if ((taskReturn == TaskStartRet.SUCCESS)
						&& (trackData != null) && (trackData.data != null)) {
					return true;
				}
				// A failed exchange still reports true when aborted is set.
				return aborted;
			}
		} else if (isBluetoothPay()) {
			if (msgBuff == null) {
				// keyLoaded stays true only while the controller reads, and the other read
				// branches do the same.
				keyLoaded = true;
				bRet = btController.readResponse(timeout, timestamp, trackData);

				keyLoaded = false;
				return bRet;
			} else {
				taskReturn = sendAndReceive(
						"724901" + Common.b(msgBuff), 0, trackData);
				if ((taskReturn == TaskStartRet.SUCCESS) && (trackData != null)
						&& (trackData.data != null)) {
					return true;
				}
				return false;
			}
		} else if (isBluetoothDevice()) {
			if (msgBuff == null) {
				timestamp = System.currentTimeMillis();
				keyLoaded = true;
				bRet = bleController.readResponse(timeout, timestamp, trackData, false);
				keyLoaded = false;
				return bRet;
			} else {
				if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_BT)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP8800_BT)
						|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_BT)) {
					taskReturn = sendCommand(
							Common.b(Common.s((byte) 'a', (byte) 1, msgBuff)), 5);
					return true;

				} else {
					if ((taskReturn == TaskStartRet.SUCCESS) && (trackData != null)
							&& (trackData.data != null)) {
						return true;
					}
					return false;
				}
			}
		} else if (isComDevice()) {
			if (msgBuff == null) {
				keyLoaded = true;
				bRet = rs232Controller.getResponse(timeout, timestamp, trackData, false);
				keyLoaded = false;
				return bRet;
			} else {
				if (deviceType == DEVICE_TYPE.DEVICE_VP3300_COM) {
					taskReturn = sendCommand(
							Common.b(Common.s((byte) 97,
									(byte) 1, msgBuff)), 5);
					return true;
				} else {
					if ((taskReturn == TaskStartRet.SUCCESS) && (trackData != null)
							&& (trackData.data != null)) {
						return true;
					}
					return false;
				}
			}
		} else {
			if (msgBuff == null) {
				keyLoaded = true;

				bRet = usbController.getResponse(timeout, timestamp,
						trackData, false);
				keyLoaded = false;
				return bRet;
			} else {

				if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_VENDI)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP8800)
						|| (deviceType == DEVICE_TYPE.DEVICE_VP8800_BT)) {

					taskReturn = sendCommand(
							Common.b(Common.s((byte) 97,
									(byte) 1, msgBuff)), 5);
					return true;

				} else {
					// Prefix: total length, then the payload length in little-endian order
					byte[] wrapped = new byte[msgBuff.length + 3];
					wrapped[0] = (byte) (msgBuff.length + 2);
					wrapped[1] = (byte) (msgBuff.length & 0xFF);
					wrapped[2] = (byte) ((msgBuff.length >> 8) & 0xFF);
					System.arraycopy(msgBuff, 0, wrapped, 3, msgBuff.length);
					taskReturn = sendAndReceive(
							"724901" + Common.b(wrapped), 5, trackData);

					parseResponse(trackData, 1);
					if ((taskReturn == TaskStartRet.SUCCESS)
							&& (trackData.data != null)) {
						return true;
					}
					return false;
				}
			}
		}
	}

	public int readTagData(byte[] commands,
						   Map<String, Map<String, byte[]>> TlvMap) {

		// This code is returned unchanged when a stage has blocked reads (allowed is false) or
		// enabled2 is off.
		int errorCode = 29696;
		TaskStartRet taskReturn = TaskStartRet.NO_RESPONSE;

		if (allowed && enabled2) {
			if ((deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V)
					|| (deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_BT)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB)
					|| (deviceType == DEVICE_TYPE.DEVICE_NEO2_BT)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP8800)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP8800_BT)
					|| (deviceType == DEVICE_TYPE.DEVICE_VP3300_COM)) {
				if (!isReady()) {
					errorCode = 1;
				} else if ((commands.length == 0) || (commands.length > 2032)) {
					errorCode = 27392;
				} else {
					TrackData trackData = new TrackData();
					// Every return after this point clears busy2.
					busy2 = true;
					waitWhileBusy();
					if (deviceType != DEVICE_TYPE.DEVICE_AUGUSTA) {
						byte byteLsb = 0;
						byte byteHsb = 9;
						int i = 0;

						do {

							taskReturn = sendAndReceive(
									Common.b(Common.s((byte) 96, (byte) 19, commands)),
									commandTimeout, trackData);

							i++;
							if (taskReturn == TaskStartRet.SUCCESS) {
								if (trackData.data == null) {
									errorCode = 21;
									busy2 = false;
									return errorCode;
								} else if ((trackData.data.length == 1)
										&& (trackData.data[0] == 0)) {
									errorCode = 3;
									busy2 = false;
									return errorCode;
								} else {
									if(trackData.data.length > 11) {
										// Bytes 10 and 11 hold the status. A failed send leaves
										// the previous values, initially 9, so that attempt counts
										// as not done.
										byteHsb = trackData.data[11];
										byteLsb = trackData.data[10];
									}else{
										// A short response forces the status back to not done, so
										// the loop retries.
										byteHsb = 9;
									}
								}
							}
							// Success means response byte 11 is 0 and byte 10 is 96. Otherwise the
							// loop sleeps 100 ms between attempts but not after the last one, so
							// at most retryCount sends are made.
							if ((i < retryCount) && (byteHsb != 0 || byteLsb != 96)) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
							}
						} while ((i < retryCount) && (byteHsb != 0 || byteLsb != 96));
						if (byteHsb != 0) {
							errorCode = toErrorCode(taskReturn, trackData);
							busy2 = false;
							return errorCode;
						} else {
							int len = 0;
							if(trackData.data.length > 13){
								// Bytes 12 and 13 give a big-endian length that covers byte 14
								// plus the TLV data.
								len = ((trackData.data[12] & 0xFF) << 8 | (trackData.data[13] & 0xFF));
							}


							// The TLV starts at byte 15 and has len - 1 bytes. For example, len 5
							// needs at least 19 bytes and copies bytes 15 to 18. This check keeps
							// the arraycopy in bounds.
							if ((len > 1) && (len - 1 <= trackData.data.length - 15)) {
								byte cmd = trackData.data[14];

								byte[] tlv = new byte[len - 1];
								System.arraycopy(trackData.data, 15, tlv, 0, tlv.length);
								Map<String, Map<String, byte[]>> map = Common.C(tlv);
								TlvMap.putAll(map);
							}
						}
					} else {
						// Augusta reader
						String data = "72460701" + String.format(Locale.US, "%02X", (byte) commands.length)
								+ "00" + Common.b(commands);
						taskReturn = sendAndReceive(data,
								0, trackData);
						if ((trackData.data != null) && (trackData.data.length > 7)
								&& (trackData.data[3] == 0x06)) {
							// The TLV skips 4 leading bytes and 3 trailing bytes. For example, a
							// 20-byte response gives 13 TLV bytes taken from bytes 4 to 16.
							byte[] tlv = new byte[trackData.data.length - 7];
							System.arraycopy(trackData.data, 4, tlv, 0,
									tlv.length);
							Map<String, Map<String, byte[]>> map = Common.C(tlv);
							TlvMap.putAll(map);
						}
					}

					errorCode = toErrorCode(taskReturn, trackData);
					parseResponse(trackData, 0);
					busy2 = false;
				}
			} else {
				errorCode = 20;
			}
		}
		return errorCode;
	}
}

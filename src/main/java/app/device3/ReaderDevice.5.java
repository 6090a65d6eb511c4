package app.device3;

import android.annotation.SuppressLint;
import android.os.Handler;

import app.emv.EmvEncoder;
import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import audio.comm.CommManager;
import audio.comm.SdkLog;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import java.util.Map;

/**
 * The device-type check against the twelve types starting with DEVICE_VP3300_AJ appears several
 * times in this class, and these branches depend on every copy matching. Change all of them
 * together.
 */
public class ReaderDevice  {
	/**
	 * These flags are static, so every ReaderDevice instance shares them, along with deviceType.
	 */
	public static boolean aborted;
	public static boolean busy2;
	public static boolean cancelRequested;
	public static boolean delayBeforeResult;
	public static ReaderInfo.DEVICE_TYPE deviceType = ReaderInfo.DEVICE_TYPE.DEVICE_UNIMAG;
	public static boolean autoReconnect = true;
	public static boolean secureMode = false;
	public static boolean emvTagsEnabled = false;
	public CardData emvData;
	public Map<String, String> configMap;
	public BtController btController = null;
	public BtleController bleController = null;
	public UsbCallback2 audioCallback = null;
	public UsbCallback audioTask = null;
	public BluetoothCallback btListener = null;
	public boolean hasPendingRead = false;
	public boolean busy3 = false;
	public boolean augustaMode = false;
	public boolean allowed = true;
	public boolean abortRequested2 = false;
	public byte[] pendingBytes2 = null;
	public int retryCount2 = 0;
	public Handler handler = new Handler();
	// Marks the timeout and reports error 24 to the listener
	public Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			ReaderDevice.timedOut = true;
			ReaderDevice.this.receiverListener.timeout(24);
		}
	};
	public final CommManager adapter;
	public final TaskManager taskManager;
	public OnReceiverListener receiverListener;
	public ResponseListener callbackHandler;
	
	/**
	 * Waits for and processes the second response frame of an EMV transaction, parses it
	 * and notifies the listener.
	 * @param timeout response timeout; values below 1 are replaced by 32
	 * @param mode the transaction mode
	 * @param data a pre-read response data buffer
	 */
	public void handleSecondResponse(int timeout, int mode, CommandResult data) {
		final String METHOD = "emv_secondResponse";
		if (timeout < 1) {
			timeout = 32;
		}
		SdkLog.logInfo(METHOD, "timeout: " + timeout);
		long startTime = System.currentTimeMillis();
		TransactionData res = new TransactionData();
		CommandResult resData = data;
		boolean wasIFrame = false;
		// When mode is 4 or a buffer is passed in, wasIFrame starts true, so the length-3 override
		// after the loop does not apply.
		if (mode != 4 && resData == null) {
			resData = new CommandResult();
			resData.length = 0;
		} else {
			wasIFrame = true;
		}
		// Mode 4 never enters the loop. Otherwise the loop ends when waitForResponse returns false
		// or a frame triggers a break.
		while (mode != 4 && waitForResponse(timeout, startTime, resData)) {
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
				if (aborted) {
					res.mode = 18;
					receiverListener.emvTransactionData(res);
					busy2 = false;
					return;
				}
				if (resData.data == null || (resData.data.length == 1 && resData.data[0] == 0x00)) {
					SdkLog.logInfo("IDT_Device", "resData.resData == null || resData.resData[0] == 0x00");
					// keep waiting with the same buffer
					continue;
				}
				// A frame longer than 12 bytes, with byte 10 equal to 0x60, 0x02 or 0x62 and byte
				// 11 not 0x63, is the final response. 0x62 switches to mode 5, so the result goes
				// to callbackHandler.receive instead of the EMV listener.
				if (resData.data.length > 12 && (resData.data[10] == (byte)0x60 || resData.data[10] == (byte)0x02 || resData.data[10] == (byte)0x62) && (resData.data[11] != (byte)0x63)) {
					if (resData.data[10] == (byte)0x62) {
						mode = 5;
					}
					SdkLog.logInfo("IDT_Device", "Got the second response");
					wasIFrame = true;
					break;
				} else if (resData.data.length > 12 && resData.data[10] == (byte)0x61 && resData.data[11] == (byte)0x01) {
					boolean needsReset = false;
					if (resData.data.length > 14) {
						needsReset = resData.data[14] == (byte)0x01 || resData.data[14] == (byte)0x02 || resData.data[14] == (byte)0x08;
						// A 0x13 at byte 24 raises the timeout to 260. startTime is not reset, so
						// the longer limit still counts from the first wait.
						if (resData.data.length > 24 && resData.data[24] == (byte)0x13) {
							timeout = 260;
						}
					}
					showLcdMessage(resData);
					if (needsReset) {
						return;
					}
				} else if (resData.data.length > 12 && resData.data[10] == (byte)0x61 && resData.data[11] == (byte)0x02) {
					parseFrame(resData);
					throw null;
				} else if (resData.data.length > 12 && resData.data[0] != (byte)0x56 && resData.data[1] != (byte)0x69 && resData.data[2] != (byte)0x56) {
					break;
				}
			} else {
				// For the other device types, a leading 0x06 marks the final response.
				if (resData.data.length > 1 && resData.data[0] == (byte)0x06) {
					wasIFrame = true;
					break;
				}
				if (resData.data.length > 3 && resData.data[0] == (byte)0x49 && resData.data[1] == (byte)0x72 && resData.data[2] == (byte)0x01) {
					boolean needsReset = false;
					if (resData.data.length > 5 && (resData.data[5] == (byte)0x01 || resData.data[5] == (byte)0x02 || resData.data[5] == (byte)0x08)) {
						needsReset = true;
					}
					showLcdMessage(resData);
					if (needsReset) {
						// A reset frame leaves busy2 set on MiniSmart II but clears it for every
						// other type in this branch.
						if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II) {
							busy2 = false;
						}
						return;
					}
				} else if (resData.data.length > 3 && resData.data[0] == (byte)0x49 && resData.data[1] == (byte)0x72 && resData.data[2] == (byte)0x03) {
					byte[] firmwareBytes = new byte[2];
					int tagOffset = 9;
					if (resData.data.length >= tagOffset + 2) {
						System.arraycopy(resData.data, 7, firmwareBytes, 0, 2);
						// The length is little-endian at bytes 9 and 10. For example, 0x05 0x00
						// gives 5. The content is copied only when that length is between 1 and
						// the number of bytes after byte 10.
						int outerLen2 = (resData.data[tagOffset] & 0xff) | (((resData.data[tagOffset+1] & 0xff) << 8));
						if (outerLen2 > 0 && outerLen2 <= resData.data.length - (tagOffset + 2)) {
							byte[] outerContent = new byte[outerLen2];
							System.arraycopy(resData.data, tagOffset+2, outerContent, 0, outerLen2);
						}
					}
					wasIFrame = true;
				}
			}
			// Each pass gets a new, empty result for the next waitForResponse.
			resData = new CommandResult();
		}
		SdkLog.logInfo(METHOD, "resData.resData: " + Common.b(resData.data));
		// When no final frame was recognised, length 3 makes the mode branches below report result
		// mode 8.
		if (!wasIFrame) {
			resData.length = 3;
		}
		if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY || deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_BTPAY_USB) {
			// On BTPay the status bytes start at index 0 when the first byte is zero and at index
			// 1 otherwise. The sequence 00 0D 00 there also forces length 3.
			int sw12Offset = (resData.data[0] == 0 ? 0 : 1);
			if (resData.data[sw12Offset] == 0 && resData.data[sw12Offset+1] == 0x0D && resData.data[sw12Offset+2] == 0) {
				resData.length = 3;
			}
		}
		if (mode == 5) {
			parseResponse(resData, 0);
			busy2 = false;
			callbackHandler.receive(resData.data);
			return;
		}
		// Only modes 1 to 4 produce a transaction result. Any other mode just sets length 9 and
		// notifies no one.
		if (mode == 1 || mode == 2 || mode == 3 || mode == 4) {
			int descriptorLen = 4;
			if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II 
					|| deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
				if (resData.length == 3) {
					res.mode = 8;
					emvData = new CardData();
					Common.y(resData.data, emvData);
					res.config = emvData;
					prepareTransactionData(res);
					receiverListener.emvTransactionData(res);
					if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA && mode == 3) {
						augustaMode = false;
					}
					if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
						performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
					}
					busy2 = false;
					return;
				}
				int firstMaybe = (resData.data[0] & 0xff);
				if (firstMaybe == 2) {
					boolean flag1 = resData.data[1] == 0x02;
					if (flag1) {
						res.mode = 0;
					}
					boolean tmp = (resData.data[1] & 0x02)== 0x02;
					boolean flag3 = (resData.data[1] & 0x01) == 0x01;
				}
				// The upper six bits of byte 1 times 256, plus byte 2. For example, bytes 0x05 and
				// 0x03 give 0x04*256+3 = 1027.
				res.mode = (resData.data[1] & 0xfc)*256+(resData.data[2])  ;
				// This condition holds only for mode 17. It drops the first two bytes before
				// parsing.
				if (res.mode != 7 && res.mode == 17) {
					byte[] trimmed = new byte[resData.data.length - 2];
					System.arraycopy(resData.data, 2, trimmed, 0, trimmed.length);
					resData.data = trimmed;
				}
			} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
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
				if (resData.length == 3) {
					res.mode = 8;
					emvData = new CardData();
					if (resData.data != null) {
						Common.y(resData.data, emvData);
					}
					res.config = emvData;
					prepareTransactionData(res);
					receiverListener.emvTransactionData(res);
					busy2 = false;
					return;
				}
				// firstByte is 3 plus the value Common.u returns for tag DF EE 25.
				int firstByte = 3;
				int v1 = Common.u(resData.data, new byte[] {(byte)0xDF, (byte)0xEE, 0x25});
				firstByte += v1;
				int firstMaybe = resData.data[firstByte] & 0xff;
				if (firstMaybe == 2) {
					boolean flag1 = resData.data[firstByte+1] == 0x02;
					if (flag1) {
						res.mode = 0;
					}
					boolean tmp = (resData.data[firstByte+1] & 0x02)== 0x02;
					boolean flag3 = (resData.data[firstByte+1] & 0x01) == 0x01;
				}
				res.mode = (resData.data[firstByte+1] & 0xfc)*256+(resData.data[firstByte+2])  ;
				// tag DF EE 25 not found
				if (firstByte == 2) {
					// For example, byte 11 = 0x05 gives mode 0xEE05.
					res.mode = 0xee00 | resData.data[11];
				}
				// This skips the tag offset, the length byte and the data that length byte counts.
				// For example, firstByte 3 with length byte 2 gives descriptorLen 6.
				descriptorLen=firstByte+1+firstMaybe;
			} else {
				if (resData.length == 3) {
					res.mode = 8;
					prepareTransactionData(res);
					receiverListener.emvTransactionData(res);
					busy2 = false;
					return;
				}
				res.mode = resData.data[1]*256+resData.data[2];
			}
			byte[] second = null;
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
				// The tag payload length is big-endian in bytes 12 and 13, minus one, and it is
				// copied from index 15. For example, 0x00 0x10 copies 15 bytes starting at byte
				// 15. Byte 11 must be zero.
				if (resData.data.length >= 15 && resData.data[11] == 0 && resData.data.length > descriptorLen) {
					int c1 = resData.data[12] & 0xff;
					int c2 = resData.data[13] & 0xff;
					int headLen = (c1 * 256 +  c2 - 1);
					if (headLen >= 0 && headLen <= resData.data.length - 15) {
						second = new byte[headLen];
						System.arraycopy(resData.data, 15, second, 0, headLen);
					}
				}
			} else if (res.mode != 7 && res.mode != 17 && resData.data[0] != 0x15 && resData.data.length > descriptorLen) {
				second = new byte[resData.data.length - descriptorLen];
				System.arraycopy(resData.data, descriptorLen, second, 0, resData.data.length - descriptorLen);
			}
			// Mode 16 takes the sendPayload branch whenever autoReconnect or delayBeforeResult is
			// set.
			if ((!autoReconnect && !delayBeforeResult) || res.mode != 16) {
				byte lcdFlag = 0;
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
					if (resData.data.length > 14) {
						lcdFlag = resData.data[14];
					}
				} else {
					if (resData.data.length > 3) {
						lcdFlag = resData.data[3];
					}
				}
				// A null result from Common.C leaves all three tag maps of res unset.
				Map tagMap = Common.C(second);
				if (tagMap != null) {
					res.tags = (Map) tagMap.get("tags");
					res.cardTags = (Map) tagMap.get("encrypted");
					res.responseTags = (Map) tagMap.get("masked");
				}
				emvData = new CardData();
				emvData.resultCode = res.mode;
				if (res.mode != 7 && res.mode != 17 && res.mode != 9) {
					if (emvTagsEnabled) {
						// A pending cancel clears all three tag maps for this one result and then
						// resets the flag.
						if (cancelRequested) {
							res.cardTags = null;
							res.responseTags = null;
							res.tags = null;
							cancelRequested = false;
						} else if (res.mode == 17) {
							Common.y(resData.data, emvData);
						} else {
							// resultCode is set before Common.y and reset to 0 afterwards. The
							// reset must stay after the call.
							emvData.resultCode = -2147483641;
							Common.y(resData.data, emvData);
							emvData.resultCode = 0;
						}
					} else {
						Common.y(resData.data, emvData);
					}
				} else {
					if (resData.data.length > 3) {
						if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_MINISMART_II 
								&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
							if (deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ 
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_USB
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
									&& deviceType != ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_COM) {
								// This prefixes 0x02 and a little-endian length. For example, 300
								// data bytes become 02 2C 01 followed by the data.
								int length = resData.data.length+3;
								byte[] newData = new byte[length];
								int length2 = resData.data.length;
								newData[0] = 2;
								newData[1] = (byte)(length2 & 0xFF);
								newData[2] = (byte)((length2 >> 8)& 0xFF);
								System.arraycopy(resData.data, 0, newData, 3, newData.length-3);
								emvData.resultCode = 7;
								Common.y(newData, emvData);
							} else if (emvTagsEnabled) { 
								byte[] bs = new byte[resData.data.length];
								System.arraycopy(resData.data, 0, bs, 0, bs.length);
								emvData.resultCode = 7;
								Common.y(bs, emvData);
								emvData.resultCode = 0;
							} else {
								byte[] bs = new byte[resData.data.length];
								System.arraycopy(resData.data, 0, bs, 0, bs.length);
								emvData.resultCode = 7;
								Common.y(bs, emvData);
								emvData.resultCode = 0;
							}
						} else if (emvTagsEnabled) {
							int length = resData.data.length+3;
							byte[] newData = new byte[length];
							int length2 = resData.data.length;
							newData[0] = 2;
							newData[1] = (byte)(length2 & 0xFF);
							newData[2] = (byte)((length2 >> 8)& 0xFF);
							System.arraycopy(resData.data, 0, newData, 3, newData.length-3);
							emvData.resultCode = 7;
							Common.y(newData, emvData);
						} else {
							// The frame keeps data.length+3 bytes: a 3-byte header, the data minus
							// its first 3 bytes, and a 3-byte trailer ending in 0x03. For example,
							// 20 data bytes give a 23-byte frame with a 17-byte body, and rawData
							// receives that same body.
							int length = resData.data.length+3;
							byte[] newData = new byte[length];
							int length2 = resData.data.length-3;
							newData[0] = 2;
							newData[1] = (byte)(length2 & 0xFF);
							newData[2] = (byte)((length2 >> 8)& 0xFF);
							System.arraycopy(resData.data, 3, newData, 3, newData.length-6);
						
							String sT = Common.b(resData.data);
							String sT3 = sT.substring(6);
							String follow = Common.q(sT3);
							byte[] front = Common.k(Common.o(sT3));
							newData[newData.length-3] = (front == null ? 0x00 : front[0]);
							front = Common.k(follow);
							newData[newData.length-2] =  (front == null ? 0x00 : front[0]);
							newData[newData.length-1] = 3;
							EmvEncoder.parseInto(newData, emvData);
							emvData.rawData = new byte[newData.length-6];
							System.arraycopy(newData, 3, emvData.rawData, 0, newData.length-6);
							emvData.resultCode = 0;
						}
					}
				}

				res.config = emvData;
				// The 100 ms pause and processResponse run only for results other than 4 and 16.
				// An interrupt just cuts the pause short.
				if (delayBeforeResult && (res.mode != 4 && res.mode != 16)) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
					}
					processResponse(res);
				}
				prepareTransactionData(res);
				receiverListener.emvTransactionData(res);
				// busy2 is cleared after the listener call and before any Augusta follow-up stage.
				busy2 = false;
				// On Augusta, results 4 and 16 continue to the middle stage and all others go to
				// the after-transaction stage. Mode 3 clears augustaMode before the
				// after-transaction stage.
				if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_AUGUSTA) {
					if (res.mode == 4 || res.mode == 16) {
						if (!secureMode && !delayBeforeResult && res.mode == 4 && mode == 2 && wasIFrame) {
							augustaMode = false;
						}
						performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_MIDDLE_TRANSACTION);
					} else {
						if (mode == 3) {
							augustaMode = false;
						}
						performTransaction(Common.EMV_TRANSACTION_STAGE.EMV_AFTER_TRANSACTION);
					}
				}
			} else {
				byte[] payload = null;
				resData.length = sendPayload(payload);
				// Only the low 8 bits of the sendPayload return value are compared. 99 parses
				// resData.data into a new CardData.
				int firstByte = resData.length & 0xff;
				if (firstByte == 99) {
					emvData = new CardData();
					Common.y(resData.data, emvData);
					res.config = emvData;
				} else if (deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_AJ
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
					// 20517 is 0x5025.
					res.mode = 20517;
				}
				prepareTransactionData(res);
				receiverListener.emvTransactionData(res);
			}
		} else {
			resData.length = 9;
		}
	}


	/**
	 * Starts a transaction through processTransaction with its last flag set to false.
	 */
	@SuppressLint("SimpleDateFormat")
	public int processFrame(double v1, double v2, int type, int mode, byte[] data, boolean print) {
		return processTransaction(v1, v2, type, mode, data, print, false);
	}
}

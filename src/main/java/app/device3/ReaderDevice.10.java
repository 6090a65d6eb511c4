package app.device3;

import android.os.Build;

import app.bluetooth.ble.BtController;
import app.bluetooth.ble.BtleController;
import audio.comm.CommManager;
import audio.comm.SdkLog;
import reader.usb.ReaderCallbacks;
import reader.usb.UsbReader;
import com.idtechproducts.device.Common;
import com.idtechproducts.device.OnReceiverListener;
import com.idtechproducts.device.ReaderInfo.DEVICE_TYPE;
import com.idtechproducts.device.audiojack.tasks.TaskManager;
import java.util.Map;

public class ReaderDevice {

	public final CommManager adapter;
	public static DEVICE_TYPE deviceType = DEVICE_TYPE.DEVICE_UNIMAG;
	public OnReceiverListener receiverListener;
	public ResponseListener callbackHandler;
	public Map<String, String> configMap;

	public static UsbReader usbController;
	public BtController btController = null;
	public BtleController bleController = null;

	public final TaskManager taskManager;

	public static boolean busy2 = false;
	public boolean busy3 = false;
	public boolean audioAttached = false;
	public boolean allowed = true;
	public static boolean enabled2 = true;
	public static boolean connecting = false;
	public static boolean legacyTag = false;
	public static boolean busyWaitMiniSmart = false;
	public int retryCount2 = 0;
	public static int retryCount = 1;

	public CardData emvData;
	public static double amount = 1.000;
	public static int errorCount = 0;
	public static int timeoutSeconds = 30;
	public static byte[] commandBuffer = null;
	public static boolean debugEnabled = false;
	public static boolean awaitingReply = false;

	public final Object lock = new Object();
	public boolean isVp3300Family = false;

	/**
	 * Always re-enables and reports fixed code 24.
	 */
	public Runnable shortTimeoutTask = new Runnable() {
		public void run() {
			enabled2 = true;
			receiverListener.timeout(24);
		}
	};

	/**
	 * Reports the retry code as a timeout. For 61088 and 61168 it leaves enabled2 unchanged,
	 * matching onCardData, which returns early on those two codes without re-enabling.
	 */
	public Runnable timeoutTask = new Runnable() {
		public void run() {
			if (retryCount2 != 61088
					&& retryCount2 != 61168)
				enabled2 = true;
			receiverListener.timeout(retryCount2);
		}
	};


	public class UsbCallback2 implements ReaderCallbacks {

		public UsbCallback2(UsbCallback2 unused) {
		}

		@Override
		public void onConnected() {
			UsbReader deviceController = usbController;
			SdkLog.logInfo("IDT_Device::USB callback", "Connected");
			// While the adapter is paused the connect event is dropped entirely, with no listener
			// call.
			if (!adapter.paused) {
				shutdown();
				retryCount = 1;
				receiverListener.deviceConnected();
				allowed = true;
				if (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA || deviceType == DEVICE_TYPE.DEVICE_MINISMART_II) {
					busy2 = true;
					int[] commonTable = Common.a;
					String manufacturer = Build.MANUFACTURER;
					String model = Build.MODEL;
					String version = Build.VERSION.RELEASE;
					if (manufacturer.equalsIgnoreCase("Partner") && model.equalsIgnoreCase("PAT-110") && version.equalsIgnoreCase("4.4.4")) {
						Common.f = true;
					}
					Common.f = false;
					waitWhileBusy();
					TrackData trackData = new TrackData();
					sendAndReceive("7253012F0142", 0, trackData);
					boolean a = allowed;
					boolean b = enabled2;
					// The second command runs only if the first exchange left both allowed and
					// enabled2 true and the reader reports ready.
					if (a && b && (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA || deviceType == DEVICE_TYPE.DEVICE_MINISMART_II) && isReady()) {
						busy2 = true;
						waitWhileBusy();
						trackData = new TrackData();
						TaskManager.TaskStartRet task = sendAndReceive("725301110132", 0, trackData);
						busyWaitMiniSmart = true;
						busy2 = false;
						toErrorCode(task, trackData);
					}
					// Both flags end up the same whether or not the second command ran.
					busyWaitMiniSmart = true;
					busy2 = false;

					// Only MiniSmart II re-enables listening; Augusta does not.
					if (deviceType == DEVICE_TYPE.DEVICE_MINISMART_II) {
						usbController.enableListen();
					}
				} else if (deviceType == DEVICE_TYPE.DEVICE_KIOSK_III
						|| deviceType == DEVICE_TYPE.DEVICE_VENDI
						|| deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB
						|| deviceType == DEVICE_TYPE.DEVICE_VP3300_USB
						|| deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB
						|| deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
					int[] commonTable = Common.a;
					// The status command is sent only when clearStatus returns 60939.
					if (clearStatus() == 60939) {
						TrackData trackData = new TrackData();
						byte[] statusCmd;
						// NEO2 sends one mode byte of 1. Other models send an empty payload.
						if (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
							byte[] modeByte = new byte[1];
							modeByte[0] = 1;
							statusCmd = Common.s((byte) 5, (byte) 1, modeByte);
						} else {
							statusCmd = Common.s((byte) 5, (byte) 1, new byte[0]);
						}
						sendAndReceive(Common.b(statusCmd), 0, trackData);
					}
					if (deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
						StringBuilder sb = new StringBuilder();
						if (readInfo(sb) == 0) {
							// Set only when readInfo succeeds, and never cleared here, so once
							// true it stays true for this instance.
							if (sb.toString().contains("VP3310") || sb.toString().contains("VP3320")) {
								isVp3300Family = true;
							}
						}
					}
					TrackData trackData = new TrackData();
					// If the first poll fails or is empty, non-NEO2 devices send "0409" and poll
					// again. When both polls yield nothing, connecting and legacyTag keep their
					// previous static values.
					if (pollCardData(trackData) == 0
							&& trackData.data != null &&
							trackData.data.length > 0) {
						String responseData = Common.b(trackData.data);
						if (responseData.contains("DFEE7E0101") || responseData.contains("FFF70101")) {
							connecting = true;
						} else {
							connecting = false;
						}
						if (responseData.contains("DFED180100") || responseData.contains("DF891B0100")) {
							legacyTag = true;
						} else {
							legacyTag = false;
						}
					} else {
						if (deviceType != DEVICE_TYPE.DEVICE_NEO2_USB) {
							sendCommand("0409", true, "", trackData);
						}
						if (pollCardData(trackData) == 0) {
							if (trackData.data != null && trackData.data.length > 0) {
								String responseData = Common.b(trackData.data);
								if (responseData.contains("DFEE7E0101") || responseData.contains("FFF70101")) {
									connecting = true;
								} else {
									connecting = false;
								}
								if (responseData.contains("DFED180100") || responseData.contains("DF891B0100")) {
									legacyTag = true;
								} else {
									legacyTag = false;
								}
							}
						}
					}
					// Every path through this branch ends with debugEnabled and busy2 cleared and
					// listening re-enabled.
					debugEnabled = false;
					busy2 = false;
					usbController.enableListen();
				} else if (deviceType == DEVICE_TYPE.DEVICE_SECUREMAG
						|| deviceType == DEVICE_TYPE.DEVICE_SECUREMAG_KB) {
					usbController.enableSwipe();
				}
			}
		}

		@Override
		public void onCardData(CardData cardData) {
			SdkLog.logInfo("IDT_Device::USB callback", "Card Data Received");
			if (deviceType == DEVICE_TYPE.DEVICE_BTPAY_USB) {
				emvData = new CardData();
				byte raw[] = cardData.rawData;
				// emvData gets its own copy of the bytes. rawData must be non-null, or raw.length
				// throws.
				emvData.rawData = new byte[raw.length];
				System.arraycopy(raw, 0, emvData.rawData, 0, raw.length);
				Common.z(cardData.rawData, emvData);
				receiverListener.swipeMSRData(emvData);
				TrackData trackData = new TrackData();
				busy2 = true;
				waitWhileBusy();
				sendAndReceive("7346E131", 0, trackData);
				busy2 = false;
				enabled2 = true;
			} else if (deviceType == DEVICE_TYPE.DEVICE_AUGUSTA) {
				receiverListener.swipeMSRData(cardData);
				TrackData trackData = new TrackData();
				busy2 = true;
				waitWhileBusy();
				sendAndReceive("7353011A0130", 0, trackData);
				busy2 = false;
				enabled2 = true;
			} else {
				// Needs at least four bytes. A frame with this header skips the legacy handling
				// and goes straight to the result-code dispatch below.
				if (cardData.rawData != null && cardData.rawData.length > 3
						&& cardData.rawData[0] == (byte) 0x02 && cardData.rawData[1] == (byte) 0x01
						&& cardData.rawData[2] == (byte) 0x6B && cardData.rawData[3] == (byte) 0x4C) {
					cardData.resultCode = 58880;
				} else {
					// In this state the method always returns without a swipe callback.
					// processFrame runs only when debugEnabled flips from false to true. An
					// invalid config resets the flag, so the next valid one triggers it again.
					if (!connecting && legacyTag) {
						if (deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB
								|| deviceType == DEVICE_TYPE.DEVICE_UNIPAY_I_V_USB
								|| deviceType == DEVICE_TYPE.DEVICE_VP3300_USB
								|| deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB
								|| deviceType == DEVICE_TYPE.DEVICE_NEO2_USB) {
							if (deviceType == DEVICE_TYPE.DEVICE_VP3300_AJ_USB
									|| deviceType == DEVICE_TYPE.DEVICE_VP3300_USB
									|| deviceType == DEVICE_TYPE.DEVICE_VP3300_BT_USB) {
								UsbReader deviceController = usbController;
							}
							if (!busy2) {
								UsbReader deviceController = usbController;
								enabled2 = true;
								ResponseBuffer buffer = new ResponseBuffer();
								if (readConfig(buffer) == 0) {
									if (buffer.valid) {
										if (!debugEnabled) {
											debugEnabled = true;
											processFrame(amount, 0, errorCount, timeoutSeconds, commandBuffer, false);
										}
										debugEnabled = true;
									} else {
										debugEnabled = false;
									}
								}
							}
						}
						return;
					}
					// Needs at least three bytes. This header clears awaitingReply and reruns
					// processFrame with the stored static parameters instead of reporting a swipe.
					if (cardData.rawData != null && cardData.rawData.length > 2
							&& cardData.rawData[0] == (byte) 0x03 && cardData.rawData[1] == (byte) 0xA3) {
						enabled2 = true;
						awaitingReply = false;
						processFrame(amount, 0, errorCount, timeoutSeconds, commandBuffer, false);
						return;
					}
				}
				// A result of 61092 suppresses the swipe callback but still re-enables. 61088 and
				// 61168 go to timeout and return before enabled2 is set.
				if (cardData.resultCode != 61092) {
					if (cardData.resultCode == 61088) {
						receiverListener.timeout(61088);
						return;
					} else if (cardData.resultCode == 61168) {
						receiverListener.timeout(61168);
						return;
					}
					receiverListener.swipeMSRData(cardData);
				}
				enabled2 = true;
			}
		}

		@Override
		public void onDataReceived(byte[] data) {
			// Every inbound chunk is echoed to the monitor, flagged as incoming.
			receiverListener.dataInOutMonitor(data, true);
		}
	}

}

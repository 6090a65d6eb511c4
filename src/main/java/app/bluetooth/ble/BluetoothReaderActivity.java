/*
 * Bridges a Bluetooth LE card reader to the app. The GATT callback looks up characteristics
 * according to protocolMode, enables notifications, and signals readiness through connectLock and
 * the static connected flag. writeChunks splits outgoing commands into fixed-size characteristic
 * writes. Incoming notifications pass through onCharacteristicChanged into assembleFrame, which
 * joins fragments under _responseLock and queues finished frames in _receivedResponses, waking
 * waiters via _packetArrived and notifyAll. sendCommand clears that shared state, writes, then
 * collects the reply through waitForResponse, while FrameListener polls the same lock for
 * unsolicited card data and hands it to the static ReadCallback.
 */
package app.bluetooth.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import com.idtechproducts.device.Common;
import com.idtechproducts.device.ReaderInfo;

import app.device3.CardData;
import app.device3.ReaderDevice;
import audio.comm.SdkLog;
import reader.usb.UsbReader;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothReaderActivity extends Activity {
	
	/**
	 * Static, so shared by every instance; cleared on each connect and disconnect event and set
	 * true only by notifyConnected, and sendCommand refuses to write while it is false.
	 */
	public static boolean connected = false;
	public Context context = null;
	/**
	 * Static, so each constructor call replaces it for all instances; it receives onConnected,
	 * onDisconnected and onDataReceived, and sendCommand casts it to
	 * ReaderDevice.BluetoothCallback.
	 */
	public static ReadCallback listener = null;
	public BroadcastReceiver receiver = null;
	
	// timeout mechanism
	public Object _responseLock = new Object();
	/**
	 * Concatenation of every fragment in _lastRespBuf, rebuilt from scratch on each incoming
	 * notification.
	 */
	public byte[] _assembledBuffer;
	/**
	 * Fragments of the frame currently being received; after an overlong frame it holds the
	 * surplus bytes as a single fragment.
	 */
	public List<byte[]> _lastRespBuf= new ArrayList<byte[]>();
	/**
	 * Finished frames waiting for a consumer; sendCommand clears it before each write and
	 * FrameListener clears it after taking the newest frame.
	 */
	public List<byte[]> _receivedResponses= new ArrayList<byte[]>();
	/**
	 * Characteristic used by protocolMode 1 both for notifications and for outgoing writes.
	 */
	public BluetoothGattCharacteristic mTransRead = null;
	/**
	 * Lets a waiter tell a real notifyAll apart from a wait that merely timed out; whoever
	 * consumes the response resets it.
	 */
	public boolean _packetArrived = false;
	public Object connectLock = new Object();

	public BluetoothGattService service = null;
	public BluetoothGattCharacteristic readCharacteristic = null;
	public BluetoothGattCharacteristic writeCharacteristic = null;
	/**
	 * Set before every fragment is assembled; assembleFrame clears it just before starting a
	 * ResponseWaiter, so a later fragment setting it again makes that waiter exit without
	 * releasing anything.
	 */
	public boolean mDataPending = false;
	public static final UUID notifyCharUuid = UUID.fromString("00002A80-0000-1000-8000-00805f9b34fb");
	public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * Looked up first in protocolMode 2; lerdaServiceUuid is tried only when this service lacks a
	 * usable read and write pair.
	 */
	public static UUID serviceUuidFe7d = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455"); 
	public static UUID rxCharUuid = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
	public static UUID txCharUuid = UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");
	public static UUID notifyCharUuidAlt = UUID.fromString("49535343-6DAA-4D02-ABF6-19569ACA69FE");
	public static UUID lerdaServiceUuid = UUID.fromString("01fffee7-ba5e-f4ee-5ca1-eb1e5e4b1ce0"); 
	public static UUID lerdaRxUuid = UUID.fromString("01fffec6-ba5e-f4ee-5ca1-eb1e5e4b1ce0");
	public static UUID lerdaTxUuid = UUID.fromString("01fffec8-ba5e-f4ee-5ca1-eb1e5e4b1ce0");
	/**
	 * 1 selects the notifyCharUuid search, 20-byte writes and 100 ms wait slices; 2 selects the
	 * two-service search, 150-byte writes and 20 ms slices. With any other value
	 * onServicesDiscovered does nothing and writeChunks returns false.
	 */
	public static int protocolMode = 2;
	/** Reader family on this link: 1 VP3300/VP8800, 2 NEO2. */
	public static int mode;
	public static boolean listenEnabled;
	public static BluetoothDevice currentDevice;
	public boolean registered;
	/**
	 * Separate from mGatt: disconnectDevice acts on this handle, while the callbacks and
	 * writeChunks use mGatt.
	 */
	public BluetoothGatt gatt;

	public void disconnectDevice() {
		if (gatt != null) gatt.disconnect();
	}


	/**
	 * Releases a partial reply after about 300 ms of silence. It checks every 30 ms and exits
	 * quietly once mDataPending is set, because the newer fragment's assembleFrame call starts its
	 * own waiter. For example, a lone 9-byte fragment arriving at t=0 with nothing after it is
	 * published at roughly t=300.
	 */
	public class ResponseWaiter extends Thread {
		@Override
		public void run() {
			long time = System.currentTimeMillis();
			while (true) {
				long currTime = System.currentTimeMillis();
				if (currTime - time < 300) {
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
					}

					if(mDataPending) {
						mDataPending = false;
						// more data arrived, stop waiting
						break;
					}
				}
				else { // timeout, release the response to waitForResponse()
					// synchronizes on the response structures
					if (_responseLock != null) {
						synchronized(_responseLock) {
							// The buffer is published as it stands, even if shorter than a full
							// frame, and the fragments are cleared so the next notification starts
							// a new frame.
							_receivedResponses.add(_assembledBuffer);
							_lastRespBuf.clear();
							Log.d("BTLE_Controller", "## ---notifyAll-----##");
							// The flag is set before notifyAll so a waiter that wakes, or that
							// times out in the same slice, sees the arrival.
							_packetArrived = true;
							_responseLock.notifyAll();
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Stores the context and the static listener only; no GATT connection is made here.
	 */
	public BluetoothReaderActivity(Context context,ReadCallback listener,EventListener eventListener)
	{
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Appends one fragment, rebuilds _assembledBuffer and returns true on every path. A frame
	 * starting with 0x56 has a 14-byte header whose bytes 12 and 13 hold the big-endian payload
	 * length, plus 2 trailing bytes. Example: bytes 12–13 = 0x00 0x05 gives 5 + 16 = 21; with 21
	 * bytes collected the frame is queued, with 30 the first 21 are queued and 9 kept, with 18 the
	 * fragments stay until more arrive.
	 */
	public boolean assembleFrame(byte[] received) {

		byte serviceId = 0;

		if (received.length > 10)
			serviceId = received[10];

		// With either structure null the fragment is dropped.
		if (_responseLock == null || _lastRespBuf == null)
			return true;
		synchronized(_responseLock) {
			_lastRespBuf.add(received);

			int totalCount = 0;
			int reqSize = _lastRespBuf.size();
			for(int i=0; i<reqSize; i++) {
				totalCount += _lastRespBuf.get(i).length;
			}
			_assembledBuffer = new byte[totalCount];
			int offset = 0;
			for(int i=0; i<reqSize; i++) {
				System.arraycopy(
						_lastRespBuf.get(i), 0,
						_assembledBuffer, offset,
						_lastRespBuf.get(i).length);
				offset += _lastRespBuf.get(i).length;
			}

			// Fewer than 14 bytes cannot yet hold the length field, so a timed release is armed
			// instead of parsing.
			if (offset < 14) {
				mDataPending = false;
				new ResponseWaiter().start();
				return true;
			}
			if (_assembledBuffer[0] == (byte)0x56) { // first byte = 0x56
				// data frames
				int length = (_assembledBuffer[12] & 0xFF) << 8 | _assembledBuffer[13] & 0xFF;
				length += 14 + 2; //data , magic + headerTag + length + data + crc
				Log.d("BTLE_Controller", "## totalCount = "+offset+ " , frameLen = "+length);

				// When offset is below length nothing is queued and no ResponseWaiter starts, so
				// the incomplete frame waits in _lastRespBuf for later fragments.
				if (offset >= length) {
					if (offset == length) { // exactly one full frame received
						_receivedResponses.add(_assembledBuffer);
						_lastRespBuf.clear();

						Log.d("BTLE_Controller", "## ---notifyAll-----##");
						_packetArrived = true;
						_responseLock.notifyAll();
						return true;
					}else {
						// more than one frame received, keep the excess for the next frame
						byte[] completeFrame = new byte[length];
						System.arraycopy(_assembledBuffer,0, completeFrame,0,  length);
						_receivedResponses.add(completeFrame);
						byte[] excessFrames = new byte[offset - length];
						System.arraycopy(_assembledBuffer,length, excessFrames,0,  offset - length);
						_lastRespBuf.clear();
						_lastRespBuf.add(excessFrames);
						Log.d("BTLE_Controller", "## ---notifyAll-----##");
						_packetArrived = true;
						_responseLock.notifyAll();
						return true;
					}

				}
				return true;
			}
			// timeout if response not arrived after 300 milliseconds
			mDataPending = false;
			new ResponseWaiter().start();
			return true;
		} //synchronized
	}

	
	/**
	 * The reconnect path calls getName and connectGatt on it, so it must be non-null whenever a
	 * disconnect occurs with emvEnabled set.
	 */
	public static BluetoothDevice connectedDevice = null;

	/**
	 * Connection and discovery callbacks run their work on a new thread, so the sleeps below do
	 * not block the callback thread.
	 */
	public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
			super.onConnectionStateChange(gatt, status, newState);
			new Thread(new Runnable() {
				@Override
				public void run() {
					Log.i("onConnectionStateChange", "Status: " + status);
					switch (newState) {
						case BluetoothProfile.STATE_CONNECTED:
							Log.i("gattCallback", "STATE_CONNECTED");
							// Readiness is reported only after discovery reaches notifyConnected,
							// so a fresh connection starts out not connected.
							connected = false;
							servicesReady = false;
							// discover services and characteristics for this device
							gatt.discoverServices();
							// Drops fragments left from the previous link so they cannot prefix
							// the first new frame.
							_lastRespBuf.clear();

							break;
						case BluetoothProfile.STATE_DISCONNECTED:
							Log.e("gattCallback", "STATE_DISCONNECTED");
							connected = false;
							// In mode 2 every disconnect is reported; in mode 1 only when no
							// selection is pending and emvEnabled is false.
							if ((protocolMode == 1 && ReaderDevice.deviceSelected == false && ReaderDevice.emvEnabled == false) || protocolMode == 2)
								listener.onDisconnected();
							// Clean up and break connection
							if (mGatt != null) {
								mGatt.close();
								mGatt = null;
							}
							// reconnect if the device is still bonded
							if (ReaderDevice.emvEnabled) {
								Set<BluetoothDevice> boundDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
								boolean checkDevices = false;
								String deviceName = connectedDevice.getName();
								for (BluetoothDevice bondedDevice : boundDevices) {
									if (deviceName != null && deviceName.equals(bondedDevice.getName())) checkDevices = true;
								}
								if (checkDevices == true) {
									ReaderDevice.emvEnabled = false;
									if (mGatt == null) {
										mGatt = connectedDevice.connectGatt(context, false, gattCallback);
									}
								}
							}
							break;
						default:
							Log.e("gattCallback", "STATE_OTHER");
					}
				}
			}).start();

		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
			super.onServicesDiscovered(gatt, status);
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<BluetoothGattService> services = null;
					// Takes the first service that has notifyCharUuid and accepts both the
					// notification request and the descriptor write; discovery status is not
					// checked in this mode.
					if (protocolMode == 1) {
						services = gatt.getServices();
						Log.i("onServicesDiscovered", services.toString());
						boolean found = false;
						for (BluetoothGattService service : services) {
							mTransRead = service.getCharacteristic(notifyCharUuid);
							if (mTransRead == null) continue;
							Log.i("BTLE_Controller", "##Got characteristic");
							if (mGatt.setCharacteristicNotification(mTransRead, true) == false) {
								Log.i("BTLE_Controller", "##Could not set characteristic");
								continue;
							}
							// Writing ENABLE_NOTIFICATION_VALUE to the client configuration
							// descriptor is what makes the device send notifications.
							BluetoothGattDescriptor descriptor = mTransRead.getDescriptor(clientConfigUuid);
							descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							if (mGatt.writeDescriptor(descriptor) == false) {
								break;
							}
							found = true;
							break;
						}
						if (mTransRead == null) {
							Log.i("BTLE_Controller", "##Could not get characteristic");
						}
						// found is true only when the descriptor write was accepted; the
						// connection report below runs either way.
						if (found) {
							notifyConnected(); // always notify connected
						}

						// deviceSelected marks a connection the app asked for, which is consumed
						// here; otherwise the connect is flagged as pending and reported through
						// onConnected.
						if (ReaderDevice.deviceSelected == true) { // connection was requested, so don't notify
							ReaderDevice.deviceSelected = false;
						} else { // we came on our own, notify the handler that we connected
							ReaderDevice.pendingConnectNotify = true;
							listener.onConnected();
						}
					} else if (protocolMode == 2) {
						Log.i("@@@@onServicesDiscovered", "Status: " + status);
						// get the required service
						if (status == BluetoothGatt.GATT_SUCCESS) {
							// A service or characteristic kept from an earlier discovery is
							// reused; only null ones are looked up.
							if (service == null) {
								service = mGatt.getService(serviceUuidFe7d);
							}
							boolean found = false;
							if (service != null) {
								// prefer the first write characteristic, else try the other

								if (writeCharacteristic == null) {
									// notifyCharUuidAlt is preferred for writing and txCharUuid
									// used only if it is absent; rxCharUuid supplies the read
									// side.
									writeCharacteristic = service.getCharacteristic(notifyCharUuidAlt);
								}
								if (writeCharacteristic == null) {
									writeCharacteristic = service.getCharacteristic(txCharUuid);
								}
								if (readCharacteristic == null) {
									readCharacteristic = service.getCharacteristic(rxCharUuid);
								}
								Log.i("BTLE_Controller", String.format("@@found BM71 Tx:%b, Rx:%b, ", (readCharacteristic != null), (writeCharacteristic != null)));
								if (readCharacteristic != null && writeCharacteristic != null) {
									found = true;
									try {
										Thread.sleep(500);
									} catch (InterruptedException ignored) {

									}
									// Notifications are requested before notifyConnected, so
									// senders released by connected = true already have the read
									// side set up.
									enableNotifications();
									notifyConnected(); // always notify connected
									if (ReaderDevice.deviceSelected == true) { // connection was requested, so don't notify
										ReaderDevice.emvEnabled = true;
										ReaderDevice.deviceSelected = false;
									} else { // we came on our own, notify the handler that we connected
										// If mGatt was cleared by a disconnect in the meantime,
										// the characteristic references are dropped and
										// onConnected is not fired.
										if (mGatt == null) {
											service = null;
											writeCharacteristic = null;
											readCharacteristic = null;
											return;
										}
										ReaderDevice.pendingConnectNotify = true;
										listener.onConnected();
									}
								}
							}
							if (service == null) {
								Log.i("BTLE_Controller", "##BM71, Could not get characteristic");
							}
							// service is replaced unconditionally, but a write or read
							// characteristic already found on the first service is kept and only
							// the missing one is taken from the lerda service.
							if (found == false) {
								// Alternate BLE module LERDA is used
								service = mGatt.getService(lerdaServiceUuid);
								if (service != null) {
									if (writeCharacteristic == null) {
										writeCharacteristic = service.getCharacteristic(lerdaTxUuid);
									}
									if (readCharacteristic == null) {
										readCharacteristic = service.getCharacteristic(lerdaRxUuid);
									}
									Log.i("BTLE_Controller", String.format("@@found Lerda Tx:%b, Rx:%b, ", (writeCharacteristic != null), (readCharacteristic != null)));
									if (writeCharacteristic != null && readCharacteristic != null) {
										try {
											Thread.sleep(500);
										} catch (InterruptedException ignored) {
										}
										enableNotifications();
										notifyConnected(); // always notify connected
										if (ReaderDevice.deviceSelected == true) { // connection was requested, so don't notify
											ReaderDevice.emvEnabled = true;
											ReaderDevice.deviceSelected = false;
										} else {
											ReaderDevice.pendingConnectNotify = true;
											listener.onConnected();
										}
									}

								} else {
									if (service == null) {
										Log.i("BTLE_Controller", "## Lerda , Could not get characteristic");
									}
								}
							}
						}
					}
				}
			}).start();
		}

		//写信息的返回
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// Only logs the written value; writeChunks relies on the boolean returned by
			// writeCharacteristic, not on this callback.
			String strValue = Common.getHexStringFromBytes(characteristic.getValue());
			Log.i("BTLE_Controller","##Write = " + strValue);
		}

		//读信息的返回
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			String strValue = Common.getHexStringFromBytes(characteristic.getValue());
			Log.i("BTLE_Controller","##Read = " + strValue);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			//接收数据
			if (characteristic.getValue() == null) {
				Log.i("BTLE_Controller","##Data Received from BLE = NULL");
			} else {
				Log.i("BTLE_Controller","##Data Received from BLE = " + Common.getHexStringFromBytes(characteristic.getValue()));
			}
			// Locking the callback object makes fragments enter assembleFrame one at a time and in
			// arrival order.
			synchronized(this) {
				byte[] receivedData = characteristic.getValue();
				if (receivedData == null) {
					Log.i("BTLE_Controller","## DATA Null - Exiting routine");
					return;
				}
				int nLen = receivedData.length;
				if (nLen == 0) {
					Log.i("BTLE_Controller","## DATA Length = 0 - Exiting routine");
					return;
				}
				if (protocolMode == 2) {
					// In mode 2, a fragment of more than 3 bytes opening with 0x56 0x69 0x56 gets
					// an extra 200 ms before the common 50 ms pause.
					if (nLen > 3)if (receivedData[0] == 0x56 && receivedData[1] == 0x69 && receivedData[2] == 0x56) {
						// give the rest of the message some time to arrive
						try { Thread.sleep(200); } catch (InterruptedException ignored) { }
					}
				}
				// Setting this before assembleFrame cancels any ResponseWaiter still running for
				// the previous fragment.
				mDataPending = true;
				//make some time for the buffer to complete sending the data
				try { Thread.sleep(50); } catch (InterruptedException ignored) { }
				Log.i("BTLE_Controller","## Adding data to buffer = " + Common.getHexStringFromBytes(receivedData));
				assembleFrame(receivedData);
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			Log.i("BTLE_Controller","onDescriptorWrite " + status);
		}

	};

	public BluetoothGatt mGatt = null;

	/**
	 * Requests notifications on readCharacteristic and writes ENABLE_NOTIFICATION_VALUE to each of
	 * its descriptors; readCharacteristic must be non-null when mGatt is set.
	 */
	public void enableNotifications() {
		// enable notifications on read characteristics
		Log.i("BTLE_Controller", "##enableNotification");
		if (mGatt != null) {
			mGatt.setCharacteristicNotification(readCharacteristic, true);
			Log.i("BTLE_Controller","set mTransRead notification:" + false);
			for (BluetoothGattDescriptor descriptor : readCharacteristic.getDescriptors()) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				boolean ok = mGatt.writeDescriptor(descriptor);
				Log.i("BTLE_Controller", "writing enable descriptor:" + ok);
			}
		} else {
			Log.i("BTLE_Controller","mGatt == null, set mTransRead notification:" + false);
		}
	}

	/**
	 * Notify the connectLock that we have completed connection initialization
	 */
	public final void notifyConnected()
	{
		if (connectLock == null)
			return;

		synchronized(connectLock)
		{
			connected = true;
		
			// servicesReady is raised together with connected; sendCommand checks only connected.
			servicesReady = true;
			connectLock.notifyAll();
		}
	}
	public boolean servicesReady = false;
	/**
	 * Waits in slices of 100 ms (mode 1) or 20 ms (mode 2), rounding up with at least one slice;
	 * timeout 250 in mode 2 gives 12 remainder 10, so 13 slices. It stops early once
	 * _packetArrived is seen, then copies every queued response in order into rxData up to its
	 * capacity and returns the byte count. The queue is not cleared, so repeated calls copy the
	 * same frames again plus any new ones.
	 */
	public int waitForResponse(byte[] rxData, long timeout)
	{
		if (_responseLock == null)
			return 0;

		synchronized(_responseLock)
		{
			try
			{
				long num10 = timeout / ((protocolMode == 1) ? 100 : 20);
				long rem10 = timeout % ((protocolMode == 1) ? 100 : 20);
				if (rem10 != 0)
					num10++;

				if (num10 < 1)
					num10 = 1;

				for(int nextRemainingInCheck=0;nextRemainingInCheck < num10;nextRemainingInCheck++) {


					// transaction cancellation
					if (ReaderDevice.keyLoaded
							&& (ReaderDevice.aborted || ReaderDevice.initialized)) {
						Log.i("BTLE_Controller", "## Transaction Cancelled ");
						return 0;
					}
					// wait releases _responseLock, letting assembleFrame and ResponseWaiter queue
					// responses meanwhile.
					_responseLock.wait(((protocolMode == 1) ? 100 : 20));

					if (_packetArrived) {
						_packetArrived = false;
						break;
					}
				}

				// Queued data is returned even when the slices ran out without _packetArrived;
				// only an empty queue yields 0.
				if (_receivedResponses.size() <= 0) {
					Log.i("BTLE_Controller", "## No Resp ");
					return 0;
				}

				// extract the response bytes
				int offset = 0;
				int receivedCount = _receivedResponses.size();

				for (int i=0; i<receivedCount; i++)
				{
					int count = _receivedResponses.get(i).length;
				}

				for(int i=0;i<receivedCount;i++)
				{
					int copyLen = Math.min(_receivedResponses.get(i).length, rxData.length - offset);
					if (copyLen <= 0)
						break;
					System.arraycopy(_receivedResponses.get(i),0,rxData,offset,copyLen);
					offset += copyLen;
				}
				Log.i("BTLE_Controller", "## Resp = " + Common.getHexStringFromBytes(rxData));
			byte rxDataFull = rxData[10];
			return offset;
			}
			catch(InterruptedException ie)
			{
				return 0;
			}
		} // synchronized
	}

	/**
	 * Sends a command to the connected device and waits for a response,timing out if one does not arrive in the given amount of time.
	 * @param command Command to send.
	 * @param timeout Timeout in seconds.
	 * @return Response to the command, or null if there was an error or no response.
	 */
	public byte[] sendCommand(byte[] command, int timeout)
	{

		// A timeout of 0 becomes 3 seconds, and the whole call is allowed timeout + 2 seconds from
		// commandTime; timeout 5 gives a 7000 ms budget that also covers the write and the 300 ms
		// pause.
		if (!connected)
		{
			SdkLog.logInfo("BTLE_Controller","Failed to send a command: ");
			return null;
		}
		long commandTime = System.currentTimeMillis();
		byte[] rxData = null;
		if (timeout == 0)
			timeout = 3;

		int length = 0;
		byte[] respBytes = new byte[4096];

		// Clearing before the write keeps earlier unsolicited frames from being taken for this
		// reply.
		synchronized (_responseLock) {
			_lastRespBuf.clear();
			_receivedResponses.clear();
			_packetArrived = false;
		}
		if (!writeChunks(command))
		{
			SdkLog.logError("BTLE_Controller", "Failed to write the command.");
			return null;
		}

		try {
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		// Repeatedly waits and walks the collected bytes frame by frame, skipping any frame whose
		// byte 10 differs from command[10], and returns null once the budget is spent. Example: a
		// skipped frame with length bytes 0x00 0x04 advances nextPos by 4 + 16 = 20.
		if(Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT){


			do{
				long remainingTimeMillSec = (timeout+2)*1000 - (System.currentTimeMillis() - commandTime);
				if(remainingTimeMillSec<=0) return rxData;
				length = waitForResponse(respBytes, remainingTimeMillSec);
				if (length > 0)
				{
					int nextPos = 0;
					do
					{
						int len = length - nextPos;

						// When we have more than 13 bytes in the last packet compare with original packet for services and cmd ID
						if (len > 13
								&& !(respBytes[nextPos + 10] == command[10]))
						{
							// there is more in the next packet(s) (not this one), so skip this packet
							nextPos += (respBytes[nextPos + 12] & 0xFF) << 8 | respBytes[nextPos + 13] & 0xFF;
							nextPos += 16;
							// Clamping keeps a length field larger than the collected bytes from
							// running past them.
							if (nextPos > length)
								nextPos = length;
						}
						else
						{
							// There is no more after this packet (if it is a proper response packet)
							if (length == nextPos)
							{
								break;
							}

							// The reply spans from the matching frame to the end of the collected
							// bytes, so any frames after it are included; a tail of 13 bytes or
							// fewer is accepted without a service check.
							rxData = new byte[len];
							System.arraycopy(respBytes, nextPos, rxData, 0, len);
							SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(rxData));
							((ReaderDevice.BluetoothCallback) listener).device.receiverListener.dataInOutMonitor(rxData, true);
							return rxData;

						}
					} while (true);
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} // if received response
			}while(true);
		}

		// Other device types get one wait, and everything collected is returned.
		timeout += 2;
		length = waitForResponse(respBytes, (timeout)*1000 - (System.currentTimeMillis() - commandTime));
		if (length > 0)
		{
			rxData = new byte[length];
			System.arraycopy(respBytes,0,rxData,0,length);
			SdkLog.logInfo("**getResponse**", Common.getHexStringFromBytes(rxData));
			((ReaderDevice.BluetoothCallback) listener).device.receiverListener.dataInOutMonitor(rxData, true);
			return rxData;
		}
		return rxData;
	}

	/**
	 * Splits data into 20-byte writes (mode 1) or 150-byte writes (mode 2), retrying each up to 3
	 * times with a 50 or 150 ms pause and pausing as long after each success. Example: 45 bytes in
	 * mode 1 give 2 full chunks with remainder 5, so writes of 20, 20 and 5. Empty data gives zero
	 * chunks and returns true; any exception returns false.
	 */
	public boolean writeChunks(byte[] data)
	{
		if(data == null){

			return false;
		}
		if (mGatt == null)
		{
			Log.e("BTLE_Controller","mGatt not available!");
			return false;
		}
		try {
			if (protocolMode == 1) {
				int sendChunks = 0;
				int packetSize = 20;
				byte[] sendData;

				if (mTransRead == null) {
					Log.e("BTLE_Controller","Characteristic not available!");
					return false;
				}
				int commandLen = data.length;

				sendChunks = commandLen / packetSize;
				int reminder = commandLen % packetSize;
				if (reminder > 0) {
					sendChunks++;
				} else if (reminder == 0 && commandLen == packetSize) {
					sendChunks = 1;
				}

				Log.d("BTLE_Controller", "CMD =" + Common.getHexStringFromBytes(data));

				for (int iCount = 0; iCount < sendChunks; iCount++) {
					int len = packetSize;
					if ((iCount == sendChunks - 1) && (reminder > 0)) {
						len = reminder;
					}
					sendData = new byte[len];
					System.arraycopy(data, iCount * packetSize, sendData, 0, len);

					Log.d("BTLE_Controller", "Send " + iCount + " =" + Common.getHexStringFromBytes(sendData));
					mTransRead.setValue(sendData);
					boolean status = false;

					for (int i = 0; i < 3; i++) // try up to 3 times
					{
						// writeCharacteristic returns false when the stack cannot accept the write
						// yet, which is what the retries cover.
						status = mGatt.writeCharacteristic(mTransRead);
						if (status)
							break;
						else try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (!status) {
						Log.e("BTLE_Controller","Send 3 times, all failed!");
						return false;
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.d("BTLE_Controller", "write TXchar - status=" + status);
				}
				return true;
			} else if (protocolMode==2) {
				int sendChunks = 0;
				int packetSize = 150;
				byte[] sendData;

				if (writeCharacteristic == null) {
					Log.e("BTLE_Controller","Characteristic not available!");
					return false;
				}
				int commandLen = data.length;

				sendChunks = commandLen / packetSize;
				int reminder = commandLen % packetSize;
				if (reminder > 0) {
					sendChunks++;
				} else if (reminder == 0 && commandLen == packetSize) {
					sendChunks = 1;
				}

				Log.d("BTLE_Controller", "CMD =" + Common.getHexStringFromBytes(data));

				for (int iCount = 0; iCount < sendChunks; iCount++) {
					int len = packetSize;
					if ((iCount == sendChunks - 1) && (reminder > 0)) {
						len = reminder;
					}
					sendData = new byte[len];
					System.arraycopy(data, iCount * packetSize, sendData, 0, len);

					Log.d("BTLE_Controller", "Send " + iCount + " =" + Common.getHexStringFromBytes(sendData));
					// Mode 2 writes go to writeCharacteristic, found during discovery, whereas
					// mode 1 writes to the characteristic it also listens on.
					writeCharacteristic.setValue(sendData);
					boolean status = false;

					for (int i = 0; i < 3; i++) // try up to 3 times
					{
						status = mGatt.writeCharacteristic(writeCharacteristic);
						if (status)
							break;
						else try {
							Thread.sleep(150);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (!status) {
						Log.e("BTLE_Controller","Send 3 times, all failed!");
						return false;
					}
					try {
						Thread.sleep(150);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.d("BTLE_Controller", "write TXchar - status=" + status);
				}
				return true;
			}
		}
		catch (Exception ignored) {}

		return false;
	}

	public boolean discoveryComplete = false;

	/**
	 * Polls until running is set false. While connecting with card reading supported and the
	 * reader not busy, it waits up to 400 ms on _responseLock, takes the newest queued response,
	 * filters it by device type and service bytes, and reports it. When not connecting but card
	 * reading is supported, after about a second it reports result code 61092 on each pass the
	 * reader is idle.
	 */
	public class FrameListener extends Thread {
		public boolean running = true;
		@Override
		public void run() {

			byte[] DATA = new byte[2048];
			int DATA_LEN;
			while (running) {
				if ((ReaderDevice.connecting && ReaderDevice.supportsCardRead) && ReaderDevice.readerBusy == false) {

					ReaderDevice.awaitingReply = true;

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					DATA_LEN = 0;
					if (_responseLock != null) {
						synchronized (_responseLock) // we use this for other things
						{
							try {
								_responseLock.wait(0x190); // wait for data

								// Only the case where connecting, card support and readerBusy are
								// all true after the wake leaves the response in the queue.
								if (!(ReaderDevice.connecting && ReaderDevice.supportsCardRead && ReaderDevice.readerBusy)) {

									if (_packetArrived) {
										_packetArrived = false;

										if (_receivedResponses.size() <= 0) {
											Log.i("BTLE_Controller", "## No Resp ");
										} else {
											// extract the last response
											int offset = 0;
											int receivedCount = _receivedResponses.size();

											// Starting at the last index copies only the newest
											// frame; the clear below discards any older ones.
											for (int i = receivedCount - 1; i < receivedCount; i++) {
												int count = _receivedResponses.get(i).length;
											}

											for (int i = receivedCount - 1; i < receivedCount; i++) {
												int copyLen = Math.min(_receivedResponses.get(i).length, DATA.length - offset);
												if (copyLen <= 0)
													break;
												System.arraycopy(_receivedResponses.get(i), 0, DATA, offset, copyLen);
												offset += copyLen;
											}

											_receivedResponses.clear();
											DATA_LEN = offset;
											Log.i("BTLE_Controller", "## Resp = " + Common.getHexStringFromBytes(DATA));
											byte rxDataFull = DATA[10];
										}
									}
								}
							} catch (InterruptedException ie) {
								DATA_LEN = 0;
							}
						}
					}

					CardData cardData;
					if (DATA_LEN > 0) {

						if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT
								|| Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT) {
							// service ID 0x61 0x01
							if (DATA_LEN > 12 && (DATA[10] == 'a' && DATA[11] == 0x01)) {

								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								continue;
							}
						}
						else if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT) {
							// 02a0 service
							if (DATA_LEN > 12 && (DATA[10] == 0x02 && DATA[11] == (byte)0xA0)) {
								// Frames with service bytes 0x02 0xA0 are reported as result code
								// 0xEEA0 instead of being parsed.
								cardData = new CardData(); cardData.resultCode = 0xEEA0;
								listener.onDataReceived(cardData);
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								continue;
							}

							if (DATA_LEN > 12 && (DATA[10] == (byte) 0xee && DATA[11] == (byte) 0xf0)) {
								cardData = new CardData(); cardData.resultCode = 0xeef0;
								listener.onDataReceived(cardData);
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								continue;
							}
						}
						// Anything not filtered above is copied to an exact-length array and
						// parsed into a CardData.
						byte[] temp = new byte[DATA_LEN];
						System.arraycopy(DATA, 0, temp, 0, DATA_LEN);
						cardData = new CardData();
						Common.parseCardData(temp, cardData);

						SdkLog.logInfo("listenForDataOnThread", "got: " + Common.getHexStringFromBytes(temp));

						listener.onDataReceived(cardData);
					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					ReaderDevice.awaitingReply = false;
					continue;
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Idle branch: nothing is being connected, so the sleep keeps this loop from
				// spinning.
				if (ReaderDevice.connecting == false && ReaderDevice.supportsCardRead) {

					if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT
							|| Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP8800_BT
							|| Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_NEO2_BT) {

						try {
							Thread.sleep(900);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						if (!ReaderDevice.readerBusy) {
							if (Common.deviceType == ReaderInfo.DEVICE_TYPE.DEVICE_VP3300_BT) {
								UsbReader usbReader = ReaderDevice.usbController;
								CardData cardData = new CardData(); cardData.resultCode = 61092;
								listener.onDataReceived(cardData);
								continue;
							}
							CardData cardData = new CardData(); cardData.resultCode = 61092;
							listener.onDataReceived(cardData);

						}
					}
				}

			}

			// Clearing the reference on exit shows the listener has stopped.
			frameListenerThread = null;
		}
	}

	/**
	 * Holds the running listener; the thread clears it itself when its loop ends.
	 */
	public FrameListener frameListenerThread = null;
	
}

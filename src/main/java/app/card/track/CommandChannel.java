package app.card.track;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import com.bbpos.bbdevice001.DeviceDriver;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Hashtable;
import java.util.List;

public class CommandChannel {

    public static Object pendingFirst;
    public static Object pendingSecond;
    public static Object pendingThird;
	public static DeviceDriver device;
	public static DeviceSession activeConnection;
    public static ApduCommand pendingFrame;
    public static int lastCode;
    public static int[] codeTable;
    public static String[] commandCodes;
    public static String[] commandNames;
    public static String[] dataValues;
    public static String[] pendingData;
    public static int dataIndex;
    public static int retryCount;
    public static Hashtable<Integer,String> errorMessages;

    // battery voltage curve, lowest to highest
    public static final double[] batteryVoltageLevels = {3.397, 3.442, 3.475, 3.5, 3.518, 3.534, 3.546, 3.555, 3.565, 3.573, 3.579,
            3.584, 3.588, 3.596, 3.601, 3.605, 3.609, 3.613, 3.618, 3.621, 3.626, 3.629, 3.634, 3.637, 3.641, 3.644,
            3.648, 3.651, 3.654, 3.657, 3.661, 3.663, 3.665, 3.669, 3.672, 3.675, 3.678, 3.681, 3.684, 3.688, 3.692,
            3.695, 3.698, 3.702, 3.706, 3.71, 3.714, 3.717, 3.721, 3.726, 3.73, 3.734, 3.738, 3.743, 3.748, 3.753,
            3.758, 3.763, 3.768, 3.773, 3.778, 3.784, 3.787, 3.795, 3.801, 3.806, 3.812, 3.819, 3.823, 3.83, 3.837,
            3.843, 3.85, 3.856, 3.862, 3.869, 3.877, 3.884, 3.889, 3.899, 3.907, 3.914, 3.922, 3.932, 3.94, 3.948,
            3.955, 3.966, 3.975, 3.982, 3.993, 4.002, 4.011, 4.022, 4.033, 4.043, 4.054, 4.066, 4.077, 4.092, 4.11};

    public static String lastCommand = "", lastCommand2 = "";
    public static int currentIndex = -1;
    public static int commandCounter = 0;
    public static int responseCounter = 0;

    public static boolean isConnecting = false;
    public static boolean busy = false;
	public static boolean isReady = false;
	public static boolean criticalWarned = false;
    public static String lastMessage = "";
    public static boolean  isReading= false;

	public int pendingOperations = 0;
	public List<CapkData> pendingCommands = null;

	public CommandChannel(DeviceDriver driver) {
        // The driver is stored in a static field, so each new instance replaces it for every
        // instance.
        device = driver;
	}

    // closes the active session if it uses the given connection type
    public void disconnect(DeviceDriver.ConnectionType type) {
        // With no session there is nothing to close, so no error is reported.
        if (activeConnection == null) {
            return;
        }
        // A type mismatch leaves the session open and reports INVALID_FUNCTION_IN_CURRENT_MODE
        // with an empty message.
        if (type == activeConnection.connectionType) {

            if (activeConnection != null) {
                activeConnection.release();
                if (activeConnection.receiveThread != null) {
                    // Only flags the threads to stop; they are not joined, so one may still be
                    // running when the field is cleared below.
                    activeConnection.receiveThread.stopRequested = true;
                }
                if (activeConnection.sendThread != null) {
                    activeConnection.sendThread.stopRequested = true;
                }

                activeConnection.responseHandler.cancel();
                // Dropping queued commands keeps nothing left over for the next session.
                activeConnection.commandQueue.clear();

                if (activeConnection.connectionType == DeviceDriver.ConnectionType.BLUETOOTH_2) {
		        	// Each close has its own try so that a failure on one stream still lets the
		        	// next step run.
		        	try {
		        		activeConnection.bluetoothSocket.getInputStream().close();
		        	} catch (Exception e) {
		        		e.printStackTrace();    
		        	}


		        	try {
		        		activeConnection.bluetoothSocket.getOutputStream().close();
		        	} catch (Exception e) {
		        		e.printStackTrace();    
		        	}

		        	try {
		        		activeConnection.bluetoothSocket.close();
		        	} catch (Exception e) {
		        		e.printStackTrace();    
		        	}
		        } else if (activeConnection.connectionType == DeviceDriver.ConnectionType.BLUETOOTH_4) {
		        	// Only disconnect is called on the GATT, not close.
		        	if (activeConnection.bluetoothGatt != null) {
		        		activeConnection.bluetoothGatt.disconnect();
		        	}
		        }

                // Clearing this lets the next connect call build a new session.
                activeConnection = null;
            }
        } else {
			device.reportError(DeviceDriver.DeviceCommandType.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    public void connect(DeviceDriver.ConnectionType type, BluetoothSocket bluetoothSocket, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, PipedInputStream inputStream, boolean isEncryptionRequired,Object key, Hashtable<String, String> KSNs, InputStream exSonInputStream, OutputStream exSonOutputStream, PipedInputStream exSonInput, PipedOutputStream exSonPipedOutputStream) {
	    // Only one session exists at a time: while one is active this call does nothing and
	    // reports no error, so its arguments are dropped until disconnect clears the field.
	    if (activeConnection == null) {
            activeConnection = new DeviceSession(device,this,type,bluetoothSocket, bluetoothGatt, bluetoothGattCharacteristic, inputStream, isEncryptionRequired, key, KSNs, exSonInputStream, exSonOutputStream, exSonInput, exSonPipedOutputStream);
        }
    }
}

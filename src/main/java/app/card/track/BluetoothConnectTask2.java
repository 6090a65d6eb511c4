package app.card.track;

import android.bluetooth.BluetoothDevice;

import com.bbpos.bbdevice001.DeviceDriver;

/**
 * Passes the chosen Bluetooth device to the owner's connector. Connecting runs on whichever thread
 * executes this task.
 */
public class BluetoothConnectTask2 implements Runnable {
    public final DeviceDriver owner;

    public final BluetoothDevice device;

    public BluetoothConnectTask2(DeviceDriver owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        this.owner.connector.connectBluetooth(this.device);
    }
}

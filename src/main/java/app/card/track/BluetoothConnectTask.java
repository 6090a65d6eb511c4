/*
 * Makes one connection attempt for the driver, branching on device.u0(). The BLUETOOTH_2 and
 * BLUETOOTH_4 branches each store a new BBDeviceController in f_2.q. They go on only when
 * BBDeviceController.u is NONE: they set u to the new mode and work on BBDeviceController.o while
 * holding its monitor. Any other listed mode leads to a call to U with
 * INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE and a message naming the mode in use. The
 * BLUETOOTH_4 branch first builds a piped stream pair on device.e and returns early if that fails.
 * If u0() matches neither value, run does nothing.
 */
package app.card.track;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.e_2;
import com.bbpos.bbdevice001.f_2;
import com.bbpos.bbdevice001.i_2;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class BluetoothConnectTask implements Runnable {
  public final f_2 device;

  public BluetoothConnectTask(f_2 driver) {
    device = driver;
  }

  @Override
  public void run() {
    if (device.u0() == f_2.h_2.BLUETOOTH_2) {
      BBDeviceController controller = BBDeviceController.N(device.a, new BBDeviceCallback(device));
      // f_2.q is replaced on every run, before the mode check, so a rejected attempt still leaves
      // the new controller there.
      f_2.q = controller;
      if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.NONE) {
        // Assigning u before the locked work means a second run of this task lands in the
        // BLUETOOTH_2 error branch below.
        BBDeviceController.u = BBDeviceController.ConnectionModeInternal.BLUETOOTH_2;
        e_2 bluetoothService = BBDeviceController.o;
        // The fields m, L and K are set and a(null) is called in one block under o's monitor, so
        // other code synchronizing on o cannot run in between.
        synchronized (bluetoothService) {
          bluetoothService.m = true;
          e_2.L = null;
          e_2.K = null;
          bluetoothService.a(null);
        }
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.AUDIO) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth while audio is started");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.BLUETOOTH_2) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth again while bluetooth is connected");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.BLUETOOTH_4) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth while bluetooth low energy is connected");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.SERIAL) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth while serial is connected");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.USB) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth while USB is connected");
      }
    } else if (device.u0() == f_2.h_2.BLUETOOTH_4) {
      f_2.q = BBDeviceController.N(device.a, new BBDeviceCallback(device));
      i_2 bluetoothLe = device.e;
      PipedInputStream stream;
      try {
        // Connects a fresh output pipe to a fresh input pipe and stores both ends on device.e.
        // This happens before the mode check, so the pair is replaced even when a mode error
        // follows.
        bluetoothLe.f = new PipedOutputStream();
        stream = new PipedInputStream(bluetoothLe.f);
        bluetoothLe.g = stream;
      } catch (Exception ex) {
        // FAIL_TO_START_BTV4 is passed to bluetoothLe.b.v, and stream is set to null so the null
        // check below returns before any mode is touched.
        bluetoothLe.b.v(f_2.Error.FAIL_TO_START_BTV4, "");
        stream = null;
      }
      if (stream == null) {
        return;
      }
      BBDeviceController controller = f_2.q;
      String description = "[BBDeviceController] [internalFunction2] bluetoothGatt : " + null
          + ", bluetoothGattCharacteristic : " + null + ", myPipedInputStream : " + stream + ", lock : "
          + null;
      if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.NONE) {
        // Without the bluetooth_le system feature, BTV4_NOT_SUPPORTED is passed to U and u stays
        // NONE.
        if (!BBDeviceController.j.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
          controller.U(BBDeviceController.Error.BTV4_NOT_SUPPORTED, "");
        } else {
          // u becomes BLUETOOTH_4 before the adapter check, so it already holds that value when
          // FAIL_TO_START_BT is passed on below.
          BBDeviceController.u = BBDeviceController.ConnectionModeInternal.BLUETOOTH_4;
          e_2 bluetoothService = BBDeviceController.o;
          synchronized (bluetoothService) {
            if (bluetoothService.c_4 != null) {
              bluetoothService.e = null;
              bluetoothService.f = null;
              throw null;
            }
            // Reached when o.c_4 is null, with a message that the bluetooth adapter could not be
            // obtained.
            bluetoothService.a.U(BBDeviceController.Error.FAIL_TO_START_BT, "Cannot get the bluetooth adapter");
          }
        }
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.AUDIO) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth low energy while audio is started");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.BLUETOOTH_2) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth low energy while bluetooth 2.0 is connected");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.BLUETOOTH_4) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth low energy again while bluetooth low energy is connected");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.SERIAL) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth low energy while serial is connected");
      } else if (BBDeviceController.u == BBDeviceController.ConnectionModeInternal.USB) {
        controller.U(BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
            "Cannot connect bluetooth low energy while USB is connected");
      }
    }
  }
}

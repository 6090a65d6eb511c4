/*
 * A Runnable that calls device.b.i() once each time it is run.
 */
package app.card.track;

import com.bbpos.bbdevice001.f_2;

public class DeviceCallI implements Runnable {
  public final f_2 device;

  public DeviceCallI(f_2 driver) {
    device = driver;
  }

  @Override
  public void run() {
    device.b.i();
  }
}

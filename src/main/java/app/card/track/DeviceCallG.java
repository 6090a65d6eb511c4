/*
 * A Runnable that calls device.b.g() once each time it is run.
 */
package app.card.track;

import com.bbpos.bbdevice001.f_2;

public class DeviceCallG implements Runnable {
  public final f_2 device;

  public DeviceCallG(f_2 driver) {
    device = driver;
  }

  @Override
  public void run() {
    device.b.g();
  }
}

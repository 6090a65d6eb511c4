/*
 * When run, calls onUsbConnected on field b of the f_2 instance given at construction.
 */
package app.card.track;

public class UsbConnectedTask implements Runnable {
	public final com.bbpos.bbdevice001.f_2 device;

	public UsbConnectedTask(com.bbpos.bbdevice001.f_2 controller) {
		device = controller;
	}

	public void run() {
		device.b.onUsbConnected();
	}
}

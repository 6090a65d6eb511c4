/*
 * When run, calls onSerialDisconnected on field b of the f_2 instance given at construction.
 */
package app.card.track;

public class SerialDisconnectTask implements Runnable {
	public final com.bbpos.bbdevice001.f_2 device;

	public SerialDisconnectTask(com.bbpos.bbdevice001.f_2 controller) {
		device = controller;
	}

	public void run() {
		device.b.onSerialDisconnected();
	}
}

/*
 * Runnable that replays its stored command through the device's handleSecondResponse with 3 and
 * null data; it makes the same call as RetryCommandRunner.
 */
package app.device3;

public class PendingCommandRunner implements Runnable {

	public final ReaderDevice device;
	public final int command;

	public PendingCommandRunner(ReaderDevice device, int command) {
		super();
		this.device = device;
		this.command = command;
	}

	@Override
	public void run() {
		device.handleSecondResponse(command, 3, null);
	}

}

/*
 * Runnable whose run passes the stored command to handleSecondResponse with 3 and no data, exactly
 * as PendingCommandRunner does.
 */
package app.device3;

public class RetryCommandRunner implements Runnable {

	public final ReaderDevice device;
	public final int command;

	public RetryCommandRunner(ReaderDevice device, int command) {
		super();
		this.device = device;
		this.command = command;
	}

	@Override
	public void run() {
		device.handleSecondResponse(command, 3, null);
	}

}

/*
 * Runnable that hands its stored command to the reader's handleSecondResponse, passing 1 and no
 * data.
 */
package app.device3;

public class CommandRunner implements Runnable {

	public final ReaderDevice r;
	public final int command;

	public CommandRunner(ReaderDevice r, int command) {
		super();
		this.r = r;
		this.command = command;
	}

	@Override
	public void run() {
		r.handleSecondResponse(command, 1, null);
	}


}

package app.device3;

/**
 * The reply to one reader command: the response bytes, the reader's result mode and the data the
 * reader sent after the status.
 */
public class CommandResult {
	public byte[] data;
	public byte[] resData;
	public int length;
	public int mode;
}

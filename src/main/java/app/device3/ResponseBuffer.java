/*
 * Mutable holder pairing raw response bytes with a validity flag.
 */
package app.device3;

public class ResponseBuffer {
	public byte[] data;
	public boolean valid;
}

/*
 * Base for frames holding a command byte and a subcommand byte; subclasses implement copy and
 * toBytes, and clone returns copy() instead of Object.clone.
 */
package app.device2;

public abstract class ApduFrame {
    public static final byte[] headerBytes;
    public byte command;
    public byte subcommand;

    static {
        headerBytes = new byte[]{-59, -9, 42, 108};
    }

    public ApduFrame(byte command, byte subcommand) {
        this.command = command;
        this.subcommand = subcommand;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public abstract ApduFrame copy();

    public abstract byte[] toBytes();


    public byte getCommand() {
        return this.command;
    }
}

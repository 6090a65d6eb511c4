package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

/**
 * Sends caller-supplied hex behind a fixed prefix.
 */
public class RawCommandTask implements Runnable {
    public final String hexData;

    public RawCommandTask(CommandChannel commandChannel, String hexData) {
        this.hexData = hexData;
    }

    @Override
    public void run() {
        if (CommandChannel.activeConnection == null) {
            CommandChannel.device.reportError(DeviceDriver.DeviceCommandType.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!CommandChannel.device.isConnected()) {
            CommandChannel.device.reconnect();
            return;
        }
        if (CommandChannel.activeConnection.voltageCurve == DeviceDriver.ConnectionType.AUDIO
                && !CommandChannel.activeConnection.codeTable && DeviceDriver.CipherMethod == null) {
            CommandChannel.activeConnection.startAudio();
            if (!CommandChannel.activeConnection.codeTable && DeviceDriver.CipherMethod == null)
                return;
        }
        // Raw commands are refused while a CipherMethod is set.
        if (DeviceDriver.CipherMethod != null) {
            CommandChannel.device.reportError(DeviceDriver.DeviceCommandType.CMD_NOT_SUPPORT, "");
            return;
        }
        String str = this.hexData;
        // Null is treated as empty, so only the fixed prefix is sent.
        if (str == null)
            str = "";
        // Hex validation applies only to a non-empty string.
        if (!str.equals("") && !HexCodec.isValidHex(str)) {
            CommandChannel.device.reportError(DeviceDriver.DeviceCommandType.INPUT_INVALID, "Invalid HEX string");
            return;
        }
        // The prefix is 12 hex characters, six bytes, and goes before the caller's data.
        String command = "DD0400000000" + str;
        CommandChannel.retryCount = 0;
        CommandChannel.pendingFrame = new ApduCommand(ProtocolConstants.RAW_COMMAND,
                (byte)0, (byte)0, HexCodec.decode(command));
        CommandChannel.activeConnection.sendCommand(CommandChannel.pendingFrame);
    }
}

package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

public class StatusQueryTask implements Runnable {
    public StatusQueryTask(CommandChannel commandChannel) {}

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
        // A CipherMethod replaces the frame with readDeviceInfo.
        if (DeviceDriver.CipherMethod != null) {
            DeviceDriver.CipherMethod.readDeviceInfo();
            return;
        }
        String str = "DF05" + "DF06" + "DF07" + "D8" + "DF31";

        // The tag list is 18 hex characters, so the length field encodes 9 bytes.
        String command = "DF0A" + HexCodec.encodeLength(str.length() / 2) + str;
        CommandChannel.retryCount = 0;
        CommandChannel.pendingFrame = new ApduCommand(ProtocolConstants.DEVICE_INFO_COMMAND,
                (byte)0, (byte)0, HexCodec.decode(command));
        CommandChannel.activeConnection.sendCommand(CommandChannel.pendingFrame);
    }
}

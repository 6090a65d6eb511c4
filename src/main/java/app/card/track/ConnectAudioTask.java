package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

public class ConnectAudioTask implements Runnable {
    public ConnectAudioTask(CommandChannel commandChannel) {}

    @Override
    public void run() {
        // Without a link this reports an error. On a disconnected device it reconnects. Either way
        // nothing is sent and this command is not kept.
        if (CommandChannel.activeConnection == null) {
            CommandChannel.device.reportError(DeviceDriver.DeviceCommandType.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        if (!CommandChannel.device.isConnected()) {
            CommandChannel.device.reconnect();
            return;
        }
        // With an audio link and no code table, startAudio is tried once. If there is still no
        // table, the command is dropped.
        if (CommandChannel.activeConnection.voltageCurve == DeviceDriver.ConnectionType.AUDIO
                && !CommandChannel.activeConnection.codeTable && DeviceDriver.CipherMethod == null) {
            CommandChannel.activeConnection.startAudio();
            if (!CommandChannel.activeConnection.codeTable && DeviceDriver.CipherMethod == null)
                return;
        }
        if (DeviceDriver.CipherMethod != null) {
            DeviceDriver.CipherMethod.getCardData();
            return;
        }
        String data = HexCodec.encode(ProtocolConstants.CONNECT_DATA);
        // The length field counts bytes: two hex characters per byte.
        String command = "DF59" + HexCodec.encodeLength(data.length() / 2) + data;
        CommandChannel.retryCount = 0;
        CommandChannel.pendingFrame = new ApduCommand(ProtocolConstants.CONNECT_AUDIO_COMMAND,
                (byte)0, (byte)0, HexCodec.decode(command));
        CommandChannel.activeConnection.sendCommand(CommandChannel.pendingFrame);
    }
}

package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

public class AudioStopTask implements Runnable {
    public AudioStopTask(CommandChannel commandChannel) {}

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
        // A CipherMethod replaces the frame with getBatchData.
        if (DeviceDriver.CipherMethod != null) {
            DeviceDriver.CipherMethod.getBatchData();
            return;
        }
        // The tag list is shorter than the one AudioStartTask sends.
        String str = "D3" + "DF12" + "D7" + "D8" + "D9" + "DA" + "DB" + "DF05" + "DF06" + "DF07" + "DF31"
                + "DF3F" + "DF40" + "DF10" + "DF0F";

        String command = "DF0A" + HexCodec.encodeLength(str.length() / 2) + str;
        CommandChannel.retryCount = 0;
        CommandChannel.pendingFrame = new ApduCommand(ProtocolConstants.DEFAULT_VALUE,
                (byte)0, (byte)0, HexCodec.decode(command));
        CommandChannel.activeConnection.sendCommand(CommandChannel.pendingFrame);
        // These flags are set only after sendCommand returns. They are the reverse of
        // AudioStartTask's.
        CommandChannel.isReading = true;
        CommandChannel.criticalWarned = false;
    }
}

package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

public class AudioStartTask implements Runnable {
    public AudioStartTask(CommandChannel commandChannel) {}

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
        // A CipherMethod takes over completely. No frame is sent and neither flag changes.
        if (DeviceDriver.CipherMethod != null) {
            DeviceDriver.CipherMethod.stopCardCheck();
            return;
        }
        // Each entry is one tag requested from the device.
        String str = "D3" + "DF12" + "D7" + "D6" + "D8" + "D9" + "DF8239" + "DA" + "DB" + "DF05" + "DF06"
                + "DF07" + "DF31" + "DF3F" + "DF40" + "D4" + "DF5D" + "DF5E" + "DF25" + "DF10" + "DF0F"
                + "DF826E" + "DF8328" + "DF8237" + "DF8349" + "DF834A" + "DF08" + "DF834F" + "DF8629";

        // Byte count of the tag list, not its character count.
        String command = "DF0A" + HexCodec.encodeLength(str.length() / 2) + str;
        CommandChannel.retryCount = 0;
        // These flags are the reverse of AudioStopTask's. criticalWarned is set before sending and
        // isReading is cleared only after sendCommand returns.
        CommandChannel.criticalWarned = true;
        CommandChannel.pendingFrame = new ApduCommand(ProtocolConstants.DEFAULT_VALUE,
                (byte)0, (byte)0, HexCodec.decode(command));
        CommandChannel.activeConnection.sendCommand(CommandChannel.pendingFrame);
        CommandChannel.isReading = false;
    }
}

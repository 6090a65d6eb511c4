package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

public class PinEntryTask implements Runnable {
    public final String pin;

    public PinEntryTask(CommandChannel commandChannel, String pin) {
        this.pin = pin;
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
        if (CommandChannel.activeConnection.voltageCurve == DeviceDriver.ConnectionType.AUDIO && !CommandChannel.activeConnection.codeTable && DeviceDriver.CipherMethod == null) {
            CommandChannel.activeConnection.startAudio();
            if (!CommandChannel.activeConnection.codeTable && DeviceDriver.CipherMethod == null)
                return;
        }
        if (DeviceDriver.CipherMethod != null) {
            // A CipherMethod receives the string unchecked. The length check and digit parsing are
            // skipped.
            DeviceDriver.CipherMethod.setAmount(this.pin);
            return;
        }
        // Exactly 12 characters are required. A null pin throws here because this check is outside
        // the try.
        if (this.pin.length() != 12) {
            CommandChannel.device.reportError(DeviceDriver.DeviceCommandType.INPUT_INVALID, "");
            return;
        }
        byte[] tempByte;
        try {
            // each pair of decimal digits becomes one byte
            tempByte = new byte[this.pin.length() / 2];
            int index = 0;
            while (index < this.pin.length() - 1) {
                tempByte[index / 2] = (byte) (Integer.parseInt(this.pin.substring(index, index + 2)) & 0xFF);
                index += 2;
            }
        } catch (Exception e) {
            CommandChannel.device.reportError(DeviceDriver.DeviceCommandType.INPUT_INVALID, "");
            return;
        }
        String hex = HexCodec.encode(tempByte);
        // Six bytes of value give a length field of 6.
        String template = "DF04" + HexCodec.encodeLength(hex.length() / 2) + hex;
        CommandChannel.retryCount = 0;
        CommandChannel.pendingFrame = new ApduCommand(ProtocolConstants.PIN_COMMAND, (byte) 0, (byte) 0, HexCodec.decode(template));
        CommandChannel.activeConnection.sendCommand(CommandChannel.pendingFrame);
    }
}

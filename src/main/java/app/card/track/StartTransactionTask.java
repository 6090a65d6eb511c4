/*
 * Starts a card transaction from a parameter table, either by passing the table to f_2.r or by
 * building one START_TRANSACTION frame for the active connection. run first makes the same
 * connection checks as the batch task: a missing connection reports an error, an unready device
 * only triggers a connect, and an audio link is prepared if needed. On the f_2.r route, the
 * checkCardMode value is converted to the l_2 enum constant of the same name before the call. On
 * the frame route, each known parameter is encoded as a TLV under a fixed tag and appended in a
 * fixed order, and any encoding failure aborts with INPUT_INVALID.
 */
package app.card.track;

import app.util.StringUtil;
import java.util.Hashtable;

public class StartTransactionTask implements Runnable {

	/**
	 * This is the caller's own table, and on the f_2.r route its checkCardMode entry is
	 * overwritten in place.
	 */
	public final Hashtable params;

    public StartTransactionTask(CommandChannel controller, Hashtable data) {
        this.params = data;
    }

    @Override
    public void run() {
        if (CommandChannel.activeConnection == null) {
            CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        if (!CommandChannel.device.isDeviceReady()) {
            CommandChannel.device.connectDevice();
            return;
        }

        // start the audio link if it isn't up yet
        if (CommandChannel.activeConnection.connectionType == com.bbpos.bbdevice001.f_2.h_2.AUDIO &&
            !CommandChannel.activeConnection.connected &&
            com.bbpos.bbdevice001.f_2.r == null) {
            // Proceed only if prepareAudio brought up the connection or set f_2.r. Otherwise
            // return without reporting an error.
            CommandChannel.activeConnection.prepareAudio();

            if (CommandChannel.activeConnection.connected ||
                com.bbpos.bbdevice001.f_2.r != null) {
                // ready
            } else {
                return;
            }
        }

        if (com.bbpos.bbdevice001.f_2.r != null) {
            try {
                // A checkCardMode value of another type throws ClassCastException, and a null
                // params throws NullPointerException. Both are caught below and reported as
                // INPUT_INVALID.
                com.bbpos.bbdevice001.f_2.CheckCardMode modeEnum = (com.bbpos.bbdevice001.f_2.CheckCardMode) params.get("checkCardMode");
                if (modeEnum != null) {
                	com.bbpos.bb03z.l_2.CheckCardMode mode = null;
                    // Each constant maps to the constant of the same name. A value not listed
                    // leaves mode null, and Hashtable.put then throws NullPointerException, which
                    // is reported as INPUT_INVALID.
                    switch (modeEnum) {
                        case SWIPE:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.SWIPE;
                            break;
                        case INSERT:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.INSERT;
                            break;
                        case TAP:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.TAP;
                            break;
                        case SWIPE_OR_INSERT:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.SWIPE_OR_INSERT;
                            break;
                        case SWIPE_OR_TAP:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.SWIPE_OR_TAP;
                            break;
                        case INSERT_OR_TAP:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.INSERT_OR_TAP;
                            break;
                        case SWIPE_OR_INSERT_OR_TAP:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                            break;
                        case MANUAL_PAN_ENTRY:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.MANUAL_PAN_ENTRY;
                            break;
                        case QR_CODE:
                            mode = com.bbpos.bb03z.l_2.CheckCardMode.QR_CODE;
                            break;
                    }
                    params.put("checkCardMode", mode);
                }
                // Called with the table whether or not checkCardMode was present.
                com.bbpos.bbdevice001.f_2.r.i(params);
            } catch (Exception e) {
            	CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
            }
            return;
        }

        // The command always starts with tag DF39, encoded from the contextMap entry for the
        // current connection type, and the parameters follow it.
        String txCommand = StringUtil.concat("", HexCodec.encodeTlv(DeviceSession.contextMap.get(CommandChannel.activeConnection.connectionType), "DF39"));

        // When params is null, the frame carries only the DF39 element.
        if (params != null) {
            try {
                // Tags are appended in this fixed order, not in the table's iteration order.
                // Absent keys are skipped, and a null encoding rejects the whole request. With
                // only amount and orderID present, the command holds DF39, then DF21, then 9F02.
                Object temp = params.get("checkCardMode");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF0E");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("checkCardTimeout");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF60");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("orderID");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF21");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("randomNumber");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "CA");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("encPinKey");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF8254");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("encDataKey");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF8255");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("encMacKey");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF8256");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("amount");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "9F02");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("data");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF8314");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
                temp = params.get("qrCodeData");
                if (temp != null) {
                    String hex = HexCodec.encodeTlv(temp, "DF851F");
                    if (hex == null) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                    txCommand += hex;
                }
            } catch (Exception e) {
            	// Any exception thrown while encoding is reported as INPUT_INVALID, and nothing is
            	// transmitted.
            	CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                return;
            }
        }

        // busy and retryCount are reset, then the new frame is stored in pendingFrame and that
        // same stored frame is transmitted.
        CommandChannel.busy = false;
        CommandChannel.retryCount = 0;
        CommandChannel.pendingFrame = new ApduCommand(CommandCodes.START_TRANSACTION, (byte) 0, (byte) 0, HexCodec.hexToBytes(txCommand));
        CommandChannel.activeConnection.transmit(CommandChannel.pendingFrame);
    }
}

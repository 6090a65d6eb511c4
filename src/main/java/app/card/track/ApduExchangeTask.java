/*
 * Validates a table of numbered command entries and starts sending them as one batch, by one of
 * two routes. run first checks that a connection exists and that the device is ready, and brings
 * up an audio link if one is needed. When f_2.r is set, the entries are loaded into static fields
 * of the EmvSwipeController reached through it. Otherwise they go into static fields of
 * CommandChannel. In both routes the static arrays are filled in ascending key order and indexed
 * in parallel, and no command is sent unless every entry passes validation.
 */
package app.card.track;

import app.emv.EmvSwipeController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class ApduExchangeTask implements Runnable {
    public final CommandChannel controller;
    /**
     * Keys must be Integer objects, since they are sorted and later cast to Integer. Values must
     * be String arrays of at least three fields.
     */
    public final Hashtable apduCommands;

    public ApduExchangeTask(CommandChannel controller, Hashtable commands) {
        this.controller = controller;
        this.apduCommands = commands;
    }

    @Override
    public void run() {
        // Without an active connection nothing can be sent, so the batch is rejected with
        // COMM_LINK_UNINITIALIZED.
        if (CommandChannel.activeConnection == null) {
            CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        // If the device is not ready, this run only attempts a connection, and the commands are
        // neither sent nor kept.
        if (!CommandChannel.device.isDeviceReady()) {
            CommandChannel.device.connectDevice();
            return;
        }

        // start the audio link if it isn't up yet
        if (CommandChannel.activeConnection.connectionType == com.bbpos.bbdevice001.f_2.h_2.AUDIO &&
            !CommandChannel.activeConnection.connected &&
            com.bbpos.bbdevice001.f_2.r == null) {

            // The link state is checked again after prepareAudio. If neither the connection nor
            // f_2.r came up, the task returns without reporting any error.
            CommandChannel.activeConnection.prepareAudio();

            if (CommandChannel.activeConnection.connected ||
                com.bbpos.bbdevice001.f_2.r != null) {
                // ready
            } else {
                return;
            }
        }

        if (com.bbpos.bbdevice001.f_2.r != null) {
            String desc = "[EmvSwipeController] [viposBatchExchangeApdu] apduCommands : " + apduCommands;

            EmvSwipeController ctrl = com.bbpos.bbdevice001.f_2.r.a_5;

            // A controller whose currentMode is NONE is rejected with COMM_LINK_UNINITIALIZED
            // before any entry is examined.
            if (ctrl.currentMode == com.bbpos.bb03z.l_2.e_2.NONE) {
                ctrl.notifyError(com.bbpos.bb03z.l_2.Error.COMM_LINK_UNINITIALIZED, "");
                return;
            }

            // The table is stored on the controller before the null and empty checks, so it is
            // replaced even when those checks then reject it.
            EmvSwipeController.commandTable = apduCommands;
            if (apduCommands == null || apduCommands.size() == 0) {
                ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                return;
            }

            ArrayList apduInfoList = new ArrayList();
            Object[] keys = apduCommands.keySet().toArray();
            // Sorting fixes the send order to ascending keys, so keys 3, 1, 2 are sent as 1, 2, 3.
            // The keys must be mutually comparable.
            Arrays.sort(keys);

            for (int i = 0; i < keys.length; i++) {
                String[] apduData = (String[]) apduCommands.get(keys[i]);
                // Each entry needs a two-character code, a 14-character second field and an
                // even-length third field. Only code 15 may carry more than three fields, and no
                // field may be null or empty.
                if (apduData == null || apduData.length < 3) {
                    ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                if (!apduData[0].equalsIgnoreCase("15") && apduData.length != 3) {
                    ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                for (int x = 0; x < apduData.length; x++) {
                    if (apduData[x] == null || apduData[x].length() == 0) {
                        ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                        return;
                    }
                }
                if (apduData[0].length() != 2) {
                    ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                if (apduData[1].length() != 14) {
                    ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                if (apduData[2].length() % 2 != 0) {
                    ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                    return;
                }
                // a "15" entry carries extra APDUs after its first three fields
                if (apduData[0].equalsIgnoreCase("15")) {
                    // Each code 15 entry replaces this array with its extra fields, so if several
                    // entries carry code 15 only the last one's extras remain. A code 15 entry
                    // with exactly three fields leaves the array empty.
                    EmvSwipeController.apduCommands = new String[apduData.length - 3];
                    for (int y = 0; y < EmvSwipeController.apduCommands.length; y++) {
                        if (apduData[3 + y].length() % 2 != 0) {
                            ctrl.notifyError(com.bbpos.bb03z.l_2.Error.INPUT_INVALID, "");
                            return;
                        }
                        EmvSwipeController.apduCommands[y] = apduData[3 + y];
                    }
                }
                // The three fields are joined into one string, so "01" plus 14 characters plus
                // "A0B1" gives 20 characters. The extras of a code 15 entry are not part of it.
                apduInfoList.add(apduData[0] + apduData[1] + apduData[2]);
            }

            // Both indexes are reset for the new batch before the first send.
            EmvSwipeController.commandIndex = 0;
            EmvSwipeController.batchIndex = 0;
            // apduLengths holds the sorted integer keys, so apduLengths[i] and hexCommands[i]
            // describe the same entry.
            EmvSwipeController.apduLengths = new int[apduInfoList.size()];
            for (int i = 0; i < keys.length; i++) {
                EmvSwipeController.apduLengths[i] = ((Integer) keys[i]).intValue();
            }
            EmvSwipeController.hexCommands = new String[apduInfoList.size()];
            for (int i = 0; i < apduInfoList.size(); i++) {
                EmvSwipeController.hexCommands[i] = (String) apduInfoList.get(i);
            }
            // responseTable is emptied for this batch. sendNextCommand then starts sending from
            // the reset indexes.
            EmvSwipeController.responseTable = new Hashtable();
            ctrl.sendNextCommand();
            return;
        }

        // This device route makes the same checks as above, except that the third field and every
        // extra field must pass HexCodec.isHex instead of only having even length.
        if (apduCommands != null && apduCommands.size() != 0) {
            ArrayList codeList = new ArrayList();
            ArrayList nameList = new ArrayList();
            ArrayList dataList = new ArrayList();

            Object[] keys = apduCommands.keySet().toArray();
            Arrays.sort(keys);

            for (int i = 0; i < keys.length; i++) {
                String[] apduData = (String[]) apduCommands.get(keys[i]);
                if (apduData == null || apduData.length < 3) {
                    CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                    return;
                }
                if (!apduData[0].equalsIgnoreCase("15") && apduData.length != 3) {
                    CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                    return;
                }
                for (int y = 0; y < apduData.length; y++) {
                    if (apduData[y] == null || apduData[y].length() == 0) {
                        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                        return;
                    }
                }
                if (apduData[0].length() != 2) {
                    CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                    return;
                }
                if (apduData[1].length() != 14) {
                    CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                    return;
                }
                if (!HexCodec.isHex(apduData[2])) {
                    CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                    return;
                }
                // The three fields go into parallel lists, so index i of each later array refers
                // to the same sorted key.
                codeList.add(apduData[0]);
                nameList.add(apduData[1]);
                dataList.add(apduData[2]);

                if (apduData[0].equalsIgnoreCase("15")) {
                    // As in the controller route, each code 15 entry overwrites pendingData with
                    // its own extras.
                    CommandChannel.pendingData = new String[apduData.length - 3];
                    for (int count = 0; count < CommandChannel.pendingData.length; count++) {
                        if (!HexCodec.isHex(apduData[3 + count])) {
                            CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
                            return;
                        }
                        CommandChannel.pendingData[count] = apduData[3 + count];
                    }
                }
            }

            CommandChannel.lastCode = 0;
            CommandChannel.dataIndex = 0;
            // codeTable receives the sorted keys, aligned by index with commandCodes, commandNames
            // and dataValues.
            CommandChannel.codeTable = new int[dataList.size()];
            for (int i = 0; i < keys.length; i++) {
                CommandChannel.codeTable[i] = ((Integer) keys[i]).intValue();
            }
            CommandChannel.commandCodes = new String[codeList.size()];
            for (int i = 0; i < codeList.size(); i++) {
                CommandChannel.commandCodes[i] = (String) codeList.get(i);
            }
            CommandChannel.commandNames = new String[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                CommandChannel.commandNames[i] = (String) nameList.get(i);
            }
            CommandChannel.dataValues = new String[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                CommandChannel.dataValues[i] = (String) dataList.get(i);
            }
            CommandChannel.errorMessages = new Hashtable();
            
            // isReady becomes true only after the first command has been handed to
            // sendNextCommand.
            controller.sendNextCommand();
            CommandChannel.isReady = true;
            return;
        }
        // Reached only when the table is null or empty.
        CommandChannel.device.reportError(com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID, "");
    }
}

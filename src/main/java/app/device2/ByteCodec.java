package app.device2;

import app.card.track.BBDeviceSwitchMaps;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice001.f_2;

import java.util.Hashtable;

/**
 * Turns the reader library's terminal-setting results into {@link BBDeviceController}'s, as
 * {@link HexUtils} does for the other library's.
 */
public class ByteCodec {

    public static BBDeviceController.TerminalSettingStatus toTerminalSettingStatus(f_2.TerminalSettingStatus input) {
        if (input == null) {
            return null;
        }
        switch (BBDeviceSwitchMaps.$SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[input.ordinal()]) {
            case 1:
                return BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT;
            case 2:
                return BBDeviceController.TerminalSettingStatus.LENGTH_INCORRECT;
            case 3:
                return BBDeviceController.TerminalSettingStatus.SUCCESS;
            case 4:
                return BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND;
            case 5:
                return BBDeviceController.TerminalSettingStatus.TLV_INCORRECT;
            case 6:
                return BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
            case 7:
                return BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
            case 8:
                return BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
            case 9:
                return BBDeviceController.TerminalSettingStatus.INVALID_VALUE;
            default:
                return null;
        }
    }

    /**
     * Hashtable stores no null, so an unmapped result makes put throw NullPointerException.
     */
    public static Hashtable<String, BBDeviceController.TerminalSettingStatus> toTerminalSettingStatusTable(Hashtable<String, f_2.TerminalSettingStatus> table) {
        Hashtable<String, BBDeviceController.TerminalSettingStatus> converted = new Hashtable<>();
        for (String key : table.keySet()) {
            converted.put(key, toTerminalSettingStatus(table.get(key)));
        }
        return converted;
    }
}

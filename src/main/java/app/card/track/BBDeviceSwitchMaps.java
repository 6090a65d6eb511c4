/*
 * Builds, once when the class is first initialized, public int tables that turn constants of the
 * BBDeviceController enums and of the f_2 enums into case numbers starting at 1, so that a switch
 * over those enums can branch on a plain int. The single static block writes every table and
 * handles one enum at a time. For each enum it calls values(), allocates the array, then writes
 * one slot per listed constant. Most writes sit in their own try block and use a literal slot
 * index, so a constant absent at runtime leaves its slot at 0. The seven f_2 tables at the end are
 * instead sized from values().length and indexed by ordinal(), with no try blocks.
 */
package app.card.track;

import com.bbpos.bbdevice.BBDeviceController;

/**
 * Ordinal lookup tables for switches over the BBPOS device enums, both the
 * public {@link BBDeviceController} ones and the library's internal ones.
 * Each entry is filled separately so that a constant missing at runtime is skipped.
 */
public class BBDeviceSwitchMaps {
    /**
     * Two-slot table for f_2.PinEntrySource. Once the static block has run it holds case 1 at slot
     * 1 and case 2 at slot 0, and any slot whose entry was skipped stays 0.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntrySource;
    /**
     * Public-enum counterpart of the table above, with the same two slots and the same case
     * numbers.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntrySource;
    /**
     * Twenty-eight slots for f_2.Error. The static block writes cases 1 to 19, one per listed
     * name, so no case number repeats and the largest is 19.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$Error;
    /**
     * The public tables and the f_2 tables come in pairs whose constants share names. Their slots
     * and case numbers are set independently and often differ. For example, COMM_ERROR fills slot
     * 9 in this table but slot 2 in the f_2.Error table. Each table has to be kept in step with its
     * own enum only.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error;
    /**
     * Two-slot table for f_2.BatteryStatus. The next field is its public-enum counterpart with the
     * same layout.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$BatteryStatus;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$BatteryStatus;
    /**
     * Forty-five slots for f_2.DisplayText, of which the static block fills 41 with cases 1 to 41.
     * The public counterpart on the next line is a separate 34-slot array filled with cases 1 to
     * 30.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText;
    /**
     * Five-slot table for f_2.PhoneEntryResult. This field and the next are each filled with cases
     * 1 to 5.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult;
    /**
     * Nine-slot table for f_2.TerminalSettingStatus, filled with cases 1 to 9. The next field is
     * its public counterpart, also nine slots with cases 1 to 9, but three of its names are
     * spelled differently.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus;
    /**
     * Five-slot tables for f_2.PrintResult and, on the next line, its public counterpart, each
     * filled with cases 1 to 5.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult;
    /**
     * Seven slots for f_2.PinEntryResult, filled with cases 1 to 7. The public counterpart on the
     * next line has six slots and cases 1 to 6, because it lists no KEY_ERROR.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult;
    /**
     * Nineteen-slot tables for f_2.TransactionResult and its public counterpart. Each is filled
     * with cases 1 to 18 and each leaves one slot at 0.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult;
    /**
     * Ten slots for f_2.CheckCardResult with eight entries. The public counterpart on the next
     * line has nine slots and nine entries, so its case numbers run to 9 rather than 8.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult;
    /**
     * Two-slot tables for f_2.EmvOption and its public counterpart, written with identical slot
     * and case pairs.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$EmvOption;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$EmvOption;
    /**
     * Nine-slot tables for f_2.TransactionType and its public counterpart, each filled with cases
     * 1 to 9.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType;
    /**
     * Forty-slot tables for f_2.CurrencyCharacter and its public counterpart, each filled with
     * cases 1 to 40.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter;
    /**
     * Nine-slot tables for f_2.CheckCardMode and its public counterpart, each filled with cases 1
     * to 9.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode;
    public static final int[] $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode;

    /**
     * The seven tables from here on serve only f_2 enums and have no BBDeviceController
     * counterpart. Their lengths come from values().length at run time rather than from a literal,
     * so each has exactly one slot per constant of the loaded enum.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus;
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult;
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatusTone;
    /**
     * Length equals the number of SessionError constants at run time. The static block writes
     * cases 1 to 4 into it.
     */
    public static final int[] $SwitchMap$com$bbpos$bbdevice001$f_2$SessionError;

    static {
        // Calling values() invokes a static method of the enum, which initializes that enum before
        // any constant is read, and the returned array is discarded. The call sits outside every
        // try block. If the enum class itself cannot be found, the resulting NoClassDefFoundError
        // is not caught and propagates out of the static block, and later uses of
        // BBDeviceSwitchMaps then fail with NoClassDefFoundError.
        com.bbpos.bbdevice001.f_2.PinEntrySource.values();
        // A new int array starts with every slot at 0. So 0 is what a lookup finds for a constant
        // whose entry was skipped or never listed, and case numbers therefore start at 1.
        $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntrySource = new int[2];
        try {
            // Reading KEYPAD is the probe. If the loaded enum has no such constant, the field
            // access throws NoSuchFieldError before the next line runs, the catch swallows it, and
            // slot 1 keeps 0.
            com.bbpos.bbdevice001.f_2.PinEntrySource source = com.bbpos.bbdevice001.f_2.PinEntrySource.KEYPAD;
            // Slot 1 gets case 1 here and slot 0 gets case 2 below, so after both writes the array
            // reads {2, 1}. The index is a literal, unlike the ordinal() indices of the last group
            // of tables.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntrySource[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntrySource source = com.bbpos.bbdevice001.f_2.PinEntrySource.PHONE;
            // If PHONE were absent, the array would stay {0, 1}, and a lookup reaching slot 0
            // would find 0, which matches no case number.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntrySource[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This table matches the f_2.PinEntrySource one above: the same two names, the same slots and the same
        // case numbers.
        BBDeviceController.PinEntrySource.values();
        // Allocated fresh rather than sharing the f_2 array, so writes here never change the f_2
        // table even though both end with the same contents.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntrySource = new int[2];
        try {
            // Probe for the public KEYPAD constant. A NoSuchFieldError here is caught below and
            // leaves slot 1 at 0 without affecting the PHONE entry.
            BBDeviceController.PinEntrySource source = BBDeviceController.PinEntrySource.KEYPAD;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntrySource[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PinEntrySource source = BBDeviceController.PinEntrySource.PHONE;
            // Each try guards exactly one write, so the PHONE entry is still made when the KEYPAD
            // read above failed.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntrySource[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.Error table has 28 slots, and 19 of them are filled. Slots 8 and 20 to 27 are never
        // written, so they read 0 and lead to the default branch.
        com.bbpos.bbdevice001.f_2.Error.values();
        // The length 28 is a literal rather than values().length, so it does not follow the enum's
        // size. A literal slot index of 28 or more would throw ArrayIndexOutOfBoundsException,
        // which these catch clauses, catching only NoSuchFieldError, would not handle.
        $SwitchMap$com$bbpos$bbdevice001$f_2$Error = new int[28];
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.BTV4_NOT_SUPPORTED;
            // Case numbers here follow the listing order, from 1 for this first entry to 19 for
            // WAITING_FOR_DEVICE, while the slot indices jump around. The highest slot written in
            // this table is 19.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[18] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.CMD_NOT_AVAILABLE;
            // CMD_NOT_AVAILABLE takes slot 0 and case 2, so the first element of the array reads 2
            // after this write, even though the entry is listed second.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.CMD_NOT_SUPPORT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.COMM_ERROR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[2] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.COMM_LINK_UNINITIALIZED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.CRC_ERROR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[4] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.DEVICE_BUSY;
            // Here the run that began with CMD_NOT_AVAILABLE ends. Six listed names hold slots 0
            // to 5 with cases 2 to 7, so within that run each case number is the slot plus 2.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[5] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.FAIL_TO_START_AUDIO;
            // The FAIL_TO_START entries for AUDIO, BTV2 and BTV4 take slots 17, 15 and 16, so
            // listing order and slot order differ, while cases 8, 9 and 10 follow the listing.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[17] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.FAIL_TO_START_BTV2;
            // Slot 15 here holds FAIL_TO_START_BTV2. In the public Error table, slot 15 holds
            // BTV4_NOT_SUPPORTED as case 1.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[15] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.FAIL_TO_START_BTV4;
            // FAIL_TO_START_BTV4 is case 10 at slot 16. In the public Error table, slot 16 belongs
            // to FAIL_TO_START_SERIAL.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[16] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.FAIL_TO_START_SERIAL;
            // FAIL_TO_START_SERIAL writes slot 19 with case 11. No other entry in this table
            // writes a higher slot.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[19] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.FIRMWARE_NOT_SUPPORTED;
            // FIRMWARE_NOT_SUPPORTED fills slot 6 as case 12. Slots 0 to 5 next to it were filled
            // by entries listed much earlier, so neighbouring slots can belong to entries far
            // apart in the listing.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[6] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.ILLEGAL_STATE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[14] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.INPUT_INVALID;
            // INPUT_INVALID fills slot 7 as case 14. In the public Error table, slot 7 holds
            // CASHBACK_NOT_SUPPORTED.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[7] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE;
            // INVALID_FUNCTION_IN_CURRENT_MODE fills slot 13 as case 15. Its public counterpart
            // below has a different name, INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, at slot 13
            // as case 14.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[13] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.TIMEOUT;
            // TIMEOUT through WAITING_FOR_DEVICE take slots 9 to 12 with cases 16 to 19, another
            // run in which the case number is the slot plus 7.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[9] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.UNKNOWN;
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[10] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.VOLUME_WARNING_NOT_ACCEPTED;
            // VOLUME_WARNING_NOT_ACCEPTED fills slot 11 as case 18. Slot 11 is the one index below
            // 17 that the public Error table leaves at 0.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[11] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.Error error = com.bbpos.bbdevice001.f_2.Error.WAITING_FOR_DEVICE;
            // WAITING_FOR_DEVICE closes the f_2.Error table with case 19. After this write, each
            // listed name whose probe succeeded owns a distinct slot.
            $SwitchMap$com$bbpos$bbdevice001$f_2$Error[12] = 19;
        } catch (NoSuchFieldError ignored) {}
        // The public Error table lists 16 names with cases 1 to 16, covering slots 0 to 16 except
        // slot 11. Slot 11 and slots 17 to 27 are never written and read 0.
        BBDeviceController.Error.values();
        // Both Error tables have the same literal length of 28, but their contents differ: the f_2
        // table ends at case 19 and this one at case 16.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error = new int[28];
        try {
            BBDeviceController.Error error = BBDeviceController.Error.BTV4_NOT_SUPPORTED;
            // Slot 15 holds 1 here, while the f_2.Error table wrote its BTV4_NOT_SUPPORTED entry at
            // slot 18. A value read from one table cannot stand in for the other.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[15] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.CASHBACK_NOT_SUPPORTED;
            // CASHBACK_NOT_SUPPORTED has no namesake in the f_2.Error table. From here on, case
            // numbers for shared names drift apart between the two tables. For example,
            // CMD_NOT_AVAILABLE is case 3 here and case 2 there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[7] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.CMD_NOT_AVAILABLE;
            // CMD_NOT_AVAILABLE sits at slot 1 here, one above its slot 0 in the f_2.Error table,
            // so a slot index taken from one Error enum must not be used against the other table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.COMM_ERROR;
            // COMM_ERROR fills slot 9 here and slot 2 in the f_2.Error table, and it is case 4 in
            // both. Matching case numbers do not imply matching slots.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[9] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.COMM_LINK_UNINITIALIZED;
            // COMM_LINK_UNINITIALIZED is at slot 14 with case 5 here, against slot 3 with case 5
            // in the f_2.Error table. The case number agrees while the slot does not.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[14] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.CRC_ERROR;
            // Slot 8 is the gap in the f_2.Error table, but here CRC_ERROR fills it as case 6.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.DEVICE_BUSY;
            // DEVICE_BUSY, case 7, lands at slot 3. In the f_2.Error table slot 3 belongs to
            // COMM_LINK_UNINITIALIZED, so the same slot names different constants in the two
            // tables.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[3] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.FAIL_TO_START_AUDIO;
            // FAIL_TO_START_AUDIO is case 8 in both Error tables, but at slot 12 here instead of
            // 17.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[12] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            // FAIL_TO_START_BT is the only Bluetooth start entry here. The f_2.Error table lists
            // FAIL_TO_START_BTV2 and FAIL_TO_START_BTV4 instead, so names in this pair do not map
            // one to one.
            BBDeviceController.Error error = BBDeviceController.Error.FAIL_TO_START_BT;
            // This is case 9. In the f_2.Error table, case 9 belongs to FAIL_TO_START_BTV2 and
            // case 10 to FAIL_TO_START_BTV4. So from here, shared names run one case lower in this
            // table: FAIL_TO_START_SERIAL, for example, is case 10 here and 11 there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[10] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.FAIL_TO_START_SERIAL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[16] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.INPUT_INVALID;
            // INPUT_INVALID is case 11 here and case 14 in the f_2.Error table. This table lists
            // INPUT_INVALID_FORMAT and INPUT_OUT_OF_RANGE right after it as cases 12 and 13.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[6] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.INPUT_INVALID_FORMAT;
            // INPUT_INVALID_FORMAT and INPUT_OUT_OF_RANGE appear only in this table of the pair.
            // They take slots 5 and 4, just below INPUT_INVALID at slot 6.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[5] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.INPUT_OUT_OF_RANGE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[4] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[13] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.TIMEOUT;
            // TIMEOUT is case 15 at slot 2 here, and case 16 at slot 9 in the f_2.Error table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[2] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.Error error = BBDeviceController.Error.UNKNOWN;
            // UNKNOWN closes the table as case 16 at slot 0. This table has no entry named
            // CMD_NOT_SUPPORT, FIRMWARE_NOT_SUPPORTED, ILLEGAL_STATE, VOLUME_WARNING_NOT_ACCEPTED
            // or WAITING_FOR_DEVICE, all of which the f_2.Error table lists.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$Error[0] = 16;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.BatteryStatus table and the BatteryStatus table below have the same layout: two slots,
        // CRITICALLY_LOW at slot 1 as case 1, and LOW at slot 0 as case 2.
        com.bbpos.bbdevice001.f_2.BatteryStatus.values();
        // Slot 1 receives case 1 and slot 0 case 2, so after both writes the array reads {2, 1},
        // the same as the PinEntrySource tables.
        $SwitchMap$com$bbpos$bbdevice001$f_2$BatteryStatus = new int[2];
        try {
            com.bbpos.bbdevice001.f_2.BatteryStatus status = com.bbpos.bbdevice001.f_2.BatteryStatus.CRITICALLY_LOW;
            $SwitchMap$com$bbpos$bbdevice001$f_2$BatteryStatus[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // If the LOW probe fails, the array stays {0, 1}. The CRITICALLY_LOW entry is
            // unaffected because each write has its own try.
            com.bbpos.bbdevice001.f_2.BatteryStatus status = com.bbpos.bbdevice001.f_2.BatteryStatus.LOW;
            $SwitchMap$com$bbpos$bbdevice001$f_2$BatteryStatus[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        BBDeviceController.BatteryStatus.values();
        // Fresh array for the public BatteryStatus enum. Its contents match the f_2 table, but
        // writes to one never reach the other.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$BatteryStatus = new int[2];
        try {
            BBDeviceController.BatteryStatus status = BBDeviceController.BatteryStatus.CRITICALLY_LOW;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$BatteryStatus[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.BatteryStatus status = BBDeviceController.BatteryStatus.LOW;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$BatteryStatus[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.DisplayText table has 45 slots, and 41 of them are filled. Slots 41 to 44 are never
        // written and read 0.
        com.bbpos.bbdevice001.f_2.DisplayText.values();
        // The literal length 45 is above the highest slot written, 40, so every write index is in
        // range.
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText = new int[45];
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.AMOUNT;
            // AMOUNT takes slot 0 as case 1, and AMOUNT_OK_OR_NOT takes slot 1 as case 2. The
            // public DisplayText table has neither name, and there slot 0 belongs to APPROVED.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.AMOUNT_OK_OR_NOT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.APPROVED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.APPROVED_PLEASE_SIGN;
            // APPROVED_PLEASE_SIGN is listed fourth and gets case 4, but it writes slot 24, so
            // case numbers follow the listing and not the slot.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[24] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.AUTHORISING;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[25] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.CALL_YOUR_BANK;
            // CALL_YOUR_BANK is case 6 at slot 3 here, and case 4 at slot 1 in the public
            // DisplayText table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[3] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.CANCEL_OR_ENTER;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[4] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.CAPK_LOADING_FAILED;
            // CAPK_LOADING_FAILED, case 8, writes slot 34. No entry of the public DisplayText
            // table carries this name.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[34] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.CARD_ERROR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[5] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.DECLINED;
            // DECLINED is case 10 at slot 6 here, and case 5 at slot 2 in the public DisplayText
            // table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[6] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.ENTER_AMOUNT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[7] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.ENTER_PIN;
            // ENTER_PIN is case 12 at slot 8 here, and case 7 at slot 4 in the public DisplayText
            // table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[8] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.INCORRECT_PIN;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[9] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.INSERT_CARD;
            // INSERT_CARD is case 14 at slot 10 here, and case 9 at slot 6 in the public
            // DisplayText table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[10] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.INSERT_OR_SWIPE_CARD;
            // INSERT_OR_SWIPE_CARD is case 15 at slot 22 here, and case 10 at slot 23 in the
            // public DisplayText table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[22] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[26] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.INSERT_OR_TAP_CARD;
            // INSERT_OR_TAP_CARD fills slot 20 as case 17 and has no namesake in the public
            // DisplayText table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[20] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.LAST_PIN_TRY;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[29] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.MULTIPLE_CARDS_DETECTED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[35] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.NOT_ACCEPTED;
            // NOT_ACCEPTED is case 20 at slot 11 here, and case 15 at slot 7 in the public
            // DisplayText table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[11] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.ONLINE_REQUIRED;
            // ONLINE_REQUIRED, case 21 at slot 33, is another name the public DisplayText table
            // does not list.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[33] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.PIN_OK;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[12] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.PLEASE_WAIT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[13] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.PRESENT_ONLY_ONE_CARD;
            // PRESENT_ONLY_ONE_CARD, case 24 at slot 23, has no entry in the public DisplayText
            // table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[23] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.PROCESSING;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[21] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.PROCESSING_ERROR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[14] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[27] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.REMOVE_CARD;
            // REMOVE_CARD is case 28 at slot 15 here, and case 20 at slot 10 in the public
            // DisplayText table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[15] = 28;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.SELECT_ACCOUNT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[31] = 29;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.TAP_CARD_AGAIN;
            // TAP_CARD_AGAIN, case 30 at slot 28, appears only in this table of the pair.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[28] = 30;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.TRANSACTION_TERMINATED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[30] = 31;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.TRY_AGAIN;
            // TRY_AGAIN is case 32 at slot 18 here. The public table gives it case 24 at slot 12.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[18] = 32;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.TRY_ANOTHER_INTERFACE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[32] = 33;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.USE_CHIP_READER;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[16] = 34;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.USE_MAG_STRIPE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[17] = 35;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.WELCOME;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[19] = 36;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.TIMEOUT;
            // From TIMEOUT on, slots 36 to 40 hold cases 37 to 41, so in this tail the case number
            // is the slot plus 1.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[36] = 37;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.APPLICATION_EXPIRED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[37] = 38;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.FINAL_CONFIRM;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[38] = 39;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.SHOW_THANK_YOU;
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[39] = 40;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.DisplayText text = com.bbpos.bbdevice001.f_2.DisplayText.PIN_TRY_LIMIT_EXCEEDED;
            // PIN_TRY_LIMIT_EXCEEDED writes slot 40 as case 41, the last entry and the largest
            // case number of this table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayText[40] = 41;
        } catch (NoSuchFieldError ignored) {}
        // The public DisplayText table lists 30 names with cases 1 to 30 and fills every slot from
        // 0 to 29. Slots 30 to 33 of its 34-slot array are never written and read 0.
        BBDeviceController.DisplayText.values();
        // For the same name, case numbers differ from the f_2.DisplayText table. For example, APPROVED is
        // case 1 here and case 3 there.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText = new int[34];
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.APPROVED;
            // APPROVED holds slot 0 here. In the f_2.DisplayText table slot 0 belongs to AMOUNT,
            // so slot 0 names different constants in the two tables.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.APPROVED_PLEASE_SIGN;
            // APPROVED_PLEASE_SIGN is case 2 at slot 19 here, and case 4 at slot 24 in the f_2
            // table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[19] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.AUTHORISING;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[21] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.CALL_YOUR_BANK;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.DECLINED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.ENTER_AMOUNT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[3] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.ENTER_PIN;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[4] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.INCORRECT_PIN;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[5] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.INSERT_CARD;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[6] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.INSERT_OR_SWIPE_CARD;
            // INSERT_OR_SWIPE_CARD takes slot 23 as case 10, while the next entry,
            // INSERT_SWIPE_OR_TRY_ANOTHER_CARD, takes the lower slot 22.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[23] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[22] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            // PRESENT_CARD and PRESENT_CARD_AGAIN have no namesake in the f_2.DisplayText table. That
            // table has INSERT_CARD, TAP_CARD_AGAIN and others instead.
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.PRESENT_CARD;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[17] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.LAST_PIN_TRY;
            // LAST_PIN_TRY follows PRESENT_CARD in the listing and is case 13 at slot 16, against
            // case 18 at slot 29 in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[16] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.MULTIPLE_CARDS_DETECTED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[24] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.NOT_ACCEPTED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[7] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.PIN_OK;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[8] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.PLEASE_WAIT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[9] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.PROCESSING;
            // PROCESSING is case 18 at slot 15 here. This table lists no PROCESSING_ERROR, which
            // follows PROCESSING as case 26 in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[15] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[13] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.REMOVE_CARD;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[10] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.SELECT_ACCOUNT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[18] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.PRESENT_CARD_AGAIN;
            // PRESENT_CARD_AGAIN, case 22 at slot 20, takes the listing position after
            // SELECT_ACCOUNT that TAP_CARD_AGAIN holds in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[20] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.TRANSACTION_TERMINATED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[14] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.TRY_AGAIN;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[12] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.USE_MAG_STRIPE;
            // USE_MAG_STRIPE is case 25 at slot 11. This table lists no USE_CHIP_READER and no
            // WELCOME, both of which the f_2 table has.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[11] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            // As in the f_2.DisplayText table, entries from TIMEOUT on leave name order and fill
            // consecutive slots, here 25 to 29, as cases 26 to 30.
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.TIMEOUT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[25] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.APPLICATION_EXPIRED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[26] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.FINAL_CONFIRM;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[27] = 28;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.SHOW_THANK_YOU;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[28] = 29;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.DisplayText text = BBDeviceController.DisplayText.PIN_TRY_LIMIT_EXCEEDED;
            // PIN_TRY_LIMIT_EXCEEDED is case 30 at slot 29, the highest slot written here. In the
            // tail from TIMEOUT the case number is the slot plus 1, as in the f_2 tail.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$DisplayText[29] = 30;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.PhoneEntryResult table and the PhoneEntryResult table below agree on every name, slot and case
        // number. All five slots are filled in each.
        com.bbpos.bbdevice001.f_2.PhoneEntryResult.values();
        // The five writes below use distinct slots 0 to 4, so when no probe fails the array holds
        // {3, 4, 2, 5, 1}.
        $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult = new int[5];
        try {
            com.bbpos.bbdevice001.f_2.PhoneEntryResult result = com.bbpos.bbdevice001.f_2.PhoneEntryResult.BYPASS;
            // BYPASS is listed first and takes case 1, but the last slot, 4.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PhoneEntryResult result = com.bbpos.bbdevice001.f_2.PhoneEntryResult.CANCEL;
            // CANCEL is the only entry in this table whose slot and case number are equal, both 2.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PhoneEntryResult result = com.bbpos.bbdevice001.f_2.PhoneEntryResult.ENTERED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PhoneEntryResult result = com.bbpos.bbdevice001.f_2.PhoneEntryResult.TIMEOUT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult[1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PhoneEntryResult result = com.bbpos.bbdevice001.f_2.PhoneEntryResult.WRONG_LENGTH;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PhoneEntryResult[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        // Same layout as the f_2.PhoneEntryResult table: BYPASS at slot 4 as case 1, up to WRONG_LENGTH at slot 3
        // as case 5.
        BBDeviceController.PhoneEntryResult.values();
        // Separate five-slot array for the public enum. When every probe succeeds, it ends with
        // the same contents as the f_2 one.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult = new int[5];
        try {
            BBDeviceController.PhoneEntryResult result = BBDeviceController.PhoneEntryResult.BYPASS;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PhoneEntryResult result = BBDeviceController.PhoneEntryResult.CANCEL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PhoneEntryResult result = BBDeviceController.PhoneEntryResult.ENTERED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PhoneEntryResult result = BBDeviceController.PhoneEntryResult.TIMEOUT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult[1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PhoneEntryResult result = BBDeviceController.PhoneEntryResult.WRONG_LENGTH;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PhoneEntryResult[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.TerminalSettingStatus table has 9 slots, all filled. SUCCESS fills slot 0 as case 3.
        com.bbpos.bbdevice001.f_2.TerminalSettingStatus.values();
        // When every probe succeeds this table reads {3, 4, 2, 5, 1, 6, 7, 8, 9}. The first five
        // listed entries scatter over slots 0 to 4, and from TAG_NOT_ALLOWED_TO_ACCESS on the case
        // number is the slot plus 1.
        $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus = new int[9];
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORTED;
            // BOOTLOADER_NOT_SUPPORTED is case 1 at slot 4. The public table spells it
            // BOOTLOADER_NOT_SUPPORT and gives it case 5 at the same slot.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.INVALID_LENGTH;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.SUCCESS;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.TAG_NOT_FOUND;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.INVALID_TLV_FORMAT;
            // INVALID_TLV_FORMAT is case 5 at slot 3. The public table calls its slot-3 entry
            // TLV_INCORRECT and gives it case 4.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TerminalSettingStatus status = com.bbpos.bbdevice001.f_2.TerminalSettingStatus.INVALID_VALUE;
            // INVALID_VALUE is case 9 at slot 8, the last of the nine slots.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TerminalSettingStatus[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        // The TerminalSettingStatus table has 9 slots, all filled. Three names differ from the
        // f_2.TerminalSettingStatus ones: LENGTH_INCORRECT, TLV_INCORRECT and BOOTLOADER_NOT_SUPPORT. SUCCESS is case
        // 2 here but case 3 in the f_2.TerminalSettingStatus table, so a case number from one is meaningless in a
        // switch built on the other.
        BBDeviceController.TerminalSettingStatus.values();
        // When every probe succeeds this array reads {2, 3, 1, 4, 5, 6, 7, 8, 9}, which differs
        // from the f_2 table only in its first five values.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus = new int[9];
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.LENGTH_INCORRECT;
            // LENGTH_INCORRECT fills slot 2, the same slot the f_2.TerminalSettingStatus table gives INVALID_LENGTH.
            // Its case number is 1 here and 2 there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.SUCCESS;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND;
            // TAG_NOT_FOUND keeps slot 1 in both tables, but it is case 3 here and case 4 there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.TLV_INCORRECT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            // As in the f_2.TerminalSettingStatus table, this read depends on the exact declared spelling. A mismatch
            // leaves slot 6 at 0, and that status then reaches the default branch.
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TerminalSettingStatus status = BBDeviceController.TerminalSettingStatus.INVALID_VALUE;
            // Slots 5 to 8 match the f_2 table name for name, slot for slot and case for case.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TerminalSettingStatus[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.PrintResult table and the PrintResult table below match name for name in slot and case
        // number. All five slots are filled in each.
        com.bbpos.bbdevice001.f_2.PrintResult.values();
        // Full contents after all five writes: {4, 1, 5, 2, 3}.
        $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult = new int[5];
        try {
            com.bbpos.bbdevice001.f_2.PrintResult result = com.bbpos.bbdevice001.f_2.PrintResult.NO_PAPER_OR_COVER_OPENED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PrintResult result = com.bbpos.bbdevice001.f_2.PrintResult.OVERHEAT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult[3] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PrintResult result = com.bbpos.bbdevice001.f_2.PrintResult.PRINTER_ERROR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult[4] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PrintResult result = com.bbpos.bbdevice001.f_2.PrintResult.SUCCESS;
            // SUCCESS is listed fourth and gets case 4, even though it owns slot 0.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PrintResult result = com.bbpos.bbdevice001.f_2.PrintResult.WRONG_PRINTER_COMMAND;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PrintResult[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        // Same layout as the f_2.PrintResult table: NO_PAPER_OR_COVER_OPENED at slot 1 as case 1, and
        // SUCCESS at slot 0 as case 4.
        BBDeviceController.PrintResult.values();
        // The public PrintResult writes mirror the f_2 ones line for line, so both arrays end as
        // {4, 1, 5, 2, 3} when no probe fails.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult = new int[5];
        try {
            BBDeviceController.PrintResult result = BBDeviceController.PrintResult.NO_PAPER_OR_COVER_OPENED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PrintResult result = BBDeviceController.PrintResult.OVERHEAT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult[3] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PrintResult result = BBDeviceController.PrintResult.PRINTER_ERROR;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult[4] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PrintResult result = BBDeviceController.PrintResult.SUCCESS;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PrintResult result = BBDeviceController.PrintResult.WRONG_PRINTER_COMMAND;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PrintResult[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.PinEntryResult table has 7 slots, all filled. INCORRECT_PIN fills slot 6 as case 4.
        com.bbpos.bbdevice001.f_2.PinEntryResult.values();
        // Full contents when every probe succeeds: {3, 1, 2, 6, 5, 7, 4}.
        $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult = new int[7];
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.BYPASS;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.CANCEL;
            // CANCEL holds slot 2 and case 2 in both PinEntryResult tables.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.ENTERED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.INCORRECT_PIN;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[6] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.KEY_ERROR;
            // KEY_ERROR, case 5 at slot 4, has no entry in the public PinEntryResult table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.TIMEOUT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[3] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.PinEntryResult result = com.bbpos.bbdevice001.f_2.PinEntryResult.WRONG_PIN_LENGTH;
            // WRONG_PIN_LENGTH is case 7 at slot 5 here, and case 6 at slot 4 in the public table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$PinEntryResult[5] = 7;
        } catch (NoSuchFieldError ignored) {}
        // The public PinEntryResult table lists six names with cases 1 to 6 and fills all six
        // slots. When every probe succeeds it reads {3, 1, 2, 5, 6, 4}.
        BBDeviceController.PinEntryResult.values();
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult = new int[6];
        try {
            BBDeviceController.PinEntryResult result = BBDeviceController.PinEntryResult.BYPASS;
            // BYPASS, CANCEL and ENTERED keep slots 1, 2 and 0 with cases 1, 2 and 3, the same as
            // in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PinEntryResult result = BBDeviceController.PinEntryResult.CANCEL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PinEntryResult result = BBDeviceController.PinEntryResult.ENTERED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PinEntryResult result = BBDeviceController.PinEntryResult.INCORRECT_PIN;
            // INCORRECT_PIN is case 4 in both tables of this pair, although it sits at slot 5 here
            // and slot 6 in the f_2.PinEntryResult table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PinEntryResult result = BBDeviceController.PinEntryResult.TIMEOUT;
            // TIMEOUT fills slot 3 in both tables of this pair, as case 6 in the f_2.PinEntryResult table and
            // case 5 here. Case numbers shift because KEY_ERROR exists only there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.PinEntryResult result = BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$PinEntryResult[4] = 6;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.TransactionResult table has 19 slots, and 18 of them are filled. Slot 16 is never written and
        // reads 0.
        com.bbpos.bbdevice001.f_2.TransactionResult.values();
        // Literal length 19. The highest slot written below is 18, by TIMEOUT, so every index is
        // in range.
        $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult = new int[19];
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.APPLICATION_BLOCKED;
            // APPLICATION_BLOCKED comes first in the listing and takes case 1, but it writes slot
            // 13. APPROVED, listed second, takes slot 0.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[13] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.APPROVED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.CANCELED_OR_TIMEOUT;
            // CANCELED_OR_TIMEOUT and CAPK_FAIL keep slots 3 and 4 with cases 3 and 4 in both
            // TransactionResult tables.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.CAPK_FAIL;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.CARD_BLOCKED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.CARD_NOT_SUPPORTED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.CONDITION_NOT_SATISFIED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[12] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.DECLINED;
            // DECLINED, DEVICE_ERROR and CONDITION_NOT_SATISFIED also keep the same slot and case
            // in both tables: slot 2 with case 8, slot 7 with case 9, and slot 12 with case 7.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[2] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.DEVICE_ERROR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[7] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.ICC_CARD_REMOVED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[14] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.INVALID_ICC_DATA;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[11] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.MISSING_MANDATORY_DATA;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[9] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.NOT_ACCEPTED;
            // NOT_ACCEPTED, case 13 at slot 15, has no entry in the public TransactionResult
            // table, which lists SELECT_APP_FAIL instead. So NOT_ICC and NO_EMV_APPS are cases 14
            // and 15 here, but 13 and 14 there.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[15] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.NOT_ICC;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[5] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.NO_EMV_APPS;
            // NO_EMV_APPS is case 15 at slot 10 here, and case 14 at slot 15 in the public table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[10] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.TERMINATED;
            // TERMINATED is case 16 at slot 1 in both TransactionResult tables.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[1] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.CANCELED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[17] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionResult result = com.bbpos.bbdevice001.f_2.TransactionResult.TIMEOUT;
            // CANCELED and TIMEOUT end both TransactionResult tables at slots 17 and 18, with
            // cases 17 and 18.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionResult[18] = 18;
        } catch (NoSuchFieldError ignored) {}
        // The TransactionResult table has 19 slots, and 18 of them are filled. Slot 16 stays 0, as
        // in the f_2.TransactionResult table.
        BBDeviceController.TransactionResult.values();
        // Separate array. Shared names such as CARD_BLOCKED and CARD_NOT_SUPPORTED sit at other
        // slots here than in the f_2 table, so the two TransactionResult tables cannot be swapped.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult = new int[19];
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.APPLICATION_BLOCKED;
            // APPLICATION_BLOCKED fills slot 8 here but slot 13 in the f_2.TransactionResult table, and it is
            // case 1 in both.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[8] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.APPROVED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.CANCELED_OR_TIMEOUT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.CAPK_FAIL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.CARD_BLOCKED;
            // CARD_BLOCKED is case 5 in both tables, at slot 10 here and slot 6 in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[10] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.CARD_NOT_SUPPORTED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[11] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.CONDITION_NOT_SATISFIED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[12] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.DECLINED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[2] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.DEVICE_ERROR;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[7] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.ICC_CARD_REMOVED;
            // ICC_CARD_REMOVED fills slot 9 here as case 10. The f_2 table puts it at slot 14.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[9] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.INVALID_ICC_DATA;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[13] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.MISSING_MANDATORY_DATA;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[14] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.NOT_ICC;
            // NOT_ICC keeps slot 5 in both tables, but it is case 13 here and 14 in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[5] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.NO_EMV_APPS;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[15] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.SELECT_APP_FAIL;
            // SELECT_APP_FAIL, case 15 at slot 6, appears only in this table of the pair.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[6] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.TERMINATED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[1] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.CANCELED;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[17] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionResult result = BBDeviceController.TransactionResult.TIMEOUT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionResult[18] = 18;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.CheckCardResult table has 10 slots, and 8 of them are filled. Slots 7 and 8 are never
        // written and read 0.
        com.bbpos.bbdevice001.f_2.CheckCardResult.values();
        // Literal length 10. The highest slot written is 9, by MANUAL_PAN_ENTRY.
        $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult = new int[10];
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.BAD_SWIPE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.INSERTED_CARD;
            // INSERTED_CARD, like BAD_SWIPE and MAG_HEAD_FAIL, has the same slot and case in both
            // CheckCardResult tables.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.MAG_HEAD_FAIL;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[5] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.MCR;
            // MCR, case 4 at slot 4, is spelled MSR in the public table, which gives it the same
            // slot and case.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.NOT_ICC;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.NO_CARD;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.TAP_CARD_DETECTED;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardResult result = com.bbpos.bbdevice001.f_2.CheckCardResult.MANUAL_PAN_ENTRY;
            // When every probe succeeds this table reads {6, 2, 5, 1, 4, 3, 7, 0, 0, 8}.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardResult[9] = 8;
        } catch (NoSuchFieldError ignored) {}
        // The public CheckCardResult table lists nine names with cases 1 to 9 and fills every slot
        // of its nine-slot array. It has USE_ICC_CARD, which the f_2 table lacks.
        BBDeviceController.CheckCardResult.values();
        // When every probe succeeds this array reads {5, 2, 6, 1, 4, 3, 8, 7, 9}. In the f_2
        // array, slots 7 and 8 stay 0.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult = new int[9];
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.BAD_SWIPE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.INSERTED_CARD;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.MAG_HEAD_FAIL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[5] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.MSR;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.NO_CARD;
            // NO_CARD and NOT_ICC swap case numbers compared with the f_2.CheckCardResult table: 5 and 6 here,
            // 6 and 5 there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[0] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.NOT_ICC;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[2] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.TAP_CARD_DETECTED;
            // TAP_CARD_DETECTED fills slot 7 here but slot 6 in the f_2.CheckCardResult table. In both it is
            // case 7.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[7] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.USE_ICC_CARD;
            // USE_ICC_CARD, case 8, takes slot 6, which holds TAP_CARD_DETECTED in the f_2 table.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[6] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardResult result = BBDeviceController.CheckCardResult.MANUAL_PAN_ENTRY;
            // MANUAL_PAN_ENTRY fills slot 8 here and slot 9 in the f_2.CheckCardResult table. Its case number
            // is 9 here and 8 there.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardResult[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.EmvOption table and the EmvOption table below are identical: START at slot 0 as case
        // 1, and START_WITH_FORCE_ONLINE at slot 1 as case 2.
        com.bbpos.bbdevice001.f_2.EmvOption.values();
        // Both writes give a case number equal to the slot plus 1, so the full array is {1, 2}.
        $SwitchMap$com$bbpos$bbdevice001$f_2$EmvOption = new int[2];
        try {
            com.bbpos.bbdevice001.f_2.EmvOption option = com.bbpos.bbdevice001.f_2.EmvOption.START;
            $SwitchMap$com$bbpos$bbdevice001$f_2$EmvOption[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.EmvOption option = com.bbpos.bbdevice001.f_2.EmvOption.START_WITH_FORCE_ONLINE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$EmvOption[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        BBDeviceController.EmvOption.values();
        // A failed START probe would leave {0, 2}. START_WITH_FORCE_ONLINE is still written
        // because its write has its own try.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$EmvOption = new int[2];
        try {
            BBDeviceController.EmvOption option = BBDeviceController.EmvOption.START;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$EmvOption[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.EmvOption option = BBDeviceController.EmvOption.START_WITH_FORCE_ONLINE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$EmvOption[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.TransactionType table and the TransactionType table below match name for name in slot and
        // case number. All nine slots are filled in each.
        com.bbpos.bbdevice001.f_2.TransactionType.values();
        // Full contents when every probe succeeds: {2, 7, 1, 3, 8, 4, 5, 9, 6}.
        $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType = new int[9];
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.CASHBACK;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.GOODS;
            // GOODS is listed second and gets case 2, but it owns slot 0.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.INQUIRY;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.PAYMENT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.REFUND;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.REVERSAL;
            // REVERSAL takes case 6 but the last slot, 8. VOID, listed last as case 9, takes slot
            // 7.
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.SERVICES;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[1] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.TRANSFER;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.TransactionType type = com.bbpos.bbdevice001.f_2.TransactionType.VOID;
            $SwitchMap$com$bbpos$bbdevice001$f_2$TransactionType[7] = 9;
        } catch (NoSuchFieldError ignored) {}
        // Same layout as the f_2.TransactionType table: CASHBACK at slot 2 as case 1, up to VOID at slot 7 as
        // case 9.
        BBDeviceController.TransactionType.values();
        // The public TransactionType array is written with the same nine slot and case pairs, so
        // it also ends as {2, 7, 1, 3, 8, 4, 5, 9, 6}.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType = new int[9];
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.CASHBACK;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.GOODS;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.INQUIRY;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.PAYMENT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.REFUND;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.REVERSAL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.SERVICES;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[1] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.TRANSFER;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.TransactionType type = BBDeviceController.TransactionType.VOID;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$TransactionType[7] = 9;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.CurrencyCharacter table has 40 slots, all filled. Single letters A to Z take slots 0 to 25,
        // and the other names take slots 26 to 39.
        com.bbpos.bbdevice001.f_2.CurrencyCharacter.values();
        // The literal length 40 equals the number of entries written below, so when all probes
        // succeed every slot from 0 to 39 receives a nonzero case.
        $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter = new int[40];
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.A;
            // Letters are listed in alphabetical order mixed with the named symbols, so case
            // numbers do not track the letter slots. A to D are cases 1 to 4 at slots 0 to 3, but
            // E comes after DIRHAM, DOLLAR and DOT and is case 8 at slot 4.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.B;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.C;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.D;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.DIRHAM;
            // DIRHAM, case 5, is the first entry that is not a single letter and writes slot 31.
            // The fourteen named symbols spread over slots 26 to 39 in an order unrelated to their
            // case numbers.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[31] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.DOLLAR;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[34] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.DOT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[37] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.E;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.EURO;
            // EURO is case 9 at slot 29.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[29] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.F;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[5] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.G;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[6] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.H;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[7] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.I;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[8] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.J;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[9] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.K;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[10] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.L;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[11] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.M;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[12] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.N;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[13] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.O;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[14] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.P;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[15] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.POUND;
            // POUND is case 21 at slot 28, listed between P and Q.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[28] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.Q;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[16] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.R;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[17] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.RIYAL;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[32] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.RIYAL_2;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[33] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.RUPEE;
            // RUPEE fills slot 26, the lowest of the symbol slots, and here the case number
            // happens to equal the slot.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[26] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.S;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[18] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.SLASH_AND_DOT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[36] = 28;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.SPACE;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[35] = 29;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.T;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[19] = 30;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.U;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[20] = 31;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.V;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[21] = 32;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.W;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[22] = 33;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.WON;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[30] = 34;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.X;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[23] = 35;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.Y;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[24] = 36;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.YEN;
            // YEN is case 37 at slot 27, listed between Y and YUAN.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[27] = 37;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.YUAN;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[38] = 38;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.Z;
            // Z, the last letter, is case 39 at slot 25. Only NEW_SHEKEL comes after it in the
            // listing.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[25] = 39;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CurrencyCharacter character = com.bbpos.bbdevice001.f_2.CurrencyCharacter.NEW_SHEKEL;
            // NEW_SHEKEL is listed after Z, breaking the name order every other entry here
            // follows, and writes the last slot.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CurrencyCharacter[39] = 40;
        } catch (NoSuchFieldError ignored) {}
        // The CurrencyCharacter table has the same 40-slot layout as the f_2.CurrencyCharacter table, with
        // identical slots and case numbers per name.
        BBDeviceController.CurrencyCharacter.values();
        // The public array receives the same 40 writes as the f_2 one, so when all probes succeed
        // the two arrays hold equal values at every index.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter = new int[40];
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.A;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.B;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.C;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.D;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.DIRHAM;
            // As in the f_2.CurrencyCharacter table, DIRHAM fills slot 31 as case 5.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[31] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.DOLLAR;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[34] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.DOT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[37] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.E;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.EURO;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[29] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.F;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[5] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.G;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[6] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.H;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[7] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.I;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[8] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.J;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[9] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.K;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[10] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.L;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[11] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.M;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[12] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.N;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[13] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.O;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[14] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.P;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[15] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.POUND;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[28] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.Q;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[16] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.R;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[17] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.RIYAL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[32] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.RIYAL_2;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[33] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.RUPEE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[26] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.S;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[18] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.SLASH_AND_DOT;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[36] = 28;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.SPACE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[35] = 29;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.T;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[19] = 30;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.U;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[20] = 31;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.V;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[21] = 32;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.W;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[22] = 33;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.WON;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[30] = 34;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.X;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[23] = 35;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.Y;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[24] = 36;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.YEN;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[27] = 37;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.YUAN;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[38] = 38;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.Z;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[25] = 39;
        } catch (NoSuchFieldError ignored) {}
        try {
            // NEW_SHEKEL fills slot 39 as case 40, matching the f_2.CurrencyCharacter table.
            BBDeviceController.CurrencyCharacter character = BBDeviceController.CurrencyCharacter.NEW_SHEKEL;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CurrencyCharacter[39] = 40;
        } catch (NoSuchFieldError ignored) {}
        // The f_2.CheckCardMode table has 9 slots, all filled. INSERT fills slot 1 and SWIPE fills slot 0.
        com.bbpos.bbdevice001.f_2.CheckCardMode.values();
        // Full contents when every probe succeeds: {2, 1, 4, 3, 5, 6, 7, 8, 9}. From SWIPE_OR_TAP
        // on, the case number is the slot plus 1.
        $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode = new int[9];
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.INSERT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.SWIPE;
            // SWIPE is case 2 in both CheckCardMode tables, at slot 0 here and slot 1 in the
            // public one.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.SWIPE_OR_INSERT;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.TAP;
            // TAP, case 4, is at slot 2 here and slot 3 in the public table.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[2] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.SWIPE_OR_TAP;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.INSERT_OR_TAP;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.MANUAL_PAN_ENTRY;
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            com.bbpos.bbdevice001.f_2.CheckCardMode mode = com.bbpos.bbdevice001.f_2.CheckCardMode.QR_CODE;
            // QR_CODE is case 9 at slot 8, the last slot, in both CheckCardMode tables.
            $SwitchMap$com$bbpos$bbdevice001$f_2$CheckCardMode[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        // The CheckCardMode table has 9 slots, all filled. The first four slots hold other names
        // than in the f_2.CheckCardMode table: SWIPE_OR_INSERT is at 0, SWIPE at 1, INSERT at 2 and TAP at
        // 3. The case numbers per name match that table anyway.
        BBDeviceController.CheckCardMode.values();
        // Full contents when every probe succeeds: {3, 2, 1, 4, 5, 6, 7, 8, 9}.
        $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode = new int[9];
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.INSERT;
            // INSERT fills slot 2 here and slot 1 in the f_2.CheckCardMode table, and it is case 1 in both.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.SWIPE;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT;
            // SWIPE_OR_INSERT fills slot 0 here as case 3, while the f_2.CheckCardMode table puts it at slot
            // 3.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.TAP;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.SWIPE_OR_TAP;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.INSERT_OR_TAP;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY;
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            BBDeviceController.CheckCardMode mode = BBDeviceController.CheckCardMode.QR_CODE;
            // This is the last guarded write. Every table after this point is filled without try
            // blocks.
            $SwitchMap$com$bbpos$bbdevice$BBDeviceController$CheckCardMode[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        // Tables filled by ordinal: the case numbers follow the order of the constants listed.
        $SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult = new int[com.bbpos.bbdevice001.f_2.AccountSelectionResult.values().length];
        // SUCCESS.ordinal() picks the slot, so the write lands wherever the loaded enum placed
        // SUCCESS. No try surrounds these reads, so a NoSuchFieldError for any listed name
        // propagates out of the static block and leaves the class uninitialized. Later uses of the
        // class then fail with NoClassDefFoundError.
        $SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult[com.bbpos.bbdevice001.f_2.AccountSelectionResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult[com.bbpos.bbdevice001.f_2.AccountSelectionResult.CANCEL.ordinal()] = 2;
        $SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult[com.bbpos.bbdevice001.f_2.AccountSelectionResult.TIMEOUT.ordinal()] = 3;
        $SwitchMap$com$bbpos$bbdevice001$f_2$AccountSelectionResult[com.bbpos.bbdevice001.f_2.AccountSelectionResult.INVALID_SELECTION.ordinal()] = 4;
        // ContactlessStatus gets cases 1 to 6 in the listed order, starting with
        // CARD_READ_SUCCESS. If the enum has a constant not listed here, that constant's slot
        // stays 0.
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus = new int[com.bbpos.bbdevice001.f_2.ContactlessStatus.values().length];
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[com.bbpos.bbdevice001.f_2.ContactlessStatus.CARD_READ_SUCCESS.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[com.bbpos.bbdevice001.f_2.ContactlessStatus.IDLE.ordinal()] = 2;
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[com.bbpos.bbdevice001.f_2.ContactlessStatus.NOT_READY.ordinal()] = 3;
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[com.bbpos.bbdevice001.f_2.ContactlessStatus.PROCESSING.ordinal()] = 4;
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[com.bbpos.bbdevice001.f_2.ContactlessStatus.PROCESSING_ERROR_OR_CARD_NOT_REMOVED.ordinal()] = 5;
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatus[com.bbpos.bbdevice001.f_2.ContactlessStatus.READY_TO_READ.ordinal()] = 6;
        // NfcDetectCardResult has seven listed names with cases 1 to 7. Listing a name twice would
        // overwrite its slot with the later case number.
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult = new int[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.values().length];
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.WAITING_FOR_CARD.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.CARD_DETECTED.ordinal()] = 2;
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.WAITING_CARD_REMOVAL.ordinal()] = 3;
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.CARD_REMOVED.ordinal()] = 4;
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.TIMEOUT.ordinal()] = 5;
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
        $SwitchMap$com$bbpos$bbdevice001$f_2$NfcDetectCardResult[com.bbpos.bbdevice001.f_2.NfcDetectCardResult.MULTIPLE_CARD_DETECTED.ordinal()] = 7;
        // VASResult gets cases 1 to 7. Unlike the literal indices above, these writes cannot fall
        // outside the array, because an ordinal is always less than values().length.
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult = new int[com.bbpos.bbdevice001.f_2.VASResult.values().length];
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.VAS_DATA_NOT_FOUND.ordinal()] = 2;
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.VAS_DATA_NOT_ACTIVATED.ordinal()] = 3;
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.USER_INTERVENTION_REQUIRED.ordinal()] = 4;
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.INCORRECT_COMMAND_DATA.ordinal()] = 5;
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.UNSUPPORTED_APP_VERSION.ordinal()] = 6;
        $SwitchMap$com$bbpos$bbdevice001$f_2$VASResult[com.bbpos.bbdevice001.f_2.VASResult.NON_VAS_CARD_DETECTED.ordinal()] = 7;
        // DisplayPromptResult has five names with cases 1 to 5, starting with
        // CANCEL_BUTTON_PRESSED.
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult = new int[com.bbpos.bbdevice001.f_2.DisplayPromptResult.values().length];
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult[com.bbpos.bbdevice001.f_2.DisplayPromptResult.CANCEL_BUTTON_PRESSED.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult[com.bbpos.bbdevice001.f_2.DisplayPromptResult.CONFIRM_BUTTON_PRESSED.ordinal()] = 2;
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult[com.bbpos.bbdevice001.f_2.DisplayPromptResult.BUTTON_CONFIRMATION_TIMEOUT.ordinal()] = 3;
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult[com.bbpos.bbdevice001.f_2.DisplayPromptResult.DISPLAY_END.ordinal()] = 4;
        $SwitchMap$com$bbpos$bbdevice001$f_2$DisplayPromptResult[com.bbpos.bbdevice001.f_2.DisplayPromptResult.CANCELLED_BY_COMMAND.ordinal()] = 5;
        // ContactlessStatusTone has two listed names. ALERT gets case 1 and SUCCESS case 2,
        // whichever of them comes first in the enum.
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatusTone = new int[com.bbpos.bbdevice001.f_2.ContactlessStatusTone.values().length];
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatusTone[com.bbpos.bbdevice001.f_2.ContactlessStatusTone.ALERT.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$ContactlessStatusTone[com.bbpos.bbdevice001.f_2.ContactlessStatusTone.SUCCESS.ordinal()] = 2;
        // The array length comes from SessionError.values(), so that call also initializes the
        // enum before the ordinal() reads below.
        $SwitchMap$com$bbpos$bbdevice001$f_2$SessionError = new int[com.bbpos.bbdevice001.f_2.SessionError.values().length];
        $SwitchMap$com$bbpos$bbdevice001$f_2$SessionError[com.bbpos.bbdevice001.f_2.SessionError.FIRMWARE_NOT_SUPPORTED.ordinal()] = 1;
        $SwitchMap$com$bbpos$bbdevice001$f_2$SessionError[com.bbpos.bbdevice001.f_2.SessionError.INVALID_SESSION.ordinal()] = 2;
        $SwitchMap$com$bbpos$bbdevice001$f_2$SessionError[com.bbpos.bbdevice001.f_2.SessionError.INVALID_VENDOR_TOKEN.ordinal()] = 3;
        // SESSION_NOT_INITIALIZED, case 4, is the final write of the static block. Once the block
        // completes, this class writes no table again.
        $SwitchMap$com$bbpos$bbdevice001$f_2$SessionError[com.bbpos.bbdevice001.f_2.SessionError.SESSION_NOT_INITIALIZED.ordinal()] = 4;
    }
}

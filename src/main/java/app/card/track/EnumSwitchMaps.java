/*
 * Fills twenty int arrays, in ten pairs, in one static initializer that runs once when the class
 * is initialized. Each array is indexed by an enum constant's ordinal and holds that constant's
 * case number, counting up from 1. In each pair the first array is indexed by an enum nested in
 * f_2 and the second by its counterpart in l_2, and the two tables may give like-named constants
 * different numbers. A slot with no store keeps Java's default 0, which no case number here uses.
 * Each store sits in its own try block, so a NoSuchFieldError drops only that one entry and the
 * initializer carries on.
 */
package app.card.track;

import com.bbpos.audio.l_2;
import com.bbpos.bbdevice001.f_2;

// Switch tables: map the ordinals of the card reader SDK enums to switch case numbers.
public class EnumSwitchMaps {

	/**
	 * Indexed by ordinals of f_2.c_2. Two slots take two entries, so the two referenced constants
	 * must hold ordinals 0 and 1 in some order. Indexing with an ordinal of 2 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] interruptionTypeMap = new int[2];
	/**
	 * Counterpart of interruptionTypeMap for l_2.a_2, with the same numbers in both tables:
	 * INTERRUPTED reads 1 and PHONE_NOT_SUPPORTED reads 2.
	 */
	public static final int[] audioErrorMap = new int[2];
    /**
     * transactionKindMap and transactionTypeMap give constants of the same names the same numbers,
     * 1 to 7, but are indexed by different enums. Only an ordinal of f_2.TransactionType indexes this array and
     * only one of l_2.TransactionType the next, since nothing here makes their ordinals agree.
     */
    public static final int[] transactionKindMap = new int[9];
    /**
     * Seven slots take seven entries, so with every referenced constant present no slot here stays
     * 0. transactionKindMap has nine slots for the same seven stores, so at least two of its slots
     * read 0.
     */
    public static final int[] transactionTypeMap = new int[7];
    /**
     * Two slots, two entries. START reads 1 and START_WITH_FORCE_ONLINE reads 2, the same numbers
     * startModeMap gives the like-named constants of l_2.EmvOption.
     */
    public static final int[] startOptionMap = new int[2];
    /**
     * Indexed only by ordinals of l_2.EmvOption. Its size and numbers match startOptionMap, but
     * the two arrays are not interchangeable as lookups.
     */
    public static final int[] startModeMap = new int[2];
    /**
     * Nine slots for the nine f_2.CheckCardMode stores in the static block. Each referenced
     * ordinal must lie from 0 to 8, or the initializer fails.
     */
    public static final int[] cardEntryModeMap = new int[9];
    /**
     * Indexed by l_2.CheckCardMode ordinals. A value read here and one read from cardEntryModeMap
     * name the same mode when they are equal, but an ordinal from one enum must not index the
     * other's table.
     */
    public static final int[] checkCardModeMap = new int[9];
    /**
     * 19 entries are written into 19 slots, so every ordinal of f_2.TransactionResult that reaches this map must
     * be below 19.
     */
    public static final int[] emvResultMap = new int[19];
    /**
     * 17 slots for 17 entries, two fewer than emvResultMap, because l_2.TransactionResult gets no
     * NOT_ACCEPTED or SELECT_APP_FAIL store.
     */
    public static final int[] transactionResultMap = new int[17];
    /**
     * Indexed by f_2.TerminalSettingStatus ordinals. Nine slots take nine entries, so every
     * referenced ordinal must lie from 0 to 8.
     */
    public static final int[] tlvResultMap = new int[9];
    /**
     * Indexed by l_2.TerminalSettingStatus ordinals, with nine slots for nine entries.
     */
    public static final int[] tlvStatusMap = new int[9];
    /**
     * Ten slots but only nine stores, so at least one ordinal of f_2.CheckCardResult reads 0 here
     * and matches no case.
     */
    public static final int[] swipeResultMap = new int[10];
    /**
     * Twelve slots for twelve stores, so every referenced l_2.CheckCardResult ordinal must lie
     * from 0 to 11.
     */
    public static final int[] swipeStatusMap = new int[12];
    /**
     * 45 slots hold 41 entries, so at least four f_2.DisplayText ordinals read 0 and fall to no
     * numbered case.
     */
    public static final int[] displayTextMap = new int[45];
    /**
     * Same size and numbering as displayTextMap, 1 to 41 for the like-named constants, but indexed
     * by l_2.DisplayText ordinals.
     */
    public static final int[] displayMessageMap = new int[45];
    /**
     * Two slots, two entries. CRITICALLY_LOW reads 1 and LOW reads 2, as they also do in
     * batteryLevelMap.
     */
    public static final int[] deviceBatteryLevelMap = new int[2];
	/**
	 * Indexed by l_2.BatteryStatus ordinals. Its two referenced constants must hold ordinals 0 and
	 * 1.
	 */
	public static final int[] batteryLevelMap = new int[2];
	/**
	 * Indexed by ordinals of f_2.Error. Its 28 slots take 19 stores, so at least nine slots stay
	 * 0.
	 */
	public static final int[] deviceCommandTypeMap = new int[28];
    /**
     * Indexed by l_2.Error ordinals. Its 22 slots take 14 stores, so at least eight stay 0. Of the
     * names both Error tables share, only CMD_NOT_AVAILABLE has the same number (2) in both.
     * TIMEOUT, for example, is 16 in deviceCommandTypeMap and 12 here.
     */
    public static final int[] errorCodeMap = new int[22];


    static {
        // This block runs under the JVM's class-initialization lock, before code outside it can
        // see any of these arrays filled. It catches only NoSuchFieldError, which is raised when a
        // referenced constant does not exist in the enum loaded at run time. An ordinal at or past
        // an array's length throws ArrayIndexOutOfBoundsException instead. That exception escapes
        // as ExceptionInInitializerError and leaves the class unusable, so each array must stay
        // longer than the largest ordinal written into it.
        try {
            // Worked case: if INTERRUPTED has ordinal 0, slot 0 becomes 1, and
            // interruptionTypeMap[INTERRUPTED.ordinal()] then yields 1. Reordering the enum moves
            // which slot is written but not the case number stored.
            interruptionTypeMap[f_2.c_2.INTERRUPTED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        // Each constant gets its own try. With one try around both stores, a NoSuchFieldError on
        // INTERRUPTED would skip this store too and leave PHONE_NOT_SUPPORTED at 0.
        try {
            interruptionTypeMap[f_2.c_2.PHONE_NOT_SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // The l_2.a_2 stores use the same 1 and 2 as the f_2.c_2 stores above, so one set of case
        // labels fits values read from either table.
        try {
            audioErrorMap[l_2.a_2.INTERRUPTED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            audioErrorMap[l_2.a_2.PHONE_NOT_SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // CASHBACK through TRANSFER take 1 to 7 in ascending order of their names. The
        // l_2.TransactionType block below repeats that order and those numbers.
        try {
            transactionKindMap[f_2.TransactionType.CASHBACK.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionKindMap[f_2.TransactionType.GOODS.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionKindMap[f_2.TransactionType.INQUIRY.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionKindMap[f_2.TransactionType.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionKindMap[f_2.TransactionType.REFUND.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionKindMap[f_2.TransactionType.SERVICES.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionKindMap[f_2.TransactionType.TRANSFER.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        // With only seven slots, each of these seven l_2.TransactionType constants must have an
        // ordinal from 0 to 6, or the first one past the end aborts class initialization.
        try {
            transactionTypeMap[l_2.TransactionType.CASHBACK.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionTypeMap[l_2.TransactionType.GOODS.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionTypeMap[l_2.TransactionType.INQUIRY.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionTypeMap[l_2.TransactionType.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionTypeMap[l_2.TransactionType.REFUND.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionTypeMap[l_2.TransactionType.SERVICES.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionTypeMap[l_2.TransactionType.TRANSFER.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        // With two slots and two stores, START and START_WITH_FORCE_ONLINE hold ordinals 0 and 1.
        // Any further f_2.EmvOption constant would have an ordinal of 2 or more and no slot here.
        try {
        	startOptionMap[f_2.EmvOption.START.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
        	startOptionMap[f_2.EmvOption.START_WITH_FORCE_ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // Mirrors the f_2.EmvOption stores for l_2.EmvOption, with the same numbers 1 and 2.
        try {
        	startModeMap[l_2.EmvOption.START.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
        	startModeMap[l_2.EmvOption.START_WITH_FORCE_ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // Cases 1 to 9 fill all nine slots. checkCardModeMap below repeats the same numbering for
        // the constants of l_2.CheckCardMode with the same names.
        try {
            cardEntryModeMap[f_2.CheckCardMode.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.TAP.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            // MANUAL_PAN_ENTRY and QR_CODE come last at 8 and 9. If the loaded f_2.CheckCardMode
            // lacks either one, its store is skipped, and an ordinal with no store reads 0.
            cardEntryModeMap[f_2.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            cardEntryModeMap[f_2.CheckCardMode.QR_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        // Nine slots for nine stores, so every referenced l_2.CheckCardMode ordinal must lie from
        // 0 to 8.
        try {
            checkCardModeMap[l_2.CheckCardMode.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.TAP.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            checkCardModeMap[l_2.CheckCardMode.QR_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        // Numbers 1 to 17 follow the ascending order of the constant names, from
        // APPLICATION_BLOCKED to TERMINATED. CANCELED and TIMEOUT are added after them as 18 and
        // 19.
        try {
            emvResultMap[f_2.TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.APPROVED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.CAPK_FAIL.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.CARD_BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.DECLINED.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.DEVICE_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.INVALID_ICC_DATA.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            // NOT_ACCEPTED (13) and SELECT_APP_FAIL (16) have stores only in this table. Their
            // absence from transactionResultMap moves that table's later numbers down.
            emvResultMap[f_2.TransactionResult.NOT_ACCEPTED.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.NOT_ICC.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.NO_EMV_APPS.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.SELECT_APP_FAIL.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.TERMINATED.ordinal()] = 17;
        } catch (NoSuchFieldError ex) {
        }
        // CANCELED (18) and TIMEOUT (19) are cases of their own, apart from CANCELED_OR_TIMEOUT at
        // 3.
        try {
            emvResultMap[f_2.TransactionResult.CANCELED.ordinal()] = 18;
        } catch (NoSuchFieldError ex) {
        }
        try {
            emvResultMap[f_2.TransactionResult.TIMEOUT.ordinal()] = 19;
        } catch (NoSuchFieldError ex) {
        }

        // Up to MISSING_MANDATORY_DATA (12) both result tables agree. After it they diverge:
        // NOT_ICC is 13 here and 14 in emvResultMap, NO_EMV_APPS 14 and 15, TERMINATED 15 and 17,
        // CANCELED 16 and 18, TIMEOUT 17 and 19.
        try {
            transactionResultMap[l_2.TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.APPROVED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.CAPK_FAIL.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.CARD_BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.DECLINED.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.DEVICE_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.INVALID_ICC_DATA.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.NOT_ICC.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.NO_EMV_APPS.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.TERMINATED.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.CANCELED.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
        try {
            transactionResultMap[l_2.TransactionResult.TIMEOUT.ordinal()] = 17;
        } catch (NoSuchFieldError ex) {
        }

        // BOOTLOADER_NOT_SUPPORTED is 1, INVALID_LENGTH 2 and SUCCESS 3 in this table. The l_2
        // table below orders its first five constants differently.
        try {
            tlvResultMap[f_2.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.INVALID_LENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.TAG_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.INVALID_TLV_FORMAT.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            // From TAG_NOT_ALLOWED_TO_ACCESS (6) to INVALID_VALUE (9), both TLV tables use the
            // same names and numbers.
            tlvResultMap[f_2.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvResultMap[f_2.TerminalSettingStatus.INVALID_VALUE.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        // Numbers 1 to 5 do not line up with tlvResultMap: SUCCESS is 2 here and 3 there, and
        // TAG_NOT_FOUND is 3 here and 4 there. A case label written for one TLV table's 1 to 5
        // means a different status in the other.
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.LENGTH_INCORRECT.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.TAG_NOT_FOUND.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.TLV_INCORRECT.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            tlvStatusMap[l_2.TerminalSettingStatus.INVALID_VALUE.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        // Nine cases fill ten slots. f_2.CheckCardResult has no NFC_TRACK2, NONE, NO_RESPONSE or TRACK2_ONLY,
        // so after MCR the numbers differ from swipeStatusMap. NOT_ICC is 5 here and 7 there,
        // TAP_CARD_DETECTED 7 and 9, USE_ICC_CARD 8 and 11, MANUAL_PAN_ENTRY 9 and 12.
        try {
            swipeResultMap[f_2.CheckCardResult.BAD_SWIPE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.INSERTED_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.MAG_HEAD_FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.MCR.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.NOT_ICC.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            // NO_CARD has no like-named store in swipeStatusMap, where 6 is NONE instead.
            swipeResultMap[f_2.CheckCardResult.NO_CARD.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.TAP_CARD_DETECTED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.USE_ICC_CARD.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeResultMap[f_2.CheckCardResult.MANUAL_PAN_ENTRY.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }

        // Twelve stores fill twelve slots. NFC_TRACK2, NONE, NO_RESPONSE and TRACK2_ONLY, which
        // have no stores in swipeResultMap, take 5, 6, 8 and 10 here.
        try {
            swipeStatusMap[l_2.CheckCardResult.BAD_SWIPE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.INSERTED_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.MAG_HEAD_FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.MCR.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.NFC_TRACK2.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.NOT_ICC.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.NO_RESPONSE.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.TAP_CARD_DETECTED.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.TRACK2_ONLY.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.USE_ICC_CARD.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            swipeStatusMap[l_2.CheckCardResult.MANUAL_PAN_ENTRY.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }

        // AMOUNT through WELCOME take 1 to 36. TIMEOUT, APPLICATION_EXPIRED, FINAL_CONFIRM,
        // SHOW_THANK_YOU and PIN_TRY_LIMIT_EXCEEDED follow as 37 to 41. An f_2.DisplayText
        // constant given no store here reads 0.
        try {
            displayTextMap[f_2.DisplayText.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.AMOUNT_OK_OR_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.APPROVED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.APPROVED_PLEASE_SIGN.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.AUTHORISING.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.CALL_YOUR_BANK.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.CANCEL_OR_ENTER.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.CAPK_LOADING_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.CARD_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.DECLINED.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.ENTER_AMOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.ENTER_PIN.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.INCORRECT_PIN.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.INSERT_CARD.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.INSERT_OR_SWIPE_CARD.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.INSERT_OR_TAP_CARD.ordinal()] = 17;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.LAST_PIN_TRY.ordinal()] = 18;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.MULTIPLE_CARDS_DETECTED.ordinal()] = 19;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.NOT_ACCEPTED.ordinal()] = 20;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.ONLINE_REQUIRED.ordinal()] = 21;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.PIN_OK.ordinal()] = 22;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.PLEASE_WAIT.ordinal()] = 23;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.PRESENT_ONLY_ONE_CARD.ordinal()] = 24;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.PROCESSING.ordinal()] = 25;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.PROCESSING_ERROR.ordinal()] = 26;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 27;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.REMOVE_CARD.ordinal()] = 28;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.SELECT_ACCOUNT.ordinal()] = 29;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.TAP_CARD_AGAIN.ordinal()] = 30;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.TRANSACTION_TERMINATED.ordinal()] = 31;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.TRY_AGAIN.ordinal()] = 32;
        } catch (NoSuchFieldError ex) {
        }
        try {
        	displayTextMap[f_2.DisplayText.TRY_ANOTHER_INTERFACE.ordinal()] = 33;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.USE_CHIP_READER.ordinal()] = 34;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.USE_MAG_STRIPE.ordinal()] = 35;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.WELCOME.ordinal()] = 36;
        } catch (NoSuchFieldError ex) {
        }
        // This TIMEOUT is f_2.DisplayText.TIMEOUT, a different constant from
        // f_2.TransactionResult.TIMEOUT and f_2.Error.TIMEOUT. Each is numbered in its own table,
        // as 37, 19 and 16.
        try {
            displayTextMap[f_2.DisplayText.TIMEOUT.ordinal()] = 37;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.APPLICATION_EXPIRED.ordinal()] = 38;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.FINAL_CONFIRM.ordinal()] = 39;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.SHOW_THANK_YOU.ordinal()] = 40;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayTextMap[f_2.DisplayText.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 41;
        } catch (NoSuchFieldError ex) {
        }

        // The numbers match displayTextMap name for name, so one set of case labels fits values
        // from either display table. Each table must still be indexed by its own enum's ordinals.
        try {
            displayMessageMap[l_2.DisplayText.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.AMOUNT_OK_OR_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.APPROVED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.APPROVED_PLEASE_SIGN.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.AUTHORISING.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.CALL_YOUR_BANK.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.CANCEL_OR_ENTER.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.CAPK_LOADING_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.CARD_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.DECLINED.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.ENTER_AMOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.ENTER_PIN.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.INCORRECT_PIN.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.INSERT_CARD.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.INSERT_OR_SWIPE_CARD.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.INSERT_OR_TAP_CARD.ordinal()] = 17;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.LAST_PIN_TRY.ordinal()] = 18;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.MULTIPLE_CARDS_DETECTED.ordinal()] = 19;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.NOT_ACCEPTED.ordinal()] = 20;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.ONLINE_REQUIRED.ordinal()] = 21;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.PIN_OK.ordinal()] = 22;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.PLEASE_WAIT.ordinal()] = 23;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.PRESENT_ONLY_ONE_CARD.ordinal()] = 24;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.PROCESSING.ordinal()] = 25;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.PROCESSING_ERROR.ordinal()] = 26;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 27;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.REMOVE_CARD.ordinal()] = 28;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.SELECT_ACCOUNT.ordinal()] = 29;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.TAP_CARD_AGAIN.ordinal()] = 30;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.TRANSACTION_TERMINATED.ordinal()] = 31;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.TRY_AGAIN.ordinal()] = 32;
        } catch (NoSuchFieldError ex) {
        }
        try {
        	displayMessageMap[l_2.DisplayText.TRY_ANOTHER_INTERFACE.ordinal()] = 33;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.USE_CHIP_READER.ordinal()] = 34;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.USE_MAG_STRIPE.ordinal()] = 35;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.WELCOME.ordinal()] = 36;
        } catch (NoSuchFieldError ex) {
        }
        // l_2.DisplayText.TIMEOUT reads 37 here, while the like-named l_2.TransactionResult and
        // l_2.Error constants read 17 and 12 in their tables.
        try {
            displayMessageMap[l_2.DisplayText.TIMEOUT.ordinal()] = 37;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.APPLICATION_EXPIRED.ordinal()] = 38;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.FINAL_CONFIRM.ordinal()] = 39;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.SHOW_THANK_YOU.ordinal()] = 40;
        } catch (NoSuchFieldError ex) {
        }
        try {
            displayMessageMap[l_2.DisplayText.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 41;
        } catch (NoSuchFieldError ex) {
        }

        // Two slots, two stores, so CRITICALLY_LOW and LOW hold ordinals 0 and 1 of
        // f_2.BatteryStatus.
        try {
        	deviceBatteryLevelMap[f_2.BatteryStatus.CRITICALLY_LOW.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
        	deviceBatteryLevelMap[f_2.BatteryStatus.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // Mirrors the f_2.BatteryStatus stores for l_2.BatteryStatus, with the same numbers 1 and
        // 2.
        try {
        	batteryLevelMap[l_2.BatteryStatus.CRITICALLY_LOW.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
        	batteryLevelMap[l_2.BatteryStatus.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // BTV4_NOT_SUPPORTED through WAITING_FOR_DEVICE take 1 to 19. An f_2.Error constant
        // without a store reads 0 and matches none of them.
        try {
            deviceCommandTypeMap[f_2.Error.BTV4_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.CMD_NOT_AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.CMD_NOT_SUPPORT.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.COMM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.COMM_LINK_UNINITIALIZED.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.CRC_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.DEVICE_BUSY.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.FAIL_TO_START_AUDIO.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.FAIL_TO_START_BTV2.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.FAIL_TO_START_BTV4.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.FAIL_TO_START_SERIAL.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.FIRMWARE_NOT_SUPPORTED.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.ILLEGAL_STATE.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.INPUT_INVALID.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.INVALID_FUNCTION_IN_CURRENT_MODE.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.TIMEOUT.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.UNKNOWN.ordinal()] = 17;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 18;
        } catch (NoSuchFieldError ex) {
        }
        try {
            deviceCommandTypeMap[f_2.Error.WAITING_FOR_DEVICE.ordinal()] = 19;
        } catch (NoSuchFieldError ex) {
        }

        // l_2.Error gets its own numbering from 1 to 14. CASHBACK_NOT_SUPPORTED, DEVICE_RESET,
        // INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE and INPUT_ZERO_VALUES have stores only in this
        // table.
        try {
            errorCodeMap[l_2.Error.CASHBACK_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
    		errorCodeMap[l_2.Error.CMD_NOT_AVAILABLE.ordinal()] = 2;
    	} catch (NoSuchFieldError ex) {
    	}
        try {
    		errorCodeMap[l_2.Error.COMM_ERROR.ordinal()] = 3;
    	} catch (NoSuchFieldError ex) {
    	}
    	try {
    		errorCodeMap[l_2.Error.CRC_ERROR.ordinal()] = 4;
    	} catch (NoSuchFieldError ex) {
    	}
        try {
    		errorCodeMap[l_2.Error.DEVICE_BUSY.ordinal()] = 5;
    	} catch (NoSuchFieldError ex) {
    	}
    	try {
    		errorCodeMap[l_2.Error.DEVICE_RESET.ordinal()] = 6;
    	} catch (NoSuchFieldError ex) {
    	}
        try {
    		errorCodeMap[l_2.Error.FAIL_TO_START_AUDIO.ordinal()] = 7;
    	} catch (NoSuchFieldError ex) {
    	}
    	try {
    		errorCodeMap[l_2.Error.INPUT_INVALID.ordinal()] = 8;
    	} catch (NoSuchFieldError ex) {
    	}
    	try {
    		errorCodeMap[l_2.Error.INPUT_INVALID_FORMAT.ordinal()] = 9;
    	} catch (NoSuchFieldError ex) {
    	}
        try {
    		errorCodeMap[l_2.Error.INPUT_OUT_OF_RANGE.ordinal()] = 10;
    	} catch (NoSuchFieldError ex) {
    	}
    	try {
    		errorCodeMap[l_2.Error.INPUT_ZERO_VALUES.ordinal()] = 11;
    	} catch (NoSuchFieldError ex) {
    	}
        try {
    		errorCodeMap[l_2.Error.TIMEOUT.ordinal()] = 12;
    	} catch (NoSuchFieldError ex) {
    	}
    	try {
    		errorCodeMap[l_2.Error.UNKNOWN.ordinal()] = 13;
    	} catch (NoSuchFieldError ex) {
    	}
        try {
    		// VOLUME_WARNING_NOT_ACCEPTED is 14 here and 18 in deviceCommandTypeMap. It is the
    		// last store, and initialization completes after it is written or its NoSuchFieldError
    		// is caught.
    		errorCodeMap[l_2.Error.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 14;
    	} catch (NoSuchFieldError ex) {
    	}
    }
}

/*
 * Builds, once when the class is initialized, twenty int arrays that turn the ordinal of a BBPOS
 * library enum constant into a small fixed number, one array per enum. Each array is sized from
 * the loaded enum's values().length, so every slot starts at 0. The static block then writes 1, 2,
 * 3 and so on to the slots of the constants it names, counting in the order they are listed here.
 * Each write sits in its own try, so a constant absent from the library on the classpath throws
 * NoSuchFieldError, which is caught and leaves only that slot at 0. A caller must read an array
 * with an ordinal from the same enum the array was sized from, and a result of 0 means the
 * constant was not named or could not be resolved.
 */
package app.device2;

import com.bbpos.bb03z.l_2.a_2;
import com.bbpos.bb03z.l_2.BatteryStatus;
import com.bbpos.bb03z.l_2.CheckCardMode;
import com.bbpos.bb03z.l_2.CheckCardResult;
import com.bbpos.bb03z.l_2.DisplayText;
import com.bbpos.bb03z.l_2.Error;
import com.bbpos.bb03z.l_2.NfcDetectCardResult;
import com.bbpos.bb03z.l_2.SessionError;
import com.bbpos.bb03z.l_2.TerminalSettingStatus;
import com.bbpos.bb03z.l_2.TransactionResult;
import com.bbpos.bb03z.l_2.VASResult;
import com.bbpos.bbdevice.BBDeviceController;

/**
 * Lookup tables from enum ordinals to switch case numbers for the BBPOS enums.
 */
public class BbposEnumSwitchMaps {
    /**
     * Indexed by BBDeviceController.EmvOption ordinals. Only START (1) and START_WITH_FORCE_ONLINE
     * (2) are filled, so any other EmvOption constant reads 0.
     */
    public static final int[] emvOptionMap;
    /**
     * Indexed by DisplayText ordinals and filled with 1 to 45.
     */
    public static final int[] displayMessageMap;
    /**
     * Indexed by CheckCardResult ordinals, despite the field name, and filled with 1 to 12.
     */
    public static final int[] swipeStatusMap;
    /**
     * Indexed by BBDeviceController.VASTerminalMode ordinals and filled with 1 to 4.
     */
    public static final int[] vasTerminalModeMap;
    /**
     * Indexed by the nested BBDeviceController.CheckCardMode, not by the top-level CheckCardMode
     * imported from l_2; that one indexes emvCheckCardModeMap. Filled with 1 to 9.
     */
    public static final int[] checkCardModeMap;
    /**
     * Indexed by SessionError ordinals and filled with 1 to 4.
     */
    public static final int[] sessionErrorCodeMap;
    /**
     * Indexed by NfcDetectCardResult ordinals and filled with 1 to 7.
     */
    public static final int[] cardStatusMap;
    /**
     * Indexed by VASResult ordinals and filled with 1 to 7.
     */
    public static final int[] vasStatusMap;
    /**
     * Indexed by the imported top-level CheckCardMode from l_2 and filled with 1 to 9.
     */
    public static final int[] emvCheckCardModeMap;
    /**
     * Indexed by TerminalSettingStatus ordinals and filled with 1 to 9.
     */
    public static final int[] tlvStatusMap;
    /**
     * Indexed by BBDeviceController.EncryptionPaddingMethod ordinals and filled with 1 and 2.
     */
    public static final int[] encryptionPaddingMethodMap;
    /**
     * Indexed by TransactionResult ordinals and filled with 1 to 17.
     */
    public static final int[] transactionResultMap;
    /**
     * Indexed by BBDeviceController.EncryptionKeySource ordinals and filled with 1 to 6.
     */
    public static final int[] encryptionKeySourceMap;
    /**
     * Indexed by the imported Error enum. Its single-type import shadows java.lang.Error
     * throughout this file, so the name Error here never means the JVM error class. Filled with 1
     * to 19.
     */
    public static final int[] errorCodeMap;
    /**
     * Indexed by BBDeviceController.TransactionType ordinals and filled with 1 to 9.
     */
    public static final int[] transactionTypeMap;
    /**
     * Indexed by BBDeviceController.ReadNdefRecord ordinals and filled with 1 and 2.
     */
    public static final int[] readNdefRecordMap;
    /**
     * Indexed by BBDeviceController.EncryptionKeyUsage ordinals and filled with 1 to 3.
     */
    public static final int[] encryptionKeyUsageMap;
    /**
     * Indexed by BBDeviceController.EncryptionMethod ordinals and filled with 1 to 8.
     */
    public static final int[] encryptionMethodMap;
    /**
     * Indexed by BatteryStatus ordinals and filled with 1 and 2.
     */
    public static final int[] batteryLevelMap;
    /**
     * Indexed by a_2 ordinals and filled with 1 and 2.
     */
    public static final int[] audioErrorMap;

    static {
        // The arrays are built in a different order from the field declarations. This is harmless
        // because every final field is assigned exactly once before class initialization ends, and
        // the JVM runs this block once. Sizing each array from values().length at run time keeps
        // every ordinal of the loaded enum in range, even if the library has more constants than
        // are listed here.
        emvOptionMap = new int[BBDeviceController.EmvOption.values().length];
        // If START is missing from the loaded EmvOption, the ordinal() lookup throws
        // NoSuchFieldError before the store happens. Catching it per entry keeps one missing
        // constant from failing the whole static block. An uncaught error there would surface as
        // ExceptionInInitializerError and leave the class unusable.
        try {
            // The value written is the constant's position in this list, not its ordinal. For
            // example, if START had ordinal 3 in the loaded enum, slot 3 would hold 1.
            emvOptionMap[BBDeviceController.EmvOption.START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // If START_WITH_FORCE_ONLINE is missing, only its slot stays 0. START keeps its 1
            // because each store has its own try.
            emvOptionMap[BBDeviceController.EmvOption.START_WITH_FORCE_ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The case number follows a constant's position in this list, not its ordinal in DisplayText. For
        // example, if APPROVED were the first constant declared in DisplayText, slot 0 would hold 3.
        // Forty-five constants are listed, numbered 1 to 45.
        displayMessageMap = new int[DisplayText.values().length];
        // AMOUNT is first in the list, so its slot gets 1 whatever its ordinal is. An unlisted
        // DisplayText constant keeps 0 and can never be mistaken for AMOUNT.
        try {
            displayMessageMap[DisplayText.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.AMOUNT_OK_OR_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.APPROVED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.APPROVED_PLEASE_SIGN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.AUTHORISING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.CALL_YOUR_BANK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.CANCEL_OR_ENTER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.CAPK_LOADING_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.CARD_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.DECLINED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.ENTER_AMOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.ENTER_PIN.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.INCORRECT_PIN.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.INSERT_CARD.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.INSERT_OR_SWIPE_CARD.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.INSERT_OR_TAP_CARD.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.LAST_PIN_TRY.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.MULTIPLE_CARDS_DETECTED.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.NOT_ACCEPTED.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.ONLINE_REQUIRED.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.PIN_OK.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.PLEASE_WAIT.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.PRESENT_ONLY_ONE_CARD.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.PROCESSING.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.PROCESSING_ERROR.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.REMOVE_CARD.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.SELECT_ACCOUNT.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.TAP_CARD_AGAIN.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.TRANSACTION_TERMINATED.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.TRY_AGAIN.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.TRY_ANOTHER_INTERFACE.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.USE_CHIP_READER.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.USE_MAG_STRIPE.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.WELCOME.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.NOT_ICC_CARD.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.CARD_INSERTED.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.CARD_REMOVED.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.NO_EMV_APPS.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.TIMEOUT.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.APPLICATION_EXPIRED.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.FINAL_CONFIRM.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayMessageMap[DisplayText.SHOW_THANK_YOU.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // PIN_TRY_LIMIT_EXCEEDED closes the list with 45. A new DisplayText constant would
            // need 46 to stay distinct from every number already used.
            displayMessageMap[DisplayText.PIN_TRY_LIMIT_EXCEEDED.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        // NONE gets 6 like any other listed constant. A card result of NONE is therefore told
        // apart from an unlisted or missing constant, which reads 0.
        swipeStatusMap = new int[CheckCardResult.values().length];
        try {
            swipeStatusMap[CheckCardResult.BAD_SWIPE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.INSERTED_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.MAG_HEAD_FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.MCR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.NFC_TRACK2.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.NOT_ICC.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.NO_RESPONSE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.TAP_CARD_DETECTED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.TRACK2_ONLY.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            swipeStatusMap[CheckCardResult.USE_ICC_CARD.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // MANUAL_PAN_ENTRY ends this array at 12. Its number is unrelated to the 8 given to
            // the constant of the same name in both card-mode arrays, because each array numbers
            // its own list.
            swipeStatusMap[CheckCardResult.MANUAL_PAN_ENTRY.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // Nine transaction types get 1 to 9. PAYMENT lands at 4 here and also at 4 in
        // vasTerminalModeMap, but the two arrays are indexed by different enums, so the match
        // means nothing.
        transactionTypeMap = new int[BBDeviceController.TransactionType.values().length];
        try {
            transactionTypeMap[BBDeviceController.TransactionType.CASHBACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.GOODS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.INQUIRY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.REFUND.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.REVERSAL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.SERVICES.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.TRANSFER.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionTypeMap[BBDeviceController.TransactionType.VOID.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // Seven card states, with cases 1 to 7 in list order. TIMEOUT here is a constant of NfcDetectCardResult
        // and is unrelated to the TIMEOUT entries in other arrays.
        cardStatusMap = new int[NfcDetectCardResult.values().length];
        // WAITING_FOR_CARD opens the list with 1, so an NFC detect result of 0 can only come from
        // an unlisted or unresolved constant.
        try {
            cardStatusMap[NfcDetectCardResult.WAITING_FOR_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStatusMap[NfcDetectCardResult.CARD_DETECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStatusMap[NfcDetectCardResult.WAITING_CARD_REMOVAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStatusMap[NfcDetectCardResult.CARD_REMOVED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStatusMap[NfcDetectCardResult.TIMEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStatusMap[NfcDetectCardResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardStatusMap[NfcDetectCardResult.MULTIPLE_CARD_DETECTED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        // SUCCESS is listed first and gets 1. Each of the six other VAS outcomes,
        // NON_VAS_CARD_DETECTED included, gets its own number from 2 to 7.
        vasStatusMap = new int[VASResult.values().length];
        try {
            vasStatusMap[VASResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasStatusMap[VASResult.VAS_DATA_NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasStatusMap[VASResult.VAS_DATA_NOT_ACTIVATED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasStatusMap[VASResult.USER_INTERVENTION_REQUIRED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasStatusMap[VASResult.INCORRECT_COMMAND_DATA.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasStatusMap[VASResult.UNSUPPORTED_APP_VERSION.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasStatusMap[VASResult.NON_VAS_CARD_DETECTED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        // Four terminal modes get 1 to 4 in the order VAS, DUAL, SINGLE, PAYMENT. The numbers
        // follow this list, not any order of the modes inside the enum.
        vasTerminalModeMap = new int[BBDeviceController.VASTerminalMode.values().length];
        try {
            vasTerminalModeMap[BBDeviceController.VASTerminalMode.VAS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasTerminalModeMap[BBDeviceController.VASTerminalMode.DUAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasTerminalModeMap[BBDeviceController.VASTerminalMode.SINGLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            vasTerminalModeMap[BBDeviceController.VASTerminalMode.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Only CRITICALLY_LOW and LOW get entries. Any other constant of BatteryStatus reads 0 and falls to
        // the default branch.
        batteryLevelMap = new int[BatteryStatus.values().length];
        try {
            batteryLevelMap[BatteryStatus.CRITICALLY_LOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // LOW gets 2 and CRITICALLY_LOW gets 1, so the numbers run opposite to how severe the
        // levels sound. Code that compares these values must not assume a larger number means a
        // worse battery.
        try {
            batteryLevelMap[BatteryStatus.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Four entries, with cases 1 to 4. Other constants of SessionError read 0.
        sessionErrorCodeMap = new int[SessionError.values().length];
        try {
            sessionErrorCodeMap[SessionError.FIRMWARE_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionErrorCodeMap[SessionError.INVALID_SESSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionErrorCodeMap[SessionError.INVALID_VENDOR_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            sessionErrorCodeMap[SessionError.SESSION_NOT_INITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The nine nested card modes are numbered 1 to 9. For example, SWIPE_OR_INSERT_OR_TAP is
        // seventh in the list, so its slot holds 7.
        checkCardModeMap = new int[BBDeviceController.CheckCardMode.values().length];
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.TAP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // QR_CODE closes the nested-mode list with 9.
        try {
            checkCardModeMap[BBDeviceController.CheckCardMode.QR_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // This array uses the same constant names and the same numbers 1 to 9 as checkCardModeMap,
        // but it is indexed by CheckCardMode ordinals. The arrays are separate, so an ordinal taken from one
        // enum must not be used to read the other.
        emvCheckCardModeMap = new int[CheckCardMode.values().length];
        try {
            emvCheckCardModeMap[CheckCardMode.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.SWIPE_OR_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.TAP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.SWIPE_OR_TAP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.INSERT_OR_TAP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.SWIPE_OR_INSERT_OR_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.MANUAL_PAN_ENTRY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            emvCheckCardModeMap[CheckCardMode.QR_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // UNKNOWN gets 13 like any other listed constant. A constant of Error that is not listed
        // reads 0, not 13, so it never reaches the branch for UNKNOWN.
        errorCodeMap = new int[Error.values().length];
        // Nineteen error constants get 1 to 19. TIMEOUT in this array is Error.TIMEOUT and maps to
        // 12, while TransactionResult.TIMEOUT maps to 17 in transactionResultMap.
        try {
            errorCodeMap[Error.CASHBACK_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.CMD_NOT_AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.COMM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.CRC_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.DEVICE_BUSY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.DEVICE_RESET.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.FAIL_TO_START_AUDIO.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.INPUT_INVALID.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.INPUT_INVALID_FORMAT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.INPUT_OUT_OF_RANGE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.INPUT_ZERO_VALUES.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.TIMEOUT.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.UNKNOWN.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.VOLUME_WARNING_NOT_ACCEPTED.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.COMM_LINK_UNINITIALIZED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.INVALID_FUNCTION_IN_CURRENT_MODE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The three USB-related errors take 17 to 19 at the end of the list.
            errorCodeMap[Error.USB_DEVICE_NOT_FOUND.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.USB_DEVICE_PERMISSION_DENIED.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            errorCodeMap[Error.USB_NOT_SUPPORTED.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        // Seventeen results get 1 to 17. CANCELED_OR_TIMEOUT (3), CANCELED (16) and TIMEOUT (17)
        // are separate constants with separate numbers, so a switch that reads this array sees
        // three different cases for them.
        transactionResultMap = new int[TransactionResult.values().length];
        try {
            transactionResultMap[TransactionResult.APPLICATION_BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.APPROVED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.CANCELED_OR_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.CAPK_FAIL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.CARD_BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.CARD_NOT_SUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.CONDITION_NOT_SATISFIED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.DECLINED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.DEVICE_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.ICC_CARD_REMOVED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.INVALID_ICC_DATA.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.MISSING_MANDATORY_DATA.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NOT_ICC here is TransactionResult.NOT_ICC with 13. CheckCardResult.NOT_ICC gets 7 in
            // swipeStatusMap, and the two must not be confused.
            transactionResultMap[TransactionResult.NOT_ICC.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.NO_EMV_APPS.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.TERMINATED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.CANCELED.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            transactionResultMap[TransactionResult.TIMEOUT.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        // SUCCESS is second here, with case 2, because numbering follows this list order. Every
        // other constant of TerminalSettingStatus that is not listed reads 0.
        tlvStatusMap = new int[TerminalSettingStatus.values().length];
        try {
            tlvStatusMap[TerminalSettingStatus.LENGTH_INCORRECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tlvStatusMap[TerminalSettingStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tlvStatusMap[TerminalSettingStatus.TAG_NOT_FOUND.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tlvStatusMap[TerminalSettingStatus.TLV_INCORRECT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tlvStatusMap[TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tlvStatusMap[TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // The constant name is used exactly as the enum declares it. The lookup only succeeds if
        // the loaded TerminalSettingStatus has a constant with this exact spelling; otherwise the catch leaves the
        // slot at 0.
        try {
            tlvStatusMap[TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tlvStatusMap[TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // INVALID_VALUE closes this array with 9. If the misspelled constant above did not
        // resolve, 7 is simply never stored, and 8 and 9 keep their numbers.
        try {
            tlvStatusMap[TerminalSettingStatus.INVALID_VALUE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // The two NDEF read modes get 1 for READ_1ST and 2 for READ_NEXT.
        readNdefRecordMap = new int[BBDeviceController.ReadNdefRecord.values().length];
        try {
            readNdefRecordMap[BBDeviceController.ReadNdefRecord.READ_1ST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            readNdefRecordMap[BBDeviceController.ReadNdefRecord.READ_NEXT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized from a_2.values() and indexed only by a_2 ordinals. Two constants get 1 and 2, and
        // every other slot reads 0.
        audioErrorMap = new int[a_2.values().length];
        try {
            audioErrorMap[a_2.INTERRUPTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            audioErrorMap[a_2.PHONE_NOT_SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The two padding methods get 1 for PKCS7 and 2 for ZERO_PADDING. Any other constant of
        // EncryptionPaddingMethod reads 0.
        encryptionPaddingMethodMap = new int[BBDeviceController.EncryptionPaddingMethod.values().length];
        try {
            encryptionPaddingMethodMap[BBDeviceController.EncryptionPaddingMethod.PKCS7.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionPaddingMethodMap[BBDeviceController.EncryptionPaddingMethod.ZERO_PADDING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Eight methods get 1 to 8. The cipher modes and the MAC methods share one number range,
        // because the numbering is just their order in this list.
        encryptionMethodMap = new int[BBDeviceController.EncryptionMethod.values().length];
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.AES_CBC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.AES_ECB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_ANSI_X9_19.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // MAC_ANSI_X9_9 is listed after MAC_ANSI_X9_19, so it gets 4 while MAC_ANSI_X9_19 gets
            // 3. The number follows list order, not the digits in the name.
            encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_ANSI_X9_9.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_METHOD_1.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.MAC_METHOD_2.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.TDES_CBC.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionMethodMap[BBDeviceController.EncryptionMethod.TDES_ECB.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // The three key usages get 1 for TAK, 2 for TEK and 3 for TPK.
        encryptionKeyUsageMap = new int[BBDeviceController.EncryptionKeyUsage.values().length];
        try {
            encryptionKeyUsageMap[BBDeviceController.EncryptionKeyUsage.TAK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionKeyUsageMap[BBDeviceController.EncryptionKeyUsage.TEK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionKeyUsageMap[BBDeviceController.EncryptionKeyUsage.TPK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // This is the last array built. Its six key sources get 1 to 6 in list order.
        encryptionKeySourceMap = new int[BBDeviceController.EncryptionKeySource.values().length];
        try {
            encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BOTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_DEVICE_16_BYTES_RANDOM_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_DEVICE_8_BYTES_RANDOM_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_SERVER_16_BYTES_WORKING_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // STORED_IN_DEVICE_16_BYTES_KEY takes 6. Once this store runs or its error is caught,
            // every field holds its finished array, and the class is ready to read.
            encryptionKeySourceMap[BBDeviceController.EncryptionKeySource.STORED_IN_DEVICE_16_BYTES_KEY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

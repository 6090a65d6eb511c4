// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's DisplayMessage values,
// the same constants as its l_2.f_2 enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

/**
 * Each field is the very same l_2.f_2 enum constant under a plain name, so a value compared with
 * == or used in a switch matches either way; only 29 of the f_2 constants have a name here.
 */
public final class DisplayMessage {
    public static final l_2.f_2 AMOUNT = l_2.f_2.AMOUNT;
    public static final l_2.f_2 AMOUNT_OK_OR_NOT = l_2.f_2.AMOUNT_OK_OR_NOT;
    public static final l_2.f_2 APPROVED = l_2.f_2.APPROVED;
    public static final l_2.f_2 CALL_YOUR_BANK = l_2.f_2.CALL_YOUR_BANK;
    public static final l_2.f_2 CANCEL_OR_ENTER = l_2.f_2.CANCEL_OR_ENTER;
    public static final l_2.f_2 CARD_ERROR = l_2.f_2.CARD_ERROR;
    public static final l_2.f_2 DECLINED = l_2.f_2.DECLINED;
    public static final l_2.f_2 ENTER_AMOUNT = l_2.f_2.ENTER_AMOUNT;
    public static final l_2.f_2 ENTER_PIN = l_2.f_2.ENTER_PIN;
    public static final l_2.f_2 INCORRECT_PIN = l_2.f_2.INCORRECT_PIN;
    public static final l_2.f_2 INSERT_CARD = l_2.f_2.INSERT_CARD;
    public static final l_2.f_2 NOT_ACCEPTED = l_2.f_2.NOT_ACCEPTED;
    public static final l_2.f_2 PIN_OK = l_2.f_2.PIN_OK;
    public static final l_2.f_2 PLEASE_WAIT = l_2.f_2.PLEASE_WAIT;
    public static final l_2.f_2 PROCESSING_ERROR = l_2.f_2.PROCESSING_ERROR;
    public static final l_2.f_2 REMOVE_CARD = l_2.f_2.REMOVE_CARD;
    public static final l_2.f_2 USE_CHIP_READER = l_2.f_2.USE_CHIP_READER;
    public static final l_2.f_2 USE_MAG_STRIPE = l_2.f_2.USE_MAG_STRIPE;
    public static final l_2.f_2 TRY_AGAIN = l_2.f_2.TRY_AGAIN;
    public static final l_2.f_2 REFER_TO_YOUR_PAYMENT_DEVICE = l_2.f_2.REFER_TO_YOUR_PAYMENT_DEVICE;
    public static final l_2.f_2 TRANSACTION_TERMINATED = l_2.f_2.TRANSACTION_TERMINATED;
    public static final l_2.f_2 TRY_ANOTHER_INTERFACE = l_2.f_2.TRY_ANOTHER_INTERFACE;
    public static final l_2.f_2 ONLINE_REQUIRED = l_2.f_2.ONLINE_REQUIRED;
    public static final l_2.f_2 PROCESSING = l_2.f_2.PROCESSING;
    public static final l_2.f_2 WELCOME = l_2.f_2.WELCOME;
    public static final l_2.f_2 PRESENT_ONLY_ONE_CARD = l_2.f_2.PRESENT_ONLY_ONE_CARD;
    public static final l_2.f_2 CAPK_LOADING_FAILED = l_2.f_2.CAPK_LOADING_FAILED;
    public static final l_2.f_2 LAST_PIN_TRY = l_2.f_2.LAST_PIN_TRY;
}

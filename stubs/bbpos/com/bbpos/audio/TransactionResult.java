// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's TransactionResult values,
// the same constants as its l_2.u enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

public final class TransactionResult {
    public static final l_2.u APPROVED = l_2.u.APPROVED;
    public static final l_2.u TERMINATED = l_2.u.TERMINATED;
    public static final l_2.u DECLINED = l_2.u.DECLINED;
    public static final l_2.u CANCELED_OR_TIMEOUT = l_2.u.CANCELED_OR_TIMEOUT;
    public static final l_2.u CAPK_FAIL = l_2.u.CAPK_FAIL;
    public static final l_2.u NOT_ICC = l_2.u.NOT_ICC;
    public static final l_2.u CARD_BLOCKED = l_2.u.CARD_BLOCKED;
    public static final l_2.u DEVICE_ERROR = l_2.u.DEVICE_ERROR;
    public static final l_2.u CARD_NOT_SUPPORTED = l_2.u.CARD_NOT_SUPPORTED;
    public static final l_2.u MISSING_MANDATORY_DATA = l_2.u.MISSING_MANDATORY_DATA;
    public static final l_2.u NO_EMV_APPS = l_2.u.NO_EMV_APPS;
    public static final l_2.u INVALID_ICC_DATA = l_2.u.INVALID_ICC_DATA;
    public static final l_2.u CONDITION_NOT_SATISFIED = l_2.u.CONDITION_NOT_SATISFIED;
    public static final l_2.u APPLICATION_BLOCKED = l_2.u.APPLICATION_BLOCKED;
    public static final l_2.u ICC_CARD_REMOVED = l_2.u.ICC_CARD_REMOVED;
}

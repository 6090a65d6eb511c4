// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's SwipeStatus values,
// the same constants as its l_2.d_2 enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

public final class SwipeStatus {
    public static final l_2.d_2 NONE = l_2.d_2.NONE;
    public static final l_2.d_2 INSERTED_CARD = l_2.d_2.INSERTED_CARD;
    public static final l_2.d_2 NOT_ICC = l_2.d_2.NOT_ICC;
    public static final l_2.d_2 BAD_SWIPE = l_2.d_2.BAD_SWIPE;
    public static final l_2.d_2 MCR = l_2.d_2.MCR;
    public static final l_2.d_2 MAG_HEAD_FAIL = l_2.d_2.MAG_HEAD_FAIL;
    public static final l_2.d_2 NO_RESPONSE = l_2.d_2.NO_RESPONSE;
    public static final l_2.d_2 TRACK2_ONLY = l_2.d_2.TRACK2_ONLY;
    public static final l_2.d_2 NFC_TRACK2 = l_2.d_2.NFC_TRACK2;
    public static final l_2.d_2 USE_ICC_CARD = l_2.d_2.USE_ICC_CARD;
}

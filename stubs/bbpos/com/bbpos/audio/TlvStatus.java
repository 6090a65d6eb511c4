// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's TlvStatus values,
// the same constants as its l_2.t enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

public final class TlvStatus {
    public static final l_2.t SUCCESS = l_2.t.SUCCESS;
    public static final l_2.t TAG_NOT_FOUND = l_2.t.TAG_NOT_FOUND;
    public static final l_2.t LENGTH_INCORRECT = l_2.t.LENGTH_INCORRECT;
    public static final l_2.t TLV_INCORRECT = l_2.t.TLV_INCORRECT;
}

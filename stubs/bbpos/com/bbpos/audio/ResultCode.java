// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's ResultCode values,
// the same constants as its l_2.s enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

public final class ResultCode {
    public static final l_2.s SUCCESS = l_2.s.SUCCESS;
    public static final l_2.s FAIL = l_2.s.FAIL;
}

// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's IccPowerStatus values,
// the same constants as its l_2.n_2 enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

public final class IccPowerStatus {
    public static final l_2.n_2 NO_RESPONSE = l_2.n_2.NO_RESPONSE;
    public static final l_2.n_2 NOT_YET_POWER_ON = l_2.n_2.NOT_YET_POWER_ON;
    public static final l_2.n_2 SUCCESS = l_2.n_2.SUCCESS;
}

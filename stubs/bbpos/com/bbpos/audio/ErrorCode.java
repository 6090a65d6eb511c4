// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the SDK's ErrorCode values,
// the same constants as its l_2.m_2 enum under their plain name.
package com.bbpos.audio;

import com.bbpos.bb03z.l_2;

public final class ErrorCode {
    public static final l_2.m_2 INPUT_INVALID = l_2.m_2.INPUT_INVALID;
    public static final l_2.m_2 CRC_ERROR = l_2.m_2.CRC_ERROR;
    public static final l_2.m_2 UNKNOWN = l_2.m_2.UNKNOWN;
    public static final l_2.m_2 COMM_ERROR = l_2.m_2.COMM_ERROR;
}

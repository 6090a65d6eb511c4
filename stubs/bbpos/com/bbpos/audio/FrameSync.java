// Stand-in for the card-reader maker's audio-jack SDK (not served by any registry): the frame sync pattern its audio frames start with.
package com.bbpos.audio;

public class FrameSync {
    public static final byte[] SYNC_PATTERN = {(byte) 0x55, (byte) 0xAA, (byte) 0x55, (byte) 0xAA};
}

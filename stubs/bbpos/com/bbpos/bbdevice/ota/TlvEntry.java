// Stand-in for the card-reader maker's firmware-update SDK (not served by any registry): one TLV entry of an update file.
package com.bbpos.bbdevice.ota;

import java.util.List;

public class TlvEntry implements Comparable<TlvEntry> {
    /** Hex tag. */
    public String a;
    /** Hex length. */
    public String b;
    /** Hex value. */
    public String c;
    /** Constructed: e holds the entries inside. */
    public boolean d;
    public List<TlvEntry> e;

    /** Orders by tag, ignoring case. */
    @Override
    public int compareTo(TlvEntry other) {
        return a.compareToIgnoreCase(other.a);
    }
}

// Stand-in for the card-reader maker's firmware-update SDK (not served by any registry): one TLV entry of an update file.
package com.bbpos.bbdevice.ota;

import java.util.List;

public class e_2 implements Comparable<e_2> {
    /** Hex tag. */
    public String a;
    /** Hex length. */
    public String b;
    /** Hex value. */
    public String c;
    /** Constructed: e holds the entries inside. */
    public boolean d;
    public List<e_2> e;

    /** Orders by tag, ignoring case. */
    @Override
    public int compareTo(e_2 other) {
        return a.compareToIgnoreCase(other.a);
    }
}

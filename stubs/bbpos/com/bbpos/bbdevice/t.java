// Stand-in for the card-reader maker's device SDK (not served by any registry): one TLV node (hex tag, hex length, hex value, children).
package com.bbpos.bbdevice;

import java.util.List;

public class t implements Comparable<t> {
    public String tag;
    /** Hex length. */
    public String ddd058;
    public String value;
    /** Constructed: ddd060 holds the nodes inside. */
    public boolean ddd059;
    public List<t> ddd060;

    /** Orders by tag, ignoring case. */
    @Override
    public int compareTo(t other) {
        return tag.compareToIgnoreCase(other.tag);
    }
}

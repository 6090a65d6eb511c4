// Stand-in for the card-reader maker's device SDK (not served by any registry): one TLV node (hex tag, hex length, hex value, children).
package com.bbpos.bbdevice001;

import java.util.List;

public class am implements Comparable<am> {
    public String tag;
    /** Hex length. */
    public String ddd058;
    public String value;
    /** Constructed: ddd060 holds the nodes inside. */
    public boolean ddd059;
    public List<am> ddd060;

    /** Orders by tag, ignoring case. */
    @Override
    public int compareTo(am other) {
        return tag.compareToIgnoreCase(other.tag);
    }

    /** Empties the node. */
    public void reset() {
        tag = null;
        ddd058 = null;
        value = null;
        ddd059 = false;
        ddd060 = null;
    }
}

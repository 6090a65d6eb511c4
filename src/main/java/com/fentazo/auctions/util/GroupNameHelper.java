package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.GroupEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Names a new bidding group with the first letter name (A, B, ... Z, AA, AB, ...) that none of the
 * existing groups uses.
 */
public class GroupNameHelper {

    private List<GroupEntry> groupEntries = new ArrayList<>();

    public void setGroupEntries(List<GroupEntry> groupEntries) {
        this.groupEntries = groupEntries;
    }

    public String getName() {
        for (int i = 0; ; i++) {
            String name = nameAt(i);
            boolean used = false;
            for (GroupEntry entry : groupEntries) {
                if (name.equals(entry.getName())) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return name;
            }
        }
    }

    private static String nameAt(int index) {
        String name = "";
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            name = (char) ('A' + (i - 1) % 26) + name;
        }
        return name;
    }
}

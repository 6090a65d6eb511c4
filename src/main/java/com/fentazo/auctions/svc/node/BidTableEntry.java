package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * One row of a bid table: from value upwards, bids rise by the steps in turn.
 */
public class BidTableEntry {

    private String value;
    private List<String> steps;

    public BidTableEntry(String value, List<String> steps) {
        this.value = value;
        this.steps = steps;
    }

    public String getValue() {
        return value;
    }

    public List<String> getSteps() {
        return steps;
    }
}

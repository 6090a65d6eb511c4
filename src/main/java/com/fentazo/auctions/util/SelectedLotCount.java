package com.fentazo.auctions.util;

/**
 * Implemented by the host activity to show how many lots the user has selected.
 */
public interface SelectedLotCount {
    void setSelectedLotCount(int count);
}

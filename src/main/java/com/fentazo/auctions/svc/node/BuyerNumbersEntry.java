/*
 * Extends ItemEntry with an int array that has no setter and is returned as the same array
 * reference.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcelable;

public class BuyerNumbersEntry extends ItemEntry implements Parcelable {
    private int [] numbers;

    public int[] getNumbers() {
        return numbers;
    }
}

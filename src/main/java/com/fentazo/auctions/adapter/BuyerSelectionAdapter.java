package com.fentazo.auctions.adapter;

import android.content.Context;

import com.fentazo.auctions.svc.node.BuyerNumbersEntry;

import java.util.ArrayList;

/**
 * Lets the user pick one of the buyer numbers of the account; the first is selected at start.
 */
public class BuyerSelectionAdapter extends SelectionAdapter {

    public BuyerSelectionAdapter(BuyerNumbersEntry records, Context context) {
        super(toStrings(records.getNumbers()), context);
    }

    private static ArrayList<String> toStrings(int[] numbers) {
        ArrayList<String> items = new ArrayList<>();
        for (int number : numbers) {
            items.add(String.valueOf(number));
        }
        return items;
    }

    public String getSelectedBuyerNumber() {
        return getSelectedItem();
    }
}

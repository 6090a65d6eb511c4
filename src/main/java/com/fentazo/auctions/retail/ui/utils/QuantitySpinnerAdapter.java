/*
 * Supplies a spinner with the quantities 1 through a settable maximum. The row count equals that
 * maximum, and each zero-based position p maps to quantity p + 1, both for item lookup and for the
 * text shown in the closed and dropdown views, while getPosition maps a quantity back to its
 * position.
 */
package com.fentazo.auctions.retail.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;

public class QuantitySpinnerAdapter extends ArrayAdapter<Integer> {

    /**
     * Both the largest quantity offered and the number of rows; the default of 1 gives a single
     * choice, 1.
     */
    private int quantity = 1;

    public QuantitySpinnerAdapter(@NonNull Context context) {
        super(context, 0);
    }

    @Override
    public int getCount() {
        return quantity;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = StringUtil.inflate(parent, R.layout.spinner_item_quantity_dropdown, parent, false);
        }

        // The dropdown layout's root view is itself the TextView, unlike the closed view, which
        // looks up a child by id.
        TextView textQuantity = ((TextView) convertView);
        textQuantity.setText(getQuantity(position) + "");

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if(convertView == null) {
            convertView = StringUtil.inflate(parent, R.layout.spinner_item_quantity, parent, false);
        }

        TextView textQuantity = (TextView) convertView.findViewById(R.id.textQuantity);
        textQuantity.setText(parent.getResources().getString(R.string.qty_number, getQuantity(position)));

        return convertView;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Nullable
    @Override
    public Integer getItem(int position) {
        return getQuantity(position);
    }

    @Override
    public int getPosition(@Nullable Integer item) {
        return (item - 1);
    }

    // Positions are zero-based, quantities start at 1
    private int getQuantity(int position) {
        // Reduces to position + 1; for example with quantity 5 and position 2 it gives 5 - (5 - 3)
        // = 3.
        return quantity - (quantity - (position + 1));
    }
}

/*
 * A single-choice list of strings in which the chosen row is marked by a filled circle. One index,
 * starting at the first item, records the selection. setSelectedItem moves it by matching text, a
 * row tap moves it by position, and binding compares each position with it to choose the theme
 * fill or a transparent one. getSelectedItem returns the string at that index.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.widget.CircleSelectionView;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    private ArrayList<String> items;
    private int selectedItemIndex = 0;
    public Context context;

    public SelectionAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With an empty list this throws, since the index defaults to 0.
     */
    public String getSelectedItem() {
        return items.get(selectedItemIndex);
    }

    /**
     * Matches without regard to case and keeps scanning, so the last match wins. With items Red,
     * red, Blue and input RED, the index becomes 1; with no match, the index stays as it was.
     */
    public void setSelectedItem(String selectedItem) {
        for (int i = 0; i <items.size(); i ++) {
            if(items.get(i).equalsIgnoreCase(selectedItem)) {
                selectedItemIndex = i;
            }
        }
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        holder.nameView.setText(items.get(position));
        holder.circleView.setFillColor((position == selectedItemIndex) ? R.color.theme_color : R.color.transparent);
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(context).inflate(R.layout.row_item_select, parent, false);
        final SelectionViewHolder holder = new SelectionViewHolder(rowView);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItemIndex != holder.getAdapterPosition()) {
                    selectedItemIndex = holder.getAdapterPosition();
                    holder.circleView.setFillColor(R.color.theme_color);
                    // Rebinding every row removes the fill from the row that was selected before.
                    notifyDataSetChanged();
                }
            }
        });
        return holder;
    }

    public class SelectionViewHolder extends RecyclerView.ViewHolder {

        public CircleSelectionView circleView;
        public TextView nameView;

        public SelectionViewHolder(View rowView) {
            super(rowView);
            circleView = (CircleSelectionView) rowView.findViewById(R.id.circle_view);
            nameView = (TextView) rowView.findViewById(R.id.tvName);
        }
    }
}

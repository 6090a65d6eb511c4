/*
 * Shows saved searches as rows of a name and a search term, and turns a row tap into a search
 * selection. The adapter holds one list. setItems replaces the whole list and removeItemAt drops
 * one entry, and each is followed by the matching change notification so the RecyclerView stays in
 * step. Binding stores the entry and the current click listener on the holder, and the holder
 * handles its own row clicks by handing the stored entry to the saved searches screen's callbacks.
 */
package com.fentazo.auctions.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.SavedSearchesFragment;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.SavedSearchEntry;

import java.util.List;

public class SavedSearchesAdapter extends RecyclerView.Adapter<SavedSearchesAdapter.SavedSearchViewHolder> {

    private List<SavedSearchEntry> mItems;

    private ItemClickListener mOnItemClickListener;

    public SavedSearchesAdapter(List<SavedSearchEntry> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.isEmpty() ? 0 : mItems.size();
    }

    public List<SavedSearchEntry> getItems() {
        return mItems;
    }

    /**
     * Removes and returns the entry at index, then notifies only that row so it alone is animated
     * away. The index must be in 0..size-1, or the list's remove throws before any notification is
     * sent.
     */
    public SavedSearchEntry removeItemAt(int index) {
        SavedSearchEntry item = mItems.remove(index);
        notifyItemRemoved(index);
        return item;
    }

    public void setItems(List<SavedSearchEntry> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(SavedSearchViewHolder holder, int position) {
        final SavedSearchEntry entry = mItems.get(position);
        // The holder keeps the entry so that a later click reports the entry this row shows now,
        // even after the row has been recycled.
        holder.entry = entry;

        holder.nameView.setText(entry.getName());
        holder.searchTermView.setText(entry.getSearchTerm());
        holder.onItemClickListener = mOnItemClickListener;
    }

    @Override
    public SavedSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rowView = StringUtil.inflateView(parent, R.layout.row_saved_search_entry, parent, false);
        return new SavedSearchViewHolder(rowView);
    }

    public class SavedSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemClickListener onItemClickListener;
        public SavedSearchEntry entry;
        public TextView nameView;
        public TextView searchTermView;

        public SavedSearchViewHolder(View rowView) {
            super(rowView);
            itemView.setOnClickListener(this);

            nameView = (TextView) rowView.findViewById(R.id.lblSavedSearchEntryName);
            searchTermView = (TextView) rowView.findViewById(R.id.lblSavedSearchEntrySearchParameters);
        }

        @Override
        public void onClick(View view) {
            // The stored listener must be a SavedSearchesFragment, because it is cast to reach
            // that screen's listener. With no listener or no callbacks, a tap does nothing.
            if (null != onItemClickListener) {
                // the listener is the saved searches screen, which forwards the selection to its callbacks
                SavedSearchesFragment.SavedSearchesListener callbacks = ((SavedSearchesFragment) onItemClickListener).listener;
                if (null != callbacks) {
                    callbacks.onSearchSelected(entry);
                }
            }
        }
    }

    public interface ItemClickListener {
    }
}

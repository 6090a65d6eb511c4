// Stands in for the CWAC EndlessAdapter (com.commonsware.cwac:endless, not served): wraps a list
// adapter and adds one pending row, inflated from the given layout, at the end while more rows load.
package com.commonsware.cwac.endless;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public class EndlessAdapter extends BaseAdapter {
    private final Context context;
    private final ListAdapter wrapped;
    private final int pendingResource;
    private View pendingView;
    /** Whether the pending row is shown at the end. */
    protected boolean loading = true;
    private boolean appendingEnabled = true;

    public EndlessAdapter(Context context, ListAdapter wrapped, int pendingResource) {
        this.context = context;
        this.wrapped = wrapped;
        this.pendingResource = pendingResource;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setAppendingEnabled(boolean enabled) {
        appendingEnabled = enabled;
        notifyDataSetChanged();
    }

    private boolean showsPending() {
        return loading && appendingEnabled;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (showsPending() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) {
            return wrapped.getView(position, convertView, parent);
        }
        if (pendingView == null) {
            pendingView = LayoutInflater.from(context).inflate(pendingResource, parent, false);
        }
        return pendingView;
    }
}

/*
 * Base adapter that fixes getView as a template: it inflates a row through newView only when there
 * is no view to reuse, then always calls bindView with the item at that position. Subclasses
 * supply getItem, getCount, getItemId and both hooks. The context and one inflater are kept for
 * their use.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that splits getView into newView (inflate once) and bindView (fill a row from its item).
 */
public abstract class BindableAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public BindableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public abstract T getItem(int position);

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(int position, T item, View view);

    /**
     * Final, so subclasses cannot bypass the reuse check, and bindView must fully reset a recycled
     * view.
     */
    @Override
    public final View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = newView(inflater, position, container);
        }
        bindView(position, getItem(position), view);
        return view;
    }
}

/*
 * Base for list fast scrollers: setRecyclerView makes the scroller the RecyclerView's touch
 * listener and caches its adapter, whose item count subclasses use in onTouch to turn a finger
 * position into an item index.
 */
package com.fentazo.auctions.ui.widget.fastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FastScroller extends LinearLayout implements View.OnTouchListener {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public ImageView thumbView;

    /**
     * Subclasses set this when a move starts inside their edge zone; while it is true, moves
     * scroll the list, and any event that is not a move clears it.
     */
    public boolean draggingVertical;

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setOnTouchListener(this);
        adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            throw new RuntimeException("Adapter must be set before you set fast scroll!");
        }
    }

}

/*
 * An ItemTouchHelper callback with drag off (drag flags 0, onMove false) that paints a coloured
 * background behind a swiped row before the row is drawn moved. Colour and icon are set through
 * setColor and setIcon. With no icon, only the rectangle is drawn.
 */
package com.fentazo.auctions.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-only touch callback: while a row is swiped it paints the uncovered area in the given colour
 * with the icon centred vertically at its far end. Subclasses handle onSwiped.
 */
public abstract class SwipeItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    private final Paint paint = new Paint();
    private Drawable icon;

    public SwipeItemTouchCallback(int swipeDirs) {
        super(0, swipeDirs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View row = viewHolder.itemView;
        if (dX != 0) {
            // A right swipe (dX > 0) uncovers from the row's left edge to left + dX. A left swipe
            // uncovers from right + dX to the right edge; e.g. a row spanning 0..1000 swiped by
            // -300 paints 700..1000.
            int left = dX > 0 ? row.getLeft() : (int) (row.getRight() + dX);
            int right = dX > 0 ? (int) (row.getLeft() + dX) : row.getRight();
            c.drawRect(left, row.getTop(), right, row.getBottom(), paint);
            if (icon != null) {
                // margin centres the icon vertically and is reused as its inset from the row's
                // edge. For example, a row 120 high with a 48 icon gives a margin of 36.
                int margin = (row.getHeight() - icon.getIntrinsicHeight()) / 2;
                int iconLeft = dX > 0 ? row.getLeft() + margin : row.getRight() - margin - icon.getIntrinsicWidth();
                icon.setBounds(iconLeft, row.getTop() + margin, iconLeft + icon.getIntrinsicWidth(),
                        row.getTop() + margin + icon.getIntrinsicHeight());
                icon.draw(c);
            }
        }
        // Called after the background is painted, so the default handling of the row comes on top
        // of it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}

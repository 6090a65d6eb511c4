/*
 * Turns a drag along the right edge of a RecyclerView into a jump to the matching item. A move
 * inside the edge strip shows the thumb, and later moves map the finger's y onto an adapter
 * position. Any other action hides the thumb.
 */
package com.fentazo.auctions.ui.widget.fastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.abcauctions.R;

public class VerticalFastScroller extends FastScroller {

    public VerticalFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClipChildren(false);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.view_fastscroll_vertical, this);
        thumbView = findViewById(R.id.imgThumb);
        thumbView.setVisibility(GONE);
    }

    public VerticalFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !draggingVertical) {
            if (v instanceof RecyclerView) {
                // Every move's x is tested, so a drag that slides into the right strip partway
                // through a gesture also starts.
                if (event.getX() >= v.getMeasuredWidth() - getResources().getDimension(R.dimen.scroller_touch_offset)) {
                    draggingVertical = true;
                    thumbView.setVisibility(VISIBLE);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && draggingVertical) {
            float y = event.getY();

            if (recyclerView != null) {
                int itemCount = adapter.getItemCount();
                // Scales y by item count over height: with a height of 800 and 40 items, y = 200
                // gives 200 / 20 = 10, so item 10 is scrolled into view.
                float proportion = y / ((float) recyclerView.getMeasuredHeight() / (float) (itemCount));
                recyclerView.getLayoutManager().scrollToPosition((int) proportion);
                thumbView.setY(y);
            }
        } else {
            draggingVertical = false;
            thumbView.setVisibility(GONE);
        }

        // Returning false leaves the event to the RecyclerView as well.
        return false;
    }
}

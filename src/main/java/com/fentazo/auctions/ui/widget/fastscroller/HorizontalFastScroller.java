/*
 * Turns a drag along the bottom edge of a RecyclerView into a jump to the matching item. The
 * list's touch events arrive through onTouch. A move that began near the bottom shows the thumb
 * and background, and later moves map the finger's x onto an adapter position. Any other action
 * hides both views and resets the gesture.
 */
package com.fentazo.auctions.ui.widget.fastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.abcauctions.R;

public class HorizontalFastScroller extends FastScroller {

    /**
     * Y of the current gesture's first move, or -1 when none has been recorded yet.
     */
    public float touchStartY = -1F;
    public View backgroundView;

    public HorizontalFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClipChildren(false);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Must run before the lookups below, since both views live in the inflated layout.
        inflater.inflate(R.layout.view_fastscroll, this);
        thumbView = findViewById(R.id.imgThumb);
        thumbView.setVisibility(GONE);
        backgroundView = findViewById(R.id.background);
        backgroundView.setVisibility(GONE);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public HorizontalFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !draggingVertical) {
            if (v instanceof RecyclerView) {
                if (touchStartY == -1F) {
                    touchStartY = event.getY();
                }

                // Only the first move's y is tested, so a gesture that starts higher up never
                // begins a drag, even if it later reaches the bottom.
                if (touchStartY >= v.getMeasuredHeight() - getResources().getDimension(R.dimen.scroller_touch_offset)) {
                    draggingVertical = true;
                    thumbView.setVisibility(VISIBLE);
                    backgroundView.setVisibility(VISIBLE);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && draggingVertical) {
            float x = event.getX();

            if (recyclerView != null) {
                int itemCount = adapter.getItemCount();
                // Scales x by item count over width: with a width of 1000 and 50 items, x = 300
                // gives 300 / 20 = 15.
                float proportion = x / ((float) recyclerView.getMeasuredWidth() / (float) (itemCount));
                recyclerView.getLayoutManager().scrollToPosition((int) proportion);
                thumbView.setX(x);
            }
        } else {
            draggingVertical = false;
            thumbView.setVisibility(GONE);
            backgroundView.setVisibility(GONE);
            touchStartY = -1F;
        }

        // Returning false leaves the event to the RecyclerView as well.
        return false;
    }

}

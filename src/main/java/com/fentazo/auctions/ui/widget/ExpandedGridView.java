/*
 * Makes a GridView report the full height of all its rows. Each constructor turns off its role as
 * a scroll container, and every measure pass writes the measured height into the layout params.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView which takes the full height of its content, so it can be shown inside a vertical
 * ScrollView.
 *
 */
public class ExpandedGridView extends GridView {
    public ExpandedGridView(Context context) {
        super(context);
        init();
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScrollContainer(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so with AT_MOST the
        // grid measures every row rather than being capped by the parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Requires layout params to exist by measure time; the measured height is written into
        // them directly.
        params.height = getMeasuredHeight();
    }
}

package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that swipes between the lot detail pages, one lot fragment per page.
 */
public class SingleFragmentViewPager extends ViewPager {

    /** A page the pager holds: the adapter's object and its position. */
    public static class ItemInfo {
        public Object object;
        public int position;
    }

    public SingleFragmentViewPager(Context context) {
        super(context);
    }

    public SingleFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

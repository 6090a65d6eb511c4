/*
 * Keeps a row of tab labels in step with a ViewPager. setViewPager clears the row, hooks its own
 * listener into the pager and adds one centred TextView per adapter page. Pager scroll events move
 * the TabStrip's indicator and scroll this view toward the current tab, then go on to the listener
 * given to setOnPageChangeListener. A tap on a tab sets the pager's current item. Nothing is drawn
 * until setCustomTabColorizer supplies a colorizer.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.util.Utils;

/**
 * A strip of tabs over a {@link ViewPager}: one tab per page, titled with the page title, with an
 * indicator under the selected tab that follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the indicator and divider colour of each tab. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * Null until setViewPager is given a pager; populateTabStrip and the tab click handler both
     * dereference it.
     */
    protected ViewPager mViewPager;
    protected final TabStrip mTabStrip;
    protected int mTabViewLayoutId;
    protected int mTabViewTextViewId;
    protected int tabSelectedColor = Color.BLACK;
    protected int tabUnselectedColor = Color.GRAY;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab strip, the only child, to at least the width of this
        // view.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.colorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    /** Sets the height in pixels of the selected tab's indicator. */
    public void setDefaultDividerHeight(int height) {
        mTabStrip.indicatorHeight = height;
        mTabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first lets a second call replace the tabs rather than add to them; a null pager
        // leaves the strip empty.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            // The pager keeps one listener set this way, so outside code should listen through
            // setOnPageChangeListener, which this listener forwards to.
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    public TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = Utils.convertDpToPx(16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Appends one tab per adapter page without clearing and needs a pager whose adapter is set;
     * all tabs share one click listener.
     */
    public void populateTabStrip() {
        final OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            TextView tabView = createDefaultTabView(getContext());
            tabView.setText(mViewPager.getAdapter().getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            mTabStrip.addView(tabView);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Puts the tab's left edge plus the offset at the view's left: a tab at 300 with
            // offset 60 gives scroll x 360. An index with no tab does nothing.
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < mTabStrip.getChildCount()) {
                mTabStrip.onViewPagerPageChanged(position, positionOffset);
                View selectedTitle = mTabStrip.getChildAt(position);
                // The offset is the fraction toward the next page in tab-width pixels: 0.25 of a
                // 200 px tab scrolls 50 px past the tab's left.
                scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is dragged or settling, onPageScrolled already moves the indicator,
            // so only an idle selection snaps it straight to the new tab.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    protected class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                // The clicked view is matched by identity among the strip's children; its index is
                // the page to show.
                if (v == mTabStrip.getChildAt(i)) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /** The row of tabs; draws the selected tab's indicator and the dividers between tabs. */
    protected static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        TabColorizer colorizer;
        int indicatorHeight = Utils.convertDpToPx(3);
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // Without this a LinearLayout with no background skips onDraw, so no indicator or
            // dividers would appear.
            setWillNotDraw(false);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            if (childCount == 0 || colorizer == null) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Between pages the indicator's edges blend from the current tab toward the next:
            // current 0 to 100, next 100 to 260 and offset 0.5 give 50 to 180. The last tab has no
            // next one and keeps its own edges.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);

            // One 1 px divider right of each tab but the last, over the middle half of the height:
            // 12 to 36 for a 48 px strip.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(colorizer.getDividerColor(i));
                canvas.drawRect(child.getRight(), height / 4, child.getRight() + 1, height * 3 / 4, paint);
            }
        }
    }
}

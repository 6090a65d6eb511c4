/*
 * Builds a tab strip for a ViewPager in which every tab gets weight 1, so the tabs divide the
 * strip width equally instead of sizing to their titles. init reads the styling attributes (single
 * line, caps, paddings) once from the ThemeAttributes set. createDefaultTabView uses those
 * paddings and the stored text colour whenever a tab needs a default TextView. populateTabStrip
 * rebuilds every tab from the pager adapter each time it runs, so setTextColor must be called
 * before it to reach the tabs.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.auction.ui.ThemeAttributes;

import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

/**
 * A {@link SlidingTabLayout} whose tabs share the available width equally.
 *
 */
public class FixedSlidingTabLayout extends SlidingTabLayout {
    private static final int TAB_VIEW_PADDING_HORIZONTAL_DIPS = 10;
    private static final int TAB_VIEW_PADDING_VERTICAL_DIPS = 16;
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 11;
    /**
     * Read only when default tab views are created, and black until setTextColor changes it.
     */
    private int textColor = Color.BLACK;

    private int paddingHorizontally;
    private int paddingVertically;
    private boolean singleLine=false;
    private boolean allCaps=false;

    public FixedSlidingTabLayout(Context context) {
        super(context);
    }

    public FixedSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);

    }

    public FixedSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);

    }
    private void init(AttributeSet attrs){
         // Indices 0 to 3 must match the attribute order in ATTRS_THIRD. Missing attributes fall
         // back to 10 and 16 dp.
         TypedArray a =  getContext().obtainStyledAttributes(attrs,ThemeAttributes.ATTRS_THIRD);
         singleLine = a.getBoolean(3, false);
         allCaps = a.getBoolean(0, false);
         paddingHorizontally =  a.getDimensionPixelSize(1, Utils.convertDpToPx(TAB_VIEW_PADDING_HORIZONTAL_DIPS));
         paddingVertically =  a.getDimensionPixelSize(2, Utils.convertDpToPx(TAB_VIEW_PADDING_VERTICAL_DIPS));
         // Recycling hands the array back after all four values are read, so no reads may follow
         // it.
         a.recycle();
    }

    @Override
    public TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        textView.setAllCaps(true);

        textView.setPadding(paddingHorizontally, paddingVertically, paddingHorizontally, paddingVertically);

        return textView;
    }

    @Override
    public void populateTabStrip() {

        final PagerAdapter adapter = mViewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        // Clearing the strip first keeps repeated calls from stacking duplicate tabs.
        mTabStrip.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            // The custom layout is inflated without attaching it, so it can be added below with
            // the weighted layout params.
            if (mTabViewLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip,
                        false);
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // The brand-specific styling applies only when the tab itself is a TextView and no
            // custom title view was found. Selection colours follow the pager's current item at
            // build time, so they change only when the strip is rebuilt.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
                if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
                    if (singleLine) {
                        tabTitleView.setSingleLine(singleLine);
                    }
                    if (allCaps) {
                        tabTitleView.setAllCaps(true);

                    }
                    if (mViewPager.getCurrentItem() == i) {
                        tabTitleView.setTextColor(tabSelectedColor);
                    } else {
                        tabTitleView.setTextColor(tabUnselectedColor);
                    }
                }
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);

            // MATCH_PARENT width with weight 1 gives equal shares in a horizontal strip. For
            // example, three tabs each end up with one third of the strip width.
            LinearLayout.LayoutParams tabViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            tabViewParams.weight = 1;
            mTabStrip.addView(tabView,tabViewParams);
        }
    }

    /**
     * Stores the colour for default tabs created later; existing tabs keep their colour until the
     * strip is rebuilt.
     */
    public void setTextColor(int colorId){
         this.textColor = colorId;
    }
}

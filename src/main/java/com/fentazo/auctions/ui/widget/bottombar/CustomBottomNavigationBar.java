package com.fentazo.auctions.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bar whose direct children are the items. Selection is shown with View.setSelected and tracked by
 * child index.
 */
public class CustomBottomNavigationBar extends LinearLayout implements View.OnClickListener {

    private ItemClickListener mItemClickListener;
    private int mCurrentSelectedItemPosition;
    private boolean mInitialized;

    public CustomBottomNavigationBar(Context context) {
        this(context, null);
    }

    public CustomBottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every attach, so each re-attach re-registers the click handlers and restores the
     * current selection without firing the listener again.
     */
    private void init() {

        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            child.setOnClickListener(this);
        }

        // Goes through setSelectedPosition, which also updates mCurrentSelectedItemPosition. The
        // first attach selects the first child; later attaches restore the current one silently.
        if (mInitialized) {
            setSelectedPosition(mCurrentSelectedItemPosition, false);
        } else {
            mInitialized = true;
            setSelectedPosition(0);
        }
    }

    public int getCurrentSelectedItemPosition() {
        return mCurrentSelectedItemPosition;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    /**
     * Interface to be implemented by clients for CustomBottomNavigationBar item clicks
     */
    public interface ItemClickListener {

        /**
         * Callback triggered when click occurs on the items
         *
         * @param position index of the clicked position
         * @param id       id of the View clicked
         */
        void onBottomNavigationItemClick(int position, int id);
    }

    @Override
    public void onClick(View view) {

        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            child.setSelected(false);

            // Matching is by view id. Children sharing an id would each be selected and reported,
            // and the last one's index is kept.
            if (child.getId() == view.getId()) {
                // The listener runs before the clicked child is marked selected.
                if (mItemClickListener != null) {
                    mItemClickListener.onBottomNavigationItemClick(i, view.getId());
                }
                child.setSelected(true);
                mCurrentSelectedItemPosition = i;
            }
        }

    }

    /**
     * Sets the click listener for all bottom navigation items
     *
     * @param l ItemClickListener object listening for item click events
     */
    public void setItemClickListener(ItemClickListener l) {
        mItemClickListener = l;
    }

    /**
     * Sets the bar to be on specific item
     *
     * @param position to be selected
     */
    public void setSelectedPosition(int position) {
        setSelectedPosition(position, true);
    }

    /**
     * Sets the bar to be on specific item
     *
     * @param position to be selected
     * @param withClick determines if click should be fired
     */
    public void setSelectedPosition(int position, boolean withClick) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            child.setSelected(false);
            // A position outside 0..childCount-1 leaves every child unselected and fires nothing.
            if (i == position) {
                child.setSelected(true);
                mCurrentSelectedItemPosition = i;
                if (mItemClickListener != null && withClick) {
                    mItemClickListener.onBottomNavigationItemClick(i, child.getId());
                }
            }
        }
    }

}

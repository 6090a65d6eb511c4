package app.auction.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the lot image indicator to the page the user swiped to.
 */
public final class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ItemReviewFragment fragment;

    public ImagePageChangeListener(ItemReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.setActiveImageIndicator(position);
    }
}

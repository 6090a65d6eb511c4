package com.fentazo.auctions.ui.widget.scrollimageswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;

import androidx.core.view.GestureDetectorCompat;

import com.fentazo.auctions.util.Utils;

/**
 * ImageSwitcher that steps through images by horizontal drag, one image per swipeThresholdPx,
 * wrapping at both ends.
 */
public class ScrollImageSwitcher extends ImageSwitcher {
    private ImageProvider mImageProvider;
    private int mCurrentPosition = 0;
    private GestureDetectorCompat mGestureDetector;

    public ScrollImageSwitcher(Context context) {
        super(context);
        initGestureDetectors(context);
    }

    public ScrollImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetectors(context);
    }

    private void initGestureDetectors(Context context) {

        mGestureDetector = new GestureDetectorCompat(context,
                new GestureDetector.SimpleOnGestureListener() {

            // Calculates the amount of scroll using density as the increment
                    public final float swipeThresholdPx = Utils.convertDpToPx(20);

                    public long lastDownTime;
                    public int scrollStartPosition;

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                        // A new down time marks a new gesture. Steps are counted from the position
                        // at the start of the gesture, not added up per event.
                        if (e1.getDownTime() != lastDownTime) {
                            lastDownTime = e1.getDownTime();
                            scrollStartPosition = mCurrentPosition;

                        }

                        // Leftward drag is positive. The half-threshold offset makes each step
                        // happen halfway through its slot.
                        float distance = e1.getX() - e2.getX() + (swipeThresholdPx / 2f);

                        // With a 40px threshold, a 70px leftward drag gives distance 90 and f =
                        // 2.25, so a start of 3 moves to 5.
                        float f = (distance + swipeThresholdPx * 1000) / swipeThresholdPx - 1000;

                        int nextPosition = (int) Math.floor(scrollStartPosition + f);

                        // Without a provider or images there is nothing to switch to.
                        int imageCount = mImageProvider == null ? 0 : mImageProvider.getImageCount();
                        if (imageCount > 0) {

                            // Adding imageCount * 1000 makes negative positions non-negative
                            // before %. With 5 images, -2 becomes 4998 % 5 = 3.
                            nextPosition = ((imageCount * 1000) + nextPosition) % imageCount;
                            if (nextPosition != mCurrentPosition) {
                                switchTo(nextPosition);
                            }
                        }

                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // The detector sees every event before the switcher's own handling.
        mGestureDetector.onTouchEvent(event);

        // Always consumed so that the move events of a drag keep arriving.
        super.onTouchEvent(event);
        return true;
    }

    public void setImageProvider(ImageProvider provider) {
        mImageProvider = provider;
    }

    /**
     * Switches to the image at the specified index
     * @param imageIndex zero-based index of the target image
     */
    public void switchTo(int imageIndex) {
        // Without a provider the call is ignored and the position is unchanged.
        if (mImageProvider == null) {
            return;
        }

        int imageCount = mImageProvider.getImageCount();
        float proportionDistance = imageIndex - mCurrentPosition;

        // Uses integer half of the count. With 10 images, 3→4 and 9→0 count as forward, while 4→3
        // and 0→9 count as backward, because going past an end is the shorter way.
        boolean providingForward = proportionDistance < Math.copySign(imageCount / 2, proportionDistance);
        mCurrentPosition = imageIndex;

        // Brings the index back into range once from either end.
        if (mCurrentPosition < 0) {
            mCurrentPosition = imageCount + mCurrentPosition;
        } else if (mCurrentPosition >= imageCount) {
            mCurrentPosition = mCurrentPosition - imageCount;
        }

        mImageProvider.provideImage(this, mCurrentPosition, providingForward);

    }

    public interface ImageProvider {

        /** Gets image count for the {@link ScrollImageSwitcher} */
        int getImageCount();

        /**
         * Provides image to be displayed for a {@link ScrollImageSwitcher}
         * @param scrollImageSwitcher image switcher
         * @param imageIndex image position
         * @param providingForward true if forward scrolling provided
         */
        void provideImage(ScrollImageSwitcher scrollImageSwitcher, int imageIndex, boolean providingForward);

    }

}

/*
 * Shows a list of lot images full screen in a swipeable pager, with a row of dot indicators that
 * follows the current page. The images and the starting page come in as intent extras, and a lot
 * details event later replaces the list and resets to the first page. On first creation, the
 * thumbnail bounds in the extras drive an entry animation: the first pager child is scaled and
 * moved from the thumbnail's place to full size while the black background fades in. The inner
 * adapter builds one zoomable network image view per record and loads it through the application's
 * image loader.
 */
package com.fentazo.auctions.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.svc.node.LotImageRecord;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Allows the user to view the lot images as a pager
 */
public class ImageReviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ImageReviewActivity.class.getSimpleName();

    /**
     * The intent extra keys are built from the simple class name.
     */
    public static final String EXTRA_IMAGE_RECORDS = StringUtil.concat(TAG, ".imageRecords");

    public static final String EXTRA_IMAGE_POSITION = StringUtil.concat(TAG, ".imagePosition");

    /**
     * Ratio of thumbnail size to pager size. It is computed once in the pre-draw listener and used
     * as the entry animation's starting scale.
     */
    public float scaleX, scaleY;

    /**
     * Thumbnail position relative to the pager's position on screen, used as the starting
     * translation.
     */
    public int leftOffset, topOffset;

    /**
     * The black background is kept as a field so its alpha can be animated from 0 to 255 during
     * the entry animation.
     */
    public ColorDrawable backgroundDrawable;

    public ImagePagerAdapter imageAdapter;

    public ViewPager viewPager;

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        // Set the page change listener to handle updating the indicators
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // No-op
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicatorSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // No-op
            }
        });

        // Set the pager's background color for the transition
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        viewPager.setBackground(backgroundDrawable);

        ArrayList<LotImageRecord> imageRecords = null;
        int imagePosition = 0;
        // Retrieve the extras from the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the records extra is missing, the pager gets no adapter and showImageIndicators
            // skips building dots.
            imageRecords = extras.getParcelableArrayList(EXTRA_IMAGE_RECORDS);
            imagePosition = extras.getInt(EXTRA_IMAGE_POSITION, 0);

            ImageLoaderWrapper imageLoader = ((BaseApplication) getApplication()).getImageLoader();
            imageAdapter = new ImagePagerAdapter(imageLoader);
            if (imageRecords != null) {
                imageAdapter.images = imageRecords;
                // The list is assigned before setAdapter so the pager reads the full count when
                // the adapter is attached.
                imageAdapter.notifyDataSetChanged();
                viewPager.setAdapter(imageAdapter);
                // Passing false jumps straight to the requested page without a scroll animation.
                viewPager.setCurrentItem(imagePosition, false);
            }
        }

        // Get the starting bounds of the original image
        if (savedInstanceState == null) {
            if (extras != null) {
                // Bound keys that are missing read as 0. A width of 0, for example, gives scaleX
                // 0, so the image grows from a point.
                final int leftPos = extras.getInt("com.fentazo.auctions.leftPos");
                final int topPos = extras.getInt("com.fentazo.auctions.topPos");
                final int width = extras.getInt("com.fentazo.auctions.width");
                final int height = extras.getInt("com.fentazo.auctions.height");

                // Pre-draw runs after layout, when the pager's size and screen position are known.
                // Read earlier, the width and height would still be zero.
                viewPager.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes the calculation and animation
                                // run once rather than before every draw.
                                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);

                                // Use the thumbnail bounds to calculate the delta in
                                // animation scaling
                                int[] screenLocation = new int[2];
                                viewPager.getLocationOnScreen(screenLocation);
                                // Example: a thumbnail at left 150, top 400 with the pager at
                                // screen 0, 80 gives offsets of 150 and 320.
                                leftOffset = leftPos - screenLocation[0];
                                topOffset = topPos - screenLocation[1];
                                // Since we're scaling the pager down to the starting bounds, we
                                // want to figure out the correct ratio for scaling
                                scaleX = ((float) width / viewPager.getWidth());
                                scaleY = ((float) height / viewPager.getHeight());

                                // Set the initial view properties
                                ImageView firstImageView = (ImageView) viewPager.getChildAt(0);
                                // If the pager has no child yet, nothing is moved and the
                                // background fade is skipped as well.
                                if (null != firstImageView) {
                                    // A pivot at the top-left corner makes scaling keep the left
                                    // and top edges where the translation puts them, which matches
                                    // the thumbnail's corner.
                                    firstImageView.setPivotX(0);
                                    firstImageView.setPivotY(0);
                                    firstImageView.setScaleX(scaleX);
                                    firstImageView.setScaleY(scaleY);
                                    firstImageView.setTranslationX(leftOffset);
                                    firstImageView.setTranslationY(topOffset);

                                    // Animate updates to the view properties
                                    firstImageView
                                            .animate()
                                            .setDuration(600)
                                            .scaleX(1)
                                            .scaleY(1)
                                            .translationX(0)
                                            .translationY(0)
                                            .setInterpolator(new DecelerateInterpolator());
                                    // Fades the black backdrop in over the same 600 ms as the
                                    // zoom.
                                    ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
                                    bgAnim.setDuration(600);
                                    bgAnim.start();
                                }

                                // Returning true lets the current draw go ahead.
                                return true;
                            }
                        });
            }
        }

        // Set the click listener for the close button
        View closeButton = findViewById(R.id.imgClose);
        closeButton.setOnClickListener(this);

        // This is called even when imageRecords is null, so the indicator container still fades
        // in.
        showImageIndicators(imagePosition, imageRecords);
    }

    /**
     * This is the handler of LotDetailsResponseEvent. Every time a response comes up, it reloads
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final LotDetailsResponseEvent event) {
        // The event's images replace the whole list. Arrays.asList is wrapped in an ArrayList
        // because the adapter field is an ArrayList.
        ArrayList<LotImageRecord> imageRecords = new ArrayList<LotImageRecord>(
                Arrays.asList(event.lotDetail.getImages()));
        imageAdapter.images = imageRecords;
        imageAdapter.notifyDataSetChanged();
        // Setting the adapter again rebuilds every page. The pager then returns to the first
        // image, and the dots are matched to it.
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(0, false);
        showImageIndicators(0, imageRecords);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtils.getInstance().trackView("AuctionLotImagesScreen");
    }

    /**
     * Click handler for the close button
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Updates the view pager indicators
     *
     * @param selection
     * @param imageRecords
     */
    public final void showImageIndicators(int selection, List<LotImageRecord> imageRecords) {
        ViewGroup indicatorsContainer = (ViewGroup) findViewById(R.id.containerImageIndicators);
        if (null != imageRecords) {
            // The dot count is matched to the image count: a positive delta adds dots and a
            // negative one removes them from the front. For example, 5 images with 3 dots adds 2,
            // and 2 images with 3 dots removes 1.
            int indicatorDelta = imageRecords.size() - indicatorsContainer.getChildCount();
            while (indicatorDelta > 0) {
                ImageView imgIndicator = new ImageView(this);
                imgIndicator.setImageResource(R.drawable.icon_slider_dots);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each dot gets the padding_1X dimension as its margin on all four sides.
                int padding = (int) getResources().getDimension(R.dimen.padding_1X);
                lp.setMargins(padding, padding, padding, padding);
                imgIndicator.setLayoutParams(lp);
                indicatorsContainer.addView(imgIndicator);
                indicatorDelta--;
            }
            while (indicatorDelta < 0) {
                indicatorsContainer.removeViewAt(0);
                indicatorDelta++;
            }
            updateIndicatorSelection(selection);
        }
        // The fade runs on every call, whether or not records were given.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(indicatorsContainer, "alpha", 0f, 1f);
        objectAnimator.setDuration(600);
        objectAnimator.start();
    }

    /**
     * Updates the image selection indicators
     *
     * @param position
     */
    public final void updateIndicatorSelection(int position) {
        ViewGroup indicatorsContainer = (ViewGroup) findViewById(R.id.containerImageIndicators);
        // The null check guards against the container not being found.
        if (indicatorsContainer != null) {
            for (int i = 0; i < indicatorsContainer.getChildCount(); i++) {
                ImageView image = (ImageView) indicatorsContainer.getChildAt(i);
                // The dot for the selected page gets image level 0, and every other dot gets level
                // 1.
                if (i == position) {
                    image.setImageLevel(0);
                } else {
                    image.setImageLevel(1);
                }
            }
        }
    }

    /**
     * Defines the pager adapter for fetching the lot images using the image loader
     */
    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * The activity assigns this list directly and then calls notifyDataSetChanged. A null list
         * means zero pages.
         */
        public ArrayList<LotImageRecord> images;

        public ImageLoaderWrapper imageLoader;

        public ImagePagerAdapter(ImageLoaderWrapper imageLoader) {
            this.imageLoader = imageLoader;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page and removed again in destroyItem.
            NetworkImageView networkItem = new NetworkImageView(ImageReviewActivity.this);
            networkItem.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            networkItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page loads its record's detail URL through the shared image loader.
            networkItem.setImageUrl(images.get(position).getDetailUrl(), imageLoader);
            networkItem.setId(R.id.imgThumbnail);
            networkItem.setPinchToZoomEnabled(true);
            container.addView(networkItem);
            return networkItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view itself is the key object returned by instantiateItem, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            // A null list reports zero pages.
            if (images == null) {
                return 0;
            } else {
                return images.size();
            }
        }

    }
}

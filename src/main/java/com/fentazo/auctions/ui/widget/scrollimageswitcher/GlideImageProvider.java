package com.fentazo.auctions.ui.widget.scrollimageswitcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.util.GlideUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Process-wide singleton. The URLs, listener and preparation flag are shared by every caller.
 */
public class GlideImageProvider implements ScrollImageSwitcher.ImageProvider {

    private static final float MEMORY_CACHE_FACTOR = 0.5f;
    /**
     * These are byte counts: 88 MiB and 44 MiB.
     */
    private static final long OPTIMAL_CACHE_SIZE_MB = 88 * 1024 * 1024;
    private static final long MINIMAL_CACHE_SIZE_MB = 44 * 1024 * 1024;

    private String[] mImageUrls;
    private boolean mIsPreparingImages = false;
    private int mPreparationGeneration = 0;
    private Context context;
    private RequestManager requestManager;
    private boolean mIsCacheSufficient;
    private boolean mIsCacheAmple;

    private GlideImageProviderListener glideImageProviderListener;

    private static GlideImageProvider glideInstance;

    private GlideImageProvider() {
    }

    public static synchronized GlideImageProvider getInstance() {
        if (null == glideInstance) {
            glideInstance = new GlideImageProvider();
        }
        return glideInstance;
    }

    /** Initializes Glide according to the device's memory capacity */
    @SuppressLint("VisibleForTests")
    public void init(Context context) {
        this.context = context;

        float maxMemory = (int) Runtime.getRuntime().maxMemory();
        // A 256 MiB heap gives a 128 MiB cache, which is both sufficient and ample. A 128 MiB heap
        // gives 64 MiB, which is sufficient but not ample.
        float cacheSize = maxMemory * MEMORY_CACHE_FACTOR;

        mIsCacheSufficient = cacheSize > MINIMAL_CACHE_SIZE_MB;
        mIsCacheAmple = cacheSize > OPTIMAL_CACHE_SIZE_MB;

        // Must run before Glide.with below so requestManager uses the larger memory cache.
        // Otherwise Glide keeps its default setup.
        if (mIsCacheAmple) {
            Glide.init(context, new GlideBuilder()
                    .setMemoryCache(new LruResourceCache((long) cacheSize)));
        }

        requestManager = Glide.with(context);
    }

    /** Indicates whether there is enough cache to keep all images in memory */
    public boolean isCacheSufficient() {
        return mIsCacheSufficient;
    }

    /** Indicates whether images are currently being prepared */
    public boolean isPreparingImages() {
        return mIsPreparingImages;
    }

    public void setImageUrls(String[] imageUrls) {
        mImageUrls = imageUrls;
    }

    /**
     * Prepares <code>maxImagesVolume</code> amount of the first images in memory
     * to be re-used later when provided with {@link #provideImage}
     */
    public void prepareImages(int maxImagesVolume) {
        // Calls made while a chain is running are ignored. An empty list does nothing and never
        // notifies the listener.
        if (mIsPreparingImages || getImageCount() == 0) {
            return;
        }

        mIsPreparingImages = true;

        int imagesCount = getImageCount();
        // Caps the count at the list size. A maxImagesVolume of 0 or less still loads image 0,
        // because the chain checks maxPos only after the first load.
        imagesCount = maxImagesVolume > imagesCount ? imagesCount : maxImagesVolume;

        prepareImage(0, imagesCount - 1);
    }

    /**
     * Asynchronously prepares the image
     * @param position current position in the {@link #mImageUrls} array
     * @param maxPos maximum position in the array that needs to be accessed
     */
    private void prepareImage(final int position, final int maxPos) {
        if (getImageCount() <= 0) {
            return;
        }
        // Resumes requests in case cancelImagePreparation paused the RequestManager with onStop.
        requestManager.onStart();
        // Images load one at a time. Each success or failure starts the next, so a failing URL
        // does not stop the chain.
        requestManager.load(mImageUrls[position])
                .listener(
                        new RequestListener<Drawable>() {
                            private final int generation = mPreparationGeneration;

                            @Override
                            public boolean onLoadFailed(
                                    @Nullable final GlideException e,
                                    final Object model,
                                    final Target<Drawable> target,
                                    final boolean isFirstResource) {
                                // Glide refuses a new load from inside its callback, so the next one starts after it.
                                new android.os.Handler(android.os.Looper.getMainLooper()).post(this::prepareNext);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(
                                    final Drawable resource,
                                    final Object model,
                                    final Target<Drawable> target,
                                    final DataSource dataSource,
                                    final boolean isFirstResource) {
                                // Glide refuses a new load from inside its callback, so the next one starts after it.
                                new android.os.Handler(android.os.Looper.getMainLooper()).post(this::prepareNext);
                                return false;
                            }

                            private void prepareNext() {
                                // After a cancel, the pending callback ends the chain without
                                // notifying the listener.
                                if (!mIsPreparingImages || generation != mPreparationGeneration) {
                                    return;
                                }

                                final int nextPosition = position + 1;
                                if ((nextPosition >= 0) && (nextPosition <= maxPos)) {
                                    prepareImage(nextPosition, maxPos);
                                } else {
                                    // The listener runs before the flag is cleared, so
                                    // isPreparingImages is still true inside onImagesPrepared and
                                    // prepareImages called from there is ignored.
                                    if (glideImageProviderListener != null) {
                                        glideImageProviderListener.onImagesPrepared();
                                    }
                                    mIsPreparingImages = false;
                                }
                            }
                        })
                .preload();
    }

    /** Gets image count for the {@link ScrollImageSwitcher} */
    @Override
    public int getImageCount() {
        return mImageUrls != null ? mImageUrls.length : 0;
    }

    /**
     * Provides image to be displayed for a {@link ScrollImageSwitcher}
     * @param scrollImageSwitcher image switcher
     * @param position image position in the {@link #mImageUrls} array
     * @param providingForward true if forward scrolling
     */
    @SuppressLint("CheckResult")
    @Override
    public void provideImage(final ScrollImageSwitcher scrollImageSwitcher, final int position,
                                final boolean providingForward) {
        // Resumes requests in case cancelImagePreparation paused the RequestManager with onStop.
        requestManager.onStart();
        RequestBuilder<Bitmap> requestBuilder =
                requestManager.asBitmap().load(mImageUrls[position]).dontAnimate();

        // The full disk cache is used only when the memory cache was judged ample.
        if (mIsCacheAmple) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        // Forward scrolling warms 2 images behind and 8 from the current one onward. Backward
        // scrolling uses 8 behind and 2 onward.
        warmUpImages(
                position, providingForward ? 2 : 8, providingForward ? 8 : 2);

        requestBuilder.into(new ImageProviderTarget(scrollImageSwitcher));
    }

    /**
     * Loads and caches images to be later used in calls to
     * {@link #provideImage(ScrollImageSwitcher, int, boolean)}
     *
     * @param position central position to pre cache images from
     * @param up count of images to be loaded before central
     * @param down count of images to be loaded after central
     */
    private void warmUpImages(int position, int up, int down) {

        int imageCount = getImageCount();

        // Pre load images before central position
        for (int i = up * -1; i < 0; ++i) {
            int index = position + i;
            // Wraps around the ends. With 10 images, position 1 and up = 2, indices 9 and 0
            // are preloaded.
            index = ((index % imageCount) + imageCount) % imageCount;

            requestManager.load(mImageUrls[index]).preload();
        }

        // Pre load images after central position
        for (int i = 0, c = down; i < c; ++i) {
            // Starts at offset 0, so the current image is preloaded too.
            int index = position + i;
            index = ((index % imageCount) + imageCount) % imageCount;

            requestManager.load(mImageUrls[index]).preload();
        }
    }

    public void setListener(GlideImageProviderListener listener) {
        glideImageProviderListener = listener;
    }

    public interface GlideImageProviderListener {
        void onImagesPrepared();
    }

    public void cancelImagePreparation() {
        if (!mIsPreparingImages) {
            return;
        }
        mIsPreparingImages = false;
        mPreparationGeneration++;

        // onStop pauses every request from this RequestManager, including provideImage loads and
        // warm-ups, until onStart is called again.
        requestManager.onStop();
    }

    public void flush() {
        GlideUtil.clearCache(context);
    }

    /**
     * Target for bitmap images. Performs {@link Drawable} creation and assigns
     * it to {@link android.widget.ImageView} carried by {@link ScrollImageSwitcher}
     */
    public class ImageProviderTarget extends CustomTarget<Bitmap> {

        private final ScrollImageSwitcher mScrollImageSwitcher;
        private final Context mContext;

        private ImageProviderTarget(ScrollImageSwitcher scrollImageSwitcher) {
            mScrollImageSwitcher = scrollImageSwitcher;
            mContext = scrollImageSwitcher.getContext();
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Drawable resultDrawable = new BitmapDrawable(mContext.getResources(), resource);
            mScrollImageSwitcher.setImageDrawable(resultDrawable);
        }

        /**
         * Leaves the drawable already given to the switcher in place when the load is cleared.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

    }

}

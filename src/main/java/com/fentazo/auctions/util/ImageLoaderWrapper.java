/*
 * Holds one Glide-backed loader created by init, which also stores the Context that every request
 * is built from. getImageLoader returns null until init has run, and a later init replaces both
 * the instance and the stored Context. displayImage picks Glide transformations from the target
 * view's layout size and scale type before loading a file into it.
 */
package com.fentazo.auctions.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class ImageLoaderWrapper {
    public static final String TAG = ImageLoaderWrapper.class.getSimpleName();

    /**
     * Static and shared by all instances; load and getGlideInstance resolve their RequestManager
     * from it.
     */
    static private Context imageLoaderContext;
    private static ImageLoaderWrapper sInstance = null;

    private final Glide glideInstance;

    private ImageLoaderWrapper(Context context) {
        glideInstance = Glide.get(context);
    }

    static public ImageLoaderWrapper getImageLoader() {
        return sInstance;
    }

    static public void init(Context context) {
        imageLoaderContext = context;
        sInstance = new ImageLoaderWrapper(context);
    }

    /**
     * Clears any pending or finished load for that view through the stored Context's
     * RequestManager.
     */
    public void cancelRequest(ImageView imageView) {
        getGlideInstance().clear(imageView);
    }

    public void displayImage(File image, ImageView imageView) {
        displayImage(image, imageView, true);
    }

    public RequestManager getGlideInstance() {
        return Glide.with(imageLoaderContext);
    }

    public RequestBuilder<Drawable> load(String imageUrl) {
        return glideInstance.getRequestManagerRetriever().get(imageLoaderContext).load(imageUrl);
    }

    @SuppressLint("CheckResult")
    public void displayImage(File image, ImageView imageView, boolean scale) {
        // With scale false the file is loaded with no transformation.
        RequestBuilder<Drawable> requestBuilder = load(image);
        if (scale) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Missing params or WRAP_CONTENT give no fixed size to fit into; a view with width 200
            // and height MATCH_PARENT passes and gets fitCenter.
            if (layoutParams == null || layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                Log.w(TAG, "Unable to fit image. Full image will be loaded!");
            } else {
                requestBuilder.fitCenter();
            }
        }

        // Checked after fitCenter, so a CENTER_CROP or CENTER_INSIDE view also requests that
        // transformation; other scale types keep only the fitCenter, if any.
        if (scale) {
            ImageView.ScaleType scaleType = imageView.getScaleType();
            if (ImageView.ScaleType.CENTER_CROP.equals(scaleType)) {
                requestBuilder.centerCrop();
            } else if (ImageView.ScaleType.CENTER_INSIDE.equals(scaleType)) {
                requestBuilder.centerInside();
            }
        }

        requestBuilder.into(imageView);
    }

    public RequestBuilder<Drawable> load(File image) {
        return glideInstance.getRequestManagerRetriever().get(imageLoaderContext).load(image);
    }
}

/*
 * Maps each of two image IDs to a drawable resource and a fixed file in the app cache directory.
 * processAppImage decodes the drawable at a reduced size on an AsyncTask, blurs it through
 * ImageBlurUtils and writes it as PNG to that file. hasImageBeenProcessed reports whether a
 * non-empty file exists, and shouldImageBeProcessed whether the drawable can be loaded. Unknown
 * IDs give a null file, false, or resource ID 0.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Allows certain appimages to be 'preprocessed' (blurred for example) and cached in a
 * file for use at runtime.
 *
 */
public class ProcessedAppImageCache {

    public static final int IMAGE_BG_LOGIN = 1;
    public static final int IMAGE_BG_EMPTY = 2;
    public static final String TAG = "ProcessedAppImageCache";

    /**
     * Each ID maps to one fixed file name, so reprocessing overwrites the earlier file; unknown
     * IDs return null.
     */
    public static File getProcessedImageFile(Context context, int appImageID) {
        final File cacheDir = context.getCacheDir();
        final File cacheFile;
        switch (appImageID) {
            case IMAGE_BG_LOGIN:
                cacheFile = new File(cacheDir, "blurredBgLogin");
                break;
            case IMAGE_BG_EMPTY:
                cacheFile = new File(cacheDir, "blurredBgEmpty");
                break;
            default:
                return null;
        }
        return cacheFile;
    }

    public static boolean hasImageBeenProcessed(Context context, int appImageID) {
        File file = getProcessedImageFile(context, appImageID);
        // A zero-length file counts as not processed.
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * Note there is some non-zero chance that this caching code could be running at the same time
     * an Activity is reading the file. This is "ok" but could result in the activity getting a bad
     * bitmap.
     */
    public static void processAppImage(final Context context, final int appImageID) {
        // Uses the smaller screen side as the size target, so a 1080x1920 display targets 1080
        // pixels.
        final int maxDisplayDimen = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // The path and screen size are computed on the calling thread before the task starts.
        final File blurredImagePath = getProcessedImageFile(context, appImageID);
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                Bitmap loadedImage = null;
                Bitmap blurred = null;
                try {
                    final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // This first decode reads only the image dimensions into bitmapOptions and
                    // allocates no pixels.
                    bitmapOptions.inJustDecodeBounds = true;
                    BitmapFactory
                            .decodeResource(context.getResources(), getRawResourceId(appImageID),
                                    bitmapOptions);
                    int width = bitmapOptions.outWidth;
                    int height = bitmapOptions.outHeight;
                    int inSampleSize = 1;
                    // Halves the size until both sides fit, but stops once inSampleSize exceeds 4,
                    // so it never goes above 8. For 4000x3000 and a target of 1080: 2000x1500 at
                    // 2, then 1000x750 at 4, which fits.
                    while (width > maxDisplayDimen || height > maxDisplayDimen) {
                        if (inSampleSize > 4) {
                            // shrunk enough
                            break;
                        }
                        width /= 2;
                        height /= 2;
                        inSampleSize *= 2;
                    }
                    // Gives 16, 8, 4 or 2 for sample sizes 1, 2, 4 or 8, so their product stays
                    // 16.
                    int blurScale = 16 / inSampleSize;
                    bitmapOptions.inJustDecodeBounds = false;
                    bitmapOptions.inSampleSize = inSampleSize;
                    loadedImage = BitmapFactory
                            .decodeResource(context.getResources(), getRawResourceId(appImageID),
                                    bitmapOptions);
                    // If decoding fails, no file is written and the image stays unprocessed.
                    if (loadedImage == null) {
                        return null;
                    }
                    blurred = ImageBlurUtils.blurBitmap(context, loadedImage, blurScale);
                    FileOutputStream outStream = new FileOutputStream(blurredImagePath);
                    try {
                        // PNG is lossless, so Android ignores the quality value of 90.
                        blurred.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                    } finally {
                        // Closing in finally releases the file even when compress throws.
                        outStream.close();
                    }
                    Log.i(TAG, "Cached Blurred copy of image : " + blurredImagePath.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    Log.e(TAG, StringUtil.newBuilder("File not found: ").append(e.getMessage())
                            .toString());
                } catch (IOException e) {
                    Log.e(TAG, StringUtil.newBuilder("Error accessing file: ").append(e.getMessage())
                            .toString());
                } catch (OutOfMemoryError e) {
                    Log.e(TAG, "Out of memory Error. Try our best to clean up...");
                    if(blurred != null && !blurred.isRecycled()){
                        blurred.recycle();
                    }
                    if(loadedImage != null && !loadedImage.isRecycled()){
                        loadedImage.recycle();
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * Returns true only for the two known IDs, and only when their drawable loads as non-null.
     */
    public static boolean shouldImageBeProcessed(Context context, int appImageID) {
        final Drawable drawable;
        switch (appImageID) {
            case IMAGE_BG_LOGIN:
            case IMAGE_BG_EMPTY:
                drawable = context.getResources().getDrawable(getRawResourceId(appImageID));
                break;
            default:
                return false;
        }
        return drawable != null;
    }

    public static int getRawResourceId(int appImageID) {
        switch (appImageID) {
            case IMAGE_BG_LOGIN:
                return R.drawable.bg_login;
            case IMAGE_BG_EMPTY:
                return R.drawable.placeholder_list_background_details_4;
            default:
                // Unknown IDs map to 0, which is not a valid resource ID.
                return 0;
        }
    }
}

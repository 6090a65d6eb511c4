package com.fentazo.auctions.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap by shrinking it by the given scale and stretching it back with filtering.
 */
public class ImageBlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap image, int scale) {
        int width = image.getWidth();
        int height = image.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, width / scale), Math.max(1, height / scale), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}

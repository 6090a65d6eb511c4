/*
 * An image view that scales its drawable by a single factor and centers it, recomputing the matrix
 * each time the frame is set. Each constructor switches to MATRIX scale type, because ImageView
 * only applies setImageMatrix in that mode.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CenterCropScaledImageView extends ImageView
{
    public CenterCropScaledImageView(Context context)
    {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CenterCropScaledImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CenterCropScaledImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b)
    {
        // With no drawable there are no intrinsic sizes to scale by, so only the frame is set.
        if (getDrawable() == null)
        {
            return super.setFrame(l, t, r, b);
        }
        Drawable d = getDrawable();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();

        final int sw = r - l - getPaddingLeft() - getPaddingRight();
        final int sh = b - t - getPaddingTop() - getPaddingBottom();
        final int swPct = sw;
        final int shPct = sh;

        float scale;
        float dx = 0;
        float dy = 0;
        // Fits the drawable's shorter side to the matching content side and centers along the
        // other. Example: a 100x200 drawable in a 300x700 content area gives scale 300/100 = 3, a
        // scaled height of 600, and dy = (700-600)*0.5 = 50.
        if (dw < dh)
        {
            scale = ((float) swPct) / dw;
            dy = (shPct - (dh * scale)) * 0.5f;
        }
        else
        {
            scale = ((float) shPct) / dh;
            dx = (swPct - (dw * scale)) * 0.5f;
        }

        Matrix matrix = getImageMatrix();
        matrix.setScale(scale, scale, 0, 0);
        // Adding 0.5 before the int cast turns the offsets into whole pixels. postTranslate
        // applies the shift after the scale, so the offsets are in view pixels.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}

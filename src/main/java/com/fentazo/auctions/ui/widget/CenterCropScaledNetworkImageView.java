/*
 * The same single-factor, centered matrix framing as CenterCropScaledImageView, built on
 * NetworkImageView. The matrix is recomputed from the current drawable whenever the frame is set.
 * MATRIX is set in every constructor so that the computed matrix is actually used.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CenterCropScaledNetworkImageView extends NetworkImageView
{
    public CenterCropScaledNetworkImageView(Context context)
    {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CenterCropScaledNetworkImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CenterCropScaledNetworkImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b)
    {
        // The view also steps aside when the scale type is no longer MATRIX, so a caller that
        // switches scale type gets plain framing instead of this matrix.
        if (getDrawable() == null || getScaleType() != ScaleType.MATRIX)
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
        // Example: a wider 400x200 drawable in a 300x150 content area takes the else branch. The
        // scale is 150/200 = 0.75, the scaled width is 300, and dx = (300-300)*0.5 = 0, so the
        // image fills the area exactly.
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

        // Changes the view's current matrix in place and passes it back, so the new scale and
        // offset take effect.
        Matrix matrix = getImageMatrix();
        matrix.setScale(scale, scale, 0, 0);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}

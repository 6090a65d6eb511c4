/*
 * A Drawable that fills its bounds with a four-sided shape whose left edge is slanted upwards or
 * downwards. The slant's horizontal offset is 16 dp, converted to pixels once in the constructor.
 * The shape is rebuilt from the current bounds on every draw, and alpha and color filter go
 * straight to the single fill paint.
 */
package com.fentazo.auctions.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fentazo.auctions.util.Utils;

public class SlantedRectangleDrawable extends Drawable {
    /**
     * In dp; the constructor converts it to pixels.
     */
    private static final int OFFSET_SLANT = 16;

    public static enum SlantType {
        SLANT_UPWARDS,
        SLANT_DOWNWARDS
    }

    private SlantType mType;
    private Paint mPaint;
    private int mLeftOffset;

    public SlantedRectangleDrawable(int color) {
        this(color, SlantType.SLANT_UPWARDS);
    }

    public SlantedRectangleDrawable(int color, SlantType type) {
        mType = type;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);

        // Computed once, so later draws use this pixel value whatever the bounds.
        mLeftOffset = Utils.convertDpToPx(OFFSET_SLANT);
    }

    /**
     * Draws a rectangle whose left edge is slanted by the left offset,
     * either rising towards the top or falling towards the bottom.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();

        // If the conversion gives 48 px and the bounds span x 0 to 100, the slanted edge runs
        // between x 0 and x 48.
        float leftOffset = rect.left + mLeftOffset;
        // When the bounds are narrower than the offset, the slant point falls back to the left
        // edge, giving a plain rectangle.
        if (leftOffset > rect.right) {
            leftOffset = rect.left;
        }
        Path shapePath = new Path();
        // Upward slant rises from bottom-left to the offset point on the top edge; downward
        // mirrors this with the offset point on the bottom edge.
        if (mType == SlantType.SLANT_UPWARDS) {

            shapePath.moveTo(rect.left, rect.bottom);   // A
            shapePath.lineTo(leftOffset, rect.top);     // B
            shapePath.lineTo(rect.right, rect.top);     // C
            shapePath.lineTo(rect.right, rect.bottom);  // F
            shapePath.lineTo(rect.left, rect.bottom);   // A

        } else if (mType == SlantType.SLANT_DOWNWARDS) {
            shapePath.moveTo(rect.left, rect.top);          // A
            shapePath.lineTo(leftOffset, rect.bottom);      // B
            shapePath.lineTo(rect.right, rect.bottom);      // C
            shapePath.lineTo(rect.right, rect.top);         // D
            shapePath.lineTo(rect.left, rect.top);          // A
        }

        // Closing the path joins the last point to the first so the fill covers the whole shape.
        shapePath.close();
        canvas.drawPath(shapePath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the wedge left of the slant is never painted, whatever
        // the paint's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Returns the configured pixel offset, not the value clamped in draw for narrow bounds.
     */
    public int getLeftOffset() {
        return mLeftOffset;
    }
}

/*
 * Draws a fixed-size selection circle: a stroked ring with a filled disc inside it, separated by a
 * gap. Defaults come from resources and constants in the field initialisers, and the
 * three-argument constructor overrides them from styled attributes. onMeasure and onDraw both read
 * mSize, so the view is always square.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.auction.ui.ThemeAttributes;

import com.fentazo.auctions.abcauctions.R;

public class CircleSelectionView extends View
{
    /**
     * Field initialisers run after the superclass constructor, so getResources() is available
     * here; these values are the defaults the styled attributes fall back to.
     */
    private int mStrokeColor = getResources().getColor(R.color.theme_color);
    private int mStrokeWidth = 2;
    private int mFillColor = getResources().getColor(R.color.transparent);
    private int mCircleGap = 4;

    private int mSize = getResources().getDimensionPixelSize(R.dimen.circle_view_size);
    /**
     * Half of the current size, recomputed on each draw so attributes and setSize are followed.
     */
    private int mRadius = mSize / 2;

    public CircleSelectionView(Context context)
    {
        super(context);
        init();
    }

    public CircleSelectionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        init();
    }

    public CircleSelectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Any attribute absent from the XML or style keeps the field-initialiser default passed as
        // the fallback below.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttributes.ATTRS_FIRST, defStyle, 0);
        // indices into the styleable array: 0 gap, 1 size, 2 fill color, 3 stroke color, 4 stroke width
        mStrokeColor = attributes.getColor(3, mStrokeColor);
        mStrokeWidth = attributes.getDimensionPixelSize(4, mStrokeWidth);
        mFillColor = attributes.getColor(2, mFillColor);
        mCircleGap = attributes.getDimensionPixelSize(0, mCircleGap);
        mSize = attributes.getDimensionPixelSize(1, mSize);
        attributes.recycle();
        init();
    }

    private void init()
    {
        setSaveEnabled(true);
    }

    public int getCircleGap()
    {
        return mCircleGap;
    }

    public int getFillColor()
    {
        return mFillColor;
    }

    public int getSize()
    {
        return mSize;
    }

    public int getStrokeColor()
    {
        return mStrokeColor;
    }

    public int getStrokeWidth()
    {
        return mStrokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The centre is half the size on both axes, ignoring padding. Example: size 40, stroke 2
        // and gap 4 give a ring of radius 18 and a fill of radius 14; the stroke is centred on its
        // path, so it spans radii 17 to 19.
        final int centerX = mSize / 2;
        final int centerY = mSize / 2;
        mRadius = mSize / 2;

        canvas.drawCircle(centerX, centerY, mRadius - mStrokeWidth, getStroke());
        canvas.drawCircle(centerX, centerY, mRadius - mCircleGap - mStrokeWidth, getFill());
    }

    private Paint getFill()
    {
        // A new Paint is built on each call, so every draw picks up the current colour and width
        // fields.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(mFillColor);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    private Paint getStroke()
    {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(mStrokeWidth);
        p.setColor(mStrokeColor);
        p.setStyle(Paint.Style.STROKE);
        return p;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Ignores the parent's measure specs and always reports mSize by mSize.
        setMeasuredDimension(mSize, mSize);
    }

    public void setCircleGap(int circleGap)
    {
        mCircleGap = circleGap;
    }

    public void setFillColor(int fillColor)
    {
        // Takes a colour resource id, not a colour value, resolves it and redraws.
        mFillColor = getResources().getColor(fillColor);
        invalidate();
    }

    public void setSize(int size)
    {
        // The new value is only stored; it is used the next time the view is measured or drawn.
        mSize = size;
    }

    public void setStrokeColor(int strokeColor)
    {
        mStrokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth)
    {
        mStrokeWidth = strokeWidth;
    }

}

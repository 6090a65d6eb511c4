/*
 * Draws a countdown bar: a red-orange-green gradient, drawn into a bitmap whenever the size
 * changes, with a white rectangle covering the share of the width for elapsed time. setTimerPeriod
 * and setTimeLeft set the fraction left. onSizeChanged must run before onDraw uses the bitmap and
 * bounds. Neither setter invalidates, so the caller decides when to redraw.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AuctionTimerView extends View {
    public static final String TAG = AuctionTimerView.class.getSimpleName();

    private Paint mTimerPaint;
    /**
     * Full period that the time left is divided by; defaults to 30 seconds.
     */
    private long mTimerPeriod = 30000L;
    /**
     * Fraction of the period remaining; at 1 the whole bar shows the gradient.
     */
    private float mPercentLeft = 1.0f;

    private Bitmap mGradientBitmap;

    private RectF mBoundingRectF;

    public AuctionTimerView(Context context) {
        super(context);
        init();
    }

    public AuctionTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTimerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimerPaint.setStyle(Paint.Style.FILL);
        mTimerPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mGradientBitmap, 0, 0, null);

        // Example: 15000 ms left of 30000 gives 0.5, so on a 200 px bar with no padding the white
        // cover starts at x = 100 and hides the right half.
        if(mPercentLeft < 1) {
            mBoundingRectF.left = (int)(mPercentLeft * mBoundingRectF.right);
            canvas.drawRect(mBoundingRectF, mTimerPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i(TAG, "onSizeChanged: "+w+"x"+h);
        // Content size excludes padding. The bitmap matches it but is drawn at 0,0 in onDraw.
        int contentWidth = w - (getPaddingLeft()+getPaddingRight());
        int contentHeight = h - (getPaddingTop()+getPaddingBottom());

        // reset the bounding RectF for doing the drawing
        mBoundingRectF = new RectF();
        mBoundingRectF.left = getPaddingLeft();
        mBoundingRectF.top = getPaddingTop();
        mBoundingRectF.right = mBoundingRectF.left + contentWidth;
        mBoundingRectF.bottom = mBoundingRectF.top + contentHeight;

        // reset bitmap
        mGradientBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas gradCanvas = new Canvas(mGradientBitmap);

        // draw gradient to bitmap
        Paint gradPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradPaint.setStyle(Paint.Style.FILL);
        gradPaint.setColor(Color.BLACK);

        int red = 0xffd30000;
        int orange = 0xfffa6900;
        int green = 0xff8fbe00;
        float width = contentWidth;
        float height = contentHeight;
        // Stops are truncated to whole pixels: a width of 300 gives 100, 133 and 183. Left of the
        // start the red is clamped, and past the end the green is clamped.
        float gradientStart = (int) (0.33333334f * width);
        float gradientMiddle = (int) (0.44444445f * width);
        float gradientEnd = (int) (0.6111111f * width);

        // red to orange up to the middle, then orange to green diagonally
        gradPaint.setShader(new LinearGradient(gradientStart, 0,
                gradientMiddle, 0, red, orange, Shader.TileMode.CLAMP));
        gradCanvas.drawRect(0, 0, gradientMiddle, height, gradPaint);
        // The second gradient runs from the top at the middle stop to the bottom at the end stop,
        // so its colors shift diagonally.
        gradPaint.setShader(new LinearGradient(gradientMiddle, 0,
                gradientEnd, height, orange, green, Shader.TileMode.CLAMP));
        gradCanvas.drawRect(gradientMiddle, 0, width, height, gradPaint);
    }

    public void setTimeLeft(long timeLeftInMillis) {
        // Example: 7500 ms left of a 30000 ms period gives 0.25.
        mPercentLeft = ((float)timeLeftInMillis)/((float)mTimerPeriod);
        // Capped at 1. With a 30000 ms period, 45000 ms and exactly 30000 ms
        // both give 1.
        mPercentLeft = Math.min(mPercentLeft, 1.0f);
    }

    public void setTimerPeriod(long timePeriodInMillis) {
        mTimerPeriod = timePeriodInMillis;
    }
}

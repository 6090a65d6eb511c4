/*
 * A slide-to-confirm control that draws everything onto its own canvas: a rounded track path, two
 * text layers held in FrameLayouts that are never attached to a window, and a white circular
 * button with a tinted arrow. onSizeChanged finds the vertical midpoint and rebuilds the track,
 * whose straight-edge ends become the limits the drawn button is clamped to. Touch events move
 * mSlideOffset and repaint, and releasing at or past the right edge reports a confirmation to the
 * Listener; otherwise the button animates back toward zero. Unless active-foreground mode is on,
 * only the part of the track left of the button is repainted in the theme color, with the
 * foreground text clipped to it.
 */
package com.fentazo.auctions.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.Utils;

public class SlideActionView extends View implements ValueAnimator.AnimatorUpdateListener {
    public static final int DIMEN_BACKGROUND_TEXT_PADDING_LEFT_DIPS = 96;
    public static final int DIMEN_BACKGROUND_TEXT_PADDING_RIGHT_DIPS = 24;

    /**
     * Left padding in dp of the foreground text when it is drawn left-aligned in the filled part
     * of the track; being a non-final static, a change here affects every instance.
     */
    public static int DIMEN_TEXT_PADDING_LEFT_DIPS = 24;

    /**
     * onMeasure forces the view to this height whatever height spec the parent passes.
     */
    public static final int DIMEN_VIEW_HEIGHT_DIPS = 68;
    /**
     * Vertical inset of the track from the view's top and bottom edges. With the 68dp height this
     * leaves a 48dp-high track and 24dp end-cap radius.
     */
    public static final int DIMEN_MARGINS_Y_DIPS = 10;
    public static final int DIMEN_VIEW_SHADOW_SIZE_DIPS = 3;
    /**
     * Horizontal inset of the track's straight edges, which is also the leftmost point the button
     * is drawn at.
     */
    public static final int DIMEN_MARGINS_INNER_RECTANGLE_X_DIP = 34;

    public static final String TAG = SlideActionView.class.getSimpleName();
    public static final boolean DEBUG = true;
    public final float mMarginY = Utils.convertDpToPx(DIMEN_MARGINS_Y_DIPS);
    public final float mShadowSize = Utils.convertDpToPx(DIMEN_VIEW_SHADOW_SIZE_DIPS);
    public final float mInnerRectangleMarginX = Utils.convertDpToPx(DIMEN_MARGINS_INNER_RECTANGLE_X_DIP);

    /**
     * Decoded in init and drawn centered on the button, recolored through the SRC_IN filter on
     * mArrowPaint.
     */
    public Bitmap mBitmapArrow;

    /**
     * Whether the slider button is being dragged now
     */
    public boolean mIsDragging;

    /**
     * Drawing Path
     */
    public Path mBackgroundPath;
    /**
     * Holds the background text; updated by hand in onMeasure and drawn directly in
     * onDrawControls.
     */
    public FrameLayout mFrame;
    public FrameLayout mActiveFrame;
    public Paint mBGPaint;
    public Paint mBGActivePaint;
    public Paint mButtonPaint;
    public Paint mArrowPaint;

    public TextView mBackgroundTextView;

    // text view for the foreground text
    public TextView mActiveTextView;
    /**
     * When true, the whole track is filled with the theme color and the foreground text is
     * centered; setEnabled(true) clears it, and setting it does not trigger a redraw.
     */
    public boolean mActiveForeground;

    /**
     * measured values
     */
    public float mMidPointY;
    /**
     * Touch area used by ACTION_DOWN, written only while drawing an enabled view, so until the
     * first such draw it is empty and no drag can start.
     */
    public RectF mButtonRect;

    public float mRectangleLeftEdge;

    public float mRectangleRightEdge;

    /**
     * Raw touch x, or animated value, with no clamping; clamping happens only when drawing, while
     * the confirmation test uses this raw value.
     */
    public float mSlideOffset;

    public Listener mListener;

    public ValueAnimator mSlideAnimator;

    public static interface Listener {
        /**
         * Called when the user starts dragging the slider button
         */
        public void onSlideStarted();

        /**
         * Called on a release before the right edge, just before the return animation starts.
         */
        public void onSlideStopped();

        /**
         * Called on a release at or past the right edge; the button is then left where it was
         * released, with no return animation.
         */
        public void onSlideConfirmed();
    }

    public SlideActionView(Context context) {
        super(context);
        init();
    }

    public SlideActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Cancels any running animation, ends the drag and, only when enabled, animates from the
     * current offset back to zero; a confirmed slide leaves the button at the edge, and this
     * brings it back.
     */
    public void dismissSlide() {
        stopAnimations();
        mIsDragging = false;
        if (isEnabled()) {
            startAnimatingButton(mSlideOffset);
        }
    }

    /**
     * In edit mode nothing is created, so the drawing, measuring and size callbacks also return
     * early there.
     */
    public void init() {
        if (isInEditMode()) {
            return;
        }

        final Context context = getContext();
        ColorManager colorManager = StringUtil.getColorManager();

        mBGPaint = new Paint();
        mBGPaint.setColor(ContextCompat.getColor(context, R.color.background_slideActionView_inner));
        mBGPaint.setDither(true);
        mBGPaint.setAntiAlias(true);

        mBGActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGActivePaint.setColor(colorManager.getSliderThemeColor());

        mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mButtonPaint.setColor(Color.WHITE);

        // Shadow layers on shapes are not drawn by hardware rendering on many Android versions, so
        // the view uses a software layer before the button's shadow is set.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, mButtonPaint);

        // Alpha 0x4D is 77 of 255.
        mButtonPaint.setShadowLayer(mShadowSize, 0, 0, 0x4D<<24|0x000000); // Shadow, 30% black

        mBackgroundTextView = new TextView(context);
        mBackgroundTextView.setTextAppearance(context, R.style.AppTheme_SlideActionView_BackgroundTextAppearance);
        mFrame = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // Padding comes from dimension resources so the text sits clear of the button area.
        mBackgroundTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.slide_to_bid_background_text_left_padding),
                getResources().getDimensionPixelSize(R.dimen.slide_to_bid_background_text_top_bottom_padding),
                getResources().getDimensionPixelSize(R.dimen.slide_to_bid_background_text_right_padding),
                getResources().getDimensionPixelSize(R.dimen.slide_to_bid_background_text_top_bottom_padding));
        mFrame.addView(mBackgroundTextView, params);
        mBackgroundTextView.setGravity(Gravity.CENTER);
        // Two lines fit the primary text plus the optional secondary line added by the
        // three-argument setBackgroundText.
        mBackgroundTextView.setMaxLines(2);


        mActiveFrame = new FrameLayout(context);
        mActiveTextView = new TextView(context);
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mActiveFrame.addView(mActiveTextView, params);
        // Gravity and padding set here are overwritten on each draw, depending on
        // mActiveForeground.
        mActiveTextView.setGravity(Gravity.CENTER_VERTICAL);
        mActiveTextView.setPadding(Utils.convertDpToPx(DIMEN_TEXT_PADDING_LEFT_DIPS), 0, 0, 0);
        mActiveTextView.setTextAppearance(context, R.style.AppTheme_SlideActionView_ForegroundTextAppearance);

        mButtonRect = new RectF();

        mBackgroundPath = new Path();

        // EVEN_ODD decides which areas the closed track outline fills.
        mBackgroundPath.setFillType(Path.FillType.EVEN_ODD);

        mBitmapArrow = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bid_arrow);
        mArrowPaint = new Paint();
        mArrowPaint.setColorFilter(new PorterDuffColorFilter(colorManager.getSliderArrowColor(), PorterDuff.Mode.SRC_IN));

        // this will be used for restoring the button position smooth when the user stops dragging
        mSlideAnimator = ValueAnimator.ofFloat(0, 100);
        mSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mSlideAnimator.addUpdateListener(this);
        mSlideAnimator.setDuration(160);
    }

    public void notifyListenerSlideConfirmed() {
        LogUtil.LOGD(TAG, "DEBUG: notifyListenerSlideConfirmed");
        if (mListener != null) {
            mListener.onSlideConfirmed();
        }
    }

    /**
     * Moves the button
     *
     * @param position Slider button position
     */
    public void offsetButton(float position) {
        mSlideOffset = position;
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Ignores updates from any other animator this view might be registered on.
        if (animation == mSlideAnimator) {
            float offset = (float) animation.getAnimatedValue();
            offsetButton(offset);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        onDrawControls(canvas);
    }

    /**
     * Draw order matters: track, then background text, then the clipped theme-colored fill and
     * foreground text, then the button on top.
     */
    public void onDrawControls(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        final int height = getHeight();

        if (mActiveForeground) {
            canvas.drawPath(mBackgroundPath, mBGActivePaint);
        } else {
            canvas.drawPath(mBackgroundPath, mBGPaint);
        }

        // the background text will be inside a frame.
        mFrame.draw(canvas);

        // Keeps the drawn button between the track's edges; with a left edge at 34px, a touch at
        // x=10 still draws the button at 34.
        float position = Math.min(mRectangleRightEdge, Math.max(mRectangleLeftEdge, mSlideOffset));

        if (mActiveForeground == false) {
            if (position > mRectangleLeftEdge) {
                canvas.save();
                // Clipping from the view's left edge to the button's center reveals the fill and
                // text gradually as the button moves right.
                canvas.clipRect( 0, 0, position, height);
                canvas.drawPath(mBackgroundPath, mBGActivePaint);
                // Gravity and padding are reset on each draw because the foreground-mode branch
                // centers the text and removes padding.
                mActiveTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                mActiveTextView.setPadding(Utils.convertDpToPx(DIMEN_TEXT_PADDING_LEFT_DIPS), 0, 0, 0);
                mActiveFrame.draw(canvas);
                canvas.restore();
            }
        } else {
            // the foreground text will be inside a frame.
            mActiveTextView.setGravity(Gravity.CENTER);
            mActiveTextView.setPadding(0, 0, 0, 0);
            mActiveFrame.draw(canvas);
        }


        if (isEnabled()) {
            // The hit rect spans one half-height on each side of the center, so it is as wide as
            // the view is tall, and its bottom excludes the shadow.
            mButtonRect.left = position - mMidPointY;
            mButtonRect.right = position + mMidPointY;
            mButtonRect.top = 0;
            mButtonRect.bottom = height - (mShadowSize * 2.0f);

            // Shrinking the radius by the shadow size keeps the blurred shadow inside the view.
            canvas.drawCircle(position, mMidPointY, mMidPointY - mShadowSize, mButtonPaint);

            int bmpWidth = mBitmapArrow.getWidth();
            int bmpHeight = mBitmapArrow.getHeight();
            float posY = mMidPointY - (bmpHeight / 2.0f);
            canvas.drawBitmap(mBitmapArrow, position - (bmpWidth / 2.0f), posY, mArrowPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = Utils.convertDpToPx(DIMEN_VIEW_HEIGHT_DIPS);

        if (isInEditMode() == false) {
            // Each frame is measured with this view's width spec and an exact height and then laid
            // out at the origin, so draw() renders it in this view's coordinates.
            mFrame.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mFrame.layout(0, 0, width, height);

            mActiveFrame.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mActiveFrame.layout(0, 0, width, height);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (isInEditMode()) {
            return;
        }

        // Half the height serves as the button's center y, its hit-rect half-width and, less the
        // shadow, its radius.
        mMidPointY = h / 2.0f;

        updatePath();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasDragging = mIsDragging;
        int action = event.getAction();
        boolean enabled = isEnabled();
        float x = event.getX();
        float y = event.getY();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press lands inside the button as it was last drawn.
                if(enabled && mButtonRect.contains(x, y)) {
                    // onSlideStarted fires only when no drag was already in progress.
                    if (mListener != null && !wasDragging) {
                        mListener.onSlideStarted();
                    }

                    mIsDragging = true;
                    // The button jumps so that its center follows the finger's x.
                    offsetButton(x);
                    LogUtil.LOGD(TAG, "DEBUG: startDragging");
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(enabled && mIsDragging) {
                    offsetButton(x);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(enabled && mIsDragging) {
                    LogUtil.LOGD(TAG, "DEBUG: stopDragging");

                    // For example, with the right edge at 300px, a release at x=305 confirms,
                    // while a release at 299 returns the button.
                    boolean slideConfirmed = mSlideOffset >= mRectangleRightEdge;
                    if (slideConfirmed) {
                        notifyListenerSlideConfirmed();
                    } else {
                        if (mListener != null) {
                            mListener.onSlideStopped();
                        }

                        startAnimatingButton(mSlideOffset);
                    }
                    mIsDragging = false;
                }
                break;
        }
        // Every event is consumed, even when disabled, so this view receives the whole gesture.
        return true;
    }

    public void setActiveForeground(boolean activeForeGround) {
        mActiveForeground = activeForeGround;
    }

    public void setBackgroundText(String text) {
        mBackgroundTextView.setText(text);
    }

    /**
     * Everything in primaryText after the slide-to-bid prefix (the format string with "%1$s"
     * removed) is made bold; if primaryText does not start with that prefix, no bold is applied.
     */
    public void setBackgroundText(String primaryText, @Nullable String secondaryText, boolean bold) {
        final SpannableString boldString = new SpannableString(primaryText);
        final String slideToBidString = getContext().getString(R.string.bidding_room_slide_to_bid).replace("%1$s", "");

        if (primaryText.startsWith(slideToBidString))
            boldString.setSpan(new StyleSpan(Typeface.BOLD), slideToBidString.length(), boldString.length(), 0);



        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(boldString);

        if (secondaryText != null) {
            // The newline puts the smaller secondary text on the second of the two allowed lines.
            spannableStringBuilder.append('\n');

            SpannableString secondaryString = new SpannableString(secondaryText);
            final CharacterStyle appearanceSpan
                    = new TextAppearanceSpan(getContext(), android.R.style.TextAppearance_Small);
            secondaryString.setSpan(
                    appearanceSpan,
                    0,
                    secondaryText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(secondaryString);
        }

        mBackgroundTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public void setForegroundText(String activeText) {
        mActiveTextView.setText(activeText);
    }

    /**
     * colorTheme is a color resource id, resolved here, not a color value.
     */
    public void setColorTheme(int colorTheme) {
        mBackgroundTextView.setTextColor(getResources().getColor(colorTheme));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling cancels the animation and zeroes the offset without asking for a redraw;
        // enabling clears active-foreground mode and redraws the button at 0, which is drawn
        // clamped at the left edge.
        if (!isEnabled()) {
            stopAnimations();
            mIsDragging = false;
            mSlideOffset = 0;
        } else {
            mActiveForeground = false;
            offsetButton(0);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Starts the animation of the slider button
     * @param posStart Slider button position the animation starts from
     */
    public void startAnimatingButton(float posStart) {
        // The animation always ends at 0, not at the left edge, so the drawn button reaches the
        // left edge and stays still for the rest of the 160 ms.
        mSlideAnimator.setFloatValues(posStart, 0);
        mSlideAnimator.start();
    }

    public void stopAnimations() {
        mSlideAnimator.cancel();
    }

    /**
     * Builds the stadium-shaped track: two straight lines between the inset edges joined by
     * half-circle caps. onSizeChanged calls it, and it also sets the edges used for clamping and
     * confirmation.
     */
    public void updatePath() {
        mBackgroundPath.reset();

        int width = getWidth();
        int height = getHeight();

        // top line begins with the left edge
        mBackgroundPath.moveTo(mInnerRectangleMarginX, mMarginY);
        mRectangleLeftEdge = mInnerRectangleMarginX; // left edge

        // top line ends with the start of the right edge
        mBackgroundPath.lineTo(width - mInnerRectangleMarginX, mMarginY);

        // Half the track height; for 68dp and a 10dp margin, (68 - 20) / 2 = 24dp.
        float radius = ((height - (mMarginY * 2.0f)) / 2.0f);
        mRectangleRightEdge = width - mInnerRectangleMarginX;
        final RectF arcRect = new RectF();
        arcRect.left = mRectangleRightEdge - radius;
        arcRect.right = mRectangleRightEdge + radius;
        arcRect.top = mMarginY;
        arcRect.bottom = height - mMarginY;
        // Sweeps 180 degrees from the top (270) through the right side, so the right cap bulges
        // one radius past mRectangleRightEdge.
        mBackgroundPath.arcTo(arcRect, 270, 180);

        // bottom line
        mBackgroundPath.lineTo(mInnerRectangleMarginX, height - mMarginY);

        // The left cap is centered on the left edge and sweeps from the bottom (90) around to the
        // top before close().
        arcRect.left = mInnerRectangleMarginX - radius;
        arcRect.right = mInnerRectangleMarginX + radius;
        mBackgroundPath.arcTo(arcRect, 90, 180);

        mBackgroundPath.close();
    }
}

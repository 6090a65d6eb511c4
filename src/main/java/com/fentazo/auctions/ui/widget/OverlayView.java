/*
 * A RelativeLayout that overlays one upper-cased caption TextView on its content, and by default
 * draws a translucent bar behind that caption along its bottom edge. Setters change the caption's
 * text, colours, size, padding and typeface, and the bar's paint. Layout is decided while drawing:
 * onDraw either centres the caption with no bar, or, for brands other than the one
 * DefaultBuildRules checks, pins it to the bottom and paints the bar to match its height.
 * clearState resets the view for reuse, for example when a recycled item is rebound.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.DefaultBuildRules;

public class OverlayView extends RelativeLayout
{
  /**
   * setTextSize applies a custom size only to captions longer than this many characters.
   */
  private static final int  MAX_TEXT_LENGTH = 7;
  private Paint             mPaint;
  private TextView          mMainTextView;
  private LayoutParams      layoutParams;
  private LayoutParams      bottomLayoutParams;
  private LayoutParams      centeredLayoutParams;
  private int               mBackgroundColorResId;
  private boolean           isRotated = false;
  private boolean           isCentered;

  public OverlayView(Context context)
  {
    this(context, null);
  }

  public OverlayView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public OverlayView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    mPaint = new Paint();
    bottomLayoutParams   = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    centeredLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    initViews();
  }

  /**
   * Gives 360 minus the diagonal's angle in degrees. For example, 100 by 100 gives atan(1) = 45°,
   * so the result is 315.
   */
  private float getAngle()
  {
    int backLength = getWidth();
    int oppositeSideLength = getHeight();
    double radians = Math.atan((double) oppositeSideLength / backLength);
    return (360.0f - (float) (180.0 * radians / Math.PI));
  }


  private void initViews()
  {
    // For this brand, every call replaces mMainTextView with a new TextView, removing the old one.
    // Other brands create it only once.
    if (DefaultBuildRules.getInstance().isPhillipsBrand())
    {
      removeView(mMainTextView);
      mMainTextView = new TextView(getContext());
      layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      mMainTextView.setLayoutParams(layoutParams);
      mMainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.overlayview_fontsize));
      mMainTextView.setGravity(Gravity.CENTER);

      addView(mMainTextView);
    }
    else if (mMainTextView == null)
    {
      mMainTextView = new TextView(getContext());
      mMainTextView.setGravity(Gravity.CENTER);
      mMainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.overlayview_fontsize));

      this.addView(mMainTextView);
    }
    // setAlpha must come after setColor, because setColor also replaces the alpha with the
    // colour's own.
    mPaint.setColor(getResources().getColor(R.color.grey_b2));
    mPaint.setAlpha(150);

  }

  public void clearState()
  {
    isRotated = false;
    isCentered = false;
    setBackgroundColorResId(R.color.transparent);
    mMainTextView.setText("");
    mMainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.overlayview_fontsize));
    // initViews resets the bar paint to translucent grey, so the transparent bar colour has to be
    // set after it or it would be lost.
    initViews();
    setOverlayBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
  }

  @Override
  public void onDraw(Canvas canvas)
  {

    // A centred caption draws no bar. In every other case except the checked brand, the bottom
    // params are applied again, so params set by setTextGravity last only for that brand when not
    // centred.
    if (isCentered)
    {
      layoutParams = centeredLayoutParams;
      layoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
      mMainTextView.setLayoutParams(layoutParams);
    } else {
      if (!DefaultBuildRules.getInstance().isPhillipsBrand())
      {
        layoutParams = bottomLayoutParams;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mMainTextView.setLayoutParams(layoutParams);
      }
      // The stroke is as thick as the caption and centred half a caption-height above the bottom.
      // For example, a view 200 high with a 40 px caption gives a line at y 180 that covers 160 to
      // 200.
      mPaint.setStrokeWidth(mMainTextView.getHeight());

      canvas.drawLine(
          0, (getHeight() - (mMainTextView.getHeight() / 2f)),
          getWidth(), (getHeight() - (mMainTextView.getHeight() / 2f)),
          mPaint
      );
    }

    super.onDraw(canvas);
  }

  /**
   * Sets the gravity for the TextView in the Overlay view and aligns it to the parent's right
   *
   * @param gravity
   *          value of the gravity
   */
  public void setTextGravity(int gravity)
  {
    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    mMainTextView.setLayoutParams(layoutParams);
    mMainTextView.setGravity(gravity);
  }

  /**
   * Sets whether the TextView is centered.
   */

  public void setCentered(boolean centered)
  {
    isCentered = centered;
  }

  /**
   * Marks the TextView as rotated.
   */
  public void rotateTextView()
  {
    isRotated = true;
  }

  /**
   * Has an effect only once the current text is longer than MAX_TEXT_LENGTH, so call it after
   * setting the text. For example, "SOLD" (4 characters) keeps its size, while a 9-character
   * caption takes the new size.
   */
  public void setTextSize(float textSize)
  {
    if (mMainTextView.length() > MAX_TEXT_LENGTH)
    {
      mMainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
  }

  public void setTextTypeface(Typeface typeface, int fontWeight)
  {
    mMainTextView.setTypeface(typeface, fontWeight);
  }

  /**
   * Takes a colour value, not a resource id; its alpha replaces the default of 150.
   */
  public void setOverlayBarColor(int color)
  {
    mPaint.setColor(color);
  }

  public void setOverlayBarColorResId(int colorResId)
  {
    mPaint.setColor(getResources().getColor(colorResId));
  }

  public void setTextColorResId(int colorResId)
  {
    mMainTextView.setTextColor(getResources().getColor(colorResId));
  }

  public void setTextResource(int stringResId)
  {
    mMainTextView.setText(getResources().getString(stringResId).toUpperCase());
  }

  /**
   * The text must not be null, because it is upper-cased before it is shown.
   */
  public void setText(String text)
  {
    mMainTextView.setText(text.toUpperCase());
  }

  public void setTextPadding(int padding)
  {
    mMainTextView.setPadding(padding, padding, padding, padding);
  }

  public void setBackgroundColorResId(int colorResId)
  {
    mBackgroundColorResId = colorResId;
    setBackgroundColor(getResources().getColor(mBackgroundColorResId));
  }

  public void setTextBackground(int resId)
  {
    mMainTextView.setBackgroundResource(resId);
  }

}

/*
 * A custom image view that loads a URL into itself through the Glide request returned by
 * ImageLoaderWrapper, showing a default placeholder and an optional error image. Callers configure
 * the default and error resources and an optional Listener, then call setImageUrl; Glide's
 * callbacks are routed through requestListener back into the view and on to the Listener. The view
 * remembers the last scale type set on it in mImageScaleType and reapplies it whenever a new image
 * arrives, while the default placeholder is shown with CENTER_INSIDE without overwriting that
 * remembered value. Pinch-to-zoom is optional, and the attacher is refreshed on every image
 * change.
 */
package com.fentazo.auctions.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NetworkImageView extends AppCompatImageView
{

  /**
   * Callbacks for one load: started fires before the request is built, then success or error fires
   * from Glide's callbacks. Nothing is delivered once the view has been detached from its window.
   */
  public interface Listener
  {
    void onImageRequestStarted(NetworkImageView view);
    void onImageRequestSuccess(NetworkImageView view, Drawable drawable);
    void onImageRequestError(NetworkImageView view);

  }

  private int                   mLocalImageResourceId;

  private int                   mErrorImageId;

  /**
   * A value of 0 means unset: setImageUrl adds a Glide placeholder only when this id is positive.
   */
  private int                   mDefaultImageId       = R.drawable.ic_placeholder;

  private String                mUrl;

  /**
   * The scale type to restore after each new image, first taken from XML in onFinishInflate and
   * then updated by every setScaleType call.
   */
  private ImageView.ScaleType   mImageScaleType;

  private Listener              mListener;

  private PhotoViewAttacher mPhotoViewAttacher;


  public NetworkImageView(Context context)
  {
    super(context);
  }

  public NetworkImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setDefaultImageResId(int defaultImage)
  {
    mDefaultImageId = defaultImage;
  }

  public void setErrorImageResId(int errorImage)
  {
    mErrorImageId = errorImage;
  }

  /**
   * Stores the local image resource and shows it.
   *
   * @param resId
   *          the image resource ID.
   */
  @Deprecated
  public void setLocalImageResource(int resId)
  {
    mLocalImageResourceId = resId;
    setImageResource(resId);
  }

  @SuppressLint("CheckResult")
  public void setImageUrl(String url, final ImageLoaderWrapper imageLoaderWrapper, final int requestWidth, final int requestHeight, final  ImageView.ScaleType scaleType)
  {
    mUrl = url;

    // A null URL shows the default image and cancels any request still pending for this view, so
    // an earlier load cannot finish into it later.
    if (mUrl == null)
    {
      setImageResource(mDefaultImageId);
      imageLoaderWrapper.cancelRequest(this);
      return;
    }

    onRequestStart();

    RequestBuilder<Drawable> builder = imageLoaderWrapper.load(url).dontAnimate().fitCenter().priority(Priority.IMMEDIATE);
    // Ids of 0 mean unset, so no placeholder or error drawable is added for them.
    if (mDefaultImageId > 0)
      builder.placeholder(mDefaultImageId);

    if (mErrorImageId > 0)
      builder.error(mErrorImageId);

    // This needs layout params to be set already. With width 0, height 0 and a WRAP_CONTENT side,
    // neither branch runs and the fitCenter set above stays in effect. A single positive size,
    // such as 200 by 0, is also ignored.
    if (requestWidth == 0 && requestHeight == 0 && (getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT))
    {
      // No requested size and no WRAP_CONTENT dimension: skip transformations
      builder.dontTransform();
    }
    else if (requestWidth > 0 && requestHeight > 0)
    {
      builder.override(requestWidth, requestHeight);
    }

    // Any scale type other than these three adds no extra transformation.
    if (ImageView.ScaleType.CENTER_CROP.equals(scaleType))
    {
      builder.centerCrop();
    }
    else if (ImageView.ScaleType.CENTER_INSIDE.equals(scaleType) || ImageView.ScaleType.FIT_CENTER.equals(scaleType))
    {
      builder.centerInside();
    }

    builder.listener(requestListener).into(this);
  }

  /**
   * The stored scale type is read before onRequestStart runs, so the request uses the type in
   * effect when this is called.
   */
  public void setImageUrl(String url, final ImageLoaderWrapper imageLoaderWrapper)
  {
    setImageUrl(url, imageLoaderWrapper, 0, 0, mImageScaleType);
  }

  public void setListener(Listener listener)
  {
    mListener = listener;
  }

  private void onRequestStart()
  {
    if (mListener != null)
    {
      mListener.onImageRequestStarted(this);
    }
    // With the stock placeholder, this goes through the overridden setScaleType, so FIT_CENTER
    // also becomes the remembered scale type.
    if(mDefaultImageId == R.drawable.ic_placeholder)
    {
      setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
  }

  private void onRequestError()
  {
    if (mListener != null)
    {
      mListener.onImageRequestError(this);
    }
  }

  private void onRequestSuccess()
  {
    if (mListener != null)
    {
      mListener.onImageRequestSuccess(this, getDrawable());
    }
  }


  /**
   * Enabling twice keeps the existing attacher. Disabling releases it with cleanup, so a later
   * enable builds a fresh one.
   */
  public void setPinchToZoomEnabled(boolean enabled)
  {
    if (enabled)
    {
      if (this.mPhotoViewAttacher == null)
      {
        mPhotoViewAttacher = new PhotoViewAttacher(this);
      }
    }
    else
    {
      if (mPhotoViewAttacher != null)
      {
        mPhotoViewAttacher.cleanup();
      }
      mPhotoViewAttacher = null;
    }
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    // Each image setter refreshes the zoom attacher so it fits the new drawable, then restores the
    // remembered scale type.
    if (mPhotoViewAttacher != null) {
      mPhotoViewAttacher.update();
    }
    if (mImageScaleType != null) {
      setScaleType(mImageScaleType);
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (mPhotoViewAttacher != null) {
      mPhotoViewAttacher.update();
    }
    if (mImageScaleType != null) {
      setScaleType(mImageScaleType);
    }
  }

  /**
   * Recording the type here is what lets the image setters restore it later.
   */
  @Override
  public void setScaleType(ScaleType scaleType) {
    super.setScaleType(scaleType);
    mImageScaleType = scaleType;
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    if (mPhotoViewAttacher != null) {
      mPhotoViewAttacher.update();
    }
    if (mImageScaleType != null) {
      setScaleType(mImageScaleType);
    }
  }

  @Override
  public void setImageResource(int resId)
  {
    super.setImageResource(resId);
    if (mPhotoViewAttacher != null) {
      mPhotoViewAttacher.update();
    }

    // This calls super directly so CENTER_INSIDE applies only to the placeholder and does not
    // replace mImageScaleType. The next real image then gets the remembered type back.
    if (resId == mDefaultImageId)
    {
      super.setScaleType(ScaleType.CENTER_INSIDE);
    }
  }


  @Override
  public void drawableStateChanged()
  {
    super.drawableStateChanged();
    invalidate();
  }

  @Override
  public void onDetachedFromWindow()
  {
    // Dropping the listener first means a Glide callback that arrives after detach notifies no
    // one.
    mListener = null;
    super.onDetachedFromWindow();
  }

  @Override
  public void onFinishInflate()
  {
    super.onFinishInflate();
    ScaleType scaleType = getScaleType();
    mImageScaleType = scaleType;
  }

  private final RequestListener requestListener = new RequestListener()
  {

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object o,
                                Target target, boolean b) {
      NetworkImageView.this.onRequestError();
      // Returning false lets Glide go on to apply its error drawable to the target as usual.
      return false;
    }

    @Override
    public boolean onResourceReady(Object bitmap, Object o, Target target,
                                   DataSource dataSource, boolean b) {
      // The drawable is set here before the success callback so that getDrawable in
      // onRequestSuccess already returns the loaded image. Returning false lets Glide still set
      // the resource on the target.
      if (bitmap instanceof Drawable)
      {
        NetworkImageView.this.setImageDrawable((Drawable) bitmap);
      }
      NetworkImageView.this.onRequestSuccess();
      return false;
    }
  };
}

/*
 * Holds typed references to the views of the sell-process images layout: a next button and three
 * image containers, each with a thumbnail and a tap-here label. It also holds a bindable
 * ColorManager. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_sellprocess_images, and the data binding library
 * returns a concrete subclass whose constructor has filled the view fields. Callers read the
 * public view fields directly. Colors go in through setColorManager, which the subclass uses to
 * mark the binding dirty so the button is restyled on the next rebind.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentSellprocessImagesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout containerImageBack;

  @NonNull
  public final RelativeLayout containerImageFront;

  @NonNull
  public final RelativeLayout containerImageSignature;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgThumbnailImageBack;

  @NonNull
  public final ImageView imgThumbnailImageSignature;

  @NonNull
  public final TextView lblTapHere;

  @NonNull
  public final TextView lblTapHereImageBack;

  @NonNull
  public final TextView lblTapHereImageSignature;

  /**
   * Written by the subclass's setColorManager. Assigning this public field directly skips the
   * dirty-flag update, so the views keep their old colors until something else triggers a rebind.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * The views arrive already resolved from the inflated layout, and each is stored once in a final
   * field, so the set of views is fixed for the binding's life. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  public FragmentSellprocessImagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, RelativeLayout containerImageBack,
      RelativeLayout containerImageFront, RelativeLayout containerImageSignature,
      ImageView imgThumbnail, ImageView imgThumbnailImageBack,
      ImageView imgThumbnailImageSignature, TextView lblTapHere, TextView lblTapHereImageBack,
      TextView lblTapHereImageSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.containerImageBack = containerImageBack;
    this.containerImageFront = containerImageFront;
    this.containerImageSignature = containerImageSignature;
    this.imgThumbnail = imgThumbnail;
    this.imgThumbnailImageBack = imgThumbnailImageBack;
    this.imgThumbnailImageSignature = imgThumbnailImageSignature;
    this.lblTapHere = lblTapHere;
    this.lblTapHereImageBack = lblTapHereImageBack;
    this.lblTapHereImageSignature = lblTapHereImageSignature;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * root supplies the layout params for the inflated root view, and attachToRoot decides whether
   * that view is also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentSellprocessImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so layout params that need a parent are not
   * applied.
   */
  @NonNull
  public static FragmentSellprocessImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessImagesBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_images, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessImagesBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_images, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from fragment_sellprocess_images, because the
   * lookup is keyed by that layout id.
   */
  public static FragmentSellprocessImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSellprocessImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this layout's binding
    // class.
    return (FragmentSellprocessImagesBinding)bind(component, view, R.layout.fragment_sellprocess_images);
  }
}

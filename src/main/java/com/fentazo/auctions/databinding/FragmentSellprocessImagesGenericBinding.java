/*
 * Binding for the generic images layout. It exposes only btnNext and a bindable ColorManager. Each
 * inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_sellprocess_images_generic. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The button's colors change only through the subclass's
 * setColorManager, which schedules a rebind.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentSellprocessImagesGenericBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Assigning this public field directly skips the dirty flag set by setColorManager, so btnNext
   * is not restyled.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * _localFieldCount is handed to ViewDataBinding, and the button arrives already found in the
   * inflated layout.
   */
  public FragmentSellprocessImagesGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * root gives layout params, and attachToRoot decides whether the inflated root view is added to
   * root.
   */
  @NonNull
  public static FragmentSellprocessImagesGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout params that need a parent are ignored.
   */
  @NonNull
  public static FragmentSellprocessImagesGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessImagesGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessImagesGenericBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_images_generic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessImagesGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessImagesGenericBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_images_generic, null, false, component);
  }

  /**
   * The view must be the root of a fragment_sellprocess_images_generic layout; the library matches
   * on that layout id.
   */
  public static FragmentSellprocessImagesGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSellprocessImagesGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSellprocessImagesGenericBinding)bind(component, view, R.layout.fragment_sellprocess_images_generic);
  }
}

/*
 * Declares the typed binding for the shipping preference row layout, holding its three text views
 * and one bindable color manager. The factories inflate that layout resource or bind an existing
 * view, and each casts the library result to this type. The setter is abstract, and the getter
 * returns the stored manager, which is null until one is set.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class RowItemShippingPreferenceBinding extends ViewDataBinding {

  @NonNull
  public final TextView lblEventDate;
  @NonNull
  public final TextView lblShippingOption;
  @NonNull
  public final TextView lblTitle;
  @Bindable
  public ColorManager mColorManager;

  public RowItemShippingPreferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lblEventDate, TextView lblShippingOption, 
      TextView lblTitle) {
    // All three parameters are TextViews, so a subclass must pass them in this order; a swap would
    // compile but would bind the wrong labels.
    super(_bindingComponent, _root, _localFieldCount);
    this.lblEventDate = lblEventDate;
    this.lblShippingOption = lblShippingOption;
    this.lblTitle = lblTitle;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static RowItemShippingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so its class is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    // Forwards with a null binding component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RowItemShippingPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static RowItemShippingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the shipping preference row and attaches it to root only when attachToRoot is true.
    return (RowItemShippingPreferenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_item_shipping_preference, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowItemShippingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RowItemShippingPreferenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_item_shipping_preference, null, false, component);
  }

  public static RowItemShippingPreferenceBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static RowItemShippingPreferenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the shipping preference layout id, so the base class can create the matching binding
    // for view.
    return (RowItemShippingPreferenceBinding)bind(component, view, R.layout.row_item_shipping_preference);
  }
}

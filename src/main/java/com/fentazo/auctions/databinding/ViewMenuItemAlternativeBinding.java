/*
 * Exposes the image and text views of view_menu_item_alternative as typed final fields together
 * with a bindable ColorManager. Each inflate overload ends in inflateInternal with that layout id,
 * and each bind overload ends in the base class lookup for it, returning the result cast to this
 * type. setColorManager is left abstract for a subclass to implement.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

@SuppressWarnings("unchecked")
public abstract class ViewMenuItemAlternativeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imgMenuItem;

  @NonNull
  public final TextView lblMenuItem;

  /**
   * Read back by getColorManager. The abstract setter is where a subclass can also mark the
   * bindings dirty.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Stores views already resolved from the layout. The first three arguments go unchanged to
   * ViewDataBinding.
   */
  public ViewMenuItemAlternativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMenuItem, TextView lblMenuItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMenuItem = imgMenuItem;
    this.lblMenuItem = lblMenuItem;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewMenuItemAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Passes a null component on to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewMenuItemAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the (LayoutInflater, Object) overload, so the view is inflated with no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewMenuItemAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewMenuItemAlternativeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_menu_item_alternative, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewMenuItemAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot set to false.
    return (ViewMenuItemAlternativeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_menu_item_alternative, null, false, component);
  }

  public static ViewMenuItemAlternativeBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ViewMenuItemAlternativeBinding bind(@NonNull View view, @Nullable Object component) {
    // Retrieves the binding tied to a view already inflated from view_menu_item_alternative.
    return (ViewMenuItemAlternativeBinding)bind(component, view, com.fentazo.auctions.abcauctions.R.layout.view_menu_item_alternative);
  }
}

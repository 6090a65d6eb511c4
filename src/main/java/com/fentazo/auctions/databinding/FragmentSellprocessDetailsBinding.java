/*
 * Declares the typed handle for the sell-process details layout. It exposes only the next button
 * as a view field, together with the color manager that the subclass applies to it and to its
 * included sections. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal
 * or the static bind, using the fragment_sellprocess_details layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentSellprocessDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Holds the value last passed to setColorManager, which may be null. The subclass reads it when
   * binding and passes it on to the included layouts.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentSellprocessDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentSellprocessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // A single null argument resolves to the overload that takes a component, so the view has no
    // parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSellprocessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentSellprocessDetailsBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessDetailsBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_details, null, false, component);
  }

  public static FragmentSellprocessDetailsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSellprocessDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper creating the class registered for this layout id.
    return (FragmentSellprocessDetailsBinding)bind(component, view, R.layout.fragment_sellprocess_details);
  }
}

/*
 * Declares the binding for the registration second-step layout: it exposes the address view and
 * the next button as final fields, holds the bindable color manager, and offers static factories
 * that either inflate the layout or attach to a view already inflated from it. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, and
 * the subclass built for that id does the wiring. Subclasses must implement setColorManager, while
 * reading just returns the field.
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

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AddressView;

public abstract class FragmentRegistrationSecondStepBinding extends ViewDataBinding {
  @NonNull
  public final AddressView regAddressView;

  @NonNull
  public final Button regBtnNext;

  /**
   * Null until a color manager is set; assigning the public field directly skips the dirty flag
   * and rebind that setColorManager performs in the subclass.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentRegistrationSecondStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddressView regAddressView, Button regBtnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regAddressView = regAddressView;
    this.regBtnNext = regBtnNext;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentRegistrationSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Delegates to the four-argument overload with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentRegistrationSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // A two-argument call with null resolves to the deprecated Object-component overload, which
    // inflates with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationSecondStepBinding>inflateInternal(inflater, R.layout.fragment_registration_second_step, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is built; with a non-null parent and
    // attachToRoot true the inflated tree is added to that parent.
    return ViewDataBinding.<FragmentRegistrationSecondStepBinding>inflateInternal(inflater, R.layout.fragment_registration_second_step, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentRegistrationSecondStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRegistrationSecondStepBinding)bind(component, view, R.layout.fragment_registration_second_step);
  }

  public static FragmentRegistrationSecondStepBinding bind(@NonNull View view) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The view should be the root inflated from this layout, since the deprecated overload casts
    // whatever ViewDataBinding.bind returns for this layout id.
    return bind(view, null);
  }
}

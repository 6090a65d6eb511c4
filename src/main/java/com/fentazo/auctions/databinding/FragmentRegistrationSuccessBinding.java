/*
 * Declares the binding for the registration success layout, exposing its continue button as a
 * final field and holding the bindable color manager. Static factories inflate the layout or bind
 * an existing view, all ending in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id so the matching subclass gets built. Subclasses supply setColorManager, and
 * getColorManager returns the field unchanged.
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

public abstract class FragmentRegistrationSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button registrationBtnContinue;

  /**
   * Null until set; writing the public field directly bypasses the dirty bit and rebind that the
   * subclass's setColorManager adds.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentRegistrationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button registrationBtnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationBtnContinue = registrationBtnContinue;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Forwards to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // With a literal null this resolves to the deprecated Object-component overload, which
    // inflates detached: null parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationSuccessBinding>inflateInternal(inflater, R.layout.fragment_registration_success, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id picks the concrete binding; a non-null parent with attachToRoot true
    // receives the inflated views.
    return ViewDataBinding.<FragmentRegistrationSuccessBinding>inflateInternal(inflater, R.layout.fragment_registration_success, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentRegistrationSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRegistrationSuccessBinding)bind(component, view, R.layout.fragment_registration_success);
  }

  public static FragmentRegistrationSuccessBinding bind(@NonNull View view) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Goes through the deprecated overload, which casts the result of ViewDataBinding.bind for
    // this layout, so the view should come from this layout.
    return bind(view, null);
  }
}

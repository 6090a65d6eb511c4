/*
 * Declares the binding for the plain registration success layout, exposing a divider view and the
 * continue button as final fields and holding the bindable color manager. Static factories inflate
 * the layout or bind an existing view; each ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id, so the subclass registered for that id
 * performs the wiring. Subclasses implement setColorManager; getColorManager only returns the
 * field.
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

public abstract class FragmentRegistrationSuccessNormalBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Button registrationBtnContinue;

  /**
   * Null until a manager is assigned; direct writes to this public field do not mark the binding
   * dirty or request a rebind, unlike setColorManager.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentRegistrationSuccessNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, Button registrationBtnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.registrationBtnContinue = registrationBtnContinue;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentRegistrationSuccessNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Hands off to the four-argument form with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentRegistrationSuccessNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The null argument picks the deprecated two-argument Object-component overload, so the layout
    // is inflated without a parent and not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuccessNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationSuccessNormalBinding>inflateInternal(inflater, R.layout.fragment_registration_success_normal, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationSuccessNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout's id selects the binding class; passing a parent with attachToRoot true also
    // adds the inflated tree to it.
    return ViewDataBinding.<FragmentRegistrationSuccessNormalBinding>inflateInternal(inflater, R.layout.fragment_registration_success_normal, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentRegistrationSuccessNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRegistrationSuccessNormalBinding)bind(component, view, R.layout.fragment_registration_success_normal);
  }

  public static FragmentRegistrationSuccessNormalBinding bind(@NonNull View view) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Routes through the deprecated overload, which casts the result of ViewDataBinding.bind for
    // this layout id, so the view is expected to come from this layout.
    return bind(view, null);
  }
}

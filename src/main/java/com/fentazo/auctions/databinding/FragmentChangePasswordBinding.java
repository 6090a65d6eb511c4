/*
 * Declares the binding for the change-password layout: a button and three views for the old, new
 * and confirmed password, plus a bindable ColorManager whose setter a subclass must implement.
 * Each static inflate and bind overload without a component forwards a null component to its
 * deprecated counterpart. Those counterparts hand the fragment_change_password layout to
 * ViewDataBinding, which creates and returns the matching binding.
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

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final View changePasswordConfirmNew;

  @NonNull
  public final View changePasswordNew;

  @NonNull
  public final View changePasswordOld;

  /**
   * Read through getColorManager. The setter is abstract, so the subclass can mark its dirty bits
   * and request a rebind when the value changes.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Receives views that the subclass has already located and stores each one in its same-named
   * final field. _localFieldCount is the number of observable fields the subclass watches.
   */
  public FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changePasswordBtn, View changePasswordConfirmNew, View changePasswordNew,
      View changePasswordOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordBtn = changePasswordBtn;
    this.changePasswordConfirmNew = changePasswordConfirmNew;
    this.changePasswordNew = changePasswordNew;
    this.changePasswordOld = changePasswordOld;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // A null component makes the binding use the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated views.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast relies on the view coming
    // from fragment_change_password.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}

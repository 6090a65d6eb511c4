/*
 * Declares the reset-password layout binding: a submit button, an email field and a ColorManager
 * variable. The static inflate and bind overloads find layout_reset_password and return the
 * concrete subclass, which implements setColorManager and styles both views from the manager. The
 * overloads that are not deprecated pass a null binding component to the deprecated ones.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class LayoutResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button resetPasswordBtnSubmit;

  @NonNull
  public final EditText resetPasswordEmail;

  /**
   * It may be null. The subclass then passes null to the styling helpers and uses color 0 for the
   * button text.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Views arrive already found by the subclass, which passes a local field count of 0 because it
   * tracks no observed fields.
   */
  public LayoutResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button resetPasswordBtnSubmit, EditText resetPasswordEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetPasswordBtnSubmit = resetPasswordBtnSubmit;
    this.resetPasswordEmail = resetPasswordEmail;
  }

  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_reset_password and returns the matching binding.
    return ViewDataBinding.<LayoutResetPasswordBinding>inflateInternal(inflater, R.layout.layout_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // Goes through the two-argument overload, so the view gets no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutResetPasswordBinding>inflateInternal(inflater, R.layout.layout_reset_password, null, false, component);
  }

  public static LayoutResetPasswordBinding bind(@NonNull View view) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null component selects the default binding component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of layout_reset_password.
    return (LayoutResetPasswordBinding)bind(component, view, R.layout.layout_reset_password);
  }
}

/*
 * Declares the binding for the first registration step. It holds public handles to the name,
 * email, phone and two password fields, the terms checkbox and text, the next button, and a
 * bindable colour manager that the concrete subclass applies. Static inflate and bind helpers pass
 * layout fragment_registration_first_step to ViewDataBinding. The overloads without a component
 * delegate with null to the deprecated overloads that take one.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

/**
 * The base only holds the colour manager. The subclass implements setColorManager to store it and
 * schedule a rebind.
 */
public abstract class FragmentRegistrationFirstStepBinding extends ViewDataBinding {
  @NonNull
  public final Button regBtnNext;

  @NonNull
  public final CheckBox regCheckboxTerms;

  @NonNull
  public final EditText regConfirmPassword;

  @NonNull
  public final EditText regEmail;

  @NonNull
  public final EditText regFirstName;

  @NonNull
  public final EditText regLastName;

  @NonNull
  public final EditText regPassword;

  @NonNull
  public final EditText regPhone;

  @NonNull
  public final TextView regTermsRead;

  /**
   * May be null. getColorManager returns it unchanged.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentRegistrationFirstStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button regBtnNext, CheckBox regCheckboxTerms,
      EditText regConfirmPassword, EditText regEmail, EditText regFirstName, EditText regLastName,
      EditText regPassword, EditText regPhone, TextView regTermsRead) {
    // The concrete subclass passes 0 here, because this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.regBtnNext = regBtnNext;
    this.regCheckboxTerms = regCheckboxTerms;
    this.regConfirmPassword = regConfirmPassword;
    this.regEmail = regEmail;
    this.regFirstName = regFirstName;
    this.regLastName = regLastName;
    this.regPassword = regPassword;
    this.regPhone = regPhone;
    this.regTermsRead = regTermsRead;
  }

  /**
   * Implementations store the manager, mark it dirty and request a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflating fragment_registration_first_step yields this binding type.
    return (FragmentRegistrationFirstStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_first_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    final DataBinderMapper bindingInflater = BindingInflater.mapper;
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRegistrationFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout params a parent would supply
    // are not applied.
    return (FragmentRegistrationFirstStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_first_step, null, false, component);
  }

  @NonNull
  public static FragmentRegistrationFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    final DataBinderMapper bindingInflater = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentRegistrationFirstStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes it came from this layout.
    return (FragmentRegistrationFirstStepBinding)ViewDataBinding.bind(component, view, R.layout.fragment_registration_first_step);
  }

  public static FragmentRegistrationFirstStepBinding bind(@NonNull View view) {
    final DataBinderMapper bindingInflater = BindingInflater.mapper;
    // Delegates with a null component.
    return bind(view, null);
  }
}

/*
 * Declares the binding for the registration third-step layout, which exposes eight views as final
 * fields: two checkboxes, the terms container and message, the address view, a payment-method
 * spinner, a shipping-address switch and the next button. It also holds the bindable color manager
 * that subclasses update through setColorManager. Static factories inflate the layout or attach to
 * an existing view, each ending in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's resource id, so the class registered for that id is what gets returned.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AddressView;

public abstract class FragmentRegistrationThirdStepBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox age;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final AddressView regAddressView;

  @NonNull
  public final Button regBtnNext;

  @NonNull
  public final Spinner registrationPrefPaymentMethod;

  @NonNull
  public final Switch registrationUseShippingAddress;

  @NonNull
  public final CheckBox terms;

  @NonNull
  public final TextView termsMessage;

  /**
   * Null until a manager is supplied; writing it directly rather than through setColorManager
   * leaves the binding unaware that it changed.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Views arrive in the same order as the fields are declared, and each one is stored once, so the
   * fields are fixed for the binding's lifetime.
   */
  public FragmentRegistrationThirdStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox age, LinearLayout layoutTerms, AddressView regAddressView,
      Button regBtnNext, Spinner registrationPrefPaymentMethod,
      Switch registrationUseShippingAddress, CheckBox terms, TextView termsMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.layoutTerms = layoutTerms;
    this.regAddressView = regAddressView;
    this.regBtnNext = regBtnNext;
    this.registrationPrefPaymentMethod = registrationPrefPaymentMethod;
    this.registrationUseShippingAddress = registrationUseShippingAddress;
    this.terms = terms;
    this.termsMessage = termsMessage;
  }

  /**
   * Implementations are expected to store the manager and schedule a rebind so the bound views
   * pick up its colors.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentRegistrationThirdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Forwards with a null binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentRegistrationThirdStepBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Resolves to the deprecated two-argument Object overload, so the layout is inflated with no
    // parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationThirdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationThirdStepBinding>inflateInternal(inflater, R.layout.fragment_registration_third_step, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationThirdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id picks the concrete binding; with a non-null parent and attachToRoot true the
    // inflated tree is added to that parent.
    return ViewDataBinding.<FragmentRegistrationThirdStepBinding>inflateInternal(inflater, R.layout.fragment_registration_third_step, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentRegistrationThirdStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns this layout's binding type for the given view.
    return (FragmentRegistrationThirdStepBinding)bind(component, view, R.layout.fragment_registration_third_step);
  }

  public static FragmentRegistrationThirdStepBinding bind(@NonNull View view) {
    // reading the shared mapper makes sure the binding utility class is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Passes a null component to the deprecated overload, so the view should be the root inflated
    // from this layout.
    return bind(view, null);
  }
}

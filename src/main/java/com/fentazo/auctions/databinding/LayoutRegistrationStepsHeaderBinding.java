/*
 * Declares the registration steps header binding: three step item bindings, one per included item
 * layout, plus a shared ColorManager variable. The static inflate and bind overloads find
 * layout_registration_steps_header and return the concrete subclass, which implements
 * setColorManager and passes the manager on to each step. The overloads that are not deprecated
 * supply a null binding component and forward to the deprecated ones.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class LayoutRegistrationStepsHeaderBinding extends ViewDataBinding {
  /**
   * These are child bindings, not views. Each wraps one included step item layout, and the header
   * drives its color and pending bindings.
   */
  @NonNull
  public final LayoutRegistrationStepHeaderItemBinding registrationStep1;

  @NonNull
  public final LayoutRegistrationStepHeaderItemBinding registrationStep2;

  @NonNull
  public final LayoutRegistrationStepHeaderItemBinding registrationStep3;

  /**
   * Held by the header and copied into all three steps during a bind pass. It may be null.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * The local field count tells the base class how many fields it observes; the shown subclass
   * passes 3, one per step binding.
   */
  public LayoutRegistrationStepsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutRegistrationStepHeaderItemBinding registrationStep1,
      LayoutRegistrationStepHeaderItemBinding registrationStep2,
      LayoutRegistrationStepHeaderItemBinding registrationStep3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationStep1 = registrationStep1;
    this.registrationStep2 = registrationStep2;
    this.registrationStep3 = registrationStep3;
  }

  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static LayoutRegistrationStepsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutRegistrationStepsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_registration_steps_header, which also inflates the three
    // included step item layouts, and returns the matching binding.
    return ViewDataBinding.<LayoutRegistrationStepsHeaderBinding>inflateInternal(inflater, R.layout.layout_registration_steps_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRegistrationStepsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // Goes through the two-argument overload, so the view gets no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutRegistrationStepsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRegistrationStepsHeaderBinding>inflateInternal(inflater, R.layout.layout_registration_steps_header, null, false, component);
  }

  public static LayoutRegistrationStepsHeaderBinding bind(@NonNull View view) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null component selects the default binding component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutRegistrationStepsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of layout_registration_steps_header.
    return (LayoutRegistrationStepsHeaderBinding)bind(component, view, R.layout.layout_registration_steps_header);
  }
}

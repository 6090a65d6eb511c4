/*
 * Wraps the views of the step header item layout and its ColorManager variable. The static inflate
 * and bind methods find the layout resource and return a binding whose concrete subclass fills in
 * the three view fields and implements setColorManager. The overloads that are not deprecated pass
 * a null binding component and forward to the deprecated ones, which take the component
 * explicitly.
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

public abstract class LayoutRegistrationStepHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stepHItemBg;

  @NonNull
  public final TextView stepHItemNumber;

  @NonNull
  public final ImageView stepHItemTick;

  /**
   * Written by the subclass's setColorManager and returned by getColorManager. It stays null until
   * a manager is supplied, and getColorManager then returns null.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observed fields it tracks, and the shown subclass passes 0.
   */
  public LayoutRegistrationStepHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView stepHItemBg, TextView stepHItemNumber,
      ImageView stepHItemTick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepHItemBg = stepHItemBg;
    this.stepHItemNumber = stepHItemNumber;
    this.stepHItemTick = stepHItemTick;
  }

  /**
   * The shown implementation stores the manager, marks it dirty and requests a rebind instead of
   * applying colors at once.
   */
  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static LayoutRegistrationStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutRegistrationStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_registration_step_header_item and returns the binding
    // created for that layout, typed through the type argument.
    return ViewDataBinding.<LayoutRegistrationStepHeaderItemBinding>inflateInternal(inflater, R.layout.layout_registration_step_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRegistrationStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // Forwards to the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutRegistrationStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRegistrationStepHeaderItemBinding>inflateInternal(inflater, R.layout.layout_registration_step_header_item, null, false, component);
  }

  public static LayoutRegistrationStepHeaderItemBinding bind(@NonNull View view) {
    // Reading the mapper makes sure the binding utilities are initialised.
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null component selects the default binding component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutRegistrationStepHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of layout_registration_step_header_item.
    return (LayoutRegistrationStepHeaderItemBinding)bind(component, view, R.layout.layout_registration_step_header_item);
  }
}

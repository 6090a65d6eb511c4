/*
 * Wraps the consignment steps header layout, which contains three step items, each exposed as its
 * own LayoutConsignmentStepHeaderItemBinding rather than as raw views. A caller reaches a step's
 * views through these nested bindings, for example registrationStep2.stepHItemTick. Instances are
 * created by inflate from R.layout.layout_consignment_steps_header or by bind over an existing
 * view, with the public overloads forwarding a null binding component to the deprecated ones that
 * call ViewDataBinding. The header also carries its own ColorManager, whose setter a concrete
 * subclass must implement.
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

public abstract class LayoutConsignmentStepsHeaderBinding extends ViewDataBinding {
  /**
   * Each step field is a complete item binding, so it has its own ColorManager and setter separate
   * from this header's.
   */
  @NonNull
  public final LayoutConsignmentStepHeaderItemBinding registrationStep1;

  @NonNull
  public final LayoutConsignmentStepHeaderItemBinding registrationStep2;

  @NonNull
  public final LayoutConsignmentStepHeaderItemBinding registrationStep3;

  @Bindable
  public ColorManager mColorManager;

  /**
   * The three item bindings are built before this constructor runs and passed in, so they already
   * hold their own views when the header is created.
   */
  public LayoutConsignmentStepsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      LayoutConsignmentStepHeaderItemBinding registrationStep1,
      LayoutConsignmentStepHeaderItemBinding registrationStep2,
      LayoutConsignmentStepHeaderItemBinding registrationStep3) {
    // _localFieldCount sets how many observable local fields ViewDataBinding tracks for the
    // header.
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationStep1 = registrationStep1;
    this.registrationStep2 = registrationStep2;
    this.registrationStep3 = registrationStep3;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    // Returns null if no ColorManager has been set on the header.
    return mColorManager;
  }

  @NonNull
  public static LayoutConsignmentStepsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutConsignmentStepsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    // With root null the header is inflated unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutConsignmentStepsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A true attachToRoot adds the header to root; a non-null root also supplies layout
    // parameters.
    return ViewDataBinding.<LayoutConsignmentStepsHeaderBinding>inflateInternal(inflater, R.layout.layout_consignment_steps_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutConsignmentStepsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutConsignmentStepsHeaderBinding>inflateInternal(inflater, R.layout.layout_consignment_steps_header, null, false, bindingComponent);
  }

  public static LayoutConsignmentStepsHeaderBinding bind(@NonNull View view) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static LayoutConsignmentStepsHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from the steps header layout, whose id is passed to the
    // general bind.
    return (LayoutConsignmentStepsHeaderBinding)bind(bindingComponent, view, R.layout.layout_consignment_steps_header);
  }
}

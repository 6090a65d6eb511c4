/*
 * Wraps one step item of the consignment step header, exposing a background image, a number text
 * and a tick image as typed fields, plus a ColorManager that binding expressions can read.
 * Instances come from inflate, which creates views from
 * R.layout.layout_consignment_step_header_item, or from bind, which wraps views already inflated
 * from that layout. The public non-deprecated overloads forward a null binding component to the
 * deprecated ones, where ViewDataBinding does the inflating or binding. The ColorManager setter is
 * abstract, so only a concrete subclass can store a value.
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

public abstract class LayoutConsignmentStepHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stepHItemBg;

  @NonNull
  public final TextView stepHItemNumber;

  @NonNull
  public final ImageView stepHItemTick;

  @Bindable
  public ColorManager mColorManager;

  /**
   * The three views are looked up from the inflated item before construction and handed in, so
   * each field points into the same hierarchy as the root.
   */
  public LayoutConsignmentStepHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView stepHItemBg, TextView stepHItemNumber,
      ImageView stepHItemTick) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.stepHItemBg = stepHItemBg;
    this.stepHItemNumber = stepHItemNumber;
    this.stepHItemTick = stepHItemTick;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    // Returns null when no ColorManager has been set.
    return mColorManager;
  }

  @NonNull
  public static LayoutConsignmentStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutConsignmentStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    // Passes no parent, so the item is inflated unattached and without container layout
    // parameters.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutConsignmentStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the item's views are added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutConsignmentStepHeaderItemBinding>inflateInternal(inflater, R.layout.layout_consignment_step_header_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutConsignmentStepHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutConsignmentStepHeaderItemBinding>inflateInternal(inflater, R.layout.layout_consignment_step_header_item, null, false, bindingComponent);
  }

  public static LayoutConsignmentStepHeaderItemBinding bind(@NonNull View view) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static LayoutConsignmentStepHeaderItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds when the view was inflated from the step header item layout.
    return (LayoutConsignmentStepHeaderItemBinding)bind(bindingComponent, view, R.layout.layout_consignment_step_header_item);
  }
}

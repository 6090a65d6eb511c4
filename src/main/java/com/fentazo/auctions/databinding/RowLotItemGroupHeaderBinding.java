/*
 * Declares the view handles and the bindable ColorManager for the group header row,
 * R.layout.row_lot_item_group_header, with factories that inflate or bind that layout. The four
 * view fields are final and are set once from constructor arguments that a concrete subclass
 * supplies in order. mColorManager is set by the subclass's setColorManager. Each non-deprecated
 * factory forwards with a null component to a deprecated overload, and only those overloads pass
 * the layout id to ViewDataBinding.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class RowLotItemGroupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fakeRow;

  @NonNull
  public final TextView lblGroupCount;

  @NonNull
  public final TextView lblGroupTimer;

  @NonNull
  public final LinearLayout lotRow;

  /**
   * getColorManager returns this as is, and it is null until a subclass assigns it.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * The argument order is fixed, because the subclass passes slots of its bindings array
   * positionally. Reordering the parameters would cross-wire the views.
   */
  public RowLotItemGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fakeRow, TextView lblGroupCount, TextView lblGroupTimer,
      LinearLayout lotRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeRow = fakeRow;
    this.lblGroupCount = lblGroupCount;
    this.lblGroupTimer = lblGroupTimer;
    this.lotRow = lotRow;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static RowLotItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Passes a null component. attachToRoot decides whether the header is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RowLotItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Resolves to inflate(LayoutInflater, Object), so the header has no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  public static RowLotItemGroupHeaderBinding bind(@NonNull View view) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static RowLotItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLotItemGroupHeaderBinding>inflateInternal(inflater, R.layout.row_lot_item_group_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowLotItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowLotItemGroupHeaderBinding>inflateInternal(inflater, R.layout.row_lot_item_group_header, null, false, component);
  }

  @Deprecated
  public static RowLotItemGroupHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the header binding that the cast expects.
    return (RowLotItemGroupHeaderBinding)bind(component, view, R.layout.row_lot_item_group_header);
  }
}

/*
 * Declares view handles and a bindable ColorManager for the auction header row,
 * R.layout.row_lot_item_header, along with static factories to inflate or bind it. The constructor
 * stores five views given in a fixed order and gives the base class the component, root and local
 * field count. setColorManager is abstract, so a concrete binding decides how a new manager is
 * stored and applied. The non-deprecated factories forward a null component to deprecated
 * overloads that pass the layout id to ViewDataBinding.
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

public abstract class RowLotItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fakeRow;

  @NonNull
  public final TextView lblAuctionInfo;

  @NonNull
  public final TextView lblAuctionTitle;

  @NonNull
  public final TextView lblTimeLeft;

  @NonNull
  public final LinearLayout lotRow;

  /**
   * getColorManager returns this field unchanged, and it is null until assigned.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * The view parameters arrive positionally from a concrete binding, so their order must not
   * change.
   */
  public RowLotItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fakeRow, TextView lblAuctionInfo, TextView lblAuctionTitle,
      TextView lblTimeLeft, LinearLayout lotRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeRow = fakeRow;
    this.lblAuctionInfo = lblAuctionInfo;
    this.lblAuctionTitle = lblAuctionTitle;
    this.lblTimeLeft = lblTimeLeft;
    this.lotRow = lotRow;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static RowLotItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Forwards with a null component. attachToRoot decides whether the inflated header is added to
    // root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RowLotItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  public static RowLotItemHeaderBinding bind(@NonNull View view) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static RowLotItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLotItemHeaderBinding>inflateInternal(inflater, R.layout.row_lot_item_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowLotItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the header is inflated without a parent and returned
    // unattached.
    return ViewDataBinding.<RowLotItemHeaderBinding>inflateInternal(inflater, R.layout.row_lot_item_header, null, false, component);
  }

  @Deprecated
  public static RowLotItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowLotItemHeaderBinding)bind(component, view, R.layout.row_lot_item_header);
  }
}

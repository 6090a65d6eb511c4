/*
 * Declares the typed view handles and the bindable ColorManager for the lot row layout
 * R.layout.row_lot_item, plus static factories that inflate or bind it. Every view field is final
 * and is filled once by the constructor from arguments a concrete subclass supplies. mColorManager
 * is written by the subclass's setColorManager. The non-deprecated inflate and bind overloads each
 * pass a null component to a deprecated overload, which calls ViewDataBinding.inflateInternal or
 * bind with the layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;

public abstract class RowLotItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final RelativeLayout fakeRow;

  @NonNull
  public final NetworkImageView imgThumbnail;

  @NonNull
  public final ImageView imgWatchIndicator;

  @NonNull
  public final View itemSeparator;

  @NonNull
  public final TextView lblArtist;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lblBid;

  @NonNull
  public final TextView lblCommodityType;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lblEstimate;

  @NonNull
  public final TextView lblLotNumber;

  @NonNull
  public final TextView lblOtherLine;

  @NonNull
  public final TextView lblStartingPrice;

  @NonNull
  public final TextView lblTimeLeft;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout lotRow;

  @NonNull
  public final OverlayView overlayThumbnail;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * getColorManager returns this field unchanged, and it stays null until a subclass's
   * setColorManager assigns it.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and RowLotItemBindingImpl passes 0. The
   * remaining arguments must keep this exact order, because the subclass supplies them
   * positionally from slots of its bindings array, and a reorder would cross-wire the view fields.
   */
  public RowLotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, View dividerLeft, View dividerRight, RelativeLayout fakeRow,
      NetworkImageView imgThumbnail, ImageView imgWatchIndicator, View itemSeparator,
      TextView lblArtist, androidx.appcompat.widget.AppCompatTextView lblBid,
      TextView lblCommodityType, TextView lblDescription,
      androidx.appcompat.widget.AppCompatTextView lblEstimate, TextView lblLotNumber,
      TextView lblOtherLine, TextView lblStartingPrice, TextView lblTimeLeft, TextView lblTitle,
      LinearLayout lotRow, OverlayView overlayThumbnail, RelativeLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.fakeRow = fakeRow;
    this.imgThumbnail = imgThumbnail;
    this.imgWatchIndicator = imgWatchIndicator;
    this.itemSeparator = itemSeparator;
    this.lblArtist = lblArtist;
    this.lblBid = lblBid;
    this.lblCommodityType = lblCommodityType;
    this.lblDescription = lblDescription;
    this.lblEstimate = lblEstimate;
    this.lblLotNumber = lblLotNumber;
    this.lblOtherLine = lblOtherLine;
    this.lblStartingPrice = lblStartingPrice;
    this.lblTimeLeft = lblTimeLeft;
    this.lblTitle = lblTitle;
    this.lotRow = lotRow;
    this.overlayThumbnail = overlayThumbnail;
    this.titleContainer = titleContainer;
  }

  /**
   * Abstract so the concrete binding can record the change in its dirty flags and schedule a
   * rebind, not just store the value.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Passes null as the component. When attachToRoot is true the inflated row is also added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Resolves to inflate(LayoutInflater, Object) with a null component, so the row is inflated
    // with no parent and returned unattached.
    return inflate(inflater, null);
  }

  public static RowLotItemBinding bind(@NonNull View view) {
    // reads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Resolves to the two-argument bind with a null component, which names R.layout.row_lot_item
    // as the layout to bind the view as.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id decides which binding inflateInternal produces. The type argument only gives
    // the return value its static type.
    return ViewDataBinding.<RowLotItemBinding>inflateInternal(inflater, R.layout.row_lot_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<RowLotItemBinding>inflateInternal(inflater, R.layout.row_lot_item, null, false, component);
  }

  @Deprecated
  public static RowLotItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing a binding for row_lot_item, which the layout id argument
    // selects.
    return (RowLotItemBinding)bind(component, view, R.layout.row_lot_item);
  }
}

/*
 * Declares the typed binding for the hybrid lot row layout: final references to its views,
 * including a custom network image view and an overlay, and one bindable color manager. Static
 * factories inflate the lot row layout resource or bind a view that was already inflated, and they
 * always cast the library result to this type. The color manager setter is left to a subclass, and
 * the getter only returns what was stored.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;

public abstract class RowHybridLotItemBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout content;
  @NonNull
  public final NetworkImageView imgThumbnail;
  @NonNull
  public final ImageView imgWatchIndicator;
  @NonNull
  public final TextView lblArtist;
  @NonNull
  public final TextView lblBid;
  @NonNull
  public final TextView lblEstimate;
  @NonNull
  public final TextView lblTimeLeft;
  @NonNull
  public final TextView lblTitle;
  /**
   * Null until the subclass setter or a direct assignment stores a manager.
   */
  @Bindable
  public ColorManager mColorManager;
  @NonNull
  public final OverlayView overlayThumbnail;
  @NonNull
  public final RelativeLayout titleContainer;

  public RowHybridLotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, NetworkImageView imgThumbnail, ImageView imgWatchIndicator, 
      TextView lblArtist, TextView lblBid, TextView lblEstimate, TextView lblTimeLeft, 
      TextView lblTitle, OverlayView overlayThumbnail, RelativeLayout titleContainer) {
    // The subclass passes a local field count of 0, because this row observes no nested bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imgThumbnail = imgThumbnail;
    this.imgWatchIndicator = imgWatchIndicator;
    this.lblArtist = lblArtist;
    this.lblBid = lblBid;
    this.lblEstimate = lblEstimate;
    this.lblTimeLeft = lblTimeLeft;
    this.lblTitle = lblTitle;
    this.overlayThumbnail = overlayThumbnail;
    this.titleContainer = titleContainer;
  }

  /**
   * Implemented by the subclass, which stores the manager and requests a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static RowHybridLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so its class is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RowHybridLotItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static RowHybridLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the lot row layout, attaching it to root only when attachToRoot is true, and casts
    // the result.
    return (RowHybridLotItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_hybrid_lot_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowHybridLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RowHybridLotItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_hybrid_lot_item, null, false, component);
  }

  public static RowHybridLotItemBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static RowHybridLotItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives the base class bind the lot row layout id, so it can build the matching binding for
    // view.
    return (RowHybridLotItemBinding)bind(component, view, R.layout.row_hybrid_lot_item);
  }
}

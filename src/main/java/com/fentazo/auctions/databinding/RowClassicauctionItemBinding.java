/*
 * Declares the views of the classic auction list row, the binding of its included live-now badge
 * layout, and two bindable managers. It also provides static entry points that inflate or bind the
 * row_classicauction_item layout. Subclass setters fill mColorManager and mConfigurationManager,
 * and the getters here only return them. Inflate and bind overloads without a binding component
 * read BindingInflater.mapper and then delegate with a null component to the deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.NetworkImageView;

public abstract class RowClassicauctionItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgAuctionType;

  @NonNull
  public final NetworkImageView imgThumbnail;

  @NonNull
  public final LinearLayout layoutEventDate;

  @NonNull
  public final TextView lblAuctionType;

  @NonNull
  public final TextView lblBidCount;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblEventDate;

  @NonNull
  public final TextView lblEventDateEnd;

  @NonNull
  public final TextView lblLiveAuctionDate;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblLotCount;

  @NonNull
  public final TextView lblPreBiddingDate;

  @NonNull
  public final TextView lblTimeLeft;

  @NonNull
  public final TextView lblTitle;

  /**
   * Not a view but the binding of the included view_live_now layout.
   * RowClassicauctionItemBindingImpl registers it as a contained binding and forwards the colour
   * manager, invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final ViewLiveNowBinding liveNowBadge;

  @NonNull
  public final LinearLayout prebiddingDateContainer;

  @NonNull
  public final View timedAuctionBadge;

  /**
   * Set by setColorManager. RowClassicauctionItemBindingImpl reads it for the label colours and
   * passes it on to the live-now badge.
   */
  @Bindable
  public ColorManager mColorManager;

  @Bindable
  public ConfigurationManager mConfigurationManager;

  /**
   * The constructor only stores what it is given. _localFieldCount is the number of observable
   * fields the subclass watches; RowClassicauctionItemBindingImpl passes 1, for liveNowBadge.
   */
  public RowClassicauctionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout content, View divider, ImageView imgAuctionType,
      NetworkImageView imgThumbnail, LinearLayout layoutEventDate, TextView lblAuctionType,
      TextView lblBidCount, TextView lblDescription, TextView lblEventDate, TextView lblEventDateEnd,
      TextView lblLiveAuctionDate, TextView lblLocation, TextView lblLotCount,
      TextView lblPreBiddingDate, TextView lblTimeLeft, TextView lblTitle,
      ViewLiveNowBinding liveNowBadge, LinearLayout prebiddingDateContainer, View timedAuctionBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.divider = divider;
    this.imgAuctionType = imgAuctionType;
    this.imgThumbnail = imgThumbnail;
    this.layoutEventDate = layoutEventDate;
    this.lblAuctionType = lblAuctionType;
    this.lblBidCount = lblBidCount;
    this.lblDescription = lblDescription;
    this.lblEventDate = lblEventDate;
    this.lblEventDateEnd = lblEventDateEnd;
    this.lblLiveAuctionDate = lblLiveAuctionDate;
    this.lblLocation = lblLocation;
    this.lblLotCount = lblLotCount;
    this.lblPreBiddingDate = lblPreBiddingDate;
    this.lblTimeLeft = lblTimeLeft;
    this.lblTitle = lblTitle;
    this.liveNowBadge = liveNowBadge;
    this.prebiddingDateContainer = prebiddingDateContainer;
    this.timedAuctionBadge = timedAuctionBadge;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  /**
   * RowClassicauctionItemBindingImpl's version only stores the value, with no dirty bit and no
   * rebind request.
   */
  public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @Nullable
  public ConfigurationManager getConfigurationManager() {
    return mConfigurationManager;
  }

  @NonNull
  public static RowClassicauctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure its holder class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null binding component means the default component, if any, is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static RowClassicauctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params, as with LayoutInflater.inflate.
    // With true, the row is added to root at once.
    return ViewDataBinding.<RowClassicauctionItemBinding>inflateInternal(inflater, R.layout.row_classicauction_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowClassicauctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Inflated without a parent, so the root's layout params are dropped and the caller attaches
    // the view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static RowClassicauctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowClassicauctionItemBinding>inflateInternal(inflater, R.layout.row_classicauction_item, null, false, bindingComponent);
  }

  public static RowClassicauctionItemBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static RowClassicauctionItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks the binding class, so the view must come from row_classicauction_item.
    return (RowClassicauctionItemBinding)bind(bindingComponent, view, R.layout.row_classicauction_item);
  }
}

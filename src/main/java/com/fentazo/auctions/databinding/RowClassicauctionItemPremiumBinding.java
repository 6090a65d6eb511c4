/*
 * Declares the typed binding for the premium classic-auction row layout. It holds one final
 * reference for each view the layout exposes, plus two bindable manager objects. Static factories
 * either inflate that layout or attach to a view that was already inflated, and each ends in a
 * library call that receives the row layout resource id and casts its result to this type. A
 * subclass must supply both setters, and the getters only return what was stored, so they give
 * null until a manager is set.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class RowClassicauctionItemPremiumBinding extends ViewDataBinding {

  @NonNull
  public final Button btnJoinLiveAuction;
  /**
   * Stored by the subclass setter and returned by getColorManager; null until one is set.
   */
  @Bindable
  public ColorManager mColorManager;
  @Bindable
  public ConfigurationManager mConfigurationManager;
  @NonNull
  public final RelativeLayout content;
  @NonNull
  public final View divider;
  @NonNull
  public final NetworkImageView imgThumbnail;
  @NonNull
  public final LinearLayout layoutEventDate;
  @NonNull
  public final LinearLayout layoutLocationAndCount;
  @NonNull
  public final TextView lblAuctionType;
  @NonNull
  public final TextView lblBidCount;
  @NonNull
  public final TextView lblEventDate;
  @NonNull
  public final TextView lblEventDateEnd;
  @NonNull
  public final TextView lblLiveIndicator;
  @NonNull
  public final TextView lblLocation;
  @NonNull
  public final TextView lblLotCount;
  @NonNull
  public final TextView lblTimeLeft;
  @NonNull
  public final TextView lblTitle;
  @NonNull
  public final TextView lblVerticalDivider;
  /**
   * This is the binding of an included layout, not a plain view, so its own views and variables
   * are reached through it.
   */
  @NonNull
  public final ViewLiveNowBinding liveNowBadge;

  public RowClassicauctionItemPremiumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnJoinLiveAuction, RelativeLayout content, View divider,
      NetworkImageView imgThumbnail, LinearLayout layoutEventDate, LinearLayout layoutLocationAndCount, 
      TextView lblAuctionType, TextView lblBidCount, TextView lblEventDate,
      TextView lblEventDateEnd, TextView lblLiveIndicator, TextView lblLocation, TextView lblLotCount, 
      TextView lblTimeLeft, TextView lblTitle, TextView lblVerticalDivider, ViewLiveNowBinding 
      liveNowBadge) {
    // The local field count tells the base class how many observed objects this binding tracks;
    // the subclass passes 1, for the included badge binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Many parameters share the TextView type, so the subclass must pass them in exactly this
    // order; a swap would still compile but would bind the wrong views.
    this.btnJoinLiveAuction = btnJoinLiveAuction;
    this.content = content;
    this.divider = divider;
    this.imgThumbnail = imgThumbnail;
    this.layoutEventDate = layoutEventDate;
    this.layoutLocationAndCount = layoutLocationAndCount;
    this.lblAuctionType = lblAuctionType;
    this.lblBidCount = lblBidCount;
    this.lblEventDate = lblEventDate;
    this.lblEventDateEnd = lblEventDateEnd;
    this.lblLiveIndicator = lblLiveIndicator;
    this.lblLocation = lblLocation;
    this.lblLotCount = lblLotCount;
    this.lblTimeLeft = lblTimeLeft;
    this.lblTitle = lblTitle;
    this.lblVerticalDivider = lblVerticalDivider;
    this.liveNowBadge = liveNowBadge;
  }

  /**
   * Implemented by the subclass, which stores the value in mColorManager and schedules a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * Implemented by the subclass, which only stores the value in mConfigurationManager.
   */
  public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

  @Nullable
  public ConfigurationManager getConfigurationManager() {
    return mConfigurationManager;
  }

  @NonNull
  public static RowClassicauctionItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so its class is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RowClassicauctionItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Chains through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the returned root to a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static RowClassicauctionItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the premium row layout, using root for layout parameters and attaching to it only
    // when attachToRoot is true, then casts the library result to this type.
    return (RowClassicauctionItemPremiumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_classicauction_item_premium, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowClassicauctionItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RowClassicauctionItemPremiumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_classicauction_item_premium, null, false, component);
  }

  public static RowClassicauctionItemPremiumBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static RowClassicauctionItemPremiumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the base class bind with the row layout id, so the library can build the matching
    // binding for view.
    return (RowClassicauctionItemPremiumBinding)bind(component, view, R.layout.row_classicauction_item_premium);
  }
}

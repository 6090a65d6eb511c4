package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * Binding for the fragment_classic_auction_info layout. Each final field holds one view
 * from that layout and is set once by the generated subclass constructor.
 */
public abstract class FragmentClassicAuctionInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddToCalendar;

  @NonNull
  public final Button btnBidLive;

  @NonNull
  public final Button btnRegisterToBid;

  @NonNull
  public final Button btnViewLots;

  @NonNull
  public final ImageView imgAuctionType;

  @NonNull
  public final NetworkImageView imgFeature;

  @NonNull
  public final TextView lblAuctionType;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblDescriptionHeader;

  @NonNull
  public final TextView lblEventDate;

  @NonNull
  public final TextView lblEventEndDate;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblLocationDescription;

  @NonNull
  public final TextView lblLocationDescriptionHeader;

  @NonNull
  public final TextView lblLotCount;

  @NonNull
  public final TextView lblStatusMessage;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblViewingInfo;

  @NonNull
  public final TextView lblViewingInfoHeader;

  @NonNull
  public final ViewLiveNowBinding liveNowBadge;

  @NonNull
  public final View pendingRegistrationView;

  @NonNull
  public final View timedAuctionBadge;

  /**
   * Use setColorManager to change this value. Assigning the field directly neither marks the
   * bindings dirty nor schedules a rebind, so the views keep their old colours.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentClassicAuctionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddToCalendar, Button btnBidLive, Button btnRegisterToBid,
      Button btnViewLots, ImageView imgAuctionType, NetworkImageView imgFeature,
      TextView lblAuctionType, TextView lblDescription, TextView lblDescriptionHeader,
      TextView lblEventDate, TextView lblEventEndDate, TextView lblLocation,
      TextView lblLocationDescription, TextView lblLocationDescriptionHeader, TextView lblLotCount,
      TextView lblStatusMessage, TextView lblTitle, TextView lblViewingInfo,
      TextView lblViewingInfoHeader, ViewLiveNowBinding liveNowBadge, View pendingRegistrationView,
      View timedAuctionBadge) {
    // The base constructor must run first. _localFieldCount sets how many observed fields can get
    // listeners, and the subclass passes 1 for the included live-now badge.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnBidLive = btnBidLive;
    this.btnRegisterToBid = btnRegisterToBid;
    this.btnViewLots = btnViewLots;
    this.imgAuctionType = imgAuctionType;
    this.imgFeature = imgFeature;
    this.lblAuctionType = lblAuctionType;
    this.lblDescription = lblDescription;
    this.lblDescriptionHeader = lblDescriptionHeader;
    this.lblEventDate = lblEventDate;
    this.lblEventEndDate = lblEventEndDate;
    this.lblLocation = lblLocation;
    this.lblLocationDescription = lblLocationDescription;
    this.lblLocationDescriptionHeader = lblLocationDescriptionHeader;
    this.lblLotCount = lblLotCount;
    this.lblStatusMessage = lblStatusMessage;
    this.lblTitle = lblTitle;
    this.lblViewingInfo = lblViewingInfo;
    this.lblViewingInfoHeader = lblViewingInfoHeader;
    this.liveNowBadge = liveNowBadge;
    this.pendingRegistrationView = pendingRegistrationView;
    this.timedAuctionBadge = timedAuctionBadge;
  }

  /**
   * The subclass stores the value, marks the colour bindings dirty and requests a rebind. A null
   * value is accepted.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return this.mColorManager;
  }

  /**
   * As with LayoutInflater, root only supplies layout params unless attachToRoot is true.
   */
  @NonNull
  public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // This resolves to the (inflater, Object) overload, so the view is inflated with no parent,
    // not attached, and with no binding component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassicAuctionInfoBinding>inflateInternal(inflater, R.layout.fragment_classic_auction_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentClassicAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassicAuctionInfoBinding>inflateInternal(inflater, R.layout.fragment_classic_auction_info, null, false, component);
  }

  /**
   * The view must be the root of a fragment_classic_auction_info inflation.
   */
  public static FragmentClassicAuctionInfoBinding bind(@NonNull View view) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @Deprecated
  public static FragmentClassicAuctionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the mapper builds the binding class for this layout.
    return (FragmentClassicAuctionInfoBinding)bind(component, view, R.layout.fragment_classic_auction_info);
  }
}

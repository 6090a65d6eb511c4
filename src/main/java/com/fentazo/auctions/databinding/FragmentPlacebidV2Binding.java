/*
 * Declares the typed handle for the place-bid screen layout: one final field per view for other
 * code to read, plus a bindable ColorManager slot. Callers get an instance through the static
 * inflate or bind methods. These go through ViewDataBinding with the layout resource
 * fragment_placebid_v2 and return the concrete subclass. That subclass fills every view field
 * through the constructor and decides how setColorManager turns the stored value into view colors.
 * The plain overloads pass a null component to the deprecated ones, so each operation ends up on a
 * single code path.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.fentazo.auctions.ui.widget.BrandedProgressBar;
import com.fentazo.auctions.ui.widget.NetworkImageView;

/**
 * Abstract because setColorManager has no body here, so callers use the static factories below,
 * which return a concrete subclass.
 */
public abstract class FragmentPlacebidV2Binding extends ViewDataBinding {
  @NonNull
  public final View bidLayout;

  @NonNull
  public final Button btnDeleteBid;

  @NonNull
  public final Button btnPlaceBid;

  @NonNull
  public final Button btnSelectGroup;

  @NonNull
  public final LinearLayout containerHeaderView;

  @NonNull
  public final NetworkImageView imgLotThumbnail;

  @NonNull
  public final RelativeLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutGroupBidding;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView lblArtist;

  @NonNull
  public final TextView lblCommodityType;

  @NonNull
  public final TextView lblCurrentBid;

  @NonNull
  public final TextView lblDisclaimer;

  @NonNull
  public final TextView lblEstimate;

  @NonNull
  public final TextView lblGroup;

  @NonNull
  public final TextView lblLotNumber;

  @NonNull
  public final TextView lblLotTitle;

  @NonNull
  public final BrandedProgressBar listProgressBar;

  @NonNull
  public final ListView listViewPrices;

  @NonNull
  public final BrandedProgressBar progressBar;

  @NonNull
  public final View viewButtonsUnderline;

  @NonNull
  public final View viewUnderline;

  /**
   * Holds the last value handed to setColorManager; the subclass writes it and getColorManager
   * reads it back, so it is null until a manager is assigned.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Receives the views already found in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches. The order of the view parameters must match the order
   * in which the subclass passes them.
   */
  public FragmentPlacebidV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View bidLayout, Button btnDeleteBid, Button btnPlaceBid, Button btnSelectGroup,
      LinearLayout containerHeaderView, NetworkImageView imgLotThumbnail,
      RelativeLayout layoutButtons, RelativeLayout layoutGroupBidding, LinearLayout layoutTitle,
      TextView lblArtist, TextView lblCommodityType, TextView lblCurrentBid, TextView lblDisclaimer,
      TextView lblEstimate, TextView lblGroup, TextView lblLotNumber, TextView lblLotTitle,
      BrandedProgressBar listProgressBar, ListView listViewPrices, BrandedProgressBar progressBar,
      View viewButtonsUnderline, View viewUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bidLayout = bidLayout;
    this.btnDeleteBid = btnDeleteBid;
    this.btnPlaceBid = btnPlaceBid;
    this.btnSelectGroup = btnSelectGroup;
    this.containerHeaderView = containerHeaderView;
    this.imgLotThumbnail = imgLotThumbnail;
    this.layoutButtons = layoutButtons;
    this.layoutGroupBidding = layoutGroupBidding;
    this.layoutTitle = layoutTitle;
    this.lblArtist = lblArtist;
    this.lblCommodityType = lblCommodityType;
    this.lblCurrentBid = lblCurrentBid;
    this.lblDisclaimer = lblDisclaimer;
    this.lblEstimate = lblEstimate;
    this.lblGroup = lblGroup;
    this.lblLotNumber = lblLotNumber;
    this.lblLotTitle = lblLotTitle;
    this.listProgressBar = listProgressBar;
    this.listViewPrices = listViewPrices;
    this.progressBar = progressBar;
    this.viewButtonsUnderline = viewButtonsUnderline;
    this.viewUnderline = viewUnderline;
  }

  /**
   * The subclass stores the manager, marks it dirty and schedules a rebind, so the colors are
   * applied later rather than inside this call.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * Delegates to the four-argument form with a null component, so the default binding component is
   * used.
   */
  @NonNull
  public static FragmentPlacebidV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Does the real inflation through ViewDataBinding.inflateInternal with the layout id; component
   * is passed through as the binding component and may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentPlacebidV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlacebidV2Binding>inflateInternal(inflater, R.layout.fragment_placebid_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: inflate(inflater, null) resolves to the two-argument Object overload,
   * which calls inflateInternal with root null and attachToRoot false.
   */
  @NonNull
  public static FragmentPlacebidV2Binding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentPlacebidV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlacebidV2Binding>inflateInternal(inflater, R.layout.fragment_placebid_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_placebid_v2 instead of inflating a new one.
   */
  public static FragmentPlacebidV2Binding bind(@NonNull View view) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  /**
   * Looks up the binding for view against the layout id through ViewDataBinding.bind and casts the
   * result; the cast assumes the view's layout is fragment_placebid_v2.
   */
  @Deprecated
  public static FragmentPlacebidV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlacebidV2Binding)bind(component, view, R.layout.fragment_placebid_v2);
  }
}

/*
 * Holds typed handles to the views of a lot summary with group selection: a lot thumbnail, labels
 * for lot number, title, artist and estimate, a title layout, an underline, a bid section with bid
 * labels, and a group-selection layout with its button. It also holds a bindable ColorManager. The
 * constructor only stores the views that FragmentGroupselectBindingImpl pulls out of the layout,
 * and setColorManager is left for that class. The static inflate and bind helpers create or attach
 * an instance for R.layout.fragment_groupselect through ViewDataBinding.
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
import com.fentazo.auctions.ui.widget.NetworkImageView;

public abstract class FragmentGroupselectBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bidLayout;

  @NonNull
  public final NetworkImageView imgLotThumbnail;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView lblArtist;

  @NonNull
  public final TextView lblBid;

  @NonNull
  public final TextView lblBidDesc;

  @NonNull
  public final TextView lblCurrentBid;

  @NonNull
  public final TextView lblEstimate;

  @NonNull
  public final TextView lblLotNumber;

  @NonNull
  public final TextView lblLotTitle;

  @NonNull
  public final Button viewPlacebidChosengroupButton;

  @NonNull
  public final RelativeLayout viewPlacebidGroupselectionLayout;

  @NonNull
  public final View viewUnderline;

  @Bindable
  public ColorManager mColorManager;

  /**
   * Each view is stored as passed; _localFieldCount goes straight to the base class to size its
   * observable slots.
   */
  public FragmentGroupselectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bidLayout, NetworkImageView imgLotThumbnail, LinearLayout layoutTitle,
      TextView lblArtist, TextView lblBid, TextView lblBidDesc, TextView lblCurrentBid,
      TextView lblEstimate, TextView lblLotNumber, TextView lblLotTitle,
      Button viewPlacebidChosengroupButton, RelativeLayout viewPlacebidGroupselectionLayout,
      View viewUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bidLayout = bidLayout;
    this.imgLotThumbnail = imgLotThumbnail;
    this.layoutTitle = layoutTitle;
    this.lblArtist = lblArtist;
    this.lblBid = lblBid;
    this.lblBidDesc = lblBidDesc;
    this.lblCurrentBid = lblCurrentBid;
    this.lblEstimate = lblEstimate;
    this.lblLotNumber = lblLotNumber;
    this.lblLotTitle = lblLotTitle;
    this.viewPlacebidChosengroupButton = viewPlacebidChosengroupButton;
    this.viewPlacebidGroupselectionLayout = viewPlacebidGroupselectionLayout;
    this.viewUnderline = viewUnderline;
  }

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * FragmentGroupselectBindingImpl stores the value, sets dirty bit 0x1, notifies observers and
   * requests a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @NonNull
  public static FragmentGroupselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Forwards null as the last argument, which inflateInternal takes as its binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object ignored) {
    // Inflates fragment_groupselect under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_groupselect, root, attachToRoot, ignored);
  }

  @NonNull
  public static FragmentGroupselectBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument overload: no parent and no attachment, so the caller places the
    // root view itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object ignored) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_groupselect, null, false, ignored);
  }

  public static FragmentGroupselectBinding bind(@NonNull View root) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Wraps an already inflated view instead of inflating a new one.
    return bind(root, null);
  }

  @Deprecated
  public static FragmentGroupselectBinding bind(@NonNull View root, @Nullable Object ignored) {
    // The lookup uses the fragment_groupselect layout id, so root must come from that layout for
    // the cast to succeed.
    return (FragmentGroupselectBinding)bind(ignored, root, R.layout.fragment_groupselect);
  }
}

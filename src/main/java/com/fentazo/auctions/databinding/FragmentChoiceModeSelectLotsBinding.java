/*
 * Declares the binding for the choice-mode lot-selection layout. It exposes buttons, cards, an
 * overlay, the lot list, a loader, text views and two included container bindings as public final
 * fields, each assigned once in the constructor. There are no bindable variables. Each static
 * inflate and bind overload without a component forwards a null component to its deprecated
 * counterpart. Those counterparts pass the fragment_choice_mode_select_lots layout to
 * ViewDataBinding.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;

public abstract class FragmentChoiceModeSelectLotsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnNotInterested;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnUnselectAll;

  @NonNull
  public final CardView cardBtnSelectAll;

  @NonNull
  public final CardView cardBtnUnselectAll;

  /**
   * This field and containerTotalPrice hold bindings for included layouts, not plain views, so the
   * subclass must register and refresh them alongside this binding.
   */
  @NonNull
  public final ViewChoiceModeSelectionBidAndTimerContainerBinding containerBidAndTimer;

  @NonNull
  public final ViewChoiceModeSelectionTotalPriceContainerBinding containerTotalPrice;

  @NonNull
  public final View dividerBelowList;

  @NonNull
  public final FrameLayout layoutListOverlay;

  @NonNull
  public final ConstraintLayout layoutSelectAll;

  @NonNull
  public final ConstraintLayout layoutYouWon;

  @NonNull
  public final RecyclerView listLots;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView textLotCount;

  @NonNull
  public final TextView textSelectLots;

  @NonNull
  public final TextView textYouWon;

  /**
   * Each argument is stored in its same-named field. The subclass decides which mapped entry goes
   * to each parameter, so the parameter order must match what it passes.
   */
  public FragmentChoiceModeSelectLotsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, Button btnNotInterested, Button btnSelectAll,
      Button btnUnselectAll, CardView cardBtnSelectAll, CardView cardBtnUnselectAll,
      ViewChoiceModeSelectionBidAndTimerContainerBinding containerBidAndTimer,
      ViewChoiceModeSelectionTotalPriceContainerBinding containerTotalPrice,
      View dividerBelowList, FrameLayout layoutListOverlay, ConstraintLayout layoutSelectAll,
      ConstraintLayout layoutYouWon, RecyclerView listLots, ProgressBar loader,
      TextView textLotCount, TextView textSelectLots, TextView textYouWon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnNotInterested = btnNotInterested;
    this.btnSelectAll = btnSelectAll;
    this.btnUnselectAll = btnUnselectAll;
    this.cardBtnSelectAll = cardBtnSelectAll;
    this.cardBtnUnselectAll = cardBtnUnselectAll;
    this.containerBidAndTimer = containerBidAndTimer;
    this.containerTotalPrice = containerTotalPrice;
    this.dividerBelowList = dividerBelowList;
    this.layoutListOverlay = layoutListOverlay;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutYouWon = layoutYouWon;
    this.listLots = listLots;
    this.loader = loader;
    this.textLotCount = textLotCount;
    this.textSelectLots = textSelectLots;
    this.textYouWon = textYouWon;
  }

  @NonNull
  public static FragmentChoiceModeSelectLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // A null component makes the binding use the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentChoiceModeSelectLotsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  public static FragmentChoiceModeSelectLotsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentChoiceModeSelectLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated views.
    return ViewDataBinding.<FragmentChoiceModeSelectLotsBinding>inflateInternal(inflater, R.layout.fragment_choice_mode_select_lots, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChoiceModeSelectLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChoiceModeSelectLotsBinding>inflateInternal(inflater, R.layout.fragment_choice_mode_select_lots, null, false, component);
  }

  @Deprecated
  public static FragmentChoiceModeSelectLotsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_choice_mode_select_lots.
    return (FragmentChoiceModeSelectLotsBinding)bind(component, view, R.layout.fragment_choice_mode_select_lots);
  }
}

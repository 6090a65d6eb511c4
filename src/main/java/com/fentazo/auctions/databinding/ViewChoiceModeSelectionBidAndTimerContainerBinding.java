/*
 * Gives typed access to the views of the selection-mode bid and timer container layout through an
 * abstract ViewDataBinding that declares no bindable variables. An instance comes either from an
 * inflate overload, which builds the tree from
 * R.layout.view_choice_mode_selection_bid_and_timer_container, or from bind, which wraps an
 * existing root. Every overload funnels into a ViewDataBinding helper given that layout id. The
 * constructor stores each view once, so these references stay fixed for the binding's lifetime.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;

public abstract class ViewChoiceModeSelectionBidAndTimerContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llSelectionMode;

  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final TextView textBidKey;

  @NonNull
  public final TextView textBidValue;

  @NonNull
  public final AppCompatTextView textSelectionMode;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textTimesTheMoney;

  @NonNull
  public final TextView textUnderTime;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then keeps the eight
   * views by position, so the argument order must match this parameter list.
   */
  public ViewChoiceModeSelectionBidAndTimerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llSelectionMode, ProgressBar progressTimer,
      TextView textBidKey, TextView textBidValue, AppCompatTextView textSelectionMode,
      TextView textTimer, TextView textTimesTheMoney, TextView textUnderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectionMode = llSelectionMode;
    this.progressTimer = progressTimer;
    this.textBidKey = textBidKey;
    this.textBidValue = textBidValue;
    this.textSelectionMode = textSelectionMode;
    this.textTimer = textTimer;
    this.textTimesTheMoney = textTimesTheMoney;
    this.textUnderTime = textUnderTime;
  }

  @NonNull
  public static ViewChoiceModeSelectionBidAndTimerContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Forwards with a null binding component; root and attachToRoot reach the inflater unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewChoiceModeSelectionBidAndTimerContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument overload, so the view is inflated without a parent and is not
    // attached to one.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewChoiceModeSelectionBidAndTimerContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both inflate chains end here. The layout id chooses the layout to inflate and the binding
    // type that is returned.
    return ViewDataBinding.<ViewChoiceModeSelectionBidAndTimerContainerBinding>inflateInternal(inflater, R.layout.view_choice_mode_selection_bid_and_timer_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewChoiceModeSelectionBidAndTimerContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewChoiceModeSelectionBidAndTimerContainerBinding>inflateInternal(inflater, R.layout.view_choice_mode_selection_bid_and_timer_container, null, false, component);
  }

  public static ViewChoiceModeSelectionBidAndTimerContainerBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Wraps a view already inflated from this layout, passing a null binding component.
    return bind(view, null);
  }

  @Deprecated
  public static ViewChoiceModeSelectionBidAndTimerContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the helper mapped this layout id to a
    // ViewChoiceModeSelectionBidAndTimerContainerBinding.
    return (ViewChoiceModeSelectionBidAndTimerContainerBinding)ViewDataBinding.bind(component, view, R.layout.view_choice_mode_selection_bid_and_timer_container);
  }
}

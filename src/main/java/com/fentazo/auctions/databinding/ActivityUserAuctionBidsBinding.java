/*
 * Declares the typed view handles and the bindable ColorManager slot for the user auction bids
 * layout, plus static entry points that either inflate that layout or attach to a view already
 * inflated from it. Each public inflate or bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_user_auction_bids. The concrete subclass supplies
 * setColorManager and the code that applies the manager's color to the views.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;

public abstract class ActivityUserAuctionBidsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragment;
    @NonNull
    public final FixedSlidingTabLayout slidingTabs;
    /**
     * Update it through setColorManager, which also raises a dirty bit. Assigning this field
     * directly schedules no rebind, so the views keep their old color.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the implementation
     * passes 0.
     */
    public ActivityUserAuctionBidsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragment, FixedSlidingTabLayout slidingTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment = fragment;
        this.slidingTabs = slidingTabs;
    }
  /**
   * Implementations must store the manager and request a rebind; a null manager is allowed.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ActivityUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Delegates with no binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Inflates without a parent, so the result is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null);
  }

  public static ActivityUserAuctionBidsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Attaches to an already inflated view instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. attachToRoot only takes effect when root is
    // non-null.
    return ViewDataBinding.<ActivityUserAuctionBidsBinding>inflateInternal(inflater, R.layout.activity_user_auction_bids, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserAuctionBidsBinding>inflateInternal(inflater, R.layout.activity_user_auction_bids, null, false, component);
  }

  @Deprecated
  public static ActivityUserAuctionBidsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_user_auction_bids layout, so the mapper
    // produces a binding of this type.
    return (ActivityUserAuctionBidsBinding)bind(component, view, R.layout.activity_user_auction_bids);
  }
}

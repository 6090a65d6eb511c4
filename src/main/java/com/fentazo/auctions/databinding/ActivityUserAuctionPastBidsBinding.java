/*
 * Declares the view handles and the bindable ColorManager for the past bids layout: a sliding tab
 * strip and a ViewPager. Static factories either inflate R.layout.activity_user_auction_past_bids
 * or bind an existing view of that layout. The non-deprecated overloads pass a null component to
 * the deprecated ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * setColorManager is left to the concrete subclass, which records the change and schedules a
 * rebind.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;

public abstract class ActivityUserAuctionPastBidsBinding extends ViewDataBinding {
    @NonNull
    public final FixedSlidingTabLayout slidingTabs;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Holds the last manager passed to setColorManager. Writing it directly marks nothing dirty,
     * so the tab color does not change until some other change forces a rebind.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * Both view references are fixed once here. The subclass passes 0 as the local field count
     * because it watches no observable fields.
     */
    public ActivityUserAuctionPastBidsBinding(Object _bindingComponent, View _root, int _localFieldCount, FixedSlidingTabLayout slidingTabs, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabs = slidingTabs;
        this.viewPager = viewPager;
    }
  /**
   * The subclass must both store the value and request a rebind; null is accepted and leads to a
   * transparent tabs background.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ActivityUserAuctionPastBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Forwards with a null binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityUserAuctionPastBidsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root view
    // itself.
    return inflate(inflater, null);
  }

  public static ActivityUserAuctionPastBidsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Uses an existing view rather than inflating; no new views are created.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityUserAuctionPastBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id. When attachToRoot is true and root is non-null, the inflated layout
    // is added to root.
    return ViewDataBinding.<ActivityUserAuctionPastBidsBinding>inflateInternal(inflater, R.layout.activity_user_auction_past_bids, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserAuctionPastBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent, so nothing is attached.
    return ViewDataBinding.<ActivityUserAuctionPastBidsBinding>inflateInternal(inflater, R.layout.activity_user_auction_past_bids, null, false, component);
  }

  @Deprecated
  public static ActivityUserAuctionPastBidsBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from activity_user_auction_past_bids, so that the
    // cast to this type holds.
    return (ActivityUserAuctionPastBidsBinding)bind(component, view, R.layout.activity_user_auction_past_bids);
  }
}

/*
 * Gives typed access to the activity_lots layout's views, including the nested binding for the
 * live-now badge, and holds two bound variables, a ColorManager and an IconManager. Instances come
 * from the inflate and bind factories, which all resolve through the library with the
 * activity_lots layout id. A subclass implements the two setters. Those setters are the way to
 * change either manager so that a rebind is scheduled, while the getters only read the public
 * fields.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.TimeLeftView;

public abstract class ActivityLotsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLotQuery;

  /**
   * This is a nested binding, not a view, so the subclass forwards managers, the lifecycle owner
   * and binding passes to it.
   */
  @NonNull
  public final ViewAuctionLiveNowBinding liveNowClickableBadge;

  @NonNull
  public final FixedSlidingTabLayout slidingTabs;

  @NonNull
  public final TimeLeftView timeLeftView;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Direct writes to this field do not mark the binding dirty, so setColorManager is needed for
   * the tab strip and badge to update.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * As with the colour manager, only setIconManager makes a later pass hand this to the badge.
   */
  @Bindable
  public IconManager mIconManager;

  /**
   * The subclass supplies the views and the badge binding after mapping, plus the number of
   * observed local fields.
   */
  public ActivityLotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLotQuery, ViewAuctionLiveNowBinding liveNowClickableBadge,
      FixedSlidingTabLayout slidingTabs, TimeLeftView timeLeftView, LinearLayout topBarLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLotQuery = fragmentLotQuery;
    this.liveNowClickableBadge = liveNowClickableBadge;
    this.slidingTabs = slidingTabs;
    this.timeLeftView = timeLeftView;
    this.topBarLayout = topBarLayout;
    this.viewPager = viewPager;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public abstract void setIconManager(@Nullable IconManager iconManager);

  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  @NonNull
  public static ActivityLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the shared mapper makes sure it is initialized before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The component is null, so the deprecated overload inflates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure it is initialized before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The only two-argument overload takes a component, so this inflates with no parent and
    // without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view gets no parent and no layout
    // params from one.
    return ViewDataBinding.<ActivityLotsBinding>inflateInternal(inflater, R.layout.activity_lots, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and the layout id tells the library which binding to build and
    // cast.
    return ViewDataBinding.<ActivityLotsBinding>inflateInternal(inflater, R.layout.activity_lots, root, attachToRoot, component);
  }

  public static ActivityLotsBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure it is initialized before binding
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // This delegates with a null component, using the same layout id lookup as inflation.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLotsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_lots, because the library chooses the
    // binding class by that id.
    return (ActivityLotsBinding)bind(component, view, R.layout.activity_lots);
  }
}

/*
 * Gives typed access to the views of the activity_lot_results layout and holds the one variable it
 * binds, a ColorManager. Callers get an instance from the inflate or bind factories, and each of
 * these ends in the library's inflateInternal or bind with the activity_lot_results layout id. A
 * subclass implements setColorManager. That setter is how a new manager gets scheduled for a
 * rebind, because the getter and the public field only hold the value.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public abstract class ActivityLotResultsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerViewPager;

  @NonNull
  public final FrameLayout fragmentLotQuery;

  @NonNull
  public final TextView labelSearchCounts;

  @NonNull
  public final FixedSlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPagerSearch;

  /**
   * Writing this public field directly does not mark anything dirty, so only setColorManager makes
   * a later binding pass reread it.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * The views arrive already resolved by the subclass's mapping step, and the superclass keeps the
   * root and the count of observed local fields.
   */
  public ActivityLotResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerViewPager, FrameLayout fragmentLotQuery, TextView labelSearchCounts,
      FixedSlidingTabLayout slidingTabs, ViewPager viewPagerSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerViewPager = containerViewPager;
    this.fragmentLotQuery = fragmentLotQuery;
    this.labelSearchCounts = labelSearchCounts;
    this.slidingTabs = slidingTabs;
    this.viewPagerSearch = viewPagerSearch;
  }

  /**
   * Implementations must store the manager and request a rebind, and null is allowed.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ActivityLotResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the shared mapper makes sure it is initialized before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The component is null, so the deprecated overload inflates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLotResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure it is initialized before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The only two-argument overload takes a component, so this inflates with a null component, no
    // parent and no attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityLotResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view gets no parent and no layout
    // params from one.
    return ViewDataBinding.<ActivityLotResultsBinding>inflateInternal(inflater, R.layout.activity_lot_results, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLotResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths meet here, passing the layout id so the library can build and cast the
    // matching binding.
    return ViewDataBinding.<ActivityLotResultsBinding>inflateInternal(inflater, R.layout.activity_lot_results, root, attachToRoot, component);
  }

  public static ActivityLotResultsBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure it is initialized before binding
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // This delegates with a null component, so binding an existing view uses the same lookup as
    // inflation.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLotResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_lot_results, since the library picks
    // the binding class by this layout id.
    return (ActivityLotResultsBinding)bind(component, view, R.layout.activity_lot_results);
  }
}

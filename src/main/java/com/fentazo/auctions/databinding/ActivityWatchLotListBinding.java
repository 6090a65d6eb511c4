/*
 * Declares the view handles and the bindable ColorManager for the watched lots layout: a sliding
 * tab strip and a ViewPager. Static factories inflate R.layout.activity_watch_lot_list or bind a
 * view already inflated from it. The short overloads forward with a null component to the
 * deprecated long ones, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass implements setColorManager and the bind logic.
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

public abstract class ActivityWatchLotListBinding extends ViewDataBinding {
    @NonNull
    public final FixedSlidingTabLayout slidingTabs;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Read by the subclass during executeBindings. Only setColorManager also marks the binding
     * dirty, so direct writes are not shown until another rebind.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * The subclass passes 0 as _localFieldCount because it tracks no observable fields.
     */
    public ActivityWatchLotListBinding(Object _bindingComponent, View _root, int _localFieldCount, FixedSlidingTabLayout slidingTabs, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabs = slidingTabs;
        this.viewPager = viewPager;
    }
  /**
   * Implementations store the manager, flag it dirty and request a rebind; null clears the color.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ActivityWatchLotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Hands off to the four-argument overload without a binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityWatchLotListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // No parent is given, so the returned root is unattached and has no parent layout params.
    return inflate(inflater, null);
  }

  public static ActivityWatchLotListBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Binds an existing view; the layout id check happens in the three-argument bind below.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityWatchLotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the new layout to root only when root is non-null.
    return ViewDataBinding.<ActivityWatchLotListBinding>inflateInternal(inflater, R.layout.activity_watch_lot_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWatchLotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityWatchLotListBinding>inflateInternal(inflater, R.layout.activity_watch_lot_list, null, false, component);
  }

  @Deprecated
  public static ActivityWatchLotListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_watch_lot_list layout for this cast to hold.
    return (ActivityWatchLotListBinding)bind(component, view, R.layout.activity_watch_lot_list);
  }
}

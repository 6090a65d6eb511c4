/*
 * Declares the typed binding for the jump-to-lot overlay activity layout, with one bindable
 * ColorManager and static factories that either bind an existing view or inflate the layout. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those overloads cast the result of the ViewDataBinding base's bind or inflateInternal
 * for activity_overlay_jump_to_lot. The concrete subclass implements setColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ActivityOverlayJumpToLotBinding extends ViewDataBinding {
  /**
   * Backing field for getColorManager. The subclass setter writes it and marks it dirty, so
   * assigning it directly does not refresh any view.
   */
  @Bindable
  public ColorManager mColorManager;

  public ActivityOverlayJumpToLotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public static ActivityOverlayJumpToLotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverlayJumpToLotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_overlay_jump_to_lot. The base bind
    // takes the component before the view, the reverse of this method's parameter order.
    return (ActivityOverlayJumpToLotBinding)bind(component, view, R.layout.activity_overlay_jump_to_lot);
  }

  @NonNull
  public static ActivityOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return (ActivityOverlayJumpToLotBinding)inflateInternal(inflater, R.layout.activity_overlay_jump_to_lot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (ActivityOverlayJumpToLotBinding)inflateInternal(inflater, R.layout.activity_overlay_jump_to_lot, null, false, component);
  }
}

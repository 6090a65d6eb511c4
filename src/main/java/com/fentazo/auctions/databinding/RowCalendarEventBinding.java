/*
 * Declares the views of the calendar event row layout and its one bindable colour manager, and
 * provides static entry points that inflate or bind that layout. Each inflate or bind overload
 * ends in a ViewDataBinding call with R.layout.row_calendar_event. The concrete class returned is
 * therefore the one the binding library maps that layout to, used through this abstract type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class RowCalendarEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAuctionType;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblTimeLeft;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblViewingInfo;

  @NonNull
  public final View timedAuctionBadge;

  /**
   * Written by the subclass's setColorManager, and read back by getColorManager and by the
   * subclass when it rebinds.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * The views arrive already found in the inflated layout. The local field count tells the base
   * class how many observable fields the subclass watches.
   */
  public RowCalendarEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAuctionType, TextView lblInfo, TextView lblTimeLeft, TextView lblTitle,
      TextView lblViewingInfo, View timedAuctionBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAuctionType = imgAuctionType;
    this.lblInfo = lblInfo;
    this.lblTimeLeft = lblTimeLeft;
    this.lblTitle = lblTitle;
    this.lblViewingInfo = lblViewingInfo;
    this.timedAuctionBadge = timedAuctionBadge;
  }

  /**
   * RowCalendarEventBindingImpl implements this by storing the value, setting a dirty bit and
   * requesting a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static RowCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure its holder class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null binding component means the default component, if any, is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static RowCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowCalendarEventBinding>inflateInternal(inflater, R.layout.row_calendar_event, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RowCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // No parent and not attached, so the row root's layout params are ignored and the caller must
    // add the view itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static RowCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowCalendarEventBinding>inflateInternal(inflater, R.layout.row_calendar_event, null, false, bindingComponent);
  }

  public static RowCalendarEventBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static RowCalendarEventBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from row_calendar_event. The layout id picks which binding
    // class is created for it.
    return (RowCalendarEventBinding)bind(bindingComponent, view, R.layout.row_calendar_event);
  }
}

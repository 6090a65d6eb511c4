/*
 * Exposes the top and bottom text views of the view_live_now layout as typed fields alongside a
 * bindable ColorManager. The inflate overloads end in inflateInternal with that layout id and the
 * bind overloads in the base class lookup for it, each cast to this type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

@SuppressWarnings("unchecked")
public abstract class ViewLiveNowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView tvLiveNowBottom;

  @NonNull
  public final TextView tvLiveNowTop;

  /**
   * Read by the getter and by executeBindings in the concrete binding. It is written through
   * setColorManager so that a rebind follows.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Stores views already resolved from the layout. The first three arguments go straight to
   * ViewDataBinding.
   */
  public ViewLiveNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLiveNowBottom, TextView tvLiveNowTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLiveNowBottom = tvLiveNowBottom;
    this.tvLiveNowTop = tvLiveNowTop;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null component routes this to the component-taking overload, which inflates view_live_now.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Binds to the (LayoutInflater, Object) overload, so the view is built with no parent and is
    // not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewLiveNowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_live_now, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewLiveNowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_live_now, null, false, component);
  }

  public static ViewLiveNowBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ViewLiveNowBinding bind(@NonNull View view, @Nullable Object component) {
    // Retrieves the binding for a view already inflated from view_live_now, cast to this type.
    return (ViewLiveNowBinding)bind(component, view, com.fentazo.auctions.abcauctions.R.layout.view_live_now);
  }
}

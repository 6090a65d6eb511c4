/*
 * Declares the view references and the ColorManager variable for the premium place-bid layout,
 * along with the static entry points that produce a binding for it. The constructor only stores
 * the fourteen views it receives. ViewItemPlacebidPremiumBindingImpl supplies setColorManager and
 * the rebinding logic. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_item_placebid_premium, and both bind overloads end in ViewDataBinding.bind with
 * that same layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewItemPlacebidPremiumBinding extends ViewDataBinding {
  /**
   * Each view reference is final, assigned once in the constructor and declared non-null, so
   * callers can use it directly after construction.
   */
  @NonNull
  public final Button viewItemEditbidButton;

  @NonNull
  public final RelativeLayout viewItemPlacebidAbsenteeLayout;

  @NonNull
  public final TextView viewItemPlacebidAbsenteeTextview;

  @NonNull
  public final Button viewItemPlacebidAddtogroupButton;

  @NonNull
  public final RelativeLayout viewItemPlacebidBidLayout;

  @NonNull
  public final TextView viewItemPlacebidBidTextview;

  @NonNull
  public final Button viewItemPlacebidButton;

  @NonNull
  public final Button viewItemPlacebidEditButton;

  @NonNull
  public final RelativeLayout viewItemPlacebidGroupLayout;

  @NonNull
  public final TextView viewItemPlacebidGrouptypeTextview;

  @NonNull
  public final View viewItemPlacebidHeaderView;

  @NonNull
  public final Button viewItemPlacebidProxybutton;

  @NonNull
  public final Button viewItemPlacebidSumbitButton;

  @NonNull
  public final TextView viewItemPlacebidYoubidTextview;

  /**
   * Observable colorManager property; it stays null until setColorManager runs, and subclasses
   * read it when they rebind.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored positionally, and
   * several parameters share a type (six Buttons, three TextViews). Callers must therefore keep
   * this exact order, because swapping two same-typed arguments still compiles.
   */
  public ViewItemPlacebidPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button viewItemEditbidButton, RelativeLayout viewItemPlacebidAbsenteeLayout,
      TextView viewItemPlacebidAbsenteeTextview, Button viewItemPlacebidAddtogroupButton,
      RelativeLayout viewItemPlacebidBidLayout, TextView viewItemPlacebidBidTextview,
      Button viewItemPlacebidButton, Button viewItemPlacebidEditButton,
      RelativeLayout viewItemPlacebidGroupLayout, TextView viewItemPlacebidGrouptypeTextview,
      View viewItemPlacebidHeaderView, Button viewItemPlacebidProxybutton,
      Button viewItemPlacebidSumbitButton, TextView viewItemPlacebidYoubidTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewItemEditbidButton = viewItemEditbidButton;
    this.viewItemPlacebidAbsenteeLayout = viewItemPlacebidAbsenteeLayout;
    this.viewItemPlacebidAbsenteeTextview = viewItemPlacebidAbsenteeTextview;
    this.viewItemPlacebidAddtogroupButton = viewItemPlacebidAddtogroupButton;
    this.viewItemPlacebidBidLayout = viewItemPlacebidBidLayout;
    this.viewItemPlacebidBidTextview = viewItemPlacebidBidTextview;
    this.viewItemPlacebidButton = viewItemPlacebidButton;
    this.viewItemPlacebidEditButton = viewItemPlacebidEditButton;
    this.viewItemPlacebidGroupLayout = viewItemPlacebidGroupLayout;
    this.viewItemPlacebidGrouptypeTextview = viewItemPlacebidGrouptypeTextview;
    this.viewItemPlacebidHeaderView = viewItemPlacebidHeaderView;
    this.viewItemPlacebidProxybutton = viewItemPlacebidProxybutton;
    this.viewItemPlacebidSumbitButton = viewItemPlacebidSumbitButton;
    this.viewItemPlacebidYoubidTextview = viewItemPlacebidYoubidTextview;
  }

  /**
   * Implementations store the manager and schedule a rebind, and null is accepted.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewItemPlacebidPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure the binding registry class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewItemPlacebidPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument Object overload, so the layout is inflated with no parent and
    // left unattached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewItemPlacebidPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot passes through unchanged; when true and root is non-null, the inflated layout
    // is added to root.
    return ViewDataBinding.<ViewItemPlacebidPremiumBinding>inflateInternal(inflater, R.layout.view_item_placebid_premium, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewItemPlacebidPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemPlacebidPremiumBinding>inflateInternal(inflater, R.layout.view_item_placebid_premium, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one, and delegates with a null
   * component.
   */
  public static ViewItemPlacebidPremiumBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ViewItemPlacebidPremiumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing a binding for this layout resource.
    return (ViewItemPlacebidPremiumBinding)bind(component, view, R.layout.view_item_placebid_premium);
  }
}

/*
 * Declares the seven views of the shipping-address layout, two bindable variables (a
 * ConfigurationManager and a ColorManager) and the static factories for that layout. The
 * constructor only stores the views. ViewItemShippingAddressBindingImpl implements both setters
 * and decides which views each variable affects. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.view_item_shipping_address, and bind reaches
 * ViewDataBinding.bind with the same id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.AddressView;

public abstract class ViewItemShippingAddressBinding extends ViewDataBinding {
  /**
   * Each view reference is final, assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final AddressView addressView;

  @NonNull
  public final TextView lblShippingAddressHeader;

  @NonNull
  public final LinearLayout linearPickupOnly;

  @NonNull
  public final LinearLayout linearShippingAddress;

  @NonNull
  public final TextView pickupAddressText;

  @NonNull
  public final LinearLayout regLinearPickupMyPurchase;

  @NonNull
  public final Switch regSwitchPickMyPurchase;

  /**
   * Null until setConfigurationManager runs; subclasses read it when they rebind.
   */
  @Bindable
  public ConfigurationManager mConfigurationManager;

  /**
   * Null until setColorManager runs; the two variables are set and tracked independently.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Views are stored positionally, and three parameters are LinearLayouts. Swapping any two of
   * them would compile but attach the wrong view to each field.
   */
  public ViewItemShippingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddressView addressView, TextView lblShippingAddressHeader, LinearLayout linearPickupOnly,
      LinearLayout linearShippingAddress, TextView pickupAddressText,
      LinearLayout regLinearPickupMyPurchase, Switch regSwitchPickMyPurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.lblShippingAddressHeader = lblShippingAddressHeader;
    this.linearPickupOnly = linearPickupOnly;
    this.linearShippingAddress = linearShippingAddress;
    this.pickupAddressText = pickupAddressText;
    this.regLinearPickupMyPurchase = regLinearPickupMyPurchase;
    this.regSwitchPickMyPurchase = regSwitchPickMyPurchase;
  }

  /**
   * Implementations store the configuration and schedule a rebind, and null is accepted.
   */
  public abstract void setConfigurationManager(
      @Nullable ConfigurationManager configurationManager);

  @Nullable
  public ConfigurationManager getConfigurationManager() {
    return mConfigurationManager;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewItemShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure the binding registry class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewItemShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument Object overload: no parent, not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewItemShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ViewItemShippingAddressBinding>inflateInternal(inflater, R.layout.view_item_shipping_address, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewItemShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemShippingAddressBinding>inflateInternal(inflater, R.layout.view_item_shipping_address, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, with a null component.
   */
  public static ViewItemShippingAddressBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ViewItemShippingAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for this layout id.
    return (ViewItemShippingAddressBinding)bind(component, view, R.layout.view_item_shipping_address);
  }
}

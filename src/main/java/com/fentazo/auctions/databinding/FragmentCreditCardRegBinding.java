/*
 * Holds references to the views of the fragment_credit_card_reg layout, including an AddressView,
 * a Switch and two LinearLayout containers, plus one bindable ColorManager. Static inflate and
 * bind methods create the binding from R.layout.fragment_credit_card_reg. The short overloads read
 * DataBindingUtil.sMapper and delegate with a null component. A concrete subclass supplies the
 * views through the constructor and implements setColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AddressView;

public abstract class FragmentCreditCardRegBinding extends ViewDataBinding {
  @NonNull
  public final AddressView addressView;

  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final LinearLayout llBillingAddress;

  @NonNull
  public final LinearLayout llBillingShipping;

  @NonNull
  public final Switch registrationUseShippingAddress;

  /**
   * getColorManager reads this field back; assigning it directly stores the value without going
   * through setColorManager.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Views are stored in parameter order, so the subclass must pass them in this order for each
   * field to hold the intended view.
   */
  public FragmentCreditCardRegBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddressView addressView, Button btnAddCard, TextView lblHeader,
      LinearLayout llBillingAddress, LinearLayout llBillingShipping,
      Switch registrationUseShippingAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.btnAddCard = btnAddCard;
    this.lblHeader = lblHeader;
    this.llBillingAddress = llBillingAddress;
    this.llBillingShipping = llBillingShipping;
    this.registrationUseShippingAddress = registrationUseShippingAddress;
  }

  /**
   * Declared here so the variable can be set through this type; the implementation decides how the
   * manager reaches the views.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    // Null until a manager has been stored.
    return this.mColorManager;
  }

  @NonNull
  public static FragmentCreditCardRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCreditCardRegBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true it also receives the inflated
    // view.
    return ViewDataBinding.<FragmentCreditCardRegBinding>inflateInternal(inflater, R.layout.fragment_credit_card_reg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditCardRegBinding>inflateInternal(inflater, R.layout.fragment_credit_card_reg, null, false, component);
  }

  public static FragmentCreditCardRegBinding bind(@NonNull View view) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCreditCardRegBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for this layout id to this class.
    return (FragmentCreditCardRegBinding)bind(component, view, R.layout.fragment_credit_card_reg);
  }
}

/*
 * Declares the binding for the second bid-registration step. It holds public handles to the terms
 * checkboxes, the register button, the identification views and two nested included-layout
 * bindings, plus a bindable colour manager that a concrete subclass applies. Static inflate and
 * bind helpers hand layout fragment_register_to_bid_second_step to ViewDataBinding, and the cast
 * assumes that layout yields this binding type. The overloads without a component pass null to the
 * deprecated overloads that take one.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;

/**
 * The base only holds the colour manager. Subclasses implement setColorManager so that a change
 * also schedules a rebind.
 */
public abstract class FragmentRegisterToBidSecondStepBinding extends ViewDataBinding {
  @NonNull
  public final TextView identificationReferencesDesc;

  @NonNull
  public final IdentificationReferencesView identificationReferencesView;

  /**
   * This is the binding of an included layout, not a view. The included views are reached through
   * this object.
   */
  @NonNull
  public final ViewBidderRegistrationAddcardBinding layoutAddCard;

  /**
   * Also an included layout's binding. The subclass forwards the colour manager into it.
   */
  @NonNull
  public final ViewPreferredPaymentMethodBinding layoutPrefPaymentMethod;

  @NonNull
  public final Button registrationBtnRegister;

  @NonNull
  public final CheckBox registrationCheckboxAge;

  @NonNull
  public final CheckBox registrationCheckboxTerms;

  @NonNull
  public final LinearLayout registrationLayoutTerms;

  @NonNull
  public final TextView registrationTermsMessage;

  /**
   * May be null. getColorManager returns it unchanged.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentRegisterToBidSecondStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView identificationReferencesDesc,
      IdentificationReferencesView identificationReferencesView,
      ViewBidderRegistrationAddcardBinding layoutAddCard,
      ViewPreferredPaymentMethodBinding layoutPrefPaymentMethod, Button registrationBtnRegister,
      CheckBox registrationCheckboxAge, CheckBox registrationCheckboxTerms,
      LinearLayout registrationLayoutTerms, TextView registrationTermsMessage) {
    // _localFieldCount sizes the observed-field slots in the base class. The concrete subclass
    // passes 2, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.identificationReferencesDesc = identificationReferencesDesc;
    this.identificationReferencesView = identificationReferencesView;
    this.layoutAddCard = layoutAddCard;
    this.layoutPrefPaymentMethod = layoutPrefPaymentMethod;
    this.registrationBtnRegister = registrationBtnRegister;
    this.registrationCheckboxAge = registrationCheckboxAge;
    this.registrationCheckboxTerms = registrationCheckboxTerms;
    this.registrationLayoutTerms = registrationLayoutTerms;
    this.registrationTermsMessage = registrationTermsMessage;
  }

  /**
   * Implementations store the manager, mark it dirty and request a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterToBidSecondStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout through ViewDataBinding and casts the result to this binding type.
    return (FragmentRegisterToBidSecondStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_to_bid_second_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterToBidSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    final DataBinderMapper bindingInflater = BindingInflater.mapper;
    // Delegates with a null component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterToBidSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout params a parent would supply
    // are not applied.
    return (FragmentRegisterToBidSecondStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_to_bid_second_step, null, false, component);
  }

  @NonNull
  public static FragmentRegisterToBidSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    final DataBinderMapper bindingInflater = BindingInflater.mapper;
    // Same path with a null component.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentRegisterToBidSecondStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // fragment_register_to_bid_second_step.
    return (FragmentRegisterToBidSecondStepBinding)ViewDataBinding.bind(component, view, R.layout.fragment_register_to_bid_second_step);
  }

  public static FragmentRegisterToBidSecondStepBinding bind(@NonNull View view) {
    final DataBinderMapper bindingInflater = BindingInflater.mapper;
    // Delegates with a null component.
    return bind(view, null);
  }
}

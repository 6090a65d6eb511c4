/*
 * Declares the view handles and bindable variables for the identification-references layout: a
 * header TextView and nine EditText fields, plus a ColorManager and an
 * IdentificationReferencesViewModel. The fields cover bank, contact, license, passport,
 * bidding-limit and resale-permit entries. A subclass must implement both setters, which decide
 * how a new value reaches the views. Every inflate overload ends in inflateInternal with the
 * view_identification_references layout, and every bind overload ends in the base-class bind with
 * that same layout id. The getters return the stored fields unchanged, and they stay null until a
 * setter has run.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;

public abstract class ViewIdentificationReferencesBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountInfoEditIdentificationReferences;

  @NonNull
  public final EditText txtBankAddress;

  @NonNull
  public final EditText txtBankName;

  @NonNull
  public final EditText txtBankPhone;

  @NonNull
  public final EditText txtContactName;

  @NonNull
  public final EditText txtDealersLicenseState;

  @NonNull
  public final EditText txtDriversLicenseState;

  @NonNull
  public final EditText txtPassportCountry;

  @NonNull
  public final EditText txtRequestedBiddingLimit;

  @NonNull
  public final EditText txtResalePermit;

  /**
   * Written by subclass implementations of setColorManager and returned as-is by getColorManager.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Written by subclass implementations of setViewModel. It is null until one runs.
   */
  @Bindable
  public IdentificationReferencesView.IdentificationReferencesViewModel mViewModel;

  /**
   * Each view argument is stored in the matching final field with no null check. _localFieldCount
   * is passed straight to the base class.
   */
  public ViewIdentificationReferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountInfoEditIdentificationReferences,
      EditText txtBankAddress, EditText txtBankName, EditText txtBankPhone,
      EditText txtContactName, EditText txtDealersLicenseState, EditText txtDriversLicenseState,
      EditText txtPassportCountry, EditText txtRequestedBiddingLimit, EditText txtResalePermit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoEditIdentificationReferences = accountInfoEditIdentificationReferences;
    this.txtBankAddress = txtBankAddress;
    this.txtBankName = txtBankName;
    this.txtBankPhone = txtBankPhone;
    this.txtContactName = txtContactName;
    this.txtDealersLicenseState = txtDealersLicenseState;
    this.txtDriversLicenseState = txtDriversLicenseState;
    this.txtPassportCountry = txtPassportCountry;
    this.txtRequestedBiddingLimit = txtRequestedBiddingLimit;
    this.txtResalePermit = txtResalePermit;
  }

  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public abstract void setViewModel(
      @Nullable IdentificationReferencesView.IdentificationReferencesViewModel viewModel);

  @Nullable
  public IdentificationReferencesView.IdentificationReferencesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewIdentificationReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the data binding mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Passing null as the fourth argument selects the deprecated overload below, which inflates
    // with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewIdentificationReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the data binding mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Resolves to the (inflater, Object) overload with a null argument, so the view is inflated
    // with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewIdentificationReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object arg) {
    return ViewDataBinding.<ViewIdentificationReferencesBinding>inflateInternal(inflater,
        R.layout.view_identification_references, root, attachToRoot, arg);
  }

  @Deprecated
  @NonNull
  public static ViewIdentificationReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object arg) {
    // With root null and attachToRoot false, the returned binding's root is a detached view that
    // the caller must add to a hierarchy itself.
    return ViewDataBinding.<ViewIdentificationReferencesBinding>inflateInternal(inflater, R.layout.view_identification_references, null, false, arg);
  }

  public static ViewIdentificationReferencesBinding bind(@NonNull View view) {
    // loads the data binding mapper before binding
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Delegates with a null component. The cast in the overload below relies on the view having
    // been inflated from view_identification_references.
    return bind(view, null);
  }

  @Deprecated
  public static ViewIdentificationReferencesBinding bind(@NonNull View view, @Nullable Object arg) {
    return (ViewIdentificationReferencesBinding)bind(arg, view, R.layout.view_identification_references);
  }
}

/*
 * Exposes the views of the add-card bidder registration layout as typed fields, plus one bindable
 * ColorManager variable, through an abstract ViewDataBinding whose concrete subclass supplies
 * setColorManager. Callers get an instance from an inflate overload, which builds the view tree
 * from R.layout.view_bidder_registration_addcard, or from bind, which wraps a root that is already
 * inflated. Every overload ends in a ViewDataBinding static helper given that same layout id. The
 * constructor stores each child view once, so these references stay fixed for the binding's
 * lifetime.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewBidderRegistrationAddcardBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblBiddingLimit;

  @NonNull
  public final TextView lblCreditCardDisclaimer;

  @NonNull
  public final TextView lblSpendingLimitNote;

  @NonNull
  public final TextView lblSpendingLimitStaticNote;

  @NonNull
  public final TextView lblSpendingLimitText;

  @NonNull
  public final LinearLayout linearLocationPickup;

  @NonNull
  public final LinearLayout linearPickRange;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOption1;

  @NonNull
  public final RadioButton radioOption2;

  @NonNull
  public final View registrationAddNewCardDivider;

  @NonNull
  public final LinearLayout registrationUserCreditCard;

  @NonNull
  public final Spinner spinnerPickupLocation;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCustomText;

  @NonNull
  public final TextView txtOption2Desc;

  @NonNull
  public final TextView txtOption2MoreInfo;

  @NonNull
  public final TextView txtPickRange;

  /**
   * Variable that the layout's binding expressions read; it stays null until setColorManager runs.
   * Assigning the field directly runs no code, so updates should go through the setter.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Hands the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then keeps the child views it was given. The views arrive by position, so
   * this parameter order must match the order the caller passes them in.
   */
  public ViewBidderRegistrationAddcardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lblBiddingLimit, TextView lblCreditCardDisclaimer,
      TextView lblSpendingLimitNote, TextView lblSpendingLimitStaticNote,
      TextView lblSpendingLimitText, LinearLayout linearLocationPickup,
      LinearLayout linearPickRange, RadioGroup radioGroup, RadioButton radioOption1,
      RadioButton radioOption2, View registrationAddNewCardDivider,
      LinearLayout registrationUserCreditCard, Spinner spinnerPickupLocation, TextView textView,
      TextView tvCustomText, TextView txtOption2Desc, TextView txtOption2MoreInfo,
      TextView txtPickRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblBiddingLimit = lblBiddingLimit;
    this.lblCreditCardDisclaimer = lblCreditCardDisclaimer;
    this.lblSpendingLimitNote = lblSpendingLimitNote;
    this.lblSpendingLimitStaticNote = lblSpendingLimitStaticNote;
    this.lblSpendingLimitText = lblSpendingLimitText;
    this.linearLocationPickup = linearLocationPickup;
    this.linearPickRange = linearPickRange;
    this.radioGroup = radioGroup;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.registrationAddNewCardDivider = registrationAddNewCardDivider;
    this.registrationUserCreditCard = registrationUserCreditCard;
    this.spinnerPickupLocation = spinnerPickupLocation;
    this.textView = textView;
    this.tvCustomText = tvCustomText;
    this.txtOption2Desc = txtOption2Desc;
    this.txtOption2MoreInfo = txtOption2MoreInfo;
    this.txtPickRange = txtPickRange;
  }

  /**
   * Returns whatever the subclass's setColorManager last stored, or null if it has not run.
   */
  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * Left to the concrete subclass, so getColorManager only reflects what that implementation
   * assigns to mColorManager.
   */
  public abstract void setColorManager(@Nullable ColorManager viewmodel);

  @NonNull
  public static ViewBidderRegistrationAddcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates with a null binding component; root and attachToRoot go to the inflater unchanged,
    // so with attachToRoot true the new view is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewBidderRegistrationAddcardBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument overload, so the layout is inflated with no parent and is not
    // attached. With no parent, the layout parameters on its top view are not resolved against a
    // container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewBidderRegistrationAddcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here. The layout id fixes both which layout is inflated and the
    // binding type that is returned.
    return ViewDataBinding.<ViewBidderRegistrationAddcardBinding>inflateInternal(inflater, R.layout.view_bidder_registration_addcard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewBidderRegistrationAddcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBidderRegistrationAddcardBinding>inflateInternal(inflater, R.layout.view_bidder_registration_addcard, null, false, component);
  }

  public static ViewBidderRegistrationAddcardBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // For a view already inflated from view_bidder_registration_addcard elsewhere; the call
    // supplies a null binding component.
    return bind(view, null);
  }

  @Deprecated
  public static ViewBidderRegistrationAddcardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the helper resolved this layout id to a
    // ViewBidderRegistrationAddcardBinding.
    return (ViewBidderRegistrationAddcardBinding)ViewDataBinding.bind(component, view, R.layout.view_bidder_registration_addcard);
  }
}

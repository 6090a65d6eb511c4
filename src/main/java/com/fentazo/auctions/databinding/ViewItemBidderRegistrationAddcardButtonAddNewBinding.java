/*
 * Holds the single add-new-card Button of the bidder registration card layout and a bindable
 * ColorManager, whose setter subclasses implement. All inflate overloads end in inflateInternal
 * with view_item_bidder_registration_addcard_button_add_new, and the no-component forms pass null
 * for the binding component. bind(View) likewise passes null to the base-class bind and casts the
 * returned binding to this type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewItemBidderRegistrationAddcardButtonAddNewBinding extends ViewDataBinding {
  @NonNull
  public final Button registrationAddNewCard;

  /**
   * Read by getColorManager as stored. It is null until a subclass sets it.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Keeps the button handle after handing the root and local field count to the base class.
   */
  public ViewItemBidderRegistrationAddcardButtonAddNewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button registrationAddNewCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationAddNewCard = registrationAddNewCard;
  }

  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewItemBidderRegistrationAddcardButtonAddNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the data binding mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Null as the fourth argument selects the deprecated four-parameter overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewItemBidderRegistrationAddcardButtonAddNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // loads the data binding mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Produces a detached view: no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewItemBidderRegistrationAddcardButtonAddNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object arg) {
    return ViewDataBinding.<ViewItemBidderRegistrationAddcardButtonAddNewBinding>inflateInternal(inflater, R.layout.view_item_bidder_registration_addcard_button_add_new, root, attachToRoot, arg);
  }

  @Deprecated
  @NonNull
  public static ViewItemBidderRegistrationAddcardButtonAddNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object arg) {
    return ViewDataBinding.<ViewItemBidderRegistrationAddcardButtonAddNewBinding>inflateInternal(inflater, R.layout.view_item_bidder_registration_addcard_button_add_new, null, false, arg);
  }

  public static ViewItemBidderRegistrationAddcardButtonAddNewBinding bind(@NonNull View view) {
    // loads the data binding mapper before binding
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Delegates with a null component. The cast below requires the view to have been inflated from
    // this layout.
    return bind(view, null);
  }

  @Deprecated
  public static ViewItemBidderRegistrationAddcardButtonAddNewBinding bind(@NonNull View view,
      @Nullable Object arg) {
    return (ViewItemBidderRegistrationAddcardButtonAddNewBinding)bind(arg, view, R.layout.view_item_bidder_registration_addcard_button_add_new);
  }
}

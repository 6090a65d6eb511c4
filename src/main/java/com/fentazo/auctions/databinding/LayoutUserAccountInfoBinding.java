/*
 * Holds typed references to the views of the user account info layout and two bindable variables,
 * a ConfigurationManager and a ColorManager, whose setters are left abstract for the concrete
 * binding. Callers get an instance from the static inflate overloads, which build the view tree
 * from R.layout.layout_user_account_info, or from bind, which wraps a view that was already
 * inflated. Every overload without a component argument forwards to one that passes null. The
 * views are fixed final fields, while the two manager variables can be replaced at any time
 * through their setters, and each setter in the implementation schedules a rebind.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.ExpandedGridView;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;

public abstract class LayoutUserAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button accountInfoAddCCard;

  @NonNull
  public final TextView accountInfoAddCCardHeader;

  @NonNull
  public final LinearLayout accountInfoAddCCardLayout;

  @NonNull
  public final ExpandedGridView accountInfoCardList;

  @NonNull
  public final TextView accountInfoCityAndStreet;

  @NonNull
  public final TextView accountInfoCountry;

  @NonNull
  public final TextView accountInfoEditShippingAddress;

  @NonNull
  public final LinearLayout accountInfoEditShippingAddressLayout;

  @NonNull
  public final TextView accountInfoEditUserInformation;

  @NonNull
  public final TextView accountInfoShippingAddress;

  @NonNull
  public final TextView accountInfoState;

  @NonNull
  public final TextView accountInfoUserName;

  @NonNull
  public final TextView accountInfoZip;

  @NonNull
  public final IdentificationReferencesView identificationReferencesView;

  /**
   * Last value passed to setConfigurationManager and may be null; the getter returns it and the
   * binding pass reads it.
   */
  @Bindable
  public ConfigurationManager mConfigurationManager;

  /**
   * Last value passed to setColorManager; when it is null, the next binding pass sets the add-card
   * button text color to 0.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Stores views that the subclass has already located; _localFieldCount tells the base class how
   * many observable fields to track, and the account info implementation passes 0.
   */
  public LayoutUserAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accountInfoAddCCard, TextView accountInfoAddCCardHeader,
      LinearLayout accountInfoAddCCardLayout, ExpandedGridView accountInfoCardList,
      TextView accountInfoCityAndStreet, TextView accountInfoCountry,
      TextView accountInfoEditShippingAddress,
      LinearLayout accountInfoEditShippingAddressLayout, TextView accountInfoEditUserInformation,
      TextView accountInfoShippingAddress, TextView accountInfoState,
      TextView accountInfoUserName, TextView accountInfoZip,
      IdentificationReferencesView identificationReferencesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoAddCCard = accountInfoAddCCard;
    this.accountInfoAddCCardHeader = accountInfoAddCCardHeader;
    this.accountInfoAddCCardLayout = accountInfoAddCCardLayout;
    this.accountInfoCardList = accountInfoCardList;
    this.accountInfoCityAndStreet = accountInfoCityAndStreet;
    this.accountInfoCountry = accountInfoCountry;
    this.accountInfoEditShippingAddress = accountInfoEditShippingAddress;
    this.accountInfoEditShippingAddressLayout = accountInfoEditShippingAddressLayout;
    this.accountInfoEditUserInformation = accountInfoEditUserInformation;
    this.accountInfoShippingAddress = accountInfoShippingAddress;
    this.accountInfoState = accountInfoState;
    this.accountInfoUserName = accountInfoUserName;
    this.accountInfoZip = accountInfoZip;
    this.identificationReferencesView = identificationReferencesView;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind instead of updating views
   * at once.
   */
  public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

  @Nullable
  public ConfigurationManager getConfigurationManager() {
    return mConfigurationManager;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * Passes a null component to the four-argument overload; with attachToRoot true the inflated
   * tree is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates without a parent: the two-argument overload passes a null root and attachToRoot
   * false, so the returned root view is detached.
   */
  @NonNull
  public static LayoutUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the library's inflateInternal with this layout id so the binding subclass registered
    // for the layout is created over the inflated tree.
    return ViewDataBinding.<LayoutUserAccountInfoBinding>inflateInternal(inflater, R.layout.layout_user_account_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserAccountInfoBinding>inflateInternal(inflater, R.layout.layout_user_account_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and forwards a null component.
   */
  public static LayoutUserAccountInfoBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static LayoutUserAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (LayoutUserAccountInfoBinding)bind(component, view, R.layout.layout_user_account_info);
  }
}

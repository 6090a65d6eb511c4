/*
 * Holds typed handles to every view of the registration form: name, email, password and phone
 * inputs, a title spinner, two checkboxes with labels, billing and shipping address widgets, a
 * switch for using the shipping address, the register button and the scrolling root. It also holds
 * a bindable ColorManager. The constructor only stores the views that the subclass pulls out of
 * the layout. setColorManager is left abstract for FragmentGlobalRegistrationBindingImpl, which
 * applies the colors. The static inflate and bind helpers create or attach an instance for
 * R.layout.fragment_global_registration through ViewDataBinding, and the non-deprecated overloads
 * delegate to the deprecated ones with a null last argument.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AddressView;

public abstract class FragmentGlobalRegistrationBinding extends ViewDataBinding {

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkboxFirst;

  @NonNull
  public final CheckBox checkboxSecond;

  @NonNull
  public final TextView labelCheckboxFirst;

  @NonNull
  public final TextView labelCheckboxSecond;

  @NonNull
  public final AddressView regBillingAddressView;

  @NonNull
  public final AddressView regShippingAddressView;

  @NonNull
  public final Switch registrationUseShippingAddress;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final Spinner spinnerTitle;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final AppCompatEditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPhoneNumber;

  @Bindable
  public ColorManager mColorManager;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate; each view
   * argument is stored exactly as passed.
   */
  public FragmentGlobalRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRegister, CheckBox checkboxFirst, CheckBox checkboxSecond,
      TextView labelCheckboxFirst, TextView labelCheckboxSecond,
      AddressView regBillingAddressView, AddressView regShippingAddressView,
      Switch registrationUseShippingAddress, NestedScrollView rootScrollView, Spinner spinnerTitle,
      EditText txtEmail, AppCompatEditText txtFirstName, EditText txtLastName,
      EditText txtPassword, EditText txtPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.checkboxFirst = checkboxFirst;
    this.checkboxSecond = checkboxSecond;
    this.labelCheckboxFirst = labelCheckboxFirst;
    this.labelCheckboxSecond = labelCheckboxSecond;
    this.regBillingAddressView = regBillingAddressView;
    this.regShippingAddressView = regShippingAddressView;
    this.registrationUseShippingAddress = registrationUseShippingAddress;
    this.rootScrollView = rootScrollView;
    this.spinnerTitle = spinnerTitle;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * The implementation stores the value, sets its dirty bit, notifies observers of the property
   * and schedules a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager ColorManager);

  @NonNull
  public static FragmentGlobalRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates with null as the last argument, which inflateInternal receives as its binding
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object ignored) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding typed to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_global_registration, root, attachToRoot, ignored);
  }

  @NonNull
  public static FragmentGlobalRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // This call resolves to the two-argument overload, which inflates with no parent and attaches
    // nothing.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object ignored) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_global_registration, null, false, ignored);
  }

  public static FragmentGlobalRegistrationBinding bind(@NonNull View root) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Binds to a view that is already inflated instead of inflating a new one.
    return bind(root, null);
  }

  @Deprecated
  public static FragmentGlobalRegistrationBinding bind(@NonNull View root, @Nullable Object ignored) {
    // bind looks the binding up by the fragment_global_registration layout id, so root must come
    // from that layout for the cast to hold.
    return (FragmentGlobalRegistrationBinding)bind(ignored, root, R.layout.fragment_global_registration);
  }
}

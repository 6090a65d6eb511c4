/*
 * Declares the typed handle for the register form inflated from R.layout.view_register. The
 * constructor stores each view the layout supplies in a final field, and one bindable ColorManager
 * is held for the concrete subclass to apply. Callers obtain an instance through the static
 * inflate overloads, which all end in ViewDataBinding.inflateInternal with this layout id, or
 * through bind on a view already inflated from that layout. The concrete class behind the returned
 * ViewRegisterBinding implements setColorManager and reads the field when it rebinds.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final AppCompatCheckBox cbEmailOptIn;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final CheckBox terms;

  @NonNull
  public final TextView termsMessage;

  @NonNull
  public final TextView tvTerms;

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

  /**
   * Read by the subclass during each binding pass. Assign it through setColorManager rather than
   * directly, because only the setter marks the binding dirty and schedules a rebind.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive already cast and
   * are kept unchanged.
   */
  public ViewRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, AppCompatCheckBox cbEmailOptIn, LinearLayout layoutTerms,
      CheckBox terms, TextView termsMessage, TextView tvTerms, EditText txtEmail,
      AppCompatEditText txtFirstName, EditText txtLastName, EditText txtPassword,
      EditText txtPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.cbEmailOptIn = cbEmailOptIn;
    this.layoutTerms = layoutTerms;
    this.terms = terms;
    this.termsMessage = termsMessage;
    this.tvTerms = tvTerms;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRegisterBinding>inflateInternal(inflater, R.layout.view_register, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument component overload, so the view is inflated with no parent and
    // is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRegisterBinding>inflateInternal(inflater, R.layout.view_register, null, false, component);
  }

  public static ViewRegisterBinding bind(@NonNull View view) {
    // Delegates with a null component; the cast in the overload below assumes the view was
    // inflated from R.layout.view_register.
    return bind(view, null);
  }

  @Deprecated
  public static ViewRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRegisterBinding)bind(component, view, R.layout.view_register);
  }
}

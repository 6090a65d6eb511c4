/*
 * Declares the view fields and the icon-manager property for the layout that asks a user to resend
 * a verification email. It also supplies static factories that inflate or bind that layout. Every
 * factory ends in a ViewDataBinding call with the fragment_resend_verification_email layout id.
 * FragmentResendVerificationEmailBindingImpl fills the fields through the constructor and
 * implements setIconManager, which rebinds the logo.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.IconManager;

public abstract class FragmentResendVerificationEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView signinAppLogo;

  @NonNull
  public final TextView tvClientContactNumber;

  @NonNull
  public final TextView tvClientEmailAddress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTenantContactHeader;

  /**
   * Marked bindable, so it has a property id that the implementing setter passes to
   * notifyPropertyChanged; getIconManager reads it back.
   */
  @Bindable
  public IconManager mIconManager;

  /**
   * The view arguments come in a fixed order that the implementing class casts from its mapped
   * slots. The local field count passes straight to the base class.
   */
  public FragmentResendVerificationEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView signinAppLogo, TextView tvClientContactNumber,
      TextView tvClientEmailAddress, TextView tvMessage, TextView tvTenantContactHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signinAppLogo = signinAppLogo;
    this.tvClientContactNumber = tvClientContactNumber;
    this.tvClientEmailAddress = tvClientEmailAddress;
    this.tvMessage = tvMessage;
    this.tvTenantContactHeader = tvTenantContactHeader;
  }

  public abstract void setIconManager(@Nullable IconManager iconManager);

  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  /**
   * Delegates with a null binding component. With attachToRoot true the inflated view is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentResendVerificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates through the base class with this layout's id and returns the binding typed to this
   * class.
   */
  @Deprecated
  @NonNull
  public static FragmentResendVerificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_resend_verification_email, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere.
   */
  @NonNull
  public static FragmentResendVerificationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentResendVerificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_resend_verification_email, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, passing a null
   * component.
   */
  public static FragmentResendVerificationEmailBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  /**
   * The cast holds only for a view inflated from fragment_resend_verification_email, the layout id
   * handed to ViewDataBinding.bind.
   */
  @Deprecated
  public static FragmentResendVerificationEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentResendVerificationEmailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_resend_verification_email);
  }
}

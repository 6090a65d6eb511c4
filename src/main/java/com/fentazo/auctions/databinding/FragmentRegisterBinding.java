/*
 * Typed handle for the registration screen, holding its container and app logo views plus two
 * bindable managers, one for colors and one for icons. The static inflate and bind methods reach
 * fragment_register through ViewDataBinding and return the subclass that implements both setters.
 * The plain overloads pass a null component on to the deprecated ones.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  /**
   * Marked nullable, unlike the logo; the subclass fills it from slot 0 of the mapped views.
   */
  @Nullable
  public final LinearLayout screenContainer;

  /**
   * Logo image that the subclass sets from the IconManager.
   */
  @NonNull
  public final ImageView signinAppLogo;

  @Bindable
  public ColorManager mColorManager;

  /**
   * Set through setIconManager; the subclass tracks it with its own dirty bit, separate from the
   * color manager's.
   */
  @Bindable
  public IconManager mIconManager;

  /**
   * Only the two outer views arrive here; the subclass holds the included registration form as a
   * separate binding.
   */
  public FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout screenContainer, ImageView signinAppLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenContainer = screenContainer;
    this.signinAppLogo = signinAppLogo;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * As with setColorManager, the subclass stores the value and defers the work to the next binding
   * pass.
   */
  public abstract void setIconManager(@Nullable IconManager iconManager);

  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  /**
   * Binds an already inflated fragment_register view rather than inflating one.
   */
  public static FragmentRegisterBinding bind(@NonNull View view) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}

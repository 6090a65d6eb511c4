/*
 * Declares the typed binding for the splash-screen layout, with two ImageViews, imgBranding and
 * imgLogo, and three bindable managers for colours, configuration and icons. Each manager has a
 * plain getter and an abstract setter, implemented in the concrete subclass, which marks that
 * manager's own dirty bit. Static factories bind an existing view or inflate
 * activity_splashscreen, and the overloads without a component go through DataBindingUtil's
 * default component.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.IconManager;

public abstract class ActivitySplashscreenBinding extends ViewDataBinding {
  /**
   * Shows the branding drawable chosen from the ConfigurationManager's white-splash-icon setting.
   */
  @NonNull
  public final ImageView imgBranding;

  /**
   * Shows the splash logo, either a bundled drawable or a file, as the IconManager directs.
   */
  @NonNull
  public final ImageView imgLogo;

  @Bindable
  public ColorManager mColorManager;

  /**
   * Must be set before the first rebind runs. The concrete binding calls isUsingWhiteSplashIcon on
   * it without a null check whenever bit 0x1 or 0x8 is dirty.
   */
  @Bindable
  public ConfigurationManager mConfigurationManager;

  /**
   * Must also be set before the first rebind runs. The concrete binding calls isUsingResources on
   * it without a null check.
   */
  @Bindable
  public IconManager mIconManager;

  public ActivitySplashscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBranding, ImageView imgLogo) {
    // Views are stored as given. _localFieldCount is 0 from the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBranding = imgBranding;
    this.imgLogo = imgLogo;
  }

  /**
   * Null is accepted. The root background then becomes colour 0.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

  @Nullable
  public ConfigurationManager getConfigurationManager() {
    return mConfigurationManager;
  }

  public abstract void setIconManager(@Nullable IconManager iconManager);

  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  public static ActivitySplashscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_splashscreen.
    return (ActivitySplashscreenBinding)bind(component, view, R.layout.activity_splashscreen);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return (ActivitySplashscreenBinding)inflateInternal(inflater, R.layout.activity_splashscreen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root view.
    return (ActivitySplashscreenBinding)inflateInternal(inflater, R.layout.activity_splashscreen, null, false, component);
  }
}

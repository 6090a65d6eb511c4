/*
 * Declares the typed binding for the toolbar activity layout. It exposes two FrameLayouts,
 * croutonContainer and rootContent, and a Toolbar, together with a bindable ColorManager. The
 * constructor stores views supplied by a concrete subclass, which must implement setColorManager.
 * Static factories bind an existing view or inflate activity_toolbar, and the overloads without a
 * component go through DataBindingUtil's default component.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ActivityToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout croutonContainer;

  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Returned as-is by getColorManager. Writing it directly bypasses setColorManager and any
   * rebinding the subclass does there.
   */
  @Bindable
  public ColorManager mColorManager;

  public ActivityToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout croutonContainer, FrameLayout rootContent, Toolbar toolbar) {
    // The view arguments are stored as given with no checks, so the @NonNull promise rests on the
    // caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.croutonContainer = croutonContainer;
    this.rootContent = rootContent;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the subclass decides how a new ColorManager reaches the views.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public static ActivityToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_toolbar.
    return (ActivityToolbarBinding)bind(component, view, R.layout.activity_toolbar);
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return (ActivityToolbarBinding)inflateInternal(inflater, R.layout.activity_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root view.
    return (ActivityToolbarBinding)inflateInternal(inflater, R.layout.activity_toolbar, null, false, component);
  }
}

/*
 * Declares the typed binding for the sell-process activity layout. It holds seven view references
 * (a retry button, an error container and label, a progress container with its label and a
 * BrandedProgressBar, and a fragment container) plus one bindable ColorManager. The constructor
 * only stores the views handed to it by the concrete subclass, which maps them from the inflated
 * tree and implements setColorManager. Static factories bind an existing view or inflate
 * activity_sellprocess, and the overloads without a component go through DataBindingUtil's default
 * component.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;

public abstract class ActivitySellprocessBinding extends ViewDataBinding {
  /**
   * The only view the concrete binding writes to, taking its text colour and button colours from
   * the ColorManager. The binding only references the other views and never changes them.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout containerError;

  @NonNull
  public final RelativeLayout containerProgress;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TextView lblError;

  @NonNull
  public final TextView lblProgress;

  @NonNull
  public final BrandedProgressBar progressBar;

  /**
   * Change it through setColorManager so the change is marked dirty. Writing the field directly
   * leaves the retry button's colours stale until some other rebind.
   */
  @Bindable
  public ColorManager mColorManager;

  public ActivitySellprocessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, FrameLayout containerError, RelativeLayout containerProgress,
      FrameLayout fragment, TextView lblError, TextView lblProgress,
      BrandedProgressBar progressBar) {
    // _localFieldCount is the number of observed fields, and the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.containerError = containerError;
    this.containerProgress = containerProgress;
    this.fragment = fragment;
    this.lblError = lblError;
    this.lblProgress = lblProgress;
    this.progressBar = progressBar;
  }

  /**
   * Null is accepted. The retry button then gets text colour 0, and ButtonBindingAdapters receives
   * null.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public static ActivitySellprocessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySellprocessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_sellprocess.
    return (ActivitySellprocessBinding)bind(component, view, R.layout.activity_sellprocess);
  }

  @NonNull
  public static ActivitySellprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySellprocessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySellprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return (ActivitySellprocessBinding)inflateInternal(inflater, R.layout.activity_sellprocess, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySellprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root view.
    return (ActivitySellprocessBinding)inflateInternal(inflater, R.layout.activity_sellprocess, null, false, component);
  }
}

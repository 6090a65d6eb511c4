/*
 * Binding for the sell-process intro layout. It exposes btnNext and a bindable ColorManager. The
 * inflate and bind overloads all reach ViewDataBinding with R.layout.fragment_sellprocess_intro,
 * and the shorter overloads supply DataBindingUtil.getDefaultComponent(). Button colors come only
 * through the subclass's setColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentSellprocessIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Writing this public field directly does not mark the binding dirty, so btnNext keeps its
   * colors.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentSellprocessIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * root supplies layout params, and attachToRoot chooses whether the result is added to root.
   */
  @NonNull
  public static FragmentSellprocessIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so parent-dependent layout params are dropped.
   */
  @NonNull
  public static FragmentSellprocessIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessIntroBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_intro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSellprocessIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSellprocessIntroBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_intro, null, false, component);
  }

  /**
   * Expects the root view of a fragment_sellprocess_intro layout; the lookup is keyed by that
   * layout id.
   */
  public static FragmentSellprocessIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSellprocessIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSellprocessIntroBinding)bind(component, view, R.layout.fragment_sellprocess_intro);
  }
}

/*
 * Wraps the buy-now button layout, exposing its button and price text as typed fields and holding
 * a ColorManager that the layout's binding expressions can read. Callers get an instance from
 * inflate, which builds new views from R.layout.layout_buy_now_button, or from bind, which wraps
 * views already inflated from that layout. The short overloads pass a null binding component down
 * to the deprecated ones, which hand the work to ViewDataBinding. A concrete subclass must supply
 * setColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class LayoutBuyNowButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBuyNow;

  @NonNull
  public final AppCompatTextView textBuyNowPrice;

  @Bindable
  public ColorManager mColorManager;

  /**
   * The two views arrive already resolved from the inflated hierarchy, so the fields are never
   * reassigned after construction.
   */
  public LayoutBuyNowButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBuyNow, AppCompatTextView textBuyNowPrice) {
    // ViewDataBinding uses _localFieldCount to size its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyNow = btnBuyNow;
    this.textBuyNowPrice = textBuyNowPrice;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static LayoutBuyNowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LayoutBuyNowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates with root null, so no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutBuyNowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new views are added to root; a non-null root also supplies their
    // layout parameters.
    return ViewDataBinding.<LayoutBuyNowButtonBinding>inflateInternal(inflater, R.layout.layout_buy_now_button, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutBuyNowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutBuyNowButtonBinding>inflateInternal(inflater, R.layout.layout_buy_now_button, null, false, bindingComponent);
  }

  public static LayoutBuyNowButtonBinding bind(@NonNull View view) {
    // ensures the shared binder mapper is initialized
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static LayoutBuyNowButtonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The general bind returns a binding for the layout id; the cast relies on the view coming
    // from the buy-now layout.
    return (LayoutBuyNowButtonBinding)bind(bindingComponent, view, R.layout.layout_buy_now_button);
  }
}

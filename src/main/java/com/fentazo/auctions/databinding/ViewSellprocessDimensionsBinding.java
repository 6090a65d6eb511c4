/*
 * Typed handle for the dimensions step inflated from R.layout.view_sellprocess_dimensions, holding
 * the depth container, a Switch, three DecimalEditText fields and one bindable ColorManager.
 * Instances come from the inflate overloads, which pass this layout id to
 * ViewDataBinding.inflateInternal, or from bind on a view already inflated from that layout.
 * setColorManager is left abstract, so the concrete subclass decides how the color scheme reaches
 * these views.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.DecimalEditText;

public abstract class ViewSellprocessDimensionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerDepth;

  @NonNull
  public final Switch switchMeasure;

  @NonNull
  public final DecimalEditText txtDimensionDepth;

  @NonNull
  public final DecimalEditText txtDimensionHeight;

  @NonNull
  public final DecimalEditText txtDimensionWidth;

  /**
   * Read back by getColorManager. Change it through setColorManager so the subclass can react to
   * the new value.
   */
  @Bindable
  public ColorManager mColorManager;

  public ViewSellprocessDimensionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerDepth, Switch switchMeasure,
      DecimalEditText txtDimensionDepth, DecimalEditText txtDimensionHeight,
      DecimalEditText txtDimensionWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDepth = containerDepth;
    this.switchMeasure = switchMeasure;
    this.txtDimensionDepth = txtDimensionDepth;
    this.txtDimensionHeight = txtDimensionHeight;
    this.txtDimensionWidth = txtDimensionWidth;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewSellprocessDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component to the deprecated overload, which keeps the given root and
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewSellprocessDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSellprocessDimensionsBinding>inflateInternal(inflater, R.layout.view_sellprocess_dimensions, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSellprocessDimensionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(LayoutInflater, Object) with a null component, so root is null and
    // attachToRoot is false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewSellprocessDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSellprocessDimensionsBinding>inflateInternal(inflater, R.layout.view_sellprocess_dimensions, null, false, component);
  }

  public static ViewSellprocessDimensionsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewSellprocessDimensionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.view_sellprocess_dimensions.
    return (ViewSellprocessDimensionsBinding)bind(component, view, R.layout.view_sellprocess_dimensions);
  }
}

/*
 * Declares the views of the retail filters layout together with a bindable color-manager property,
 * and supplies static factories that inflate or bind fragment_retail_filters. The views are a
 * title, a radio group, four sort radio buttons and an apply button. Callers pass the views to the
 * constructor in a fixed order. The factories all end in ViewDataBinding calls with the same
 * layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentRetailFiltersBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApplyFilters;

  @NonNull
  public final RadioButton filterPriceAsc;

  @NonNull
  public final RadioButton filterPriceDesc;

  @NonNull
  public final RadioButton filterTitleAsc;

  @NonNull
  public final RadioButton filterTitleDesc;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final RadioGroup groupFilters;

  /**
   * Bindable property returned by getColorManager.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Each view parameter is stored as given; the argument order must match the parameter order
   * shown here.
   */
  public FragmentRetailFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApplyFilters, RadioButton filterPriceAsc, RadioButton filterPriceDesc,
      RadioButton filterTitleAsc, RadioButton filterTitleDesc, TextView filtersTitle,
      RadioGroup groupFilters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyFilters = btnApplyFilters;
    this.filterPriceAsc = filterPriceAsc;
    this.filterPriceDesc = filterPriceDesc;
    this.filterTitleAsc = filterTitleAsc;
    this.filterTitleDesc = filterTitleDesc;
    this.filtersTitle = filtersTitle;
    this.groupFilters = groupFilters;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * Passes a null binding component to the four-argument form.
   */
  @NonNull
  public static FragmentRetailFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates fragment_retail_filters under root, attaching it only when attachToRoot is true, and
   * returns the typed binding.
   */
  @Deprecated
  @NonNull
  public static FragmentRetailFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_retail_filters, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by delegating with a null component.
   */
  @NonNull
  public static FragmentRetailFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent and no attachment, returning the binding typed to this class.
   */
  @Deprecated
  @NonNull
  public static FragmentRetailFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_retail_filters, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, passing a null component.
   */
  public static FragmentRetailFiltersBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  /**
   * The cast relies on the view having come from fragment_retail_filters, the layout id given to
   * ViewDataBinding.bind.
   */
  @Deprecated
  public static FragmentRetailFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRetailFiltersBinding) ViewDataBinding.bind(component, view, R.layout.fragment_retail_filters);
  }
}

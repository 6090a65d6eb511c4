/*
 * Declares the view references of the retail products layout and the static ways to obtain them: a
 * list, two progress bars and a no-results container. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_retail_products. That call yields
 * the concrete binding whose constructor fills these fields, and omitted components are passed as
 * null.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;

public abstract class FragmentRetailProductsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerNoResults;

  @NonNull
  public final ProgressBar loaderNoData;

  @NonNull
  public final ProgressBar loaderPaging;

  @NonNull
  public final View noResultsDivider;

  @NonNull
  public final ImageView noResultsMagnifier;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final RecyclerView retailList;

  /**
   * Stores the views looked up by the subclass; each field is final and is set only here.
   */
  public FragmentRetailProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerNoResults, ProgressBar loaderNoData,
      ProgressBar loaderPaging, View noResultsDivider, ImageView noResultsMagnifier,
      TextView noResultsText, TextView noResultsTitle, RecyclerView retailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNoResults = containerNoResults;
    this.loaderNoData = loaderNoData;
    this.loaderPaging = loaderPaging;
    this.noResultsDivider = noResultsDivider;
    this.noResultsMagnifier = noResultsMagnifier;
    this.noResultsText = noResultsText;
    this.noResultsTitle = noResultsTitle;
    this.retailList = retailList;
  }

  @NonNull
  public static FragmentRetailProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the shared binder mapper so its class is initialised first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Delegates to the two-argument overload with a null component, so nothing is attached to a
    // parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentRetailProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Forwards root and attachToRoot unchanged and adds a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated layout is added to it.
    return ViewDataBinding.<FragmentRetailProductsBinding>inflateInternal(inflater, R.layout.fragment_retail_products, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentRetailProductsBinding>inflateInternal(inflater, R.layout.fragment_retail_products, null, false, component);
  }

  public static FragmentRetailProductsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Binds a view that is already inflated, adding a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRetailProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for the view, and the general result is cast to this
    // type.
    return (FragmentRetailProductsBinding)bind(component, view, R.layout.fragment_retail_products);
  }
}

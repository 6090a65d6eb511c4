/*
 * Declares the view references of the retail product details layout and the static ways to obtain
 * them. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_retail_product_details. That call returns the concrete binding whose
 * constructor fills these final fields, and a missing component argument is passed on as null.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.rd.PageIndicatorView;

public abstract class FragmentRetailProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDetailsAddToCart;

  @NonNull
  public final ConstraintLayout containerBelowImages;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final WebView retailDetailsDescription;

  @NonNull
  public final TextView retailDetailsDescriptionHeader;

  @NonNull
  public final TextView retailDetailsPrice;

  @NonNull
  public final TextView retailDetailsTitle;

  @NonNull
  public final Spinner spinnerDetailsQuantity;

  @NonNull
  public final ViewPager viewPagerImages;

  /**
   * Receives views the subclass has already looked up and stores them once. _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  public FragmentRetailProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonDetailsAddToCart, ConstraintLayout containerBelowImages,
      ProgressBar loader, PageIndicatorView pageIndicator, WebView retailDetailsDescription,
      TextView retailDetailsDescriptionHeader, TextView retailDetailsPrice,
      TextView retailDetailsTitle, Spinner spinnerDetailsQuantity, ViewPager viewPagerImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDetailsAddToCart = buttonDetailsAddToCart;
    this.containerBelowImages = containerBelowImages;
    this.loader = loader;
    this.pageIndicator = pageIndicator;
    this.retailDetailsDescription = retailDetailsDescription;
    this.retailDetailsDescriptionHeader = retailDetailsDescriptionHeader;
    this.retailDetailsPrice = retailDetailsPrice;
    this.retailDetailsTitle = retailDetailsTitle;
    this.spinnerDetailsQuantity = spinnerDetailsQuantity;
    this.viewPagerImages = viewPagerImages;
  }

  @NonNull
  public static FragmentRetailProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the shared binder mapper so its class is initialised first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Goes through the two-argument overload below with a null component, so the layout is
    // inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentRetailProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Keeps the caller's root and attach choice and adds a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the root only supplies layout parameters; when
    // it is true, the inflated layout is added to the root.
    return ViewDataBinding.<FragmentRetailProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_retail_product_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentRetailProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_retail_product_details, null, false, component);
  }

  public static FragmentRetailProductDetailsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Binds an already inflated view with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRetailProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the general result is cast to
    // this type.
    return (FragmentRetailProductDetailsBinding)bind(component, view, R.layout.fragment_retail_product_details);
  }
}

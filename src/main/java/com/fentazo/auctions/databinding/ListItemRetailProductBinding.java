/*
 * Exposes the image, title, subtitle and price views of the retail product layout. Static helpers
 * inflate R.layout.list_item_retail_product or bind an existing view. Overloads without a
 * component forward to those that pass null, and the cart row reuses this binding for its included
 * layout.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;

public abstract class ListItemRetailProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView retailImage;

  @NonNull
  public final TextView retailPrice;

  @NonNull
  public final TextView retailSubtitle;

  @NonNull
  public final TextView retailTitle;

  /**
   * Stores views located by the subclass; the retail implementation passes a local field count of
   * 0 because nothing is observed.
   */
  public ListItemRetailProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView retailImage, TextView retailPrice, TextView retailSubtitle, TextView retailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retailImage = retailImage;
    this.retailPrice = retailPrice;
    this.retailSubtitle = retailSubtitle;
    this.retailTitle = retailTitle;
  }

  @NonNull
  public static ListItemRetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Passes a null component; when attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListItemRetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Inflates detached through the two-argument overload, with a null parent and attachToRoot
    // false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListItemRetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRetailProductBinding>inflateInternal(inflater, R.layout.list_item_retail_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemRetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the binding for the inflated tree through the library's inflateInternal and this
    // layout id.
    return ViewDataBinding.<ListItemRetailProductBinding>inflateInternal(inflater, R.layout.list_item_retail_product, null, false, component);
  }

  public static ListItemRetailProductBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ListItemRetailProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (ListItemRetailProductBinding)bind(component, view, R.layout.list_item_retail_product);
  }
}

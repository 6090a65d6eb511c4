/*
 * Exposes the cart product row's remove button, its quantity spinner and the nested binding of the
 * included retail product layout. Static helpers inflate R.layout.list_item_cart_product or bind
 * an existing view. Overloads without a component forward to those that pass null, and the row
 * declares no bindable variables of its own.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;

public abstract class ListItemCartProductBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonRemove;

  /**
   * Binding for the included retail product layout, reached through this field instead of as a
   * plain view; its views are fields of that binding.
   */
  @NonNull
  public final ListItemRetailProductBinding include;

  @NonNull
  public final Spinner spinnerQuantity;

  /**
   * Stores the views and nested binding found by the subclass; the cart implementation passes a
   * local field count of 1 so the nested binding can be observed.
   */
  public ListItemCartProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonRemove, ListItemRetailProductBinding include, Spinner spinnerQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemove = buttonRemove;
    this.include = include;
    this.spinnerQuantity = spinnerQuantity;
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Passes a null component; attachToRoot decides whether the row is added to root or only takes
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Inflates detached: the two-argument overload uses a null parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCartProductBinding>inflateInternal(inflater, R.layout.list_item_cart_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCartProductBinding>inflateInternal(inflater, R.layout.list_item_cart_product, null, false, component);
  }

  public static ListItemCartProductBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ListItemCartProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the result is cast to this type.
    return (ListItemCartProductBinding)bind(component, view, R.layout.list_item_cart_product);
  }
}

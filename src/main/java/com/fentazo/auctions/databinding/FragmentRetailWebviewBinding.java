/*
 * Declares the web view and progress bar of the retail web view layout and the static ways to get
 * them bound. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_retail_webview. That call returns the concrete binding whose constructor
 * fills the two fields.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;

public abstract class FragmentRetailWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final WebView webView;

  /**
   * Keeps the two views found by the subclass; both stay fixed for the binding's life.
   */
  public FragmentRetailWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loader, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.webView = webView;
  }

  @NonNull
  public static FragmentRetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the shared binder mapper so its class is initialised first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Uses the overload that takes a component, passing null, so there is no parent and no
    // attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentRetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root, if any, only for layout
    // parameters.
    return ViewDataBinding.<FragmentRetailWebviewBinding>inflateInternal(inflater, R.layout.fragment_retail_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRetailWebviewBinding>inflateInternal(inflater, R.layout.fragment_retail_webview, null, false, component);
  }

  public static FragmentRetailWebviewBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Binds an already inflated view with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRetailWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that is built, and the result is cast to this type.
    return (FragmentRetailWebviewBinding)bind(component, view, R.layout.fragment_retail_webview);
  }
}

/*
 * Declares the typed handles for the cart dialog layout, a RecyclerView list and a ProgressBar
 * loader, and static ways to inflate R.layout.dialog_cart or bind an existing view of it. The
 * binding has no variables, so callers only use the two view references. Each short inflate or
 * bind overload forwards with a null component to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;

public abstract class DialogCartBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView dialogCartList;
    @NonNull
    public final ProgressBar loader;

    /**
     * Both views are fixed here and are non-null for the life of the binding.
     */
    public DialogCartBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dialogCartList, ProgressBar loader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogCartList = dialogCartList;
        this.loader = loader;
    }

  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Forwards with no binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Inflates without a parent; the caller attaches the returned root itself.
    return inflate(inflater, null);
  }

  public static DialogCartBinding bind(@NonNull View view) {
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Wraps an already inflated view instead of creating new ones.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the dialog layout is added to root.
    return ViewDataBinding.<DialogCartBinding>inflateInternal(inflater, R.layout.dialog_cart, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment.
    return ViewDataBinding.<DialogCartBinding>inflateInternal(inflater, R.layout.dialog_cart, null, false, component);
  }

  @Deprecated
  public static DialogCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the dialog_cart layout for the cast to DialogCartBinding to hold.
    return (DialogCartBinding)bind(component, view, R.layout.dialog_cart);
  }
}

/*
 * Holds references to the three views of the fragment_comments layout, a RecyclerView, a divider
 * View and an AppCompatTextView, and offers static factories that inflate or bind that layout. The
 * overloads without a component read DataBindingUtil.sMapper and delegate to the deprecated ones
 * with a null component. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_comments. No bindable variable is declared, so the binding only exposes views.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;

public abstract class FragmentCommentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final View dividerButtons;

  @NonNull
  public final AppCompatTextView writeComment;

  /**
   * Each view is stored in the field of the same position, so a subclass must pass the views in
   * this order.
   */
  public FragmentCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentsList, View dividerButtons, AppCompatTextView writeComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsList = commentsList;
    this.dividerButtons = dividerButtons;
    this.writeComment = writeComment;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true it also receives the inflated
    // view.
    return ViewDataBinding.<FragmentCommentsBinding>inflateInternal(inflater, R.layout.fragment_comments, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentsBinding>inflateInternal(inflater, R.layout.fragment_comments, null, false, component);
  }

  public static FragmentCommentsBinding bind(@NonNull View view) {
    // reading the mapper makes sure the binding library is initialised
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind returns the base binding type; the cast narrows it to this class for the
    // fragment_comments layout id.
    return (FragmentCommentsBinding)bind(component, view, R.layout.fragment_comments);
  }
}

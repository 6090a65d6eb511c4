/*
 * Typed handle for the post-comment layout, exposing a single EditText and a bindable
 * ColorManager. The static inflate and bind methods go through ViewDataBinding with
 * fragment_post_comment and return the subclass that implements setColorManager. The plain
 * overloads forward a null component to the deprecated ones.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentPostCommentBinding extends ViewDataBinding {
  /**
   * The comment input; the subclass takes it from slot 1 of the mapped views and recolors it from
   * the ColorManager.
   */
  @NonNull
  public final EditText text;

  /**
   * Holds whatever setColorManager last stored, read back by getColorManager and by the subclass
   * when it binds.
   */
  @Bindable
  public ColorManager mColorManager;

  public FragmentPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Implemented by the subclass, which records the value and schedules a rebind rather than
   * recoloring right away.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostCommentBinding>inflateInternal(inflater, R.layout.fragment_post_comment, root, attachToRoot, component);
  }

  /**
   * No parent and no attach: forwards to the Object overload with a null component.
   */
  @NonNull
  public static FragmentPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostCommentBinding>inflateInternal(inflater, R.layout.fragment_post_comment, null, false, component);
  }

  /**
   * Binds an existing view from fragment_post_comment instead of inflating a new one.
   */
  public static FragmentPostCommentBinding bind(@NonNull View view) {
    // reading the shared mapper makes sure binding support is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPostCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPostCommentBinding)bind(component, view, R.layout.fragment_post_comment);
  }
}

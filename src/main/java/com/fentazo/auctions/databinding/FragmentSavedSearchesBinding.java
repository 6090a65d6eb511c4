/*
 * Declares the typed handle for the saved-searches layout. It exposes the new-search button, the
 * list and the content container as final view fields, and holds the color manager that the
 * subclass applies to them. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or the static bind, using the fragment_saved_searches layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentSavedSearchesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNewSearchEntry;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Holds the value last passed to setColorManager. It may be null, and the subclass reads it
   * whenever it applies bindings.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Receives views the subclass has already looked up. The local field count is the number of
   * observable fields the base class tracks for this binding.
   */
  public FragmentSavedSearchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNewSearchEntry, RecyclerView list, LinearLayout viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewSearchEntry = btnNewSearchEntry;
    this.list = list;
    this.viewContent = viewContent;
  }

  /**
   * The implementation in this package stores the value, marks it dirty and schedules a rebind.
   * The getter below only reads the stored field.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // With a single null argument this resolves to the overload that takes a component, so the
    // view is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates to the four-argument overload with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data-binding mapper, which picks the concrete class registered for this
    // layout id. The root supplies layout parameters and becomes the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentSavedSearchesBinding>inflateInternal(inflater, R.layout.fragment_saved_searches, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSavedSearchesBinding>inflateInternal(inflater, R.layout.fragment_saved_searches, null, false, component);
  }

  public static FragmentSavedSearchesBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSavedSearchesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from this layout. The cast holds because the
    // mapper creates the class registered for that layout id.
    return (FragmentSavedSearchesBinding)bind(component, view, R.layout.fragment_saved_searches);
  }
}

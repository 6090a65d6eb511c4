/*
 * Declares the typed handle for the selection-in-progress layout. It exposes the gear image and
 * the title and subtitle text views as final fields, and holds the color manager that the subclass
 * applies. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or the
 * static bind, using the fragment_selection_in_progress layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentSelectionInProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageGear;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Holds the value last passed to setColorManager. It may be null, and the subclass reads it when
   * it applies bindings.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Receives views the subclass has already looked up, in the order image, subtitle, title.
   */
  public FragmentSelectionInProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageGear, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGear = imageGear;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The implementation in this package stores the value, marks it dirty and schedules a rebind.
   * The getter only reads the field.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static FragmentSelectionInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // With a single null argument this resolves to the overload that takes a component, so the
    // view is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSelectionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Delegates with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the concrete class registered for this layout id. The root supplies layout
    // parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentSelectionInProgressBinding>inflateInternal(inflater, R.layout.fragment_selection_in_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectionInProgressBinding>inflateInternal(inflater, R.layout.fragment_selection_in_progress, null, false, component);
  }

  public static FragmentSelectionInProgressBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSelectionInProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from this layout. The cast relies on the mapper's class
    // for that layout id.
    return (FragmentSelectionInProgressBinding)bind(component, view, R.layout.fragment_selection_in_progress);
  }
}

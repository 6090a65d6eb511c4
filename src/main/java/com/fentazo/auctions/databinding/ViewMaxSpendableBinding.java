/*
 * Exposes the views of view_max_spendable as typed final fields: edit and save buttons, an input,
 * its label and two LinearLayout containers. It also holds a bindable ColorManager. The inflate
 * overloads end in inflateInternal with that layout id and the bind overloads in the base class
 * lookup for it, and each result is cast to this type. The concrete binding uses the manager to
 * color the label.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

@SuppressWarnings("unchecked")
public abstract class ViewMaxSpendableBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout containerMaxSpendable;

  @NonNull
  public final EditText inputMaxSpendable;

  @NonNull
  public final TextView lblMaxSpendable;

  @NonNull
  public final LinearLayout viewMaxSpendable;

  /**
   * Returned by the getter. setColorManager is the write path that also marks the value dirty and
   * schedules a rebind.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Views arrive already resolved. viewMaxSpendable is the root layout in the concrete binding,
   * while containerMaxSpendable is a nested layout.
   */
  public ViewMaxSpendableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEdit, Button btnSave, LinearLayout containerMaxSpendable,
      EditText inputMaxSpendable, TextView lblMaxSpendable, LinearLayout viewMaxSpendable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.containerMaxSpendable = containerMaxSpendable;
    this.inputMaxSpendable = inputMaxSpendable;
    this.lblMaxSpendable = lblMaxSpendable;
    this.viewMaxSpendable = viewMaxSpendable;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewMaxSpendableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Passes a null component, so the four-argument overload below performs the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewMaxSpendableBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the overload taking an Object component, giving a detached view with no parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewMaxSpendableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies the layout params and, when attachToRoot is true,
    // receives the new view.
    return (ViewMaxSpendableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_max_spendable, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewMaxSpendableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewMaxSpendableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_max_spendable, null, false, component);
  }

  public static ViewMaxSpendableBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Finds the binding for a view already inflated from view_max_spendable, with no component.
    return bind(view, null);
  }

  @Deprecated
  public static ViewMaxSpendableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMaxSpendableBinding)bind(component, view, com.fentazo.auctions.abcauctions.R.layout.view_max_spendable);
  }
}

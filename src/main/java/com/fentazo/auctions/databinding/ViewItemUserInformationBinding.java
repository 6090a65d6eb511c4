/*
 * Exposes the views of the view_item_user_information layout as typed final fields (a title
 * spinner and four text inputs) together with a bindable ColorManager. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id. Each bind overload ends in the base
 * class lookup for the same layout, and the result is cast to this type. Callers then hand over a
 * ColorManager through setColorManager, which the concrete binding implements to restyle the
 * inputs.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

@SuppressWarnings("unchecked")
public abstract class ViewItemUserInformationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Spinner spinnerTitle;

  @NonNull
  public final EditText txtCompanyName;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPhoneNumber;

  /**
   * Backing value for the color manager. The getter below reads it directly, and setColorManager
   * is the write path that also schedules a rebind.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Receives views already resolved from the inflated layout. The three leading arguments go
   * unchanged to ViewDataBinding, and the assignments make each view reachable without
   * findViewById.
   */
  public ViewItemUserInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinnerTitle, EditText txtCompanyName, EditText txtFirstName, EditText txtLastName,
      EditText txtPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerTitle = spinnerTitle;
    this.txtCompanyName = txtCompanyName;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  /**
   * Abstract so that the concrete binding can flag the change and request a rebind when the value
   * is stored.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewItemUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Passes a null component, so the component-taking overload below does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewItemUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    // Resolves to the two-argument overload taking an Object component, so the layout is inflated
    // with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewItemUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns what inflateInternal builds for this layout, cast to this type. root and
    // attachToRoot keep their LayoutInflater meaning: root is the parent for layout params, and
    // attachToRoot says whether to add the view to it.
    return (ViewItemUserInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_user_information, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewItemUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewItemUserInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_user_information, null, false, component);
  }

  public static ViewItemUserInformationBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
  }

  @Deprecated
  public static ViewItemUserInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from view_item_user_information. The cast
    // assumes the view came from that layout.
    return (ViewItemUserInformationBinding)bind(component, view, com.fentazo.auctions.abcauctions.R.layout.view_item_user_information);
  }
}

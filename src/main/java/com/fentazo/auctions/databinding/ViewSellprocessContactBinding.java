/*
 * Typed handle for the contact step inflated from R.layout.view_sellprocess_contact, keeping the
 * email label, the phone number field and one bindable ColorManager. Instances come from the
 * inflate overloads, which end in ViewDataBinding.inflateInternal with this layout id, or from
 * bind on an existing view. The concrete subclass implements setColorManager and applies the
 * colors.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewSellprocessContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final EditText txtPhoneNumber;

  /**
   * Write it only through setColorManager. A direct assignment sets no dirty bit, so it is picked
   * up only by a rebind triggered some other way.
   */
  @Bindable
  public ColorManager mColorManager;

  public ViewSellprocessContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lblEmail, EditText txtPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblEmail = lblEmail;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewSellprocessContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewSellprocessContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSellprocessContactBinding>inflateInternal(inflater, R.layout.view_sellprocess_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSellprocessContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument form with a null component, so the view is inflated without a parent
    // and is never attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewSellprocessContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSellprocessContactBinding>inflateInternal(inflater, R.layout.view_sellprocess_contact, null, false, component);
  }

  public static ViewSellprocessContactBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewSellprocessContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.view_sellprocess_contact.
    return (ViewSellprocessContactBinding)bind(component, view, R.layout.view_sellprocess_contact);
  }
}

/*
 * Typed handle for the description step inflated from R.layout.view_sellprocess_description,
 * holding its single description field and one bindable ColorManager. The static inflate overloads
 * reach ViewDataBinding.inflateInternal with this layout id, and bind wraps an already inflated
 * view. The concrete subclass supplies setColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewSellprocessDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final EditText txtDescription;

  /**
   * Exposed through getColorManager. The subclass setter only stores the value here, so setting it
   * does not restyle the field.
   */
  @Bindable
  public ColorManager mColorManager;

  public ViewSellprocessDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText txtDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDescription = txtDescription;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  @NonNull
  public static ViewSellprocessDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewSellprocessDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSellprocessDescriptionBinding>inflateInternal(inflater, R.layout.view_sellprocess_description, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSellprocessDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, without attaching, and with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewSellprocessDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSellprocessDescriptionBinding>inflateInternal(inflater, R.layout.view_sellprocess_description, null, false, component);
  }

  public static ViewSellprocessDescriptionBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewSellprocessDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id, so the view must come from
    // R.layout.view_sellprocess_description.
    return (ViewSellprocessDescriptionBinding)bind(component, view, R.layout.view_sellprocess_description);
  }
}

/*
 * Holds typed references to the address-entry views, together with the ColorManager variable bound
 * to them. The views are a state spinner, several EditTexts and a country TextView. Static helpers
 * inflate view_address_fields or attach a binding to a view already inflated from it, going
 * through ViewDataBinding and casting to this type. A concrete subclass implements setColorManager
 * and the binding pass, and the constructor only stores the views it receives into the same-named
 * fields.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewAddressFieldsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final Spinner spinnerState;
    @NonNull
    public final EditText txtAddressLine1;
    @NonNull
    public final EditText txtAddressLine2;
    @NonNull
    public final EditText txtCity;
    @NonNull
    public final TextView txtCountry;
    @NonNull
    public final EditText txtPostalCode;
    @NonNull
    public final EditText txtState;
    @Bindable
    public ColorManager mColorManager;

    /**
     * Five arguments are EditTexts, so they must arrive in parameter order, or fields such as
     * txtCity and txtState would hold the wrong views without any error.
     */
    public ViewAddressFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner spinnerState
        , EditText txtAddressLine1
        , EditText txtAddressLine2
        , EditText txtCity
        , TextView txtCountry
        , EditText txtPostalCode
        , EditText txtState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinnerState = spinnerState;
        this.txtAddressLine1 = txtAddressLine1;
        this.txtAddressLine2 = txtAddressLine2;
        this.txtCity = txtCity;
        this.txtCountry = txtCountry;
        this.txtPostalCode = txtPostalCode;
        this.txtState = txtState;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    @Nullable
    public ColorManager getColorManager() {
        // Returns the last stored value; this is null until a value is set.
        return mColorManager;
    }

    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates with a null component, so no DataBindingComponent is supplied.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }
    public static ViewAddressFieldsBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_address_fields and returns its binding. attachToRoot decides
        // whether the view is added to root, and the cast assumes that the binding for this layout
        // is this class.
        return (ViewAddressFieldsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_address_fields, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewAddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a parent
        // itself.
        return (ViewAddressFieldsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_address_fields, null, false, component);
    }
    @Deprecated
    public static ViewAddressFieldsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view from this layout. Note that the component comes before
        // the view in the argument order.
        return (ViewAddressFieldsBinding) ViewDataBinding.bind(component, view, R.layout.view_address_fields);
    }
}

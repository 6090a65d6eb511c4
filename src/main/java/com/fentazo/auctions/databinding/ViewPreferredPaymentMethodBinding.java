/*
 * Declares the binding for the preferred payment method row: a spinner, a description and a header
 * label, and an underline view, plus a bindable ColorManager whose setter is left to a subclass.
 * Each static inflate and bind helper resolves to ViewDataBinding.inflateInternal or the inherited
 * bind using R.layout.view_preferred_payment_method with a null or supplied binding component,
 * then casts to this type. Callers get the views through the public final fields and drive
 * coloring only by handing over a ColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewPreferredPaymentMethodBinding extends ViewDataBinding {
    /**
     * Public final, so code holding the binding reaches the spinner directly; the subclass's
     * executeBindings only recolors it.
     */
    @NonNull
    public final Spinner registrationPrefPaymentMethod;
    @NonNull
    public final TextView registrationPrefPaymentMethodDesc;
    @NonNull
    public final TextView registrationPrefPaymentMethodHeader;
    /**
     * A plain View with no content; its background becomes a ColorDrawable in the theme color on
     * each color pass.
     */
    @NonNull
    public final View registrationPrefPaymentMethodUnderline;
    @Bindable
    public ColorManager mColorManager;

    /**
     * The four views must arrive in this order; the subclass passes the underline as a plain View,
     * so putting a TextView slot here would still compile.
     */
    public ViewPreferredPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner registrationPrefPaymentMethod
        , TextView registrationPrefPaymentMethodDesc
        , TextView registrationPrefPaymentMethodHeader
        , View registrationPrefPaymentMethodUnderline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registrationPrefPaymentMethod = registrationPrefPaymentMethod;
        this.registrationPrefPaymentMethodDesc = registrationPrefPaymentMethodDesc;
        this.registrationPrefPaymentMethodHeader = registrationPrefPaymentMethodHeader;
        this.registrationPrefPaymentMethodUnderline = registrationPrefPaymentMethodUnderline;
    }
    //getters
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    /**
     * The implementation only records the manager and schedules a rebind; colors change later in
     * executeBindings.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    //static inflate methods
    @NonNull
    public static ViewPreferredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reads the shared mapper before inflating
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewPreferredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // reads the shared mapper before inflating
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // inflate(inflater, null) picks the two-argument overload that takes a binding component,
        // so the row is inflated without a parent and not attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ViewPreferredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The cast relies on this layout id mapping to a subclass of this binding.
        return (ViewPreferredPaymentMethodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_preferred_payment_method, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewPreferredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {

        // When attachToRoot is false, a non-null root only provides layout parameters; the view is
        // not added to it.
        return (ViewPreferredPaymentMethodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_preferred_payment_method, root, attachToRoot, _bindingComponent);
    }
    public static ViewPreferredPaymentMethodBinding bind(@NonNull View view) {
        // reads the shared mapper before binding
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Binds an existing view with a null binding component.
        return bind(view, null);
    }

    @Deprecated
    public static ViewPreferredPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {

        // The view must be the root of view_preferred_payment_method so the layout-id lookup
        // returns this binding type.
        return (ViewPreferredPaymentMethodBinding) bind(component, view, R.layout.view_preferred_payment_method);
    }
}

/*
 * Holds the color-manager property for the reset-password screen and provides static factories
 * that inflate or bind its layout; no views are exposed as fields. Each factory reaches
 * ViewDataBinding with the fragment_reset_password layout id. FragmentResetPasswordBindingImpl
 * implements setColorManager and forwards the manager to the included reset-password layout.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {

    /**
     * Bindable property returned by getColorManager; FragmentResetPasswordBindingImpl's setter
     * writes it.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * With no view fields, only the binding component, the root and the local field count go to
     * the base class.
     */
    public FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    /**
     * Shortcut that passes a null binding component to the four-argument form.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates fragment_reset_password under root, attaching it only when attachToRoot is true,
     * and returns the typed binding.
     */
    @Deprecated
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.fentazo.auctions.abcauctions.R.layout.fragment_reset_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.fentazo.auctions.abcauctions.R.layout.fragment_reset_password, null, false, component);
    }

    /**
     * Binds an existing view rather than inflating a new one, delegating with a null component.
     */
    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }

    /**
     * The cast holds only for a view inflated from fragment_reset_password.
     */
    @Deprecated
    public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentResetPasswordBinding)ViewDataBinding.bind(component, view, com.fentazo.auctions.abcauctions.R.layout.fragment_reset_password);
    }
}

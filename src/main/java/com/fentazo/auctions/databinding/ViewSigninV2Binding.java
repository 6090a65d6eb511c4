/*
 * Declares the widget handles and the bindable ColorManager for the view_signin_v2 layout, where
 * the email and password fields are AppCompatEditText, plus static methods that inflate that
 * layout or bind a view already inflated from it. Every entry point resolves to ViewDataBinding
 * using R.layout.view_signin_v2, which creates the matching concrete binding and fills the four
 * final fields through this constructor. Storing and applying a new color manager is left to the
 * abstract setter.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewSigninV2Binding extends ViewDataBinding {
    @NonNull
    public final TextView btnForgotPassword;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final AppCompatEditText txtEmail;
    @NonNull
    public final AppCompatEditText txtPassword;
    /**
     * Writing this field directly skips the dirty bit and the rebind request; only setColorManager
     * triggers recoloring.
     */
    @Bindable
    public ColorManager mColorManager;

    public ViewSigninV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnForgotPassword
        , Button btnLogin
        , AppCompatEditText txtEmail
        , AppCompatEditText txtPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = btnForgotPassword;
        this.btnLogin = btnLogin;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
    }
    public abstract void setColorManager(@Nullable ColorManager ColorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding mapper class is loaded
        DataBinderMapper mapper = BindingInflater.mapper;
        // Passing a null component selects the overload that does the actual inflation.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = BindingInflater.mapper;
        // Chains to the overload that inflates with no parent and without attaching.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the returned root has no parent and gets no
        // layout params from one.
        return (ViewSigninV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_signin_v2, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ViewSigninV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewSigninV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_signin_v2, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view tree instead of inflating; the view must have been inflated from
     * view_signin_v2.
     */
    public static ViewSigninV2Binding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewSigninV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is chosen by the layout id, so the cast fails if the view came from a
        // different layout.
        return (ViewSigninV2Binding)bind(component, view, R.layout.view_signin_v2);
    }
}

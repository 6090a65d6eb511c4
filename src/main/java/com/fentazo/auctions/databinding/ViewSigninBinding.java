/*
 * Declares the four widget handles and the bindable ColorManager for the view_signin layout, plus
 * static entry points that either inflate that layout or attach to a view already inflated from
 * it. Each entry point delegates to ViewDataBinding, which looks up the concrete binding class for
 * R.layout.view_signin and fills the final widget fields through this constructor. How a new color
 * manager is stored and applied is left to the subclass through the abstract setter.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewSigninBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnForgotPassword;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText txtEmail;
    @NonNull
    public final EditText txtPassword;
    /**
     * Assigning this field directly does not mark the binding dirty; only setColorManager
     * schedules a recolor.
     */
    @Bindable
    public ColorManager mColorManager;

    public ViewSigninBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnForgotPassword
        , Button btnLogin
        , EditText txtEmail
        , EditText txtPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = btnForgotPassword;
        this.btnLogin = btnLogin;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
    }
    /**
     * Implementations must record the change as dirty and request a rebind, not just store the
     * value.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static ViewSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding mapper class is loaded
        DataBinderMapper mapper = BindingInflater.mapper;
        // The null component hands control to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewSigninBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = BindingInflater.mapper;
        // Chains to the overload that inflates with no parent and without attaching.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ViewSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a tree with no parent, so no layout params
        // from a parent are applied.
        return (ViewSigninBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_signin, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ViewSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewSigninBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_signin, root, attachToRoot, component);
    }

    /**
     * Builds bindings over a view tree already inflated from view_signin instead of inflating a
     * new one.
     */
    public static ViewSigninBinding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewSigninBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_signin, since the binding class is looked up by
        // that layout id.
        return (ViewSigninBinding)bind(component, view, R.layout.view_signin);
    }
}

package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

/**
 * Base binding for fragment_signin. It exposes three views and two bindable variables. The
 * concrete subclass implements the setters.
 */
public abstract class FragmentSigninBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnRegister;
    @NonNull
    public final LinearLayout loginScreenContainer;
    @NonNull
    public final ImageView signinAppLogo;
    @Bindable
    public ColorManager mColorManager;
    @Bindable
    public IconManager mIconManager;

    public FragmentSigninBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout btnRegister
        , LinearLayout loginScreenContainer
        , ImageView signinAppLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegister = btnRegister;
        this.loginScreenContainer = loginScreenContainer;
        this.signinAppLogo = signinAppLogo;
    }
    /**
     * The setter is abstract so the implementation can mark its dirty bit and schedule a rebind.
     * The getter returns the last value set, which may be null.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    public abstract void setIconManager(@Nullable IconManager iconManager);

    @Nullable
    public IconManager getIconManager() {
        return mIconManager;
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // the shared mapper is read but not used
        DataBinderMapper mapper = BindingInflater.mapper;
        // A null component falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds only while fragment_signin maps to this binding type. Otherwise it
        // throws ClassCastException.
        return (FragmentSigninBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_signin, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentSigninBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_signin, null, false, component);
    }
    /**
     * The view must be the root of an already inflated fragment_signin.
     */
    public static FragmentSigninBinding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSigninBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentSigninBinding)ViewDataBinding.bind(component, view, R.layout.fragment_signin);
    }
}

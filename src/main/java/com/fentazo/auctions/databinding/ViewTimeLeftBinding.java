/*
 * Declares the lblText handle and the bindable ColorManager for the view_time_left layout, plus
 * static methods that inflate that layout or bind a view already inflated from it. Every path
 * resolves through ViewDataBinding using R.layout.view_time_left, which creates the concrete
 * binding and passes the TextView to this constructor. Applying a new color manager is left to the
 * abstract setter.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewTimeLeftBinding extends ViewDataBinding {
    @NonNull
    public final TextView lblText;
    /**
     * A direct write here does not request a rebind; setColorManager is the path that does.
     */
    @Bindable
    public ColorManager mColorManager;

    public ViewTimeLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lblText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblText = lblText;
    }
    public abstract void setColorManager(@Nullable ColorManager ColorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static ViewTimeLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding mapper class is loaded
        DataBinderMapper mapper = BindingInflater.mapper;
        // Passes a null component on to the overload that inflates.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewTimeLeftBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = BindingInflater.mapper;
        // Chains to the overload that inflates with no parent and without attaching.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static ViewTimeLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached TextView with no layout params
        // from a parent.
        return (ViewTimeLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_time_left, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ViewTimeLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewTimeLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_time_left, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view instead of inflating; it must come from view_time_left.
     */
    public static ViewTimeLeftBinding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewTimeLeftBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, so the cast fails for a view from another
        // layout.
        return (ViewTimeLeftBinding)bind(component, view, R.layout.view_time_left);
    }
}

/*
 * Declares the binding for the view-mode filter layout. It exposes the grid and list image
 * buttons, a divider and the containing LinearLayout, plus one bindable ColorManager variable. The
 * setter is abstract and implemented by the subclass, while the getter returns the stored field.
 * The bind and inflate factories read the shared mapper, pass a null binding component to the
 * deprecated overloads, and cast what the ViewDataBinding helpers return for the
 * view_filter_viewmode resource.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewFilterViewmodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnViewModeGrid;
    @NonNull
    public final ImageButton btnViewModeList;
    /**
     * Public field, so a direct write bypasses setColorManager and setVariable.
     */
    @Bindable
    public ColorManager mColorManager;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout layoutViewMode;
    /**
     * In the subclass layoutViewMode is slot 0 of the lookup array, which is the root view itself.
     */
    public ViewFilterViewmodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnViewModeGrid,
            ImageButton btnViewModeList, View dividerView, LinearLayout layoutViewMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnViewModeGrid = btnViewModeGrid;
        this.btnViewModeList = btnViewModeList;
        this.dividerView = dividerView;
        this.layoutViewMode = layoutViewMode;
    }
    /**
     * Accepts null; the subclass stores whatever is passed.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    /**
     * The view is expected to be the root of view_filter_viewmode for the cast to this type to
     * hold.
     */
    public static ViewFilterViewmodeBinding bind(@NonNull View view) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewFilterViewmodeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ViewFilterViewmodeBinding)bind(bindingComponent, view, R.layout.view_filter_viewmode);
    }
    /**
     * Detached inflation: no parent, so no container layout parameters are applied.
     */
    @NonNull
    public static ViewFilterViewmodeBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static ViewFilterViewmodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ViewFilterViewmodeBinding)inflateInternal(inflater, R.layout.view_filter_viewmode, null, false, bindingComponent);
    }
    /**
     * attachToRoot true adds the result to root; false uses root only for layout parameters.
     */
    @NonNull
    public static ViewFilterViewmodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static ViewFilterViewmodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ViewFilterViewmodeBinding)inflateInternal(inflater, R.layout.view_filter_viewmode, root, attachToRoot, bindingComponent);
    }
}

/*
 * Declares the binding for the empty-state layout: seven view handles plus two bindable variables,
 * a ColorManager and an IconManager, which the subclass applies to the button and indicator. The
 * setters are abstract, so the subclass can mark dirty flags and schedule a rebind, while the
 * getters only return the stored fields. Instances come from the bind and inflate factories. These
 * read the shared mapper, fall through to the deprecated overloads with a null component, and cast
 * what the ViewDataBinding helpers return for the view_empty_layout resource.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public abstract class ViewEmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAction;
    @NonNull
    public final FrameLayout frameLayoutEmpty;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final ImageView imgIndicator;
    @NonNull
    public final TextView lblAction;
    @NonNull
    public final TextView lblExplanation;
    /**
     * Public and mutable, but a direct assignment skips the dirty bit and rebind that
     * setColorManager performs in the subclass, so write through the setter.
     */
    @Bindable
    public ColorManager mColorManager;
    /**
     * Same rule as mColorManager: write through setIconManager so the indicator icon is reapplied.
     */
    @Bindable
    public IconManager mIconManager;
    @NonNull
    public final View viewDivider;
    /**
     * The views come from the subclass's lookup array in this parameter order, and each is stored
     * once in a final field.
     */
    public ViewEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAction,
            FrameLayout frameLayoutEmpty, ImageView imgBackground, ImageView imgIndicator, TextView lblAction,
            TextView lblExplanation, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.frameLayoutEmpty = frameLayoutEmpty;
        this.imgBackground = imgBackground;
        this.imgIndicator = imgIndicator;
        this.lblAction = lblAction;
        this.lblExplanation = lblExplanation;
        this.viewDivider = viewDivider;
    }
    /**
     * The subclass stores the value, sets dirty bit 0x1, notifies and requests a rebind; null is
     * allowed.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    /**
     * The subclass stores the value and sets dirty bit 0x2 before requesting a rebind; null is
     * allowed.
     */
    public abstract void setIconManager(@Nullable IconManager iconManager);
    @Nullable
    public IconManager getIconManager() {
        return mIconManager;
    }
    /**
     * The view is expected to be the root of view_empty_layout, because the returned binding is
     * cast to this type.
     */
    public static ViewEmptyLayoutBinding bind(@NonNull View view) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewEmptyLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ViewEmptyLayoutBinding)bind(bindingComponent, view, R.layout.view_empty_layout);
    }
    /**
     * Inflates without a parent, so the returned root is detached and uses no container layout
     * parameters.
     */
    @NonNull
    public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ViewEmptyLayoutBinding)inflateInternal(inflater, R.layout.view_empty_layout, null, false, bindingComponent);
    }
    /**
     * root supplies layout parameters; attachToRoot true also adds the inflated view to root.
     */
    @NonNull
    public static ViewEmptyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static ViewEmptyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ViewEmptyLayoutBinding)inflateInternal(inflater, R.layout.view_empty_layout, root, attachToRoot, bindingComponent);
    }
}

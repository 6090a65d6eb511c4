/*
 * Declares the handles and the ColorManager variable for the filters layout, and static factories
 * that inflate or bind fragment_filters. Besides a checkable text view, it exposes filterViewMode,
 * which is itself a binding for a nested layout, so callers reach that layout's views through it.
 * A subclass supplies both from the mapped slots and implements setColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentFiltersBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView checkboxWinesWithNoWintage;
    /**
     * This is a binding object, not a view: the nested layout's handles and variables are reached
     * through it.
     */
    @NonNull
    public final ViewFilterViewmodeBinding filterViewMode;
    @Bindable
    public ColorManager mColorManager;

    /**
     * Both handles are assigned once here and never change afterwards.
     */
    public FragmentFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView checkboxWinesWithNoWintage, ViewFilterViewmodeBinding filterViewMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxWinesWithNoWintage = checkboxWinesWithNoWintage;
        this.filterViewMode = filterViewMode;
    }

    /**
     * The subclass decides how a new manager reaches the views and the nested binding.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // The binding component is null, so the library's default component is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    public static FragmentFiltersBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    /** @deprecated use {@code FragmentFiltersBinding.inflate(inflater, root, attachToRoot)} */
    @NonNull
    @Deprecated
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_filters and returns the binding that the mapper
        // registers for that layout.
        return ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, root, attachToRoot, bindingComponent);
    }

    /** @deprecated use {@code FragmentFiltersBinding.inflate(inflater)} */
    @NonNull
    @Deprecated
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is not attached to a container.
        return ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, null, false, bindingComponent);
    }

    /** @deprecated use {@code FragmentFiltersBinding.bind(view)} */
    @Deprecated
    public static FragmentFiltersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view was inflated from fragment_filters.
        return (FragmentFiltersBinding)bind(bindingComponent, view, R.layout.fragment_filters);
    }
}

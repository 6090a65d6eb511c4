/*
 * Gives typed access to the three text views of the total-price container layout, and creates
 * instances either by binding an existing view or by inflating that layout. The one- and
 * three-argument factories read the shared mapper and then pass a null binding component to the
 * deprecated overloads. Those overloads call the ViewDataBinding helpers with this layout's
 * resource id and cast the result to this type. The views arrive through the constructor, and this
 * type declares no bindable variables.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;

public abstract class ViewChoiceModeSelectionTotalPriceContainerBinding extends ViewDataBinding{
    /**
     * Each view handle is assigned once in the constructor from the subclass's lookup array and
     * never changes afterwards.
     */
    @NonNull
    public final TextView textDisclaimer;
    @NonNull
    public final TextView textSelectedLotsCount;
    @NonNull
    public final TextView textTotalSum;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because this layout
     * observes no fields.
     */
    public ViewChoiceModeSelectionTotalPriceContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textDisclaimer,
            TextView textSelectedLotsCount, TextView textTotalSum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textDisclaimer = textDisclaimer;
        this.textSelectedLotsCount = textSelectedLotsCount;
        this.textTotalSum = textTotalSum;
    }
    /**
     * The view is expected to be the root of view_choice_mode_selection_total_price_container,
     * since the result is cast to this binding type.
     */
    public static ViewChoiceModeSelectionTotalPriceContainerBinding bind(@NonNull View view) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewChoiceModeSelectionTotalPriceContainerBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ViewChoiceModeSelectionTotalPriceContainerBinding)bind(bindingComponent, view, R.layout.view_choice_mode_selection_total_price_container);
    }
    /**
     * With no parent, the returned root is detached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ViewChoiceModeSelectionTotalPriceContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static ViewChoiceModeSelectionTotalPriceContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ViewChoiceModeSelectionTotalPriceContainerBinding)inflateInternal(inflater, R.layout.view_choice_mode_selection_total_price_container, null, false, bindingComponent);
    }
    /**
     * When attachToRoot is true the inflated layout is added to root; when it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static ViewChoiceModeSelectionTotalPriceContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static ViewChoiceModeSelectionTotalPriceContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewChoiceModeSelectionTotalPriceContainerBinding)inflateInternal(inflater, R.layout.view_choice_mode_selection_total_price_container, root, attachToRoot, bindingComponent);
    }
}

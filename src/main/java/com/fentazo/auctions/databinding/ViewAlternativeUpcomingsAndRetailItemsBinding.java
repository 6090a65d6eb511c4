/*
 * Base binding for a layout holding two MenuItemViewAlternative entries and a divider. It exposes
 * the three views as public final fields and keeps the bindable mColorManager, while the Impl
 * subclass supplies setColorManager. Each static inflate or bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * view_alternative_upcomings_and_retail_items layout id and casts the result to this type.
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

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.MenuItemViewAlternative;

/**
 * A `ViewDataBinding` subclass used to bind data to the `view_alternative_upcomings_and_retail_items` layout.
 */
public abstract class ViewAlternativeUpcomingsAndRetailItemsBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned; the annotation promises a non-null view.
     */
    @NonNull
    public final MenuItemViewAlternative menuItemAltUpcoming;
    @NonNull
    public final MenuItemViewAlternative menuItemRetail;
    @NonNull
    public final View middleDivider;

    /**
     * Public so the subclass setter can write it; reads through the getter return null until a
     * manager is set.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the Impl subclass
     * passes 0.
     */
    public ViewAlternativeUpcomingsAndRetailItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, MenuItemViewAlternative menuItemAltUpcoming, MenuItemViewAlternative menuItemRetail, View middleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuItemAltUpcoming = menuItemAltUpcoming;
        this.menuItemRetail = menuItemRetail;
        this.middleDivider = middleDivider;
    }

    /**
     * Abstract because the subclass setter must also flag the change and request a rebind;
     * assigning mColorManager alone would leave the views unchanged.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable public ColorManager getColorManager() {
        return mColorManager;
    }

        /**
         * Forwards with a null binding component, so only the default component applies.
         */
        @NonNull public static ViewAlternativeUpcomingsAndRetailItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure its holder class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
    }

        /**
         * Ends in the component overload below with no parent and attachToRoot false, so the
         * returned root is detached.
         */
        @NonNull public static ViewAlternativeUpcomingsAndRetailItemsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
    }

    /**
     * Casting is sound only because the layout id passed here belongs to this binding type.
     */
    @Deprecated
    @NonNull public static ViewAlternativeUpcomingsAndRetailItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return (ViewAlternativeUpcomingsAndRetailItemsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_alternative_upcomings_and_retail_items, root, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull public static ViewAlternativeUpcomingsAndRetailItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Same as the four-argument overload with no parent and no attachment.
        return (ViewAlternativeUpcomingsAndRetailItemsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_alternative_upcomings_and_retail_items, null, false, dataBindingComponent);
    }
    /**
     * For a view already inflated from this layout; forwards with a null component.
     */
    public static ViewAlternativeUpcomingsAndRetailItemsBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
    }
    @Deprecated
    public static ViewAlternativeUpcomingsAndRetailItemsBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the given
        // view.
        return (ViewAlternativeUpcomingsAndRetailItemsBinding)bind(dataBindingComponent, view, R.layout.view_alternative_upcomings_and_retail_items);
    }
}

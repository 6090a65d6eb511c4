/*
 * Declares the save-button handle and two bindable variables, ConfigurationManager and
 * ColorManager, for the edit-shipping-address layout, together with static inflate and bind
 * factories. A subclass implements both setters and receives the save button from the mapped view
 * slots. The factories all end in ViewDataBinding.inflateInternal or bind with the
 * fragment_edit_shipping_address layout id.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;

public abstract class FragmentEditShippingAddressBinding extends ViewDataBinding {
    @NonNull
    public final Button editShippingAddressSave;
    /**
     * Both variables are public fields that the subclass setters write; the getters return them as
     * stored.
     */
    @Bindable
    public ConfigurationManager mConfigurationManager;
    @Bindable
    public ColorManager mColorManager;

    /**
     * Only one view is exposed here; the rest of the layout is reached through bindings the
     * subclass holds.
     */
    public FragmentEditShippingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button editShippingAddressSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editShippingAddressSave = editShippingAddressSave;
    }

    /**
     * In the shown subclass, each setter raises its own dirty bit, so the two variables can be set
     * in any order.
     */
    public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

    @Nullable
    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static FragmentEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // The binding component is null, so the library's default component is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    public static FragmentEditShippingAddressBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    /** @deprecated use {@code FragmentEditShippingAddressBinding.inflate(inflater, root, attachToRoot)} */
    @NonNull
    @Deprecated
    public static FragmentEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_edit_shipping_address and returns the binding that the
        // mapper registers for it.
        return ViewDataBinding.<FragmentEditShippingAddressBinding>inflateInternal(inflater, R.layout.fragment_edit_shipping_address, root, attachToRoot, bindingComponent);
    }

    /** @deprecated use {@code FragmentEditShippingAddressBinding.inflate(inflater)} */
    @NonNull
    @Deprecated
    public static FragmentEditShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<FragmentEditShippingAddressBinding>inflateInternal(inflater, R.layout.fragment_edit_shipping_address, null, false, bindingComponent);
    }

    /** @deprecated use {@code FragmentEditShippingAddressBinding.bind(view)} */
    @Deprecated
    public static FragmentEditShippingAddressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view comes from fragment_edit_shipping_address.
        return (FragmentEditShippingAddressBinding)bind(bindingComponent, view, R.layout.fragment_edit_shipping_address);
    }
}

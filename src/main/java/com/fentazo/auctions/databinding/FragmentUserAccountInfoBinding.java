/*
 * Declares the typed binding for the fragment_user_account_info layout. It exposes no views, only
 * two bindable fields for a configuration manager and a color manager, whose setters a subclass
 * must implement. The static inflate and bind overloads all resolve to this one layout id and cast
 * the library's result to this type.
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
import com.fentazo.auctions.automation.ConfigurationManager;

public abstract class FragmentUserAccountInfoBinding extends ViewDataBinding {
    /**
     * Filled by the subclass setter; getConfigurationManager returns it, or null before any set.
     */
    @Bindable
    public ConfigurationManager mConfigurationManager;
    @Bindable
    public ColorManager mColorManager;

    /**
     * No view fields are passed up, because this layout names none for direct access.
     */
    public FragmentUserAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation records the value, flags it dirty and schedules a rebind.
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
    public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // the shared mapper is read but not used
        DataBinderMapper mapper = BindingInflater.mapper;
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The mapper read here goes unused as well.
        DataBinderMapper mapper = BindingInflater.mapper;
        // Inflates with no parent, so the caller must attach the root view itself.
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates fragment_user_account_info and casts the binding made for it to this type.
        return (FragmentUserAccountInfoBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_user_account_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentUserAccountInfoBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_user_account_info, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout.
     */
    public static FragmentUserAccountInfoBinding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static FragmentUserAccountInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves the binding for this layout id over the given view and casts it.
        return (FragmentUserAccountInfoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user_account_info);
    }
}

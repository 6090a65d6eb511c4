/*
 * Exposes the bidder registration screen's age and terms checkboxes, their two container layouts
 * and the terms message text. It also holds two bindable inputs, a ColorManager and a
 * ConfigurationManager. Both setters are abstract so a subclass can record each change before
 * rebinding, while the getters only read the public fields. The inflate and bind overloads all use
 * R.layout.fragment_bidder_registration and pass a null component when none is given.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;

public abstract class FragmentBidderRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox registrationCheckboxAge;
    @NonNull
    public final LinearLayout registrationCheckboxLayout;
    @NonNull
    public final CheckBox registrationCheckboxTerms;
    @NonNull
    public final LinearLayout registrationLayoutTerms;
    @NonNull
    public final TextView registrationTermsMessage;
    /**
     * Writing this public field directly does not go through the abstract setter, so no change is
     * recorded for a rebind.
     */
    @Bindable
    public ColorManager mColorManager;
    /**
     * Follows the same rule as mColorManager: set it through setConfigurationManager so the change
     * is seen.
     */
    @Bindable
    public ConfigurationManager mConfigurationManager;

    /**
     * The two managers are not constructor arguments and stay null until their setters are called.
     */
    public FragmentBidderRegistrationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox registrationCheckboxAge,
            LinearLayout registrationCheckboxLayout, CheckBox registrationCheckboxTerms,
            LinearLayout registrationLayoutTerms, TextView registrationTermsMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registrationCheckboxAge = registrationCheckboxAge;
        this.registrationCheckboxLayout = registrationCheckboxLayout;
        this.registrationCheckboxTerms = registrationCheckboxTerms;
        this.registrationLayoutTerms = registrationLayoutTerms;
        this.registrationTermsMessage = registrationTermsMessage;
    }

    /**
     * Implementations decide how the new manager is flagged and rebound; the parameter may be
     * null.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        // Returns null until a manager has been stored.
        return mColorManager;
    }

    /**
     * Set separately from the color manager; each setter updates only its own field.
     */
    public abstract void setConfigurationManager(
            @Nullable ConfigurationManager configurationManager);

    @Nullable
    public ConfigurationManager getConfigurationManager() {
        // Reads the field directly and is null until a configuration manager is stored.
        return mConfigurationManager;
    }

    @NonNull
    public static FragmentBidderRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null component, so the root comes back without a parent.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentBidderRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates fragment_bidder_registration detached, with root null and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bidder_registration, null, false, component);
    }

    @NonNull
    public static FragmentBidderRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FragmentBidderRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root
        // before the binding is returned.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bidder_registration, root, attachToRoot, component);
    }

    public static FragmentBidderRegistrationBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentBidderRegistrationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only when the view is the root of a fragment_bidder_registration
        // layout.
        return (FragmentBidderRegistrationBinding)bind(component, view, R.layout.fragment_bidder_registration);
    }
}

/*
 * Binds the bidder registration screen: a root scroll view, an inner linear layout that holds
 * three included sub-layouts (user information, shipping address and the next button), and two
 * checkboxes. Setting the ConfigurationManager or ColorManager records a dirty bit and requests a
 * rebind. executeBindings then passes the color manager to all three included bindings and both
 * checkboxes, and the configuration manager only to the shipping-address binding. Afterwards it
 * runs the included bindings' own pending work. Invalidation, the pending check and the lifecycle
 * owner are forwarded to the three included bindings, so the whole tree refreshes together.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class FragmentBidderRegistrationBindingImpl extends FragmentBidderRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the count given to mapBindings. Indexes 0 to 3 are views found by
        // tag, 4 to 6 are the included bindings placed under the view at index 1, and 7 to 9 are
        // the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"view_item_user_information", "view_item_shipping_address", "view_item_bidder_registration_button_next"},
            new int[] {4, 5, 6},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_item_user_information,
                com.fentazo.auctions.abcauctions.R.layout.view_item_shipping_address,
                com.fentazo.auctions.abcauctions.R.layout.view_item_bidder_registration_button_next});
        // These ids land at indexes 7, 8 and 9, which the constructor passes to the superclass
        // alongside the checkboxes at indexes 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.registration_checkbox_layout, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.registration_layout_terms, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.registration_terms_message, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewItemUserInformationBinding mboundView11;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewItemShippingAddressBinding mboundView12;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewItemBidderRegistrationButtonNextBinding mboundView13;

    // dirty flags: 0x1 configurationManager, 0x2 colorManager, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public FragmentBidderRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 10-entry array, which the private
        // constructor then casts entry by entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBidderRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, so onFieldChange has
        // nothing to route and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the tag does not stay on
        // the view after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.ViewItemUserInformationBinding) bindings[4];
        // Links each included binding to this one, so it is treated as a child of this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.fentazo.auctions.databinding.ViewItemShippingAddressBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.fentazo.auctions.databinding.ViewItemBidderRegistrationButtonNextBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.registrationCheckboxAge.setTag(null);
        this.registrationCheckboxTerms.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies both managers, even if
        // neither setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x4 is set. Both masks in executeBindings (0x6 and 0x5)
                // contain it, so every assignment runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then asks each included binding in
        // turn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to the configuration manager and id 7 to the color manager. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (8 == variableId) {
            setConfigurationManager((com.fentazo.auctions.automation.ConfigurationManager) variable);
        }
        else if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager ConfigurationManager) {
        this.mConfigurationManager = ConfigurationManager;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 8 changed, then requests a rebind so
        // the new value reaches the views.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during
            // binding sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0x6 covers the color bit 0x2 and the full bit 0x4. For example, if only
        // setConfigurationManager was called, the flags are 0x1 and 0x1 & 0x6 = 0, so colors are
        // skipped. Because 0x1 & 0x5 = 1, the configuration block still runs.
        if ((dirtyFlags & 0x6L) != 0) {
                this.mboundView11.setColorManager(colorManager);
                this.mboundView12.setColorManager(colorManager);
                this.mboundView13.setColorManager(colorManager);
                ButtonBindingAdapters.setCheckBoxColors(this.registrationCheckboxAge, colorManager);
                ButtonBindingAdapters.setCheckBoxColors(this.registrationCheckboxTerms, colorManager);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The shipping-address binding is the only child that receives the configuration
                // manager.
                this.mboundView12.setConfigurationManager(configurationManager);
        }
        // The children are executed after they have received the new variables, so they use the
        // fresh values in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
}

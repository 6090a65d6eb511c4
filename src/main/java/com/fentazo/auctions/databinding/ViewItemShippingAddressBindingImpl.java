/*
 * Binds the shipping-address layout to a ConfigurationManager and a ColorManager, each with its
 * own dirty bit: 0x1 for the configuration manager, 0x2 for the colour manager and 0x4 for
 * invalidateAll. executeBindings applies the configuration to the header text view only when 0x1
 * or 0x4 is set. It colours the pickup switch only when 0x2 or 0x4 is set, so changing one manager
 * leaves the other view untouched. The root LinearLayout at slot 0 doubles as the parent field
 * linearShippingAddress.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewItemShippingAddressBindingImpl extends ViewItemShippingAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids fill slots 3 to 6. Slots 0 to 2 are the root, the header text view and the
        // switch, which are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.regLinearPickupMyPurchase, 3);
        sViewsWithIds.put(R.id.addressView, 4);
        sViewsWithIds.put(R.id.linearPickupOnly, 5);
        sViewsWithIds.put(R.id.pickupAddressText, 6);
    }

    public ViewItemShippingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemShippingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as linearShippingAddress, so this class keeps no separate
        // root field.
        super(bindingComponent, root, 0
            , (com.fentazo.auctions.ui.widget.AddressView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Switch) bindings[2]
            );
        this.lblShippingAddressHeader.setTag(null);
        this.linearShippingAddress.setTag(null);
        this.regSwitchPickMyPurchase.setTag(null);
        setRootTag(root);
        // Schedules an initial pass that applies both managers, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits inside both masks tested by executeBindings, so one assignment
                // refreshes both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 goes to the configuration manager and id 7 to the colour manager, the same ids
        // their setters pass to notifyPropertyChanged. Any other id returns false.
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
        // Storing the field before setting bit 0x1 and requesting a rebind ensures the pass reads
        // the new value.
        this.mConfigurationManager = ConfigurationManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a set that arrives mid-pass as a bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // configurationManager
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        // colorManager
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // For example, calling only setColorManager leaves flags of 0x2. Since 0x2 & 0x5 is 0, the
        // header is skipped, and since 0x2 & 0x6 is 0x2, the switch is recoloured.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null configuration manager is passed through as is, and ButtonBindingAdapters
            // decides how it is handled.
            ButtonBindingAdapters.applyConfiguration(this.lblShippingAddressHeader, configurationManager);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.setSwitchColors(this.regSwitchPickMyPurchase, colorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configurationManager
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the edit-shipping-address screen to a ConfigurationManager and a ColorManager and passes
 * both to an included address-form binding. Each setter raises its own dirty bit (0 for
 * configuration, 1 for color) and requests a rebind. executeBindings takes the bits under the
 * lock, repaints the save button, forwards whichever variables changed to the child, and then runs
 * the child's bindings. Bit 2 marks a full invalidate and falls within both masks.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class FragmentEditShippingAddressBindingImpl extends FragmentEditShippingAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots; the LinearLayout at slot 1 includes the address form, and that form's
        // binding fills slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_shipping_address"},
            new int[] {3},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.layout_edit_shipping_address});
        // No views need an id-only slot, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child binding for the included address form; it receives both variables from this binding.
     */
    @Nullable
    private final com.fentazo.auctions.databinding.LayoutEditShippingAddressBinding mboundView11;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps a setter running meanwhile from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerBtnTextColor = 0;

        // 0x6 is bit 1 (colorManager) plus bit 2 (invalidate); only a color change or an
        // invalidate reads the button text color.
        if ((dirtyFlags & 0x6L) != 0) {

                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.editShippingAddressSave.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.editShippingAddressSave, colorManager, null);
            this.mboundView11.setColorManager(colorManager);
        }
        // 0x5 is bit 0 (configurationManager) plus bit 2. Example: after only
        // setConfigurationManager the bits are 0x1; 0x1 & 0x6 is 0, so the button is left alone,
        // while 0x1 & 0x5 is 1, so the configuration is forwarded.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setConfigurationManager(configurationManager);
        }
        // The child's bindings run after it has received the new values.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEditShippingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root ScrollView, 1 LinearLayout, 2 save button, 3 included address-form
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEditShippingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        this.editShippingAddressSave.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.LayoutEditShippingAddressBinding) bindings[3];
        // Registers the child so its rebind requests are forwarded to this binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Starts invalidated, so the first pass sets every target and forwards both variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2; it lies within both the 0x6 and 0x5 masks, so both branches run.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so it rebinds all of its own views.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included form counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 8 for configurationManager and 7 for colorManager; any other id returns
        // false.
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
    public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager configurationManager) {
        this.mConfigurationManager = configurationManager;
        synchronized(this) {
            // Bit 0 affects only the 0x5 branch, which forwards the configuration to the child.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager colorManager) {
        this.mColorManager = colorManager;
        synchronized(this) {
            // Bit 1 affects only the 0x6 branch: button colors and forwarding the color manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding must share this binding's lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so nothing here reacts to field changes.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): configurationManager
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}

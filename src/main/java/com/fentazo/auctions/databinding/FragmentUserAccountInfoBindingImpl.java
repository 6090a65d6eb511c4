/*
 * Binds the fragment_user_account_info layout, whose only binding work is forwarding two managers
 * to an included layout_user_account_info binding. mapBindings fills three slots: root scroll
 * view, container and include. The configuration and color setters each set a dirty bit and
 * request a rebind. executeBindings then passes each changed manager down to the include and runs
 * it in the same pass.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUserAccountInfoBindingImpl extends FragmentUserAccountInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root at 0, container at 1, include at 2, matching the count given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The container in slot 1 hosts the layout_user_account_info include, whose binding lands
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_user_account_info"},
            new int[] {2},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.layout_user_account_info});
        // Null because no view is collected by id alone; every slot comes from the root, the
        // container or the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fentazo.auctions.databinding.LayoutUserAccountInfoBinding mboundView11;

    public FragmentUserAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUserAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the standard arguments are passed, since the parent declares no view fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.LayoutUserAccountInfoBinding) bindings[2];
        // Attaches the include to this binding so its updates run as part of this binding's pass.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Sets the full flag 0x4 so the first pass forwards both managers, even null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the include, so a full rebind reaches the nested views.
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
        // Work pending only in the include still makes this binding report true.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to the configuration manager and id 7 to the color manager; any other id
        // returns false.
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
            // Bit 0x1 is the configuration manager here, unlike the sign-in bindings where 0x1 is
            // the color manager.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Bit 0x2 marks the color manager; OR keeps a pending configuration bit.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a set made during this pass triggers another rebind
            // instead of being dropped.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // 0x6 is color bit 0x2 plus full bit 0x4; flags of 0x1 from setConfigurationManager alone
        // skip this branch, since 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setColorManager(colorManager);
        }
        // 0x5 is configuration bit 0x1 plus full bit 0x4; for flags 0x1 only this branch runs.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setConfigurationManager(configurationManager);
        }
        // Runs the include's pending bindings now, so both forwarded managers take effect in this
        // pass.
        executeBindingsOn(this.mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configurationManager
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): null
    flag mapping end*/
}

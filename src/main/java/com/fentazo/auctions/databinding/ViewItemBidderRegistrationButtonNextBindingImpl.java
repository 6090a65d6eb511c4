/*
 * Keeps btnNext colored from a ColorManager through a dirty-flag cycle. setColorManager, or
 * setVariable with id 7, stores the manager, sets bit 1 and requests a rebind. invalidateAll sets
 * bit 2 and also requests a rebind. executeBindings swaps the flags to 0 under the object's lock,
 * then sets the text color and the button colors whenever either bit was set. Construction ends
 * with invalidateAll, so the first pass always runs.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.automation.ColorManager;

public class ViewItemBidderRegistrationButtonNextBindingImpl extends ViewItemBidderRegistrationButtonNextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks everything dirty before the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ViewItemBidderRegistrationButtonNextBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 1,
                                                 sIncludes,
                                                 sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1 instead of adding to it. That is harmless, because mask
            // 3 in executeBindings treats both bits the same way.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the binding id of the colorManager variable
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized (this) {
            // The flag is raised under the lock, but the field above is assigned outside it. A
            // pass that is already running may therefore read either manager, and it is followed
            // by another pass because this bit survives its reset.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        // No observable fields are registered (the super call passes 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidInt = 0;
        ColorManager ColorManager = mColorManager;

        if (((dirtyFlags & 3) != 0)) {
            {
                // A null manager yields text color 0. Given manager m, flags 1 give 1 & 3 = 1, so
                // the button gets m.getBtnTextColor().
                androidInt = (ColorManager != null) ? ColorManager.getBtnTextColor() : 0;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            {
                btnNext.setTextColor(androidInt);
                ButtonBindingAdapters.setButtonColors(btnNext, ColorManager,
                                                                null);
            }
        }
    }

    /**
     * mapBindings was asked for one slot, and slot 0 holds the root Button. Clearing its tag and
     * tagging the root have to happen before invalidateAll schedules the first bind.
     */
    private ViewItemBidderRegistrationButtonNextBindingImpl(DataBindingComponent bindingComponent,
                                                            View root,
                                                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.btnNext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

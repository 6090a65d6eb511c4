/*
 * Wires the second registration step's views to a color manager: the constructor collects the
 * views, clears their tags and marks everything dirty, and executeBindings later recolors the next
 * button from the manager. State lives in mDirtyFlags, where bit 0x1 records a new color manager
 * and bit 0x2 a full invalidation. setColorManager and invalidateAll set bits and request a
 * rebind, and executeBindings takes and clears the bits under the object's lock before touching
 * any view.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class FragmentRegistrationSecondStepBindingImpl extends FragmentRegistrationSecondStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the address view, found by its id, in slot 2 of the bindings array; slot 0 holds
        // the root scroll view and slot 1 the button.
        sViewsWithIds.put(R.id.regAddressView, 2);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FragmentRegistrationSecondStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the indices 0 to 2 read by the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationSecondStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fentazo.auctions.ui.widget.AddressView) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.regBtnNext.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; any set bit passes the 0x3 mask in executeBindings, so
                // this one bit is enough to redo every binding.
                mDirtyFlags = 0x2L;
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
        // 7 is the id this binding accepts for its color manager; any other id returns false so
        // the caller can tell the variable was not taken.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field is watched and
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a setColorManager on another
            // thread during this pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the color is
        // read; with a null manager the text color stays 0, fully transparent as an ARGB int.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.regBtnNext.setTextColor(colorManagerBtnTextColor);
            // Receives the manager even when it is null, with null as the third argument.
            ButtonBindingAdapters.setButtonColors(this.regBtnNext, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the registration success screen's continue button to a color manager. The constructor
 * takes the scroll view and button from the mapped bindings, clears their tags and marks all
 * bindings dirty; setColorManager and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings swaps the bits out under the lock and, if bit 0x1 or 0x2 is set, recolors the
 * button from the manager.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.automation.ColorManager;

public class FragmentRegistrationSuccessBindingImpl extends FragmentRegistrationSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id here; both bound views come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FragmentRegistrationSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root scroll view, 1 for the continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.registrationBtnContinue.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because executeBindings only checks whether any
                // bit in 0x3 is set.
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
        // Only variable id 7, the color manager, is accepted; other ids leave state untouched and
        // return false.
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
        // Nothing observable is tracked, since the local field count given to super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step keeps a flag set concurrently by setColorManager
            // for the following pass.
            mDirtyFlags = 0;
        }
        int colorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: setColorManager turns 0x0 into 0x1, and 0x1 & 0x3 = 1, so the new manager's
        // button text color is read; a null manager leaves it at 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.registrationBtnContinue.setTextColor(colorManagerBtnTextColor);
            // Called with the manager as is, possibly null, and null as the third argument.
            ButtonBindingAdapters.setButtonColors(this.registrationBtnContinue, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Links the plain registration success screen to a color manager: the constructor pulls the scroll
 * view, continue button and divider from the mapped bindings, clears tags on the first two and
 * marks all bindings dirty. mDirtyFlags carries bit 0x1 for a new manager and bit 0x2 for a full
 * invalidation, set by setColorManager and invalidateAll, each of which then requests a rebind.
 * executeBindings claims and clears the bits under the lock and recolors only the button; the
 * divider is exposed but not bound.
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

public class FragmentRegistrationSuccessNormalBindingImpl extends FragmentRegistrationSuccessNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is found by its id and stored in slot 2; slot 0 holds the root scroll view
        // and slot 1 the button.
        sViewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FragmentRegistrationSuccessNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the indices used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationSuccessNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider goes in before the button, following the parameter order of the base
        // constructor, not the slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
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
                // One bit suffices, because any bit within 0x3 makes executeBindings redo the
                // button colors.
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
        // Id 7 maps to the color manager; every other id returns false with nothing changed.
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
        // No observable fields exist here (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a concurrent setColorManager bit for
            // the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: with flags 0x3, 0x3 & 0x3 = 3, so a non-null manager's button text color is
        // read; if the manager is null the color stays 0, fully transparent as an ARGB int.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.registrationBtnContinue.setTextColor(colorManagerBtnTextColor);
            // The manager is passed even if null, along with a null third argument.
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

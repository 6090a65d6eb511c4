/*
 * Concrete binding for the user-information layout that recolors the four text inputs from the
 * current ColorManager. State lives in mDirtyFlags: setColorManager sets bit 0x1 and invalidateAll
 * resets the flags to 0x2, and each then requests a rebind. executeBindings takes and clears the
 * flags under the object lock, then runs the color adapter when either bit is set. The constructor
 * maps the six layout views into an array, passes them to the superclass by slot index and forces
 * a first full binding.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewItemUserInformationBindingImpl extends ViewItemUserInformationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the spinner is tracked by id, landing in slot 5 of the six-slot array. Slots 0 to 4
        // hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinnerTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemUserInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root layout at 0, first, last and phone inputs at 1 to 3, company input at 4
        // and spinner at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemUserInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the mapped views other than the spinner, which was located through
        // sViewsWithIds.
        this.mboundView0.setTag(null);
        this.txtCompanyName.setTag(null);
        this.txtFirstName.setTag(null);
        this.txtLastName.setTag(null);
        this.txtPhoneNumber.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2, so the first executeBindings applies colors even before any
        // ColorManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. The all-ones initial value and any
                // pending 0x1 both become 0x2, which still passes the 0x3 test in executeBindings.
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
        // Only id 7 is accepted, and any other id returns false with state unchanged. A value that
        // is not a ColorManager under id 7 throws ClassCastException at the cast.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll, so a set right after construction still
            // leads to a full pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id 7 that setVariable accepts, then schedules
        // executeBindings.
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
        synchronized(this) {
            // Copying and zeroing inside the lock means a setColorManager arriving during the
            // adapter calls sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager ColorManager = mColorManager;
        // 0x3 covers both flags. For example, flags 0x1 after setColorManager give 0x1 & 0x3 = 1,
        // so all four inputs are recolored. A null manager is passed to the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonBindingAdapters.setEditTextColors(this.txtCompanyName, ColorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtFirstName, ColorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtLastName, ColorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPhoneNumber, ColorManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

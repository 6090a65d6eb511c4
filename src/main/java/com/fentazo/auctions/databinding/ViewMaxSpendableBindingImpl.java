/*
 * Concrete binding for the max-spendable layout, whose one dynamic effect is setting the label's
 * text color from the manager's themeColor. setColorManager raises flag 0x1 and invalidateAll sets
 * 0x2, and each requests a rebind. executeBindings takes and clears the flags under the lock and
 * recolors the label when either flag is set. The buttons, input and inner container are resolved
 * to fields and get no bindings here.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class ViewMaxSpendableBindingImpl extends ViewMaxSpendableBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are located by id into slots 2 to 5. The root and the label, in slots 0
        // and 1, are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.containerMaxSpendable, 2);
        sViewsWithIds.put(R.id.inputMaxSpendable, 3);
        sViewsWithIds.put(R.id.btnEdit, 4);
        sViewsWithIds.put(R.id.btnSave, 5);
    }

    public ViewMaxSpendableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: root at 0, label at 1, container at 2, input at 3, edit button at 4
        // and save button at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewMaxSpendableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.lblMaxSpendable.setTag(null);
        // Only the two views found without an id entry have their tags cleared.
        this.viewMaxSpendable.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first pass set the label color even before a manager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 7 is the only variable handled; other ids return false.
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
            // OR keeps any pending 0x2, so both causes still end in one pass.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a manager set during the pass raises a new flag and
            // another rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager ColorManager = mColorManager;
        int colorManagerThemeColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null manager leaves the color at 0, so the label is still recolored, to the
                // ARGB value 0, which is fully transparent.
                if (ColorManager != null) {
                    // read colorManager.themeColor
                    colorManagerThemeColor = ColorManager.getThemeColor();
                }
        }
        // For example, flags 0x2 after invalidateAll give 0x2 & 0x3 = 2, which is nonzero, so
        // setTextColor runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lblMaxSpendable.setTextColor(colorManagerThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

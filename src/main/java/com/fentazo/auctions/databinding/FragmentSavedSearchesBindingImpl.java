/*
 * Connects the saved-searches layout to a color manager. The constructor maps the layout's views
 * into a four-slot array, passes three of them to the parent and schedules a first binding. Both
 * setColorManager and invalidateAll raise a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and, if either bit was
 * set, recolors the new-search button. The setters, hasPendingBindings and executeBindings all
 * share the flag field, so every access to it is synchronized.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentSavedSearchesBindingImpl extends FragmentSavedSearchesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the content container goes to slot 2 and
        // the list to slot 3. Slot 0 is the root and slot 1 is the button, which has no id entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewContent, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSavedSearchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSavedSearchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags that were used to locate these views once the views are held in fields.
        this.btnNewSearchEntry.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so the button is styled even if no color manager is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, so a pending 0x1 bit is dropped.
                // Nothing is lost, because executeBindings tests the mask 0x3 and treats bit 0x2
                // the same as 0x1.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setColorManager call made
            // during binding sets a fresh bit and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerGetBtnTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null color manager the text color stays 0, and the null is still passed
                // on to the button adapter.
                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()
                    colorManagerGetBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the button is
            // restyled. With flags of 0, nothing is touched.
            this.btnNewSearchEntry.setTextColor(colorManagerGetBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnNewSearchEntry, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): set by invalidateAll()
    flag mapping end*/
}

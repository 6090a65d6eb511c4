/*
 * Styles the saved-search form's two buttons from a ColorManager. setColorManager, or setVariable
 * with id 7, stores the manager, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears the flags under the lock, then, if either bit is
 * set, reads the button text color and applies it and the adapter's button colors to both buttons.
 * The spinner and text fields are only exposed and never bound.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentAddSavedSearchBindingImpl extends FragmentAddSavedSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the unbound views get id entries. The buttons fill slots 1 and 2 without one, and
        // the constructor clears their tags along with the root's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtSearchTerm, 3);
        sViewsWithIds.put(R.id.txtSearchName, 4);
        sViewsWithIds.put(R.id.spinner_notify_me, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddSavedSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, two buttons, two text fields and the spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAddSavedSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            );
        this.btnSaveSearch.setTag(null);
        this.btnShowResults.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which still falls inside the 0x3 mask in executeBindings, so a
                // full invalidate repaints both buttons from the current manager.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id of colorManager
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
            // OR-ing keeps a pending bit 1 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about property 7, the same id setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets a fresh bit and schedules another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the manager is null. For example, a null manager gives setTextColor(0), a
        // fully transparent ARGB color.
        int colorManagerBtnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {
            if (colorManager != null) {
                // read colorManager.getBtnTextColor()
                colorManagerBtnTextColor = colorManager.getBtnTextColor();
            }
        }
        // Uses the same 0x3 mask as the read above, so text color and adapter colors are always
        // applied together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSaveSearch.setTextColor(colorManagerBtnTextColor);
            // The manager goes to the adapter even when it is null, together with a null third
            // argument.
            ButtonBindingAdapters.setButtonColors(this.btnSaveSearch, colorManager, null);
            this.btnShowResults.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnShowResults, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

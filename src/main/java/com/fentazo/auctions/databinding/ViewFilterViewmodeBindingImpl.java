/*
 * Concrete binding for the view-mode filter layout. It looks up the two image buttons and the
 * divider by id, takes the LinearLayout root from slot 0, and tracks a single dirty bit. The
 * ColorManager is accepted through setVariable id 7 and stored, and executeBindings writes nothing
 * to the views and only clears the flags.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewFilterViewmodeBindingImpl extends ViewFilterViewmodeBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are resolved by id; slot 0 is the root LinearLayout, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnViewModeList, 1);
        sViewsWithIds.put(R.id.dividerView, 2);
        sViewsWithIds.put(R.id.btnViewModeGrid, 3);
    }
    public ViewFilterViewmodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFilterViewmodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Grid button is slot 3 and list button slot 1, matching the ids registered above.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[1]
            , (View) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // The root's tag is cleared, then setRootTag stores this binding there.
        this.layoutViewMode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll lowers it to 0x2.
     */
    private long mDirtyFlags = -1;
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets; any nonzero value makes hasPendingBindings
            // return true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false with no side effects.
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
        // Only stores the value for getColorManager to return; no dirty bit is set and no rebind
        // is requested.
        this.mColorManager = ColorManager;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings stays false afterwards until
        // invalidateAll runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

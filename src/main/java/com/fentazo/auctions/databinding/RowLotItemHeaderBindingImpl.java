/*
 * Binds the lot-list header row so that its time-left label takes its text color from a
 * ColorManager. The constructor maps the inflated views into an array, passes them to the
 * superclass fields and schedules a first binding pass. After that, setColorManager or
 * invalidateAll set a dirty bit and request a rebind. executeBindings later reads and clears those
 * bits under the instance lock and applies the color to the label. The dirty-flag field is the
 * only state shared between the setters and the binding pass.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class RowLotItemHeaderBindingImpl extends RowLotItemHeaderBinding {

    /**
     * Null because the layout has no included binding layouts, so mapBindings has nothing to
     * resolve for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Maps each view found by resource id to its slot in the bindings array. Slots 0 (the
        // root) and 1 (lblTimeLeft) are not listed because mapBindings finds those views by their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lotRow, 2);
        sViewsWithIds.put(R.id.lblAuctionTitle, 3);
        sViewsWithIds.put(R.id.lblAuctionInfo, 4);
        sViewsWithIds.put(R.id.fakeRow, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public RowLotItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: index 0 is the root FrameLayout, 1 is the time-left label, and 2
        // to 5 are the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowLotItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to find these views, so the tag is free once the
        // view references are held.
        this.lblTimeLeft.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the label gets a color even if setColorManager is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than OR-ing them, which overwrites the all-ones start
                // value. From here on only bits 0x1 and 0x2 can be set.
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
        // Id 7 is the only variable id handled here. Any other id returns false, so the caller
        // knows the value was not applied.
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
            // The OR keeps a 0x2 full-rebind bit that may still be pending.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 7 that setVariable accepts, so observers of this property are told of
        // the change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count passed to super is 0), so this never
        // reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags in one locked step. A setter that runs
            // during the pass sets fresh bits and triggers another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when colorManager is null, so the label is then given the ARGB value 0, which is
        // fully transparent.
        int lblTimeLeftTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x3 tests both bits. For example, 0x2 after invalidateAll or 0x1 after
        // setColorManager both pass, while 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.joinAuctionColor
                    lblTimeLeftTextColor = colorManager.getJoinAuctionColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.lblTimeLeft.setTextColor(lblTimeLeftTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

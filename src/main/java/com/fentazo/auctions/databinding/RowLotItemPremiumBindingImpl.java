/*
 * Binds the premium lot row so that its time-left label is colored from a ColorManager, while the
 * other row views are only exposed for callers to fill in. Construction maps the inflated views
 * into an array, passes them to the RowLotItemPremiumBinding fields in that class's parameter
 * order, and schedules a first binding pass. setColorManager and invalidateAll record dirty bits
 * under the instance lock and request a rebind. executeBindings consumes those bits and sets the
 * label's text color.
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

public class RowLotItemPremiumBindingImpl extends RowLotItemPremiumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Each entry gives the slot in the bindings array for a view found by id. Slot 0 (the
        // root) and slot 1 (lblTimeLeft) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lotRow, 2);
        // This id is taken from a library's R class rather than the app's own R, unlike every
        // other entry.
        sViewsWithIds.put(com.auth0.android.lock.R.id.content, 3);
        sViewsWithIds.put(R.id.imgThumbnail, 4);
        sViewsWithIds.put(R.id.overlayThumbnail, 5);
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.lblLotNumber, 7);
        sViewsWithIds.put(R.id.imgWatchIndicator, 8);
        sViewsWithIds.put(R.id.lblTitle, 9);
        sViewsWithIds.put(R.id.lblArtist, 10);
        sViewsWithIds.put(R.id.lblReserveMet, 11);
        sViewsWithIds.put(R.id.lblEstimate, 12);
        sViewsWithIds.put(R.id.lblStartingPrice, 13);
        sViewsWithIds.put(R.id.lblBid, 14);
        sViewsWithIds.put(R.id.fakeRow, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public RowLotItemPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots: index 0 is the root FrameLayout, 1 is lblTimeLeft, and 2 to 15
        // are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RowLotItemPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. For example,
        // content comes first but is read from slot 3, and lblTimeLeft is eleventh but comes from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.fentazo.auctions.ui.widget.OverlayView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.lblTimeLeft.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Guarantees one binding pass after construction, even if no ColorManager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the 0x2 full-rebind bit.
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
        // Only id 7 is recognized; any other id leaves the binding unchanged and returns false.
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
            // OR-ed in, so a pending 0x2 bit survives.
            mDirtyFlags |= 0x1L;
        }
        // The same id 7 as in setVariable, which tells observers of the property about the new
        // value.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means that a concurrent setter's bit lands after
            // the clear and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null colorManager leaves this at 0, so the label receives the fully transparent ARGB
        // value 0.
        int lblTimeLeftTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x3 passes if either bit is set, for example 0x1, 0x2 or 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.joinAuctionColor
                    lblTimeLeftTextColor = colorManager.getJoinAuctionColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass that has a dirty bit, including a full rebind with no
            // ColorManager set.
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

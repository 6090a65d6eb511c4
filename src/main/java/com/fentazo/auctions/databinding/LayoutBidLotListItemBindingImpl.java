/*
 * Binds one bid-lot list row by mapping the inflated row's views into the fields of
 * LayoutBidLotListItemBinding. It keeps one variable, a ColorManager, whose theme colour becomes
 * the text colour of lblTimeLeft. setColorManager and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock,
 * then applies the colour if either watched bit was set. All reads and writes of the flags happen
 * inside synchronized blocks on this, so they can be changed from one thread and consumed in
 * another.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class LayoutBidLotListItemBindingImpl extends LayoutBidLotListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at the given
        // slot of the bindings array. Slots 0 and 1 (the root and lblTimeLeft) are not listed
        // here; mapBindings fills them from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.title_container, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgWatchIndicator, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblTitle, 5);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.imgThumbnail, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.overlayThumbnail, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblLotNumber, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblArtist, 9);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblEstimate, 10);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblBid, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutBidLotListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, one slot for each index 0 through 11 used below
        // and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutBidLotListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle. Each cast depends on the slot numbers matching sViewsWithIds. Renumbering one
        // side without the other picks the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.fentazo.auctions.ui.widget.OverlayView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clearing the tags on lblTimeLeft and the root removes the binding markers once
        // mapBindings has read them.
        this.lblTimeLeft.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding so it can be looked up from the view.
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits, including the all-ones starting
                // value, with the single full-rebind bit. Because executeBindings tests 0x3,
                // either bit alone is enough to reapply the colour.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any flag bit is set. The flags fall back to zero only when
            // executeBindings takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is recognised, and it is routed to setColorManager. Any other id
        // returns false so the caller knows nothing was applied. A value of the wrong type under
        // id 7 throws at the cast.
        switch (variableId) {
        case 7 :
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        // The field is written before the lock is taken, and the dirty bit is set inside it.
        // executeBindings clears the flags first and reads the field afterwards.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one synchronized step. A change made while
            // binding is running therefore sets a fresh bit and is handled by the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorManagerThemeColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no ColorManager the colour stays 0, and 0 is what setTextColor receives.
                if (colorManager != null) {
                    // read colorManager.getThemeColor()
                    colorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.lblTimeLeft.setTextColor(colorManagerThemeColor);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Colours the time-left label of a calendar event row with the colour manager's theme colour. The
 * constructor gathers seven views into an array, passes them to RowCalendarEventBinding, and then
 * marks all bindings dirty. setColorManager sets bit 0x1 and requests a rebind, and
 * executeBindings consumes the bits under the instance lock. Bit 0x2 stands for a full refresh.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public class RowCalendarEventBindingImpl extends RowCalendarEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timedAuctionBadge, 2);
        sViewsWithIds.put(R.id.imgAuctionType, 3);
        sViewsWithIds.put(R.id.lblTitle, 4);
        sViewsWithIds.put(R.id.lblInfo, 5);
        sViewsWithIds.put(R.id.lblViewingInfo, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowCalendarEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowCalendarEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Clears the lookup tags of the two tag-found views before setRootTag claims the root for
        // this binding.
        this.lblTimeLeft.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a full refresh because the only mask in executeBindings,
                // 0x3, includes it.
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
        // Only id 7 is known here. Any other id returns false and the value is ignored.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count was 0, so there is nothing observable to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset in one lock, so a setColorManager call during the pass sets a new
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerThemeColor = 0;

        // 0x3 is colour (0x1) or full refresh (0x2), so either cause re-reads the theme colour.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null manager leaves the colour at 0, which gives fully transparent text rather
                // than the default text colour.
                if (colorManager != null) {
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                }


                this.lblTimeLeft.setTextColor(colorManagerThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

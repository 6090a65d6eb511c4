/*
 * Colors the bid label and the current-bid label of the lot and group-selection layout with the
 * ColorManager's theme color. The private constructor takes fifteen views mapped from the layout
 * and passes thirteen of them to the superclass, keeping the root and one inner layout privately.
 * setColorManager sets dirty bit 0x1 and schedules a rebind. executeBindings reads the theme color
 * and sets both text colors whenever bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.widget.NetworkImageView;

public class FragmentGroupselectBindingImpl extends FragmentGroupselectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views at indices 4 to 14 are found by id; indices 0 to 3 come from binding tags, namely
        // the root, the current-bid label, an inner linear layout and the bid label.
        sViewsWithIds.put(R.id.imgLotThumbnail, 4);
        sViewsWithIds.put(R.id.layoutTitle, 5);
        sViewsWithIds.put(R.id.lblLotNumber, 6);
        sViewsWithIds.put(R.id.lblLotTitle, 7);
        sViewsWithIds.put(R.id.lblArtist, 8);
        sViewsWithIds.put(R.id.lblEstimate, 9);
        sViewsWithIds.put(R.id.viewUnderline, 10);
        sViewsWithIds.put(R.id.bidLayout, 11);
        sViewsWithIds.put(R.id.lblBidDesc, 12);
        sViewsWithIds.put(R.id.view_placebid_groupselection_layout, 13);
        sViewsWithIds.put(R.id.view_placebid_chosengroup_button, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentGroupselectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills fifteen slots; sIncludes is null because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGroupselectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed. Arguments are cast by index in superclass
        // parameter order; for example, lblBid is bindings[3] and lblCurrentBid is bindings[1].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (NetworkImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (Button) bindings[14]
            , (RelativeLayout) bindings[13]
            , (View) bindings[10]
            );
        // Only the four tagged views have their tags cleared; the eleven views found by id are
        // left as they are.
        this.lblBid.setTag(null);
        this.lblCurrentBid.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 2 is a linear layout with no public field; besides this assignment, only its tag
        // is cleared.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass colors both labels, with 0 if no color manager is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the invalidate-all bit covered by the 0x3 mask.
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
        // 7 is the id of the colorManager variable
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
            // OR keeps a pending invalidate-all bit while marking the color manager as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so every field change returns false and triggers nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing inside the lock prevents losing a setColorManager call made
            // while binding runs.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Remains 0 when colorManager is null, so both labels are then set to a fully transparent
        // color.
        int colorManagerThemeColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        // For example, after setColorManager, dirty is 0x1 and 0x1 & 0x3 is non-zero, so both
        // labels get the theme color; with dirty 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lblBid.setTextColor(colorManagerThemeColor);
            this.lblCurrentBid.setTextColor(colorManagerThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Applies the ColorManager and IconManager variables to the empty-state views. Each setter stores
 * its variable, sets a dirty bit and requests a rebind. executeBindings later takes the bits under
 * the lock and refreshes only the views whose inputs changed: the action button's colors for bit
 * 0x1, the indicator icon for bit 0x2, and both for the 0x4 bit set by invalidateAll. setVariable
 * routes ids 7 and 12 to the two setters and rejects any other id.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public class ViewEmptyLayoutBindingImpl extends ViewEmptyLayoutBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 3 to 7 are mapped by id; slot 0 (root), slot 1 (indicator) and slot 2 (action
        // button) are not listed, and those three views have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayoutEmpty, 3);
        sViewsWithIds.put(R.id.imgBackground, 4);
        sViewsWithIds.put(R.id.viewDivider, 5);
        sViewsWithIds.put(R.id.lblAction, 6);
        sViewsWithIds.put(R.id.lblExplanation, 7);
    }
    @NonNull
    private final ScrollView mboundView0;
    public ViewEmptyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus seven views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewEmptyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: button slot 2, frame 3, background 4,
        // indicator 1, action label 6, explanation 7, divider 5.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[5]
            );
        this.btnAction.setTag(null);
        this.imgIndicator.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view's tag after the root's own tag was cleared.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits are set at field initialisation; the constructor's invalidateAll replaces this with
     * 0x4.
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
            // No setter uses 0x4, but both masks in executeBindings (0x5 and 0x6) include it, so a
            // full invalidate refreshes both the colors and the icon.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 goes to the color setter and 12 to the icon setter, the same ids each setter passes to
        // notifyPropertyChanged. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else if (12 == variableId) {
            setIconManager((IconManager) variable);
        }
        else {
            // An unknown id leaves all state unchanged and reports false.
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Locked so that a new bit cannot be lost between executeBindings reading the flags
            // and clearing them.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the color id that setVariable uses, then schedules the
        // rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIconManager(@Nullable IconManager IconManager) {
        this.mIconManager = IconManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the icon id 12, then schedules the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked step: a setter that runs afterwards sets fresh bits
        // for the next pass instead of having them cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorManager colorManager = mColorManager;
        IconManager iconManager = mIconManager;
        // Stays 0 when colorManager is null, so setColorManager(null) sets bit 0x1, the 0x5 mask
        // matches, and the button text color becomes 0.
        int colorManagerBtnTextColor = 0;
        // 0x5 joins the color bit 0x1 with the full-invalidate bit 0x4. For example, flags of 0x2
        // from setIconManager alone give 0 here, and the button is left untouched.
        long dirtyFlagsAndLong = dirtyFlags & 0x5L;
         if (dirtyFlagsAndLong != 0) {
             if(colorManager != null) {
                 // read ColorManager.btnTextColor
                 colorManagerBtnTextColor = colorManager.getBtnTextColor();
            }
        }
        if (dirtyFlagsAndLong != 0) {
            this.btnAction.setTextColor(colorManagerBtnTextColor);
            // The adapter receives the same colorManager, even when it is null, after the text
            // color is set.
            ButtonBindingAdapters.setButtonColors(this.btnAction, colorManager, null);
        }
        // 0x6 selects the icon bit 0x2 or the full-invalidate bit 0x4; the icon adapter receives
        // iconManager even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.setIcon(this.imgIndicator, iconManager);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): iconManager
        flag 2 (0x4L): null
    flag mapping end*/
}

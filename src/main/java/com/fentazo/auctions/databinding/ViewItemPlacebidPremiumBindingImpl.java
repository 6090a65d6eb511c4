/*
 * Connects the premium place-bid layout to a ColorManager. The constructor has mapBindings collect
 * fifteen views, passes fourteen to the parent and keeps the root LinearLayout. setColorManager,
 * also reached through setVariable with id 7, sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings reads and clears the bits under the object lock. When either bit is set, it
 * applies the manager's button-text and theme colours to five buttons, the submit button among
 * them, and to two text views.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewItemPlacebidPremiumBindingImpl extends ViewItemPlacebidPremiumBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids fill slots 8 to 14. Slot 0 is the root, and slots 1 to 7 are the views whose
        // tags the constructor clears, with viewItemPlacebidSumbitButton at slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_item_placebid_absentee_layout, 8);
        sViewsWithIds.put(R.id.view_item_placebid_absentee_textview, 9);
        sViewsWithIds.put(R.id.view_item_placebid_bid_layout, 10);
        sViewsWithIds.put(R.id.view_item_placebid_youbid_textview, 11);
        sViewsWithIds.put(R.id.view_item_placebid_header_view, 12);
        sViewsWithIds.put(R.id.view_item_placebid_group_layout, 13);
        sViewsWithIds.put(R.id.view_item_placebid_proxybutton, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemPlacebidPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewItemPlacebidPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, so onFieldChange returns false. Slots must follow
        // the parent constructor's parameter order: here slot 7 becomes viewItemEditbidButton and
        // slot 5 becomes viewItemPlacebidSumbitButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings matched on. This covers every slot
        // from 0 to 7, so none of those views keeps a leftover tag.
        this.mboundView0.setTag(null);
        this.viewItemEditbidButton.setTag(null);
        this.viewItemPlacebidAddtogroupButton.setTag(null);
        this.viewItemPlacebidBidTextview.setTag(null);
        this.viewItemPlacebidButton.setTag(null);
        this.viewItemPlacebidEditButton.setTag(null);
        this.viewItemPlacebidGrouptypeTextview.setTag(null);
        this.viewItemPlacebidSumbitButton.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass even before a manager is set, so the views start with
        // the null-manager colours of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit, which is harmless because executeBindings treats
                // 0x1 and 0x2 alike through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 matches the id setColorManager passes to notifyPropertyChanged. Other ids return
        // false and change nothing, and a non-ColorManager object under id 7 throws
        // ClassCastException.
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
        // The field is stored before the bit is set and the rebind requested, so the pass that
        // follows sees the new manager.
        this.mColorManager = ColorManager;
        synchronized(this) {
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
        // Snapshotting and zeroing the flags under the lock means a set that lands during the
        // updates below is kept as a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colorManager
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // colorManager != null
        boolean colorManagerJavaLangObjectNull = false;
        // colorManager.themeColor
        int colorManagerThemeColor = 0;
        // colorManager.btnTextColor
        int colorManagerBtnTextColor = 0;

        // For example, flags of 0x1 (manager set) or 0x2 (invalidateAll) give a nonzero result
        // with 0x3, so the colours are read. When the manager is null, both colours stay 0, which
        // Android draws as fully transparent text.
        if ((dirtyFlags & 0x3L) != 0) {
            colorManagerJavaLangObjectNull = (colorManager) != (null);
            if (colorManagerJavaLangObjectNull) {
                colorManagerBtnTextColor = colorManager.getBtnTextColor();
                colorManagerThemeColor = colorManager.getThemeColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewItemEditbidButton.setTextColor(colorManagerBtnTextColor);
            // The manager goes to setButtonColors even when null; ButtonBindingAdapters decides
            // what null means there.
            ButtonBindingAdapters.setButtonColors(this.viewItemEditbidButton, colorManager, null);
            this.viewItemPlacebidAddtogroupButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidAddtogroupButton, colorManager, null);
            this.viewItemPlacebidBidTextview.setTextColor(colorManagerThemeColor);
            this.viewItemPlacebidButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidButton, colorManager, null);
            this.viewItemPlacebidEditButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidEditButton, colorManager, null);
            this.viewItemPlacebidGrouptypeTextview.setTextColor(colorManagerThemeColor);
            // The submit button gets the same button-text colour and setButtonColors call as the
            // other four buttons.
            this.viewItemPlacebidSumbitButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidSumbitButton, colorManager, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects a place-bid layout to a ColorManager. The constructor has mapBindings collect fifteen
 * views, passes fourteen of them to the parent binding and keeps the root LinearLayout itself.
 * Setting the manager, directly or through setVariable with id 7, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings later reads and clears those bits
 * under the object lock. When either bit is set, it pushes the manager's button-text and theme
 * colours onto four buttons and two text views.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewItemPlacebidBindingImpl extends ViewItemPlacebidBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the array mapBindings fills, and this table supplies slots 7
        // to 14. Slot 0 is the root, and slots 1 to 6 hold the other views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_item_placebid_absentee_layout, 7);
        sViewsWithIds.put(R.id.view_item_placebid_absentee_textview, 8);
        sViewsWithIds.put(R.id.view_item_placebid_bid_layout, 9);
        sViewsWithIds.put(R.id.view_item_placebid_youbid_textview, 10);
        sViewsWithIds.put(R.id.view_item_placebid_header_view, 11);
        sViewsWithIds.put(R.id.view_item_placebid_group_layout, 12);
        sViewsWithIds.put(R.id.view_item_placebid_sumbit_button, 13);
        sViewsWithIds.put(R.id.view_item_placebid_proxybutton, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemPlacebidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering slots 0 through 14; 14 is the highest
        // slot used by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewItemPlacebidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent there are no observed local fields, consistent with onFieldChange
        // returning false. The rest are array slots cast to view types and passed in the order the
        // parent constructor declares.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings matched on, so the views carry no
        // leftover tag values; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.viewItemEditbidButton.setTag(null);
        this.viewItemPlacebidAddtogroupButton.setTag(null);
        this.viewItemPlacebidBidTextview.setTag(null);
        this.viewItemPlacebidButton.setTag(null);
        this.viewItemPlacebidEditButton.setTag(null);
        this.viewItemPlacebidGrouptypeTextview.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll schedules a first executeBindings even if no ColorManager is
        // ever set, so the views start with the null-manager colours of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bit 0x1, but nothing is lost, because
                // executeBindings tests both bits with the single mask 0x3.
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
        // Only id 7, the same id setColorManager passes to notifyPropertyChanged, is accepted, and
        // any other id returns false without changing state. A non-ColorManager object under id 7
        // throws ClassCastException at the cast.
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
        // The field is written before the bit is set and the rebind requested, so the rebind reads
        // the new manager; notifyPropertyChanged(7) reports the bindable property change to
        // listeners.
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
        // Copying and zeroing the flags inside the lock means a setter that runs while the views
        // are updated sets a fresh bit and gets its own rebind instead of being wiped out.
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

        // Bit 0x1 or 0x2 triggers the read; after a set following invalidateAll the flags are 0x3,
        // and 0x3 & 0x3 is nonzero. A null manager leaves both colours at 0, and Android reads
        // colour 0 as fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            colorManagerJavaLangObjectNull = (colorManager) != (null);
            if (colorManagerJavaLangObjectNull) {
                colorManagerBtnTextColor = colorManager.getBtnTextColor();
                colorManagerThemeColor = colorManager.getThemeColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewItemEditbidButton.setTextColor(colorManagerBtnTextColor);
            // The manager is passed even when null; how null is handled is up to
            // ButtonBindingAdapters.setButtonColors.
            ButtonBindingAdapters.setButtonColors(this.viewItemEditbidButton, colorManager, null);
            this.viewItemPlacebidAddtogroupButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidAddtogroupButton, colorManager, null);
            this.viewItemPlacebidBidTextview.setTextColor(colorManagerThemeColor);
            this.viewItemPlacebidButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidButton, colorManager, null);
            this.viewItemPlacebidEditButton.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.viewItemPlacebidEditButton, colorManager, null);
            this.viewItemPlacebidGrouptypeTextview.setTextColor(colorManagerThemeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

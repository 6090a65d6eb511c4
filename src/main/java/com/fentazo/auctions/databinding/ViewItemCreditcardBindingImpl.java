/*
 * Applies a ColorManager's colors to the radio button of a credit-card row. mapBindings fills five
 * slots, using sViewsWithIds for the views found by id. setColorManager, or setVariable with id 7,
 * sets bit 1 in mDirtyFlags, and invalidateAll sets bit 2. executeBindings takes and clears the
 * flags under the object's lock and calls setCheckBoxColors when either bit is set. Only the radio
 * button is recolored. The other views are held but never bound here.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class ViewItemCreditcardBindingImpl extends ViewItemCreditcardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps three view ids to fixed slots 2, 3 and 4. Slot 0 (the root layout) and slot 1 (the
        // radio button) are filled from binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_info_c_card, 2);
        sViewsWithIds.put(R.id.account_info_edit_c_card_info, 3);
        sViewsWithIds.put(R.id.account_info_c_card_divider, 4);
    }

    /**
     * All bits start set. The constructor's invalidateAll then leaves exactly 2, so the first
     * executeBindings runs the color step.
     */
    private long mDirtyFlags = -1L;

    public ViewItemCreditcardBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // 5 is the slot count and must match the highest slot index, 4, plus one. Otherwise the
        // casts in the private constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 5,
                                                 sIncludes,
                                                 sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment replaces a pending bit 1, but executeBindings checks mask 3,
            // which covers both bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the binding id of the colorManager variable
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        // Returns false because the super call declares 0 local fields, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorManager ColorManager = mColorManager;

        if ((dirtyFlags & 3) != 0) {
            {
                // Runs on either dirty bit and passes the manager as is, null included. For
                // example, flags 1 give 1 & 3 = 1.
                ButtonBindingAdapters.setCheckBoxColors(accountInfoCCardRadiobtn, ColorManager);
            }
        }
    }

    private ViewItemCreditcardBindingImpl(DataBindingComponent bindingComponent,
                                          View root,
                                          Object[] bindings) {
        // The slot order differs from the parameter order: the card text is slot 2, the divider
        // slot 4, the radio button slot 1, the edit text slot 3 and the root layout slot 0.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (RadioButton) bindings[1]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[0]
        );
        // Only the two views found by binding tag have their tags cleared. The views found by id
        // in slots 2 to 4 keep whatever tags they had.
        this.accountInfoCCardRadiobtn.setTag(null);
        this.accountInfoEditCCardInfoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

/*
 * Binds a credit-card registration screen's views to a single ColorManager variable and repaints
 * them when it changes. The constructor maps the inflated hierarchy into a slot array, keeps the
 * views it needs, registers the included card-entry layout as a child binding and starts fully
 * invalidated. setColorManager or setVariable stores the manager and raises a dirty bit.
 * executeBindings later takes the bits under the lock, applies button, background and switch
 * colors, passes the manager to the child and runs the child's bindings. invalidateAll and
 * hasPendingBindings also reach into the child, so both layers update together.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class FragmentCreditCardRegBindingImpl extends FragmentCreditCardRegBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all; the LinearLayout at slot 1 hosts the card-entry include, and that
        // include's binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_add_credit_card"},
            new int[] {5},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.layout_add_credit_card});
        // Views that have ids but no expressions get slots 6 to 9, so the base class can expose
        // them as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.lblHeader, 6);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.llBillingAddress, 7);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.llBillingShipping, 8);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.addressView, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child binding for the included card-entry layout; it receives the same ColorManager during
     * each pass.
     */
    @Nullable
    private final com.fentazo.auctions.databinding.LayoutAddCreditCardBinding mboundView11;
    @NonNull
    private final android.view.View mboundView2;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running meanwhile raises a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerBtnTextColor = 0;
        int colorManagerThemeColor = 0;

        // Mask 0x3 is bit 0 (manager set) plus bit 1 (full invalidate). With a null manager both
        // colors stay 0, and those zeros are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorManager != null) {
                    // read colorManager.btnTextColor
                    colorManagerBtnTextColor = colorManager.getBtnTextColor();
                    // read colorManager.themeColor
                    colorManagerThemeColor = colorManager.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAddCard.setTextColor(colorManagerBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnAddCard, colorManager, null);
            this.mboundView11.setColorManager(colorManager);
            // The theme color becomes a flat ColorDrawable background for the plain View in slot
            // 2.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, new android.graphics.drawable.ColorDrawable(colorManagerThemeColor));
            ButtonBindingAdapters.setSwitchColors(this.registrationUseShippingAddress, colorManager);
        }
        // Runs the child's pending bindings in this same pass, after it has received the manager.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCreditCardRegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-element array using the two tables above; the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCreditCardRegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the base fields are 9 address view, 4 add-card button, 6 header, 7 and 8
        // billing rows, and 3 switch; 0 observable local fields.
        super(bindingComponent, root, 0
            , (com.fentazo.auctions.ui.widget.AddressView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Switch) bindings[3]
            );
        // Clears the marker tags that mapBindings used to locate the bound views.
        this.btnAddCard.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.LayoutAddCreditCardBinding) bindings[5];
        // Registers the child so its rebind requests are forwarded to this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.registrationUseShippingAddress.setTag(null);
        setRootTag(root);
        // Starts in the invalidated state so the first executeBindings applies every color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is assigned, not OR-ed: a full invalidate covers any pending manager bit,
                // because the 0x3 mask treats both alike.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise it would keep its old colors until its own
        // variable changed.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included layout counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the colorManager variable; any other id returns false.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager colorManager) {
        this.mColorManager = colorManager;
        synchronized(this) {
            // Bit 0 only marks the change; the colors are read at the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property with id 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding must use the same lifecycle owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 local fields), so no field change is ever handled.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

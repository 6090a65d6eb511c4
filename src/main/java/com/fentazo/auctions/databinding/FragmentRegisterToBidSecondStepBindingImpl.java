/*
 * Binds the second bid-registration step. It maps an eleven-slot view tree, reacts to changes from
 * two included bindings, and applies one colour manager to the register button, both checkboxes
 * and both nested bindings. Changes arrive as dirty bits: 0x1 and 0x2 from the nested bindings via
 * onFieldChange, 0x4 from setColorManager and 0x8 from invalidateAll. executeBindings copies and
 * clears them, restyles only when 0x4 or 0x8 is present, then lets each nested binding run its own
 * pending work.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class FragmentRegisterToBidSecondStepBindingImpl extends FragmentRegisterToBidSecondStepBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 the container, 2 to 4 the checkboxes and button, 5 and 6
        // the included bindings, and 7 to 10 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Both layouts are included inside slot 1. The payment-method binding fills slot 5 and the
        // add-card binding fills slot 6, matching the constructor's casts.
        sIncludes.setIncludes(1, new String[] {"view_preferred_payment_method", "view_bidder_registration_addcard"},
            new int[] {5, 6},
            new int[] {R.layout.view_preferred_payment_method,
                R.layout.view_bidder_registration_addcard});
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have no expressions, so they are looked up by id into slots 7 to 10.
        sViewsWithIds.put(R.id.identificationReferencesView, 7);
        sViewsWithIds.put(R.id.identificationReferencesDesc, 8);
        sViewsWithIds.put(R.id.registration_layout_terms, 9);
        sViewsWithIds.put(R.id.registration_terms_message, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the payment-method binding and 1 is the add-card binding. Returning
        // true tells the base class this binding is now dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPrefPaymentMethod((com.fentazo.auctions.databinding.ViewPreferredPaymentMethodBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAddCard((com.fentazo.auctions.databinding.ViewBidderRegistrationAddcardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPrefPaymentMethod(com.fentazo.auctions.databinding.ViewPreferredPaymentMethodBinding LayoutPrefPaymentMethod, int fieldId) {
        // Only fieldId 0 from the nested binding counts as a change. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records the payment-method change. executeBindings restyles only on
                    // mask 0xc, so this bit alone changes no views here.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAddCard(com.fentazo.auctions.databinding.ViewBidderRegistrationAddcardBinding LayoutAddCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 records the add-card change, which likewise falls outside the 0xc
                    // restyle mask.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public FragmentRegisterToBidSecondStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterToBidSecondStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 2 reserves the two local slots that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (com.fentazo.auctions.ui.widget.IdentificationReferencesView) bindings[7]
            , (com.fentazo.auctions.databinding.ViewBidderRegistrationAddcardBinding) bindings[6]
            , (com.fentazo.auctions.databinding.ViewPreferredPaymentMethodBinding) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Links both included bindings to this one, so their rebinds are driven from here.
        setContainedBinding(this.layoutAddCard);
        setContainedBinding(this.layoutPrefPaymentMethod);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the marker tags that mapBindings used to find the views bound by expression.
        this.registrationBtnRegister.setTag(null);
        this.registrationCheckboxAge.setTag(null);
        this.registrationCheckboxTerms.setTag(null);

        setRootTag(root);
        // Starting dirty makes the first pass apply the colour manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, the invalidate-all bit, which lies inside the 0xc restyle mask.
                mDirtyFlags = 0x8L;
        }
        // Both nested bindings are invalidated too, so a full refresh reaches their views.
        layoutPrefPaymentMethod.invalidateAll();
        layoutAddCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts as pending here.
        if (layoutPrefPaymentMethod.hasPendingBindings()) {
            return true;
        }
        if (layoutAddCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Other ids return false and leave the state unchanged.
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
            // Bit 0x4 marks the colour manager as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is also passed to both nested bindings, so all three observe it.
        layoutPrefPaymentMethod.setLifecycleOwner(lifecycleOwner);
        layoutAddCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a concurrent setter's bit is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0, so a null manager gives text colour 0, which is fully transparent in
        // Android's ARGB ints, instead of a null dereference.
        int btnTextColor = 0;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0xc covers bits 0x4 and 0x8. Example: a nested change alone gives 0x1 & 0xc = 0, so the
        // restyle is skipped; setColorManager gives 0x4 & 0xc = 0x4, so it restyles.
        if ((dirtyFlags & 0xcL) != 0) {
            if (colorManager != null) {
                btnTextColor = colorManager.getBtnTextColor();
            }

            // The same manager, possibly null, is pushed into both nested bindings before they run
            // below.
            this.layoutAddCard.setColorManager(colorManager);
            this.layoutPrefPaymentMethod.setColorManager(colorManager);
            this.registrationBtnRegister.setTextColor(btnTextColor);

            // The adapters receive the manager as it is, including null.
            ButtonBindingAdapters.setButtonColors(this.registrationBtnRegister, colorManager, null);
            ButtonBindingAdapters.setCheckBoxColors(this.registrationCheckboxAge, colorManager);
            ButtonBindingAdapters.setCheckBoxColors(this.registrationCheckboxTerms, colorManager);
        }
        // The nested bindings run after their manager is set, so they bind with the fresh value.
        executeBindingsOn(layoutPrefPaymentMethod);
        executeBindingsOn(layoutAddCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutPrefPaymentMethod
        flag 1 (0x2L): LayoutAddCard
        flag 2 (0x4L): ColorManager
        flag 3 (0x8L): null
    flag mapping end*/
}

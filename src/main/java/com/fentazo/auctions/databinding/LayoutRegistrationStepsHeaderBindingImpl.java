/*
 * Binds the registration steps header: it finds the root and an inner container and takes three
 * included step item layouts as child bindings. One dirty-flag word belongs to the header. Setting
 * the ColorManager or invalidating sets bits that make executeBindings push the manager into every
 * step, while a change reported by a step sets only that step's bit. Invalidation, pending-binding
 * checks, the lifecycle owner and each bind pass are all forwarded to the three children, so
 * callers only deal with the header.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.automation.ColorManager;

public class LayoutRegistrationStepsHeaderBindingImpl extends LayoutRegistrationStepsHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots are set up. Slot 1, the LinearLayout, holds the three includes, which
        // land in slots 2, 3 and 4, and each is inflated from the step header item layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_registration_step_header_item", "layout_registration_step_header_item", "layout_registration_step_header_item"},
            new int[] {2, 3, 4},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.layout_registration_step_header_item,
                com.fentazo.auctions.abcauctions.R.layout.layout_registration_step_header_item,
                com.fentazo.auctions.abcauctions.R.layout.layout_registration_step_header_item});
        // No views are looked up by id in this layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.LinearLayout boundView1;

    public LayoutRegistrationStepsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5 matches indices 0 to 4 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutRegistrationStepsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per step binding; their indices 0, 1 and 2 are the values
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding) bindings[2]
            , (com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding) bindings[3]
            , (com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding) bindings[4]
            );
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        // Registering each child links it to this binding, so its changes come back through
        // onFieldChange.
        setContainedBinding(this.registrationStep1);
        setContainedBinding(this.registrationStep2);
        setContainedBinding(this.registrationStep3);
        setRootTag(root);
        // Resets the flags to the invalidate bit 0x10, overwriting the all-ones initial value, and
        // invalidates every step as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so a full rebind of the header also refreshes every
        // step, not just the shared color push.
        registrationStep1.invalidateAll();
        registrationStep2.invalidateAll();
        registrationStep3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work anywhere in the tree counts. The header's own bits are checked first, then
        // each step in order, stopping at the first that has pending work.
        if (registrationStep1.hasPendingBindings()) {
            return true;
        }
        if (registrationStep2.hasPendingBindings()) {
            return true;
        }
        if (registrationStep3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the color manager; any other id returns false.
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
            // Bit 0x8 marks the color manager change. The steps only receive the new manager
            // during the next executeBindings, not here.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each step gets the same lifecycle owner as the header.
        super.setLifecycleOwner(lifecycleOwner);
        registrationStep1.setLifecycleOwner(lifecycleOwner);
        registrationStep2.setLifecycleOwner(lifecycleOwner);
        registrationStep3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given for each step at construction, 0 to 2. Unknown ids fall
        // through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRegistrationStep1(((com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding) object), fieldId);
            case 1 :
                return onChangeRegistrationStep2(((com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding) object), fieldId);
            case 2 :
                return onChangeRegistrationStep3(((com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeRegistrationStep1(com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding RegistrationStep1, int fieldId) {
        // Only field id 0 from step 1 sets bit 0x1 and returns true; other field ids leave the
        // flags untouched. Bits 0x1 to 0x4 are outside the 0x18 mask, so on their own they do not
        // push the color manager again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegistrationStep2(com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding RegistrationStep2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegistrationStep3(com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBinding RegistrationStep3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear happen together under the lock, so bits a concurrent setter adds
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        ColorManager colorManager = mColorManager;

        // Mask 0x18 combines the color manager bit 0x8 and the invalidate bit 0x10. For example,
        // after setColorManager the flags are 0x8, and 0x8 & 0x18 is nonzero, so all three steps
        // get the manager. A step-only change of 0x1 gives 0x1 & 0x18 = 0 and skips this block.
        if ((dirtyFlags & 0x18L) != 0) {

            // Each call runs the step's own setter, which sets its bit 0x1 and requests a rebind.
            // A null manager is passed on unchanged.
            this.registrationStep1.setColorManager(colorManager);
            this.registrationStep2.setColorManager(colorManager);
            this.registrationStep3.setColorManager(colorManager);
        }
        // Runs each step's pending bindings now, in order, so the colors set just above apply in
        // this same pass.
        executeBindingsOn(registrationStep1);
        executeBindingsOn(registrationStep2);
        executeBindingsOn(registrationStep3);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RegistrationStep1
        flag 1 (0x2L): RegistrationStep2
        flag 2 (0x4L): RegistrationStep3
        flag 3 (0x8L): colorManager
        flag 4 (0x10L): null
    flag mapping end*/
}

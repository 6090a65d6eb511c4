/*
 * Binds a header layout made of three included step-item bindings inside a LinearLayout, and hands
 * one shared ColorManager down to all three. mapBindings collects the views once, the children are
 * registered as contained bindings, and invalidateAll queues the first rebind. mDirtyFlags is a
 * bitmask: setColorManager and the child change callbacks set bits in it. executeBindings takes
 * and clears the mask under the lock, pushes the ColorManager to the children when its bit or the
 * refresh bit is set, then runs each child's pending bindings. Lifecycle owners and invalidation
 * are forwarded to all three children.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.fentazo.auctions.abcauctions.R;

public class LayoutConsignmentStepsHeaderBindingImpl extends LayoutConsignmentStepsHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all; the three included item layouts sit inside the view in slot 1
        // and are placed in slots 2, 3 and 4, which the constructor casts to the three step
        // bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_consignment_step_header_item", "layout_consignment_step_header_item", "layout_consignment_step_header_item"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_consignment_step_header_item, 
                R.layout.layout_consignment_step_header_item, 
                R.layout.layout_consignment_step_header_item});
        // No views are looked up by id alone in this layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutConsignmentStepsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the five-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutConsignmentStepsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count: one observed field per included step binding, matching
        // localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding) bindings[2]
            , (com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding) bindings[3]
            , (com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view for mapping, since the bindings array has already
        // been built.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each included binding to this parent before the first invalidateAll, which calls
        // into the children.
        setContainedBinding(this.registrationStep1);
        setContainedBinding(this.registrationStep2);
        setContainedBinding(this.registrationStep3);
        setRootTag(root);
        // Queues the initial full bind; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the refresh bit 0x10 alone; executeBindings tests the
                // mask 0x18, which contains it, so the ColorManager is pushed again to all
                // children.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own views are rebound on the next pass.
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
        // The children are asked only when this binding's own mask is clear; the first child with
        // pending work makes the result true.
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
        // Any id other than 7 returns false, so callers can tell the variable does not belong to
        // this layout; a value of the wrong type for id 7 fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 7 is the variable id of colorManager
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
        // The value is stored before bit 0x8 is set under the lock, so the next executeBindings
        // reads the new value. notifyPropertyChanged(7) informs listeners, and requestRebind
        // schedules the pass.
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner as this one.
        registrationStep1.setLifecycleOwner(lifecycleOwner);
        registrationStep2.setLifecycleOwner(lifecycleOwner);
        registrationStep3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child (0, 1 or 2), and each handler marks its own bit; unknown
        // ids return false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRegistrationStep1((com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding) object, fieldId);
            case 1 :
                return onChangeRegistrationStep2((com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding) object, fieldId);
            case 2 :
                return onChangeRegistrationStep3((com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegistrationStep1(com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding RegistrationStep1, int fieldId) {
        // Only field id 0 counts: it sets bit 0x1 and returns true, so a rebind follows; any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegistrationStep2(com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding RegistrationStep2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegistrationStep3(com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBinding RegistrationStep3, int fieldId) {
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
        // The mask is copied and cleared together, so a change made during this pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // 0x18 is the colorManager bit 0x8 plus the refresh bit 0x10. Example: after
        // setColorManager the mask is 0x8, and 0x8 & 0x18 is nonzero, so all three children
        // receive the ColorManager. A change in child 1 alone leaves 0x1, which does not match, so
        // no colour is re-sent.
        if ((dirtyFlags & 0x18L) != 0) {
            this.registrationStep1.setColorManager(colorManager);
            this.registrationStep2.setColorManager(colorManager);
            this.registrationStep3.setColorManager(colorManager);
        }
        // These calls run whatever the mask holds, so each child flushes its own pending bindings,
        // including a ColorManager it was just given.
        executeBindingsOn(registrationStep1);
        executeBindingsOn(registrationStep2);
        executeBindingsOn(registrationStep3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registrationStep1
        flag 1 (0x2L): registrationStep2
        flag 2 (0x4L): registrationStep3
        flag 3 (0x8L): colorManager
        flag 4 (0x10L): null
    flag mapping end*/
}

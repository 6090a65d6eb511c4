/*
 * Binds the sell-process details layout, which holds three included layouts, each with its own
 * child binding. The constructor maps views and the child bindings into a six-slot array and
 * registers the children as contained bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each act on this binding and then on all three children. When executeBindings
 * sees a set bit, it styles the next button and pushes the current color manager into each child,
 * then always asks each child to apply its own pending bindings. Only one variable, the color
 * manager, flows from this binding down to the children.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class FragmentSellprocessDetailsBindingImpl extends FragmentSellprocessDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the container the includes sit in, 2 the next button, and 3
        // to 5 the child bindings for the description, dimensions and contact layouts, in that
        // order.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_sellprocess_description", "view_sellprocess_dimensions", "view_sellprocess_contact"},
            new int[] {3, 4, 5},
            new int[] {R.layout.view_sellprocess_description,
                R.layout.view_sellprocess_dimensions,
                R.layout.view_sellprocess_contact});
        // No views are looked up by id. Every slot is filled from tags or from the includes
        // declared above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewSellprocessDescriptionBinding mboundView11;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewSellprocessDimensionsBinding mboundView12;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewSellprocessContactBinding mboundView13;

    public FragmentSellprocessDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSellprocessDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.ViewSellprocessDescriptionBinding) bindings[3];
        // Registering each child as contained ties its rebinding to this parent, so the child's
        // bindings are run through this binding's executeBindings.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.fentazo.auctions.databinding.ViewSellprocessDimensionsBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.fentazo.auctions.databinding.ViewSellprocessContactBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        setRootTag(root);
        // Schedules the first binding, which also hands the color manager, or null, to the
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so a full refresh reaches every included layout and not
        // just the next button.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if any child has pending work, even when this binding's own flags
        // are 0.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Other ids return false and are not forwarded to the
        // children.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // The rebind runs executeBindings, which forwards the new value to all three children.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same lifecycle owner, so any lifecycle-aware data inside the included
        // layouts follows this binding's owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen in one locked step, so a change made during binding raises
            // a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        int colorManagerGetBtnTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null color manager the button text color stays 0, and null is passed both
                // to the adapter and to the children.
                if (colorManager != null) {
                    // read colorManager.getBtnTextColor()
                    colorManagerGetBtnTextColor = colorManager.getBtnTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnNext.setTextColor(colorManagerGetBtnTextColor);
            ButtonBindingAdapters.setButtonColors(this.btnNext, colorManager, null);
            // Each child's setColorManager marks that child dirty. The executeBindingsOn calls
            // below then apply the change in this same pass.
            this.mboundView11.setColorManager(colorManager);
            this.mboundView12.setColorManager(colorManager);
            this.mboundView13.setColorManager(colorManager);
        }
        // These calls run on every pass, even when this binding's flags are 0, so a change made
        // only inside a child is still applied.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): set by invalidateAll()
    flag mapping end*/
}

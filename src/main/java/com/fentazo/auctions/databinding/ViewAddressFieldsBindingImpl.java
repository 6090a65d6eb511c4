/*
 * Binds a ColorManager to the seven address-form input views. The constructor maps the inflated
 * tree into eight slots, passes the spinner and text fields to the base class and schedules a
 * first pass. setColorManager, reached directly or through setVariable with id 7, sets dirty bit 1
 * and requests a rebind. executeBindings later takes and clears the flags under the object lock,
 * and when bit 1 or 2 is set it passes each input view and the manager to
 * ButtonBindingAdapters.setEditTextColors.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.automation.ColorManager;

/**
 * An implementation of {@link ViewAddressFieldsBinding} base.
 */
public class ViewAddressFieldsBindingImpl extends ViewAddressFieldsBinding {
    /**
     * Both tables are null, so the layout has no included layouts and no id-to-slot lookup for
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from creation until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The 8 is the slot count: slot 0 is the root layout and slots 1 to 7 are the input views cast
     * in the private constructor.
     */
    public ViewAddressFieldsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewAddressFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (Spinner) bindings[6],
                (EditText) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[4],
                (TextView) bindings[3],
                (EditText) bindings[7],
                (EditText) bindings[5]);
        // Tags are cleared once the views are mapped, and setRootTag then records this binding on
        // the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinnerState.setTag(null);
        this.txtAddressLine1.setTag(null);
        this.txtAddressLine2.setTag(null);
        this.txtCity.setTag(null);
        this.txtCountry.setTag(null);
        this.txtPostalCode.setTag(null);
        this.txtState.setTag(null);
        setRootTag(root);
        // Scheduling a pass here means the adapters run even if no manager is ever set; they then
        // receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the refresh-everything bit, tied to no variable; 2 & 0x3 is non-zero, so
            // the next pass rebinds all views.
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

    /**
     * Only id 7 is accepted; any other id returns false so the caller knows the variable is not
     * part of this layout. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        // The field is stored before the flag is raised, so the pass triggered below sees the new
        // manager; null is allowed.
        this.mColorManager = ColorManager;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout watches no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step; a setter running during the pass sets its
        // bit again and earns another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Mask 0x3 covers the variable bit and the refresh bit; after the constructor the flags
        // are 2, and 2 & 3 = 2, so the colours are applied.
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonBindingAdapters.setEditTextColors(this.spinnerState, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtAddressLine1, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtAddressLine2, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtCity, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtCountry, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPostalCode, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtState, colorManager);
        }
    }
}

/*
 * Binds a ColorManager to the single Button that makes up an add-new-card item and recolors it
 * whenever the manager is replaced or the binding is invalidated. setColorManager, or setVariable
 * with id 7, sets bit 1 in mDirtyFlags, and invalidateAll sets bit 2. Either one then requests a
 * rebind. executeBindings later takes and clears the flags under the object's lock and applies
 * both colors in a single pass. The constructor calls invalidateAll, so the button is colored on
 * the first pass even if no manager is ever set.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.automation.ColorManager;

public class ViewItemBidderRegistrationAddcardButtonAddNewBindingImpl
        extends ViewItemBidderRegistrationAddcardButtonAddNewBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 2, so
     * hasPendingBindings reports true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewItemBidderRegistrationAddcardButtonAddNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                                    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 1,
                                                 sIncludes,
                                                 sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is overwritten. No change is lost,
            // because executeBindings tests both bits with the same mask 3.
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
        // Always returns false, since the super call registers 0 local fields and no observable
        // field is watched.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidInt = 0;
        ColorManager ColorManager = mColorManager;

        if (((dirtyFlags & 3) != 0)) {
            {
                // Without a manager the text color falls back to 0. For example, after
                // setColorManager(null) the flags are 1, 1 & 3 is nonzero, and the button gets
                // color 0.
                androidInt = (ColorManager != null) ? ColorManager.getBtnTextColor() : 0;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            {
                registrationAddNewCard.setTextColor(androidInt);
                ButtonBindingAdapters.setButtonColors(registrationAddNewCard, ColorManager,
                                                                null);
            }
        }
    }

    /**
     * bindings comes from mapBindings with one slot, and slot 0 is the root Button. Its tag is
     * cleared after mapping, and invalidateAll runs last so the first bind sees the finished view.
     */
    private ViewItemBidderRegistrationAddcardButtonAddNewBindingImpl(DataBindingComponent bindingComponent,
                                                                     View root,
                                                                     Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.registrationAddNewCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

/*
 * Paints the root RelativeLayout's background with the ColorManager's menu drawer colour. The
 * constructor maps four slots: the root plus three children looked up by id, and the children go
 * to the base class. setColorManager sets dirty bit 1 and invalidateAll sets bit 2. On the next
 * pass executeBindings takes and clears the flags, and if either bit is set it wraps the colour in
 * a new ColorDrawable and applies it as the background. With no manager set, the colour stays 0.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.MenuItemViewAlternative;

/**
 * An implementation of {@link ViewAlternativeUpcomingsAndRetailItemsBinding} base.
 */
public class ViewAlternativeUpcomingsAndRetailItemsBindingImpl extends ViewAlternativeUpcomingsAndRetailItemsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child's view id to its slot, 1 to 3, matching the casts in the private
     * constructor; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.middleDivider, 1);
        sViewsWithIds.put(R.id.menuItemAltUpcoming, 2);
        sViewsWithIds.put(R.id.menuItemRetail, 3);
    }

    /**
     * All bits set, so the binding reports pending work from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewAlternativeUpcomingsAndRetailItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and its three children.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewAlternativeUpcomingsAndRetailItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (MenuItemViewAlternative) bindings[2],
                (MenuItemViewAlternative) bindings[3],
                (View) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass so the background is applied even before any manager arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the refresh bit remains; it falls inside the 0x3 mask, so the next pass
            // repaints.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only id 7, the colour manager, and returns false for any other id so the caller
        // can tell it was ignored.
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
        this.mColorManager = ColorManager;
        synchronized (this) {
            // Bit 1 records a manager change; notifyPropertyChanged(7) tells listeners, then a
            // rebind is queued.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a concurrent setter's bit for the following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // Stays 0 when no manager is set, and a ColorDrawable of colour 0 is fully transparent.
        int colorManagerGetMenuDrawerBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (colorManager != null) {
                colorManagerGetMenuDrawerBackgroundColor = colorManager.getMenuDrawerBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A fresh ColorDrawable is built on each pass that reaches here, so the background
            // always reflects the latest colour.
            ViewBindingAdapter.setBackground(this.rootLayout, new ColorDrawable(colorManagerGetMenuDrawerBackgroundColor));
        }
    }
}

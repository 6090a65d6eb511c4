/*
 * Applies a color manager and a styled subtitle to the selection-in-progress layout. The
 * constructor maps views into a four-slot array and schedules a first binding. setColorManager
 * raises bit 0x1 and invalidateAll sets bit 0x2, and each requests a rebind. executeBindings
 * splits its work by bit: either bit repaints the root background from the brand dark color, while
 * only the invalidateAll bit reloads the subtitle string. All reads and writes of mDirtyFlags
 * happen under the object lock.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public class FragmentSelectionInProgressBindingImpl extends FragmentSelectionInProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the gear image to slot 2 and the title to slot 3. The title's id is taken from a
        // different package's R class than the other ids. Slot 0 is the root and slot 1 the
        // subtitle, which has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageGear, 2);
        sViewsWithIds.put(com.auth0.android.lock.R.id.title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSelectionInProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectionInProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: the subtitle comes from slot 1 and the
        // title from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Schedules the first binding, which sets both the background and the subtitle text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending 0x1 bit. That is harmless, because
                // the background step checks the mask 0x3 and runs for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Other ids return false.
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
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock, so a change made during binding
            // raises a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        android.graphics.drawable.ColorDrawable androidGraphicsDrawableColorDrawableColorManagerGetBrandDarkColo = null;
        java.lang.String subtitleResourcesGetStringSelectionInProgressSubtitle = null;
        int colorManagerGetBrandDarkColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null color manager leaves the color at 0, and a ColorDrawable is still built
                // from that value.
                if (colorManager != null) {
                    // read colorManager.getBrandDarkColor()
                    colorManagerGetBrandDarkColor = colorManager.getBrandDarkColor();
                }


                // read new android.graphics.drawable.ColorDrawable(colorManagerGetBrandDarkColor)
                androidGraphicsDrawableColorDrawableColorManagerGetBrandDarkColo = new android.graphics.drawable.ColorDrawable(colorManagerGetBrandDarkColor);
        }
        // Only bit 0x2 loads the subtitle. With flags of 0x1, from setColorManager alone, the
        // string is not read again and the text set earlier stays.
        if ((dirtyFlags & 0x2L) != 0) {



                // read @string/selection_in_progress_subtitle
                subtitleResourcesGetStringSelectionInProgressSubtitle = subtitle.getResources().getString(R.string.selection_in_progress_subtitle);
        }
        // Example: after setColorManager the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // background is replaced. The subtitle block below is skipped, because 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidGraphicsDrawableColorDrawableColorManagerGetBrandDarkColo);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The resource string passes through BrandingController.transformToHybridText before
            // it is set on the subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, com.fentazo.auctions.automation.BrandingController.transformToHybridText(subtitleResourcesGetStringSelectionInProgressSubtitle));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): set by invalidateAll()
    flag mapping end*/
}

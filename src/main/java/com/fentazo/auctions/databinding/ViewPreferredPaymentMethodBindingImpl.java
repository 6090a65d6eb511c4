/*
 * Colors the preferred payment method row from a ColorManager: the spinner goes through
 * ButtonBindingAdapters.setEditTextColors and the underline gets a background in the manager's
 * theme color. setColorManager sets dirty bit 0x1 and invalidateAll writes 0x2; both request a
 * rebind, and executeBindings reapplies both colors when either bit is set. The header and
 * description labels are located but never changed here.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewPreferredPaymentMethodBindingImpl extends ViewPreferredPaymentMethodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header and description are found by view id into slots 3 and 4; no pass below writes
        // to them.
        sViewsWithIds.put(R.id.registrationPrefPaymentMethodHeader, 3);
        sViewsWithIds.put(R.id.registrationPrefPaymentMethodDesc, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewPreferredPaymentMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 spinner, 2 underline, 3 header, 4 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPreferredPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base constructor's order: spinner 1, description 4, header 3,
        // underline 2.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root, spinner and underline, the views picked out for
        // binding.
        this.registrationPrefPaymentMethod.setTag(null);
        this.registrationPrefPaymentMethodUnderline.setTag(null);
        setRootTag(root);
        // Writes 0x2 over the all-ones starting flags, so the first pass applies both colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, which is harmless because the color pass
                // tests 0x3.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 7 is accepted; other ids return false and a wrong type for id 7 throws
            // ClassCastException.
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
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Views keep their old colors until the scheduled pass runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so a setter running meanwhile schedules its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // colorManager
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        // colorManager.themeColor
        int colorManagerThemeColor = 0;
        // colorManager != null
        boolean colorManagerJavaLangObjectNull = false;

        colorManagerJavaLangObjectNull = (colorManager) != (null);
        if ((dirtyFlags & 0x3L) != 0 && colorManagerJavaLangObjectNull) {
            // Without a manager the theme color stays 0.
            colorManagerThemeColor = colorManager.getThemeColor();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setEditTextColors receives the manager even when it is null.
            ButtonBindingAdapters.setEditTextColors(this.registrationPrefPaymentMethod, colorManager);
            // A fresh ColorDrawable is built on each pass; with a color of 0, which is fully
            // transparent ARGB, the underline becomes invisible.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.registrationPrefPaymentMethodUnderline, new android.graphics.drawable.ColorDrawable(colorManagerThemeColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Applies the icon manager to the app-logo image on the resend-verification-email screen. Setting
 * the manager or calling invalidateAll sets a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the object's lock and, if either bit is set, passes the logo and
 * manager to ButtonBindingAdapters.setIcon. The four text views are only located by id and are
 * never written here.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

public class FragmentResendVerificationEmailBindingImpl extends FragmentResendVerificationEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The four text views are found by id into slots 2 to 5, while the
        // logo in slot 1 is found by its binding tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.tvMessage, 2);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.tvTenantContactHeader, 3);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.tvClientContactNumber, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.tvClientEmailAddress, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll resets the flags to 0x2; bit 0x1
     * marks a new icon manager.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentResendVerificationEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root scroll view, the logo, then the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentResendVerificationEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.signinAppLogo.setTag(null);
        setRootTag(root);
        // Forces a first pass, so setIcon runs even before any manager is set, receiving null in
        // that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 12 maps to the icon manager; other ids return false and change nothing.
        if (12 == variableId) {
            setIconManager((com.fentazo.auctions.automation.IconManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconManager(@Nullable com.fentazo.auctions.automation.IconManager IconManager) {
        this.mIconManager = IconManager;
        synchronized(this) {
            // OR-ing keeps any pending invalidate bit, so 0x2 followed by a new manager gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen together under the lock. A setter that runs after this
            // point sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;

        // Either bit of 0x3 is enough; with no bits set, the logo is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            ButtonBindingAdapters.setIcon(this.signinAppLogo, iconManager);
        }
    }
}

/*
 * Binds the sign-in fragment layout to a color manager and an icon manager. The static tables tell
 * mapBindings which views go into a six-slot array. The constructor casts those slots into the
 * parent's view fields, a root scroll view, a linear container and the included sign-in binding,
 * then marks everything dirty. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, hands the color manager to the included
 * binding and the icon manager to the logo adapter, then runs the included binding's own pass.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class FragmentSigninBindingImpl extends FragmentSigninBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total, as the constructor's casts show: 0 root, 1 logo, 2 container, 3
        // include, and 4 and 5 for id-only views; the count must match the 6 passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The view in slot 2 hosts the view_signin include, and its binding is stored in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"view_signin"},
            new int[] {3},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_signin});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression are still collected, at slots 4 and 5, so the
        // parent constructor can receive them.
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.loginScreenContainer, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnRegister, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewSigninBinding mboundView21;

    public FragmentSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.fentazo.auctions.databinding.ViewSigninBinding) bindings[3];
        // Links the included binding to this one, so its work is driven from this binding's pass.
        setContainedBinding(this.mboundView21);
        this.signinAppLogo.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which both masks in executeBindings include, so the first pass pushes
        // both managers even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 already selects every branch, so the other bits
                // would add nothing.
                mDirtyFlags = 0x4L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change inside only the included binding still counts as pending here.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves state untouched and returns false; a value of the wrong type makes
        // the cast throw ClassCastException.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else if (12 == variableId) {
            setIconManager((com.fentazo.auctions.automation.IconManager) variable);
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
        super.requestRebind();
    }
    @Override
    public void setIconManager(@Nullable com.fentazo.auctions.automation.IconManager IconManager) {
        this.mIconManager = IconManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during this pass sets its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;
        // 0x5 is the color bit 0x1 plus the full bit 0x4; after only setColorManager the flags are
        // 0x1, so this branch runs and the 0x6 check below skips the logo.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView21.setColorManager(colorManager);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ButtonBindingAdapters.setIcon(this.signinAppLogo, iconManager);
        }
        // Runs the included binding's pending work now, so the color manager pushed above applies
        // in this same pass.
        executeBindingsOn(this.mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): iconManager
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the fragment_signin_v2 layout to a color manager and an icon manager. mapBindings fills a
 * six-slot array from the root using the static tables. The constructor splits that array between
 * the parent's three views, its own root and container, and the included view_signin_v2 binding,
 * then marks everything dirty. Setters set bits in mDirtyFlags and request a rebind.
 * executeBindings then sends each changed manager to its target and runs the included binding, and
 * the included binding also shares this binding's invalidation, pending state and lifecycle owner.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

public class FragmentSigninV2BindingImpl extends FragmentSigninV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to six slots: root at 0, logo at 1, container at 2, include at 3, and the two
        // id-only views at 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 2 is the container that holds the view_signin_v2 include; that include's binding
        // goes into slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"view_signin_v2"},
            new int[] {3},
            new int[] {com.fentazo.auctions.abcauctions.R.layout.view_signin_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Collects the container and the register button by id even though no expression touches
        // them.
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.loginScreenContainer, 4);
        sViewsWithIds.put(com.fentazo.auctions.abcauctions.R.id.btnRegister, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewSigninV2Binding mboundView21;

    public FragmentSigninV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSigninV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is watched, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The cast must match the binding class generated for view_signin_v2, or construction
        // fails here.
        this.mboundView21 = (com.fentazo.auctions.databinding.ViewSigninV2Binding) bindings[3];
        setContainedBinding(this.mboundView21);
        this.signinAppLogo.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, which makes the first executeBindings take
        // both branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include too means a full rebind also refreshes the nested views.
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
        // Pending work in the include alone is enough to report true.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller can tell this layout lacks that variable.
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
            // Bit 0x1 marks the color manager and bit 0x2 the icon manager; OR keeps any bit
            // already set.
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
            // Taking a snapshot and zeroing under the lock lets setters called mid-pass queue a
            // fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView21.setColorManager(colorManager);
        }
        // 0x6 is icon bit 0x2 plus full bit 0x4; flags of 0x2 alone update the logo and skip the
        // include's color manager, because 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter receives the logo view and the icon manager, which may be null.
            ButtonBindingAdapters.setIcon(this.signinAppLogo, iconManager);
        }
        // Executing the include here applies what was just pushed to it before this pass ends.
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

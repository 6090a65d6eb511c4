/*
 * Binds the landscape register screen. It maps a four-slot view tree whose LinearLayout hosts an
 * included register layout, forwards the colour manager to that nested binding, and keeps the
 * dirty state of both bindings in step. Setters and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits, pushes the colour manager
 * down when bit 0x1 or 0x4 is set, then runs the nested binding's own pending work.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public class FragmentRegisterBindingLandImpl extends FragmentRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots, matching the constructor's casts: 0 is the root ScrollView, 1 the
        // LinearLayout, 2 the included layout's binding and 3 the logo image.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The layout included inside slot 1 is bound into slot 2, so the nested binding object
        // already exists once mapBindings returns.
        sIncludes.setIncludes(1, new String[] {"view_register"}, new int[] {2}, new int[] {R.layout.view_register});
        sViewsWithIds = new android.util.SparseIntArray();
        // The logo has no binding expression, so it is found by view id into slot 3 and handed to
        // the superclass.
        sViewsWithIds.put(R.id.signin_app_logo, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.fentazo.auctions.databinding.ViewRegisterBinding mboundView11;

    /**
     * The local field count is 0, so no observed field exists and every change is reported as
     * unhandled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentRegisterBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the four-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding marker tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentazo.auctions.databinding.ViewRegisterBinding) bindings[2];
        // Links the included binding to this one, so its rebinds are driven from this binding.
        setContainedBinding(this.mboundView11);

        setRootTag(root);
        // Starting dirty makes the first executeBindings push the current colour manager, even if
        // no setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is the invalidate-all bit, and on its own it
                // passes the 0x5 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so a full refresh also reaches its views.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if any local dirty bit is set or the nested binding
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 goes to the colour manager and 12 to the icon manager. Any other id
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else if (12 == variableId) {
            setIconManager((IconManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Bit 0x1 marks the colour manager as changed. It is ORed in so that other pending
            // bits survive.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Only stores the icon manager. It sets no dirty bit and requests no rebind.
     */
    @Override
    public void setIconManager(@Nullable com.fentazo.auctions.automation.IconManager IconManager) {
        this.mIconManager = IconManager;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the nested binding, so both observe it.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter running at the same time then
        // sets its bit after the clear, and its change is picked up by a later pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

        // Example: after setColorManager alone the flags are 0x1, and after invalidateAll they are
        // 0x4. Both 0x1 & 0x5 and 0x4 & 0x5 are non-zero, so either one pushes the manager down; 0
        // skips the push.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setColorManager(colorManager);
        }
        // Runs after the manager is set on the nested binding, so that binding binds with the
        // fresh value.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ColorManager
        flag 2 (0x4L): null
    flag mapping end*/
}

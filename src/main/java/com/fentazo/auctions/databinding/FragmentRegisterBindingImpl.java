/*
 * Binds the registration screen, pushing the IconManager into the logo and forwarding the
 * ColorManager into an included view_register binding. The constructor maps four slots, keeps the
 * included binding and registers it with setContainedBinding. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each pass through to that child as well. Each setter sets its own dirty
 * bit and schedules a rebind. executeBindings applies only the parts whose bits are set, then runs
 * the child's pending bindings in the same pass.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots, matching the size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The LinearLayout in slot 2 contains the view_register include, whose binding goes into slot
    // 3.
    sIncludes.setIncludes(2, 
            new String[] {"view_register"},
            new int[] {3},
            new int[] {R.layout.view_register});
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView2;
  @Nullable
  private final ViewRegisterBinding mboundView21;

  public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView21 = (com.fentazo.auctions.databinding.ViewRegisterBinding) bindings[3];
    // Makes this binding the child's container, so a rebind the child requests is routed through
    // this one.
    setContainedBinding(this.mboundView21);
    this.screenContainer.setTag(null);
    this.signinAppLogo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is matched by both the 0x5 and the 0x6 masks, so a full pass updates both the
        // include's colors and the logo.
        mDirtyFlags = 0x4L;
    }
    // The include is reset too, so it rebinds all of its own values on the next pass.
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
    // Pending work in the include counts as pending here.
    if (mboundView21.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setIconManager(@Nullable IconManager IconManager) {
    this.mIconManager = IconManager;
    synchronized(this) {
      // Bit 0x2 is for icons only. With dirtyFlags 0x2, 0x2 & 0x5 is 0, so the include is not
      // recolored, while 0x2 & 0x6 is 2, so the logo is set again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the include on the same lifecycle owner as this binding.
    mboundView21.setLifecycleOwner(lifecycleOwner);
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
      mDirtyFlags = 0;
    }
    com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
    com.fentazo.auctions.automation.IconManager iconManager = mIconManager;

    if ((dirtyFlags & 0x5L) != 0) {

        this.mboundView21.setColorManager(colorManager);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ButtonBindingAdapters.setIcon(this.signinAppLogo, iconManager);
    }
    // Runs the include's own pending bindings here, after its ColorManager may have just been set.
    executeBindingsOn(mboundView21);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colorManager
      flag 1 (0x2L): iconManager
      flag 2 (0x4L): null
    flag mapping end*/
}

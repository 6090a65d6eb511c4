/*
 * Concrete binding for activity_menudrawer that paints the toolbar background from the
 * ColorManager's toolbar colour and passes both managers to the nested menu drawer binding. The
 * setters and invalidateAll set bits in one dirty long under the object's lock and request a
 * rebind. executeBindings copies and clears those bits and applies only what its masks select. The
 * menu drawer is a contained binding. Invalidation, pending checks, the lifecycle owner and its
 * binding pass are all routed through this class.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public class ActivityMenudrawerBindingImpl extends ActivityMenudrawerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five slots. The include sits directly under the root at index 0, and its binding
    // lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"menu_drawer"}, new int[] {2}, new int[] {R.layout.menu_drawer});
    // root_content and croutonContainer take slots 3 and 4, while the drawer root (slot 0) and
    // toolbar (slot 1) are located by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_content, 3);
    sViewsWithIds.put(R.id.croutonContainer, 4);
  }

  private long mDirtyFlags = -1L;
  public ActivityMenudrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMenudrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root view in slot 0 is exposed as rootDrawer, so no separate root field is kept.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[4]
        , (MenuDrawerBinding) bindings[2]
        , (FrameLayout) bindings[3]
        , (DrawerLayout) bindings[0]
        , (Toolbar) bindings[1]
        );
    this.rootDrawer.setTag(null);
    this.toolbar.setTag(null);
    // This links the menu drawer to this binding, so the menu drawer is bound during this
    // binding's passes.
    setContainedBinding(this.menuDrawer);
    setRootTag(root);
    // Dirty becomes 0x8, so the first pass sets the toolbar colour (0 with no manager) and hands
    // both managers down.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, so pending bits are replaced by 0x8. 0x8 falls within both masks
        // below (0xa and 0xc), so everything is refreshed.
        mDirtyFlags = 0x8L;
    }
    // The menu drawer is invalidated as well, so its own outputs are redone when executeBindingsOn
    // runs it.
    menuDrawer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the menu drawer counts here, because it only binds from this binding's pass.
    if (menuDrawer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 7 and 12 are accepted. Other ids return false with no change.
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
      // The OR keeps other pending bits, and 0x2 selects the colour path in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setIconManager(@Nullable IconManager IconManager) {
    this.mIconManager = IconManager;
    synchronized(this) {
      // 0x4 selects only the menu drawer's icon manager update, not the toolbar.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The menu drawer gets the same lifecycle owner as this binding.
    menuDrawer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMenuDrawer((MenuDrawerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMenuDrawer(MenuDrawerBinding MenuDrawer, int fieldId) {
    // Only field id 0 sets 0x1. That bit is outside both masks, so it only causes a pass that
    // reaches executeBindingsOn.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps changes made during the pass for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        ColorManager colorManager = mColorManager;
        int colorManagerToolbarColor = 0;
        IconManager iconManager = mIconManager;

        // Mask 0xa means a new colour manager or a full refresh. For example, setColorManager
        // alone gives dirty 0x2, and 0x2 & 0xa = 2, so the colour is reread, while 0x2 & 0xc = 0
        // skips the icon manager.
        if ((dirtyFlags & 0xaL) != 0) {
          // read colorManager != null
          boolean colorManagerJavaLangObjectNull = (colorManager) != (null);
          // read colorManager.getToolbarColor()
          if (colorManagerJavaLangObjectNull) {

            colorManagerToolbarColor = colorManager.getToolbarColor();
          }
        }

        if ((dirtyFlags & 0xaL) != 0) {

          menuDrawer.setColorManager(colorManager);

          ColorDrawable androidBackgroundColorColorDrawableColorManagerToolbarColor = new ColorDrawable(colorManagerToolbarColor);

          // A new drawable is built on each matching pass, even if the colour is the same.
          ViewBindingAdapter.setBackground(this.toolbar, androidBackgroundColorColorDrawableColorManagerToolbarColor);
        }
    if ((dirtyFlags & 0xcL) != 0) {

          menuDrawer.setIconManager(iconManager);
    }
        // The menu drawer's pending bindings run last, after both managers have been handed to it.
        executeBindingsOn(menuDrawer);
  }
  /* flag mapping
      flag 0 (0x1L): menuDrawer
      flag 1 (0x2L): colorManager
      flag 2 (0x4L): iconManager
      flag 3 (0x8L): null
    flag mapping end*/
}

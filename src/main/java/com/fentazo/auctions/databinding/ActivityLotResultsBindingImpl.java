/*
 * Concrete binding for activity_lot_results that finds its views once and then paints the sliding
 * tab strip's background from the ColorManager's toolbar colour. One long of dirty bits records
 * what changed. setColorManager and invalidateAll set bits and request a rebind. executeBindings
 * later copies and clears those bits under the object's lock and applies the colour when either
 * bit is set. No observable fields are registered, so onFieldChange never reports a change.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;

public class ActivityLotResultsBindingImpl extends ActivityLotResultsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // This maps view ids to slots in the array that mapBindings fills. Slot 0 (the root) and slot
    // 1 (the tab strip) are not listed and are located by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragmentLotQuery, 2);
    sViewsWithIds.put(R.id.containerViewPager, 3);
    sViewsWithIds.put(R.id.labelSearchCounts, 4);
    sViewsWithIds.put(R.id.viewPagerSearch, 5);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * All bits start set so a binding counts as pending from construction on, and the constructor's
   * invalidateAll then narrows this to 0x2.
   */
  private long mDirtyFlags = -1L;
  public ActivityLotResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are six slots: the root, the tab strip, and the four id-mapped views in slots 2 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityLotResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[4]
        , (FixedSlidingTabLayout) bindings[1]
        , (ViewPager) bindings[5]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The tags used to find these views during mapping are cleared once the views are held in
    // fields.
    this.mboundView0.setTag(null);
    this.slidingTabs.setTag(null);
    setRootTag(root);
    // This forces the first pass to set the background even if no manager is ever set. Dirty is
    // 0x2, the manager is null, so the tab strip gets ColorDrawable(0).
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a pending 0x1 bit is replaced by 0x2, which
        // executeBindings treats the same way.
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
    // Any id other than 7 returns false and leaves the state untouched.
    if (7 == variableId) {
      setColorManager((ColorManager) variable);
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
      // The OR keeps a pending invalidateAll bit. The field was written first, so the next pass
      // reads the new manager.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter running during this pass sets a fresh
      // bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        ColorManager colorManager = mColorManager;
        int colorManagerToolbarColor = 0;

        // Mask 0x3 covers a new manager (0x1) or a full invalidation (0x2). For example, after the
        // first pass, setColorManager leaves dirty at 0x1, and 0x1 & 0x3 = 1, so the colour is
        // read again. A null manager leaves it at 0.
        if ((dirtyFlags & 0x3L) != 0) {
          // read colorManager != null
          boolean colorManagerJavaLangObjectNull = (colorManager) != (null);
          // read colorManager.getToolbarColor()
          if (colorManagerJavaLangObjectNull) {

            colorManagerToolbarColor = colorManager.getToolbarColor();
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {

          // A new drawable is built on every pass that matches the mask, even when the colour is
          // unchanged.
          ColorDrawable androidBackgroundColorColorDrawableColorManagerToolbarColor = new ColorDrawable(colorManagerToolbarColor);

          ViewBindingAdapter.setBackground(this.slidingTabs, androidBackgroundColorColorDrawableColorManagerToolbarColor);
        }
  }
  /* flag mapping
      flag 0 (0x1L): colorManager
      flag 1 (0x2L): null
    flag mapping end*/
}

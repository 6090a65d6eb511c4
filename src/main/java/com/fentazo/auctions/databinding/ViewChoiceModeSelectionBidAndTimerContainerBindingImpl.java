/*
 * Concrete binding for the choice-mode selection bid and timer container. It resolves nine view
 * slots, with the ConstraintLayout root in slot 0 and the eight named views in slots 1 to 8, and
 * passes them to the base class. No variables or expressions are bound, so executeBindings only
 * clears mDirtyFlags. hasPendingBindings is therefore true only between an invalidateAll and the
 * next bind.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public class ViewChoiceModeSelectionBidAndTimerContainerBindingImpl extends ViewChoiceModeSelectionBidAndTimerContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to the slot the constructor reads it from; slot 0, the root, is not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llSelectionMode, 1);
    sViewsWithIds.put(R.id.textSelectionMode, 2);
    sViewsWithIds.put(R.id.textTimesTheMoney, 3);
    sViewsWithIds.put(R.id.textBidKey, 4);
    sViewsWithIds.put(R.id.textBidValue, 5);
    sViewsWithIds.put(R.id.textTimer, 6);
    sViewsWithIds.put(R.id.textUnderTime, 7);
    sViewsWithIds.put(R.id.progressTimer, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewChoiceModeSelectionBidAndTimerContainerBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewChoiceModeSelectionBidAndTimerContainerBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This binding has only bit 0, the full-refresh bit.
            mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No observable fields are tracked, so a field change never requests a rebind.
      default:
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole bind step, since nothing is applied to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}

/*
 * Recolors the post-comment EditText from a ColorManager. The constructor maps two slots, the
 * ScrollView root and the EditText, clears their binding tags and calls invalidateAll.
 * setColorManager stores the manager, sets dirty bit 0x1 and schedules a rebind. executeBindings
 * later hands the current manager to ButtonBindingAdapters.setEditTextColors whenever either dirty
 * bit is set.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.automation.ColorManager;

public class FragmentPostCommentBindingImpl extends FragmentPostCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no id-only views: both slots are found through binding tags in the layout, so no
    // id map is needed.
    sViewsWithIds = null;
  }
  @NonNull
  private final ScrollView mboundView0;

  public FragmentPostCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 for the root ScrollView and index 1 for the EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentPostCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 on its own is enough for the 0x3 check in executeBindings to push colors on the
        // first pass.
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
    // This is the same id this class passes to notifyPropertyChanged; other ids report false.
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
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
      mDirtyFlags = 0;
    }
    com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

    // Also runs while colorManager is still null, in which case the adapter receives null.
    if ((dirtyFlags & 0x3L) != 0) {

        ButtonBindingAdapters.setEditTextColors(this.text, colorManager);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colorManager
      flag 1 (0x2L): null
    flag mapping end*/
}

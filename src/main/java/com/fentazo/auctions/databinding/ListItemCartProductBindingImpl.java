/*
 * Implements the cart product row binding, which has no variables of its own and mostly manages
 * its nested retail product binding. Invalidation, pending-binding checks, lifecycle owner changes
 * and executeBindings all reach the nested binding. A change of all properties reported by the
 * nested binding marks this row dirty.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fentazo.auctions.abcauctions.R;

public class ListItemCartProductBindingImpl extends ListItemCartProductBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four binding slots: the root at slot 0 contains one include, tagged
    // list_item_retail_product, whose binding goes to slot 1 using
    // R.layout.list_item_retail_product. The spinner and button take slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"list_item_retail_product"},
            new int[] {1}, 
            new int[] {R.layout.list_item_retail_product});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spinnerQuantity, 2);
    sViewsWithIds.put(R.id.buttonRemove, 3);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ListItemCartProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListItemCartProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (com.fentazo.auctions.databinding.ListItemRetailProductBinding) bindings[1]
        , (android.widget.Spinner) bindings[2]
        );
    // Registers the nested binding as observed local field 0, which sends its changes to
    // onFieldChange.
    setContainedBinding(this.include);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation and 0x1 a change from the nested binding; the nested
      // binding is invalidated as well so it also rebinds.
      mDirtyFlags = 0x2L;
    }
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The row counts as pending while the nested binding still has work, even when its own flags
    // are 0.
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same owner as the row.
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeInclude((com.fentazo.auctions.databinding.ListItemRetailProductBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(ListItemRetailProductBinding Include, int fieldId) {
      // Field id 0 is the library's id for a change of all properties; other field ids are ignored
      // and reported as unhandled.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Only the nested binding has views to update, so the pass ends by running its pending
    // bindings directly.
    ViewDataBinding.executeBindingsOn(include);
  }
}

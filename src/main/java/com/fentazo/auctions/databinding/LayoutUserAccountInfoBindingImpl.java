/*
 * Implements the account info binding with a bit set of pending changes and writes to two views
 * when a rebind runs. Each setter records its bit under the object lock and requests a rebind.
 * executeBindings later takes and clears the bits in one step, then applies only the updates whose
 * bits were set. The ColorManager sets the add-card button text color, and the
 * ConfigurationManager is handed to ButtonBindingAdapters.applyConfiguration for the shipping
 * address text. No observable fields are watched, so rebinds come only from the setters and
 * invalidateAll.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class LayoutUserAccountInfoBindingImpl extends LayoutUserAccountInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots of the 15-element bindings array. Slots 0 to 2 are absent here and
    // hold the root ScrollView, the shipping address text and the add-card button, whose tags the
    // constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_info_edit_user_information, 3);
    sViewsWithIds.put(R.id.account_info_user_name, 4);
    sViewsWithIds.put(R.id.account_info_edit_shipping_address_layout, 5);
    sViewsWithIds.put(R.id.account_info_edit_shipping_address, 6);
    sViewsWithIds.put(R.id.account_info_city_and_street, 7);
    sViewsWithIds.put(R.id.account_info_zip, 8);
    sViewsWithIds.put(R.id.account_info_state, 9);
    sViewsWithIds.put(R.id.account_info_country, 10);
    sViewsWithIds.put(R.id.account_info_add_c_card_layout, 11);
    sViewsWithIds.put(R.id.account_info_add_c_card_header, 12);
    sViewsWithIds.put(R.id.account_info_card_list, 13);
    sViewsWithIds.put(R.id.identificationReferencesView, 14);
  }
  /**
   * Bit 0x1 marks the ConfigurationManager as changed, 0x2 the ColorManager and 0x4 a full
   * invalidation. Starting with all bits set makes hasPendingBindings true until the constructor
   * resets the flags.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public LayoutUserAccountInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutUserAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot casts must follow the parent constructor's parameter order; the local field count is 0
    // because nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (com.fentazo.auctions.ui.widget.ExpandedGridView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (com.fentazo.auctions.ui.widget.IdentificationReferencesView) bindings[14]
        );
    this.accountInfoAddCCard.setTag(null);
    this.accountInfoShippingAddress.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to apply both variables, even if neither setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags instead of ORing them in: 0x4 alone matches both masks in
      // executeBindings, so every binding runs again.
      mDirtyFlags = 0x4L;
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
    // Ids 8 and 7 are the same ids passed to notifyPropertyChanged; any other id returns false to
    // tell the caller this layout has no such variable.
    if (8 == variableId) {
      setConfigurationManager((com.fentazo.auctions.automation.ConfigurationManager) variable);
    }
    else if (7 == variableId) {
      setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setConfigurationManager(@Nullable com.fentazo.auctions.automation.ConfigurationManager ConfigurationManager) {
    this.mConfigurationManager = ConfigurationManager;
    synchronized(this) {
      // Set under the lock, so a concurrent executeBindings either sees this bit or leaves it for
      // the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
    this.mColorManager = ColorManager;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      // Snapshot and clear happen together; a setter that runs after this point sets its bit again
      // and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
    com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
    int colorManagerBtnTextColor = 0;

    // 0x6 covers a ColorManager change or a full invalidation. Example: after only setColorManager
    // the flags are 0x2, so 0x2 & 0x6 is nonzero and the color is applied, while 0x2 & 0x5 is zero
    // and the configuration step is skipped.
    if ((dirtyFlags & 0x6L) != 0) {

        if (colorManager != null) {
            // read colorManager.btnTextColor
            colorManagerBtnTextColor = colorManager.getBtnTextColor();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null ColorManager the color stays 0 and is still written.
        this.accountInfoAddCCard.setTextColor(colorManagerBtnTextColor);
    }
    // 0x5 covers a ConfigurationManager change or a full invalidation; a null manager is passed to
    // the adapter unchanged.
    if ((dirtyFlags & 0x5L) != 0) {
        ButtonBindingAdapters.applyConfiguration(this.accountInfoShippingAddress, configurationManager);
    }
  }
}

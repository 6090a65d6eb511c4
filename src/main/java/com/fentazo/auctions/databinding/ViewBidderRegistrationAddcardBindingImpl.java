/*
 * Concrete binding for the bidder registration add-card layout. It resolves 23 view slots, holds a
 * nested binding for an included add-new-button layout, and applies ColorManager colors to a text
 * label, a divider, the radio buttons and the pickup inputs. setColorManager and invalidateAll
 * raise bits in mDirtyFlags and request a rebind; executeBindings reads and clears them under the
 * lock, pushes the colors, and then runs the nested binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the nested binding, and it receives this binding's
 * ColorManager.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

public class ViewBidderRegistrationAddcardBindingImpl extends ViewBidderRegistrationAddcardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 23 slots cover indices 0 to 22. The include that sits inside slot 1, the inner LinearLayout,
    // is bound into slot 8 with the add-new-button layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(1, 
            new String[] {"view_item_bidder_registration_addcard_button_add_new"},
            new int[] {8},
            new int[] {R.layout.view_item_bidder_registration_addcard_button_add_new});
    sViewsWithIds = new SparseIntArray();
    // Views with ids fill slots 9 to 22. Slots 0 to 8 are not listed here and are read directly in
    // the constructor.
    sViewsWithIds.put(R.id.textView, 9);
    sViewsWithIds.put(R.id.tvCustomText, 10);
    sViewsWithIds.put(R.id.registration_user_credit_card, 11);
    sViewsWithIds.put(R.id.registration_add_new_card_divider, 12);
    sViewsWithIds.put(R.id.lblBiddingLimit, 13);
    sViewsWithIds.put(R.id.lblSpendingLimitText, 14);
    sViewsWithIds.put(R.id.radioGroup, 15);
    sViewsWithIds.put(R.id.lblSpendingLimitStaticNote, 16);
    sViewsWithIds.put(R.id.linearPickRange, 17);
    sViewsWithIds.put(R.id.txtOption2Desc, 18);
    sViewsWithIds.put(R.id.lblSpendingLimitNote, 19);
    sViewsWithIds.put(R.id.txtOption2MoreInfo, 20);
    sViewsWithIds.put(R.id.lblCreditCardDisclaimer, 21);
    sViewsWithIds.put(R.id.linearLocationPickup, 22);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  /**
   * The included add-new-button binding. executeBindings hands it the same ColorManager and runs
   * its bindings after this one's.
   */
  @Nullable
  private final ViewItemBidderRegistrationAddcardButtonAddNewBinding mboundView11;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final View mboundView7;

  public ViewBidderRegistrationAddcardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 must match the IncludedLayouts size and cover the highest slot, 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ViewBidderRegistrationAddcardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed in the base class's parameter order, so the slot indices jump around. For
    // example, lblBiddingLimit is slot 13, radioOption1 is slot 2 and txtPickRange is slot 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.RadioGroup) bindings[15]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[4]
        , (android.view.View) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.Spinner) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.fentazo.auctions.databinding.ViewItemBidderRegistrationAddcardButtonAddNewBinding) bindings[8];
    // Registers the included binding as contained by this one.
    setContainedBinding(this.mboundView11);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (android.view.View) bindings[7];
    this.mboundView7.setTag(null);
    this.radioOption1.setTag(null);
    this.radioOption2.setTag(null);
    this.spinnerPickupLocation.setTag(null);
    this.txtPickRange.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Resets the flags to the full-refresh bit alone, which falls inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
    }
    // The include is invalidated as well, so a full refresh also re-applies its own bindings.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the include still counts as pending here.
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7 is the colorManager variable id also passed to notifyPropertyChanged; other ids return
    // false.
    if (7 == variableId) {
      setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding keeps the include on the same lifecycle owner as this binding.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No observable fields are tracked, so this always returns false.
      default:
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorManagerCheckboxTintColorInt = 0;
    int colorManagerThemeColorInt = 0;
    com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;

    if ((dirtyFlags & 0x3L) != 0) {
      // With no ColorManager both colors stay 0. The label and radio text then become fully
      // transparent, and the divider gets a transparent ColorDrawable.
      if (colorManager != null) {
        // read colorManager.getThemeColor()
        colorManagerThemeColorInt = colorManager.getThemeColor();
        // read colorManager.getCheckboxTintColor()
        colorManagerCheckboxTintColorInt = colorManager.getCheckboxTintColor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Every themed view is written under the same 0x3 test, so a ColorManager change or a full
      // refresh updates them all together. colorManager may be null here and is passed on
      // unchanged to the include and the adapters.
      this.mboundView11.setColorManager(colorManager);
      this.mboundView5.setTextColor(colorManagerThemeColorInt);
      ViewBindingAdapter.setBackground(this.mboundView7, new ColorDrawable(colorManagerThemeColorInt));
      this.radioOption1.setTextColor(colorManagerCheckboxTintColorInt);
      ButtonBindingAdapters.setCheckBoxColors(this.radioOption1, colorManager);
      this.radioOption2.setTextColor(colorManagerCheckboxTintColorInt);
      ButtonBindingAdapters.setCheckBoxColors(this.radioOption2, colorManager);
      ButtonBindingAdapters.setEditTextColors(this.spinnerPickupLocation, colorManager);
      ButtonBindingAdapters.setEditTextColors(this.txtPickRange, colorManager);
    }
    // Runs after this binding's own writes, so the include binds with the ColorManager it was just
    // given.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colorManager
      flag 1 (0x2L): null
  flag mapping end*/
}

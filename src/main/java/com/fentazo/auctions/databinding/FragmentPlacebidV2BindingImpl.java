/*
 * Applies ColorManager colors to the place-bid screen. The constructor walks the inflated tree
 * into 24 slots, passes them to the base-class fields, clears the binding tags, tags the root and
 * calls invalidateAll so the first frame is bound. setColorManager stores the manager, sets dirty
 * bit 0x1, notifies listeners and schedules a rebind. executeBindings later takes and clears the
 * dirty bits, reads three colors from the manager and writes them as text colors on two buttons
 * and two labels. mDirtyFlags is the mutable state shared between the setters and executeBindings,
 * and each method here that reads or writes it holds the lock on this.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public class FragmentPlacebidV2BindingImpl extends FragmentPlacebidV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 6 to 23 for views that carry no binding tag; slots 0 to 5 are filled
   * from the binding tags in the layout instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bidLayout, 6);
    sViewsWithIds.put(R.id.containerHeaderView, 7);
    sViewsWithIds.put(R.id.imgLotThumbnail, 8);
    sViewsWithIds.put(R.id.layoutTitle, 9);
    sViewsWithIds.put(R.id.lblLotNumber, 10);
    sViewsWithIds.put(R.id.lblArtist, 11);
    sViewsWithIds.put(R.id.lblLotTitle, 12);
    sViewsWithIds.put(R.id.lblEstimate, 13);
    sViewsWithIds.put(R.id.lblDisclaimer, 14);
    sViewsWithIds.put(R.id.viewUnderline, 15);
    sViewsWithIds.put(R.id.layoutGroupBidding, 16);
    sViewsWithIds.put(R.id.lblGroup, 17);
    sViewsWithIds.put(R.id.listViewPrices, 18);
    sViewsWithIds.put(R.id.listProgressBar, 19);
    sViewsWithIds.put(R.id.layoutButtons, 20);
    sViewsWithIds.put(R.id.viewButtonsUnderline, 21);
    sViewsWithIds.put(R.id.btnDeleteBid, 22);
    sViewsWithIds.put(R.id.progressBar, 23);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView3;

  public FragmentPlacebidV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is one more than the highest slot index, 23 for progressBar, so the array covers every
    // mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentPlacebidV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields are tracked, which is why onFieldChange returns false. Each cast slot
    // lines up with a base-class constructor parameter, e.g. slot 5 becomes btnPlaceBid and slot 4
    // becomes btnSelectGroup.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (android.widget.Button) bindings[22]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (com.fentazo.auctions.ui.widget.NetworkImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (com.fentazo.auctions.ui.widget.BrandedProgressBar) bindings[19]
        , (android.widget.ListView) bindings[18]
        , (com.fentazo.auctions.ui.widget.BrandedProgressBar) bindings[23]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[15]
        );
    // Clears the tags that mapBindings used to find these views, now that they are held in fields.
    this.btnPlaceBid.setTag(null);
    this.btnSelectGroup.setTag(null);
    this.lblCommodityType.setTag(null);
    this.lblCurrentBid.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    // Tags the root with this binding, so a later bind or getBinding on the same root returns it
    // instead of mapping the tree again.
    setRootTag(root);
    // Makes sure the first executeBindings pass applies colors even before any ColorManager is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, which the 0x3 mask in executeBindings still matches, so a full rebind
        // runs. This assignment replaces the bits rather than ORing them; a pending 0x1 is
        // dropped, but 0x2 alone triggers every update.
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
    // 7 is the same id setColorManager passes to notifyPropertyChanged. A value that is not a
    // ColorManager makes the cast throw ClassCastException, and any other id returns false so the
    // caller knows it was not consumed.
    if (7 == variableId) {
      setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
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
    // Property listeners are told before the rebind is scheduled; the view colors themselves
    // change only when executeBindings runs.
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
    // Copies and clears the dirty bits under the lock, so a setter that runs during this pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults of 0 are what the views get when colorManager is null, and a color int of 0
    // is fully transparent.
    int androidxDatabindingViewDataBindingSafeUnboxColorManagerGetJoinAuctionColor = 0;
    int androidxDatabindingViewDataBindingSafeUnboxColorManagerGetBtnThemeTextColor = 0;
    com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
    int androidxDatabindingViewDataBindingSafeUnboxColorManagerGetThemeColor = 0;

    // 0x3 covers bit 0x1 from setColorManager and bit 0x2 from invalidateAll. For example, after
    // construction dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so the colors are read.
    if ((dirtyFlags & 0x3L) != 0) {



                if (colorManager != null) {
                    // read colorManager.themeColor
                    androidxDatabindingViewDataBindingSafeUnboxColorManagerGetThemeColor = colorManager.getThemeColor();
                    // read colorManager.btnThemeTextColor
                    androidxDatabindingViewDataBindingSafeUnboxColorManagerGetBtnThemeTextColor = colorManager.getBtnThemeTextColor();
                    // read colorManager.joinAuctionColor
                    androidxDatabindingViewDataBindingSafeUnboxColorManagerGetJoinAuctionColor = colorManager.getJoinAuctionColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both buttons share the button text color, while the two labels take different colors:
        // the commodity type label gets the join-auction color and the current bid label gets the
        // theme color.
        this.btnPlaceBid.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorManagerGetBtnThemeTextColor);
        this.btnSelectGroup.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorManagerGetBtnThemeTextColor);
        this.lblCommodityType.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorManagerGetJoinAuctionColor);
        this.lblCurrentBid.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorManagerGetThemeColor);
    }
  }
  /**
   * Starts with every bit set, though the constructor's invalidateAll resets it to 0x2 straight
   * away.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colorManager
      flag 1 (0x2L): null
    flag mapping end*/
}

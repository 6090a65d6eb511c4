/*
 * Concrete binding for activity_lots that colours the sliding tab strip from the ColorManager's
 * toolbar colour and forwards both managers to the nested live-now badge binding. The setters and
 * invalidateAll set bits in one dirty long and request a rebind. executeBindings copies and clears
 * those bits, hands the selected values to the badge, colours the tab strip, and then runs the
 * badge's own pending bindings. The badge is registered as a contained binding. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed down to it as well.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.TimeLeftView;

public class ActivityLotsBindingImpl extends ActivityLotsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots. The include inside slot 1, the top bar layout, puts the
    // view_auction_live_now binding into slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] {"view_auction_live_now"}, new int[] {3}, new int[] {R.layout.view_auction_live_now});
    // The id-mapped views take slots 4 to 6. Slots 0 to 2 (root, top bar, tab strip) are located
    // by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timeLeftView, 4);
    sViewsWithIds.put(R.id.fragmentLotQuery, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityLotsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityLotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observed slot that onFieldChange handles as id
    // 0 for the badge.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[5]
        , (ViewAuctionLiveNowBinding) bindings[3]
        , (FixedSlidingTabLayout) bindings[2]
        , (TimeLeftView) bindings[4]
        , (LinearLayout) bindings[1]
        , (ViewPager) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.slidingTabs.setTag(null);
    this.topBarLayout.setTag(null);
    // This links the badge to this binding, so the badge is bound as part of this binding's
    // passes.
    setContainedBinding(this.liveNowClickableBadge);
    setRootTag(root);
    // Dirty becomes 0x8, so the first pass applies the colour and icon managers even when both are
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, so any pending bits are replaced by 0x8. 0x8 falls within both
        // masks in executeBindings (0xa and 0xc), so every output is refreshed.
        mDirtyFlags = 0x8L;
    }
    // The badge is invalidated too, so its own outputs are redone when executeBindingsOn runs it.
    liveNowClickableBadge.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A change pending inside the badge counts as pending here, because the badge only binds from
    // this binding's pass.
    if (liveNowClickableBadge.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 7 and 12 are accepted. Any other id returns false and changes nothing.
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
      // 0x4 selects only the badge's icon manager update, leaving the tab strip background alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The badge gets the same lifecycle owner as this binding.
    liveNowClickableBadge.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveNowClickableBadge((ViewAuctionLiveNowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLiveNowClickableBadge(ViewAuctionLiveNowBinding LiveNowClickableBadge, int fieldId) {
    // Only field id 0 of the badge sets 0x1. That bit is in neither mask (0x1 & 0xa = 0, 0x1 & 0xc
    // = 0), so it only makes a pass run and reach executeBindingsOn.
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

        // Mask 0xa means a new colour manager or a full refresh. For example, after setIconManager
        // alone, dirty is 0x4. Then 0x4 & 0xa = 0 leaves the tab strip alone, while 0x4 & 0xc = 4
        // updates the badge's icon manager.
        if ((dirtyFlags & 0xaL) != 0) {
          // read colorManager != null
          boolean colorManagerJavaLangObjectNull = (colorManager) != (null);
          // read colorManager.getToolbarColor()
          if (colorManagerJavaLangObjectNull) {

            colorManagerToolbarColor = colorManager.getToolbarColor();
          }
        }
    if ((dirtyFlags & 0xcL) != 0) {

          liveNowClickableBadge.setIconManager(iconManager);
    }
        if ((dirtyFlags & 0xaL) != 0) {

          // The managers are handed over before executeBindingsOn below, so the badge's pass sees
          // them.
          liveNowClickableBadge.setColorManager(colorManager);

          ColorDrawable androidBackgroundColorColorDrawableColorManagerToolbarColor = new ColorDrawable(colorManagerToolbarColor);

          ViewBindingAdapter.setBackground(this.slidingTabs, androidBackgroundColorColorDrawableColorManagerToolbarColor);
        }
        // This runs the badge's pending bindings within this pass, after both managers have been
        // passed to it.
        executeBindingsOn(liveNowClickableBadge);
  }
  /* flag mapping
      flag 0 (0x1L): liveNowClickableBadge
      flag 1 (0x2L): colorManager
      flag 2 (0x4L): iconManager
      flag 3 (0x8L): null
    flag mapping end*/
}

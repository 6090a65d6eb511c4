/*
 * Carries out the binding for fragment_item_review. It locates the views in a 30-slot array and
 * keeps a bit mask of what has changed, then applies colors, text and configuration to the views
 * and to two included bindings. The setters, invalidateAll and changes reported by the buy-now
 * binding all OR bits into mDirtyFlags under the object lock. executeBindings later takes a
 * snapshot of the mask and clears it, then updates only the views whose bits are set. Each pass
 * ends by running the pending bindings of the included buy-now and artist layouts.
 * hasPendingBindings, invalidateAll and setLifecycleOwner are forwarded to both of them as well.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;
import com.fentazo.auctions.ui.widget.DocumentView;
import com.fentazo.auctions.ui.widget.ItemDetailsScrollView;

public class FragmentItemReviewBindingImpl extends FragmentItemReviewBinding {
   /**
    * Describes which slot views host included layouts, so mapBindings can create their nested
    * bindings.
    */
   @Nullable
   private static final IncludedLayouts sIncludes;
   /**
    * Maps view ids to slots in the bindings array; slots 0 to 7 are not listed here and are filled
    * from the layout's own bound views.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * Bit 1 is set by buy-now changes, bit 2 by the configuration setter, bit 4 by the color setter
    * and bit 8 by invalidateAll.
    */
   private long mDirtyFlags;
   @NonNull
   private final RelativeLayout mboundView0;
   @NonNull
   private final LinearLayout mboundView1;
   @NonNull
   private final LinearLayout mboundView2;
   @NonNull
   private final LinearLayout mboundView6;
   @Nullable
   private final ViewItemArtistBinding mboundView61;

   static {
      // Capacity 30 matches the slot count passed to mapBindings; slot 1 hosts
      // layout_buy_now_button in slot 11 and slot 6 hosts view_item_artist in slot 12.
      IncludedLayouts includes = new IncludedLayouts(30);
      sIncludes = includes;
      includes.setIncludes(1, new String[]{"layout_buy_now_button"}, new int[]{11}, new int[]{R.layout.layout_buy_now_button});
      sIncludes.setIncludes(6, new String[]{"view_item_artist"}, new int[]{12}, new int[]{R.layout.view_item_artist});
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.layoutComments, 8);
      sViewsWithIds.put(R.id.includeDocumentView, 9);
      sViewsWithIds.put(R.id.layoutFeedback, 10);
      sViewsWithIds.put(R.id.root, 13);
      sViewsWithIds.put(R.id.lblHighlightHeader, 14);
      sViewsWithIds.put(R.id.cv_360_view, 15);
      sViewsWithIds.put(R.id.rl_lot_number_header, 16);
      sViewsWithIds.put(R.id.lblLotNumber, 17);
      sViewsWithIds.put(R.id.lblTimeLeft, 18);
      sViewsWithIds.put(R.id.lblTitle, 19);
      sViewsWithIds.put(R.id.prebiddingDateContainer, 20);
      sViewsWithIds.put(R.id.lblPreBiddingDate, 21);
      sViewsWithIds.put(R.id.lblLiveAuctionDate, 22);
      sViewsWithIds.put(R.id.absenteeBidView, 23);
      sViewsWithIds.put(R.id.proxyBidView, 24);
      sViewsWithIds.put(R.id.llJumpTheBid, 25);
      sViewsWithIds.put(R.id.imgInfoJumpTheBid, 26);
      sViewsWithIds.put(R.id.btnAction, 27);
      sViewsWithIds.put(R.id.documentView, 28);
      sViewsWithIds.put(R.id.loader, 29);
   }

   public FragmentItemReviewBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // mapBindings fills one array slot for every view in the id map, every bound view and every
      // included binding; the private constructor then reads the slots by index.
      this(component, view, mapBindings(component, view, 30, sIncludes, sViewsWithIds));
   }

   private FragmentItemReviewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The array indexes must line up with the id map above, for example btnAction comes from
      // slot 27 and root from slot 13, or the casts fail at runtime.
      super(component, view, 1, (AbsenteeBidView)bindings[23], (Button)bindings[27], (Button)bindings[7], (CardView)bindings[15], (DocumentView)bindings[28], (AppCompatImageView)bindings[26], (View)bindings[9], (LayoutBuyNowButtonBinding)bindings[11], (View)bindings[8], (View)bindings[10], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[14], (TextView)bindings[22], (TextView)bindings[17], (TextView)bindings[21], (TextView)bindings[18], (TextView)bindings[19], (LinearLayout)bindings[25], (BrandedProgressBar)bindings[29], (LinearLayout)bindings[20], (AbsenteeBidView)bindings[24], (RelativeLayout)bindings[16], (ItemDetailsScrollView)bindings[13], (Button)bindings[5]);
      // All bits are set at first, and invalidateAll at the end of the constructor then replaces
      // them with the full-rebind bit.
      this.mDirtyFlags = -1L;
      this.btnOffer.setTag((Object)null);
      // Registers the included binding as child 0; its changes come back through onFieldChange
      // with localFieldId 0.
      this.setContainedBinding(this.layoutBuyNow);
      this.lblCommodityType.setTag((Object)null);
      this.lblDisclaimer.setTag((Object)null);
      // Slots 0, 1, 2 and 6 have no public field, so they are kept privately and their tags are
      // cleared like the other bound views.
      RelativeLayout rootLayout = (RelativeLayout)bindings[0];
      this.mboundView0 = rootLayout;
      rootLayout.setTag((Object)null);
      LinearLayout linearLayout = (LinearLayout)bindings[1];
      this.mboundView1 = linearLayout;
      linearLayout.setTag((Object)null);
      linearLayout = (LinearLayout)bindings[2];
      this.mboundView2 = linearLayout;
      linearLayout.setTag((Object)null);
      linearLayout = (LinearLayout)bindings[6];
      this.mboundView6 = linearLayout;
      linearLayout.setTag((Object)null);
      ViewItemArtistBinding artistBinding = (ViewItemArtistBinding)bindings[12];
      this.mboundView61 = artistBinding;
      // Registering the artist binding lets the lifecycle owner and rebind requests reach it.
      this.setContainedBinding(artistBinding);
      this.viewItemJumpBidButton.setTag((Object)null);
      // The tag is set on the root view so this binding can be found again later from that view.
      this.setRootTag(view);
      // Marks everything dirty and schedules the first pass, so the disclaimer text and the colors
      // are applied without any setter being called.
      this.invalidateAll();
   }

   /**
    * Only field id 0 from the buy-now binding sets bit 1 and reports the change as handled; every
    * other id is ignored and returns false.
    */
   private boolean onChangeLayoutBuyNow(LayoutBuyNowButtonBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // The mask is read and cleared together under the lock, so a setter that runs during this
      // pass sets its bit for the next pass instead of having it wiped.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ConfigurationManager configurationManager = this.mConfigurationManager;
      ColorManager colorManager = this.mColorManager;
      // bit 2 = configuration manager, bit 4 = color manager, bit 8 = invalidate all
      long configurationDirty = dirtyFlags & 0xaL;
      int themeColor = 0;
      // With the mask 0xc, a pass after setColorManager (flags 4) gives colorDirty 4 and
      // configurationDirty 4 & 0xa = 0, so only the colors are updated; after invalidateAll (flags
      // 8) both masks are nonzero.
      long colorDirty = dirtyFlags & 0xcL;
      int joinAuctionColor;
      int btnTextColor;
      // A null manager with the color bits set leaves all three colors at 0, which as an ARGB int
      // is fully transparent text.
      if (colorDirty != 0L && colorManager != null) {
         btnTextColor = colorManager.getBtnTextColor();
         themeColor = colorManager.getThemeColor();
         joinAuctionColor = colorManager.getJoinAuctionColor();
      } else {
         btnTextColor = 0;
         joinAuctionColor = 0;
      }

      // The colors are applied whenever the bit is set, even when colorManager is null, and the
      // null manager is then passed on to the buy-now binding and the button adapter.
      if (colorDirty != 0L) {
         this.btnOffer.setTextColor(themeColor);
         this.layoutBuyNow.setColorManager(colorManager);
         this.lblCommodityType.setTextColor(joinAuctionColor);
         this.viewItemJumpBidButton.setTextColor(btnTextColor);
         ButtonBindingAdapters.setButtonColors(this.viewItemJumpBidButton, colorManager, null);
      }

      // The disclaimer only changes on a full rebind, because it depends on a string resource and
      // not on either variable.
      if ((dirtyFlags & 8L) != 0L) {
         TextView disclaimer = this.lblDisclaimer;
         TextViewBindingAdapter.setText(disclaimer, BrandingController.transformToHybridText(disclaimer.getResources().getString(R.string.image_disclaimer)));
      }

      // The artist binding receives the configuration on bit 2 or bit 8; a null value is passed
      // through unchanged.
      if (configurationDirty != 0L) {
         this.mboundView61.setConfigurationManager(configurationManager);
      }

      // The included bindings run last, so they use the ColorManager and ConfigurationManager that
      // were set a few lines above.
      ViewDataBinding.executeBindingsOn(this.layoutBuyNow);
      ViewDataBinding.executeBindingsOn(this.mboundView61);
   }

   @Override
   public boolean hasPendingBindings() {
      // The binding's own flags are checked first, under the lock; after that each included
      // binding is asked in turn, and the first true answer wins.
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      boolean pending;
      if (!this.layoutBuyNow.hasPendingBindings()) {
         if (this.mboundView61.hasPendingBindings()) {
            return true;
         }

         pending = false;
      } else {
         pending = true;
      }

      return pending;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // This sets the mask to exactly bit 8 rather than ORing it in, and bit 8 alone is enough
         // to satisfy both masks in executeBindings.
         this.mDirtyFlags = 8L;
      }

      // Each included binding is invalidated too, so it redraws fully on the next pass.
      this.layoutBuyNow.invalidateAll();
      this.mboundView61.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the only observed field, layoutBuyNow, so any other slot is reported as not
      // handled.
      if (localFieldId != 0) {
         return false;
      } else {
         return this.onChangeLayoutBuyNow((LayoutBuyNowButtonBinding)object, fieldId);
      }
   }

   @Override
   public void setColorManager(@Nullable ColorManager colorManager) {
      // The field is stored before the flag is set, so the next executeBindings pass reads the new
      // value.
      this.mColorManager = colorManager;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      // Id 7 matches the id that setVariable routes to this setter, so observers of the bindable
      // property are told about the change.
      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   @Override
   public void setConfigurationManager(@Nullable ConfigurationManager configurationManager) {
      this.mConfigurationManager = configurationManager;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Passed to both included bindings so their own observers follow the same lifecycle as this
      // one.
      this.layoutBuyNow.setLifecycleOwner(owner);
      this.mboundView61.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Id 8 goes to the configuration setter and id 7 to the color setter; any other id returns
      // false so the caller knows this layout has no such variable.
      if (8 == variableId) {
         this.setConfigurationManager((ConfigurationManager)variable);
      } else {
         if (7 != variableId) {
            return false;
         }

         this.setColorManager((ColorManager)variable);
      }

      return true;
   }
}

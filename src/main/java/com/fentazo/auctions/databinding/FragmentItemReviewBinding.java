/*
 * Declares typed view references and two bindable variables for the fragment_item_review layout,
 * and leaves the rebinding logic to a concrete subclass such as FragmentItemReviewBindingImpl.
 * Callers get an instance through the static bind or inflate methods. All of them pass
 * R.layout.fragment_item_review to ViewDataBinding and cast the result. The public final fields
 * then give direct access to the views. The ColorManager and ConfigurationManager values must
 * arrive through the abstract setters, because those setters mark what the subclass redraws on its
 * next binding pass.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;
import com.fentazo.auctions.ui.widget.DocumentView;
import com.fentazo.auctions.ui.widget.ItemDetailsScrollView;

public abstract class FragmentItemReviewBinding extends ViewDataBinding {
   @NonNull
   public final AbsenteeBidView absenteeBidView;
   @NonNull
   public final Button btnAction;
   @NonNull
   public final Button btnOffer;
   @NonNull
   public final CardView cv360View;
   @NonNull
   public final DocumentView documentView;
   @NonNull
   public final AppCompatImageView imgInfoJumpTheBid;
   /**
    * Plain View rather than a binding, so a caller needs findViewById or a cast to reach anything
    * inside this included block.
    */
   @NonNull
   public final View includeDocumentView;
   /**
    * A nested binding, not a View: its own views and its ColorManager are reached through this
    * object, and the subclass rebinds it as part of its own pass.
    */
   @NonNull
   public final LayoutBuyNowButtonBinding layoutBuyNow;
   @NonNull
   public final View layoutComments;
   @NonNull
   public final View layoutFeedback;
   @NonNull
   public final TextView lblCommodityType;
   @NonNull
   public final TextView lblDisclaimer;
   @NonNull
   public final TextView lblHighlightHeader;
   @NonNull
   public final TextView lblLiveAuctionDate;
   @NonNull
   public final TextView lblLotNumber;
   @NonNull
   public final TextView lblPreBiddingDate;
   @NonNull
   public final TextView lblTimeLeft;
   @NonNull
   public final TextView lblTitle;
   @NonNull
   public final LinearLayout llJumpTheBid;
   @NonNull
   public final BrandedProgressBar loader;
   @NonNull
   public final LinearLayout prebiddingDateContainer;
   @NonNull
   public final AbsenteeBidView proxyBidView;
   @NonNull
   public final RelativeLayout rlLotNumberHeader;
   /**
    * Found by the R.id.root id inside the layout; it is an ItemDetailsScrollView and need not be
    * the same object that getRoot() returns.
    */
   @NonNull
   public final ItemDetailsScrollView root;
   @NonNull
   public final Button viewItemJumpBidButton;
   /**
    * Assigning this field directly skips the setter, so no dirty flag is set and the views keep
    * their old colors until something else triggers a full rebind.
    */
   @Bindable
   public ColorManager mColorManager;
   @Bindable
   public ConfigurationManager mConfigurationManager;

   /**
    * Each argument is stored as given in the matching final field; localFieldCount tells
    * ViewDataBinding how many observable slots to track, and the subclass passes 1 for
    * layoutBuyNow.
    */
   public FragmentItemReviewBinding(Object bindingComponent, View view, int localFieldCount, AbsenteeBidView absenteeBidView, Button btnAction, Button btnOffer, CardView cv360View, DocumentView documentView, AppCompatImageView imgInfoJumpTheBid, View includeDocumentView, LayoutBuyNowButtonBinding layoutBuyNow, View layoutComments, View layoutFeedback, TextView lblCommodityType, TextView lblDisclaimer, TextView lblHighlightHeader, TextView lblLiveAuctionDate, TextView lblLotNumber, TextView lblPreBiddingDate, TextView lblTimeLeft, TextView lblTitle, LinearLayout llJumpTheBid, BrandedProgressBar loader, LinearLayout prebiddingDateContainer, AbsenteeBidView proxyBidView, RelativeLayout rlLotNumberHeader, ItemDetailsScrollView root, Button viewItemJumpBidButton) {
      super(bindingComponent, view, localFieldCount);
      this.absenteeBidView = absenteeBidView;
      this.btnAction = btnAction;
      this.btnOffer = btnOffer;
      this.cv360View = cv360View;
      this.documentView = documentView;
      this.imgInfoJumpTheBid = imgInfoJumpTheBid;
      this.includeDocumentView = includeDocumentView;
      this.layoutBuyNow = layoutBuyNow;
      this.layoutComments = layoutComments;
      this.layoutFeedback = layoutFeedback;
      this.lblCommodityType = lblCommodityType;
      this.lblDisclaimer = lblDisclaimer;
      this.lblHighlightHeader = lblHighlightHeader;
      this.lblLiveAuctionDate = lblLiveAuctionDate;
      this.lblLotNumber = lblLotNumber;
      this.lblPreBiddingDate = lblPreBiddingDate;
      this.lblTimeLeft = lblTimeLeft;
      this.lblTitle = lblTitle;
      this.llJumpTheBid = llJumpTheBid;
      this.loader = loader;
      this.prebiddingDateContainer = prebiddingDateContainer;
      this.proxyBidView = proxyBidView;
      this.rlLotNumberHeader = rlLotNumberHeader;
      this.root = root;
      this.viewItemJumpBidButton = viewItemJumpBidButton;
   }

   /**
    * Same as bind(view, null); the view must already be inflated from fragment_item_review, or the
    * cast in the overload below fails.
    */
   public static FragmentItemReviewBinding bind(@NonNull View view) {
      return bind(view, null);
   }

   @Deprecated
   public static FragmentItemReviewBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentItemReviewBinding)bind(component, view, R.layout.fragment_item_review);
   }

   @NonNull
   public static FragmentItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null);
   }

   @NonNull
   public static FragmentItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, null);
   }

   @Deprecated
   @NonNull
   public static FragmentItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentItemReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_review, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FragmentItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentItemReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_review, (ViewGroup)null, false, component);
   }

   @Nullable
   public ColorManager getColorManager() {
      return this.mColorManager;
   }

   @Nullable
   public ConfigurationManager getConfigurationManager() {
      return this.mConfigurationManager;
   }

   /**
    * Implementations store the value and schedule a rebind; passing null is allowed.
    */
   public abstract void setColorManager(@Nullable ColorManager colorManager);

   public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);
}

/*
 * Declares the typed view references for the fragment_item_review_hybrid layout, which has a
 * single bindable variable, ColorManager, and leaves rebinding to a subclass. All the static bind
 * and inflate methods pass R.layout.fragment_item_review_hybrid to ViewDataBinding and cast the
 * result to this type. Colors must be supplied through the abstract setter so that the subclass
 * can mark its views for an update.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;

public abstract class FragmentItemReviewHybridBinding extends ViewDataBinding {
   @NonNull
   public final AbsenteeBidView absenteeBidView;
   @NonNull
   public final Button btnOffer;
   /**
    * A nested binding for the buy-now button; its own views and colors are reached through it.
    */
   @NonNull
   public final LayoutBuyNowButtonBinding layoutBuyNow;
   @NonNull
   public final View layoutComments;
   @NonNull
   public final View layoutFeedback;
   @NonNull
   public final TextView lblLotNumber;
   @NonNull
   public final TextView lblTimeLeft;
   @NonNull
   public final TextView lblTitle;
   /**
    * A LinearLayout found by id inside the layout; it need not be the same object that getRoot()
    * returns.
    */
   @NonNull
   public final LinearLayout root;
   /**
    * A FrameLayout that the layout provides for content added at runtime.
    */
   @NonNull
   public final FrameLayout youtubePlayerContainer;
   /**
    * Writing this field directly bypasses the setter, so no rebind is scheduled.
    */
   @Bindable
   public ColorManager mColorManager;

   /**
    * Each view is stored in its matching final field; localFieldCount is the number of observable
    * slots passed on to ViewDataBinding.
    */
   public FragmentItemReviewHybridBinding(Object bindingComponent, View view, int localFieldCount, AbsenteeBidView absenteeBidView, Button btnOffer, LayoutBuyNowButtonBinding layoutBuyNow, View layoutComments, View layoutFeedback, TextView lblLotNumber, TextView lblTimeLeft, TextView lblTitle, LinearLayout root, FrameLayout youtubePlayerContainer) {
      super(bindingComponent, view, localFieldCount);
      this.absenteeBidView = absenteeBidView;
      this.btnOffer = btnOffer;
      this.layoutBuyNow = layoutBuyNow;
      this.layoutComments = layoutComments;
      this.layoutFeedback = layoutFeedback;
      this.lblLotNumber = lblLotNumber;
      this.lblTimeLeft = lblTimeLeft;
      this.lblTitle = lblTitle;
      this.root = root;
      this.youtubePlayerContainer = youtubePlayerContainer;
   }

   public static FragmentItemReviewHybridBinding bind(@NonNull View view) {
      // The view must have been inflated from fragment_item_review_hybrid, or the cast in the
      // overload below fails.
      return bind(view, null);
   }

   @Deprecated
   public static FragmentItemReviewHybridBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentItemReviewHybridBinding)bind(component, view, R.layout.fragment_item_review_hybrid);
   }

   @NonNull
   public static FragmentItemReviewHybridBinding inflate(@NonNull LayoutInflater inflater) {
      // Resolves to the (LayoutInflater, Object) overload: the layout is inflated with no parent
      // and not attached.
      return inflate(inflater, null);
   }

   @NonNull
   public static FragmentItemReviewHybridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, null);
   }

   @Deprecated
   @NonNull
   public static FragmentItemReviewHybridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentItemReviewHybridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_review_hybrid, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FragmentItemReviewHybridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentItemReviewHybridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_review_hybrid, (ViewGroup)null, false, component);
   }

   @Nullable
   public ColorManager getColorManager() {
      return this.mColorManager;
   }

   /**
    * The only setter here; there is no ConfigurationManager variable, unlike the non-hybrid item
    * review binding.
    */
   public abstract void setColorManager(@Nullable ColorManager colorManager);
}

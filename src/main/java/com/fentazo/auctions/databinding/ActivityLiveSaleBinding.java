/*
 * Declares the typed handle for the live-sale screen layout: one final field per view the screen
 * uses, plus two bindable variables, TenantBuildRules and ColorManager, that drive its colors. The
 * static inflate and bind factories pass the activity_live_sale layout id to ViewDataBinding and
 * cast the result to this type. A concrete subclass resolves the views from its binding array,
 * hands them to the constructor and implements the two abstract setters. The getters return
 * whatever value was last stored in the bindable fields.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AuctionLotInfoFooterView;
import com.fentazo.auctions.ui.widget.AuctionMessagePopupView;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.SlideActionView;
import com.fentazo.auctions.util.TenantBuildRules;

public abstract class ActivityLiveSaleBinding extends ViewDataBinding {
  @NonNull
  public final AuctionLotInfoFooterView auctionInfoFooterView;

  @NonNull
  public final Button btnHalfIncrement;

  @NonNull
  public final Button btnLoginToBid;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final Button btnRegisterToBid;

  @NonNull
  public final FrameLayout containerLiveSaleItemReview;

  @NonNull
  public final FrameLayout containerLiveSaleItemReviewPremium;

  @NonNull
  public final FrameLayout containerProgress;

  @NonNull
  public final LinearLayout containerReconnect;

  @NonNull
  public final FrameLayout containerSelectionInProgress;

  @NonNull
  public final LinearLayout containerSlider;

  @NonNull
  public final LinearLayout containerTimelinePaddle;

  @NonNull
  public final ImageView imgSpectatorStatus;

  @NonNull
  public final TextView lblDisclaimer;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblPaddle;

  @NonNull
  public final LinearLayout llPaddleView;

  @NonNull
  public final AuctionMessagePopupView messagePopupView;

  @NonNull
  public final LinearLayout messagePopupViewLayout;

  @NonNull
  public final BrandedProgressBar progressBarReconnecting;

  @NonNull
  public final ScrollView scrollItemReview;

  @NonNull
  public final SlideActionView slideActionView;

  @NonNull
  public final FixedSlidingTabLayout slidingTabs;

  @NonNull
  public final TextView txtVideoAudioStatus;

  @NonNull
  public final View underlinePaddle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPagerLots;

  /**
   * Public, so the subclass setter can store the value and its executeBindings can read it.
   * Assigning the field directly sets no dirty bit, so no views rebind.
   */
  @Bindable
  public TenantBuildRules mTenantBuildRules;

  @Bindable
  public ColorManager mColorManager;

  /**
   * Takes views that are already resolved from the inflated layout. _localFieldCount is the number
   * of observable fields the subclass tracks; the live-sale implementation passes 0.
   */
  public ActivityLiveSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AuctionLotInfoFooterView auctionInfoFooterView, Button btnHalfIncrement, Button btnLoginToBid,
      Button btnReconnect, Button btnRegisterToBid, FrameLayout containerLiveSaleItemReview,
      FrameLayout containerLiveSaleItemReviewPremium, FrameLayout containerProgress,
      LinearLayout containerReconnect, FrameLayout containerSelectionInProgress,
      LinearLayout containerSlider, LinearLayout containerTimelinePaddle, ImageView imgSpectatorStatus,
      TextView lblDisclaimer, TextView lblInfo, TextView lblPaddle, LinearLayout llPaddleView,
      AuctionMessagePopupView messagePopupView, LinearLayout messagePopupViewLayout,
      BrandedProgressBar progressBarReconnecting, ScrollView scrollItemReview,
      SlideActionView slideActionView, FixedSlidingTabLayout slidingTabs, TextView txtVideoAudioStatus,
      View underlinePaddle, ViewPager viewPager, ViewPager viewPagerLots) {
    // The base class receives the component, the root and the local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.auctionInfoFooterView = auctionInfoFooterView;
    this.btnHalfIncrement = btnHalfIncrement;
    this.btnLoginToBid = btnLoginToBid;
    this.btnReconnect = btnReconnect;
    this.btnRegisterToBid = btnRegisterToBid;
    this.containerLiveSaleItemReview = containerLiveSaleItemReview;
    this.containerLiveSaleItemReviewPremium = containerLiveSaleItemReviewPremium;
    this.containerProgress = containerProgress;
    this.containerReconnect = containerReconnect;
    this.containerSelectionInProgress = containerSelectionInProgress;
    this.containerSlider = containerSlider;
    this.containerTimelinePaddle = containerTimelinePaddle;
    this.imgSpectatorStatus = imgSpectatorStatus;
    this.lblDisclaimer = lblDisclaimer;
    this.lblInfo = lblInfo;
    this.lblPaddle = lblPaddle;
    this.llPaddleView = llPaddleView;
    this.messagePopupView = messagePopupView;
    this.messagePopupViewLayout = messagePopupViewLayout;
    this.progressBarReconnecting = progressBarReconnecting;
    this.scrollItemReview = scrollItemReview;
    this.slideActionView = slideActionView;
    this.slidingTabs = slidingTabs;
    this.txtVideoAudioStatus = txtVideoAudioStatus;
    this.underlinePaddle = underlinePaddle;
    this.viewPager = viewPager;
    this.viewPagerLots = viewPagerLots;
  }

  /**
   * The implementation stores the value, sets a dirty bit and schedules a rebind rather than
   * updating views at once.
   */
  public abstract void setTenantBuildRules(@Nullable TenantBuildRules tenantBuildRules);

  /**
   * Returns the last value stored, which may be null.
   */
  @Nullable
  public TenantBuildRules getTenantBuildRules() {
    return mTenantBuildRules;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  /**
   * Same as the four-argument overload with a null binding component.
   */
  @NonNull
  public static ActivityLiveSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates activity_live_sale into root, attaching the result when attachToRoot is true. The
   * cast expects the binding that inflateInternal returns for that layout to extend this class.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object   bindingComponent) {
    return (ActivityLiveSaleBinding)inflateInternal(inflater, R.layout.activity_live_sale, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no binding component, so the root view is never attached anywhere.
   */
  @NonNull
  public static ActivityLiveSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object   bindingComponent) {
    // A null parent together with attachToRoot false returns a standalone view tree.
    return (ActivityLiveSaleBinding)inflateInternal(inflater, R.layout.activity_live_sale, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the view is expected to be the root of
   * activity_live_sale.
   */
  public static ActivityLiveSaleBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLiveSaleBinding bind(@NonNull View view, @Nullable Object   bindingComponent) {
    // Looks up the binding by the activity_live_sale layout id, then casts the result to this
    // type.
    return (ActivityLiveSaleBinding)bind(bindingComponent, view, R.layout.activity_live_sale);
  }
}

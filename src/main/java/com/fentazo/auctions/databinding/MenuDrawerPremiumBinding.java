/*
 * Declares the typed binding for the menu_drawer_premium layout: final fields for the drawer's
 * views and two bindable values, a ColorManager and an IconManager. Its field set differs from
 * MenuDrawerBinding: it has lblBuyingAndSelling but no included-layout binding, no
 * lblAuctionsHeader and no lblRateUs. Instances come through the static inflate and bind methods,
 * which resolve to the library with R.layout.menu_drawer_premium. Because the class is abstract, a
 * concrete subclass implements the two setters and passes the resolved views to the constructor.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.ui.widget.MenuItemView;
import com.fentazo.auctions.ui.widget.ObservableScrollView;

public abstract class MenuDrawerPremiumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMenuDrawer;

  @NonNull
  public final LinearLayout layoutSchedulePickup;

  @NonNull
  public final MenuItemView lblAboutUs;

  @NonNull
  public final MenuItemView lblAuctionResults;

  @NonNull
  public final MenuItemView lblBrowse;

  @NonNull
  public final TextView lblBuildVersion;

  @NonNull
  public final MenuItemView lblBuyingAndSelling;

  @NonNull
  public final MenuItemView lblCalendar;

  @NonNull
  public final MenuItemView lblDepartments;

  @NonNull
  public final MenuItemView lblFlashAuctions;

  @NonNull
  public final MenuItemView lblHelp;

  @NonNull
  public final MenuItemView lblLogin;

  @NonNull
  public final MenuItemView lblMyBids;

  @NonNull
  public final MenuItemView lblMyPastBids;

  @NonNull
  public final MenuItemView lblPriceGuide;

  @NonNull
  public final MenuItemView lblSchedulePickup;

  @NonNull
  public final MenuItemView lblSell;

  @NonNull
  public final MenuItemView lblTerms;

  @NonNull
  public final MenuItemView lblUpcomingAuctions;

  @NonNull
  public final MenuItemView lblWatchedArtists;

  @NonNull
  public final MenuItemView lblWatchedLots;

  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * getColorManager simply returns this field, which is null until something sets it.
   */
  @Bindable
  public ColorManager mColorManager;

  @Bindable
  public IconManager mIconManager;

  /**
   * The base class sizes its tracking of observed sources by _localFieldCount. The views arrive in
   * alphabetical order of field name, the same order they are assigned, so a subclass must pass
   * them in exactly this sequence. Two swapped MenuItemView arguments would still compile but wire
   * the wrong labels.
   */
  public MenuDrawerPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerMenuDrawer, LinearLayout layoutSchedulePickup, MenuItemView lblAboutUs,
      MenuItemView lblAuctionResults, MenuItemView lblBrowse, TextView lblBuildVersion,
      MenuItemView lblBuyingAndSelling, MenuItemView lblCalendar, MenuItemView lblDepartments,
      MenuItemView lblFlashAuctions, MenuItemView lblHelp, MenuItemView lblLogin,
      MenuItemView lblMyBids, MenuItemView lblMyPastBids, MenuItemView lblPriceGuide,
      MenuItemView lblSchedulePickup, MenuItemView lblSell, MenuItemView lblTerms,
      MenuItemView lblUpcomingAuctions, MenuItemView lblWatchedArtists,
      MenuItemView lblWatchedLots, ObservableScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMenuDrawer = containerMenuDrawer;
    this.layoutSchedulePickup = layoutSchedulePickup;
    this.lblAboutUs = lblAboutUs;
    this.lblAuctionResults = lblAuctionResults;
    this.lblBrowse = lblBrowse;
    this.lblBuildVersion = lblBuildVersion;
    this.lblBuyingAndSelling = lblBuyingAndSelling;
    this.lblCalendar = lblCalendar;
    this.lblDepartments = lblDepartments;
    this.lblFlashAuctions = lblFlashAuctions;
    this.lblHelp = lblHelp;
    this.lblLogin = lblLogin;
    this.lblMyBids = lblMyBids;
    this.lblMyPastBids = lblMyPastBids;
    this.lblPriceGuide = lblPriceGuide;
    this.lblSchedulePickup = lblSchedulePickup;
    this.lblSell = lblSell;
    this.lblTerms = lblTerms;
    this.lblUpcomingAuctions = lblUpcomingAuctions;
    this.lblWatchedArtists = lblWatchedArtists;
    this.lblWatchedLots = lblWatchedLots;
    this.scrollView = scrollView;
  }

  /**
   * This is abstract, so the subclass decides how storing a manager leads to a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public abstract void setIconManager(@Nullable IconManager iconManager);

  /**
   * Returns the stored manager, which is null until it is set.
   */
  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  /**
   * Delegates with a null component, which gives no parent and no attachment.
   */
  @NonNull
  public static MenuDrawerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the shared binder mapper first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  /**
   * Passes the parent and the attach flag through, with a null component.
   */
  @NonNull
  public static MenuDrawerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflateInternal inflates R.layout.menu_drawer_premium and returns the binding made for it,
   * typed by the explicit generic argument.
   */
  @NonNull
  @Deprecated
  public static MenuDrawerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuDrawerPremiumBinding>inflateInternal(inflater, R.layout.menu_drawer_premium, root, attachToRoot, component);
  }

  /**
   * Equals the four-argument form with root null and attachToRoot false, so the caller must add
   * the returned root view to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static MenuDrawerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuDrawerPremiumBinding>inflateInternal(inflater, R.layout.menu_drawer_premium, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, delegating with a null component.
   */
  public static MenuDrawerPremiumBinding bind(@NonNull View view) {
    // loads the shared binder mapper first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  /**
   * The cast assumes the binding found for the view belongs to menu_drawer_premium.
   */
  @Deprecated
  public static MenuDrawerPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuDrawerPremiumBinding)bind(component, view, R.layout.menu_drawer_premium);
  }
}

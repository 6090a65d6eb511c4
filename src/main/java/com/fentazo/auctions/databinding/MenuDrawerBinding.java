/*
 * Declares the typed binding for the menu_drawer layout. It holds one final field per view the
 * layout exposes, plus two bindable values, a ColorManager and an IconManager, that drive the
 * drawer's colors and icon. Callers get an instance through the static inflate or bind methods,
 * and every overload resolves to the library's inflateInternal or bind with R.layout.menu_drawer.
 * MenuDrawerBindingImpl supplies the setters and the binding logic. The constructor only stores
 * the views it is given, so the subclass must resolve them before calling it.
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

/**
 * The subclass's setters also set dirty bits and request a rebind, which a direct write to the
 * public bindable fields skips.
 */
public abstract class MenuDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ViewAlternativeUpcomingsAndRetailItemsBinding containerAlternativeUpcomingsAndRetailItems;

  @NonNull
  public final LinearLayout containerMenuDrawer;

  @NonNull
  public final LinearLayout layoutSchedulePickup;

  @NonNull
  public final MenuItemView lblAboutUs;

  @NonNull
  public final MenuItemView lblAuctionResults;

  @NonNull
  public final TextView lblAuctionsHeader;

  @NonNull
  public final MenuItemView lblBrowse;

  @NonNull
  public final TextView lblBuildVersion;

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
  public final MenuItemView lblRateUs;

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

  /**
   * This is the root of the layout, slot 0 in the subclass's bindings array.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * The subclass reads this during executeBindings for the drawer background and passes it down to
   * the included binding. A null value leaves a background color of 0.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * This is handed to ButtonBindingAdapters.setIcon for the drawer's icon view on each rebind that
   * covers the icon bit.
   */
  @Bindable
  public IconManager mIconManager;

  /**
   * The base class sizes its tracking of observed sources by _localFieldCount, and the subclass
   * passes 1 for the included binding. The views arrive in alphabetical order of field name, the
   * same order they are assigned. A subclass must therefore keep its argument list in exactly this
   * sequence, because two swapped MenuItemView arguments would still compile but wire the wrong
   * labels.
   */
  public MenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAlternativeUpcomingsAndRetailItemsBinding containerAlternativeUpcomingsAndRetailItems,
      LinearLayout containerMenuDrawer, LinearLayout layoutSchedulePickup, MenuItemView lblAboutUs,
      MenuItemView lblAuctionResults, TextView lblAuctionsHeader, MenuItemView lblBrowse,
      TextView lblBuildVersion, MenuItemView lblCalendar, MenuItemView lblDepartments,
      MenuItemView lblFlashAuctions, MenuItemView lblHelp, MenuItemView lblLogin,
      MenuItemView lblMyBids, MenuItemView lblMyPastBids, MenuItemView lblPriceGuide,
      MenuItemView lblRateUs, MenuItemView lblSchedulePickup, MenuItemView lblSell,
      MenuItemView lblTerms, MenuItemView lblUpcomingAuctions, MenuItemView lblWatchedArtists,
      MenuItemView lblWatchedLots, ObservableScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerAlternativeUpcomingsAndRetailItems = containerAlternativeUpcomingsAndRetailItems;
    this.containerMenuDrawer = containerMenuDrawer;
    this.layoutSchedulePickup = layoutSchedulePickup;
    this.lblAboutUs = lblAboutUs;
    this.lblAuctionResults = lblAuctionResults;
    this.lblAuctionsHeader = lblAuctionsHeader;
    this.lblBrowse = lblBrowse;
    this.lblBuildVersion = lblBuildVersion;
    this.lblCalendar = lblCalendar;
    this.lblDepartments = lblDepartments;
    this.lblFlashAuctions = lblFlashAuctions;
    this.lblHelp = lblHelp;
    this.lblLogin = lblLogin;
    this.lblMyBids = lblMyBids;
    this.lblMyPastBids = lblMyPastBids;
    this.lblPriceGuide = lblPriceGuide;
    this.lblRateUs = lblRateUs;
    this.lblSchedulePickup = lblSchedulePickup;
    this.lblSell = lblSell;
    this.lblTerms = lblTerms;
    this.lblUpcomingAuctions = lblUpcomingAuctions;
    this.lblWatchedArtists = lblWatchedArtists;
    this.lblWatchedLots = lblWatchedLots;
    this.scrollView = scrollView;
  }

  /**
   * The subclass implements this: it stores the value, sets dirty bit 0x4, notifies property 7 and
   * requests a rebind.
   */
  public abstract void setColorManager(@Nullable ColorManager colorManager);

  /**
   * Returns whatever was last stored, which is null until a setter runs.
   */
  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public abstract void setIconManager(@Nullable IconManager iconManager);

  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  /**
   * Delegates to the two-argument overload with a null component, so the view is inflated with no
   * parent and is not attached.
   */
  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the shared binder mapper first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  /**
   * Passes root and attachToRoot through with a null component. With a null root there is no
   * parent to attach to.
   */
  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Every inflate path ends here or in the next overload. inflateInternal inflates
   * R.layout.menu_drawer and returns the binding created for it, typed by the explicit generic
   * argument.
   */
  @NonNull
  @Deprecated
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuDrawerBinding>inflateInternal(inflater, R.layout.menu_drawer, root, attachToRoot, component);
  }

  /**
   * Equals the four-argument form with root null and attachToRoot false, so the caller must add
   * the returned root view to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MenuDrawerBinding>inflateInternal(inflater, R.layout.menu_drawer, null, false, component);
  }

  /**
   * Binds a view that is already inflated by delegating with a null component.
   */
  public static MenuDrawerBinding bind(@NonNull View view) {
    // loads the shared binder mapper first
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  /**
   * Calls the base class's three-argument bind with the menu_drawer layout id. The cast assumes
   * the binding found for the view belongs to this layout.
   */
  @Deprecated
  public static MenuDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuDrawerBinding)bind(component, view, R.layout.menu_drawer);
  }
}

/*
 * Gives typed access to the activity_menudrawer layout's views and holds the ColorManager and
 * IconManager variables. The views are a DrawerLayout root, a Toolbar, two FrameLayouts and the
 * nested menu drawer binding. Instances come from the inflate and bind factories, which all go
 * through the library with the activity_menudrawer layout id. A subclass implements the setters,
 * which are what schedule a rebind when either manager changes.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;

public abstract class ActivityMenudrawerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout croutonContainer;

  /**
   * This is a nested binding, not a view, so the subclass passes both managers and the lifecycle
   * owner to it and runs its binding passes.
   */
  @NonNull
  public final MenuDrawerBinding menuDrawer;

  @NonNull
  public final FrameLayout rootContent;

  /**
   * This is also the root view of the layout.
   */
  @NonNull
  public final DrawerLayout rootDrawer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Direct writes to this field are not marked dirty, so use setColorManager for the toolbar and
   * menu drawer to update.
   */
  @Bindable
  public ColorManager mColorManager;

  /**
   * Only setIconManager makes a later pass pass this on to the menu drawer.
   */
  @Bindable
  public IconManager mIconManager;

  /**
   * The subclass supplies the views and the menu drawer binding after mapping, plus the number of
   * observed local fields.
   */
  public ActivityMenudrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout croutonContainer, MenuDrawerBinding menuDrawer, FrameLayout rootContent,
      DrawerLayout rootDrawer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.croutonContainer = croutonContainer;
    this.menuDrawer = menuDrawer;
    this.rootContent = rootContent;
    this.rootDrawer = rootDrawer;
    this.toolbar = toolbar;
  }

  public abstract void setColorManager(@Nullable ColorManager colorManager);

  @Nullable
  public ColorManager getColorManager() {
    return mColorManager;
  }

  public abstract void setIconManager(@Nullable IconManager iconManager);

  @Nullable
  public IconManager getIconManager() {
    return mIconManager;
  }

  @NonNull
  public static ActivityMenudrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the shared mapper makes sure it is initialized before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The component is null, so the deprecated overload inflates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMenudrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure it is initialized before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The only two-argument overload takes a component, so this inflates with no parent and
    // without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityMenudrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view gets no parent and no layout
    // params from one.
    return ViewDataBinding.<ActivityMenudrawerBinding>inflateInternal(inflater, R.layout.activity_menudrawer, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMenudrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and the layout id selects the binding the library builds and
    // casts.
    return ViewDataBinding.<ActivityMenudrawerBinding>inflateInternal(inflater, R.layout.activity_menudrawer, root, attachToRoot, component);
  }

  public static ActivityMenudrawerBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure it is initialized before binding
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // This delegates with a null component, using the same lookup by layout id as inflation.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMenudrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_menudrawer, because the binding class is chosen
    // by that id.
    return (ActivityMenudrawerBinding)bind(component, view, R.layout.activity_menudrawer);
  }
}

/*
 * Declares view handles for the artist section of an item layout, plus a bindable
 * ConfigurationManager. The views are a watch-artist TextView, a container LinearLayout, a follow
 * ImageView, and artist and printer labels with their headers. Subclasses implement
 * setConfigurationManager and decide whether it changes anything on screen. All inflation and
 * binding overloads resolve to the view_item_artist layout. The short inflate forms pass a null
 * binding component down to inflateInternal, and bind(View) passes a null component to the
 * base-class bind, then casts the result to this type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ConfigurationManager;

public abstract class ViewItemArtistBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnWatchArtist;

  @NonNull
  public final LinearLayout containerArtist;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final TextView lblArtist;

  @NonNull
  public final TextView lblArtistHeader;

  @NonNull
  public final TextView lblPrinter;

  @NonNull
  public final TextView lblPrinterHeader;

  /**
   * Returned unchanged by getConfigurationManager. It is null until a subclass setter stores a
   * value.
   */
  @Bindable
  public ConfigurationManager mConfigurationManager;

  /**
   * Parameters are positional, and each is stored in the field of the same name. The subclass must
   * pass the views in exactly this order for each field to hold the intended view.
   */
  public ViewItemArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnWatchArtist, LinearLayout containerArtist, ImageView imgFollow,
      TextView lblArtist, TextView lblArtistHeader, TextView lblPrinter,
      TextView lblPrinterHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchArtist = btnWatchArtist;
    this.containerArtist = containerArtist;
    this.imgFollow = imgFollow;
    this.lblArtist = lblArtist;
    this.lblArtistHeader = lblArtistHeader;
    this.lblPrinter = lblPrinter;
    this.lblPrinterHeader = lblPrinterHeader;
  }

  public abstract void setConfigurationManager(@Nullable ConfigurationManager ConfigurationManager);

  @Nullable
  public ConfigurationManager getConfigurationManager() {
    return mConfigurationManager;
  }

  @NonNull
  public static ViewItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the data binding mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Null as the last argument selects the four-parameter overload below, with no binding
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewItemArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the data binding mapper before inflating
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // Inflates with no parent and without attaching, through the (inflater, Object) overload.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object arg) {
    return ViewDataBinding.<ViewItemArtistBinding>inflateInternal(inflater, R.layout.view_item_artist, root, attachToRoot, arg);
  }

  @Deprecated
  @NonNull
  public static ViewItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object arg) {
    return ViewDataBinding.<ViewItemArtistBinding>inflateInternal(inflater, R.layout.view_item_artist, null, false, arg);
  }

  public static ViewItemArtistBinding bind(@NonNull View view) {
    // loads the data binding mapper before binding
    DataBinderMapper mapper = DataBindingUtil.sMapper;
    // The cast in the overload below assumes the view's layout is view_item_artist.
    return bind(view, null);
  }

  @Deprecated
  public static ViewItemArtistBinding bind(@NonNull View view, @Nullable Object arg) {
    return (ViewItemArtistBinding)bind(arg, view, R.layout.view_item_artist);
  }
}

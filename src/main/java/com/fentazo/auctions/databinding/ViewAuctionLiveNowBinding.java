/*
 * Base binding for the live-now auction badge layout. It holds the badge container, its progress
 * bar and two labels, and keeps two bindable managers, one for colours and one for icons. The Impl
 * subclass provides the setters that update the managers and queue rebinds. The static factory
 * methods inflate or bind view_auction_live_now through ViewDataBinding and cast the result to
 * this type.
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

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;

/**
 * A `ViewDataBinding` subclass used to bind data to the `view_auction_live_now` layout.
 */
public abstract class ViewAuctionLiveNowBinding extends ViewDataBinding {
    /**
     * All four views are assigned once in the constructor and, per their annotations, are never
     * null.
     */
    @NonNull
    public final LinearLayout layoutLiveNowBadge;
    @NonNull
    public final BrandedProgressBar progressBarLiveNowBadge;
    @NonNull
    public final TextView textAuction;
    @NonNull
    public final TextView textJoin;

    /**
     * Read by the subclass when it picks the join-auction colour; null until setColorManager runs.
     */
    @Bindable
    public ColorManager mColorManager;
    /**
     * Supplies the tinted dot icon; while null, the subclass leaves the label without a start
     * drawable.
     */
    @Bindable
    public IconManager mIconManager;

    /**
     * The subclass passes 0 for _localFieldCount because neither manager is observed for field
     * changes.
     */
    public ViewAuctionLiveNowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutLiveNowBadge, BrandedProgressBar progressBarLiveNowBadge, TextView textAuction, TextView textJoin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLiveNowBadge = layoutLiveNowBadge;
        this.progressBarLiveNowBadge = progressBarLiveNowBadge;
        this.textAuction = textAuction;
        this.textJoin = textJoin;
    }

    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable public ColorManager getColorManager() {
        return mColorManager;
    }

    /**
     * Like setColorManager, the override must flag its own dirty bit so the icon is rebuilt on the
     * next pass.
     */
    public abstract void setIconManager(@Nullable IconManager IconManager);
    @Nullable public IconManager getIconManager() {
        return mIconManager;
    }

        /**
         * Null component: only default binding adapters are used.
         */
        @NonNull public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure its holder class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
    }

        /**
         * Produces a root with no parent, not attached anywhere.
         */
        @NonNull public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
    }

    @Deprecated
    @NonNull public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast holds because view_auction_live_now maps to this binding type.
        return (ViewAuctionLiveNowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_auction_live_now, root, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull public static ViewAuctionLiveNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Equivalent to the four-argument form with no parent and attachToRoot false.
        return (ViewAuctionLiveNowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_auction_live_now, null, false, dataBindingComponent);
    }
    /**
     * Wraps an existing view from this layout; the component is null.
     */
    public static ViewAuctionLiveNowBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
    }
    @Deprecated
    public static ViewAuctionLiveNowBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The layout id lets ViewDataBinding.bind choose the right binding class for the view.
        return (ViewAuctionLiveNowBinding)bind(dataBindingComponent, view, R.layout.view_auction_live_now);
    }
}

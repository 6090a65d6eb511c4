/*
 * Base binding for the auction info footer layout. It exposes the footer container, a lot image
 * view and four labels as public final fields, and it keeps a bindable ColorManager whose setter
 * the Impl subclass supplies. The static inflate and bind overloads resolve
 * view_auctioninfo_footer through ViewDataBinding and cast the result to this type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

/**
 * A `ViewDataBinding` subclass used to bind data to the `view_auctioninfo_footer` layout.
 */
public abstract class ViewAuctioninfoFooterBinding extends ViewDataBinding {
    /**
     * The container and the five views below are assigned once in the constructor and are never
     * reassigned.
     */
    @NonNull
    public final FrameLayout containerAuctionInfoFooter;
    /**
     * Typed as a plain View, so callers must cast before using anything more specific.
     */
    @NonNull
    public final View containerLotImage;
    @NonNull
    public final TextView lblFooterBid;
    @NonNull
    public final TextView lblFooterDescription;
    @NonNull
    public final TextView lblFooterTitle;
    @NonNull
    public final TextView lblView;

    /**
     * Public for the subclass setter; the getter returns null until a manager is set.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount says how many observable fields the binding watches, and the view arguments
     * arrive in the order the fields are declared.
     */
    public ViewAuctioninfoFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerAuctionInfoFooter, View containerLotImage, TextView lblFooterBid, TextView lblFooterDescription, TextView lblFooterTitle, TextView lblView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAuctionInfoFooter = containerAuctionInfoFooter;
        this.containerLotImage = containerLotImage;
        this.lblFooterBid = lblFooterBid;
        this.lblFooterDescription = lblFooterDescription;
        this.lblFooterTitle = lblFooterTitle;
        this.lblView = lblView;
    }

    /**
     * Must be overridden so a new manager also flags a rebind; setting the field alone would not
     * recolour the views.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable public ColorManager getColorManager() {
        return mColorManager;
    }

        /**
         * Uses a null binding component, so only default adapters apply.
         */
        @NonNull public static ViewAuctioninfoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure its holder class is initialised
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, root, attachToRoot, null);
    }

        /**
         * No parent is given, so the root comes back detached.
         */
        @NonNull public static ViewAuctioninfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return inflate(inflater, null);
    }

    @Deprecated
    @NonNull public static ViewAuctioninfoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast is valid because view_auctioninfo_footer is mapped to this binding type.
        return (ViewAuctioninfoFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_auctioninfo_footer, root, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull public static ViewAuctioninfoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ViewAuctioninfoFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_auctioninfo_footer, null, false, dataBindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, with a null component.
     */
    public static ViewAuctioninfoFooterBinding bind(@NonNull View view) {
    DataBinderMapper mapper = BindingInflater.mapper;
    return bind(view, null);
    }
    @Deprecated
    public static ViewAuctioninfoFooterBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The layout id lets ViewDataBinding.bind create the binding class that matches this
        // layout.
        return (ViewAuctioninfoFooterBinding)bind(dataBindingComponent, view, R.layout.view_auctioninfo_footer);
    }
}

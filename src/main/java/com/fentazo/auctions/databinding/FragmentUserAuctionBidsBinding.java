/*
 * Declares the typed binding for the fragment_user_auction_bids layout. It exposes nine views,
 * among them a recycler list with a fast scroller, an empty-state layout and a progress container,
 * plus one bindable color manager whose setter a subclass implements. The static inflate and bind
 * overloads all resolve to this single layout id and cast the library's result to this type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.ui.widget.fastscroller.VerticalFastScroller;

/**
 * Callers reach views through the public final fields, which are set once in the constructor.
 */
public abstract class FragmentUserAuctionBidsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout auctionBidsAuctionInfoContainer;
    @NonNull
    public final TextView auctionBidsAuctionTime;
    @NonNull
    public final TextView auctionBidsAuctionTitle;
    /**
     * The layout uses an app-specific widget here rather than a platform view, so the subclass's
     * cast must match it.
     */
    @NonNull
    public final EmptyViewLayout bidListEmptyMsg;
    @NonNull
    public final LinearLayout bidListProgress;
    @NonNull
    public final VerticalFastScroller fastscroll;
    @NonNull
    public final TextView lblSaleTotal;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewAuctionDeclined;
    /**
     * Holds the color manager once set; null until then, and returned as is by getColorManager.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * The subclass passes each view found by mapping, in this order; changing the order would
     * assign views to the wrong fields.
     */
    public FragmentUserAuctionBidsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout auctionBidsAuctionInfoContainer
        , TextView auctionBidsAuctionTime
        , TextView auctionBidsAuctionTitle
        , EmptyViewLayout bidListEmptyMsg
        , LinearLayout bidListProgress
        , VerticalFastScroller fastscroll
        , TextView lblSaleTotal
        , RecyclerView recyclerView
        , View viewAuctionDeclined
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auctionBidsAuctionInfoContainer = auctionBidsAuctionInfoContainer;
        this.auctionBidsAuctionTime = auctionBidsAuctionTime;
        this.auctionBidsAuctionTitle = auctionBidsAuctionTitle;
        this.bidListEmptyMsg = bidListEmptyMsg;
        this.bidListProgress = bidListProgress;
        this.fastscroll = fastscroll;
        this.lblSaleTotal = lblSaleTotal;
        this.recyclerView = recyclerView;
        this.viewAuctionDeclined = viewAuctionDeclined;
    }
    /**
     * The implementation stores the manager and schedules a rebind that applies it.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static FragmentUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // the shared mapper is read but not used
        DataBinderMapper mapper = BindingInflater.mapper;
        // Delegates to the component overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload also reads the mapper without using it.
        DataBinderMapper mapper = BindingInflater.mapper;
        // Inflates with no parent and no attachment.
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static FragmentUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates fragment_user_auction_bids and casts the binding created for it to this type.
        return (FragmentUserAuctionBidsBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_user_auction_bids, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentUserAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as above, with no parent and attachToRoot false.
        return (FragmentUserAuctionBidsBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_user_auction_bids, null, false, component);
    }
    /**
     * Wraps an already inflated view from this layout instead of inflating again.
     */
    public static FragmentUserAuctionBidsBinding bind(@NonNull View view) {
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static FragmentUserAuctionBidsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves the binding for this layout id over the view and casts it to this type.
        return (FragmentUserAuctionBidsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_user_auction_bids);
    }
}

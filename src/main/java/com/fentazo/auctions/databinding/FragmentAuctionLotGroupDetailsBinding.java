/*
 * Holds typed references to the views of the fragment_auction_lot_group_details layout, and
 * creates them either by inflating that layout or by binding a view that already exists. Every
 * inflate and bind overload ends up in ViewDataBinding's inflateInternal or bind with that same
 * layout id. When the caller gives no binding component, null is passed on.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public abstract class FragmentAuctionLotGroupDetailsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final CardView totalPriceContainer;

    public FragmentAuctionLotGroupDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout container, TextView totalPrice,
            CardView totalPriceContainer) {
        // Each view reference is assigned once here and is final, so callers read container,
        // totalPrice and totalPriceContainer directly instead of looking views up by id.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.totalPrice = totalPrice;
        this.totalPriceContainer = totalPriceContainer;
    }

    @NonNull
    public static FragmentAuctionLotGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null component, so the short form and the deprecated form always
        // inflate the same way.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentAuctionLotGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent ViewGroup and attachToRoot false, the inflated layout comes back
        // detached, and the caller must add the binding's root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auction_lot_group_details, null, false, component);
    }

    @NonNull
    public static FragmentAuctionLotGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FragmentAuctionLotGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, root only supplies layout parameters; when
        // attachToRoot is true, the inflated view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auction_lot_group_details, root, attachToRoot, component);
    }

    public static FragmentAuctionLotGroupDetailsBinding bind(@NonNull View view) {
        // Use this for a view that was already inflated from this layout, for example one handed
        // to a fragment.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentAuctionLotGroupDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the data binding library which binding class to build for the view,
        // and the result is cast to this type.
        return (FragmentAuctionLotGroupDetailsBinding)bind(component, view, R.layout.fragment_auction_lot_group_details);
    }
}

/*
 * Holds typed references to the views of the past-auction row layout, together with the
 * ColorManager variable bound to it. It provides static helpers that inflate row_past_auction_item
 * or attach a binding to a view already inflated from it. Those helpers go through ViewDataBinding
 * and cast the result to this type. A concrete subclass implements setColorManager and the binding
 * pass, while the constructor only stores the given views into the same-named fields.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.NetworkImageView;

public abstract class RowPastAuctionItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View auctionBadge;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imgAuctionType;
    @NonNull
    public final NetworkImageView imgThumbnail;
    @NonNull
    public final TextView lblAuctionType;
    @NonNull
    public final TextView lblBidCount;
    @NonNull
    public final TextView lblDescription;
    @NonNull
    public final TextView lblLotCount;
    @NonNull
    public final TextView lblTitle;
    @Bindable
    public ColorManager mColorManager;

    /**
     * The argument order must match the field order. auctionBadge and divider are both plain
     * Views, and five arguments are TextViews, so a swap would compile but mix up the views.
     */
    public RowPastAuctionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View auctionBadge
        , RelativeLayout content
        , View divider
        , ImageView imgAuctionType
        , NetworkImageView imgThumbnail
        , TextView lblAuctionType
        , TextView lblBidCount
        , TextView lblDescription
        , TextView lblLotCount
        , TextView lblTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auctionBadge = auctionBadge;
        this.content = content;
        this.divider = divider;
        this.imgAuctionType = imgAuctionType;
        this.imgThumbnail = imgThumbnail;
        this.lblAuctionType = lblAuctionType;
        this.lblBidCount = lblBidCount;
        this.lblDescription = lblDescription;
        this.lblLotCount = lblLotCount;
        this.lblTitle = lblTitle;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    @Nullable
    public ColorManager getColorManager() {
        // Returns the value last stored; this is null until a value is set.
        return mColorManager;
    }

    @NonNull
    public static RowPastAuctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates with a null component, so no DataBindingComponent is supplied.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static RowPastAuctionItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }
    public static RowPastAuctionItemBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Binds an existing view from this layout instead of inflating a new one.
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static RowPastAuctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.row_past_auction_item and returns its binding. attachToRoot decides
        // whether the new view is added to root, and the cast assumes that this layout's binding
        // is this class.
        return (RowPastAuctionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_past_auction_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RowPastAuctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a parent
        // itself.
        return (RowPastAuctionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_past_auction_item, null, false, component);
    }
    @Deprecated
    public static RowPastAuctionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component first, then the view, then the layout id.
        return (RowPastAuctionItemBinding) ViewDataBinding.bind(component, view, R.layout.row_past_auction_item);
    }
}

/*
 * Holds typed references to the views of the premium lot row layout, together with the
 * ColorManager variable bound to that layout. It also offers static helpers that inflate the
 * layout or attach a binding to an existing view. The static methods go through ViewDataBinding
 * with the row_lot_item_premium layout id and cast the result to this type. A concrete subclass
 * implements setColorManager and the binding pass. This constructor only stores the views it is
 * handed, each into the field of the same name, so callers must pass them in parameter order.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentazo.auctions.ui.widget.OverlayView;

public abstract class RowLotItemPremiumBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout fakeRow;
    @NonNull
    public final NetworkImageView imgThumbnail;
    @NonNull
    public final ImageView imgWatchIndicator;
    @NonNull
    public final TextView lblArtist;
    @NonNull
    public final TextView lblBid;
    @NonNull
    public final TextView lblEstimate;
    @NonNull
    public final TextView lblLotNumber;
    @NonNull
    public final TextView lblReserveMet;
    @NonNull
    public final TextView lblStartingPrice;
    @NonNull
    public final TextView lblTimeLeft;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout lotRow;
    @NonNull
    public final OverlayView overlayThumbnail;
    @NonNull
    public final RelativeLayout titleContainer;
    @Bindable
    public ColorManager mColorManager;

    /**
     * Several arguments share a type (eleven are TextViews), so passing two of them in the wrong
     * order would compile but swap the views silently. _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    public RowLotItemPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , RelativeLayout fakeRow
        , NetworkImageView imgThumbnail
        , ImageView imgWatchIndicator
        , TextView lblArtist
        , TextView lblBid
        , TextView lblEstimate
        , TextView lblLotNumber
        , TextView lblReserveMet
        , TextView lblStartingPrice
        , TextView lblTimeLeft
        , TextView lblTitle
        , LinearLayout lotRow
        , OverlayView overlayThumbnail
        , RelativeLayout titleContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.fakeRow = fakeRow;
        this.imgThumbnail = imgThumbnail;
        this.imgWatchIndicator = imgWatchIndicator;
        this.lblArtist = lblArtist;
        this.lblBid = lblBid;
        this.lblEstimate = lblEstimate;
        this.lblLotNumber = lblLotNumber;
        this.lblReserveMet = lblReserveMet;
        this.lblStartingPrice = lblStartingPrice;
        this.lblTimeLeft = lblTimeLeft;
        this.lblTitle = lblTitle;
        this.lotRow = lotRow;
        this.overlayThumbnail = overlayThumbnail;
        this.titleContainer = titleContainer;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    @Nullable
    public ColorManager getColorManager() {
        // Returns whatever was last stored; this is null until a value is set.
        return mColorManager;
    }

    @NonNull
    public static RowLotItemPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates with a null component, so no DataBindingComponent is supplied.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static RowLotItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }
    /**
     * Attaches a binding to a view already inflated from this layout, instead of inflating a new
     * one.
     */
    public static RowLotItemPremiumBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static RowLotItemPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.row_lot_item_premium and returns its binding.
        // attachToRoot decides whether the new view is added to root. The cast assumes that the
        // binding for this layout id is of this class.
        return (RowLotItemPremiumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_lot_item_premium, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RowLotItemPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a parent itself.
        return (RowLotItemPremiumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_lot_item_premium, null, false, component);
    }
    @Deprecated
    public static RowLotItemPremiumBinding bind(@NonNull View view, @Nullable Object component) {
        // Note the argument order of ViewDataBinding.bind: component first, then view, then layout
        // id.
        return (RowLotItemPremiumBinding) ViewDataBinding.bind(component, view, R.layout.row_lot_item_premium);
    }
}

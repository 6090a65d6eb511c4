/*
 * Abstract binding for one row of a bid lot list. It exposes the row's eleven views as final
 * fields, among them the thumbnail with its overlay, the watch indicator and the labels for lot
 * number, title, artist, estimate, bid and time left, and it holds a bindable ColorManager. The
 * concrete subclass implements setColorManager and applies the manager when it binds;
 * getColorManager returns whatever was stored last. The inflate and bind helpers all resolve the
 * layout_bid_lot_list_item resource through ViewDataBinding.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;

/**
 * Binding for a row of the user bid list; the time left takes the theme colour.
 */
public abstract class LayoutBidLotListItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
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
    public final TextView lblTimeLeft;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final OverlayView overlayThumbnail;
    @NonNull
    public final RelativeLayout titleContainer;
    /**
     * Null until the subclass's setColorManager stores a manager; the subclass reads it when it
     * binds.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the eleven views
     * arrive already looked up from the inflated row.
     */
    public LayoutBidLotListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout content
        , NetworkImageView imgThumbnail
        , ImageView imgWatchIndicator
        , TextView lblArtist
        , TextView lblBid
        , TextView lblEstimate
        , TextView lblLotNumber
        , TextView lblTimeLeft
        , TextView lblTitle
        , OverlayView overlayThumbnail
        , RelativeLayout titleContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.imgThumbnail = imgThumbnail;
        this.imgWatchIndicator = imgWatchIndicator;
        this.lblArtist = lblArtist;
        this.lblBid = lblBid;
        this.lblEstimate = lblEstimate;
        this.lblLotNumber = lblLotNumber;
        this.lblTimeLeft = lblTimeLeft;
        this.lblTitle = lblTitle;
        this.overlayThumbnail = overlayThumbnail;
        this.titleContainer = titleContainer;
    }

    /**
     * The implementation stores the manager, marks the binding dirty and schedules a rebind.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static LayoutBidLotListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // row itself.
        return ViewDataBinding.<LayoutBidLotListItemBinding>inflateInternal(inflater, R.layout.layout_bid_lot_list_item, root, attachToRoot, null);
    }

    @NonNull
    public static LayoutBidLotListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the row's root element are not applied until
        // the row is added somewhere.
        return ViewDataBinding.<LayoutBidLotListItemBinding>inflateInternal(inflater, R.layout.layout_bid_lot_list_item, null, false, null);
    }

    public static LayoutBidLotListItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the tags the library placed on it
        // during inflation.
        return ViewDataBinding.<LayoutBidLotListItemBinding>bind(null, view, R.layout.layout_bid_lot_list_item);
    }
}

/*
 * Declares the views, nested binding and two bindable variables of the premium item-review layout,
 * plus static factories that inflate or bind it. The constructor only stores what the subclass
 * hands it, in field order, after the subclass casts each entry out of its slot array. Setting
 * ConfigurationManager and ColorManager is left to the subclass, which pairs each assignment with
 * dirty-flag and rebind steps. Every inflate and bind overload funnels into one call that names
 * R.layout.fragment_item_review_premium, passing null for the binding component when none is
 * supplied.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;
import com.fentazo.auctions.ui.widget.DocumentView;

/**
 * Instances are obtained through the static inflate and bind methods, which cast the framework's
 * result to this type.
 */
public abstract class FragmentItemReviewPremiumBinding extends ViewDataBinding {

    // variables
    @Bindable public ConfigurationManager mConfigurationManager;
    /**
     * Both bindable variables are public and may be null. The getters below return them as stored,
     * and the subclass setters assign them before requesting a rebind.
     */
    @Bindable public ColorManager mColorManager;
    /**
     * absenteeBidView and proxyBidView share one widget type but are separate views taken from
     * different slots.
     */
    @NonNull public final AbsenteeBidView absenteeBidView;
    @NonNull public final Button btnAction;
    @NonNull public final LinearLayout btnFollow;
    @NonNull public final Button btnOffer;
    @NonNull public final LinearLayout btnShare;
    @NonNull public final LinearLayout btnWatch;
    @NonNull public final DocumentView documentView;
    @NonNull public final ImageView imgFollowArtist;
    @NonNull public final AppCompatImageView imgInfoJumpTheBid;
    @NonNull public final ImageView imgWatch;
    /**
     * Unlike the other fields, this holds the included buy-now layout's binding rather than a
     * view; that layout's views are reached through it.
     */
    @NonNull public final LayoutBuyNowButtonBinding layoutBuyNow;
    @NonNull public final View layoutComments;
    @NonNull public final View layoutFeedback;
    @NonNull public final LinearLayout layoutSocialButtons;
    @NonNull public final TextView lblDisclaimer;
    @NonNull public final TextView lblFollow;
    @NonNull public final TextView lblHighlightHeader;
    @NonNull public final TextView lblLotNumber;
    @NonNull public final TextView lblReserveMet;
    @NonNull public final TextView lblTimeLeft;
    @NonNull public final TextView lblTitle;
    @NonNull public final TextView lblWatch;
    @NonNull public final LinearLayout llJumpTheBid;
    @NonNull public final AbsenteeBidView proxyBidView;
    /**
     * Typed as RelativeLayout; the subclass fills it from slot 0 of its mapped array and clears
     * its tag.
     */
    @NonNull public final RelativeLayout root;
    @NonNull public final Button viewItemJumpBidButton;
    @NonNull public final FrameLayout youtubePlayerContainer;

    /**
     * Parameters follow the alphabetical order of the fields, not slot order. Adding or removing a
     * view means changing this list and the subclass's matching casts together.
     */
    public FragmentItemReviewPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbsenteeBidView absenteeBidView
        , Button btnAction
        , LinearLayout btnFollow
        , Button btnOffer
        , LinearLayout btnShare
        , LinearLayout btnWatch
        , DocumentView documentView
        , ImageView imgFollowArtist
        , AppCompatImageView imgInfoJumpTheBid
        , ImageView imgWatch
        , LayoutBuyNowButtonBinding layoutBuyNow
        , View layoutComments
        , View layoutFeedback
        , LinearLayout layoutSocialButtons
        , TextView lblDisclaimer
        , TextView lblFollow
        , TextView lblHighlightHeader
        , TextView lblLotNumber
        , TextView lblReserveMet
        , TextView lblTimeLeft
        , TextView lblTitle
        , TextView lblWatch
        , LinearLayout llJumpTheBid
        , AbsenteeBidView proxyBidView
        , RelativeLayout root
        , Button viewItemJumpBidButton
        , FrameLayout youtubePlayerContainer
    ) {
        // _localFieldCount sizes the base class's set of observed local fields; the subclass
        // passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.absenteeBidView = absenteeBidView;
        this.btnAction = btnAction;
        this.btnFollow = btnFollow;
        this.btnOffer = btnOffer;
        this.btnShare = btnShare;
        this.btnWatch = btnWatch;
        this.documentView = documentView;
        this.imgFollowArtist = imgFollowArtist;
        this.imgInfoJumpTheBid = imgInfoJumpTheBid;
        this.imgWatch = imgWatch;
        this.layoutBuyNow = layoutBuyNow;
        this.layoutComments = layoutComments;
        this.layoutFeedback = layoutFeedback;
        this.layoutSocialButtons = layoutSocialButtons;
        this.lblDisclaimer = lblDisclaimer;
        this.lblFollow = lblFollow;
        this.lblHighlightHeader = lblHighlightHeader;
        this.lblLotNumber = lblLotNumber;
        this.lblReserveMet = lblReserveMet;
        this.lblTimeLeft = lblTimeLeft;
        this.lblTitle = lblTitle;
        this.lblWatch = lblWatch;
        this.llJumpTheBid = llJumpTheBid;
        this.proxyBidView = proxyBidView;
        this.root = root;
        this.viewItemJumpBidButton = viewItemJumpBidButton;
        this.youtubePlayerContainer = youtubePlayerContainer;
    }

    /**
     * Abstract so the subclass can combine the assignment with its dirty-flag, notify and rebind
     * steps.
     */
    public abstract void setConfigurationManager(@Nullable ConfigurationManager ConfigurationManager);
    @Nullable
    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static FragmentItemReviewPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentItemReviewPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument call resolves to the Object overload below, giving an inflate with no
        // parent and attachToRoot false.
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static FragmentItemReviewPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (FragmentItemReviewPremiumBinding)inflateInternal(inflater, R.layout.fragment_item_review_premium, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentItemReviewPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Every inflate path ends here. The layout id tells the framework which layout to inflate
        // and bind before the result is cast.
        return (FragmentItemReviewPremiumBinding)inflateInternal(inflater, R.layout.fragment_item_review_premium, root, attachToRoot, _bindingComponent);
    }
    public static FragmentItemReviewPremiumBinding bind(@NonNull View view) {
        return bind(view, null);
    }
    @Deprecated
    public static FragmentItemReviewPremiumBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // For an already-inflated view; the premium layout id is passed so the framework binds the
        // view against that layout before the cast.
        return (FragmentItemReviewPremiumBinding)bind(_bindingComponent, view, R.layout.fragment_item_review_premium);
    }
}

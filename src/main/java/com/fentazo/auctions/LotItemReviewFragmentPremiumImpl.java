/*
 * Drives the watch and follow-artist controls on a lot detail screen built by ItemReviewFragment.
 * showLotDetail binds the lot, keeps it in lotSummary, makes this fragment the click listener for
 * both buttons and paints them through onWatchStateUpdated and setWatchButtonState. Those two
 * methods find their views via getView() and take colours from brandingController's ColorManager.
 * Watch changes from onClick, onLotUnavailable and reloadLot first pass checkRegistered, and only
 * on true do they call the base class, set lotSummary's watched flag and repaint. These methods
 * need the view to exist and showLotDetail to have run.
 */
package com.fentazo.auctions;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.auction.ui.ItemReviewFragment;
import app.auction.ui.LoginClickListener;

import androidx.core.content.ContextCompat;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.Utils;

/**
 * Fragment for displaying an {@link com.fentazo.auctions.svc.node.AuctionLotDetailEntry}.
 */
public class LotItemReviewFragmentPremiumImpl extends ItemReviewFragment {

    /**
     * Repaints the follow label and icon after the base class runs; the lblFollow argument is
     * replaced by a fresh lookup of R.id.lblFollow in the current view.
     */
    @Override
    public void setWatchButtonState(TextView lblFollow, boolean isWatchingArtist) {
        super.setWatchButtonState(lblFollow, isWatchingArtist);

        ColorManager colorManager = brandingController.getColorManager();

        lblFollow = (TextView) getView().findViewById(R.id.lblFollow);
        int resId = isWatchingArtist ? R.string.btnFollowStateFollowing : R.string.btnFollow;
        String text = getString(resId);
        lblFollow.setText(text);

        ImageView artistImageView = (ImageView) getView().findViewById(R.id.imgFollowArtist);
        BrandedString artistString = brandingController.getConfigurationManager().getTitleForArtist();
        // Both state images come from the same resource, so the icon shape matches in either state
        // and only the tint and text colour below tell them apart.
        int followImageResId = R.drawable.ic_artist_active;
        int unfollowImageResID = R.drawable.ic_artist_active;

        Drawable followDrawable = getContext().getDrawable(followImageResId);
        Drawable unfollowDrawable = getContext().getDrawable(unfollowImageResID);

        // Only a branded singular title equal to "make", ignoring case, swaps both images to the
        // make icon; a null title or any other word keeps the artist icon.
        if (artistString != null && artistString.getSingular().equalsIgnoreCase("make")) { //default to artist otherwise, but only for make override
            followDrawable = getContext().getDrawable(R.drawable.ic_make_follow);
            unfollowDrawable = getContext().getDrawable(R.drawable.ic_make_follow);
        }

        // MULTIPLY scales the image colours by the filter colour, giving the branded watch-star
        // colour when followed and grey_f6 otherwise.
        if(isWatchingArtist) {
            int color = colorManager.getWatchStarColor();
            artistImageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } else {
            artistImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_f6), PorterDuff.Mode.MULTIPLY);
        }

        Drawable drawable = !isWatchingArtist ? unfollowDrawable : followDrawable;
        artistImageView.setImageDrawable(drawable);

        int textColor = isWatchingArtist ? colorManager.getWatchStarColor() : ContextCompat.getColor(getContext(), R.color.grey_55);
        lblFollow.setTextColor(textColor);
    }

    /**
     * Sets the watch label text and colour and the watch icon from isWatching; the watched icon is
     * tinted with the watch-star colour on the drawable itself, while the unwatched icon stays
     * untinted.
     */
    @Override
    public void onWatchStateUpdated(boolean isWatching) {
        ColorManager colorManager = brandingController.getColorManager();

        TextView lblWatch = (TextView) getView().findViewById(R.id.lblWatch);
        String text = getString(isWatching ? R.string.btnWatchStateWatching : R.string.btnWatch);
        lblWatch.setText(text);

        int textColor = isWatching ? colorManager.getWatchStarColor() : ContextCompat.getColor(getContext(), R.color.grey_55);
        lblWatch.setTextColor(textColor);

        ImageView watchImageView = (ImageView) getView().findViewById(R.id.imgWatch);

        Drawable watchDrawable = getContext().getDrawable(R.drawable.ic_watched_white);
        watchDrawable.setColorFilter(colorManager.getWatchStarColor(), PorterDuff.Mode.MULTIPLY);
        Drawable unwatchDrawable = getContext().getDrawable(R.drawable.ic_watch);

        Drawable drawable = !isWatching ? unwatchDrawable : watchDrawable;
        watchImageView.setImageDrawable(drawable);
    }

    /**
     * Returns whether AuthController reports a registered user. An unregistered user gets a login
     * dialog only when Utils reports a network, so offline it returns false with no prompt; show
     * does not block, so the result is the state at the moment of the call.
     */
    public final boolean checkRegistered() {
        boolean isConnected = Utils.isNetworkAvailable(getContext());
        if (!AuthController.getInstance().isRegistered() && isConnected) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.error_title_unknown)
                    .setMessage(getString(R.string.dialog_login_required_to_watch))
                    .setPositiveButton(R.string.btnLogin, new LoginClickListener(LotItemReviewFragmentPremiumImpl.this))
                    .setNeutralButton(R.string.btnCancel, null)
                    .show();
        }
        return AuthController.getInstance().isRegistered();
    }

    @Override
    public void onLotUnavailable() {
        // A false result skips the change, so an unregistered user leaves the watched flag and
        // icons untouched.
        boolean shouldToggle = checkRegistered();
        if (shouldToggle) {
            super.onLotUnavailable();
            //set state of item and update
            lotSummary.setItemIsWatched(false);
            onWatchStateUpdated(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnWatch:
                // The current watched flag picks the direction: a watched lot goes through the
                // base onLotUnavailable and ends unwatched, an unwatched one through the base
                // reloadLot and ends watched.
                if(lotSummary.isWatched()) {
                    boolean shouldToggle = checkRegistered();
                    if (shouldToggle) {
                        super.onLotUnavailable();
                        //set state of item and update
                        lotSummary.setItemIsWatched(false);
                        onWatchStateUpdated(false);
                    }
                } else {
                    boolean shouldToggle = checkRegistered();
                    if (shouldToggle) {
                        super.reloadLot();
                        //set state of item and update
                        lotSummary.setItemIsWatched(true);
                        onWatchStateUpdated(true);
                    }
                }
                break;
            case R.id.btnFollow:
                toggleWatchArtist();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void showLotDetail(AuctionLotDetailEntry lotDetail) {
        super.showLotDetail(lotDetail);

        // onWatchStateUpdated runs here with isActive and again below with isWatched, so the final
        // watch label and icon follow the lot's watched flag.
        getView().findViewById(R.id.btnWatch).setOnClickListener(this);
        onWatchStateUpdated(lotDetail.isActive());
        View btnFollow = getView().findViewById(R.id.btnFollow);
        btnFollow.setOnClickListener(this);
        this.lotSummary = lotDetail;
        ArtistSummaryEntry artistEntry = lotDetail.getPrimaryArtist();
        // A lot without a primary artist hides the follow button and paints it as not followed.
        boolean isWatched = ((artistEntry != null) && artistEntry.isWatched());
        if (artistEntry == null) {
            btnFollow.setVisibility(View.GONE);
        }

        TextView lblFollow = (TextView) getView().findViewById(R.id.lblFollow);
        setWatchButtonState(lblFollow, isWatched);

        boolean isWatch = lotDetail.isWatched();
        onWatchStateUpdated(isWatch);
        // SETTING RESERVE MET
        bindReserveMet(lotDetail);

        if (isCompactView) {
            getView().findViewById(R.id.layoutSocialButtons).setVisibility(View.GONE);
        }
    }

    /**
     * Gated like onLotUnavailable, but marks the lot watched after the base reload.
     */
    @Override
    public void reloadLot() {
        boolean shouldToggle = checkRegistered();
        if (shouldToggle) {
            super.reloadLot();
            //set state of item and update
            lotSummary.setItemIsWatched(true);
            onWatchStateUpdated(true);
        }
    }
}

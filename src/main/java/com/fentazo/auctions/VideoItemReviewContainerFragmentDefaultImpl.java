/*
 * Hosts the live-sale screen's upper area: a video pane, a review pane for the current lot or lot
 * group, and a room-info strip with lot number, watch star, estimate, title and dimensions. The
 * first video metadata and lot come from the fragment arguments in onCreateView. After that, lot
 * changes arrive as live-sales bus events between onStart and onStop and pass through
 * updateAuctionLotDetailEntry or the LotWrapper handler, and both swap the review child and
 * refresh the room info. The shared fields mAuctionLot and lotWrapper decide what is shown, and a
 * group wrapper hides the room info. Selection messages add or remove a panel in the hosting
 * LiveSalesActivity.
 */
package com.fentazo.auctions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lot_group.review.LotGroupReviewFragment;
import app.lot.selection.SelectionInProgressFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.selection.messages.SelectingLotsFinishedMessage;
import com.fentazo.auctions.lot_group.selection.messages.StartSelectingLotsMessage;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.VideoMetaData;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.SelectedLotCount;
import com.fentazo.auctions.util.Utils;

public class VideoItemReviewContainerFragmentDefaultImpl extends VideoItemReviewContainerFragment {

    // Flow Controlled UI
    public FrameLayout mVideoContainer;
    /**
     * Set in onCreateView; updateRoomInfoVisibility and updateRoomInfoUI use it without a null
     * check, so they may only run once the view exists.
     */
    private ConstraintLayout roomInfoContainer;
    public TextView lblCurrentLotNumber;
    public ImageView indicatorWatch;
    public TextView lblLotEstimate;
    public TextView lblLotTitle;
    public TextView lblLotDimensions;
    public LinearLayout linearViewItemMain;

    // Flow Controlled properties
    public AuctionLotDetailEntry mAuctionLot;
    /**
     * Last wrapper received from the bus; when it is a group, the review pane shows
     * LotGroupReviewFragment and the room info is hidden; it is dropped when a different lot
     * arrives.
     */
    public LotWrapper lotWrapper;
    private VideoMetaData mVideoMetaData;
    /**
     * The hosting context, cast in onAttach; it is told how many lots were chosen when a selection
     * finishes.
     */
    private SelectedLotCount selectedLotCount;

    /**
     * Hides the video container
     */
    @Override
    public void hideVideoContainer() {
        // Only changes visibility: any VideoFragment child stays attached, unlike hideVideo, which
        // removes it.
        if (mVideoContainer != null) {
            mVideoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideo(VideoMetaData videoMetaData) {
        showVideo(videoMetaData, true);
    }

    @Override
    public void hideVideo() {
        // The false flag takes the removal branch of showVideo, and the null is also stored as the
        // current metadata.
        showVideo(null, false);
    }

    /**
     * Shows the video container
     */
    @Override
    public void showVideoContainer() {
        if (mVideoContainer != null) {
            mVideoContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Update the auction lot details data.
     *
     * @param auctionLot Auction Lot Details data of an item being auctioned.
     */
    @Override
    public void updateAuctionLotDetailEntry(@NonNull final AuctionLotDetailEntry auctionLot) {
        mAuctionLot = auctionLot;
        // A wrapper holding another lot is stale; the wrapper of this very lot (a group) is kept.
        if (lotWrapper != null && lotWrapper.getLot() != auctionLot) {
            lotWrapper = null;
        }
        // The possibly cleared wrapper picks the review child: null gives an item review of
        // mAuctionLot, and a kept group wrapper gives the group review again.
        showLotReviewFragment(lotWrapper);
        updateRoomInfoUI(mAuctionLot);
    }

    @Override
    public boolean isVideoVisible(){
        // Reports the pane's visibility only, so a visible pane whose metadata was null still
        // counts as visible.
        return mVideoContainer != null && mVideoContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The hosting context must implement SelectedLotCount, or this cast throws
        // ClassCastException during attach.
        selectedLotCount = (SelectedLotCount) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_video_item_review_container,
                container, false);

        // The bundle is read without a null check, so the fragment must be created with arguments;
        // both values are replaced later by showVideo and lot events.
        final Bundle arguments = getArguments();
        mVideoMetaData = arguments.getParcelable(ARG_VIDEO_META_DATA);
        mAuctionLot = arguments.getParcelable(ARG_AUCTION_LOT);

        mVideoContainer = (FrameLayout) view.findViewById(R.id.containerVideo);

        roomInfoContainer = (ConstraintLayout) view.findViewById(R.id.containerRoomInfo);
        lblCurrentLotNumber = (TextView) view.findViewById(R.id.lblLotNumber);
        indicatorWatch = (ImageView) view.findViewById(R.id.indicatorWatch);
        lblLotEstimate = (TextView) view.findViewById(R.id.lblLotEstimate);
        lblLotTitle = (TextView) view.findViewById(R.id.lblLotTitle);
        lblLotDimensions = (TextView) view.findViewById(R.id.lblLotDimensions);
        linearViewItemMain = (LinearLayout) view.findViewById(R.id.linearViewItemMain);

        return view;
    }

    /**
     * Acts only when the activity's selection container currently holds a
     * SelectionInProgressFragment; the transaction removes the instance kept in the activity's
     * liveSalesPanel field, which showSelectionInProgressFragment sets.
     */
    private void hideSelectionInProgressFragment() {
        if (getActivity() instanceof LiveSalesActivity) {
            LiveSalesActivity container = (LiveSalesActivity) getActivity();

            Fragment fragment = container.getSupportFragmentManager().findFragmentById(R.id.containerSelectionInProgress);

            if (fragment instanceof SelectionInProgressFragment) {
                FragmentManager fragmentManager = container.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(container.liveSalesPanel);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Builds a new panel on every call and stores it in liveSalesPanel so the hide path can find
     * it, replacing whatever fills the selection container; under any other activity type nothing
     * happens.
     */
    private void showSelectionInProgressFragment() {
        if (getActivity() instanceof LiveSalesActivity) {
            LiveSalesActivity container = (LiveSalesActivity) getActivity();

            container.liveSalesPanel = new SelectionInProgressFragment();

            FragmentManager fragmentManager = container.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.containerSelectionInProgress, container.liveSalesPanel, null);
            fragmentTransaction.commit();
        }
    }


    /**
     * loadImage sets the pane's visibility and chooses between removing the tagged child and
     * replacing it; with true but null metadata the pane is shown empty and the transaction
     * commits with no operations. The child is tagged with VideoFragment's class name so the
     * removal branch can look it up, and the activity's connecting status follows loadImage.
     */
    public void showVideo(@Nullable final VideoMetaData videoMetaData, boolean loadImage) {
        mVideoMetaData = videoMetaData;
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mVideoContainer.setVisibility(loadImage ? View.VISIBLE : View.GONE);
        if (!loadImage) {
            final Fragment videoFragment = getChildFragmentManager().findFragmentByTag(VideoFragment.class.getName());
            if (videoFragment != null) {
                fragmentTransaction.remove(videoFragment);
            }
        } else if (mVideoMetaData != null) {
            final Fragment videoFragment = VideoFragment.newInstance(mVideoMetaData);
            fragmentTransaction.replace(R.id.containerVideo, videoFragment,
                    VideoFragment.class.getName());
        }
        if (getActivity() instanceof LiveSalesActivity) {
            LiveSalesActivity container = (LiveSalesActivity) getActivity();
            container.showConnectingStatus(loadImage);
        }

        // Plain commit throws IllegalStateException if the fragment's state has already been
        // saved.
        fragmentTransaction.commit();
    }


    @Override
    public void showLotReviewFragment(LotWrapper lotWrapper) {

        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final Fragment lotReviewFragment = createLotFragment(lotWrapper);
        fragmentTransaction.replace(R.id.containerItemReview, lotReviewFragment, null);
        // commitAllowingStateLoss lets lot updates that arrive after state saving go through
        // without throwing, though the swap can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Group wrapper gives LotGroupReviewFragment with the wrapper under "arg_lot_wrapper";
     * single-lot wrapper gives an item review of the wrapper's lot; null gives an item review of
     * mAuctionLot, with the same flags in both item cases.
     */
    public Fragment createLotFragment(LotWrapper lotWrapper) {
        if (lotWrapper != null) {
            if (lotWrapper.isGroup()) {
                int index = LotGroupReviewFragment.DEFAULT_INDEX;
                Bundle args = new Bundle();
                args.putParcelable("arg_lot_wrapper", lotWrapper);
                Fragment fragment = new LotGroupReviewFragment();
                fragment.setArguments(args);
                return fragment;
            } else {
                return LotItemReviewFragment.forLotSummaryFlags(lotWrapper.getLot(), false, true, true);
            }
        } else {
            return LotItemReviewFragment.forLotSummaryFlags(mAuctionLot, false, true, true);
        }
    }

    @Override
    public void updateRoomInfoVisibility(int visibility) {
        roomInfoContainer.setVisibility(visibility);
    }

    /**
     * A non-null wrapper overrides the lot passed in; for a group the strip is hidden and the
     * labels keep the text of the previous lot.
     */
    public void updateRoomInfoUI(AuctionLotDetailEntry lot) {
        if (lotWrapper != null) {
            lot = lotWrapper.getLot();
            if (lotWrapper.isGroup()) {
                roomInfoContainer.setVisibility(View.GONE);
                return;
            }
        }
        roomInfoContainer.setVisibility(View.VISIBLE);
        Resources resources = getActivity().getResources();
        // One flag picks both the lot-number format string and whether the estimate can be shown
        // at all.
        final boolean hasPremiumLayout = DefaultBuildRules.getInstance().hasPremiumLayout();
        lblCurrentLotNumber.setText(BrandingController.transformToHybridText(String.format(
                resources.getString(hasPremiumLayout ? R.string.lot_number_premium : R.string.lot_number), lot.getLotIdentity())));

        if (lot.isWatched()) {
            indicatorWatch.setVisibility(View.VISIBLE);
            indicatorWatch.setColorFilter(BaseApplication.getAppInstance()
                    .getBrandingController().getColorManager().getWatchStarColor(), PorterDuff.Mode.SRC_ATOP);
        } else {
            // INVISIBLE keeps the star's space in the layout, so neighbouring views stay put
            // between watched and unwatched lots.
            indicatorWatch.setVisibility(View.INVISIBLE);
        }

        String estimateValue = Utils.getEstimateValueText(lot);
        // Shown only with the premium layout and a non-empty estimate; premium with an empty
        // estimate text still leaves the label invisible.
        if (hasPremiumLayout && !TextUtils.isEmpty(estimateValue)) {
            lblLotEstimate.setVisibility(View.VISIBLE);
            lblLotEstimate.setText(String.format(resources.getString(R.string.details_estimate_value_premium), estimateValue));
        } else {
            lblLotEstimate.setVisibility(View.INVISIBLE);
        }
        lblLotTitle.setText(lot.getTitle());
        lblLotDimensions.setText(lot.getDimensions());
    }

    /**
     * Arrives from the live-sales bus while registered; the lot inside the message follows the
     * same path as an outside update, so the wrapper survives only if it holds this very lot
     * object.
     */
    public void onEventMainThread(LiveSales.LotMessageEvent lotMessageEvent) {
        updateAuctionLotDetailEntry(lotMessageEvent.getLotMessage().getItem());
    }

    public void onEventMainThread(LotWrapper lotWrapper) {
        // Stored before the refresh calls because createLotFragment reads the parameter and
        // updateRoomInfoUI reads this field.
        this.lotWrapper = lotWrapper;
        mAuctionLot = lotWrapper.getLot();
        showLotReviewFragment(this.lotWrapper);
        updateRoomInfoUI(mAuctionLot);
    }

    public void onEventMainThread(StartSelectingLotsMessage message) {
        // Only messages whose isWinner() is false bring up the selection panel.
        if (!message.isWinner()) {
            showSelectionInProgressFragment();
        }
    }

    public void onEventMainThread(SelectingLotsFinishedMessage message) {
        // The count is passed on only when the message carries lots; the panel is hidden either
        // way.
        if (message.hasLots()) {
            selectedLotCount.setSelectedLotCount(message.getLots().size());
        }
        hideSelectionInProgressFragment();
    }

    public void onEventMainThread(LiveSales.LotResumedEvent event) {
        // Rebuilds the review pane only while the selection panel is still in place, then removes
        // that panel; the cast requires a LiveSalesActivity host.
        if (((LiveSalesActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.containerSelectionInProgress) instanceof SelectionInProgressFragment) {
            showLotReviewFragment(lotWrapper);
        }
        hideSelectionInProgressFragment();
    }

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop means the onEventMainThread handlers run
        // only while the fragment is started, when its views exist.
        super.onStart();

        // Register on the live sales event bus
        BaseApplication.get(getActivity()).getLiveSalesEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregister Event Bus
        BaseApplication.get(getActivity()).getLiveSalesEventBus().unregister(this);
    }
}

/*
 * Abstract container for live video shown next to a lot review. Its factory prefers a
 * brand-specific subclass loaded by reflection and otherwise uses
 * VideoItemReviewContainerFragmentDefaultImpl. newInstance packs the video metadata and the
 * auction lot into the arguments under class-prefixed keys. Subclasses implement showing and
 * hiding the video and its container, room info visibility, swapping in a new lot review and
 * updating the lot entry.
 */
package com.fentazo.auctions;

import android.os.Bundle;

import app.util.StringUtil;

import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.VideoMetaData;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

public abstract class VideoItemReviewContainerFragment extends BaseFragment {

    private static final String TAG = VideoItemReviewContainerFragment.class.getName();

    public static final String ARG_VIDEO_META_DATA = StringUtil.concat(TAG, ".videoMetaData");
    public static final String ARG_AUCTION_LOT = StringUtil.concat(TAG, ".auctionLot");

    /**
     * The brand class is resolved by fully qualified name at runtime; a missing, abstract or
     * inaccessible class falls back to the default implementation.
     */
    private static VideoItemReviewContainerFragment createFragmentInstance() {
        VideoItemReviewContainerFragment fragment;
        try {
            Class clazz = Class.forName("com.fentazo.auctions.branding.VideoItemReviewContainerFragmentBrandImpl");
            fragment = (VideoItemReviewContainerFragment) clazz.newInstance();

            if (fragment == null) {
                LogUtil.LOGD(TAG, "Using standard sign in fragment impl");
                fragment = new VideoItemReviewContainerFragmentDefaultImpl();
            }
        } catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard sign in fragment impl");
            fragment = new VideoItemReviewContainerFragmentDefaultImpl();
        } catch (Throwable e) {
            LogUtil.LOGD(TAG, "Using standard sign in fragment impl");
            new VideoItemReviewContainerFragmentDefaultImpl();
            throw e;
        }
        return fragment;
    }

    public static VideoItemReviewContainerFragment newInstance(VideoMetaData videoMetaData, AuctionLotDetailEntry auctionLot) {
        // The arguments are set on whichever implementation the factory returned, so brand and
        // default fragments receive the same two Parcelable values.
        VideoItemReviewContainerFragment fragment = VideoItemReviewContainerFragment.createFragmentInstance();
        Bundle args = new Bundle();

        args.putParcelable(ARG_VIDEO_META_DATA, videoMetaData);
        args.putParcelable(ARG_AUCTION_LOT, auctionLot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    public abstract boolean isVideoVisible();

    public abstract void hideVideoContainer();

    public abstract void showVideoContainer();

    public abstract void updateRoomInfoVisibility(int visibility);

    public abstract void hideVideo();

    public abstract void showVideo(VideoMetaData videoMetaData);

    public abstract void showLotReviewFragment(LotWrapper newLot);

    public abstract void updateAuctionLotDetailEntry(AuctionLotDetailEntry lotEntry);
}

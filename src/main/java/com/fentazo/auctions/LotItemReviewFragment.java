package com.fentazo.auctions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.auction.ui.ItemReviewFragment;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.LotImageRecord;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

/**
 * Base class for the lot detail fragments; the concrete implementation is
 * chosen at runtime
 */
public abstract class LotItemReviewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Implemented by the host to receive lot detail loads, errors, watch changes and bid actions.
     */
    public interface LotItemActionListener {

        public void onItemThumbnailClick(LotImageRecord[] images, ImageView imageView, int selectedIndex);

        /**
         * The AuctionLotDetailEntry this fragment had associated to it was loaded
         *
         * @param lotDetail the detail that was loaded
         */
        public void onLotDetailResponse(AuctionLotDetailEntry lotDetail);

        /**
         * An error occurred loading the lot detail entry
         *
         * @param error the error that occurred
         */
        public void onLotDetailErrorResponse(Exception error);

        /**
         * An error occurred changing the watch status of the artist
         *
         * @param error the error that occurred
         */
        public void onWatchArtistError(Exception error);

        /**
         * The watch status of the lot was changed
         *
         * @param auctionLotSummaryEntry the lot summary affected
         * @param isWatching             the new watched state of the lot
         */
        public void onWatchLot(AuctionLotSummaryEntry auctionLotSummaryEntry, boolean isWatching);

        /**
         * An error occurred adding the watch for the lot
         *
         * @param error the error that occurred
         */
        public void onWatchLotError(Exception error);

        /**
         * Opens the group details for the lot
         *
         * @param detail the lot detail
         */
        public void openGroupDetails(AuctionLotDetailEntry detail);


        public void onShowGroupDetailsClick(AuctionLotDetailEntry lotDetail);

        public void onPlaceBidClick(AuctionLotDetailEntry lotDetail, boolean optedInToCcLater);
        public void onPlaceProxyBidClick(AuctionLotDetailEntry lotDetail, boolean optedInToCcLater);
        public void onBuyNowClick(AuctionLotDetailEntry lotDetail, boolean optedInToCcLater);
        public void onJumpTheBidClick(AuctionLotDetailEntry lotDetail, boolean optedInToCcLater);

        public void onDescriptionClick(View buttonPressed, AuctionLotDetailEntry lotDetail);
    }

    /**
     * Every argument key below is TAG plus a suffix. For example, URL is TAG + ".url", which keeps
     * the keys distinct from keys built elsewhere.
     */
    public static final String TAG = LotItemReviewFragment.class.getName();

    /**
     * Argument key for the lot item
     */
    public static final String LOT_ITEM = StringUtil.concat(TAG, ".lotItem");

    /**
     * Argument key for the String used to identify a specific item
     */
    public static final String LOT_ITEM_ID = StringUtil.concat(TAG, ".lotItemID");

    public static final String LOT_ITEM_POSITION = StringUtil.concat(TAG, ".lotItemPosition");

    public static final String LOT_ITEMS_LIST = StringUtil.concat(TAG, ".lotItemsList");

    /**
     * Key for the detail URL of the lot
     */
    public static final String URL = StringUtil.concat(TAG, ".url");

    /**
     * Key for the boolean to determine if the source is an upcoming auction
     */
    public static final String IS_UPCOMING = StringUtil.concat(TAG, ".isUpcoming");

    public static final String IS_PAST = StringUtil.concat(TAG, ".isPast");

    public static final String IS_RELOADING_BLOCKED = StringUtil.concat(TAG, ".isReloadingBlocked");


    /**
     * Key for the {@link AuctionLotSummaryEntry} that may be passed to fragment
     * instances
     */
    public static final String AUCTION_LOT_SUMMARY_ENTRY = StringUtil.concat(TAG, ".auctionLotSummaryEntry");

    /**
     * Key for the {@link AuctionSummaryEntry} that may be passed to fragment
     * instances
     */
    public static final String AUCTION_SUMMARY_ENTRY = StringUtil.concat(TAG, ".auctionSummaryEntry");

    public static final String BIDDING_LIVE = StringUtil.concat(TAG, ".biddingLive");

    public static final String USING_INITIAL_LIVE_SALES_SCREEN = StringUtil.concat(TAG, ".usingInitialLiveSalesScreen");

    /**
     * A brand class found by name takes precedence. If it is missing or cannot be instantiated,
     * the choice falls to the hybrid build, then the premium layout, then ItemReviewFragment. A
     * build that is both hybrid and premium gets the hybrid one.
     */
    private static LotItemReviewFragment createFragmentInstance() {
        // load the brand implementation by name so that classes which may not be present need not be referenced
        Class<?> cls;
        LotItemReviewFragment fragment = null;

        try {
                // A brand class needs an accessible no-argument constructor or the catches below
                // fall back. A class that does not extend LotItemReviewFragment fails the cast,
                // and that failure is not caught.
                cls = Class.forName("com.fentazo.auctions.branding.LotItemReviewFragmentBrandImpl");
                fragment = (LotItemReviewFragment) cls.newInstance();
                if (null != fragment)
                    return fragment;
        } catch (ClassNotFoundException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            if (DefaultBuildRules.getInstance().isRealEstateHybrid()) {
                fragment = new LotItemReviewFragmentHybridImpl();
            } else if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                fragment = new LotItemReviewFragmentPremiumImpl();
            } else{
                fragment = new ItemReviewFragment();
            }
        } catch (java.lang.InstantiationException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            if (DefaultBuildRules.getInstance().isRealEstateHybrid()) {
                fragment = new LotItemReviewFragmentHybridImpl();
            } else if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                fragment = new LotItemReviewFragmentPremiumImpl();
            } else{
                fragment = new ItemReviewFragment();
            }
        } catch (IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            if (DefaultBuildRules.getInstance().isRealEstateHybrid()) {
                fragment = new LotItemReviewFragmentHybridImpl();
            } else if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                fragment = new LotItemReviewFragmentPremiumImpl();
            } else{
                fragment = new ItemReviewFragment();
            }
        } finally {
            // no brand implementation was created, fall back to the standard one
            if (null == fragment) {
                LogUtil.LOGD(TAG, "Using standard product impl");
                if (DefaultBuildRules.getInstance().isRealEstateHybrid()) {
                    fragment = new LotItemReviewFragmentHybridImpl();
                } else if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    fragment = new LotItemReviewFragmentPremiumImpl();
                } else{
                    fragment = new ItemReviewFragment();
                }
            }
        }

        return fragment;
    }

    /**
     * A null lotSummaryEntry is accepted: only the null entry is stored, and URL and IS_UPCOMING
     * are left unset. IS_UPCOMING is also left unset when the lot has no auction.
     */
    public static LotItemReviewFragment forLotSummary(AuctionLotSummaryEntry lotSummaryEntry) {

        LotItemReviewFragment fragment = createFragmentInstance();

        Bundle args = new Bundle();
        if (null != lotSummaryEntry) {
            args.putString(URL, lotSummaryEntry.getDetailUrl());
            AuctionSummaryEntry auctionSummaryEntry = lotSummaryEntry.getAuction();
            if (null != auctionSummaryEntry) {
                args.putBoolean(IS_UPCOMING, auctionSummaryEntry.isUpcoming());
            }
        }
        args.putParcelable(AUCTION_LOT_SUMMARY_ENTRY, lotSummaryEntry);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Unlike forLotSummary, this needs a non-null entry because its detail URL is read directly.
     * IS_PAST is always stored.
     */
    public static LotItemReviewFragment forLotSummaryPast(AuctionLotSummaryEntry lotSummaryEntry, boolean isPast) {

        LotItemReviewFragment fragment = createFragmentInstance();

        Bundle args = new Bundle();
        args.putString(URL, lotSummaryEntry.getDetailUrl());
        args.putBoolean(IS_PAST, isPast);
        AuctionSummaryEntry auctionSummaryEntry = lotSummaryEntry.getAuction();
        if (null != auctionSummaryEntry) {
            args.putBoolean(IS_UPCOMING, auctionSummaryEntry.isUpcoming());
        }
        args.putParcelable(AUCTION_LOT_SUMMARY_ENTRY, lotSummaryEntry);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * IS_PAST and URL are stored only for a non-null entry. BIDDING_LIVE and
     * USING_INITIAL_LIVE_SALES_SCREEN are always stored.
     */
    public static LotItemReviewFragment forLotSummaryFlags(AuctionLotSummaryEntry auctionLotSummaryEntry, boolean isPast,
                                                           boolean biddingLive, boolean usingInitialLiveSalesScreen) {

        LotItemReviewFragment fragment = createFragmentInstance();

        Bundle args = new Bundle();
        if (null != auctionLotSummaryEntry) {
            args.putString(URL, auctionLotSummaryEntry.getDetailUrl());
            args.putBoolean(IS_PAST, isPast);
            AuctionSummaryEntry auctionSummaryEntry = auctionLotSummaryEntry.getAuction();
            if (null != auctionSummaryEntry) {
                args.putBoolean(IS_UPCOMING, auctionSummaryEntry.isUpcoming());
            }
        }
        args.putBoolean(BIDDING_LIVE, biddingLive);
        args.putBoolean(USING_INITIAL_LIVE_SALES_SCREEN, usingInitialLiveSalesScreen);
        args.putParcelable(AUCTION_LOT_SUMMARY_ENTRY, auctionLotSummaryEntry);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * summaryEntry must be non-null. No URL or lot entry is set, so the fragment starts from the
     * auction alone.
     */
    public static LotItemReviewFragment forAuctionSummary(AuctionSummaryEntry summaryEntry) {
        LotItemReviewFragment fragment = createFragmentInstance();

        Bundle args = new Bundle();
        args.putBoolean(IS_UPCOMING, summaryEntry.isUpcoming());
        args.putParcelable(AUCTION_SUMMARY_ENTRY, summaryEntry);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only URL is set, so the fragment has no summary entry and no IS_UPCOMING flag.
     */
    public static LotItemReviewFragment forUrl(String urlPath) {
        LotItemReviewFragment fragment = createFragmentInstance();

        Bundle args = new Bundle();
        args.putString(URL, urlPath);
        fragment.setArguments(args);

        return fragment;
    }

    public abstract void showLotSummary(AuctionLotSummaryEntry lotSummaryEntry);

    public abstract AuctionLotDetailEntry getLotDetail();

    public abstract  boolean isBidAllowed();

    public abstract void showError(String error);

    public abstract void hideLoading();

    public abstract void showLoading();

    public abstract void onLotUnavailable();

    public abstract void showLotDetail(AuctionLotDetailEntry lotDetailEntry);

    public abstract void refresh();

    public abstract void reloadLot();

}

/*
 * Abstract base for a bid list fragment whose concrete class is picked at run time. Each public
 * factory method calls createFragmentInstance, which instantiates a branding class by name when
 * one is present and otherwise uses UserBidListFragment. It then fills the arguments bundle with
 * the auction or auction id and the display options. The nested interfaces define the callbacks
 * list screens use to report loading, lot clicks and completion.
 */
package com.fentazo.auctions;

import android.os.Bundle;

import app.auction.ui.UserBidListFragment;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

import java.util.List;

public abstract class BidListFragment extends BaseFragment {

    /**
     * Class.forName finds the branding implementation only if it is packaged; a missing class, or
     * one that cannot be created through an accessible no-argument constructor, falls back to
     * UserBidListFragment.
     */
    private static BidListFragment createFragmentInstance() {
        final String brandImpl = "com.fentazo.auctions.branding.BidListFragmentBrandImpl";
        final String TAG = "com.fentazo.auctions.BidListFragment";
        Class cls;
        BidListFragment fragment;
        try {
            cls = Class.forName(brandImpl);
            fragment = (BidListFragment)cls.newInstance();
            if (fragment != null) {
                return fragment;
            }
        } catch (ClassNotFoundException e) {
            LogUtil.LOGD(TAG, "Using standard bid list impl");
            return new UserBidListFragment();
        } catch (java.lang.InstantiationException e) {
            LogUtil.LOGD(TAG, "Using standard bid list impl");
            return new UserBidListFragment();
        } catch (IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard bid list impl");
            return new UserBidListFragment();
        } catch (Throwable e) {
            LogUtil.LOGD(TAG, "Using standard bid list impl");
            new UserBidListFragment();
            throw e;
        }
        LogUtil.LOGD(TAG, "Using standard bid list impl");
        fragment = new UserBidListFragment();
        return fragment;
    }

    public abstract void onLotSelected(int position, AuctionLotSummaryEntry lotSummary);

    /**
     * Callback interface that fragments can use to listen to
     * item clicks.
     */
    public interface BidListCallbacks {

        void onListLoaded();

        void onLotBidClick(int position, AuctionLotSummaryEntry lotSummary);

        void onGroupLotClick(GroupEntry groupEntry, AuctionLotSummaryEntry lotSummary);

        void onWatchLotItemClick(int position, AuctionLotSummaryEntry lotSummary);

        /**
         * @param items      The list of loaded lots
         */
        void onLotsSelected(int position, AuctionLotSummaryEntry lotSummary, List<AuctionLotSummaryEntry> items);
    }

    public interface LotItemClickListener {
        void onBidListItemClick(int position, AuctionLotSummaryEntry groupLotEntry);
    }

    /**
     * A listener notified on completion.
     */
    public interface SimpleListener {
        void onComplete();
    }

    /**
     * Instantiates the correct list fragment.
     *
     * @param auction The auction to display.
     * @param mode    Display mode for the auction.
     * @return an instance of {@link BidListFragment}
     */
    public static BidListFragment newAuctionInstance(AuctionSummaryEntry auction, int mode) {
        // Arguments are set after the implementation is chosen, so a branding class receives the
        // same "auction" and "mode" keys as the standard one.
        BidListFragment instance = createFragmentInstance();
        Bundle args = new Bundle();
        args.putParcelable("auction", auction);
        args.putInt("mode", mode);
        instance.setArguments(args);
        return instance;
    }

    public static BidListFragment newUpcomingInstance(AuctionSummaryEntry auction, boolean isUpcoming) {
        // Same as newAuctionInstance, but stores an "isUpcoming" flag in place of a mode.
        BidListFragment instance = createFragmentInstance();
        Bundle args = new Bundle();
        args.putParcelable("auction", auction);
        args.putBoolean("isUpcoming", isUpcoming);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Creates a new instance for the auction with the given id.
     *
     * @param mode      Display mode for the auction.
     */
    public static BidListFragment newAuctionIdInstance(String auctionId, int mode) {
        // Passes only the auction id, under "key_auction_id", rather than a parcelled auction.
        BidListFragment instance = createFragmentInstance();
        Bundle args = new Bundle();
        args.putString("key_auction_id", auctionId);
        args.putInt("mode", mode);
        instance.setArguments(args);
        return instance;
    }
}

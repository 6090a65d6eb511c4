/*
 * Opens a tapped bid row's lot in ItemReviewSinglePaneActivity, started for a result under
 * ARG_ITEMREVIEW_REQUEST, and redraws one row of the bid list on request. Both click forms build
 * the same intent through lotIntent. The three-argument form also adds the whole list, so the
 * review screen gets the other lots too.
 */
package com.fentazo.auctions.util;

import android.content.Intent;

import app.auction.ui.UserBidListFragment;

import com.fentazo.auctions.BidListFragment;
import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.UserAuctionBidsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * On a phone a bid row opens the lot on its own screen.
 */
public class UserBidsPhonePresenter extends UserBidsBasePresenter {

    public UserBidsPhonePresenter(UserAuctionBidsActivity activity, AuctionSummaryEntry auction) {
        super(activity, auction);
    }

    @Override
    public void onBidListItemClick(int position, AuctionLotSummaryEntry item) {
        mActivity.startActivityForResult(lotIntent(position, item), UserAuctionBidsActivity.ARG_ITEMREVIEW_REQUEST);
    }

    @Override
    public void onBidListItemClick(int position, AuctionLotSummaryEntry item, List<AuctionLotSummaryEntry> items) {
        Intent intent = lotIntent(position, item);
        // putParcelableArrayListExtra needs an ArrayList, so whatever List the caller passed is
        // copied into one.
        intent.putParcelableArrayListExtra(LotItemReviewFragment.LOT_ITEMS_LIST, new ArrayList<>(items));
        mActivity.startActivityForResult(intent, UserAuctionBidsActivity.ARG_ITEMREVIEW_REQUEST);
    }

    private Intent lotIntent(int position, AuctionLotSummaryEntry item) {
        // Carries the item type, the lot, its position in the list and the auction, so the review
        // screen can show the lot and report back on that row.
        Intent intent = new Intent(mActivity, ItemReviewSinglePaneActivity.class);
        intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
        intent.putExtra(LotItemReviewFragment.LOT_ITEM, item);
        intent.putExtra(LotItemReviewFragment.LOT_ITEM_POSITION, position);
        intent.putExtra(LotItemReviewFragment.AUCTION_SUMMARY_ENTRY, auction);
        return intent;
    }

    @Override
    public void updateItem(int position, AuctionLotSummaryEntry item) {
        BidListFragment fragment = mActivity.getBidListFragment();
        // A position below 0 is ignored. The fragment must be a UserBidListFragment for the cast,
        // and instanceof is also false when it is null.
        if (position > -1 && fragment instanceof UserBidListFragment) {
            ((UserBidListFragment) fragment).updateItem(position, item);
        }
    }
}

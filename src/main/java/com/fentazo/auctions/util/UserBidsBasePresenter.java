package com.fentazo.auctions.util;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.UserAuctionBidsActivity;

import java.util.List;

/**
 * What the user's bids screen does with a bid row: open it, and redraw it after a change.
 */
public abstract class UserBidsBasePresenter {

    public final UserAuctionBidsActivity mActivity;
    public final AuctionSummaryEntry auction;

    public UserBidsBasePresenter(UserAuctionBidsActivity activity, AuctionSummaryEntry auction) {
        this.mActivity = activity;
        this.auction = auction;
    }

    public abstract void onBidListItemClick(int position, AuctionLotSummaryEntry item);

    public abstract void onBidListItemClick(int position, AuctionLotSummaryEntry item, List<AuctionLotSummaryEntry> items);

    public abstract void updateItem(int position, AuctionLotSummaryEntry item);
}

package app.auction.ui;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.BidAuctionListAdapter;

/**
 * Auctions the user has bids in, shown with the bid counts of each auction. The host passes the
 * mode under ARG_MODE (0 current bids, 2 past bids).
 */
public class UserBidsAuctionsFragment extends AuctionQueryFragment2 {

    @Override
    public AuctionSummaryAdapter createAdapter() {
        BidAuctionListAdapter adapter = new BidAuctionListAdapter();
        adapter.setContext(getActivity());
        return adapter;
    }
}

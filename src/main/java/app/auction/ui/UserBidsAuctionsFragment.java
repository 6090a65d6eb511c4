package app.auction.ui;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.BidAuctionListAdapter;

import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.util.BaseApplication;

/**
 * Auctions the user has bids in, shown with the bid counts of each auction. The host passes the
 * mode under ARG_MODE (0 current bids, 2 past bids).
 */
public class UserBidsAuctionsFragment extends AuctionQueryFragmentDefaultImpl {

    @Override
    public AuctionSummaryAdapter createAdapter() {
        BidAuctionListAdapter adapter = new BidAuctionListAdapter();
        adapter.setContext(getActivity());
        return adapter;
    }

    /** Only the auctions the user has bids in. */
    @Override
    public void requestAuctions(String pageUrl) {
        BaseApplication.getAppInstance().getAuctionController().jobManager
                .addJobInBackground(new GetAuctionsJob(pageUrl, GetAuctionsJob.HasBids.ALWAYS));
    }
}

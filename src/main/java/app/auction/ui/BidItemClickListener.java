package app.auction.ui;

import com.fentazo.auctions.BidListFragment;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * Routes lot clicks in UserBidListFragment to its lot and watch listeners. Both can fire for one
 * click.
 */
public final class BidItemClickListener implements SmartPaginationRecyclerAdapter.ItemClickListener {
    public final UserBidListFragment owner;

    @Override
    public final void onItemClick(int position, AuctionLotSummaryEntry entry) {
        UserBidListFragment outer = owner;
        if (outer.lotClickListener != null) {
            // When lot details are swipeable, the whole loaded list is passed on so the detail
            // screen can page through it. Otherwise only the clicked entry is sent.
            if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {
                outer.lotClickListener.onLotsSelected(position, entry, ((LotListRecyclerAdapter)outer.paginationHelper.adapter).getItems());
            } else {
                outer.lotClickListener.onLotBidClick(position, entry);
            }
        }

        BidListFragment.LotItemClickListener listener = outer.watchLotListener;
        if (listener != null) {
            listener.onBidListItemClick(position, entry);
        }
    }

    public BidItemClickListener(UserBidListFragment owner) {
        this.owner = owner;
    }
}

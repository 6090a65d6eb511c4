/*
 * Forwards a tapped entry in the live sales list to LiveSalesActivity.showLotEntryDetails. Only
 * the lot entry is passed; the item position is not used.
 */
package app.callbacks;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;

public final class LiveSalesEntryClickListener implements SmartPaginationRecyclerAdapter.ItemClickListener {
    private final LiveSalesActivity activity;

    @Override
    public final void onItemClick(int position, AuctionLotSummaryEntry entry) {
        activity.showLotEntryDetails(entry);
    }

    public LiveSalesEntryClickListener(LiveSalesActivity activity) {
        this.activity = activity;
    }
}

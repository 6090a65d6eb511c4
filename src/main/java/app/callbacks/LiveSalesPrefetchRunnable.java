/*
 * Checks whether any visible row of the live sales timeline is still a placeholder entry, and if
 * so asks the activity for the page after the one where the given response started. Visible
 * positions come from the activity's pagination helper, and the adapter items are copied before
 * the scan.
 */
package app.callbacks;

import com.fentazo.auctions.adapter.TimelineRecyclerAdapter;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.LiveSalesActivity;

import java.util.ArrayList;
import java.util.List;

public final class LiveSalesPrefetchRunnable implements Runnable {
    private final LiveSalesActivity activity;
    private final LotQueryResponseEvent event;

    @Override
    public final void run() {
        LiveSalesActivity activity = this.activity;
        LotQueryResponseEvent event = this.event;
        int end = activity.paginationHelper.layoutManager.findLastVisibleItemPosition();
        int visibleOffset = activity.paginationHelper.layoutManager.findFirstCompletelyVisibleItemPosition();

        // Copied into a new list so the scan works on a fixed snapshot of the items.
        List<?> adapterItems = new ArrayList<>(((TimelineRecyclerAdapter) activity.paginationHelper.adapter).getItems());

        // The start index is clamped to 0; end is used as read from the layout manager.
        if (visibleOffset < 0) {
            visibleOffset = 0;
        }

        boolean hasSpaceHolders = false;
        // When nothing is visible, end is -1 and the loop does not run.
        for (int i = visibleOffset; i <= end; i++) {
            if (((AuctionLotSummaryEntry) adapterItems.get(i)).isFake()) {
                hasSpaceHolders = true;
                break;
            }
        }
        if (hasSpaceHolders) {
            int rowCount = 20;
            int rowStart = 20;
            // Page index from the response's start offset. For example, pageStartOffset 40 gives
            // (40 + 20) / 20 = 3, which is requested with 20 rows per page.
            int offset = (event.queryInfo.getPageStartOffset() + rowStart) / rowCount;

            activity.requestLotPage(offset, rowCount, rowStart);
        }
    }

    public LiveSalesPrefetchRunnable(LiveSalesActivity activity, LotQueryResponseEvent event) {
        this.activity = activity;
        this.event = event;
    }
}

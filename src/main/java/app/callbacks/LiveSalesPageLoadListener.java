/*
 * Passes each page request from the paginated live sales list straight to the activity's
 * requestLotPage, with offset, row count and page size in the same order, so the activity does the
 * loading.
 */
package app.callbacks;

import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;

public final class LiveSalesPageLoadListener implements SmartPaginationRecyclerAdapter.PaginationListener {
    private final LiveSalesActivity activity;

    @Override
    public final void onLoadPage(int offset, int rowCount, int pageSize) {
        LiveSalesActivity activity = this.activity;
        activity.requestLotPage(offset, rowCount, pageSize);
    }

    public LiveSalesPageLoadListener(LiveSalesActivity activity) {
        this.activity = activity;
    }
}

/*
 * Opens DocumentActivity for one lot when a DocumentView's view-all action fires, starting it from
 * the given fragment with the lot details as an intent extra.
 */
package app.auction.ui;

import android.content.Intent;
import android.view.View;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.ui.DocumentActivity;
import com.fentazo.auctions.ui.widget.DocumentView;

public final class ViewAllClickListener implements DocumentView.OnViewAllClickListener {
    public final ItemReviewFragment fragment;

    public final AuctionLotDetailEntry lotDetailEntry;

    public ViewAllClickListener(ItemReviewFragment fragment, AuctionLotDetailEntry lotDetailEntry) {
        this.fragment = fragment;
        this.lotDetailEntry = lotDetailEntry;
    }

    @Override
    public final void onViewAllClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), DocumentActivity.class);
        intent.putExtra(DocumentActivity.EXTRA_LOT_DETAILS, lotDetailEntry);
        // Uses the fragment's activity as the intent's context and launches through the fragment
        // itself.
        fragment.startActivity(intent);
    }
}

/*
 * Dialog button handler for an ItemReviewFragment: any button press calls the fragment listener's
 * onBuyNowClick with the fragment's lotDetail and true, and does nothing while that listener is
 * null.
 */
package app.auction.ui;

import android.content.DialogInterface;

import com.fentazo.auctions.LotItemReviewFragment;

public final class  BuyNowClickListener implements DialogInterface.OnClickListener {
    public final ItemReviewFragment reviewFragment;

    public BuyNowClickListener(ItemReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ItemReviewFragment fragment = reviewFragment;
        LotItemReviewFragment.LotItemActionListener listener = fragment.listener;
        if (listener != null) {
            listener.onBuyNowClick(fragment.lotDetail, true);
        }
    }
}

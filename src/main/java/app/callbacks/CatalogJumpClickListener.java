/*
 * View click listener that reads the lot number entered in the catalog's jump popup. It asks the
 * lot query fragment to jump to that lot within the activity's current auction.
 */
package app.callbacks;

import android.view.View;

import com.fentazo.auctions.ui.CatalogBaseActivity;

public final class CatalogJumpClickListener implements View.OnClickListener {
    public final CatalogBaseActivity activity;

    public CatalogJumpClickListener(CatalogBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getLotQueryFragment().jumpToLot(activity.jumpToLotPopup.getLotNumber(), activity.mAuction);
    }
}

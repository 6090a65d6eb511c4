/*
 * Dialog button listener that starts auction registration from a catalog activity. It opens either
 * an external viewer at a configured URL or the in-app bidder registration screen.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.ui.CatalogBaseActivity;
import com.fentazo.auctions.util.DefaultBuildRules;

public final class CatalogRegistrationListener implements DialogInterface.OnClickListener {
    public final CatalogBaseActivity activity;

    public CatalogRegistrationListener(CatalogBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        Intent intent;
        final String customRegistrationUrl = DefaultBuildRules.getInstance().getFeatureAuctionRegistrationUrl();

        CatalogBaseActivity activity = this.activity;

        // A null or empty configured URL selects the in-app path, since TextUtils.isEmpty treats
        // both as empty.
        if (!TextUtils.isEmpty(customRegistrationUrl)) {
            intent = new Intent(Intent.ACTION_VIEW);
            // The registration_url string resource is a format pattern. It is filled first with
            // the configured URL, then with the current auction's id, and the result is parsed
            // into the view intent's data.
            intent.setData(Uri.parse(String.format(activity.getString(R.string.registration_url), customRegistrationUrl, activity.mAuction.getId())));
            activity.startActivity(intent);

        } else {
            intent = new Intent(activity, BidderRegistrationActivity.class);
            // The in-app path passes the whole auction object, plus registration type 1 under a
            // plain string key.
            intent.putExtra(LiveAuctionService.AUCTION_KEY, activity.mAuction);
            intent.putExtra("registrationType", 1);
            activity.startActivity(intent);
        }
    }
}

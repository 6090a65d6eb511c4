/*
 * Dialog click listener that sends the user to bidder registration for one auction. When the build
 * rules supply a non-empty registration URL, it opens that URL in a viewer; otherwise it opens
 * BidderRegistrationActivity with the auction passed as an extra.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * Opens the bidder registration for an auction, either at the configured
 * registration URL or in the BidderRegistrationActivity.
 */
public final class RegistrationClickListener implements DialogInterface.OnClickListener {
  public final Context context;
  public final AuctionSummaryEntry auctionEntry;

  public RegistrationClickListener(Context context, AuctionSummaryEntry auctionEntry) {
    this.context = context;
    this.auctionEntry = auctionEntry;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Context context = this.context;
    ItemEntry auctionEntry = this.auctionEntry;
    String customUrl = DefaultBuildRules.getInstance().getFeatureAuctionRegistrationUrl();

    // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
    // in-app registration screen.
    if (!TextUtils.isEmpty(customUrl)) {
      Intent i = new Intent(Intent.ACTION_VIEW);
      // The registration_url string resource is a format pattern whose two arguments are, in
      // order, the configured URL and the auction's id.
      i.setData(Uri.parse(String.format(context.getString(R.string.registration_url), customUrl, auctionEntry.getId())));
      context.startActivity(i);
    } else {
      Intent intent = new Intent(context, BidderRegistrationActivity.class);
      // The auction is sent under the service's auction key, so the activity can read it back
      // using that same key.
      intent.putExtra(LiveAuctionService.AUCTION_KEY, auctionEntry);
      intent.putExtra("registrationType", 1);
      context.startActivity(intent);
    }
  }
}

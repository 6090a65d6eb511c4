/*
 * Clickable text span on the bidder registration screen. It opens the in-app web view on the
 * terms-and-conditions-root page, with the menu drawer extra set to false.
 */
package app.callbacks;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentazo.auctions.ui.BidderRegistrationActivity;
import com.fentazo.auctions.ui.WebViewActivity;

public class TermsClickableSpan extends ClickableSpan {
    public final BidderRegistrationActivity activity;

    public TermsClickableSpan(BidderRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_ENABLED, false);
        intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
        activity.startActivity(intent);
    }
}

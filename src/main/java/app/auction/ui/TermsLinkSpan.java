package app.auction.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentazo.auctions.ui.WebViewActivity;

/**
 * An extension of clickable span to expose the Terms in a WebView whenever the link is clicked
 */
public class TermsLinkSpan extends ClickableSpan {

    public final BidderRegistrationFragmentDefaultImpl host;

    /**
     * host supplies the context and launches the activity, so the span works only while that
     * fragment is attached.
     */
    public TermsLinkSpan(BidderRegistrationFragmentDefaultImpl host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(host.getContext(), WebViewActivity.class);
        // Opens the terms page with the menu drawer disabled.
        intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_ENABLED, false);
        intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
        host.startActivity(intent);
    }
}

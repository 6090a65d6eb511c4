/*
 * Clickable text span that opens the terms and conditions page in WebViewActivity, started from
 * the registration form fragment given to it. The intent marks the page as not top level and
 * passes the login drawer option.
 */
package app.auction.ui;

import android.content.Intent;
import android.view.View;

import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.Utils;

public class TermsClickableSpan extends Utils.CustomClickableSpan
{
    public final RegistrationFormFragment host;

    public TermsClickableSpan(RegistrationFormFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(host.getActivity(),WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_OPTION, MenuDrawerActivity.MenuDrawerOption.LOGIN.getValue());
        // The activity is started through the host fragment rather than through the view.
        host.startActivity(intent);
    }
}

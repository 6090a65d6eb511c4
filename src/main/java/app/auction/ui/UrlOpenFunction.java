/*
 * Function that opens a page in WebViewActivity from the lot review fragment given when it is
 * constructed. apply takes the page as a String, passes it as the page extra with top level set to
 * false, starts the activity from that fragment and returns null.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.LotItemReviewFragmentHybridImpl;
import com.fentazo.auctions.ui.WebViewActivity;

import java9.util.function.Function;

public final class UrlOpenFunction
        implements Function
{

    @Override
    public final Object apply(Object obj)
    {
        LotItemReviewFragmentHybridImpl lotitemreviewfragmenthybridimpl = fragment;
        // The argument is cast to String, so any other type throws ClassCastException.
        String page = (String) obj;
        Intent intent = new Intent(lotitemreviewfragmenthybridimpl.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, page);
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        lotitemreviewfragmenthybridimpl.startActivity(intent);
        return null;
    }

    public final LotItemReviewFragmentHybridImpl fragment;

    public UrlOpenFunction(LotItemReviewFragmentHybridImpl lotitemreviewfragmenthybridimpl)
    {
        fragment = lotitemreviewfragmenthybridimpl;
    }
}

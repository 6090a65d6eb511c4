/*
 * Turns a page value into a screen launch: apply casts its argument to a String, opens
 * WebViewActivity on that page from the registration fragment, and returns null, so it is used
 * only for its side effect.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.ui.WebViewActivity;

import java9.util.function.Function;

public final class WebPageOpener implements Function {
    public final BidderRegistrationFragmentDefaultImpl fragment;

    public WebPageOpener(BidderRegistrationFragmentDefaultImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        BidderRegistrationFragmentDefaultImpl fragment = this.fragment;
        // A non-String argument fails here with ClassCastException before any activity starts.
        String page = (String) obj;
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, page);
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        fragment.startActivity(intent);
        return null;
    }

    /**
     * Because apply returns null, a function chained after it through andThen receives null.
     */
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    public Function compose(Function before) {
        return Function.super.compose(before);
    }
}

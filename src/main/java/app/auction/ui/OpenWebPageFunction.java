/*
 * Opens a page in WebViewActivity from the review fragment's activity. The applied value is cast
 * to the page string, the screen is marked as not top-level, and the function always returns null.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.ui.WebViewActivity;

import java9.util.function.Function;

public final class OpenWebPageFunction implements Function {

    public final ItemReviewFragment fragment;

    public OpenWebPageFunction(ItemReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object page) {
        ItemReviewFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, (String) page);
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        fragment.startActivity(intent);

        return null;
    }

}

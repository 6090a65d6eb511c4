/*
 * Opens a page in WebViewActivity for an item review fragment, as a java9 Function whose input
 * must be the URL as a String. It always returns null. The page is flagged as not top level, and
 * andThen and compose use the interface defaults.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.ui.WebViewActivity;

import java.util.Objects;

import java9.util.function.Function;

public final class OpenWebPageFunction2 implements Function {
    public final ItemReviewFragment fragment;

    @Override
    public final Object apply( Object page) {
        ItemReviewFragment itemReviewFragment = this.fragment;
        String    url=((String) page);
        // A null fragment fails here, before any intent is built.
        Objects.requireNonNull(itemReviewFragment);
        Intent intent = new Intent(itemReviewFragment.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, url);
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        itemReviewFragment.startActivity(intent);
        return null;
    }

  public OpenWebPageFunction2(ItemReviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public  Function andThen( Function after) {
    return Function.super.andThen(after);
  }

  @Override
  public  Function compose( Function before) {
    return Function.super.compose(before);
  }
}

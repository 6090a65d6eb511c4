/*
 * Opens a page in WebViewActivity when applied. The input must be a String; the activity is
 * started from the host adapter's context with that page and a top-level flag of false.
 */
package app.adapter;

import android.content.Intent;

import com.fentazo.auctions.ui.WebViewActivity;

import java.util.Objects;

import java9.util.function.Function;

/**
 * {@link Function} that opens the given page in a {@link WebViewActivity}.
 */
public final class WebViewLauncher implements Function {

    /** Host object. */
    public final ClassicAuctionRowAdapter host;

    public WebViewLauncher(final ClassicAuctionRowAdapter host) {
        this.host = host;
    }

    @Override
    public final Object apply(final Object input) {
        final ClassicAuctionRowAdapter host = this.host;
        // A non-String input throws ClassCastException here, before any intent is built.
        final String page = (String) input;
        Objects.requireNonNull(host);
        Intent favoriteIntent = new Intent(host.context, WebViewActivity.class);
        favoriteIntent.putExtra(WebViewActivity.ARG_PAGE, page);
        favoriteIntent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        host.context.startActivity(favoriteIntent);
        // The result is always null, so a function chained with andThen receives null.
        return null;
    }

    @Override
    public Function andThen(final Function function) {
        // andThen and compose delegate to the interface's default implementations.
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(final Function function) {
        return Function.super.compose(function);
    }
}

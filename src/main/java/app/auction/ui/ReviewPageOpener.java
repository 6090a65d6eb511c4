/*
 * Function adapter that opens a page in WebViewActivity from the review fragment it holds. apply
 * casts its argument to a String page and starts the activity through the fragment with
 * ARG_TOP_LEVEL false, then returns null. andThen and compose delegate to the interface defaults.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.LotItemReviewFragmentHybridImpl;
import com.fentazo.auctions.ui.WebViewActivity;

import java.util.Objects;

import java9.util.function.Function;

public final class ReviewPageOpener implements Function {
    public final LotItemReviewFragmentHybridImpl fragment;

    public ReviewPageOpener(LotItemReviewFragmentHybridImpl fragment) {
        this.fragment = fragment;
    }

    @Override // java9.util.function.Function
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override // java9.util.function.Function
    public final Object apply(Object obj) {
        LotItemReviewFragmentHybridImpl lotItemReviewFragmentHybridImpl = this.fragment;
        String str = (String) obj;
        // Throws NullPointerException here, before any intent is built, if the constructor was
        // given a null fragment.
        Objects.requireNonNull(lotItemReviewFragmentHybridImpl);
        Intent intent = new Intent(lotItemReviewFragmentHybridImpl.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, str);
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        lotItemReviewFragmentHybridImpl.startActivity(intent);
        return null;
    }

    @Override // java9.util.function.Function
    public Function compose(Function before) {
        return Function.super.compose(before);
    }
}

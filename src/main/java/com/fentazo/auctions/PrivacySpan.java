/*
 * Clickable link span that opens the privacy policy page in WebViewActivity, launched through the
 * registration fragment it is bound to.
 */
package com.fentazo.auctions;

import android.content.Intent;
import android.view.View;

import com.fentazo.auctions.ui.WebViewActivity;

public class PrivacySpan extends RegisterFragmentDefaultImpl.GreyLinkSpan {
    public final RegisterFragmentDefaultImpl fragment;

    public PrivacySpan(RegisterFragmentDefaultImpl fragment) {
        // The qualified super call binds the inner GreyLinkSpan to this fragment, whose resources
        // colour the link.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent startIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
        startIntent.putExtra(WebViewActivity.ARG_PAGE, "privacy_policy");
        startIntent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        fragment.startActivity(startIntent);
    }
}

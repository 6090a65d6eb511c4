/*
 * Clickable link span that opens the terms-and-conditions page in WebViewActivity, launched
 * through its bound registration fragment, and tags the intent with the login menu-drawer option.
 */
package com.fentazo.auctions;

import android.content.Intent;
import android.view.View;

import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class TermsSpan extends RegisterFragmentDefaultImpl.GreyLinkSpan {
    public final RegisterFragmentDefaultImpl fragment;

    public TermsSpan(RegisterFragmentDefaultImpl fragment) {
        // The inner-class super call is required because GreyLinkSpan reads the fragment's
        // resources to draw its grey underline.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent startIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
        startIntent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
        startIntent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        startIntent.putExtra(
                WebViewActivity.ARG_MENU_DRAWER_OPTION, MenuDrawerActivity.MenuDrawerOption.LOGIN.getValue());
        fragment.startActivity(startIntent);
    }
}

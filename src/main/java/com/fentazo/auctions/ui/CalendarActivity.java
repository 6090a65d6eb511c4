/*
 * Shows an auction calendar by placing AuctionQueryFragment.newInstance(1) in the R.id.fragment
 * container on first creation, and reacts to that fragment's listener callbacks. Favoriting an
 * auction opens its lot list, except for calendar-only auctions, which get an explanatory dialog
 * instead. When loading fails, the screen records an analytics event and switches to the
 * past-auctions screen. The other callbacks take no action.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.AuctionQueryFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.MenuDrawerActivity;

import java.util.Collection;

public class CalendarActivity extends MenuDrawerActivity implements AuctionQueryFragment.AuctionQueryListener {

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onAuctionsLoaded(Collection<AuctionSummaryEntry> auctions) {
    }

    @Override
    public void onLoadFailed() {
        // On failure the screen logs an event under category UI, action NavigationMenu and label
        // PastSales, then opens PastAuctionsActivity. Passing 0, 0 to overridePendingTransition
        // suppresses the enter and exit animations.
        AnalyticsUtils.getInstance().trackEvent("UI",
                "NavigationMenu", "PastSales", null);
        startActivity(new Intent(this, PastAuctionsActivity.class));
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_calendar;
    }

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerOption.CALENDAR;
    }

    @Override
    public boolean shouldOverlayMenuDrawer() {
        return !getResources().getBoolean(R.bool.home_menu_static_sidebar);
    }

    @Override
    public void onAuctionSelected(AuctionSummaryEntry entry) {

    }

    @Override
    public void onAuctionFavorited(AuctionSummaryEntry auction) {
        // Calendar-only auctions have no lot list to open. The dialog's neutral button has a null
        // listener, so it simply dismisses.
        if (auction.isCalendarOnly()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error_title_unknown)
                    .setMessage(getString(R.string.calendar_dialog_auction_calendar_only))
                    .setNeutralButton(R.string.btnOK, null)
                    .show();
        } else {
            Intent intent = new Intent(this, AuctionLotsActivity.class);
            intent.putExtra(CatalogBaseActivity.ARG_AUCTION, auction);
            startActivity(intent);
        }
    }

    @Override
    public void onAuctionShared(AuctionSummaryEntry auction) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_title_calendar);

        final FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment);
        // The fragment is added only when the container is empty, because a restored instance
        // already holds it and a second add would duplicate it.
        if (fragment == null) {
            final AuctionQueryFragment auctionFragment = AuctionQueryFragment.newInstance(1);
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment, auctionFragment);
            ft.commit();
        }
    }
}

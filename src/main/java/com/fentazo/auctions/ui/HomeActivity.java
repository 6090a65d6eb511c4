/*
 * Hosts the home screen: on first creation it puts an auction query fragment in the R.id.fragment
 * container, and it sends that fragment's callbacks (selection, loading, sharing, favoriting) on
 * to other activities. A push notification from the launch intent is kept in pendingNotification
 * and handled once, either in onResume when summaries are already loaded or in onAuctionsLoaded,
 * and is then cleared. In-app update checks start in onCreate through initAppUpdate, repeat in
 * onResume through the stored manager, and start again when the update flow reports failure, while
 * showUpdateSnackbar offers a restart. The options menu sets up a themed search view that opens
 * catalog results.
 */
package com.fentazo.auctions.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.AuctionQueryFragment;
import app.auction.ui.ItemListFragment;
import app.callbacks.HomeUpdateCheckListener;
import app.callbacks.HomeUpdateClickListener;
import app.callbacks.HomeUpdateSuccessListener;
import app.util.StringUtil;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.PushNotification;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.NotificationUtil;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;

import java.util.Collection;

/**
 * Represents the "Home" activity and allows the user to view a list of Auctions
 */
public class HomeActivity extends CatalogBaseActivity implements
        AuctionQueryFragment.AuctionQueryListener,
        ItemListFragment.ItemListCallbacks {

    /**
     * Notification from the launch intent that is waiting to be opened. It is set only on first
     * creation and reset to null after handleNotification uses it, so it opens at most once.
     */
    public PushNotification  pendingNotification;

    // Defines a request code for the update flow.
    private static final int REQUEST_CODE_UPDATE_FLOW = 13;

    // Manager used to check for and install app updates.
    public AppUpdateManager appUpdateManager;

    // Listener tracking install state updates.
    public InstallStateUpdatedListener installStateListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // If the update fails,
        // request to start the update again.
        if (requestCode == REQUEST_CODE_UPDATE_FLOW ) {
            // Only a failed in-app update result for request code 13 starts the check again. Other
            // results and request codes are ignored here.
            if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                // initialize installer
                initAppUpdate();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getContentView() {
        return R.layout.activity_home;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The savedInstanceState check keeps a recreated activity, for example after rotation,
        // from reading the same notification a second time.
        if (bundle != null && savedInstanceState == null) {
            pendingNotification = (PushNotification) bundle
                    .getParcelable(PushNotification.ARG_NOTIFICATION);
        }

        // The fragment manager restores its fragments when the activity is recreated, so a new
        // query fragment is added only when the container is empty. Otherwise two fragments would
        // stack.
        if (null == getSupportFragmentManager().findFragmentById(R.id.fragment)) {
            AuctionQueryFragment fragment = AuctionQueryFragment.newInstance(3);

            // Add the auctions fragment with a slide animation
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(
                    R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_right);
            ft.add(R.id.fragment,
                       fragment);
            ft.commit();
        }
        // The update check runs on every creation, including a recreation.
        initAppUpdate();
    }

    /**
     * Obtains the app update manager and checks whether an update is available.
     */
    public final void initAppUpdate() {
        // A new manager is created on each call, so onResume and onDestroy work with whichever one
        // was created last.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new HomeUpdateCheckListener(this));
    }

    /**
     * Handles onResume callback for HomeActivity
     * Reloads the auction summaries and handles a pending notification
     * Flushes the response cache
     * Checks the app update state again
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Only an auction query fragment supplies summaries. Any other fragment in the container
        // skips the reload and the notification handling.
        if (frag instanceof AuctionQueryFragment) {
            ((AuctionQueryFragment) frag).reload();
            Collection<AuctionSummaryEntry> auctions = ((AuctionQueryFragment) frag)
                    .getAuctionSummaries();
            // If the summaries are not loaded yet, the notification stays pending and
            // onAuctionsLoaded handles it instead.
            if ((auctions != null) && (auctions.size() > 0)) {
                if (pendingNotification != null) {
                    handleNotification(pendingNotification,
                            ((AuctionQueryFragment) frag).getAuctionSummaries());
                    // Clearing it after use stops later resumes from reopening the same auction.
                    pendingNotification = null;
                }
            }
        }

        setTitle(DefaultBuildRules.getInstance().homeActivityToolbarTitle());
        TimedResponseCache.getInstance().flush();

        // The manager is null until initAppUpdate runs. The resume check uses a different success
        // listener from the first check.
        if (appUpdateManager != null) {
            // Check the update state again
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(new HomeUpdateSuccessListener(this));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        ColorManager colorManager = StringUtil.getColorManager();
        // The dark menu variant is used when the color manager reports the white theme.
        inflater.inflate(colorManager.isUsingWhiteTheme() ? R.menu.default_menu_dark : R.menu.default_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            // When global search is off, the search item is hidden but not removed. Its action
            // view is still tinted and wired up below.
            if (!DefaultBuildRules.getInstance().isUsingGlobalSearch()) {
                searchItem.setVisible(false);
            }
            mSearchView = (SearchView) searchItem.getActionView();

            // Tint the search view icons and text with the navigation bar text color
            ImageView searchButton = (ImageView) mSearchView
                    .findViewById(androidx.appcompat.R.id.search_button);
            // Each icon drawable is retinted to the navigation bar text color so the search view
            // matches the toolbar.
            searchButton.setImageDrawable(Utils.changeDrawableTint(searchButton.getDrawable(),
                    colorManager.getNavigationBarTextColor()));
            ImageView closeButton = (ImageView) mSearchView
                    .findViewById(androidx.appcompat.R.id.search_close_btn);
            closeButton.setImageDrawable(Utils.changeDrawableTint(closeButton.getDrawable(),
                    colorManager.getNavigationBarTextColor()));
            EditText searchText = (EditText) mSearchView
                    .findViewById(androidx.appcompat.R.id.search_src_text);
            searchText.setTextColor(colorManager.getNavigationBarTextColor());
            searchText.setHintTextColor(colorManager.getNavigationBarTextColor());

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Collapsing first closes the search view, so returning from the results
                    // screen shows the normal toolbar.
                    searchItem.collapseActionView();
                    Intent intent = new Intent(HomeActivity.this, CatalogResultsActivity.class);
                    intent.putExtra(CatalogResultsActivity.searchQueryKey, query);
                    intent.putExtra(CatalogResultsActivity.searchInKey, 4);
                    HomeActivity.this.startActivity(intent);
                    // Returning false keeps SearchView's default submit handling after the results
                    // activity is started.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing alone does nothing. A search runs only on submit.
                    return false;
                }
            });
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Refresh is passed on only to an auction query fragment, but the analytics event is
        // tracked whichever fragment is shown.
        if (itemId == R.id.menu_refresh) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (frag instanceof AuctionQueryFragment) {
                ((AuctionQueryFragment) frag).refresh();
            }
            AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar", "Refresh", null);
            return true;
        } else if (itemId == R.id.menu_search) {
            AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar", "Search", null);
            // Returning false leaves the search item unconsumed, so its action view expands as
            // usual. Only analytics is recorded here.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Performs appropriate operation based on the push notification type
     *
     * @param pendingNotification
     * @param auctionSummaries
     */
    public final void handleNotification(final PushNotification pendingNotification,
                                    final Collection<AuctionSummaryEntry> auctionSummaries) {
        // This null guard lets onAuctionsLoaded call the method even when no notification is
        // pending.
        if (pendingNotification == null) {
            return;
        }

        String msgType = pendingNotification.getEventType();

        String auctionId;

        // Set the intent and type
        Intent intent = new Intent(HomeActivity.this, AuctionLotsActivity.class);

        // Outbid notifications give the auction id directly and also pass the notification itself
        // to the lots screen. Every other type is looked up by its affected row id. For example, a
        // watched-artist message uses getAffectedRowId and gets no ARG_NOTIFICATION extra.
        if (msgType.equals(PushNotification.MSG_OUTBID_NOTIFICATION)) {
            auctionId = pendingNotification.getAuctionId();
            intent.putExtra(PushNotification.ARG_NOTIFICATION, pendingNotification);
        } else {
            auctionId = pendingNotification.getAffectedRowId();
        }

        // Get the auction summary entry
        AuctionSummaryEntry auctionSummaryEntry
                = NotificationUtil.getAuctionForId(auctionSummaries, auctionId);
        // Only open the auction for the supported notification types
        if ((auctionSummaryEntry != null)
                && (msgType.equals(PushNotification.MSG_WATCHED_ARTIST)
                || msgType.equals(PushNotification.MSG_WATCHED_LOT_ON_SALE_SOON)
                || msgType.equals(PushNotification.MSG_OUTBID_NOTIFICATION))) {
            // Set the parcelable extra
            intent.putExtra(ARG_AUCTION, auctionSummaryEntry);

            // Start to allow the user to view the auction
            startActivity(intent);
        }
    }

    /**
     * Unregisters the install state listener
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // When status updates are no longer needed, unregister the listener.
        if ( appUpdateManager != null &&  installStateListener != null) {
            // The listener is unregistered only when both the manager and the listener are set.
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Shows a snackbar asking the user to restart the app to install the update
     */
    public final void showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts or it is dismissed. The
        // snackbar is anchored to the fragment container view.
        Snackbar snackbar =  Snackbar.make(
                findViewById(R.id.fragment),
                R.string.app_update_install_text,
                Snackbar.LENGTH_INDEFINITE);

        // The Material snackbar text view is looked up by its library id so its text can be forced
        // to white.
        TextView snackbarTextView = (TextView)(snackbar.getView())
                .findViewById(com
                        .google.android.material.R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
        // The restart action is handed to HomeUpdateClickListener, which receives this activity.
        snackbar.setAction(R.string.app_update_restart_text , new HomeUpdateClickListener(this));
        snackbar.setActionTextColor(Color.GREEN);
        snackbar.show();
    }

    /**
     * Back first closes an open drawer and stays on this screen. Only a back press with the drawer
     * closed stops the timed socket service and leaves.
     */
    @Override
    public void onBackPressed() {
        // If the menu drawer is open, then we want to close it
        if (null != mMenuDrawer && mMenuDrawer.isDrawerOpen(Gravity.START)) {
            mMenuDrawer.closeDrawer(Gravity.START);

        } else {
            // Otherwise kill off any timed socket connections
            BaseApplication.getAppInstance().killTimedSocketService();
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAuctionFavorited(final AuctionSummaryEntry auction) {
        // Analytics records a browse-upcoming-sale event with the auction id before navigating.
        AnalyticsUtils.getInstance().trackBrowseUpcomingSaleEvent(auction.getId());

        Intent intent;
        // In real-estate hybrid builds, an auction with exactly one lot skips the lot list and
        // opens that lot's review. For example, a lot count of 1 goes to
        // ItemReviewSinglePaneActivity with the lot item type, while a lot count of 5 goes to
        // AuctionLotsActivity.
        if (DefaultBuildRules.getInstance().isRealEstateHybrid()
                && auction.getLotCount() == 1) {
            intent = new Intent(this, ItemReviewSinglePaneActivity.class);
            intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
            intent.putExtra(LotItemReviewFragment.AUCTION_SUMMARY_ENTRY, auction);
        } else {
            intent = new Intent(this, AuctionLotsActivity.class);
            intent.putExtra(ARG_AUCTION, auction);
        }

        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWatchLot(final AuctionLotSummaryEntry auctionLot, boolean addToWatch) {
        // No-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadStarted() {
        // No-op
    }


    /**
     * Handles a pending notification once the auctions are loaded
     *
     * @param notifications
     */
    @Override
    public void onAuctionsLoaded(final Collection<AuctionSummaryEntry> notifications) {
        // Runs when the fragment finishes loading. It handles any pending notification against the
        // fresh summaries and then clears it, which covers the case where onResume ran before the
        // data arrived.
        handleNotification(pendingNotification, notifications);
        pendingNotification = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadFailed() {
        // A failed load falls back to showing past sales.
        showPastSales();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAuctionSelected(final AuctionSummaryEntry auction) {
        // The target class comes from UserAuctionBidsActivity.getActivityClass rather than a fixed
        // class. The "mode" extra carries the auction's upcoming flag.
        Intent intent = new Intent(this,
                UserAuctionBidsActivity.getActivityClass());
        intent.putExtra("mode", auction.isUpcoming());
        intent.putExtra("key_auction", auction);
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAuctionShared(final AuctionSummaryEntry auction) {
        // The auction is stored in mAuction before the room is joined with it.
        mAuction = auction;
        getAuctionController().joinRoom(this, mAuction);
    }

    @Override
    public MenuDrawerActivity.MenuDrawerOption getSelectedMenuDrawerOption() {
        // Marks the upcoming-auctions entry as this screen's drawer selection.
        return MenuDrawerActivity.MenuDrawerOption.UPCOMING_AUCTIONS;
    }

    @Override
    public boolean shouldOverlayMenuDrawer() {
        // The drawer overlays the content unless the home_menu_static_sidebar resource is true.
        return !this.getResources().getBoolean(R.bool.home_menu_static_sidebar);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createCatalogOptionsMenu(final Menu menu) {
        // Returning false leaves catalog-specific options out. onCreateOptionsMenu builds this
        // screen's menu.
        return false;
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LotQueryFragment getLotQueryFragment() {
        // Casts whatever fragment is in the container that onCreate fills. The result is null when
        // the container is empty.
        return (LotQueryFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment);
    }

    /**
     * This screen is single-pane only, so showing and hiding the details pane do nothing and both
     * pane queries return false.
     */
    @Override
    public void showDetailsPane() {
        // No-op
    }

    @Override
    public void hideDetailsPane() {
        // No-op
    }

    @Override
    public boolean isMultiPane() {
        return false;
    }

    @Override
    public boolean isDetailsPaneVisible() {
        return false;
    }

    @Override
    public void onRefresh() {
        // no-op
    }

    @Override
    public void onItemSelected() {
        // Opens the single-pane item review with the flash auction item type. No item data is
        // attached here.
        Intent intent = new Intent(this, ItemReviewSinglePaneActivity.class);
        intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_FLASH_AUCTION);
        startActivity(intent);
    }

}

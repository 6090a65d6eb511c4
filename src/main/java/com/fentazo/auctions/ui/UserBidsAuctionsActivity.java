/*
 * Lists the auctions the user has bid in through a UserBidsAuctionsFragment set up with the
 * ARG_MODE extra, where mode 2 means past bids. Choosing an auction opens the per-auction bids
 * screen with request code 100, and the flag in its result decides whether to go home or refresh
 * the list. The options menu offers search, which opens catalog results, and refresh, each shown
 * or hidden by build rules. Live-room events from the event bus either open the live sales screen
 * or show a registration dialog or an error message.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.auction.ui.AuctionQueryFragment;
import app.auction.ui.UserBidsAuctionsFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ShareUtils;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.StaticNavigationHandler;

import java.util.Collection;

/**
 * Shows overview of the user bidding in current auction(s)
 */
public class UserBidsAuctionsActivity extends MenuDrawerActivity
        implements AuctionQueryFragment.AuctionQueryListener
{
    /**
     * Set only when onCreate builds a new fragment. When it is null, onActivityResult skips the
     * refresh.
     */
    public UserBidsAuctionsFragment bidsFragment;
    /**
     * 2 means past bids and changes the title, the drawer option and the mode passed to the bids
     * screen.
     */
    public int mode;

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption()
    {
        if (mode == 2)
            return MenuDrawerOption.USER_PAST_BIDS;
        else
            return MenuDrawerOption.USER_BIDS;
    }

    @Override
    public int getContentView()
    {
        return R.layout.activity_home;
    }

    @Override
    public boolean shouldOverlayMenuDrawer()
    {
        // The drawer overlays the content unless the static sidebar resource is set.
        return !getResources().getBoolean(R.bool.home_menu_static_sidebar);
    }

    @Override
    public void onRefresh()
    {
        // Refreshing here records the navigation event and goes to the home screen rather than
        // reloading this list.
        AnalyticsUtils.getInstance().trackEvent("UI", "NavigationMenu",
                "UpcomingSales", null);
        launchHome();
    }

    // region AuctionQueryListener

    @Override
    public void onLoadStarted()
    {
        // don't really care about this
    }

    @Override
    public void onAuctionsLoaded(Collection<AuctionSummaryEntry> auctionSummaryEntryCollection)
    {
        // don't really care about this
    }

    @Override
    public void onAuctionFavorited(AuctionSummaryEntry entry)
    {
        // The branded bids screen is used when one exists. Past mode 2 maps to child mode 1, the
        // tabbed pager, and any other mode maps to 2, a single list.
        Intent intent = new Intent(UserBidsAuctionsActivity.this, UserAuctionBidsActivity.getActivityClass());
        intent.putExtra("key_auction", entry);
        intent.putExtra("mode", (mode == 2 ? 1 : 2));

        startActivityForResult(intent, 100);
    }

    @Override
    public void onAuctionShared(AuctionSummaryEntry entry)
    {
        if (entry != null)
            ShareUtils.launchShare(getResources(), this, ShareUtils.SHARE_TYPE_GENERIC, entry, null, null);
    }

    @Override
    public void onAuctionSelected(AuctionSummaryEntry entry)
    {
        // Selecting an auction behaves exactly like favoriting it.
        onAuctionFavorited(entry);
    }

    @Override
    public void onLoadFailed()
    {
    }

    // endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null result intent counts as a false flag.
        boolean isMovingToUpcomingAuctions = data != null
                && data.getBooleanExtra("isMovingToUpcomingAuctions", false);

        // Only results with RESULT_OK for request 100 are handled. A true flag goes home, a false
        // one refreshes the list, and cancelled results are ignored.
        if (100 == requestCode
                && resultCode == RESULT_OK
                && isMovingToUpcomingAuctions)
        {
            AnalyticsUtils.getInstance().trackEvent("UI", "NavigationMenu",
                    "UpcomingSales", null);

            // Move to upcoming auctions
            launchHome();
        }
        else if (100 == requestCode
                && resultCode == RESULT_OK)
        {
            if (bidsFragment != null)
            {
                bidsFragment.refresh();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent. Without any extras the field keeps its
        // default of 0.
        if (extras != null)
            this.mode = extras.getInt(AuctionQueryFragment.ARG_MODE);
        super.onCreate(savedInstanceState);
        setTitle((mode == 2 ? R.string.activity_user_past_bids_title : R.string.activity_user_bids_title));

        if (savedInstanceState == null)
        {
            UserBidsAuctionsFragment fragment = new UserBidsAuctionsFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(AuctionQueryFragment.ARG_MODE, this.mode);
            fragment.setArguments(arguments);
            bidsFragment = fragment;
            onReplaceFragment(bidsFragment, false);
        }
    }

    // region OptionsMenu

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        BaseApplication application = BaseApplication.getAppInstance();
        // The white theme uses the dark menu variant so the icons stay visible.
        int menuRes = application.getBrandingController().getColorManager().isUsingWhiteTheme()
                ? R.menu.menu_bids_dark : R.menu.menu_bids;
        getMenuInflater().inflate(menuRes, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        boolean searchOnMyBidsViewEnabled = DefaultBuildRules.getInstance().isSearchOnMyBidsViewEnabled();
        // The search listener is attached even when the item is hidden, so turning visibility on
        // needs no other change.
        searchItem.setVisible(searchOnMyBidsViewEnabled);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // The search view is collapsed before leaving. The query opens catalog results
                // with search scope 0.
                searchItem.collapseActionView();
                Intent searchResultIntent = new Intent(UserBidsAuctionsActivity.this, CatalogResultsActivity.class);
                searchResultIntent.putExtra(CatalogResultsActivity.searchQueryKey, query);
                searchResultIntent.putExtra(CatalogResultsActivity.searchInKey, 0);
                startActivity(searchResultIntent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                return false;
            }

        });

        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        boolean refreshOnMyBidsViewEnabled = DefaultBuildRules.getInstance().isRefreshOnMyBidsViewEnabled();
        refreshItem.setVisible(refreshOnMyBidsViewEnabled);

        colorizeToolbar();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // When refresh is disabled the menu is accepted as is, without the base class's
        // preparation. Otherwise the base class prepares it.
        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        boolean refreshOnMyBidsViewEnabled = DefaultBuildRules.getInstance().isRefreshOnMyBidsViewEnabled();
        refreshItem.setVisible(refreshOnMyBidsViewEnabled);

        if (!refreshOnMyBidsViewEnabled)
        {
            return true;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Reloads only when the container holds an AuctionQueryFragment. The analytics event
            // is sent either way.
            case R.id.menu_refresh:
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (fragment instanceof AuctionQueryFragment)
                {
                    ((AuctionQueryFragment) fragment).refresh();
                }
                AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar",
                        "Refresh", null);
                return true;
            case R.id.menu_search:
                AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar",
                        "Search", null);
                // Returning false lets the framework's default handling of the search item go on.
                return false;
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region EventBus Handlers

    public void onEventMainThread(LiveSales.JoinRoomResponseEvent event)
    {
        // Opens the live sales screen with the join response and the auction, using request code
        // 111.
        final Intent joinRoomIntent = new Intent(this, LiveSalesActivity.class);
        joinRoomIntent.putExtra(LiveAuctionService.JOIN_ROOM_RESPONSE_KEY, event.getJoinRoomResponse());
        joinRoomIntent.putExtra(LiveAuctionService.AUCTION_KEY, event.getAuction());
        startActivityForResult(joinRoomIntent, 111);
    }

    public void onEventMainThread(LiveSales.JoinRoomErrorEvent event)
    {
        UserController userManager = getUserController();
        AuctionSummaryEntry auction = event.getAuction();
        if (userManager.hasRegistration(auction.getId()))
        {
            // Picks a dialog by the pending registration state's ordinal: 2 shows the declined
            // dialog, 1 shows the pending dialog, and any other value shows the error.
            int ordinal = userManager.findRegistration(auction.getId()).getPendingRegistrationState().ordinal();
            switch (ordinal)
            {
                case 2:
                    StaticNavigationHandler.showDeclinedRegistrationDialog(this);
                    break;
                case 1:
                    StaticNavigationHandler.showPendingRegistrationDialog(this);
                    break;
                default:
                    ClientErrorWrapper.showErrorCrouton(this, event.getException());
                    break;
            }
        }
        else if (!DefaultBuildRules.getInstance().useUnifiedRegistration() && event.getErrorClass() != null
                && event.getErrorClass().equals("REGISTRATION-NOT-FOUND"))
        {
            StaticNavigationHandler.showRegisterToBidDialog(this, auction);
        }
        else
        {
            ClientErrorWrapper.showErrorCrouton(this, event.getException());
        }
    }

    // endregion
}

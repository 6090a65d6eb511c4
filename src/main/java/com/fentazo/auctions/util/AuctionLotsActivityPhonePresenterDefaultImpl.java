/*
 * Drives the phone layout of an auction's lot list: init picks a past or upcoming lot URL, places
 * a new LotQueryFragment in the fragmentLotQuery container and then shows the live-sale badge.
 * createCatalogOptionsMenu inflates a menu that depends on the theme and keeps it in the menu
 * field, which setUpToolbar and updateMenuItems later read. setUpToolbar also reads the
 * lotQueryFragment field, so init must run before the options menu is created. Search callbacks
 * and menu visibility depend on the current viewPager page, and the Upcoming page (index 0)
 * suppresses search-related UI. updateItem passes a changed lot to whichever LotQueryFragment is
 * currently shown.
 */
package com.fentazo.auctions.util;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;

import app.util.StringUtil;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.CatalogResultsActivity;

public class AuctionLotsActivityPhonePresenterDefaultImpl extends AuctionLotsActivityPhonePresenter {

    /**
     * The index of Tab "Upcoming"
     */
    private static final int INDEX_TAB_UPCOMING = 0;
    /**
     * The index of Tab "Past"
     */
    private static final int INDEX_TAB_PAST = 1;

    public AuctionLotsActivityPhonePresenterDefaultImpl(AuctionLotsActivity activity, AuctionSummaryEntry auctionSummaryEntry) {
        super(activity, auctionSummaryEntry);
    }

    @Override
    public void createCatalogOptionsMenu(Menu menu) {
        // The parent runs first, then the menu is stored so that setUpToolbar and updateMenuItems
        // can find items in it.
        super.createCatalogOptionsMenu(menu);
        this.menu = menu;
        ColorManager colorManager = StringUtil.getColorManager();
        boolean currentTheme = colorManager.isUsingWhiteTheme();

        MenuInflater inflater = mActivity.getMenuInflater();
        // The _dark menu resource is inflated when the colour manager reports the white theme, and
        // the plain one otherwise.
        inflater.inflate(currentTheme ? R.menu.auction_lots_menu_dark : R.menu.auction_lots_menu, menu);

        // Must follow the inflate call, because setUpToolbar looks up the items that it adds.
        setUpToolbar(colorManager);
        mActivity.colorizeToolbar();
    }

    @Override
    public void init() {
        super.init();
        // The URL stays null when there is no auction, yet the fragment is still created with that
        // null URL.
        String url = null;
        // Past mode builds the URL from the auction's lot URL with the builder flag set to true,
        // and upcoming mode delegates to LotUtil.
        if (mActivity.pastAuctionMode) {
            if (auction != null) {
                url = new AuctionsApiUrlParamBuilder(auction.getLotUrl(), true).build();
            }
        } else {
            if (auction != null) {
                url = LotUtil.prepareUrlForUpcomingLots(auction);
            }
        }

        int mode = 0;
        // Mode becomes 101 only when the timed-choice build rule is on and the auction is timed;
        // every other case keeps 0.
        if (DefaultBuildRules.getInstance().isTimedChoiceBidding()
                && auction != null && auction.isTimedAuction()) {
            mode = 101;
        }
        // This field is read later by setUpToolbar and updateMenuItems, so it has to be set here
        // first.
        lotQueryFragment = LotQueryFragment.createInstance(url, mode);
        lotQueryFragment.setAuction(auction);

        FragmentManager fm = mActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment already sits in the container, so running init again
        // swaps in the new fragment instead of stacking it.
        transaction.replace(R.id.fragmentLotQuery, lotQueryFragment, null);
        transaction.commit();

        initLiveSales();
    }

    /**
     * Shows the blinking badge only when live sales are enabled, the auction has a realtime server
     * URL and the badge rule is on; if the layout has no badge view it returns without doing
     * anything, and the activity handles clicks.
     */
    public void initLiveSales() {
        boolean liveOptionsCondition = DefaultBuildRules.getInstance().isLiveSalesEnabled() && auction != null && auction.getRealtimeServerUrl() != null;
        if (liveOptionsCondition && DefaultBuildRules.getInstance().isJoinLiveAuctionNowBadgeEnabled()) {
            final View liveNowBadge = mActivity.findViewById(R.id.live_now_clickable_badge);
            if (liveNowBadge == null) {
                return;
            }
            liveNowBadge.setVisibility(View.VISIBLE);
            liveNowBadge.setOnClickListener(mActivity);
            final Animation blinkAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_blink);
            liveNowBadge.startAnimation(blinkAnimation);
        }
    }

    @Override
    public void onSearchViewClose() {
        // On the Upcoming page closing search changes nothing; on any other page, or when there is
        // no viewPager, the jump-to-lot popup is hidden.
        if (viewPager != null && viewPager.getCurrentItem() == INDEX_TAB_UPCOMING) {
            // do nothing
        } else {
            mActivity.hideJumpToLopPopup();
        }
    }

    @Override
    public void onSearchViewQueryTextChange(final boolean reset, final String queryText) {
        // Same page rule as onSearchViewClose: outside Upcoming the popup text follows the query,
        // and reset is not used.
        if (viewPager != null && viewPager.getCurrentItem() == INDEX_TAB_UPCOMING) {
            // do nothing
        } else {
            mActivity.updateJumpToLotPopupText(queryText);
        }
    }

    @Override
    public void updateSortingResult(SearchFilterParameters searchParams) {
        // do nothing
    }

    @Override
    public void updateMenuItems(SearchFilterParameters value) {
        // A null value leaves the menu unchanged.
        if (value == null) {
            return;
        }
        // Jump-to is visible only if the resource flag is true, the fragment is not filtered and
        // sorting is by lot number; for example a filtered list, or one sorted any other way,
        // hides it.
        boolean showMenuJumpTo = BaseApplication.getAppInstance().getResources().getBoolean(R.bool.show_jump_to_menu_option)
                && !lotQueryFragment.isFiltered() && value.getSortBy() == SearchFilterParameters.SORT_BY_LOT_NUM;
        final MenuItem menuItemJumpTo = menu.findItem(R.id.menu_jump_to_lot);
        String menuTitle = menuItemJumpTo.getTitle().toString();
        // The title is passed through transformToHybridText again on each update.
        menuItemJumpTo.setTitle(BrandingController.transformToHybridText(menuTitle));
        menuItemJumpTo.setVisible(showMenuJumpTo);
    }

    @Override
    public void updateItem(int lot, AuctionLotSummaryEntry lotSummaryEntry) {
        // Defaults to the fragment in the fragmentLotQuery container. For CatalogResultsActivity,
        // page 0 uses getUpcomingFragment, page 1 uses fragments.get(1), and other pages keep the
        // default.
        LotQueryFragment lotQueryFragment = (LotQueryFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentLotQuery);

        if (mActivity instanceof CatalogResultsActivity) {
            CatalogResultsActivity catalogActivity = (CatalogResultsActivity)mActivity;
            if (catalogActivity.viewPager != null) {
                switch (catalogActivity.viewPager.getCurrentItem()) {
                    case 0:
                        lotQueryFragment = catalogActivity.pagerAdapter.getUpcomingFragment();
                        break;
                    case 1:
                        lotQueryFragment = catalogActivity.pagerAdapter.fragments.get(1);
                        break;
                }
            }
        }

        // This can be null when the container holds no LotQueryFragment and no catalog page
        // supplied one, and then the update is dropped.
        if (lotQueryFragment != null) {
            lotQueryFragment.updateItem(lot, lotSummaryEntry);
        }
    }

    /**
     * Unlike updateMenuItems, Jump-to visibility here ignores the sort order and depends only on
     * the resource flag and the filter state.
     */
    public void setUpToolbar(ColorManager colorManager) {
        BaseApplication app = BaseApplication.getAppInstance();

        boolean showMenuJumpTo = app.getResources().getBoolean(R.bool.show_jump_to_menu_option)
                && !lotQueryFragment.isFiltered();
        MenuItem menuItemJumpTo = menu.findItem(R.id.menu_jump_to_lot);
        if (menuItemJumpTo != null) {
            String menuTitle = menuItemJumpTo.getTitle().toString();
            menuItemJumpTo.setTitle(BrandingController.transformToHybridText(menuTitle));
            menuItemJumpTo.setVisible(showMenuJumpTo);
        }

        boolean showMenuRateUs = app.getResources().getBoolean(R.bool.show_rate_us_menu_option);
        MenuItem menuItemRateUs = menu.findItem(R.id.menu_rateus);
        if (menuItemRateUs != null) {
            menuItemRateUs.setVisible(showMenuRateUs);
        }

        // Refresh gets the value 1 when Jump-to or Rate-us is visible and 2 when both are hidden;
        // for example, both flags false gives 2.
        int showAsActionForRefresh = showMenuJumpTo || showMenuRateUs ? 1 : 2;
        MenuItem menuItemRefresh = menu.findItem(R.id.menu_refresh);
        if (menuItemRefresh != null) {
            menuItemRefresh.setShowAsAction(showAsActionForRefresh);
        }

        MenuItem menuItemFilters = menu.findItem(R.id.menu_filters);
        MenuItem menuItemSearch = menu.findItem(R.id.menu_search);

        // On the Upcoming page filters, search and Jump-to are hidden, which overrides the Jump-to
        // visibility set above; other pages style the search view and show filters only for timed
        // auctions when the build rule allows it.
        if (viewPager != null && viewPager.getCurrentItem() == INDEX_TAB_UPCOMING) {
            menuItemFilters.setVisible(false);
            menuItemSearch.setVisible(false);
            menuItemJumpTo.setVisible(false);
        } else {
            SearchView searchView = (SearchView) menuItemSearch.getActionView();
            styleSearchView(searchView, colorManager);
            boolean isTimedAuction =
                    DefaultBuildRules.getInstance().showFilterMenuForTimedAuctions()
                            && auction != null && auction.isTimedAuction();
            menuItemFilters.setVisible(isTimedAuction);
        }

        // This brand rule runs after the page logic and overrides it on every page: filters are
        // visible exactly when the auction is timed.
        if (auction != null && DefaultBuildRules.getInstance().isPhillipsBrand()) {
            menuItemFilters.setVisible(auction.isTimedAuction());
        }
    }

    /**
     * Applies the navigation bar text colour to the search icon, the close icon, and the text and
     * hint colours; the views are looked up by ids from com.auth0.android.lock.R.
     */
    public void styleSearchView(SearchView searchView, ColorManager colorManager) {
        ImageView imageView = searchView.findViewById(com.auth0.android.lock.R.id.search_button);
        Drawable drawable = imageView.getDrawable();
        drawable = Utils.changeDrawableTint(drawable, colorManager.getNavigationBarTextColor());
        imageView.setImageDrawable(drawable);

        ImageView imageClose = searchView.findViewById(com.auth0.android.lock.R.id.search_close_btn);
        Drawable drawableClose = imageClose.getDrawable();
        drawableClose = Utils.changeDrawableTint(drawableClose, colorManager.getNavigationBarTextColor());
        imageClose.setImageDrawable(drawableClose);

        EditText editText = searchView.findViewById(com.auth0.android.lock.R.id.search_src_text);
        editText.setTextColor(colorManager.getNavigationBarTextColor());
        editText.setHintTextColor(colorManager.getNavigationBarTextColor());
    }
}

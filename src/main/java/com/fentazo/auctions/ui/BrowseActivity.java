/*
 * Hosts a category list inside the menu-drawer shell and turns callbacks from the category,
 * auction and lot fragments into navigation. On first creation it places a non-checkable
 * CategoryQueryFragment, with an empty preselection, in the R.id.fragment container. A category
 * click opens CatalogTwoPaneActivity with an upcoming-lots URL filtered to that one category. An
 * auction selection opens the bids screen, and an auction favorite opens the auction's lot list. A
 * lot click opens the single-pane item review. The load-status, error, share and refresh callbacks
 * take no action here.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.AuctionQueryFragment;

import com.fentazo.auctions.CategoryQueryFragment;
import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.MenuDrawerActivity;

import java.util.ArrayList;
import java.util.Collection;

public class BrowseActivity extends MenuDrawerActivity implements
        AuctionQueryFragment.AuctionQueryListener, CategoryQueryFragment.Callbacks, LotQueryFragment.LotItemClickCallback {

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onNoCategories() {

    }

    @Override
    public void onCategoriesError(Exception ex) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_browse;
    }

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerOption.BROWSE;
    }

    /**
     * The drawer overlays the content unless the boolean resource home_menu_static_sidebar is
     * true, in which case it stays as a fixed sidebar.
     */
    @Override
    public boolean shouldOverlayMenuDrawer() {
        return !getResources().getBoolean(R.bool.home_menu_static_sidebar);
    }

    @Override
    public void onCategoryClicked(int position, CategorySummaryEntry category, SparseBooleanArray checked) {
        // The filter holds only the clicked category. Neither position nor the checked array is
        // read, so any other checked categories do not affect the query.
        AuctionsApiUrlParamBuilder paramBuilder = new AuctionsApiUrlParamBuilder(AuctionsApiURLs.getUpcomingLotsURL(), true);
        ArrayList<CategorySummaryEntry> selected = new ArrayList<CategorySummaryEntry>();
        selected.add(category);
        paramBuilder.setCategories(selected);

        final Intent catalogIntent = new Intent(this, CatalogTwoPaneActivity.class);
        catalogIntent.putExtra(CatalogTwoPaneActivity.titleKey, category.getName());
        // lots mode code: 200 when past-lot headers are shown, 1 otherwise
        catalogIntent.putExtra(CatalogTwoPaneActivity.lotsModeKey, DefaultBuildRules.getInstance().showsHeaderForPastAuctionLots()?
                200 :
                1);
        catalogIntent.putExtra(CatalogTwoPaneActivity.lotsTypeKey, CatalogTwoPaneActivity.LotsType.BROWSE.getValue());
        // The catalog screen receives the fully built query URL, so it does not rebuild the
        // category filter itself.
        catalogIntent.putExtra(CatalogTwoPaneActivity.lotsUrlKey, paramBuilder.build());

        startActivity(catalogIntent);
    }

    @Override
    public void onAuctionSelected(AuctionSummaryEntry entry) {
        // The target class comes from getActivityClass() at run time. The entry travels under the
        // literal key "key_auction", which the receiving screen must read with the same string.
        startActivity(new Intent(this, UserAuctionBidsActivity.getActivityClass())
                .putExtra("key_auction", entry));
    }

    @Override
    public void onAuctionFavorited(AuctionSummaryEntry auction) {
        Intent intent = new Intent(this, AuctionLotsActivity.class);
        // Favoriting here always opens the lot list, with no calendar-only check; CalendarActivity
        // does make that check.
        intent.putExtra(CatalogBaseActivity.ARG_AUCTION, auction);
        startActivity(intent);
    }

    @Override
    public void onAuctionShared(AuctionSummaryEntry auction) {

    }

    @Override
    public void onAuctionsLoaded(Collection<AuctionSummaryEntry> auctions) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_title_browse);

        final FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment);
        // After recreation, such as a configuration change, the FragmentManager restores the
        // existing fragment. Adding a new one only when none is found prevents a second copy from
        // stacking in the same container.
        if (fragment == null) {
            final FragmentTransaction ft = fm.beginTransaction();
            fragment = new CategoryQueryFragment();
            Bundle args = new Bundle();
            // The empty list means no category starts preselected. Together with IS_CHECKABLE_KEY
            // set to false, each tap acts as a single navigation click rather than a multi-select.
            args.putParcelableArrayList(CategoryQueryFragment.SELECT_CATEGORIES_KEY, new ArrayList<CategorySummaryEntry>());
            args.putBoolean(CategoryQueryFragment.IS_CHECKABLE_KEY, false);
            fragment.setArguments(args);
            ft.add(R.id.fragment, fragment);
            ft.commit();
        }
    }

    @Override
    public void onLotItemClick(int position, AuctionLotSummaryEntry lotEntry) {
        // A null lot entry is ignored, so a click without data opens nothing.
        if (lotEntry != null) {
            Intent intent = new Intent(BrowseActivity.this, ItemReviewSinglePaneActivity.class);
            // The item-type extra tells the shared item-review base which kind of item the
            // LOT_ITEM extra carries.
            intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
            intent.putExtra(LotItemReviewFragment.LOT_ITEM, lotEntry);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

    }
}

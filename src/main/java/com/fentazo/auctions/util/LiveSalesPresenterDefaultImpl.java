package com.fentazo.auctions.util;

import android.view.Menu;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.LiveSalesActivity;

/**
 * The live room presenter used when the brand brings none: the lot list switches between list
 * and image grid, and the tabs follow the pager on show.
 */
public class LiveSalesPresenterDefaultImpl extends LiveSalesBasePresenter {

    public LiveSalesPresenterDefaultImpl(LiveSalesActivity activity, AuctionSummaryEntry auction) {
        super(activity, auction);
    }

    @Override
    public void setMode(int mode) {
        mMode = mode == R.id.menu_grid_mode ? LotQueryFragment.MODE_AUCTION_LOT_IMAGE_GRID : LotQueryFragment.MODE_BIDDING_ROOM;
        getAllLotsQueryFragment().setMode(mMode, true);
        liveSalesActivity.invalidateOptionsMenu();
    }

    @Override
    public void setMenuItemVisibility(Menu menu) {
        final boolean grid = mMode == LotQueryFragment.MODE_AUCTION_LOT_IMAGE_GRID;
        menu.findItem(R.id.menu_list_mode).setVisible(grid);
        menu.findItem(R.id.menu_grid_mode).setVisible(!grid);
    }

    @Override
    public void setupTabs() {
        slidingTabLayout.setViewPager(mIsAllLotsVisible ? mLotsViewPager : mViewPager);
    }
}

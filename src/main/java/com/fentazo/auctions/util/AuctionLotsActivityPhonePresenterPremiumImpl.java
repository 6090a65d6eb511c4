/*
 * Extends the default phone presenter with a tabbed pager. init first runs the default setup, then
 * hides the single fragment container and shows a ViewPager fed by ClassicAuctionPagerAdapter,
 * bound to sliding tabs. Page changes rebuild the options menu, record the screen and toggle the
 * jump-to popup or the lots overlay. Lot updates go to the adapter's LotQueryFragment instead of
 * the container fragment.
 */
package com.fentazo.auctions.util;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayoutHelper;

public class AuctionLotsActivityPhonePresenterPremiumImpl extends AuctionLotsActivityPhonePresenterDefaultImpl {

    public AuctionLotsActivityPhonePresenterPremiumImpl(AuctionLotsActivity mActivity, AuctionSummaryEntry auction) {
        super(mActivity, auction);
    }

    @Override
    public void init() {
        // The default init still builds and commits the container fragment, so lotQueryFragment is
        // set for the menu code even though its container is hidden below.
        super.init();
        adapter = new AuctionLotsActivityBasePresenter.ClassicAuctionPagerAdapter(mActivity.getSupportFragmentManager(), auction);
        viewPager = (ViewPager) mActivity.findViewById(R.id.viewPager);
        viewPager.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.fragmentLotQuery).setVisibility(View.GONE);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Item visibility in setUpToolbar depends on the current page, so the options menu
                // is invalidated on every page change.
                mActivity.supportInvalidateOptionsMenu();
                mActivity.trackCurrentScreen();
                // Page 0 is the upcoming tab, where the jump-to popup is hidden; every other page
                // shows the lots overlay.
                if (i == 0) {
                    mActivity.hideJumpToLopPopup();
                } else {
                    mActivity.showLotsOverlay();
                }
            }
        });

        mSlidingTabs = (FixedSlidingTabLayout) mActivity.findViewById(R.id.slidingTabs);
        // Tab text and selection colors come from fixed color resources, not from the ColorManager
        // used for the toolbar.
        int colorTextTab = ContextCompat.getColor(mActivity, R.color.toolbar_sliding_tab_text_color);
        int selectColor = ContextCompat.getColor(mActivity, R.color.toolbar_sliding_tab_selection_color);

        FixedSlidingTabLayoutHelper.setSlidingLayoutColors(mSlidingTabs, colorTextTab, selectColor);
        mSlidingTabs.setViewPager(viewPager);

        initLiveSales();
    }

    @Override
    public void updateItem(int lot, AuctionLotSummaryEntry lotSummaryEntry) {
        // The adapter's fragment is updated whatever page is showing; a null fragment drops the
        // update.
        LotQueryFragment lotQueryFragment = adapter.getLotQueryFragment();
        if (lotQueryFragment != null) {
            lotQueryFragment.updateItem(lot, lotSummaryEntry);
        }
    }
}

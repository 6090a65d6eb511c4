/*
 * Runnable that smooth-scrolls the lot list on the host activity's visible page down by one pixel.
 * The stored LotQueryFragment is used only to reach its activity. Catalog results and watched-lots
 * hosts find the current page in different ways, and any other host, or a page without a view, is
 * left alone.
 */
package app.auction.ui;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LotQueryPagerAdapter;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.CatalogResultsActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;

public final class ListNudgeRunnable implements Runnable {

    public final LotQueryFragment fragment;

    public ListNudgeRunnable(LotQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LotQueryFragment queryFragment = this.fragment;
        if( queryFragment.getActivity()instanceof CatalogResultsActivity){
            CatalogResultsActivity act = (CatalogResultsActivity)queryFragment.getActivity();

            LotQueryPagerAdapter pagerAdapter = act.pagerAdapter;
            ViewPager pager =  act.viewPager;
            // Each link from adapter to page view is null-checked, and the page view must contain
            // a RecyclerView with id list.
            if (pagerAdapter != null && pager != null && pagerAdapter.getItem(pager.getCurrentItem()) != null && pagerAdapter.getItem(pager.getCurrentItem()).getView() != null) {
                ((RecyclerView) pagerAdapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.list)).smoothScrollBy(0, 1);
            }

        } else if (queryFragment.getActivity() instanceof WatchedLotsActivity) {
            WatchedLotsActivity act = (WatchedLotsActivity)queryFragment.getActivity();
            WatchedLotsActivity.WatchedLotsPagerAdapter pagerAdapter = act.pagerAdapter;
            if (pagerAdapter != null) {
                // The watched-lots adapter gives the displayed page directly instead of looking it
                // up by pager position.
                Fragment fragment = pagerAdapter.currentFragment;
                if (fragment != null && fragment.getView() != null) {
                    ((RecyclerView)fragment.getView().findViewById(R.id.list)).smoothScrollBy(0, 1);
                }
            }
        }

    }
}

/*
 * Builds the five lot lists of a live auction view, namely watched, all, bid groups, won and lost.
 * Each list is a LotQueryFragment over a query on the auction's lot URL. The constructor creates
 * every fragment once and keeps it in a list, so getItem returns the same instance for a position
 * each time, and reload refreshes them all together. The titles list is filled in the same order
 * as the fragments, and the two are matched by index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.LiveSalesLotsAdapter;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.StatusField;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

import java.util.ArrayList;
import java.util.List;

public class LiveSalesPagerAdapter extends LiveSalesLotsAdapter {
    public List<String> titles = new ArrayList<String>();

    public List<LotQueryFragment> fragments = new ArrayList<LotQueryFragment>();

    public AuctionSummaryEntry auctionSummary;

    /**
     * Passed as the second createInstance argument to every fragment.
     */
    public int pageSize;

    /*
     * fragment adapter for LIVE sales view of an auction
     */
    public LiveSalesPagerAdapter(final FragmentManager fragmentManager,
                                 final AuctionSummaryEntry auction, int numberOfLots) {
        super(fragmentManager);

        auctionSummary = auction;

        pageSize = numberOfLots;

        // With a null auction, no fragments are built, so getCount reports no pages while titles
        // still list five.
        if (auctionSummary != null) {
            LotQueryFragment tmp = null;

            // The loop index picks the query, so each fragment's list index equals i and must
            // match the title order set below.
            for (int i = 0; i < 5; ++i) {
                tmp = null;

                // A fresh builder for each page keeps the filters set for one page out of the
                // others.
                AuctionsApiUrlParamBuilder paramBuilder = new AuctionsApiUrlParamBuilder
                        (auctionSummary.getLotUrl());

                if (i == 0) {
                    paramBuilder.setWatched(BooleanQueryValue.ALWAYS_TRUE)
                            .orderBy(OrderByField.AUCTION_DATE, OrderValue.ASC)
                            .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);

                    tmp = LotQueryFragment.createInstance(paramBuilder.build(),
                            pageSize);

                } else if (i == 1) {

                    // Page 1 adds no filter or ordering, so it queries the lot URL as given.
                    tmp = LotQueryFragment.createInstance
                            (paramBuilder.build(), pageSize);

                } else if (i == 2) {

                    // Page 2 takes all active lots, ordered by bid group and then lot number.
                    paramBuilder.setAllLots()
                            .setStatus(StatusField.ACTIVE).orderBy(OrderByField.BID_GROUP, OrderValue.ASC)
                            .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);

                    tmp = LotQueryFragment.createInstance(paramBuilder.build()
                            , pageSize);

                } else if (i == 3) {

                    // The won and lost pages both call setStatus with SOLD, EXPIRED and
                    // RESERVE_NOT_MET in turn, and differ only in setWonOnly versus setLostOnly.
                    paramBuilder.setWonOnly().setStatus(StatusField
                                    .SOLD).setStatus(StatusField.EXPIRED)
                            .setStatus(StatusField.RESERVE_NOT_MET)
                            .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);

                    tmp = LotQueryFragment.createInstance(paramBuilder.build(),
                            pageSize);

                } else if (i == 4) {
                    paramBuilder.setLostOnly()
                            .setStatus(StatusField.SOLD).setStatus(StatusField.EXPIRED)
                            .setStatus(StatusField.RESERVE_NOT_MET)
                            .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);

                    // Only the lost page passes the extra true argument.
                    tmp = LotQueryFragment.createInstance(paramBuilder.build(), pageSize, true);

                }


                // Each index from 0 to 4 has its own branch, so tmp is assigned before it is
                // added.
                fragments.add(tmp);
            }
        }


        // getStringResource is inherited; the order watched, all, bids, won, lost must stay
        // aligned with the fragment indexes.
        titles.clear();

        titles.add(getStringResource(R.string.activity_livesales_live_watched));
        titles.add(getStringResource(R.string.activity_livesales_lots_all));
        titles.add(getStringResource(R.string.activity_livesales_lots_bids));
        titles.add(getStringResource(R.string.activity_livesales_live_won));
        titles.add(getStringResource(R.string.activity_livesales_live_lost));


    }

    @Override
    public void reload() {
        // With a null auction the list is empty and this does nothing.
        for (LotQueryFragment lotQuery : fragments) {
            lotQuery.refresh();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the prebuilt instance rather than a new fragment; a position at or past
        // fragments.size() throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return position < titles.size() ? titles.get(position) : "no title";
    }

    @Override
    public int getCount() {
        // Matches the number of fragments built above.
        return fragments.size();
    }

}

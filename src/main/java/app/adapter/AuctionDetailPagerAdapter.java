/*
 * Supplies a two-page pager for an auction lot: page 0 is a video review fragment built from the
 * stored lot and video metadata, and page 1 is a new bid-history fragment. The constructor only
 * stores its arguments, and getItem reads them when the pager asks for a page. So reassigning the
 * public fields before a page is created changes what that page shows. Page titles come from the
 * public titles list, which starts empty.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auction.ui.BidHistoryFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.VideoItemReviewContainerFragment;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.VideoMetaData;

import java.util.ArrayList;
import java.util.List;

public class AuctionDetailPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Starts empty and nothing here fills it, so getPageTitle returns "no title" for every page
     * until a caller adds entries.
     */
    public List<String> titles = new ArrayList<String>();
    public AuctionLotDetailEntry lotDetail = null;
    public AuctionSummaryEntry auctionSummary = null;
    public VideoMetaData videoMetaData = null;
    /**
     * Holds the most recently created page-0 fragment; each call to getItem(0) replaces it.
     */
    public VideoItemReviewContainerFragment videoFragment = null;

    public AuctionDetailPagerAdapter(FragmentManager fragmentManager,
                                     AuctionLotDetailEntry lot,
                                     AuctionSummaryEntry auction,
                                     VideoMetaData videoMetaData) {

        super(fragmentManager);
        // The lot argument is stored in lotDetail; the public field may still be reassigned.
        this.lotDetail = lot;
        this.auctionSummary = auction;

        // the passed video metadata is deliberately not used
        this.videoMetaData = null;

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {


        // Each call builds a new fragment; FragmentStatePagerAdapter calls getItem only when it
        // has no saved instance for that position.
        if (position == 0) {
            videoFragment = VideoItemReviewContainerFragment.newInstance(videoMetaData, lotDetail);
            return videoFragment;
        } else if (position == 1) {
            return new BidHistoryFragment();
        } else if (position == 2) {
            AuctionsApiUrlParamBuilder paramBuilder = new
                    AuctionsApiUrlParamBuilder(auctionSummary.getLotUrl())
                    .setWatched(BooleanQueryValue.ALWAYS_TRUE)
                    .orderBy(OrderByField.AUCTION_DATE, OrderValue.ASC).orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
            return LotQueryFragment.createInstance(paramBuilder.build(), 10);
        } else {
            return null;
        }
    }


    /**
     * Positions past the end of titles get the fixed text "no title" instead of throwing.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return position < titles.size() ? titles.get(position) : "no title";
    }


}

/*
 * Pages through a list of lots, one review fragment per lot. The constructor reads the auction
 * summary, the opened lot and its position from the activity's intent extras. The page at that
 * position is built by the activity from both values, and every other page from its lot summary
 * alone. setPrimaryItem records the fragment currently in front.
 */
package app.auction.lots;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;

import java.util.List;

public class LotItemReviewPagerAdapter extends FragmentStatePagerAdapter {

    public ItemReviewSinglePaneActivity activity;
    public AuctionLotSummaryEntry currentLot;
    public AuctionSummaryEntry auctionSummary;
    public List<AuctionLotSummaryEntry> lots;
    public LotItemReviewFragment currentFragment;

    public int primaryIndex;

    public LotItemReviewPagerAdapter(FragmentManager fm, ItemReviewSinglePaneActivity activity, List<AuctionLotSummaryEntry> lots) {
        super(fm);
        this.activity = activity;
        // Extras must be present, since getParcelable and getInt are called on them directly.
        Bundle intent = activity.getIntent().getExtras();
        this.lots = lots;
        this.auctionSummary = intent.getParcelable(LotItemReviewFragment.AUCTION_SUMMARY_ENTRY);
        this.currentLot = intent.getParcelable(LotItemReviewFragment.LOT_ITEM);
        this.primaryIndex = intent.getInt(LotItemReviewFragment.LOT_ITEM_POSITION);
    }

    @Override
    public Fragment getItem(int position) {
        return position == primaryIndex
                ? activity.createLotFragment(auctionSummary, currentLot)
                : LotItemReviewFragment.forLotSummary(lots.get(position));
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // With the library's "states" array cleared, pages recreated after a restore start from
        // their arguments rather than from earlier saved state.
        if (bundle != null) {
            // Discard the saved fragment states
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public int getCount() {
        return lots.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (this.currentFragment != object) {
            // The cast requires every page, including the one from createLotFragment, to be a
            // LotItemReviewFragment.
            this.currentFragment = ((LotItemReviewFragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}

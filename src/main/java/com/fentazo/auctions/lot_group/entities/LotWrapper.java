/*
 * View over an RTLotMessage that describes either a single lot or a lot group, with most getters
 * reading straight through to the message. It turns the message's mode string into localized title
 * and description text, counts the won lots in a group, and merges updated lots into the message's
 * lot list by matching lot identity. The wrapped message is the only state. Parceling writes and
 * restores just that message.
 */
package com.fentazo.auctions.lot_group.entities;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTLotMessage;
import com.fentazo.auctions.svc.node.RTState;
import com.fentazo.auctions.svc.node.TakeBetween;
import com.fentazo.auctions.util.Checks;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotWrapper implements Parcelable {
    /**
     * These strings are compared with the message mode in the title and description switches;
     * MODE_TIMED has no case there, so it gets "Wrong mode".
     */
    public static final String MODE_TIMED = "timed";
    public static final String MODE_ONE_BID_TAKE_ALL = "one_bid_take_all";
    public static final String MODE_TAKE_ONLY_ONE = "take_only_one";
    public static final String MODE_TAKE_ANY_QUANTITY = "take_any_quantity";
    public static final String MODE_TAKE_BETWEEN_X_AND_Y = "take_between_x_and_y";

    /**
     * Only state; setLot and updateItems change the wrapped message in place.
     */
    @NonNull
    private final RTLotMessage rtLotMessage;

    public LotWrapper(@NonNull RTLotMessage rtLotMessage) {
        this.rtLotMessage = rtLotMessage;
    }

    public AuctionDetailEntry getAuction() {
        return rtLotMessage.getAuction();
    }

    public RTBid[] getBids() {
        return rtLotMessage.getBids();
    }

    public GroupItem getGroupItem() {
        return rtLotMessage.getGroupItem();
    }

    /**
     * A group takes its id from its group item and a single lot from its lot entry.
     */
    public String getId() {
        AuctionLotSummaryEntry auctionLotEntry = isGroup() ? rtLotMessage.getGroupItem() :
                getLot();

        return auctionLotEntry.getId();
    }

    public AuctionLotDetailEntry getLot() {
        return rtLotMessage.getLot();
    }

    public int getLotCount() {
        return rtLotMessage.getLots().size();
    }

    public List<AuctionLotDetailEntry> getLots() {
        return rtLotMessage.getLots();
    }

    public String getMode() {
        return rtLotMessage.getMode();
    }

    public String getModeDescription(Resources resources) {
        String mode = rtLotMessage.getMode();

        // A switch on a String throws NullPointerException when the mode is null.
        switch (mode) {
            case MODE_ONE_BID_TAKE_ALL:
                return BrandingController.transformToHybridText(
                        resources.getString(R.string.choice_mode_one_bid_take_all_description)
                );
            case MODE_TAKE_ONLY_ONE:
                // The selecting time in seconds fills the format argument; for example, an end
                // time of 30000 ms gives 30.
                return BrandingController.transformToHybridText(
                        resources.getString(R.string.choice_mode_take_only_one_description,
                                getSelectingTimeInSeconds())
                );
            case MODE_TAKE_ANY_QUANTITY:
            // Both quantity modes share one general description.
            case MODE_TAKE_BETWEEN_X_AND_Y:
                return BrandingController.transformToHybridText(
                        resources.getString(R.string.choice_mode_general_description,
                                getSelectingTimeInSeconds())
                );
            default:
                return "Wrong mode";
        }
    }

    public String getModeTitle(Resources resources) {
        String mode = rtLotMessage.getMode();

        switch (mode) {
            case MODE_TAKE_BETWEEN_X_AND_Y:
                // The title is formatted with the take-between minimum and maximum; for example,
                // min 2 and max 5 fill the two placeholders.
                return resources.getString(R.string.choice_mode_take_between_x_and_y_title,
                        getTakeBetween().getMin(), getTakeBetween().getMax());
            case MODE_TAKE_ANY_QUANTITY:
                return resources.getString(R.string.choice_mode_take_any_quantity_title);
            case MODE_TAKE_ONLY_ONE:
                return resources.getString(R.string.choice_mode_take_only_one_title);
            case MODE_ONE_BID_TAKE_ALL:
                return resources.getString(R.string.choice_mode_one_bid_take_all_title);
            default:
                return "Wrong mode";
        }
    }

    public RTState getState() {
        return rtLotMessage.getState();
    }

    public TakeBetween getTakeBetween() {
        return rtLotMessage.getTakeBetween();
    }

    public int getTimesTheMoneyVisibility() {
        // INVISIBLE, not GONE, so the view keeps its layout space when the flag is off.
        return rtLotMessage.isTimesTheMoney() ? View.VISIBLE : View.INVISIBLE;
    }

    public final int howManyLotsAreWon() {
        // Precondition: callers pass only groups, and checkTrue(isGroup()) enforces it. Example:
        // three lots with two won returns 2.
        Checks.checkTrue(isGroup());

        int result = 0;

        for (AuctionLotDetailEntry lot : rtLotMessage.getLots()) {
            if (lot.isWon()) {
                ++result;
            }
        }

        return result;
    }

    public boolean isGroup() {
        return rtLotMessage.isGroup();
    }

    public boolean isTimesTheMoney() {
        return rtLotMessage.isTimesTheMoney();
    }

    public final boolean isWon() {
        // A group counts as won when at least one of its lots is won; a single lot uses its own
        // flag.
        return isGroup() ? howManyLotsAreWon() > 0 : getLot().isWon();
    }

    public void setLot(AuctionLotDetailEntry lot) {
        rtLotMessage.setLot(lot);
    }

    @Override
    public String toString() {
        return StringUtil.builderOf("LotWrapper{rtLotMessage=")
                .append(rtLotMessage)
                .append('}')
                .toString();
    }

    public final void updateItems(List<AuctionLotDetailEntry> newLots) {
        // Each incoming lot replaces the stored lot with the same identity at the same index. Lots
        // with no match are skipped rather than appended, so the list size never changes. The list
        // from getLots() must support set().
        for (AuctionLotDetailEntry newLot : newLots) {
            int ind = getPositionOfItem(newLot);
            if (ind != -1) {
                getLots().set(ind, newLot);
            }
        }
    }

    /**
     * Linear scan that returns the first index whose lot identity equals the item's. It returns -1
     * when the item is null, when its identity is null, or when nothing matches.
     */
    private int getPositionOfItem(AuctionLotSummaryEntry item) {
        if (item == null) {
            return -1;
        }

        for (int i = 0; i < getLots().size(); i++) {
            AuctionLotSummaryEntry lot = getLots().get(i);

            if (item.getLotIdentity() != null && item.getLotIdentity().equals(lot.getLotIdentity())) {
                return i;
            }
        }
        return -1;
    }

    private long getSelectingTimeInSeconds() {
        // Treats the end time as milliseconds and truncates; for example, 1500 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(rtLotMessage.getEndTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped message is written; the Parcel constructor reads it back using
        // RTLotMessage's class loader.
        dest.writeParcelable(this.rtLotMessage, flags);
    }

    public LotWrapper(Parcel in) {
        this.rtLotMessage = in.readParcelable(RTLotMessage.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single wrappers and typed arrays from a
     * Parcel.
     */
    public static final Creator<LotWrapper> CREATOR = new Creator<LotWrapper>() {
        @Override
        public LotWrapper createFromParcel(Parcel source) {
            return new LotWrapper(source);
        }

        @Override
        public LotWrapper[] newArray(int size) {
            return new LotWrapper[size];
        }
    };
}

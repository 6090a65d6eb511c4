/*
 * Pairs an auction lot entry with a mutable selected flag, which LotSelectionState counts and
 * overwrites. toString prints both values.
 */
package app.lot.selection;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;

public class SelectableLot {
    public boolean selected;
    public final AuctionLotDetailEntry lot;

    public SelectableLot(AuctionLotDetailEntry lot, boolean selected) {
        this.lot = lot;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SelectableLot{" +
                "selected=" + selected +
                ", lot=" + lot +
                '}';
    }
}

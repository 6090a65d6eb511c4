package app.auction.fcm;

import com.fentazo.auctions.svc.job.auction.GetAuctionLotsJob;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.Objects;

import app.ui.cancel.Cancelable;

/**
 * Returned by LotManager.fetchLots so a caller can drop one lot query. Outside the Stacks brand
 * cancel does nothing, and lotKey stays tracked until a response or error event clears it.
 */
public final class AuctionLotsCancelHandle implements Cancelable {

    public final LotManager lotManager;
    public final String lotKey;
    public final GetAuctionLotsJob job;

    public AuctionLotsCancelHandle(LotManager lotManager, String lotKey, GetAuctionLotsJob job) {
        this.lotManager = lotManager;
        this.lotKey = lotKey;
        this.job = job;
    }

    /**
     * Removes lotKey from the lot query requests and cancels the GetAuctionLotsJob job.
     * <p>
     * NOTE: This is only applied to THE STACKS brand.
     */
    @Override
    public final void cancel() {
        Objects.requireNonNull(lotManager);
        if (DefaultBuildRules.getInstance().isStacksBrand()) {
            lotManager.lotQueryRequests.remove(lotKey);
            job.cancel();
        }
    }
}

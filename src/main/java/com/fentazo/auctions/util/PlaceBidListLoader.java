/*
 * Loads, on a background thread, the list of bid amount strings shown for one auction lot. It
 * selects a bid increment table from the lot, its auction or the customer's tenant, then hands it
 * and the lot's prices to BidTableEntryParserUtil. The last delivered list is cached in data:
 * onStartLoading delivers that cache at once and reloads only when content changed or nothing is
 * cached, while onReset stops loading and clears it.
 */
package com.fentazo.auctions.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidTableEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.TenantEntry;

import java.util.ArrayList;
import java.util.List;

public class PlaceBidListLoader extends AsyncTaskLoader<List<String>> {

    private UserController userController;
    private AuctionLotSummaryEntry auctionLotSummaryEntry;
    private String absenteeBid;
    private String baseBid;
    /**
     * Set only by the seven-argument constructor; when true it forces the lower-bids flag passed
     * to the parser.
     */
    private boolean ssProxyBid;
    private boolean isJumpTheBid;

    /**
     * Last list delivered to clients; null means nothing is cached and the next start triggers a
     * load.
     */
    private List<String> data;

    /**
     * With no lot set, loadInBackground returns an empty list.
     */
    public PlaceBidListLoader(Context context) {
        super(context);
    }

    public PlaceBidListLoader(Context context, UserController userController,
            AuctionLotSummaryEntry auctionLotSummaryEntry) {
        super(context);
        this.userController = userController;
        this.auctionLotSummaryEntry = auctionLotSummaryEntry;
    }

    public PlaceBidListLoader(Context context, UserController userController,
            AuctionLotSummaryEntry auctionLotSummaryEntry,
            String absenteeBid, String baseBid, boolean ssProxyBid, boolean isJumpTheBid) {
        // Delegates the shared fields to the six-argument constructor, then adds the proxy flag.
        this(context, userController, auctionLotSummaryEntry, absenteeBid, baseBid, isJumpTheBid);
        this.ssProxyBid = ssProxyBid;
    }

    public PlaceBidListLoader(Context context, UserController userController,
            AuctionLotSummaryEntry auctionLotSummaryEntry,
            String absenteeBid, String baseBid, boolean isJumpTheBid) {
        super(context);
        this.userController = userController;
        this.auctionLotSummaryEntry = auctionLotSummaryEntry;
        this.absenteeBid = absenteeBid;
        this.baseBid = baseBid;
        this.isJumpTheBid = isJumpTheBid;
    }

    /**
     * Without the per-lot rule, the auction's table is used whenever it is non-null, even if
     * empty, and the tenant's table only when it is null. The result may be null.
     */
    @Nullable
    private BidTableEntry[] getBidTable(@NonNull AuctionLotSummaryEntry auctionLotSummaryEntry,
            @NonNull CustomerDetailRecord customerDetails) {
        final BidTableEntry[] bidTable;

        if (DefaultBuildRules.getInstance().isUsingPerLotCustomIncrement()) {
            bidTable = getBidTableEntryWithPerLotCustomIncrement(auctionLotSummaryEntry,
                    customerDetails);
        } else {
            final TenantEntry tenantEntry = customerDetails.getTenant();
            final BidTableEntry[] auctionSummaryBidTable = auctionLotSummaryEntry.getAuction()
                    .getBidTable();
            bidTable = auctionSummaryBidTable == null ? tenantEntry.getBidTable()
                    : auctionSummaryBidTable;
        }

        return bidTable;
    }

    /**
     * Falls back lot, then auction, then tenant, skipping null or empty tables; e.g. an empty lot
     * table and a null auction table yield the tenant's table, which is returned even if it is
     * itself null or empty.
     */
    @Nullable
    private BidTableEntry[] getBidTableEntryWithPerLotCustomIncrement(@NonNull AuctionLotSummaryEntry auctionLotSummaryEntry,
            @NonNull CustomerDetailRecord customerDetails) {
        BidTableEntry[] bidTable = auctionLotSummaryEntry.getBidTable();
        if (isEmpty(bidTable)) {
            final BidTableEntry[] auctionSummaryBidTable = auctionLotSummaryEntry.getAuction()
                    .getBidTable();
            if (isEmpty(auctionSummaryBidTable)) {
                final TenantEntry tenantEntry = customerDetails.getTenant();
                bidTable = tenantEntry.getBidTable();
            } else {
                bidTable = auctionSummaryBidTable;
            }
        }

        return bidTable;
    }

    /**
     * Treats null and a zero-length array alike.
     */
    private boolean isEmpty(@Nullable BidTableEntry[] entries) {
        return entries == null || entries.length == 0;
    }

    /**
     * Clearing data after stopping makes the next start run a fresh load.
     */
    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        data = null;
    }

    @Override
    public void onStartLoading() {
        // A cached list is delivered immediately, so a returning client sees results without
        // waiting.
        if (data != null) {
            deliverResult(data);
        }

        // Loads when content was marked changed or nothing is cached yet.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void deliverResult(List<String> data) {
        // After a reset, late results are dropped so they neither reach clients nor refill the
        // cache.
        if (isReset()) {
            // An async query came in while the loader is reset
            return;
        }
        this.data = data;
        super.deliverResult(data);
    }

    @Override
    public List<String> loadInBackground() {
        // Missing inputs give an empty list rather than null, so receivers need no null check.
        if (auctionLotSummaryEntry == null) {
            return new ArrayList<String>();
        }

        // customerDetails is read from the controller at load time, on the background thread.
        final CustomerDetailRecord customerDetails = userController.customerDetails;
        if (customerDetails == null) {
            return new ArrayList<String>();
        }
        // getBidTable applies the per-lot rule when enabled, else the auction table wins and the
        // tenant table is used only when it is null.
        final BidTableEntry[] bidTable = getBidTable(auctionLotSummaryEntry, customerDetails);

        if (bidTable == null) {
            return new ArrayList<String>();
        }

        // Live auctions start from absenteeBid, others from baseBid. Because && binds tighter than
        // ||, the lower-bids flag is (live and lower bids allowed) or ssProxyBid; e.g. a non-live
        // auction with ssProxyBid true passes true.
        return BidTableEntryParserUtil.parseBidTableEntryArray(auctionLotSummaryEntry.getAuction()
                .isLiveAuction() ? absenteeBid : baseBid, auctionLotSummaryEntry.getStartingPrice(),
                bidTable,
                auctionLotSummaryEntry.getAuction().isLiveAuction()
                        && DefaultBuildRules.getInstance().isAllowingLowerBids() || ssProxyBid,
                auctionLotSummaryEntry.getAuction().isLiveAuction(), isJumpTheBid,
                auctionLotSummaryEntry);
    }
}

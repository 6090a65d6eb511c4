/*
 * Bus event posted when a review row is tapped; it carries the clicked lot, and toString renders
 * it as "LotClickedMessage{lot=" + lot + "}".
 */
package com.fentazo.auctions.lot_group.review;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

public final class LotClickedMessage {

    public final AuctionLotSummaryEntry lot;

    public LotClickedMessage(final AuctionLotSummaryEntry lot) {
        this.lot = lot;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtil.builder("LotClickedMessage{lot=");
        return builder.append(lot)
                .append('}')
                .toString();
    }
}

package com.fentazo.auctions.svc.node;

import java.util.List;

/**
 * A bid group: a name, the quantity the bidder wants from it and the bids it holds.
 */
public interface Group {

    String getName();

    List<BidEntry> getLots();

    String getQuantity();

    void setQuantity(String quantity);

    void updateLots(BidEntry[] items);

    void checkAndSetIfConfirmed();
}

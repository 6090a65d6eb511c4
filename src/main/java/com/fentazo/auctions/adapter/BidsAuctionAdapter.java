package com.fentazo.auctions.adapter;

import android.content.Context;

import app.adapter.AuctionSummaryAdapter;

/**
 * Base of the list of auctions the user has bids in. Rows are inflated from the context set here.
 */
public abstract class BidsAuctionAdapter extends AuctionSummaryAdapter {

    public abstract void setContext(Context context);
}

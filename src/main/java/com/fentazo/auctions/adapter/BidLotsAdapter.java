package com.fentazo.auctions.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * Base of the user's bid lot lists: the lots under sticky group headers. Subclasses supply the rows
 * and the headers.
 */
public abstract class BidLotsAdapter extends ArrayAdapter<AuctionLotSummaryEntry> implements StickyGridHeadersSimpleAdapter {

    public BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();

    public BidLotsAdapter(Context context, List<AuctionLotSummaryEntry> lots, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId, lots);
    }
}

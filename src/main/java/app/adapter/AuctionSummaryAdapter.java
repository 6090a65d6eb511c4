/*
 * Abstract list adapter over a public, mutable list of auction summaries; count and item lookups
 * read that list directly, so callers fill or replace it and then refresh the view.
 */
package app.adapter;

import android.widget.BaseAdapter;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class AuctionSummaryAdapter extends BaseAdapter
{
    public List<AuctionSummaryEntry> auctions = new ArrayList<AuctionSummaryEntry>();
    public final BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();

    @Override
    public int getCount()
    {
        return auctions.size();
    }

    @Override
    public Object getItem(int position)
    {
        return auctions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

}

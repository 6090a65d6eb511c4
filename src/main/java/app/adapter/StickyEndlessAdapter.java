/*
 * Adds the endless-loading behaviour of EndlessAdapter, with row_loading as the pending row, to a
 * list adapter while passing the sticky grid header calls through to it. The header methods
 * forward only when the wrapped adapter implements StickyGridHeadersBaseAdapter. Otherwise they
 * report no headers, zero items per header and a null header view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.commonsware.cwac.endless.EndlessAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

public class StickyEndlessAdapter extends EndlessAdapter implements StickyGridHeadersBaseAdapter {

    public ListAdapter wrapped;

    public StickyEndlessAdapter(Context ctxt, ListAdapter wrapped) {
        super(ctxt, wrapped, R.layout.row_loading);
        // Kept here so the header methods can test and cast the wrapped adapter.
        this.wrapped = wrapped;

        this.loading = false;
    }


    @Override
    public int getCountForHeader(final int header) {
        return ((wrapped instanceof StickyGridHeadersBaseAdapter)
                ? ((StickyGridHeadersBaseAdapter) (wrapped)).getCountForHeader(header) : 0);
    }

    @Override
    public View getHeaderView(final int header, View convertView, final ViewGroup parent) {
        return ((wrapped instanceof StickyGridHeadersBaseAdapter)
                ? ((StickyGridHeadersBaseAdapter) (wrapped)).getHeaderView(header, convertView,
                parent) : null);
    }

    @Override
    public int getNumHeaders() {
        return ((wrapped instanceof StickyGridHeadersBaseAdapter)
                ? ((StickyGridHeadersBaseAdapter) (wrapped)).getNumHeaders() : 0);
    }
}

/*
 * Wraps a SelectLotsFragment so it can be passed wherever SelectLotsAdapter expects a
 * LotSelectedListener.
 */
package app.lot.selection;

import com.fentazo.auctions.lot_group.selection.SelectLotsAdapter;
import com.fentazo.auctions.lot_group.selection.SelectLotsFragment;

public final class LotSelectionListenerAdapter implements SelectLotsAdapter.LotSelectedListener {
    public final SelectLotsFragment fragment;

    public LotSelectionListenerAdapter(SelectLotsFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Base class for fragments that list auction lots. It supplies the argument keys the subclasses
 * read and turns lot entries into SelectableLot items for selection lists.
 */
package app.lot_group;

import android.view.View;

import app.lot.selection.SelectableLot;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLotListFragment extends BaseFragment implements View.OnClickListener {

    /** A LotWrapper to display. */
    public static final String ARG_LOT_WRAPPER = "arg_lot_wrapper";

    /** A message prompting to start selecting lots. */
    public static final String ARG_START_SELECTING_LOTS_MESSAGE = "arg_start_selecting_lots_message";

    public List<SelectableLot> createSelectables(List<AuctionLotDetailEntry> lots) {
        // Defaults every item to unselected.
        return createSelectables(lots, false);
    }

    public List<SelectableLot> createSelectables(List<AuctionLotDetailEntry> lots, boolean selected) {
        // Sized to the input. An empty list gives an empty result, and every item gets the same
        // selected flag.
        List<SelectableLot> selectables = new ArrayList<>(lots.size());
        for (AuctionLotDetailEntry entry : lots) {
            selectables.add(new SelectableLot(entry, selected));
        }
        return selectables;
    }

    @Override
    public void onClick(View view) {

    }
}

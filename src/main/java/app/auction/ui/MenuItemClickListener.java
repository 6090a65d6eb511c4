/*
 * Forwards every popup menu selection to the lot query fragment's filter handler.
 */
package app.auction.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.fentazo.auctions.LotQueryFragment;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final LotQueryFragment fragment;

    public MenuItemClickListener(LotQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.onFilterItemSelected(menuItem);
        // Returning true tells PopupMenu the click has been handled.
        return true;
    }
}

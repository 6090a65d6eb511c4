/*
 * Stateless dialog button listener reached through one shared static instance. Its click leaves
 * both the dialog and every activity untouched.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentazo.auctions.ui.AuctionLotsActivity;

public final class AuctionLotsEmptyClickListener implements DialogInterface.OnClickListener {
    public static final AuctionLotsEmptyClickListener instance = new AuctionLotsEmptyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        int mode = AuctionLotsActivity.UNSET_MODE;
    }
}

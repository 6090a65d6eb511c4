package app.auction.ui;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one shared instance serves every dialog. Any button dismisses.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}

/*
 * On the dialog click, opens NdaActivity and passes the reviewed lot's NDA text as an intent
 * extra, so that screen receives the text it needs.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.NdaActivity;

public class NdaDialogListener implements DialogInterface.OnClickListener {
    public final ItemReviewFragment fragment;

    public NdaDialogListener(ItemReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.getActivity(), NdaActivity.class);
        intent.putExtra(NdaActivity.EXTRA_NDA_TEXT, this.fragment.lotDetail.getNda());
        this.fragment.startActivity(intent);
    }
}

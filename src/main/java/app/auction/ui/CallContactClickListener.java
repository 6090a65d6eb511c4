/*
 * Dialog button handler that opens the phone dialer, prefilled with the contact number from the
 * build rules, from the bid list fragment.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.StringUtil;

import com.fentazo.auctions.util.DefaultBuildRules;

public class CallContactClickListener implements DialogInterface.OnClickListener {

    public final UserBidListFragment fragment;

    public CallContactClickListener(UserBidListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills in the number, so the user still places the call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(StringUtil.newBuilder("tel:").append(DefaultBuildRules.getInstance().getContactPhoneNumber()).toString()));
        fragment.startActivity(intent);
    }
}

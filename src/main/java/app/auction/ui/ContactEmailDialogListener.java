/*
 * Dialog button handler that asks the system to compose an email to the configured contact
 * address.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * Opens an email to the contact address from the declined-registration dialog.
 */
public class ContactEmailDialogListener implements DialogInterface.OnClickListener {

    public final UserBidListFragment fragment;

    public ContactEmailDialogListener(UserBidListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the choice to apps that handle email messages.
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of recipients; here it holds only the one contact address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DefaultBuildRules.getInstance().getContactEmailAddress()});
        // Wrapped in a chooser titled with send_email_title, so the user picks the mail app.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.send_email_title)));
    }
}

/*
 * View click listener that closes its dialog and leaves the auth screen for the home screen.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.HomeActivity;

public class AuthHomeClickListener implements View.OnClickListener {
    public final AuthActivity activity;
    public final Dialog dialog;

    public AuthHomeClickListener(AuthActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Activity activity = this.activity;
        String tag = AuthActivity.TAG;

        Intent intent = new Intent(activity, HomeActivity.class);
        // If a home activity is already in the task, CLEAR_TOP closes every activity above it. The
        // finish call then removes the auth screen in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

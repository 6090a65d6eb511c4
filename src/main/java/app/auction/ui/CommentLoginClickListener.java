/*
 * Dialog button handler that starts the authentication activity from the comments fragment.
 */
package app.auction.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentazo.auctions.ui.AuthActivity;

/**
 * Opens the login screen when a signed-out user wants to write a comment.
 */
public final class CommentLoginClickListener implements DialogInterface.OnClickListener {
    public final LotCommentsFragment fragment;

    public CommentLoginClickListener(LotCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The intent is built on the fragment's activity, so the fragment must still be attached
        // when the button is pressed.
        Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
        // Carries the return-to-caller flag to the auth screen along with the request.
        intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
        fragment.startActivity(intent);
    }
}

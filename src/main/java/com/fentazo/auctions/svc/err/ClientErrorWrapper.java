/*
 * Turns any throwable into a user-facing title and message, mostly taken from string resources,
 * and offers static helpers that show that text as a crouton, a toast or a dialog that cannot be
 * cancelled. The constructor tests the throwable against a fixed chain of types in order. A
 * ServerException supplies its own strings, network, SSL, parse and auth failures map to fixed
 * resources, and anything else shows its own message if it has one.
 */
package com.fentazo.auctions.svc.err;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.Utils;
import com.google.gson.JsonParseException;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

public class ClientErrorWrapper {

    private String mErrorMessage;
    private String mErrorTitle;

    /**
     * Order matters: ServerException and SSLHandshakeException are both IOException subtypes, so
     * they must be tested before the general IOException branch.
     */
    public ClientErrorWrapper(Context context, Throwable caught) {
        Resources res = context.getResources();
        if (caught instanceof ServerException) {
            ServerException ex = (ServerException)caught;
            mErrorTitle = ex.getUserErrorTitle(res);
            mErrorMessage = ex.getUserErrorMessage(res);
        } else if (caught instanceof javax.net.ssl.SSLHandshakeException) {
            mErrorTitle = res.getString(R.string.error_title_unknown);

            // The automatic time setting defaults to 0 when unset. Only when it is on (1) is the
            // handshake failure shown as a plain server error; otherwise the user is asked to turn
            // on network-provided time.
            if(Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1){
                mErrorMessage = res.getString(R.string.error_serverIOException);
            } else {
                mErrorMessage = res.getString(R.string.enable_network_provided_time);
            }
        } else if (caught instanceof IOException) {
            mErrorTitle = res.getString(R.string.error_title_serverIOException);
            mErrorMessage = res.getString(R.string.error_serverIOException);
        } else if (caught instanceof JsonParseException) {
            mErrorTitle = res.getString(R.string.error_title_unknown);
            mErrorMessage = res.getString(R.string.error_unknown);
        } else if (caught instanceof UserAuthError) {
            mErrorTitle = res.getString(R.string.error_title_unknown);
            mErrorMessage = res.getString(R.string.error_exception_userauth);
        } else if (!TextUtils.isEmpty(caught.getMessage())) {
            mErrorTitle = res.getString(R.string.error_title_unknown);
            mErrorMessage = caught.getMessage();
        } else {
            mErrorTitle = res.getString(R.string.error_title_unknown);
            mErrorMessage = res.getString(R.string.error_unknown);
        }
    }

    public String getUserErrorMessage() {
        return mErrorMessage;
    }

    public String getUserErrorTitle() {
        return mErrorTitle;
    }

    /**
     * A crouton shows only the message; the title is never used on this path.
     */
    public static void showErrorCrouton(Activity activity, Throwable caught) {
        ClientErrorWrapper wrapper = new ClientErrorWrapper(activity, caught);
        String msg = wrapper.getUserErrorMessage();
        CroutonWrapper.showAlert(activity, msg);
    }

    public static void showErrorToast(Context context, Throwable caught) {
        ClientErrorWrapper wrapper = new ClientErrorWrapper(context, caught);
        String msg = wrapper.getUserErrorMessage();
        // The message goes through the HTML helper, so resource strings containing markup display
        // as formatted text.
        Toast.makeText(context, Utils.getStringFromHtml(msg), Toast.LENGTH_SHORT).show();
    }

    public static Dialog showErrorDialog(Context context, Throwable caught) {
        return showErrorDialog(context, caught, "", null);
    }

    /**
     * An empty or null title falls back to the wrapper's title. Since the dialog cannot be
     * cancelled, only the OK button closes it. The dialog is returned already shown so the caller
     * can dismiss it.
     */
    public static Dialog showErrorDialog(Context context, Throwable caught, String title, DialogInterface.OnClickListener listener) {
        ClientErrorWrapper wrapper = new ClientErrorWrapper(context, caught);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(Utils.getStringFromHtml(TextUtils.isEmpty(title) ? wrapper.getUserErrorTitle() : title))
                .setMessage(Utils.getStringFromHtml(wrapper.getUserErrorMessage()))
                .setNeutralButton(R.string.btnOK, listener)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The same as the four-argument form with a caller title and no button listener; note that the
     * parameter order differs.
     */
    public static Dialog showErrorDialog(Context context, String title, Throwable caught) {
        return showErrorDialog(context, caught, title, null);
    }
}

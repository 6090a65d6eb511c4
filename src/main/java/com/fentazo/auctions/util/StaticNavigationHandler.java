/*
 * Static helpers that open web pages in WebViewActivity and show three registration dialogs. The
 * two page methods share showPage, which builds one intent from the page key. Each dialog is built
 * and shown in a single chain and no reference is kept.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.WebViewActivity;

import app.ui.handlers.AboutUsClickListener;
import app.ui.handlers.RegistrationClickListener;

/**
 * Static pages and registration dialogs that several screens open.
 */
public class StaticNavigationHandler {

    public static void showAboutUsView(Context context) {
        showPage(context, WebViewActivity.PAGE_ABOUT_US);
    }

    public static void showHowBiddingWorksView(Context context) {
        showPage(context, WebViewActivity.PAGE_HOW_BIDDING_WORKS);
    }

    private static void showPage(Context context, String page) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_PAGE, page);
        // Both page methods pass ARG_TOP_LEVEL as false.
        intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
        context.startActivity(intent);
    }

    public static void showPendingRegistrationDialog(Activity activity) {
        // OK only closes. The neutral button opens About Us through AboutUsClickListener.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.livesales_registration_pending)
                .setPositiveButton(R.string.btnOK, null)
                .setNeutralButton(R.string.menudrawer_about, new AboutUsClickListener(activity))
                .show();
    }

    public static void showDeclinedRegistrationDialog(Activity activity) {
        // The message string is formatted with the app's name as its argument. The single button
        // only closes.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.registration_declined_title)
                .setMessage(activity.getString(R.string.registration_declined_dialog_message, activity.getString(R.string.app_name)))
                .setNeutralButton(R.string.btnOK, null)
                .show();
    }

    public static void showRegisterToBidDialog(Activity activity, AuctionSummaryEntry auction) {
        // Register to bid hands the activity and the auction to RegistrationClickListener. Cancel
        // only closes.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_not_registered)
                .setPositiveButton(R.string.btn_register_to_bid, new RegistrationClickListener(activity, auction))
                .setNegativeButton(R.string.btnCancel, null)
                .show();
    }
}

/*
 * Shows bidding information for one auction in a dialog. create stores the auction entry in the
 * fragment arguments, and onCreateDialog inflates the content with a themed context and hands it
 * to updateView. updateView reads the entry back to show optional metal spot prices and a
 * description in which the terms-and-conditions phrase opens a web page.
 */
package com.fentazo.auctions.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.MetalPricesAdapter;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.Utils;

public final class BiddingInfoDialog extends DialogFragment {

    private static final String KEY_AUCTION = "key_auction";

    /**
     * The arguments bundle carries the entry, so it is still there when the framework re-creates
     * the fragment.
     */
    public static BiddingInfoDialog create(AuctionSummaryEntry entry) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_AUCTION, entry);

        BiddingInfoDialog dialog = new BiddingInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), R.style.AppTheme_AlertDialog);

        LayoutInflater inflater = LayoutInflater.from(themedContext);
        View content = inflater.inflate(R.layout.view_bidding_info_dialog, null);
        updateView(content);

        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setView(content);
        // A null listener leaves the button with the default AlertDialog behaviour of closing the
        // dialog.
        builder.setPositiveButton(R.string.btnClose, null);

        return builder.create();
    }

    private void updateView(View content) {
        Bundle arguments = getArguments();
        // Depends on the arguments set by create; any other way of building the fragment leaves
        // getArguments null.
        AuctionSummaryEntry auction = arguments.getParcelable(KEY_AUCTION);

        // When spot prices exist, the header and a two-column grid of prices are shown.
        if (auction.hasSpotPrices()) {
            content.findViewById(R.id.metalHeader).setVisibility(View.VISIBLE);
            RecyclerView metalPriceList = content.findViewById(R.id.metalsList);
            metalPriceList.setVisibility(View.VISIBLE);
            metalPriceList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            metalPriceList.setAdapter(new MetalPricesAdapter(auction));
        }

        TextView infoDescription = content.findViewById(R.id.infoDescription);
        // LinkMovementMethod lets the clickable span receive taps.
        infoDescription.setMovementMethod(LinkMovementMethod.getInstance());
        infoDescription.setText(prepareDescriptionText(auction));
    }

    private SpannableString prepareDescriptionText(AuctionSummaryEntry auction) {
        String termsAndConditions = getString(R.string.terms_and_conditions);
        // The span range comes from searching the formatted text for the phrase, so the format
        // string must contain the phrase unchanged; the first occurrence is used.
        String description = getString(R.string.bidding_info_description, termsAndConditions, auction.getTitle());

        int startIndex = description.indexOf(termsAndConditions);
        int endIndex = startIndex + termsAndConditions.length();
        SpannableString spannable = new SpannableString(description);
        spannable.setSpan(new Utils.CustomClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens WebViewActivity on the page key for the terms.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
                startActivity(intent);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tints the same character range light blue.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)),
                startIndex, endIndex, 0);

        return spannable;
    }
}

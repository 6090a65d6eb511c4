/*
 * Builds the empty-cart dialog: an AlertDialog titled with the cart string that shows the inflated
 * empty-cart layout and has a browse button and a close button. The dialog is kept in a field so
 * that onShow, which runs once it appears, can recolor both buttons.
 */
package com.fentazo.auctions.retail.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.retail.details.dialogs.BrowseRetailClickListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.DialogEmptyCartBinding;

public class DialogEmptyCart extends DialogFragment
        implements DialogInterface.OnShowListener {

    public AlertDialog dialog;

    public final static class BrowseRetailMessage {
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The parent is null because the dialog's content has no container yet; AlertDialog hosts
        // it through setView.
        ViewDataBinding binding = (DialogEmptyCartBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.dialog_empty_cart, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.my_cart);
        builder.setView(binding.getRoot());
        builder.setPositiveButton(R.string.browse_retail, new BrowseRetailClickListener(this));
        // A null listener still closes the dialog, since AlertDialog dismisses on a button press.
        builder.setNegativeButton(R.string.btnClose, null);

        dialog = builder.create();
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons can only be fetched once the dialog is shown, which is why they are colored
        // here and not in onCreateDialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.grey_99));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.theme_color));
    }
}

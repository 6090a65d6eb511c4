package com.fentazo.auctions.retail.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import b.b.a.f_2;
import b.k.c_2;

import app.retail.details.dialogs.BrowseRetailClickListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.DialogEmptyCartBinding;

public class DialogEmptyCart extends DialogFragment
        implements DialogInterface.OnShowListener {

    /**
     * Assigned in onCreateDialog and read in onShow, so onShow relies on onCreateDialog having run
     * first.
     */
    public f_2 dialog;

    public final static class BrowseRetailMessage {
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        ViewDataBinding binding = (DialogEmptyCartBinding) c_2.c(LayoutInflater.from(getActivity()),
                R.layout.dialog_empty_cart, null, false);

        f_2.a_2 builder = new f_2.a_2(getActivity());
        builder.e(R.string.my_cart);
        builder.f(binding.getRoot());
        builder.d(R.string.browse_retail, new BrowseRetailClickListener(this));
        builder.b(R.string.btnClose, null);

        dialog = builder.a();
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Colors are applied when the dialog is shown, through the show listener registered in
        // onCreateDialog.
        dialog.c(-2).setTextColor(getResources().getColor(R.color.grey_99));
        dialog.c(-1).setTextColor(getResources().getColor(R.color.theme_color));
    }
}

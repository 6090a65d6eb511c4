/*
 * Screen that asks for an email address and passes a well-formed one to the host activity's
 * changePassword when submit is pressed. Otherwise it shows an invalid-address toast. The host
 * must implement CustomerActions; this is checked in onAttach, and the reference is released in
 * onDetach. The submit listener is wired in onActivityCreated, once the inflated view exists, and
 * onResume focuses the email field with the keyboard shown.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.auction.ui.CustomerActions;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseFragment;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    public static final String SCREEN_NAME = "ResetPasswordScreen";

    private CustomerActions mAuthListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.reset_password_btn_submit).setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a CustomerActions fails here with a RuntimeException naming both
            // types.
            mAuthListener = (CustomerActions) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must implement " +
                    CustomerActions.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before validation.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.reset_password_btn_submit:
                EditText passwordFieldView = (EditText) findViewById(R.id.reset_password_email);
                final String passwordAddress = passwordFieldView.getText().toString();
                if (isValidEmail(passwordAddress)) {
                    mAuthListener.changePassword(passwordAddress);
                } else {
                    showToast(R.string.reset_password_invalid);
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getToolbar().setTitle(R.string.reset_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAuthListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboard();
    }

    @Override
    public void showKeyboard() {
        EditText textView = (EditText) findViewById(R.id.reset_password_email);
        // The field must already exist, so this relies on the view having been created before
        // onResume calls it.
        super.showKeyboard();
        textView.requestFocus();
    }

    @Override
    public String getAnalyticsScreenName() {
        return SCREEN_NAME;
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before matching, and the whole string must match
        // Patterns.EMAIL_ADDRESS; for example, a value with no dot after the @ fails.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

/*
 * Supplies the abstract registration screen and its factory. createFragmentInstance loads a
 * branding subclass by name and falls back to RegisterFragmentDefaultImpl. The createInstance
 * overloads can attach prefill values for email, first and last name and phone number under
 * TAG-prefixed keys. Subclasses implement register, and ErrorClearingWatcher clears the error
 * shown on a TextView after each edit.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtil;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

public abstract class RegisterFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = RegisterFragment.class.getSimpleName();

    /**
     * Keys are built from RegisterFragment's own simple name, so every subclass shares the same
     * key strings.
     */
    public static final String ARG_PREFILL_FIRST_NAME = StringUtil.concat(TAG, ".name");
    public static final String ARG_PREFILL_LAST_NAME = StringUtil.concat(TAG, ".lastname");
    public static final String ARG_PREFILL_PHONENUM = StringUtil.concat(TAG, ".phoneNum");
    public static final String ARG_PREFILL_EMAIL = StringUtil.concat(TAG, ".email");

    /**
     * Each of the three reflection failures logs and uses RegisterFragmentDefaultImpl, and the
     * finally does the same if product is still null on leaving the try.
     */
    private static RegisterFragment createFragmentInstance() {
        RegisterFragment product = null;
        try {
            Class<?> clazz = Class.forName("com.fentazo.auctions.branding.RegisterFragmentBrandImpl");
            product = (RegisterFragment) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            product = new RegisterFragmentDefaultImpl();
        } catch (java.lang.InstantiationException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            product = new RegisterFragmentDefaultImpl();
        } catch (IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            product = new RegisterFragmentDefaultImpl();
        } finally {
            if (product == null) {
                LogUtil.LOGD(TAG, "Using standard product impl");
                product = new RegisterFragmentDefaultImpl();
            }
        }
        return product;
    }

    /**
     * Sets no arguments, so no prefill values reach the fragment.
     */
    public static RegisterFragment createInstance() {
        RegisterFragment product = createFragmentInstance();
        return product;
    }

    /**
     * Each value, null included, is stored under its own key.
     */
    public static RegisterFragment createInstance(String email, String firstName, String lastName, String phoneNum) {
        RegisterFragment product = createFragmentInstance();

        Bundle args = new Bundle();
        args.putString(ARG_PREFILL_EMAIL, email);
        args.putString(ARG_PREFILL_FIRST_NAME, firstName);
        args.putString(ARG_PREFILL_LAST_NAME, lastName);
        args.putString(ARG_PREFILL_PHONENUM, phoneNum);

        product.setArguments(args);

        return product;
    }

    public abstract void register();

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getAnalyticsScreenName() {
        return "RegisterScreen";
    }

    public static class ErrorClearingWatcher implements TextWatcher {
        public TextView errorView;

        public ErrorClearingWatcher(TextView errorView) {
            this.errorView = errorView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passing null removes the error message and icon from the view after every edit,
            // whatever the change was.
            errorView.setError(null);
        }
    }
}

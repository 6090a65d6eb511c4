/*
 * Base for global registration fragments. Its factory tries to load a branding implementation by
 * class name through reflection and otherwise falls back to RegistrationFormFragment. It also
 * provides a text watcher that clears a field's error after any edit.
 */
package com.fentazo.auctions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.auction.ui.RegistrationFormFragment;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

/**
 * The base class for global registration
 */
public abstract class GlobalRegistrationFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Creates the global registration fragment instance
     * @return the fragment with global registration form
     */
    public static GlobalRegistrationFragment create() {
        return createFragmentInstance();
    }

    /**
     * If the branding class is missing or cannot be instantiated, the standard form is returned.
     * Reflection needs an accessible no-argument constructor. Any other throwable, including a
     * failed cast for a class of the wrong type, is logged and rethrown.
     */
    private static GlobalRegistrationFragment createFragmentInstance() {
        GlobalRegistrationFragment fragment;
        try {
            Class<?> brandingCls = Class.forName("com.fentazo.auctions.branding.GlobalRegistrationFragmentBrandImpl");
            fragment = (GlobalRegistrationFragment) brandingCls.newInstance();
            if (fragment != null) {
                return fragment;
            }
        } catch (final ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException ignore) {
            LogUtil.LOGD("GlobalRegistrationFragment", "Using standard global register step fragment impl");
            return new RegistrationFormFragment();
        } catch (Throwable e) {
            LogUtil.LOGD("GlobalRegistrationFragment", "Using standard global register step fragment impl");
            new RegistrationFormFragment();
            throw e;
        }
        LogUtil.LOGD("GlobalRegistrationFragment", "Using standard global register step fragment impl");
        fragment = new RegistrationFormFragment();
        return fragment;
    }

    /**
     * Listener for text view to clear error state after any modification of text view data
     */
    public static class ErrorClearingWatcher implements TextWatcher {
        public TextView textView;

        public ErrorClearingWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        /**
         * After each edit, clears the error on the view passed to the constructor; the two other
         * callbacks do nothing.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            textView.setError(null);
        }
    }
}

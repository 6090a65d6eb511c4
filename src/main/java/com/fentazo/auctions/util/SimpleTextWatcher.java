/*
 * Adapts TextWatcher to a one-method listener that fires once per edit, after the text has
 * changed. The before and during callbacks do nothing.
 */
package com.fentazo.auctions.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells its listener after each change of the watched text.
 */
public class SimpleTextWatcher implements TextWatcher {

    public interface Listener {
        void onWatchedTextChanged();
    }

    private final Listener listener;

    public SimpleTextWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit completes, so the listener sees the final text.
        listener.onWatchedTextChanged();
    }
}

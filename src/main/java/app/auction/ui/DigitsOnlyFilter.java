/*
 * Filters text input one character at a time. A single typed character is kept only if it is a
 * digit or a minus sign, and any other single character is dropped.
 */
package app.auction.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public final class DigitsOnlyFilter implements InputFilter {
	public static final DigitsOnlyFilter instance = new DigitsOnlyFilter();

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String filtered = null;
		// Only one-character inserts are checked. Longer or empty sources leave filtered null,
		// which InputFilter reads as accepting the source unchanged.
		if (!TextUtils.isEmpty(source) && source.length() == 1) {
			char lastCharActual = source.charAt(0);
			char lastChar = '/';
			if (Character.isDigit(lastCharActual) || Character.toString(lastCharActual).equals("-")) {
				lastChar = lastCharActual;
				filtered = Character.toString(lastChar);
			}
			else {
				filtered = "";
			}
		}

		return filtered;
	}
}

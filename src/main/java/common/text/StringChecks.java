package common.text;

/**
 * Text checks for the branding values.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** True when the text is non-null and has at least one non-whitespace character. */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}

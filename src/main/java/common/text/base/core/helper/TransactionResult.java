package common.text.base.core.helper;

/**
 * Text checks.
 */
public final class TransactionResult {

    private TransactionResult() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

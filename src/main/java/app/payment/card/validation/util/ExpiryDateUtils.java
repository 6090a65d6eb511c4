package app.payment.card.validation.util;

import java.util.Calendar;

/**
 * Checks a card's expiry month against today's date.
 */
public class ExpiryDateUtils {

    /**
     * True when the month (1-12) of the given year lies before the current month.
     */
    public static boolean hasMonthPassed(int year, int month) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        return year < currentYear || (year == currentYear && month < now.get(Calendar.MONTH) + 1);
    }
}

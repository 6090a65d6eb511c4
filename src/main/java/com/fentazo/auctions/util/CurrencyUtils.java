package com.fentazo.auctions.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * Price formatting helpers. Whether fraction digits are kept depends on
 * DefaultBuildRules.isApplicationUsingDecimalPrices().
 */
public class CurrencyUtils {

    /**
     * Formats the value of a currency value entry with its currency code.
     *
     * @param cv A Currency value entry
     * @return A formatted version of the value inside that entry
     */
    public static String formatPriceString(CurrencyValue cv) {
        if (cv == null) {
            // A null entry formats as zero in the device locale's default currency.
            return formatPriceString("0.00", null, true);
        } else {
            return formatPriceString(cv.getValue(), cv.getCurrencyCode(), true);
        }
    }

    /**
     * Formats a price with its currency code, including the currency symbol.
     *
     * @param price A String representation of a price
     * @param currencyCode A currency code
     * @return The price <code>String</code>
     */
    public static String formatPriceString(String price, String currencyCode) {
        return formatPriceString(price, currencyCode, true);
    }

    /**
     * A function used for formatting a String/currency code combination into an easily readable
     * String that can included the stylized currency symbol if specified
     *
     * @param value A string representation of the price
     * @param currencyCode The currency code as provided by the server
     * @param includeCurrencySymbol True includes the currency symbol in the price, false does not
     * @return The formatted price string
     */
    private static String formatPriceString(String value, String currencyCode, boolean includeCurrencySymbol) {
        // Starts from the device locale. currencyCode must be an ISO 4217 code, or
        // Currency.getInstance throws IllegalArgumentException.
        NumberFormat priceFormatter = NumberFormat.getCurrencyInstance();

        if (currencyCode != null) {
            priceFormatter.setCurrency(Currency.getInstance(currencyCode));
        }

        // Null, empty and the text "null" all format as zero. Any other non-numeric value makes
        // new BigDecimal throw NumberFormatException.
        if (value == null || value.equals("null") || value.length() == 0) {
            value = "0";
        }

        if (!includeCurrencySymbol) {
            DecimalFormat df = (DecimalFormat) priceFormatter;
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();

            symbols.setCurrencySymbol("");
            df.setDecimalFormatSymbols(symbols);
        } else if(DefaultBuildRules.getInstance().isOverridingLocaleCurrencyCodes()) {
            // The symbol is replaced by the code itself, for example "USD" instead of "$".
            DecimalFormat df = (DecimalFormat) priceFormatter;
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            symbols.setCurrencySymbol(currencyCode != null ? currencyCode : priceFormatter.getCurrency().getCurrencyCode());
            df.setDecimalFormatSymbols(symbols);
        }

        boolean isDecimal = false;

        if(DefaultBuildRules.getInstance().isApplicationUsingDecimalPrices()) {
            isDecimal = true;
        }

        BigDecimal bigPrice = new BigDecimal(value);

        // whole amounts, and all amounts when decimal prices are off, show no fraction digits
        if(!isDecimal || bigPrice.doubleValue() == Math.floor(bigPrice.doubleValue())) {
            priceFormatter.setMinimumFractionDigits(0);
            priceFormatter.setMaximumFractionDigits(0);
        }

        String formattedString = priceFormatter.format(bigPrice);

        //for now say that commas are always thousands and periods are always decimal
        if(!isDecimal) {
            if (formattedString.contains(",")) {
                formattedString = formattedString.replace(",", "");
            }
            if (formattedString.contains(".")) {
                formattedString = formattedString.replace(".", "");
            }
        }

        return formattedString;
    }

    /**
     * The simple formatter finds the currency code in the auction lot summary
     * entry, and formats the amount.
     *
     * @param amount         the string to format
     * @param entry the lot to get currency code from.
     * @return A string representing the formatted currency
     */
    public static String getSimpleCurrencyString(String amount, AuctionLotSummaryEntry entry) {
        return getSimpleCurrencyString(new CurrencyValue(amount, entry.getCurrencyCode()));
    }

    /**
     * The simple formatter finds the currency code in the auction summary
     * entry, and formats the amount.
     *
     * @param amount         the string to format
     * @param entry the auction to get currency code from.
     * @return A string representing the formatted currency
     */
    public static String getSimpleCurrencyString(String amount, AuctionSummaryEntry entry) {
        return getSimpleCurrencyString(new CurrencyValue(amount, entry.getCurrencyCode()));
    }

    /**
     * The simple formatter formats the amount for the correct locale and with
     * the correct currency symbol. This is just a simple formatting wrapper
     *
     * @param amount         the BigDecimal to format
     * @param entry the entry to get currency code from.
     * @return A string representing the formatted currency
     */
    public static String getSimpleCurrencyString(BigDecimal amount, AuctionSummaryEntry entry) {
        return getSimpleCurrencyString(String.valueOf(amount), entry);
    }

    /**
     * The simple formatter formats the amount for the correct locale and with
     * the correct currency symbol. This is just a simple formatting wrapper.
     *
     * @param cv The CurrencyValueEntry containing the currency code and the value
     * @return A string representing the formatted currency
     */
    public static String getSimpleCurrencyString(CurrencyValue cv) {
        return formatPriceString(cv);
    }

    /**
     * Validates the amount and formats it as a plain number without a currency symbol.
     * The input is returned unchanged if it cannot be parsed.
     *
     * @param amount the string to format
     * @return A string representing the formatted amount
     */
    public static String getSimpleCurrencyString(String amount) {
        try {
            // Clamps to 0 and 9.999999999999E10 and keeps up to two fraction digits without
            // forcing them. The input is returned unchanged if it cannot be parsed.
            return validateAndFormatPriceString(amount, 0, 9.999999999999E10, 0);
        } catch (NumberFormatException e) {
            Log.w(Utils.TAG, "failed to build simple currency string:" + e.getMessage());
        }
        return amount;
    }

    public static String getSimplePriceString(String amount) {
        try {
            // No currency symbol. The input is returned unchanged when it is not a number.
            return formatPriceString(amount, null, false);
        } catch (NumberFormatException e) {
            Log.w(Utils.TAG, "failed to build simple price string:" + e.getMessage());
        }
        return amount;
    }

    /**
     * This prevents passing a null or invalid string into getSimpleCurrencyString
     *
     * @param context
     * @param currencyValue
     * @return returns a dash if currencyValue is null or invalid
     */
    public static String getValidatedSimpleCurrencyString(Context context, CurrencyValue currencyValue) {
        String currencyString;
        if (isInvalidCurrencyValue(currencyValue)) {
            currencyString = context.getString(R.string.dash);
        } else {
            currencyString = getSimpleCurrencyString(currencyValue);
        }
        return currencyString;
    }

    public static boolean isInvalidCurrencyValue(CurrencyValue currencyValue) {
        // The zero check is textual: "0" and "0.00" are invalid, while other spellings such as
        // "0.0" pass.
        return (currencyValue == null) || TextUtils.isEmpty(currencyValue.getValue()) || currencyValue.getValue().equals("null") || currencyValue.getValue().equals("0") || currencyValue.getValue().equals("0.00");
    }

    public static String validateAndFormatPriceString(String dirtyString, double minimum, double maximum) throws NumberFormatException {
        // Always pads to two fraction digits. The private overload does the stripping and
        // clamping.
        return validateAndFormatPriceString(dirtyString, minimum, maximum, 2);
    }

    /**
     * This is similar to getSimpleCurrencyString, but it checks the value of the string, and returns
     * 'maximum' if it's too large, and 'minimum' if it's too small. It also rounds to 2 decimal places.
     * Return format is in the device locale.
     *
     * @param dirtyString A string representing a price, may include any nubmer of commas
     * @param minimum     The minimum possible price
     * @param maximum     The maximum possible price
     * @return The cleaned price string
     * @throws NumberFormatException This is thrown if the price string cannot be parsed
     */
    private static String validateAndFormatPriceString(String dirtyString, double minimum, double maximum, int minimumFractionDigits) throws NumberFormatException {

        if (minimumFractionDigits != 0 && minimumFractionDigits != 2)
            throw new UnsupportedOperationException("only values of 0 and 2 are supported for minFraction");

        NumberFormat simpleFormat = NumberFormat.getNumberInstance();

        simpleFormat.setMaximumFractionDigits(2);
        simpleFormat.setMinimumFractionDigits(minimumFractionDigits);

        // strip currency signs, separators and whitespace
        String digitsString = dirtyString.replaceAll("[$,.\\s]", "");

        // Input with nothing left after stripping, such as "$" or "", falls back to the minimum.
        if (TextUtils.isEmpty(digitsString)) {
            digitsString = simpleFormat.format(minimum);
        }

        // Leftover text that is not a number, such as "abc", makes new BigDecimal throw
        // NumberFormatException.
        BigDecimal cents = new BigDecimal(digitsString).setScale(2, BigDecimal.ROUND_FLOOR);

        // "12.34" strips to 1234 and divides back to 12.34. Input without a point, such as
        // "1,234", stays 1234.
        if(dirtyString.contains(".")) {
            //the stripped decimal point leaves the value scaled up, this puts the decimal in the right place
            int fractionDigits = dirtyString.substring(dirtyString.lastIndexOf('.') + 1).replaceAll("[$,.\\s]", "").length();
            cents = cents.movePointLeft(fractionDigits).setScale(2, BigDecimal.ROUND_FLOOR);
        }

        BigDecimal bigPrice;

        // The bounds are compared as doubles. With bounds 0 and 9.999999999999E10, "-5" becomes 0
        // and larger values become the maximum.
        if(cents.doubleValue() < minimum) {
            bigPrice = new BigDecimal(minimum);
        } else {
            bigPrice = cents;
        }

        if (bigPrice.doubleValue() > maximum) {
            bigPrice = new BigDecimal(maximum);
        }

        String simpleString = simpleFormat.format(bigPrice);

        if (minimumFractionDigits < 2) {
            int simpleStringLength = simpleString.length();
            int indexOfDot = simpleString.indexOf(".");

            // With no forced fraction digits, a single decimal digit is padded to two, so "12.5"
            // becomes "12.50". Only a "." separator is recognised here.
            if (indexOfDot > 0 && indexOfDot == simpleStringLength - 2) {
                simpleString = simpleString + "0";
            }
        }

        boolean isDecimal = false;

        if(DefaultBuildRules.getInstance().isApplicationUsingDecimalPrices()) {
            isDecimal = true;
        }

        //for now say that commas are always thousands and periods are always decimal
        if(!isDecimal) {

            if (simpleString.contains(",")) {
                simpleString = simpleString.replace(",", "");
            }
            if (simpleString.contains(".")) {
                simpleString = simpleString.replace(".", "");
            }
        }

        return simpleString;
    }
}

/*
 * Formats numeric strings, CurrencyValues, BigDecimals and ints as percent text, such as the range
 * "12.5 - 20.0%" or a single "7%". Every path goes through getDouble, so null, empty or
 * non-numeric input formats as 0.
 */
package com.fentazo.auctions.util;

import android.text.TextUtils;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.CurrencyValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public abstract class PercentageUtils {

    private PercentageUtils() {}

    private static double getDouble(String str) {
        // Falls back to 0 for null, empty or unparsable text instead of throwing.
        Double value = 0D;
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Double.valueOf(str);
            } catch (NumberFormatException ignore) {

            }
        }

        return value;
    }

    public static String getEstimateString(String from, String to) {
        // At most two decimals and at least one, so from "12.5" and to "20" give "12.5 - 20.0%".
        DecimalFormat df = new DecimalFormat("###.##");
        df.setMinimumFractionDigits(1);
        return StringUtil.concatFour(df.format(getDouble(from)), " - ", df.format(getDouble(to)), "%");
    }

    public static String getEstimateString(CurrencyValue currencyFrom, CurrencyValue currencyTo) {
        // Uses only the raw value strings, so any currency information in the CurrencyValues is
        // left out of the text.
        return getEstimateString(currencyFrom.getValue(), currencyTo.getValue());
    }

    public static String getPercentageString(String val, int minFractionalDigits) {
        DecimalFormat df = new DecimalFormat("###.##");
        // For example, "7" gives "7%" with minFractionalDigits 0 and "7.0%" with 1; "7.125" is cut
        // to two decimals either way.
        df.setMinimumFractionDigits(minFractionalDigits);
        return df.format(getDouble(val)) + "%";
    }

    public static String getPercentageString(String val) {
        return getPercentageString(val, 0);
    }

    public static String getPercentageString(BigDecimal val) {
        // The BigDecimal form forces one decimal, so 15 prints as "15.0%".
        return getPercentageString(val.toString(), 1);
    }

    public static String getPercentageString(int val) {
        return getPercentageString("" + val);
    }
}

package com.fentazo.auctions.util;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders keys that hold numbers by their value ("50" before "100"); other keys by their text,
 * after the numbers.
 */
public class ComparatorStringWithNumbers implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        BigDecimal left = toNumber(lhs);
        BigDecimal right = toNumber(rhs);
        if (left != null && right != null) {
            return left.compareTo(right);
        }
        if (left != null) {
            return -1;
        }
        if (right != null) {
            return 1;
        }
        return lhs.compareTo(rhs);
    }

    private static BigDecimal toNumber(String value) {
        try {
            return new BigDecimal(value.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

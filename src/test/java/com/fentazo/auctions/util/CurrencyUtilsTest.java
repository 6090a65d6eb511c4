package com.fentazo.auctions.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A price shown from the server's amount keeps its value, whatever number of decimals it has. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyUtilsTest {

    @Test
    public void anAmountWithOneDecimalKeepsItsValue() {
        assertEquals("12.50", CurrencyUtils.getSimpleCurrencyString("12.5"));
    }
}

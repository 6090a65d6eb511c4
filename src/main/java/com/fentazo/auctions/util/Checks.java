/*
 * Small static guards: checkNonNull throws NullPointerException through Objects.requireNonNull,
 * and checkTrue throws IllegalStateException when given false.
 */
package com.fentazo.auctions.util;

import java.util.Objects;

public abstract class Checks {

    public static void checkNonNull(Object obj) {
        Objects.requireNonNull(obj);
    }

    public static void checkNonNull(Object obj, String message) {
        Objects.requireNonNull(obj, message);
    }

    public static void checkTrue(boolean state) {
        if(!state) {
            throw new IllegalStateException();
        }
    }
}

/*
 * Wraps android.util.Log and formats the message only when arguments are given. A message with a
 * literal % and no arguments is therefore logged as is.
 */
package com.fentazo.auctions.util;

import android.util.Log;

/**
 * Log helpers; a message with arguments is formatted with String.format.
 */
public class LogUtil {

    public static void LOGD(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void LOGI(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void LOGW(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void LOGE(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void LOGD(String tag, Throwable throwable, String message, Object... args) {
        Log.d(tag, format(message, args), throwable);
    }

    public static void LOGE(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        // With no args, a null message becomes "null" through String.valueOf. With args,
        // String.format throws on a null format or on a pattern that does not match the arguments.
        return args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}

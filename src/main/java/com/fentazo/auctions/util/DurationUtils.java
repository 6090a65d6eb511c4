package com.fentazo.auctions.util;

import org.joda.time.Period;

/**
 * ISO 8601 durations as the server sends them ("P7D", "PT2H30M").
 */
public class DurationUtils {

    public static long getDurationInMillis(String duration) {
        return Period.parse(duration).toStandardDuration().getMillis();
    }
}

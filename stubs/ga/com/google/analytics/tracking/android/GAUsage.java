// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android, not served): counts the
// API calls made, by kind.
package com.google.analytics.tracking.android;

import java.util.EnumMap;
import java.util.Map;

public class GAUsage {
    public static final GAUsage INSTANCE = new GAUsage();

    private final Map<Field, Integer> counts = new EnumMap<>(Field.class);

    public synchronized void setUsage(Field field) {
        Integer count = counts.get(field);
        counts.put(field, count == null ? 1 : count + 1);
    }

    public enum Field {
        SET, GET_TRACKER, SET_DRY_RUN, CONSTRUCT_APP_VIEW, CONSTRUCT_EVENT, MAP_BUILDER_SET
    }
}

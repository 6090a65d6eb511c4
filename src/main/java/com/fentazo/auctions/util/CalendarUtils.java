/*
 * Builds an insert intent for the calendar provider's events, prefilled with title, description, a
 * begin time from start and an end time durationInMillis later, and starts it on the given
 * context.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Date;

/**
 * Opens the calendar app on a new event.
 */
public class CalendarUtils {

    public static void launchCalendarEvent(Context context, Date start, long durationInMillis, String title, String description) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, start.getTime() + durationInMillis)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description);
        // Throws ActivityNotFoundException when no app handles the insert.
        context.startActivity(intent);
    }
}

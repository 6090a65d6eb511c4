/*
 * Converts dates between the server's GMT timestamp text, Date objects and epoch milliseconds, and
 * builds display strings: locale-styled dates and times, times labelled with a time zone, elapsed
 * time and countdowns. All members are static and keep no state. Formatters created here are local
 * to each call, so none is shared between threads. Several outputs depend on flags and patterns
 * from the DefaultBuildRules singleton and the application's string resources, so results vary by
 * build and locale. The relative-time methods and the clock check read the device clock at call
 * time.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.text.format.DateFormat;

import common.text.base.core.helper.TransactionResult;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

import org.joda.time.format.DateTimeFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateUtils
{

    /**
     * This function will return date string based on differnt
     * cultures
     *
     * @param event_date
     *
     * @return String
     */
    public static String convertDateAndTimeToFullString(Date event_date)
    {
        // Delegates to the build-rules singleton, so the format depends on the build
        // configuration; the other delegating methods below work the same way.
        return DefaultBuildRules.getInstance().getEventDateAndTimeString(event_date);
    }


    /**
     * Use in creating date string to be sent to the server
     *
     * @param date - Date
     *
     * @return date string in server date format
     */
    public static String convertDateStringToServerDate(Date date)
    {
        // The literal 'Z' plus the GMT zone yields UTC text with millisecond precision; the
        // English locale keeps the digits independent of the device locale.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // Without this the formatter would print device-zone wall time while still writing 'Z'.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }


    /**
     * This function will return date string based on cultures
     *
     * @param event_date
     *
     * @return String
     */
    public static String convertDateToFullDateString(Date event_date)
    {
        return DefaultBuildRules.getInstance().getEventFullDate(event_date);
    }


    /**
     * This function returns date based on culture
     *
     * @param event_date
     *
     * @return String
     */
    public static String convertDateToFullString(Date event_date)
    {
        return DefaultBuildRules.getInstance().getEventDateString(event_date);
    }


    /**
     * This function returns date
     *
     * @param event_date
     *
     * @return String
     */
    @SuppressWarnings("deprecation")
    public static String convertDateToString(Date event_date) {

        String formatedDate = "";
        // There are three branches. The first reads a premium or standard pattern from string
        // resources and formats it with Android's DateFormat. The second joins a medium date and a
        // short time with " @ ". The third prints only the long date.
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            String dateFormat = BaseApplication.getAppInstance().getResources().getString(DefaultBuildRules.getInstance().hasPremiumLayout() ? R.string.dateTimeFormat_premium_date : R.string.dateTimeFormat_date);
            formatedDate = DateFormat.format(dateFormat, event_date).toString();
        } else if (DefaultBuildRules.getInstance().hasPremiumLayout() == true) {
            // The java.text classes are fully qualified because the imported DateFormat is
            // Android's.
            java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
            java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
            formatedDate = dateFormat.format(event_date) + " @ " + timeFormat.format(event_date);
        } else {
            java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG);
            formatedDate = dateFormat.format(event_date);
        }
        return formatedDate;
    }


    /**
     * Display Time Format
     *
     * @param event_date
     * @return
     */
    public static String convertDateToTime(Date event_date)
    {
        java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
        return timeFormat.format(event_date);
    }

    /**
     * Convert the date and calculates the time difference in days, hours and minutes.
     *
     * @param event_date
     * @return
     */
    public static String convertDateToTimeAgoString(Date event_date, Context context) {

        long time = event_date.getTime();
        // The difference is positive when the date is in the past; a current or future date gets
        // the less-than-a-minute text.
        long timeAgoDiff = Calendar.getInstance().getTimeInMillis() - time;

        if (timeAgoDiff <= 0) {
            return context.getString(R.string.lees_than_a_minute);
        }

        // Here seconds holds whole days. Each unit is subtracted once extracted, so the next unit
        // sees only the remainder. For example, 90,061,000 ms gives 1 day, 1 hour and 1 minute
        // (the leftover second is dropped), which prints as "1d 1h 1m".
        long seconds = TimeUnit.MILLISECONDS.toDays(timeAgoDiff);
        timeAgoDiff -= TimeUnit.DAYS.toMillis(seconds);

        long hours = TimeUnit.MILLISECONDS.toHours(timeAgoDiff);
        timeAgoDiff -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeAgoDiff);

        // Any difference under 60,000 ms reaches this point with all three units zero.
        if (seconds == 0 && hours == 0 && minutes == 0) {
            return context.getString(R.string.lees_than_a_minute);
        }

        StringBuilder result = new StringBuilder();

        // Zero units are skipped, so exactly one day prints as "1d " with a trailing space.
        if (seconds > 0) {
            result.append(seconds);
            result.append("d ");
        }

        if (hours > 0) {
            result.append(hours);
            result.append("h ");
        }

        if (minutes > 0) {
            result.append(minutes);
            result.append("m");
        }

        return result.toString();
    }

    /**
     * Convert the date and calculates the remaining time difference in days, hours and minutes.
     *
     * @param event_date
     * @return
     */
    public static String convertDateToTimeLeftString(Date event_date)
    {
        long eventDateTime = event_date.getTime();
        // A positive difference means the event is still ahead; ended events and the current
        // instant return an empty string.
        long diff = getTimeFromDate(eventDateTime);
        if (diff <= 0) {
            return "";
        }

        long days = TimeUnit.MILLISECONDS.toDays(diff);
        diff -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        diff -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);

        StringBuilder result = new StringBuilder();

        // Each unit is zero-padded to two digits. Once a larger unit is shown, smaller zero units
        // still print, so 1 day and 5 minutes gives "01d 00h 05m".
        if (days > 0) {
            if(days < 10) {
                result.append(0);
            }
            result.append(days);
            result.append("d ");
        }

        if (hours > 0 || (hours == 0 && days>0)) {
            if(hours<10)
            {
                result.append(0);
            }
            result.append(hours);
            result.append("h ");
        }

        // With no days and no hours, only a positive minute count prints, so 5 minutes gives "05m"
        // and anything under a minute gives "".
        if (minutes > 0 || (minutes == 0 && days>0) ||(minutes == 0 && hours>0) ) {
            if(minutes<10)
            {
                result.append(0);
            }
            result.append(minutes);
            result.append("m");
        }
        return result.toString();
    }

    /**
     * Returns event time minus device time in milliseconds, positive for future events.
     */
    private static long getTimeFromDate(long eventTime) {
        Calendar calendar = Calendar.getInstance();
        long currentCalendarTimeInMillis = calendar.getTimeInMillis();

        long diff = eventTime - currentCalendarTimeInMillis;
        return diff;
    }

    public static String convertDateToTimeMedium(Date event_date)
    {
        java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.MEDIUM);
        return timeFormat.format(event_date);
    }

    /**
     * This function returns time
     *
     * @param event_date
     *
     * @return String
     */
    public static String convertDateToTimeString(Date event_date)
    {
        return DefaultBuildRules.getInstance().getEventTimeString(event_date);
    }


    /**
     * <p>This function returns time with timezone
     * </p>
     *
     * @param event_date
     *
     * @return String
     */
    public static String convertDateToTimeWithTimezone(Date event_date, String timeZoneString)
    {
        // An unknown zone ID makes Joda throw IllegalArgumentException.
        DateTimeZone jodaTime = DateTimeZone.forID ( timeZoneString );

        DateTime date = new DateTime ( event_date, jodaTime );


        // The pattern comes from string resources, and withZone makes the printed fields follow
        // the requested zone.
        String timeString = DateTimeFormat.forPattern(BaseApplication.getAppInstance().getResources().getString(R.string.dateTimeFormat_time))
                .withZone(jodaTime).print(date);

        // The name key is taken at the event's instant, so it reflects standard or daylight time
        // for that moment, for example "EST" or "EDT" for America/New_York.
        return timeString +" " +jodaTime.getNameKey(event_date.getTime());

    }

    /**
     * Convert UTC Time (from server ) to Date
     *
     * @param date
     *
     * @return Date
     */
    public static Date getDateFromServerDateString(String date)
    {
        // Parses as GMT. On a ParseException the stack trace is printed and the current time is
        // returned, so a malformed string yields "now" rather than an exception.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        try
        {
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(date);
        }
        catch (ParseException e)
        {

            e.printStackTrace();
            return new Date();
        }
    }


    /**
     * this method returns the date with timezone and duration
     *
     * @param date
     * @param durationStringFromServer
     * @return
     */
    public static Date getDateWithDuration(Date date, String durationStringFromServer)
    {
        DatatypeFactory datatypeFactory = null;
        try
        {
            // If no factory can be created, the input date is returned unchanged.
            datatypeFactory = DatatypeFactory.newInstance();
        }
        catch (DatatypeConfigurationException e)
        {
            e.printStackTrace();
            return date;
        }
        // Takes an XML lexical duration, so "P1DT2H30M" adds 1 day, 2 hours and 30 minutes.
        // Malformed text makes newDuration throw, and getSeconds keeps only whole seconds.
        Duration duration = datatypeFactory.newDuration(durationStringFromServer);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Fields are added largest first. Adding months to a 31st can clamp to the last day of a
        // shorter month before the days are added.
        c.add(Calendar.YEAR, duration.getYears());
        c.add(Calendar.MONTH, duration.getMonths());
        c.add(Calendar.DAY_OF_YEAR, duration.getDays());
        c.add(Calendar.HOUR, duration.getHours());
        c.add(Calendar.MINUTE, duration.getMinutes());
        c.add(Calendar.SECOND, duration.getSeconds());

        return c.getTime();
    }


    /**
     * Convert Gmt Time (from server ) to desire Date
     *
     * @param date
     *
     * @return String
     */
    public static String getDesireDateFromServerDateString(Date date, String pattern)
    {
        // Formats in the device's default zone and locale; no zone conversion is applied to the
        // instant.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }



    /**
     * To convert original UTC (1970) time to corresponding time in the default timezone and then converting it to (1970) time.
     *
     * @param utcTime
     * @return
     */
    public static long getLocalConvertedUtcTimeMillis(String utcTime)
    {
        String dateFormat = "";

        // The first matching pattern wins. parse(String) need not consume the whole text, so
        // "yyyy-MM-dd HH:mm:ss" also accepts a string followed by ".SSS", and those milliseconds
        // are then not read.
        String  arrayFormats[]={"yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"};


        for(String format : arrayFormats)
        {
            if(isDatePatternMatching(utcTime,format))
            {
                dateFormat = format;
                break;
            }
        }

        // When no pattern matches, the method returns 0 without parsing.
        if(TransactionResult.isEmpty(dateFormat))
        {
            return 0;
        }

        // Zone-less patterns and the literal 'Z' are read as UTC, while the XXX patterns take the
        // offset written in the text.
        SimpleDateFormat utcFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        long utcMilis = 0L;

        SimpleDateFormat timeFormat = null;

        try
        {
            Date gmt = utcFormat.parse(utcTime);
            // The instant is printed as default-zone wall time and then parsed back by the same
            // default-zone formatter. A ParseException anywhere leaves the result at 0.
            timeFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            timeFormat.setTimeZone(TimeZone.getDefault());
            String time = timeFormat.format(gmt);
            Date localTime = timeFormat.parse(time);
            utcMilis = localTime.getTime();

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return utcMilis;
    }




    /**
     *  To find out which format is matched for string date
     * @param date string date
     * @param patternToCheck pattern to check
     * @return true if string date matched with pattern
     */

    public static boolean isDatePatternMatching(String date, String patternToCheck)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(patternToCheck, Locale.ENGLISH);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over; trailing text is still allowed.
        sdf.setLenient(false);
        try
        {
            sdf.parse( date );
        }
        catch (ParseException e)
        {
            return false;
        }
        return true;
    }


    /**
     * Here we will check the difference between actual time between server response and our device time using server date and device's date.
     *
     * @param  serverDate date received from server
     * @return  return true/false based on date difference to check the date corectness
     */
    public static boolean isServerDateAndDeviceDateValid(long serverDate)
    {
        final long clientDate = Calendar.getInstance().getTimeInMillis() ;
        long timeDiff = serverDate-clientDate;

        // The tolerance comes from build rules in seconds and is converted to milliseconds; a
        // non-numeric value throws NumberFormatException. With "30", server times within 30,000 ms
        // either side pass, and both bounds are inclusive.
        long timeInMilis = Integer.parseInt(DefaultBuildRules.getInstance().getFeatureTimeSyncDifferenceInSeconds())*1000;  //seconds
        if(timeDiff >= -timeInMilis && timeDiff <= timeInMilis){
            return  true;
        }
        return false;
    }





    public static String getDateFromServerDateString(Date date, String pattern)
    {
        // Without a user record or a preferred zone, the device default zone applies. An
        // unrecognised zone ID makes TimeZone fall back to GMT.
        CustomerDetailRecord user = BaseApplication.getAppInstance().getUserController().customerDetails;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        if(user != null && user.getPreferredTimezone() != null)
        {
            format.setTimeZone(TimeZone.getTimeZone(user.getPreferredTimezone()));
        }

        return format.format(date);
    }


    /**
     * Duration in days, hours and minutes.
     */
    public static String convertDateToTimeLeftString(long millis, boolean shortenFormat)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // Units are peeled off largest first, and the products stay in long arithmetic because
        // days is long. For example, 90,061,000 ms gives 1 d, 1 h, 1 m and 1 s.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis - days * 24 * 60 * 60 * 1000);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000);

        // The short format shows at most two adjacent units. 25 days gives "25 days", 2 days 3
        // hours gives "2d 3h", 5 minutes 7 seconds gives "5m 7s", and 7 seconds gives "7" plus the
        // txt_sec resource. Under one second yields "".
        if (shortenFormat) {
            if (days >= 20 ) {
                stringBuilder.append(days);
                stringBuilder.append(" days");
            }
            else if (days > 0) {
                stringBuilder.append(days);
                stringBuilder.append((hours == 0) ? "d" : "d ");
                if (hours > 0) {
                    stringBuilder.append(hours);
                    stringBuilder.append("h");
                }
            }
            else if (days == 0 && hours > 0) {
                stringBuilder.append(hours);
                stringBuilder.append((minutes == 0) ? "h" : "h ");
                if (minutes > 0) {
                    stringBuilder.append(minutes);
                    stringBuilder.append("m");
                }
            }
            else if (hours == 0 && minutes > 0) {
                stringBuilder.append(minutes);
                stringBuilder.append((seconds != 0) ? "m " : "m");
                if (seconds > 0) {
                    stringBuilder.append(seconds);
                    stringBuilder.append("s");
                }
            }
            else if (minutes == 0 && seconds > 0) {
                stringBuilder.append(seconds);
                stringBuilder.append(BaseApplication.getAppInstance().getString(R.string.txt_sec));
            }

        } else {
            // The long format prints each nonzero unit; 90,061,000 ms gives "1d 1h 1m 1s".
            if (days > 0) {
                stringBuilder.append(days);
                stringBuilder.append("d ");
            }

            if (hours > 0) {
                stringBuilder.append(hours);
                stringBuilder.append("h ");
            }

            if (minutes > 0) {
                stringBuilder.append(minutes);
                stringBuilder.append("m");
            }

            // Under this brand flag, seconds appear only when there are no days, with a space only
            // if minutes were printed, so 1 h 0 m 7 s gives "1h 7s". Otherwise seconds are always
            // appended after a space.
            if(DefaultBuildRules.getInstance().isSagaFursBrand()) {
                if (days == 0) {
                    if (minutes > 0) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(seconds);
                    stringBuilder.append("s");
                }
            }

            else {
                stringBuilder.append(" ");
                stringBuilder.append(seconds);
                stringBuilder.append("s");
            }

        }

        return stringBuilder.toString();
    }


}

/*
 * Turns server timestamp strings into Dates by trying three ISO-8601 style patterns in order, and
 * formats Dates with milliseconds. The three formatters are per-instance state, so a zone set
 * through setTimeZone stays in effect until the next change.
 */
package com.fentazo.auctions.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ServerDateFormat {

    private static final boolean DEBUG = false;
    public static final String TAG = "ServerDateFormat";

    private SimpleDateFormat mDateFormatType1;
    private SimpleDateFormat mDateFormatType2;
    private SimpleDateFormat mDateFormatType3;

    public ServerDateFormat(){
        mDateFormatType1    = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        mDateFormatType2    = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Only the millisecond formatter starts in UTC; the other two use the default zone until a
        // zone is set.
        mDateFormatType2.setTimeZone(TimeZone.getTimeZone("UTC"));
        mDateFormatType3    = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    }

    public String formatWithMilliseconds(Date date)  {
        return mDateFormatType2.format(date);
    }

    public Date parse(String date){
        return parse(date, true);
    }

    public void setTimeZone(TimeZone timeZone) {
        mDateFormatType1.setTimeZone(timeZone);
        mDateFormatType2.setTimeZone(timeZone);
        mDateFormatType3.setTimeZone(timeZone);
    }

    // Tries each known server format in turn; returns null if none matches
    public Date parse(String date, boolean assumeUTC){
        Date d = null;
        // This leaves all three formatters in UTC afterwards, which also affects
        // formatWithMilliseconds output.
        if(assumeUTC) setTimeZone(TimeZone.getTimeZone("UTC"));

        try { d = mDateFormatType1.parse(date); } catch (ParseException e) {}
        if(d == null) {
            try { d = mDateFormatType2.parse(date); } catch (ParseException e) {}
        }
        if(d == null) {
            // The last pattern accepts a numeric offset such as +0200; only its failure is logged,
            // and null is returned.
            try { d = mDateFormatType3.parse(date); } catch (ParseException e){
                LogUtil.LOGW(TAG, "Error parsing both date formats. String provided = "+date);
                return null;
            }
        }
        return d;
    }
}

package com.fentazo.auctions.adapter;

import android.content.Context;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.CalendarListAdapter;

import com.fentazo.auctions.util.LogUtil;

public abstract class CalendarAdapter extends AuctionSummaryAdapter {

    public static final String logTag = CalendarAdapter.class.getSimpleName();
    public abstract void setContext(Context context);


    /**
     * Loads the brand class by name. Any reflection failure leaves inst null, and the finally
     * block then substitutes CalendarListAdapter.
     */
    public static CalendarAdapter createInstance(Context context) {
        CalendarAdapter inst = null;

        // A brand-specific implementation is preferred; the standard one is used when it is missing
        try {
            Class c = Class.forName("com.fentazo.auctions.branding.CalendarAdapterBrandImpl");
            inst = (CalendarAdapter) c.newInstance();
            // setContext runs here only on the brand instance. The fallback receives its context
            // through its constructor instead.
            inst.setContext(context);
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } finally {
            if (inst == null) {
                LogUtil.LOGD(logTag, "Using standard product impl");
                inst = new CalendarListAdapter(context);
            }
        }

        return inst;
    }

}

package com.fentazo.auctions.adapter;

import android.content.Context;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.PastAuctionListAdapter;

import com.fentazo.auctions.util.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Adapter for Past Auctions List
 */
public abstract class PastAuctionsAdapter
        extends AuctionSummaryAdapter {

    public static final String TAG = PastAuctionsAdapter.class.getSimpleName();

    /**
     * Retrieves an instance of PastAuctionsAdapter using the brand implementation if available,
     * otherwise it returns a standard instance of PastAuctionListAdapter.
     *
     * @param context The context of the application
     * @return Instance of PastAuctionsAdapter
     */
    public static PastAuctionsAdapter getInstance(Context context) {
        // Each call builds and initializes a new adapter. Nothing is cached.
        return createAdapterInstance(context);
    }

    /**
     * Create instance of PastAuctionsAdapter
     *
     * @param context The context of the application
     * @return Instance adapter
     */
    private static PastAuctionsAdapter createAdapterInstance(Context context) {

        // Starts null so the finally block can tell whether either path produced an instance.
        PastAuctionsAdapter adapter = null;

        try {
            // reflection to get the brand adapter implementation
            Class cls = Class.forName("com.fentazo.auctions.branding.PastAuctionsAdapterBrandImpl");
            // The brand class must have a public constructor taking a Context. Any of the caught
            // reflection failures below falls back to the standard list adapter.
            Constructor<PastAuctionsAdapter> ctor = cls.getConstructor(Context.class);
            adapter = ctor.newInstance(context);

        } catch (ClassNotFoundException
                | InstantiationException
                | IllegalAccessException
                | NoSuchMethodException
                | InvocationTargetException e) {

            // safe guard in case the brand class is not found
            LogUtil.LOGD(TAG, "Using standard adapter impl");
            adapter = new PastAuctionListAdapter();
        } finally {
            // use this instance if not Brand Adapter is defined
            if (adapter == null) {
                LogUtil.LOGD(TAG, "Using standard adapter impl");
                adapter = new PastAuctionListAdapter();
            }
        }
        // invoke initialize to populate adapter state
        adapter.initialize(context);
        // Whichever instance was chosen, it has already been initialized at this point.
        return adapter;
    }

    /**
     * Initializes the adapter state.
     *
     * @param context The context of the application
     */
    public abstract void initialize(Context context);
}

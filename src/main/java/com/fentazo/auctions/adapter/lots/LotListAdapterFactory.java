/*
 * Chooses and builds the LotListRecyclerAdapter for a given display mode. Each builder first tries
 * to load a branding subclass by a fixed class name through reflection and, when that class is
 * absent or can't be instantiated, falls back to a built-in implementation, so a build without the
 * branding class still gets an adapter. The mode-based entry point maps the grid and image modes
 * to the image adapter, the timed-group and simple-header modes to their header adapters and all
 * other modes to the default row adapter, then applies the fragment manager, auction summary and
 * mode to whichever instance it got.
 */
package com.fentazo.auctions.adapter.lots;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.auction.lots.LotItemImageAdapter;
import app.auction.lots.LotRowAdapter;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.LogUtil;

public class LotListAdapterFactory {

    /**
     * Log tag: the fully qualified name of this class.
     */
    public static final String TAG = LotListAdapterFactory.class.getName();

    public static LotListRecyclerAdapter createAdapterInstance(Context context,
            FragmentManager fm,
            AuctionSummaryEntry auctionSummaryEntry,
            int mode) {
        LotListRecyclerAdapter lotListRecyclerAdapter = null;

        // Example: mode 7 (MODE_SEARCH_RESULTS_GRID) and mode 3 share the image adapter, while
        // mode 6, which MODE_SEARCH_RESULTS also equals, falls to the default branch.
        switch (mode) {
            case LotListRecyclerAdapter.MODE_SEARCH_RESULTS_GRID:
            case LotListRecyclerAdapter.MODE_IMAGES_WITH_AUCTION_HEADER:
                lotListRecyclerAdapter = createImagesAdapterInstance(context);
                break;
            case LotListRecyclerAdapter.MODE_LOTS_WITH_TIMED_GROUP_HEADERS:
                lotListRecyclerAdapter = createAdapterWithTimedGroupHeadersInstance(context);
                break;
            case LotListRecyclerAdapter.MODE_LOTS_WITH_SIMPLE_AUCTION_HEADERS:
                lotListRecyclerAdapter = createAdapterWithSimpleHeadersInstance(context);
                break;
            default:
                lotListRecyclerAdapter = createAdapterInstance(context, mode);
                break;
        }

        // The mode is set here for every branch because only the default builder sets it itself;
        // the three header and image builders set just the context.
        lotListRecyclerAdapter.setFragmentManager(fm);
        lotListRecyclerAdapter.setAuctionSummaryEntry(auctionSummaryEntry);
        lotListRecyclerAdapter.setMode(mode);
        return lotListRecyclerAdapter;
    }

    /**
     * Default row adapter for modes with no dedicated variant; unlike the other builders it sets
     * both the context and the mode on the result.
     */
    public static LotListRecyclerAdapter createAdapterInstance(Context context, int mode) {
        String className = "com.fentazo.auctions.branding.LotListRecyclerAdapterBrandImpl";

        LotListRecyclerAdapter lotListRecyclerAdapter = null;

        // Only these three reflection exceptions are swallowed. A loaded class that is not a
        // LotListRecyclerAdapter fails the cast at the assignment with a ClassCastException,
        // which, like any other uncaught error, still runs the finally block and then propagates,
        // so no adapter is returned.
        try {
            Class<LotListRecyclerAdapter> clazz = (Class<LotListRecyclerAdapter>) Class.forName(className);
            lotListRecyclerAdapter = clazz.newInstance();
        } catch(ClassNotFoundException e) {
        } catch(InstantiationException e) {
        } catch(IllegalAccessException e) {
        } finally {
            // The fallback sits in finally so it runs whether reflection succeeded or one of the
            // caught exceptions left the variable null.
            if (null == lotListRecyclerAdapter) {
                LogUtil.LOGD(TAG, "Using standard lot list adapter impl");
                lotListRecyclerAdapter = new LotRowAdapter();
            }

            lotListRecyclerAdapter.setContext(context);
            lotListRecyclerAdapter.setMode(mode);
        }

        return lotListRecyclerAdapter;
    }

    public static LotListRecyclerAdapter createAdapterInstance(Context context, boolean showEditWatch) {
        return createAdapterInstance(context, LotListRecyclerAdapter.MODE_ALL_LOST);
    }

    /**
     * Adapter for lists with simple auction headers; the branding subclass is tried first, with
     * LotListRecyclerAdapterHeadersImpl as the fallback.
     */
    public static LotListRecyclerAdapter createAdapterWithSimpleHeadersInstance(Context context) {
        String className = "com.fentazo.auctions.branding.LotListRecyclerAdapterHeadersBrandImpl";

        LotListRecyclerAdapter lotListRecyclerAdapter = null;

        try {
            Class<LotListRecyclerAdapter> clazz = (Class<LotListRecyclerAdapter>) Class.forName(className);
            lotListRecyclerAdapter = clazz.newInstance();
        } catch(ClassNotFoundException e) {
        } catch(InstantiationException e) {
        } catch(IllegalAccessException e) {
        } finally {
            if (null == lotListRecyclerAdapter) {
                LogUtil.LOGD(TAG, "Using standard lot list adapter impl");
                lotListRecyclerAdapter = new LotListRecyclerAdapterHeadersImpl();
            }

            lotListRecyclerAdapter.setContext(context);
        }

        return lotListRecyclerAdapter;
    }

    /**
     * Adapter for lots grouped under timed headers; the branding subclass is tried first, with
     * LotListRecyclerAdapterTimedGroupHeadersImpl as the fallback.
     */
    public static LotListRecyclerAdapter createAdapterWithTimedGroupHeadersInstance(Context context) {
        String className = "com.fentazo.auctions.branding.LotListRecyclerAdapterTimedGroupHeadersBrandImpl";

        LotListRecyclerAdapter lotListRecyclerAdapter = null;

        try {
            Class<LotListRecyclerAdapter> clazz = (Class<LotListRecyclerAdapter>) Class.forName(className);
            lotListRecyclerAdapter = clazz.newInstance();
        } catch(ClassNotFoundException e) {
        } catch(InstantiationException e) {
        } catch(IllegalAccessException e) {
        } finally {
            if (null == lotListRecyclerAdapter) {
                LogUtil.LOGD(TAG, "Using standard lot list adapter impl");
                lotListRecyclerAdapter = new LotListRecyclerAdapterTimedGroupHeadersImpl();
            }

            lotListRecyclerAdapter.setContext(context);
        }

        return lotListRecyclerAdapter;
    }

    /**
     * Image adapter used by the grid and image-header modes; the branding subclass is tried first,
     * with LotItemImageAdapter as the fallback.
     */
    public static LotListRecyclerAdapter createImagesAdapterInstance(Context context) {
        String className = "com.fentazo.auctions.branding.LotImagesRecyclerAdapterBrandImpl";

        LotListRecyclerAdapter lotListRecyclerAdapter = null;

        try {
            Class<LotListRecyclerAdapter> clazz = (Class<LotListRecyclerAdapter>) Class.forName(className);
            lotListRecyclerAdapter = clazz.newInstance();
        } catch(ClassNotFoundException e) {
        } catch(InstantiationException e) {
        } catch(IllegalAccessException e) {
        } finally {
            if (null == lotListRecyclerAdapter) {
                LogUtil.LOGD(TAG, "Using standard lot list adapter impl");
                lotListRecyclerAdapter = new LotItemImageAdapter();
            }

            lotListRecyclerAdapter.setContext(context);
        }

        return lotListRecyclerAdapter;
    }
}

package com.fentazo.auctions.adapter;

import android.content.Context;

import app.adapter.LotListAdapter;
import app.adapter.LotItemsAdapterDefaultImpl;

/**
 * Creates the lot list adapter, preferring a brand-specific implementation
 * when one is bundled with the app.
 */
public abstract class LotItemsAdapter extends LotListAdapter {

    public boolean highlighted;

    public abstract void setHybridLayout(boolean isHybrid);
    public abstract void setContext(Context context);
    public abstract void setDisplayMode(int mode);

    /**
     * The brand class needs a public no-argument constructor for Class.newInstance. Every catch
     * builds LotItemsAdapterDefaultImpl, and finally configures whichever instance was made.
     */
    private static LotItemsAdapter createAdapterInstance(Context context, boolean isHybrid, int mode,
                                                          boolean highlighted) {
        LotItemsAdapter inst = null;

        try {
            Class c = Class.forName("com.fentazo.auctions.branding.LotItemsAdapterBrandImpl");
            inst = (LotItemsAdapter) c.newInstance();
        } catch (ClassNotFoundException e){
            inst = new LotItemsAdapterDefaultImpl();
        } catch (InstantiationException e) {
            inst = new LotItemsAdapterDefaultImpl();
        } catch (IllegalAccessException e) {
            inst = new LotItemsAdapterDefaultImpl();
        } finally {
            if (inst == null) {
                inst = new LotItemsAdapterDefaultImpl();
            }
            inst.setHybridLayout(isHybrid);
            inst.setContext(context);
            inst.setDisplayMode(mode);
            inst.highlighted = highlighted;
        }

        return inst;
    }

    public static LotItemsAdapter createDefault(Context context){
        // Default setup: not hybrid, display mode 0, not highlighted.
        return createAdapterInstance(context, false, 0, false);
    }

}

/*
 * Pager adapter for the live sales lots. Its factory tries a brand-specific subclass with a
 * (FragmentManager, AuctionSummaryEntry, int) constructor and falls back to LiveSalesPagerAdapter
 * with the same arguments. Subclasses must implement reload.
 */
package com.fentazo.auctions.adapter;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.adapter.LiveSalesPagerAdapter;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class LiveSalesLotsAdapter extends FragmentPagerAdapter {

    public LiveSalesLotsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    public abstract void reload();

    public static LiveSalesLotsAdapter createAdapterInstance (FragmentManager fragmentManager, AuctionSummaryEntry auction, int auctionLotId) {
        LiveSalesLotsAdapter inst = null;

        try {
            Class c = Class.forName("com.fentazo.auctions.branding.LiveSalesLotsAdapterBrandImpl");

            Class[] argumentTypes = {FragmentManager.class, AuctionSummaryEntry.class, int.class};
            // The int lot id is boxed into the argument array, and reflection unboxes it to match
            // the int.class parameter.
            Object[] argVals = {fragmentManager, auction, auctionLotId};

            Constructor<LiveSalesLotsAdapter> constructor = c.getConstructor(argumentTypes);

            inst = constructor.newInstance(argVals);
            if (inst != null) {
                // Returning here still runs the finally block, but inst is already set, so no
                // fallback is built.
                return inst;
            }
        } catch (ClassNotFoundException e) {
            // Each reflection failure is printed and leaves inst null, which the finally block
            // replaces with the standard adapter.
            e.printStackTrace();
        }catch (InstantiationException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        } finally {
            // Fall back to the standard adapter when no brand implementation was created
            if (inst == null) {
                LogUtil.LOGD("com.fentazo.auctions.adapter.LiveSalesLotsAdapter", "Using standard adapter impl");
                inst = new LiveSalesPagerAdapter(fragmentManager, auction, auctionLotId);
            }

        }

        return inst;
    }

    public String getStringResource(int resId) {
        // Looks strings up through the application's base context rather than a fragment or
        // activity context.
        return BaseApplication.getAppInstance().getBaseContext().getString(resId);
    }
}

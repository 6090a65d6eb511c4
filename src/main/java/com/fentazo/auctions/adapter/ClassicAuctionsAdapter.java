/*
 * Builds the auction list adapter through a factory. The factory first tries to load a
 * brand-specific subclass by reflection, using its Context constructor, and otherwise picks the
 * premium or row adapter according to the build rules. The resulting instance is then given the
 * context and the requested layout type before it is returned.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.view.View;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.ClassicAuctionRowAdapter;

import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class ClassicAuctionsAdapter extends AuctionSummaryAdapter implements View.OnClickListener{

    public final static String logTag = ClassicAuctionsAdapter.class.getSimpleName();
    /**
     * Empty interface used only as the type of listener; subclasses may cast the listener to a
     * concrete type, as the premium adapter does.
     */
    public static interface AdapterCallback {
    };

    public abstract void setContext(Context context);
    public abstract void setLayoutType(int layoutType);

    public AdapterCallback listener;
    public int adapterType;

    /**
     * Layout type 1 is passed through to setLayoutType.
     */
    public static ClassicAuctionsAdapter createDefaultAdapter(Context context) {
        return createAdapterInstance(context, 1);
    }

    public static ClassicAuctionsAdapter createAdapter(Context context, int adapterType) {
        return createAdapterInstance(context, adapterType);
    }


    /**
     * Prefers a brand-specific implementation and falls back to the standard
     * (or premium) adapter when it cannot be created.
     */
    private static ClassicAuctionsAdapter createAdapterInstance(Context context, int adapterType) {
        ClassicAuctionsAdapter inst = null;

        // Any reflection failure, including an exception thrown by the brand constructor, is
        // swallowed here and leaves inst null, so the finally block supplies the fallback.
        try {
            Class c = Class.forName("com.fentazo.auctions.branding.ClassicAuctionsAdapterBrandImpl");
            Constructor<ClassicAuctionsAdapter>  constr = c.getConstructor(Context.class);
            inst = constr.newInstance(context);
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        } finally {
            if (inst == null) {
                LogUtil.LOGD(logTag, "Using standard adapter impl");
                if(DefaultBuildRules.getInstance().hasPremiumLayout()){
                    inst = new ClassicAuctionsAdapterPremiumImpl(context);
                } else {
                    inst = new ClassicAuctionRowAdapter();
                }
            }
        }

        // Runs on every path, so brand and premium instances receive the context a second time
        // after their constructors.
        inst.setContext(context);
        inst.setLayoutType(adapterType);

        return inst;
    }

}

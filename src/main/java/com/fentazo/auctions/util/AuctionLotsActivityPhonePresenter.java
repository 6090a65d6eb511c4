/*
 * Phone variant of the auction lots presenter, adding the options menu and the selected lot
 * summary. The instantiate factory first tries to build a brand-specific subclass by class name
 * through reflection, passing the activity and auction to its two-argument constructor. On any
 * failure it falls back to the premium or default implementation, chosen by the build rules. A
 * callback interface reports success or failure of a lot summary API call.
 */
package com.fentazo.auctions.util;

import android.view.Menu;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.LotsSummaryEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AuctionLotsActivityPhonePresenter extends AuctionLotsActivityBasePresenter {

    public static final String TAG = "AuctionLotsActivityPhonePresenter";

    public Menu menu;

    public AuctionLotSummaryEntry mAuctionLotSummaryEntry;

    public AuctionLotsActivityPhonePresenter(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        super(activity, auction);
    }

    private static AuctionLotsActivityPhonePresenter createPresenterInstance(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        AuctionLotsActivityPhonePresenter presenter;
        try {
            // The brand class is optional: if it is absent, lacks a public (AuctionLotsActivity,
            // AuctionSummaryEntry) constructor, or that constructor throws, a catch block below
            // picks a standard implementation.
            Class<?> impl = Class.forName("com.fentazo.auctions.branding.AuctionLotsActivityPhonePresenterBrandImpl");
            Constructor<?> ctor = impl.getConstructor(AuctionLotsActivity.class, AuctionSummaryEntry.class);
            Object object = ctor.newInstance(activity, auction);
            // A loaded class that does not extend this type fails this cast with
            // ClassCastException, which the Throwable catch handles the same way.
            presenter = (AuctionLotsActivityPhonePresenter)object;
        } catch (ClassNotFoundException e) {
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            // Premium or default is chosen by hasPremiumLayout; every fallback below repeats this
            // same choice.
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        } catch (InstantiationException e) {
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        } catch (IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        } catch (NoSuchMethodException e) {
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        } catch (InvocationTargetException e) {
            // Reached when the brand constructor itself threw; reflection wraps that exception.
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        } catch (Throwable e) {
            // Catches everything else, including errors and the cast failure above, so a failure
            // on the brand path never leaves this method.
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        }

        if (null == presenter) {
            LogUtil.LOGD(TAG, "Using standard presenter impl");
            presenter = DefaultBuildRules.getInstance().hasPremiumLayout()
                    ? new AuctionLotsActivityPhonePresenterPremiumImpl(activity, auction)
                    : new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
        }

        return presenter;
    }

    public static AuctionLotsActivityPhonePresenter instantiate(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        return createPresenterInstance(activity, auction);
    }

    public static AuctionLotsActivityPhonePresenter instantiateDefault(AuctionLotsActivity activity, AuctionSummaryEntry auction) {
        // Skips both the brand lookup and the premium check and always builds the default
        // implementation.
        return new AuctionLotsActivityPhonePresenterDefaultImpl(activity, auction);
    }

    public void setAuctionLotSummaryEntry(AuctionLotSummaryEntry auctionLotSummaryEntry) {
        mAuctionLotSummaryEntry = auctionLotSummaryEntry;
    }

    /**
     * Callback pair for a lot summary request: one method receives the LotsSummaryEntry, the other
     * the error.
     */
    public interface UpdateLotSummaryInterface {
        void onLotSummaryApiSuccess(LotsSummaryEntry lotsSummaryEntry);

        void onLotSummaryApiFailed(Throwable error);
    }
}

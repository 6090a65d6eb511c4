/*
 * Provides a base dialog fragment for auction info and a factory that chooses its concrete class
 * at runtime. newInstance asks createFragmentInstance for a subclass and passes it the auction
 * summary as a Parcelable argument. The factory first tries a branded class loaded by reflection.
 * If that class cannot be loaded or instantiated, it picks the premium or the default
 * implementation from the build rules. Listener lists the actions the info UI can trigger.
 */
package com.fentazo.auctions;

import android.os.Bundle;

import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseDialogFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import app.util.StringUtil;

public abstract class ClassicAuctionInfoFragment extends BaseDialogFragment {

    public static final String TAG = ClassicAuctionInfoFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the AuctionSummaryEntry in the arguments.
     */
    public static final String AUCTION_SUMMARY_KEY = StringUtil.concat(TAG, ".auctionSummary");

    public interface Listener {
        void onLoad();
        void onRetry();
        void onClose();
        void sendContactEmail();
        void showTermsAndConditions();
        void dialContactPhone();
    }

    /**
     * Example: with no branded class present, forName throws ClassNotFoundException; if
     * hasPremiumLayout() is true, the premium implementation is returned.
     */
    private static ClassicAuctionInfoFragment createFragmentInstance() {

        ClassicAuctionInfoFragment auctionInfoFragment = null;

        try {
            Class<?> auctionsInstanceCls = Class.forName("com.fentazo.auctions.branding.ClassicAuctionInfoFragmentBrandImpl");

            // Class.newInstance needs an accessible no-argument constructor; otherwise
            // InstantiationException or IllegalAccessException leads to the fallback.
            auctionInfoFragment = (ClassicAuctionInfoFragment) auctionsInstanceCls.newInstance();
        } catch (ClassNotFoundException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                auctionInfoFragment = new ClassicAuctionInfoFragmentPremiumImpl();
            } else {
                auctionInfoFragment = new ClassicAuctionInfoFragmentDefaultImpl();
            }
        } catch (java.lang.InstantiationException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                auctionInfoFragment = new ClassicAuctionInfoFragmentPremiumImpl();
            } else {
                auctionInfoFragment = new ClassicAuctionInfoFragmentDefaultImpl();
            }
        } catch (IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard product impl");
            if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                auctionInfoFragment = new ClassicAuctionInfoFragmentPremiumImpl();
            } else {
                auctionInfoFragment = new ClassicAuctionInfoFragmentDefaultImpl();
            }
        } finally {
            // Acts as a final fallback so the factory never returns null when the try block leaves
            // the fragment unset.
            if (auctionInfoFragment == null) {
                LogUtil.LOGD(TAG, "Using standard product impl");
                if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    auctionInfoFragment = new ClassicAuctionInfoFragmentPremiumImpl();
                } else {
                    auctionInfoFragment = new ClassicAuctionInfoFragmentDefaultImpl();
                }
            }
        }

        return auctionInfoFragment;
    }

    /**
     * Every subclass receives its summary through arguments, so the value is still available when
     * the framework recreates the fragment.
     */
    public static ClassicAuctionInfoFragment newInstance(AuctionSummaryEntry auctionSummaryEntry) {
        ClassicAuctionInfoFragment classicAuctionInfoFragment = createFragmentInstance();

        Bundle bundle = new Bundle();
        bundle.putParcelable(AUCTION_SUMMARY_KEY, auctionSummaryEntry);

        classicAuctionInfoFragment.setArguments(bundle);

        return classicAuctionInfoFragment;
    }

    /**
     * Does nothing by default; subclasses may override it to reload their content.
     */
    public void refresh() {}
}

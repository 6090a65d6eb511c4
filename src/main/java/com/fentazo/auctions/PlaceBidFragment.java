/*
 * Builds the bid-placement fragment by choosing its concrete subclass at runtime, then packs the
 * chosen fragment's arguments into a Bundle. createFragmentInstance first tries to load a branding
 * class by reflection. If that fails, a build rule picks either a second branding class (falling
 * back to a default V2 implementation) or the form fragment. Each newInstance overload stores the
 * lot summary in a field and writes the arguments: a parcelable array with the lot first and the
 * group second, plus a mode or an auction entry. The host learns of bid outcomes through the
 * PlaceBidCallbacks held in mCallbacks.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.os.Parcelable;

import app.auction.ui.PlaceBidFormFragment;

import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

/**
 * Fragment for placing a proxy or absentee bid on an item.
 */
public class PlaceBidFragment extends BaseFragment {

    private static final String TAG = "PlaceBidFragment";

    public static final String MODE_KEY = ".Mode";
    public static final String GROUP_ENTRY_KEY = "com.fentazo.auctions.GroupEntry";
    public static final String PARCELABLES_KEY = "parcelables";
    public static final String AUCTION_ENTRY_KEY = "com.fentazo.auctions.AuctionSummaryEntry";
    public static final String ARG_IS_JUMP_THE_BID = ".isJumpTheBid";
    /**
     * These index values match the positions where newInstance places the lot (0) and the group
     * (1) in the PARCELABLES_KEY array.
     */
    public static final int GROUP_KEY = 1;
    public static final int AUCTION_DETAIL_KEY = 0;
    /**
     * Mode values stored under MODE_KEY; mMode starts at 11 (absentee) until something assigns it.
     */
    public static final int MODE_PROXY_BID = 12;
    public static final int MODE_ABSENTEE_BID = 11;


    public GroupEntry mGroupEntry;
    public AuctionLotSummaryEntry mAuctionLotSummaryEntry;
    /**
     * Receives the bid outcome events; it stays null until a caller assigns it.
     */
    public PlaceBidCallbacks mCallbacks;
    public int mMode = MODE_ABSENTEE_BID;

    public interface PlaceBidCallbacks {
        void onBidFailed(String message);
        void onBidPlaced(String message);
        void onBidCancelled();
        void onDismiss();
        void onLoginRequired();
    }

    /**
     * Returns a non-null fragment on every path that ends without an exception, and always sets
     * its lot summary before returning it.
     */
    private static PlaceBidFragment createFragmentInstance(AuctionLotSummaryEntry lotSummaryEntry) {
        PlaceBidFragment product = null;
        try {
            // The first choice is a branding subclass found by name; if it is on the classpath and
            // can be instantiated, no fallback runs.
            Class<?> clazz = Class.forName("com.fentazo.auctions.branding.PlaceBidFragmentBrandImpl");
            product = (PlaceBidFragment) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            LogUtil.LOGD(TAG, "Using standard placebid fragment impl");
            // All three catch blocks repeat this same selection: a V2 branding class or its
            // default when the build rule asks for V2, otherwise the form fragment.
            if (DefaultBuildRules.getInstance().usePlaceBidV2Fragment()) {
                try {
                    Class<?> clazz = Class.forName("com.fentazo.auctions.branding.PlaceBidV2FragmentBrandImpl");
                    product = (PlaceBidFragment) clazz.newInstance();
                } catch (ClassNotFoundException ex) {
                    // So... product stays null.
                } catch (java.lang.InstantiationException ex) {
                    // So... product stays null.
                } catch (IllegalAccessException ex) {
                    // So... product stays null.
                } finally {
                    // Covers a failed load or a failed instantiation of the V2 branding class, so
                    // the V2 path never leaves product null.
                    if (product == null) {
                        product = new PlaceBidV2FragmentDefaultImpl();
                    }
                }
            } else {
                product = new PlaceBidFormFragment();
            }
        } catch (java.lang.InstantiationException e) {
            LogUtil.LOGD(TAG, "Using standard placebid fragment impl");
            if (DefaultBuildRules.getInstance().usePlaceBidV2Fragment()) {
                try {
                    Class<?> clazz = Class.forName("com.fentazo.auctions.branding.PlaceBidV2FragmentBrandImpl");
                    product = (PlaceBidFragment) clazz.newInstance();
                } catch (ClassNotFoundException ex) {
                    // So... product stays null.
                } catch (java.lang.InstantiationException ex) {
                    // So... product stays null.
                } catch (IllegalAccessException ex) {
                    // So... product stays null.
                } finally {
                    if (product == null) {
                        product = new PlaceBidV2FragmentDefaultImpl();
                    }
                }
            } else {
                product = new PlaceBidFormFragment();
            }
        } catch (IllegalAccessException e) {
            LogUtil.LOGD(TAG, "Using standard placebid fragment impl");
            if (DefaultBuildRules.getInstance().usePlaceBidV2Fragment()) {
                try {
                    Class<?> clazz = Class.forName("com.fentazo.auctions.branding.PlaceBidV2FragmentBrandImpl");
                    product = (PlaceBidFragment) clazz.newInstance();
                } catch (ClassNotFoundException ex) {
                    // So... product stays null.
                } catch (java.lang.InstantiationException ex) {
                    // So... product stays null.
                } catch (IllegalAccessException ex) {
                    // So... product stays null.
                } finally {
                    if (product == null) {
                        product = new PlaceBidV2FragmentDefaultImpl();
                    }
                }
            } else {
                product = new PlaceBidFormFragment();
            }
        } finally {
            // This block runs after the try or any catch, but it only does work when product is
            // still null. That happens when the try or a catch ended with an exception that none
            // of the catches above handled; that exception still leaves the method after this
            // block runs.
            if (product == null) {
                LogUtil.LOGD(TAG, "Using standard placebid fragment impl");
                if (DefaultBuildRules.getInstance().usePlaceBidV2Fragment()) {
                    try {
                        Class<?> clazz = Class.forName("com.fentazo.auctions.branding.PlaceBidV2FragmentBrandImpl");
                        product = (PlaceBidFragment) clazz.newInstance();
                    } catch (ClassNotFoundException ex) {
                        // So... product stays null.
                    } catch (java.lang.InstantiationException ex) {
                        // So... product stays null.
                    } catch (IllegalAccessException ex) {
                        // So... product stays null.
                    } finally {
                        if (product == null) {
                            product = new PlaceBidV2FragmentDefaultImpl();
                        }
                    }
                } else {
                    product = new PlaceBidFormFragment();
                }
            }
        }

        // The lot is set here as a field as well as in the arguments. The AuctionSummaryEntry
        // overload passes null, so this field is null for fragments it creates.
        product.mAuctionLotSummaryEntry = lotSummaryEntry;
        return product;
    }

    public static PlaceBidFragment newInstance(GroupEntry group, AuctionLotSummaryEntry auctionItem, int mode) {
        PlaceBidFragment fragment = createFragmentInstance(auctionItem);
        Bundle args = new Bundle();
        // The order matters: the lot goes at index 0 and the group at index 1, matching
        // AUCTION_DETAIL_KEY and GROUP_KEY.
        Parcelable[] parcelables = new Parcelable[]{auctionItem, group};
        args.putParcelableArray(PARCELABLES_KEY, parcelables);
        args.putInt(MODE_KEY, mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This overload stores ARG_IS_JUMP_THE_BID as well as the MODE_KEY entry.
     */
    public static PlaceBidFragment newInstance(GroupEntry group, AuctionLotSummaryEntry auctionItem, int mode, boolean isJumpTheBid) {
        PlaceBidFragment fragment = createFragmentInstance(auctionItem);
        Bundle args = new Bundle();
        Parcelable[] parcelables = new Parcelable[]{auctionItem, group};
        args.putParcelableArray(PARCELABLES_KEY, parcelables);
        args.putInt(MODE_KEY, mode);
        // This is the only overload that stores ARG_IS_JUMP_THE_BID. With the other overloads the
        // Bundle has no entry under that key.
        args.putBoolean(ARG_IS_JUMP_THE_BID, isJumpTheBid);
        fragment.setArguments(args);
        return fragment;
    }

    public static PlaceBidFragment newInstance(AuctionSummaryEntry auctionSummaryEntry) {
        // This overload stores no MODE_KEY entry. The lot and group are unknown, so the fragment
        // is built with a null lot.
        PlaceBidFragment fragment = createFragmentInstance(null);
        Bundle args = new Bundle();
        // Two null slots keep the array length at 2, so lookups at GROUP_KEY or AUCTION_DETAIL_KEY
        // stay in range and yield null.
        Parcelable[] parcelables = new Parcelable[]{null, null};
        args.putParcelableArray(PARCELABLES_KEY, parcelables);
        args.putParcelable(AUCTION_ENTRY_KEY, auctionSummaryEntry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getAnalyticsScreenName() {
        // This class reports no analytics screen name; subclasses can override this to give one.
        return null;
    }

    /**
     * The body is empty, so in this class the argument is ignored and mGroupEntry is left as it
     * was.
     */
    public void setGroupEntry(Parcelable groupEntry) {}
}

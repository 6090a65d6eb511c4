/*
 * Picks and draws the status overlay for an auction lot's image. stateBasedOverlay clears the
 * OverlayView, picks one overlay from the lot's state and the mode, and hands a label, colors,
 * typeface and layout flag to one of the setData overloads. getInstance shares one helper, a brand
 * subclass found by class name if possible and this class otherwise. Because the helper is shared,
 * every stateBasedOverlay call overwrites mMode, the last lot and the price flag, while the other
 * show flags keep whatever any caller last set.
 */
package com.fentazo.auctions.ui.widget;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.PercentageUtils;

public class OverlayViewHelper {
    /**
     * Modes for stateBasedOverlay: ALL_LOST_MODE and ALL_WON_MODE force one overlay whatever the
     * lot's state, and TIMELINE_MODE suppresses the price and starting-price overlays. NORMAL_MODE
     * and BIDDING_ROOM_MODE get no branch of their own there.
     */
    public static final int NORMAL_MODE = -1;
    public static final int ALL_LOST_MODE = 1;
    public static final int ALL_WON_MODE = 2;
    public static final int BIDDING_ROOM_MODE = 3;
    public static final int TIMELINE_MODE = 4;

    private static OverlayViewHelper sInstance;
    /**
     * These flags gate only the won, lost, sold, ended and price branches of stateBasedOverlay;
     * they start true.
     */
    private boolean mShowPriceOverlay = true;
    private boolean mShowEndedOverlay = true;
    private boolean mShowSoldOverlay = true;
    private boolean mShowWonOverlay = true;
    private boolean mShowLostOverlay = true;
    public int mMode = NORMAL_MODE;
    public AuctionLotSummaryEntry mAuctionLotSummaryEntry;

    public ColorManager mColorManager;

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls return the
     * cached one.
     */
    public static synchronized OverlayViewHelper getInstance() {
        if (sInstance == null) {
            sInstance = initialize();
        }
        return sInstance;
    }

    /**
     * Builds the brand subclass through its no-argument constructor. If that class is absent or
     * cannot be instantiated or accessed, the base helper is built instead.
     */
    private static OverlayViewHelper initialize() {
        OverlayViewHelper host = null;
        try {
            host = (OverlayViewHelper) Class.forName("com.fentazo.auctions.branding.OverlayViewHelperBrandImpl").newInstance();
            if (host == null) {
                host = new OverlayViewHelper();
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
            host = new OverlayViewHelper();
        } finally {
            // fall back to the default helper when no brand implementation could be created
            if (host == null) {
                host = new OverlayViewHelper();
            }
        }
        return host;
    }

    /**
     * The color manager is fetched once here and reused by most overlays; the now overloads fetch
     * it again on every call.
     */
    public OverlayViewHelper() {
        if (mColorManager == null) {
            mColorManager = StringUtil.getColorManager();
        }
    }


    /**
     * A lot held for the highest bidder gets the bidding color with white text; any other gets the
     * sold color with black text. The label is the same in both cases.
     */
    private void subjectTo(AuctionLotSummaryEntry lotSummaryEntry, OverlayView overlayView, ImageView imageView) {
        if (lotSummaryEntry.isSubjectToHighestBidder()) {
            setData(overlayView, R.string.overlayhelper_subjectto, mColorManager.getOverlayBidding(), R.color.white, Typeface.NORMAL, false);
        } else {
            setData(overlayView, R.string.overlayhelper_subjectto, mColorManager.getOverlaySold(), R.color.black, Typeface.NORMAL, false);
        }
    }

    /**
     * setText must come after setData, because setData sets the now-bidding-room string resource,
     * which the supplied text then replaces. positionTop becomes setData's centered flag.
     */
    public void now(OverlayView overlayView, boolean positionTop, String text) {
        mColorManager = StringUtil.getColorManager();

        setData(overlayView, R.string.overlayhelper_now_biddingroom, mColorManager.getOverlayNow(), R.color.white, Typeface.BOLD, positionTop);

        overlayView.setText(text);
    }

    public void setTextColor(OverlayView overlayView, @ColorRes int textColorResId) {
        overlayView.setTextColorResId(textColorResId);
    }

    /**
     * When isProxyBidGeTimedBid holds, the label uses the bidding color; otherwise it uses the
     * outbid color.
     */
    public void bidding(AuctionLotSummaryEntry auctionLotSummaryEntry, OverlayView overlayView, ImageView imageView) {

        if (auctionLotSummaryEntry.isProxyBidGeTimedBid()) {
            setData(overlayView, R.string.overlayhelper_bidding, mColorManager.getOverlayBidding(), R.color.white, Typeface.NORMAL, false);
        } else {
            setData(overlayView, R.string.overlayhelper_bidding, mColorManager.getOverlayOutbid(), R.color.white, Typeface.NORMAL, false);
        }
    }

    public void outbid(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_outbid, mColorManager.getOverlayOutbidBackgroundColor(), R.color.white, Typeface.NORMAL, false);
    }

    public void winning(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_winning, mColorManager.getWinningOverlayBackgroundColor(), R.color.white, Typeface.NORMAL, false);
    }

    public void won(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_won, mColorManager.getOverlayWon(), R.color.white, Typeface.NORMAL, false);
    }


    public void lost(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_lost, mColorManager.getOverlayLost(), R.color.white, Typeface.NORMAL, false);
    }

    public void bid(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_bid, mColorManager.getOverlayBid(), R.color.white, Typeface.NORMAL, false);
    }

    public void sold(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_sold, mColorManager.getOverlaySold(), R.color.black, Typeface.NORMAL, false);
        // Rotation runs after setData so that it acts on the text setData has just set; passed and
        // ended do the same.
        setRotated(overlayView);
    }

    public void passed(OverlayView overlayView, ImageView imageView) {
        setData(overlayView, R.string.overlayhelper_passed, mColorManager.getOverlaySold(), R.color.black, Typeface.NORMAL, false);
        setRotated(overlayView);
    }

    public void ended(OverlayView overlayView, ImageView imageView) {
        // The short overload sets a transparent background and a grey bar and leaves text color,
        // typeface and centering as clearState or an earlier overlay left them.
        setData(overlayView, R.string.overlayhelper_ended, R.color.transparent);
        setRotated(overlayView);
    }

    public void blackAndWhite(Drawable d) {
        if (d == null) return;
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the drawable grayscale in place.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        d.setColorFilter(filter);
    }

    public void now(OverlayView overlayView, ImageView imageView, boolean positionBottom) {

        mColorManager = StringUtil.getColorManager();

        setData(overlayView, R.string.overlayhelper_now_biddingroom, mColorManager.getOverlayNow(), R.color.white, Typeface.BOLD, positionBottom);

        // This keeps the string resource and then forces white text; positionBottom serves as the
        // centered flag.
        setTextColor(overlayView, android.R.color.white);
    }

    public void now(AuctionLotSummaryEntry entry, OverlayView overlayView, boolean positionBottom) {
        mColorManager = StringUtil.getColorManager();

        int resource = R.string.overlayhelper_now_biddingroom;
        // Lots in a group show the group label in place of the now-bidding-room label.
        if (entry.isInGroup()) {
            resource = R.string.group;
        }
        setData(overlayView, resource, mColorManager.getOverlayNow(), R.color.white, Typeface.BOLD, positionBottom);

        setTextColor(overlayView, android.R.color.white);
    }

    public void price(OverlayView overlayView, ImageView imageView, AuctionLotSummaryEntry lotSummaryEntry) {
        TimedAuctionBidEntry bid = lotSummaryEntry.getTimedAuctionBid();
        String price = null;

        boolean isForPercentage = lotSummaryEntry.getAuction().isPercentageBidding();

        // Percentage auctions format the bid amount with PercentageUtils. Other auctions wrap the
        // amount, converted by String.valueOf, in a CurrencyValue with the lot's currency code.
        // The result goes to the String setData overload, which draws nothing when the result is
        // exactly "0".
        if (isForPercentage) {
            price = PercentageUtils.getPercentageString(bid.getAmount(isForPercentage), 1);
        } else {
            CurrencyValue currencyValue = new CurrencyValue(String.valueOf(bid.getAmount(isForPercentage)), lotSummaryEntry.getCurrencyCode());
            price = CurrencyUtils.getValidatedSimpleCurrencyString(overlayView.getContext(), currencyValue);
        }

        setData(overlayView, price, mColorManager.getOverlayCurrentBid(), R.color.white, Typeface.NORMAL);
    }

    public void startingPrice(OverlayView overlayView, ImageView imageView, AuctionLotSummaryEntry lotSummaryEntry) {
        CurrencyValue currencyValue = lotSummaryEntry.getStartingPrice();

        boolean isForPercentage = lotSummaryEntry.getAuction().isPercentageBidding();
        // A null starting price reaches the percentage formatter as null. The bar uses the lost
        // color.
        String result = isForPercentage ? PercentageUtils.getPercentageString(currencyValue == null ? null : currencyValue.getValue(), 1) : CurrencyUtils.getValidatedSimpleCurrencyString(overlayView.getContext(), currencyValue);

        setData(overlayView, result, mColorManager.getOverlayLost(), R.color.white, Typeface.NORMAL);


    }

    public void stateBasedOverlay(AuctionLotSummaryEntry lotSummaryEntry, OverlayView overlayView, ImageView imageView) {
        stateBasedOverlay(lotSummaryEntry, overlayView, imageView, NORMAL_MODE);
    }

    /**
     * The first match wins: a forced mode, then sold (won, lost, or else sold), passed (ended for
     * timed lots, passed for others), live, subject-to, user winning, user outbid, bid entry,
     * timed-bid price, and finally the starting price. Example: a sold lot that is neither won nor
     * lost while mShowSoldOverlay is false draws nothing and stays in its cleared state.
     */
    public void stateBasedOverlay(AuctionLotSummaryEntry lotSummaryEntry, OverlayView overlayView, ImageView imageView, int mode) {
        // reset state.
        overlayView.clearState();

        // dont show price for lots  which are on timeline
        setShowPriceOverlay(mode != TIMELINE_MODE);

        mAuctionLotSummaryEntry = lotSummaryEntry;
        mMode = mode;

        // Forced modes return before the lot's state is read, and they ignore the won and lost
        // show flags.
        if (mode == ALL_LOST_MODE) {
            lost(overlayView, imageView);
            return;
        }

        if (mode == ALL_WON_MODE) {
            won(overlayView, imageView);
            return;
        }


        if (lotSummaryEntry.isSold()) {
            if (lotSummaryEntry.isWon()) {
                if (mShowWonOverlay) {
                    won(overlayView, imageView);
                }
            } else if (lotSummaryEntry.isLost()) {
                if (mShowLostOverlay) {
                    lost(overlayView, imageView);
                }
            } else if (mShowSoldOverlay) {
                sold(overlayView, imageView);
            }
        } else if (lotSummaryEntry.isPassed()) {
            if (lotSummaryEntry.isTimedAuction()) {
                if (mShowEndedOverlay) {
                    ended(overlayView, imageView);
                }
            } else {
                passed(overlayView, imageView);
            }
        } else if (lotSummaryEntry.isLive()) {
            // A live lot outside a group is drawn centered, with the bar color as its background.
            // A grouped live lot shows the group label, not centered.
            now(lotSummaryEntry, overlayView, !lotSummaryEntry.isInGroup());
        } else if (lotSummaryEntry.hasStatusSubjectTo()) {
            subjectTo(lotSummaryEntry, overlayView, imageView);
        } else if (lotSummaryEntry.isUserWinning()) {
            winning(overlayView, imageView);
        } else if (lotSummaryEntry.isUserOutbid()) {
            outbid(overlayView, imageView);
        } else if (lotSummaryEntry.getBidEntry() != null) {
            bidding(lotSummaryEntry, overlayView, imageView);
        } else if (lotSummaryEntry.getTimedAuctionBid() != null) {
            // The price also needs mShowPriceOverlay, which the top of this method sets false
            // whenever the mode is TIMELINE_MODE.
            if (DefaultBuildRules.getInstance().isStacksBrand()) {
                if (mShowPriceOverlay && mMode != TIMELINE_MODE) {
                    price(overlayView, imageView, lotSummaryEntry);
                }
            } else {
                if (mShowPriceOverlay) {
                    price(overlayView, imageView, lotSummaryEntry);
                }
            }
        } else {
            // Lots with no bid of any kind land here. A starting price appears only if the build
            // rules enable it and the mode is not timeline.
            if (lotSummaryEntry.getStartingPrice() != null) {
                if (DefaultBuildRules.getInstance().isShowingStartingPriceOverlay()) {
                    if (mMode != TIMELINE_MODE) {
                        startingPrice(overlayView, imageView, lotSummaryEntry);
                    }
                }
            }
        }
    }

    public void setShowEndedOverlay(boolean showEndedOverlay) {
        mShowEndedOverlay = showEndedOverlay;
    }

    public void setShowLostOverlay(boolean showLostOverlay) {
        mShowLostOverlay = showLostOverlay;
    }

    public void setShowPriceOverlay(boolean showPriceOverlay) {
        mShowPriceOverlay = showPriceOverlay;
    }

    public void setShowSoldOverlay(boolean showSoldOverlay) {
        mShowSoldOverlay = showSoldOverlay;
    }

    public void setShowWonOverlay(boolean showWonOverlay) {
        mShowWonOverlay = showWonOverlay;
    }

    public void setData(OverlayView overlayView, @StringRes int text, @ColorInt int barColorResId, @ColorRes int textColorResId, int fontWeight, boolean centered) {
        // reset the background; a centered overlay uses the bar color as its background.
        overlayView.setBackgroundColorResId(R.color.transparent);
        if (centered) {
            overlayView.setBackgroundColor(barColorResId);
        }

        overlayView.setTextResource(text);

        overlayView.setOverlayBarColor(barColorResId);
        overlayView.setTextColorResId(textColorResId);

        overlayView.setTextTypeface(null, fontWeight);

        overlayView.setCentered(centered);
    }

    /**
     * When the text is exactly "0" the view is left untouched. Otherwise the price font size is
     * set and the layout is always uncentered.
     */
    public void setData(OverlayView overlayView, String text, @ColorInt int barColor, @ColorRes int textColorResId, int fontWeight) {
        if (!text.equals("0")) {
            overlayView.setBackgroundColorResId(R.color.transparent);
            overlayView.setText(text);
            overlayView.setTextSize(BaseApplication.getAppInstance().getResources().getDimensionPixelSize(R.dimen.overlayview_fontsize_price));

            overlayView.setOverlayBarColor(barColor);
            overlayView.setTextColorResId(textColorResId);

            overlayView.setTextTypeface(null, fontWeight);

            overlayView.setCentered(false);
        }
    }

    /**
     * The grey_b2 bar is resolved to a color through the view's context. Text color, typeface,
     * size and centering are left unchanged.
     */
    public void setData(OverlayView overlayView, @StringRes int text, @ColorRes int colorResId) {
        overlayView.setBackgroundColorResId(colorResId);
        overlayView.setOverlayBarColor(ContextCompat.getColor(overlayView.getContext(), R.color.grey_b2));
        overlayView.setTextResource(text);
    }

    public void setRotated(OverlayView overlayView) {
        overlayView.rotateTextView();
    }
}

/*
 * Sets the text, color and visibility of a lot's status view, current-bid view and status image
 * from the lot's state flags. A static factory picks a subclass by whether the auction is timed.
 * Callers then invoke stateBasedStatusText, which stores the context and a color manager in
 * fields, resets the views, and dispatches to at most one case method by a fixed priority. The
 * shared won, lost, sold and ended cases compute a displayed price, adding any buyer's premium to
 * the hammer price, and pick a format string by group membership and build rules. The active, now
 * and passed cases are left to subclasses.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;

import java.math.BigDecimal;
import java.util.Locale;

/*
Helper that fills in the status and current-bid views of a lot, based on the lot's state.
*/
public abstract class LotStatusViewHelper {

    /**
     * Two-decimal format used when the buyer's premium is added to the hammer price, e.g. 100 +
     * 25.5 gives "125.50".
     */
    public static final String FORMAT_SPECIFIER = "%.2f";

    /**
     * When true, won, lost and sold choose the detail-screen string variants; premium-layout
     * builds choose them too whatever this flag holds.
     */
    public boolean isLotdetails;

    /**
     * Set on each stateBasedStatusText call or by setContext; the case methods read strings
     * through it, so it must be set before they run.
     */
    public Context context;
    /**
     * Fetched anew on each stateBasedStatusText call; won, lost and ended use it without a null
     * check, while sold skips coloring when it is null.
     */
    public ColorManager colorManager;

    /**
     * Picks the subclass by the auction, not the lot: a timed auction gets the timed helper and
     * anything else the default helper, both with isLotdetails false.
     */
    public static LotStatusViewHelper instantiate(AuctionSummaryEntry auctionEntry) {

        boolean isTimedAuction = auctionEntry.isTimedAuction();
        if (isTimedAuction) {
            return new LotStatusViewTimedAuctionHelper();
        } else {
            return new LotStatusViewDefaultHelper();
        }
    }

    /**
     * Same choice as the one-argument factory, passing isLotdetails through so detail screens get
     * their string variants.
     */
    public static LotStatusViewHelper instantiate(AuctionSummaryEntry auctionEntry, boolean isLotdetails) {

        boolean isTimedAuction = auctionEntry.isTimedAuction();
        if (isTimedAuction) {
            return new LotStatusViewTimedAuctionHelper(isLotdetails);
        } else {
            return new LotStatusViewDefaultHelper(isLotdetails);
        }
    }

    public LotStatusViewHelper() {
        this.isLotdetails = false;
    }

    public LotStatusViewHelper(boolean isLotdetails) {
        this.isLotdetails = isLotdetails;
    }

    /* Call this to clear any existing contents and to set the "status-based" fields for the passed-in lot.
     * Can be overridden and/or supplemented in child classes if necessary. */
    public void stateBasedStatusText(Context context, AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {

        // Both fields are stored before any case method runs, since those methods read them
        // instead of taking them as arguments.
        this.context = context;
        colorManager = StringUtil.getColorManager();

        // Reset comes first so reused views carry nothing from a previous lot; if no branch below
        // matches, the lot keeps this state: an empty invisible status and a bid view shown per
        // the build rules.
        resetViewState(currentBidTextView, statusTextView, statusImageView,lotEntry.isActive());

        // Branch order sets the priority: subject-to beats live, live beats sold, sold beats
        // active, and active beats passed, so a lot flagged both sold and active shows as sold.
        if (lotEntry.hasStatusSubjectTo()) {
            subjectTo(auctionEntry, lotEntry, statusTextView);
        } else if (lotEntry.isLive()) {
            now(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
        } else if (lotEntry.isSold()) {
            // Within sold, won is checked before lost, and a sold lot that is neither gets the
            // neutral sold text.
            if (lotEntry.isWon()) {
                won(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
            } else if (lotEntry.isLost()) {
                lost(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
            } else {
                sold(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
            }
        } else if (lotEntry.isActive()) {
            active(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
        } else if (lotEntry.isPassed()) {
            // Here the lot's own timed flag is read, not the auction flag that instantiate used to
            // pick the subclass.
            if (!lotEntry.isTimedAuction()) {
                passed(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
            } else {
                // In case of timed auction & Lot is passed then lot status will be displayed as 'Ended'
                ended(auctionEntry, lotEntry, currentBidTextView, statusTextView, statusImageView);
            }
        }
    }

    public void stateBasedStatusText(Context context, AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, ImageView statusImageView) {
        this.context = context;
        // Delegates with null as the bid view, so the second view argument lands in the status
        // slot and every bid-view step is skipped by its null check.
        stateBasedStatusText(context, auctionEntry, lotEntry, null, currentBidTextView, statusImageView);
    }


    /* Call this to reset the status display back to empty. Make sure to call this explicitly when reusing textviews
   or be prepared to deal with stale tview values.*/
    public void resetViewState(TextView currentBidTextView, TextView statusTextView, ImageView statusImageView,boolean isActive) {
        // Passing false hides the status view and lets the bid view show, subject to the build
        // rules.
        setBidViewVisible(currentBidTextView, statusTextView, false,isActive);

        if (statusTextView != null) {
            // Empty text plus the branding status color is the baseline that each case method then
            // overrides.
            statusTextView.setText("");
            statusTextView.setTextColor(BaseApplication.getAppInstance().getBrandingController().getColorManager().getStatusBarColor());
        }

        if (statusImageView != null) {
            // Resource id 0 clears the image, and GONE removes it from the layout until a case
            // shows it.
            statusImageView.setImageResource(0);
            statusImageView.setVisibility(View.GONE);
        }
    }

    /* Sets the visibility of the current bid textview and the status textview. Usually make sure to call
     * resetViewState() before setting a status for some specific case. */
    public void setBidViewVisible(TextView currentBidTextView, TextView statusTextView, boolean isVisible,boolean isActive) {

        if(currentBidTextView != null){
            // Under this rule the bid view shows only when the status is hidden, the lot is active
            // and the view already holds text; an inactive lot or empty bid text gives GONE.
            if (DefaultBuildRules.getInstance().isHideEstimationPriceWhenAnyLotStatusPresent()) {
                currentBidTextView.setVisibility(!isVisible && (isActive)&&!TextUtils.isEmpty(currentBidTextView.getText().toString()) ? View.VISIBLE : View.GONE);
            } else {
                // Otherwise the bid view is the inverse of the status view, except that premium
                // layouts force it visible.
                currentBidTextView.setVisibility(!isVisible ? View.VISIBLE : View.GONE);

                if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    currentBidTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (statusTextView != null) {
            // INVISIBLE rather than GONE keeps the status view's space in the layout while hidden.
            statusTextView.setVisibility((isVisible ? View.VISIBLE : View.INVISIBLE));
        }

    }

    /**
     * Unlike setBidViewVisible this uses GONE, so a hidden view gives up its space; null views are
     * ignored.
     */
    public void setVisibility(TextView textView, boolean isVisible) {
        if (textView != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
        }
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    /* Status-case-specific methods to be implemented in child classes. */
    public abstract void active(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView);
    /**
     * Subclasses supply the active, live and passed cases; the dispatcher reaches passed only for
     * lots that are not timed, while timed passed lots go to ended.
     */
    public abstract void now(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView);
    public abstract void passed(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView);

    private void subjectTo(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView statusTextView) {

        // The bidding color marks the user as highest bidder and the lost color covers everything
        // else; the same flag picks the string below.
        statusTextView.setTextColor(lotEntry.isSubjectToHighestBidder() ? colorManager.getOverlayBidding() : colorManager.getOverlayLost() );

        String statusText = String.format(context.getString(lotEntry.isSubjectToHighestBidder() ? R.string.lot_review_subjectto_highest_bidder : R.string.lot_review_subjectto_not_highest_bidder), CurrencyUtils.getValidatedSimpleCurrencyString(context, lotEntry.getSoldPrice()));

        // If sold price is empty then show text without sold price.
        if (TextUtils.isEmpty(lotEntry.getSoldPriceValue())){
            // With no sold price value the pending variant is used, which carries no price,
            // replacing the formatted text built above.
            statusText = context.getString(lotEntry.isSubjectToHighestBidder() ? R.string.lot_review_subjectto_highest_bidder_pending : R.string.lot_review_subjectto_not_highest_bidder_pending);
        }
        SpannableStringBuilder str = new SpannableStringBuilder(statusText);

        statusTextView.setText(str);
        // Shown explicitly because resetViewState left the status view invisible.
        statusTextView.setVisibility(View.VISIBLE);
    }

    public void ended(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {

        // Unlike won, lost and sold, the bid view is updated before the null check, so it is
        // hidden (unless a premium layout forces it) even when no status view is given.
        setBidViewVisible(currentBidTextView, statusTextView, true,lotEntry.isActive());
        if(statusTextView == null)
            return;
        statusTextView.setTextColor(colorManager.getTextColorSold());

        // A build rule can drop the text and collapse the view; otherwise premium layouts show the
        // passed wording and other layouts the ended wording, both run through HTML conversion.
        if(DefaultBuildRules.getInstance().hideEndedTextForPassedState()){
            statusTextView.setText("");
            statusTextView.setVisibility(View.GONE);
        }else if (!DefaultBuildRules.getInstance().hasPremiumLayout()) {
            statusTextView.setText(Utils.getStringFromHtml(context.getString(R.string.lot_review_ended)));

        } else {
            statusTextView.setText(Utils.getStringFromHtml(context.getString(R.string.lot_review_passed)));
        }
    }

    public void won(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {

        // Returning before setBidViewVisible leaves the bid view as resetViewState set it when
        // there is no status view.
        if(statusTextView == null)
            return;
        setBidViewVisible(currentBidTextView, statusTextView, true,lotEntry.isActive());
        statusTextView.setTextColor(colorManager.getOverlayWon());

        CurrencyValue soldPrice = lotEntry.getSoldPrice();

        String buyersPremiumStr = lotEntry.getBuyersPremiumAmount();

        String cost;
        // cost starts as the formatted sold price, or the raw sold-price value string when the
        // currency value is judged invalid.
        if(!CurrencyUtils.isInvalidCurrencyValue(soldPrice)){
            cost = CurrencyUtils.getValidatedSimpleCurrencyString(context, lotEntry.getSoldPrice());
        } else {
            cost = lotEntry.getSoldPriceValue();
        }

        // With a premium amount and a sold-price value, cost becomes their sum in the sold price's
        // currency; e.g. hammer "200" and premium "40" give "240.00". Float parsing throws on
        // non-numeric strings, and Locale.US keeps a dot as the decimal separator whatever the
        // device locale.
        if(!TextUtils.isEmpty(buyersPremiumStr) && soldPrice != null && !TextUtils.isEmpty(soldPrice.getValue())){
            float hammerPrice = Float.parseFloat(soldPrice.getValue());
            float buyersPremium = Float.parseFloat(buyersPremiumStr);
            String buyersPremiumValue = String.format(Locale.US, FORMAT_SPECIFIER, hammerPrice + buyersPremium);
            CurrencyValue bpValue = new CurrencyValue(buyersPremiumValue, soldPrice.getCurrencyCode());
            cost = CurrencyUtils.getSimpleCurrencyString(bpValue);
        }

        String statusFormatString;
        if (lotEntry.isInGroup())
        {
            // For a timed group in a timed auction, a positive sold price shows the purchase
            // price, and an empty or zero one shows the group-purchase text; e.g. "0" compares
            // equal to zero and gives purchased_as_group.
            if(auctionEntry.isTimedAuction() && lotEntry.getAuctionLotGroup().getGroupMode().equals("timed")) {
                if (TextUtils.isEmpty(lotEntry.getSoldPriceValue())) {
                    statusFormatString = context.getString(R.string.purchased_as_group);
                } else if (BigDecimal.valueOf(Double.parseDouble(lotEntry.getSoldPriceValue())).compareTo(BigDecimal.ZERO) > 0) {
                    if (!isLotdetails && !DefaultBuildRules.getInstance().hasPremiumLayout()) {
                        statusFormatString = context.getString(R.string.lot_review_purchasedfor, cost);
                    } else {
                        statusFormatString = context.getString(R.string.lot_review_won_purchasedfor, cost);
                    }
                } else {
                    statusFormatString = context.getString(R.string.purchased_as_group);
                }
            }
            else {
                // Other groups show the price only when isTimesTheMoney is true, else the
                // group-purchase text.
                if (lotEntry.getAuctionLotGroup().isTimesTheMoney()) {
                    if (!isLotdetails && !DefaultBuildRules.getInstance().hasPremiumLayout()) {
                        statusFormatString = context.getString(R.string.lot_review_purchasedfor, cost);
                    } else {
                        statusFormatString = context.getString(R.string.lot_review_won_purchasedfor, cost);
                    }
                } else {
                    statusFormatString = context.getString(R.string.purchased_as_group);
                }
            }
        }
        else
        {
            // When the build shows results without a price and no sold price exists, the plain won
            // text is used; with the rule off and no sold price, the method returns, leaving the
            // status view visible but empty.
            boolean soldWithoutPrice = DefaultBuildRules.getInstance().isSoldWonLostWithoutPrice();
            if (soldWithoutPrice || (lotEntry.getSoldPrice() != null))
            {
                if(!soldWithoutPrice || (lotEntry.getSoldPrice() != null))
                {
                    if (!isLotdetails && !DefaultBuildRules.getInstance().hasPremiumLayout()) {
                        statusFormatString = context.getString(R.string.lot_review_purchasedfor);
                    } else {
                        statusFormatString = context.getString(R.string.lot_review_details_purchased);
                    }
                }
                else
                {
                    statusFormatString = context.getString(R.string.lot_review_won);
                }
            }
            else
            {
                return;
            }
        }

        // Group branches already formatted cost through getString, while the ungrouped branches
        // return raw patterns that this call fills with cost.
        String statusString = String.format(statusFormatString, cost);
        statusTextView.setText(Utils.getStringFromHtml(statusString));

    }

    public void lost(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {

        if(statusTextView == null)
            return;
        setBidViewVisible(currentBidTextView, statusTextView, true,lotEntry.isActive());
        statusTextView.setTextColor(colorManager.getOverlayLost());

        CurrencyValue soldPrice = lotEntry.getSoldPrice();
        CurrencyValue bpValue = null;

        String buyersPremiumStr = lotEntry.getBuyersPremiumAmount();

        String cost;
        // Unlike won, a valid sold price here is formatted without the context-based validation
        // call.
        if(!CurrencyUtils.isInvalidCurrencyValue(soldPrice)){
            cost = CurrencyUtils.getSimpleCurrencyString(lotEntry.getSoldPrice());
        } else {
            cost = lotEntry.getSoldPriceValue();
        }

        // Same premium addition as in won, but bpValue is kept so the group branch below can
        // format the total.
        if(!TextUtils.isEmpty(buyersPremiumStr) && soldPrice != null && !TextUtils.isEmpty(soldPrice.getValue())){
            float hammerPrice = Float.parseFloat(soldPrice.getValue());
            float buyersPremium = Float.parseFloat(buyersPremiumStr);
            String buyersPremiumValue = String.format(Locale.US, FORMAT_SPECIFIER, hammerPrice + buyersPremium);
            bpValue = new CurrencyValue(buyersPremiumValue, soldPrice.getCurrencyCode());
            cost = CurrencyUtils.getSimpleCurrencyString(bpValue);
        }

        String statusFormatString;
        if (lotEntry.isInGroup())
        {
            // Group lots show the sold-with-value text for a positive sold price, using the
            // premium total when a premium amount exists and the sold price otherwise; empty or
            // zero values give the sold-as-group text.
            if (TextUtils.isEmpty(lotEntry.getSoldPriceValue())) {
                statusFormatString = context.getString(R.string.sold_as_group);
            } else if (BigDecimal.valueOf(Double.parseDouble(lotEntry.getSoldPriceValue())).compareTo(BigDecimal.ZERO) > 0) {

                CurrencyValue priceValue = TextUtils.isEmpty(buyersPremiumStr) ? lotEntry.getSoldPrice() : bpValue;
                statusFormatString = context.getString(R.string.sold_with_value, CurrencyUtils.getSimpleCurrencyString(priceValue));
            } else {
                statusFormatString = context.getString(R.string.sold_as_group);
            }
        }
        else
        {
            boolean soldWithoutPrice = DefaultBuildRules.getInstance().isSoldWonLostWithoutPrice();
            if (soldWithoutPrice || (lotEntry.getSoldPrice() != null))
            {
                // The plain lost text appears only when the price-less rule is on, no sold price
                // exists and the brand check returns true; every other combination reaching here
                // shows the lost-for text.
                if(!soldWithoutPrice || (lotEntry.getSoldPrice() != null) || !DefaultBuildRules.getInstance().isBonhamsBrand())
                {
                    if (!isLotdetails && !DefaultBuildRules.getInstance().hasPremiumLayout()) {
                        statusFormatString = context.getString(R.string.lot_review_lostfor);
                    } else {
                        statusFormatString = context.getString(R.string.lot_review_lostfor_details);
                    }
                }
                else
                {
                    statusFormatString = context.getString(R.string.lot_review_lost);
                }
            }
            else
            {
                // With the rule off and no sold price, nothing is written, and the status view
                // stays visible and empty.
                return;
            }
        }

        String statusString = String.format(statusFormatString, cost);
        statusTextView.setText(Utils.getStringFromHtml(statusString));
    }

    public void sold(AuctionSummaryEntry auctionEntry, AuctionLotSummaryEntry lotEntry, TextView currentBidTextView, TextView statusTextView, ImageView statusImageView) {

        if(statusTextView == null)
            return;
        setBidViewVisible(currentBidTextView, statusTextView, true,lotEntry.isActive());
        // Only this case checks colorManager first, so it leaves the reset color in place when
        // none was fetched.
        if(colorManager != null)
            statusTextView.setTextColor(colorManager.getTextColorSold());

        CurrencyValue soldPrice = lotEntry.getSoldPrice();
        CurrencyValue bpValue = null;

        String buyersPremiumStr = lotEntry.getBuyersPremiumAmount();

        String cost;
        if(!CurrencyUtils.isInvalidCurrencyValue(soldPrice)){
            cost = CurrencyUtils.getSimpleCurrencyString(lotEntry.getSoldPrice());
        } else {
            cost = lotEntry.getSoldPriceValue();
        }

        if(!TextUtils.isEmpty(buyersPremiumStr) && soldPrice != null && !TextUtils.isEmpty(soldPrice.getValue())){
            float hammerPrice = Float.parseFloat(soldPrice.getValue());
            float buyersPremium = Float.parseFloat(buyersPremiumStr);
            String buyersPremiumValue = String.format(Locale.US, FORMAT_SPECIFIER, hammerPrice + buyersPremium);
            bpValue = new CurrencyValue(buyersPremiumValue, soldPrice.getCurrencyCode());
            cost = CurrencyUtils.getSimpleCurrencyString(bpValue);
        }

        String statusFormatString;
        if (lotEntry.isInGroup())
        {
            if (TextUtils.isEmpty(lotEntry.getSoldPriceValue())) {
                statusFormatString = context.getString(R.string.sold_as_group);
            } else if (BigDecimal.valueOf(Double.parseDouble(lotEntry.getSoldPriceValue())).compareTo(BigDecimal.ZERO) > 0) {

                CurrencyValue priceValue = TextUtils.isEmpty(buyersPremiumStr) ? lotEntry.getSoldPrice() : bpValue;
                statusFormatString = context.getString(R.string.sold_with_value, CurrencyUtils.getSimpleCurrencyString(priceValue));
            } else {
                statusFormatString = context.getString(R.string.sold_as_group);
            }
        }
        else
        {
            boolean soldWithoutPrice = DefaultBuildRules.getInstance().isSoldWonLostWithoutPrice();
            // Unlike won and lost, these checks test the computed cost rather than the sold-price
            // object; the plain sold text appears only when the rule is on and cost is null.
            if (soldWithoutPrice || (cost != null))
            {
                if(!soldWithoutPrice || (cost != null))
                {
                    if (!isLotdetails && !DefaultBuildRules.getInstance().hasPremiumLayout()) {
                        statusFormatString = context.getString(R.string.lot_review_soldfor);
                    } else {
                        statusFormatString = context.getString(R.string.lot_review_soldfor_details);
                    }
                }
                else
                {
                    statusFormatString = context.getString(R.string.lot_review_sold);
                }
            }
            else
            {
                return;
            }
        }

        // Cost fills the pattern, and any HTML markup in the resulting string is rendered into the
        // view.
        String statusString = String.format(statusFormatString, cost);
        statusTextView.setText(Utils.getStringFromHtml(statusString));
    }
}

/*
 * Fills the status row of a lot in a timed auction. passed shows an ended or passed label, or
 * hides the label. active first picks a label and text colour from the user's position on the lot:
 * winning, outbid, proxy bid, a visible timed bid, their own bid, or a starting price. It then
 * formats an amount into that label, taken from the timed bid, the user's max bid or the lot's
 * starting price. Both methods start with the base class's setBidViewVisible and use the inherited
 * context, colorManager and isLotdetails, while DefaultBuildRules flags pick the wording and
 * layout variants.
 */
package com.fentazo.auctions.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;

/**
 * Class helper that defines the text in a LotStatusView when it is a timed auction lot.
 */
public class LotStatusViewTimedAuctionHelper extends LotStatusViewHelper {
    /**
     * Passes the details-screen flag to the base class; active reads it as isLotdetails to choose
     * between list and detail wording.
     */
    public LotStatusViewTimedAuctionHelper(boolean isLotDetails) {
        super(isLotDetails);
    }

    public LotStatusViewTimedAuctionHelper() {
    }

    @Override
    public void now(AuctionSummaryEntry auction, AuctionLotSummaryEntry lot, TextView bidLayout, TextView statusText, ImageView statusIcon) {
        //Stub
    }

    @Override
    public void passed(AuctionSummaryEntry auction, AuctionLotSummaryEntry lot, TextView bidLayout, TextView statusText, ImageView statusIcon) {
        // Visibility depends on lot.isActive(), so the row can still be hidden here before any
        // text is set.
        setBidViewVisible(bidLayout, statusText, true, lot.isActive());

        // When the build hides ended text, the label is emptied and set to GONE so it takes no
        // space in the row.
        if (DefaultBuildRules.getInstance().hideEndedTextForPassedState()) {
            statusText.setText("");
            statusText.setVisibility(View.GONE);
        } else {
            //noinspection deprecation
            statusText.setTextColor(colorManager.getTextColorSold());
            // Non-premium layouts say "ended" and premium layouts say "passed"; both go through
            // HTML conversion so markup in the string resources renders.
            if (!DefaultBuildRules.getInstance().hasPremiumLayout()) {
                statusText.setText(Utils.getStringFromHtml(context.getString(R.string.lot_review_ended)));
            } else {
                statusText.setText(Utils.getStringFromHtml(context.getString(R.string.lot_review_passed)));
            }
        }
    }

    @Override
    public void active(AuctionSummaryEntry auction, AuctionLotSummaryEntry lot, TextView bidLayout, TextView statusText, ImageView statusIcon) {
        setBidViewVisible(bidLayout, statusText, true, lot.isActive());

        boolean isPercentageBidding = auction.isPercentageBidding();
        SpannableStringBuilder bidString = null;
        String statusString = null;
        // Cached once for the outbid branch; other branches query DefaultBuildRules again, which
        // gives the same flag.
        boolean isPremiumLayout = DefaultBuildRules.getInstance().hasPremiumLayout();
        TimedAuctionBidEntry timedAuctionBidEntry = lot.getTimedAuctionBid();
        BidEntry currentUserBid = lot.getBidEntry();

        String dash = statusText.getContext().getString(R.string.dash);
        // The winning strings are later used as String.format patterns with two arguments, the
        // current amount and the user's max bid, when a timed bid exists and the view is a list or
        // the layout is premium. Otherwise they are prefixed to a single amount with "%s %s".
        if (lot.isUserWinning()) {
            if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
                statusString = context.getString(R.string.lot_list_winning_bid_premium);
                statusText.setTextColor(colorManager.getWinningLabelTextColor());
            } else {
                if (!isLotdetails) {
                    statusString = context.getString(R.string.lot_list_winning_bid);
                    statusText.setTextColor(colorManager.getBiddingLabelTextColor());
                } else {
                    statusString = context.getString(R.string.lot_review_winning_bid);
                    statusText.setTextColor(colorManager.getWinningLabelTextColor());
                }
            }
        } else if (lot.isUserOutbid()) {
            statusText.setTextColor(colorManager.getOverlayOutbid());
            if (isPremiumLayout) {
                // Bolds the first N characters of the premium string, where N is the length of the
                // plain outbid label.
                int statusOutBidLength = context.getString(R.string.lot_review_outbid).length();
                bidString = new SpannableStringBuilder(context.getString(R.string.lot_review_outbid_max_bid_premium));
                // The first ')' splits the colours: everything up to and including it gets the
                // outbid colour, and everything after it gets the current-bid colour.
                int pos = bidString.toString().indexOf(")");

                bidString.setSpan(new StyleSpan(Typeface.BOLD), 0, statusOutBidLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bidString.setSpan(new ForegroundColorSpan(colorManager.getOutBidMaxLabelColor()), 0, pos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                bidString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.status_text_currentbid_premium)), pos + 1, bidString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Left empty because in this case the text comes from bidString, which the amount
                // phase completes and sets directly.
                statusString = "";
            } else {
                // Replaces the outbid colour set above, so a non-premium outbid lot shows the
                // current-bid colour.
                statusText.setTextColor(colorManager.getCurrentBidLabelColor());
                statusString = context.getString(R.string.lot_review_current_bid);
            }
        } else {
            // Proxy wording appears only in list views. When isStacksBrand is set, the colour
            // follows lot.isProxyBidGeTimedBid(): the bidding colour when true, the outbid colour
            // when false.
            if (currentUserBid != null && currentUserBid.isProxyBid() && !isLotdetails) {
                if (DefaultBuildRules.getInstance().isStacksBrand()) {
                    statusText.setTextColor(lot.isProxyBidGeTimedBid() ? colorManager.getOverlayBidding() : colorManager.getOverlayOutbid());
                } else {
                    statusText.setTextColor(colorManager.getOverlayBidding());
                }
                statusString = context.getString(R.string.lot_review_your_proxy_bid);

            } else if (timedAuctionBidEntry != null) {
                statusText.setTextColor(colorManager.getOverlayCurrentBid());
                statusString = context.getString(R.string.lot_review_current_bid);
            } else if (currentUserBid != null) {
                statusText.setTextColor(colorManager.getOverlayBidding());
                statusString = context.getString(R.string.lot_review_your_bid);
            } else {
                //noinspection deprecation
                statusText.setTextColor(colorManager.getTextColorSold());
                // In list views that show a starting price, grey overrides the sold colour set
                // just above.
                if ((DefaultBuildRules.getInstance().shouldDisplayStartingPrice() || auction.isTimedAuction() || auction.isTimedThenLiveAuction()) && !isLotdetails) {
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.grey_b2));
                }
                statusString = context.getString(R.string.lot_review_startingbid);
            }
        }

        // Second phase: turns statusString into the final text, or finishes bidString for a
        // premium outbid lot.
        if (timedAuctionBidEntry != null) {
            String amountLabel = null;
            String amount = timedAuctionBidEntry.getAmount(isPercentageBidding);
            if (isPercentageBidding) {
                // Equivalent to winning and (list view or premium layout); only these cases treat
                // statusString as a two-placeholder pattern.
                if ((lot.isUserWinning() && !isLotdetails) || (lot.isUserWinning() && DefaultBuildRules.getInstance().hasPremiumLayout())) {
                    // Looks up the user's stored bid for this lot to fill the second placeholder.
                    // If none is found, maxBid stays the current amount and both placeholders show
                    // the same figure.
                    BidEntry userBid = BaseApplication.getAppInstance().getUserController().findBidForLot(lot);
                    String maxBid = amount;
                    if (userBid != null) {
                        maxBid = userBid.getMaxBid(isPercentageBidding);
                    }
                    amountLabel = String.format(statusString,
                            PercentageUtils.getPercentageString(amount, 1),
                            PercentageUtils.getPercentageString(maxBid, 1));
                } else if ((currentUserBid != null && lot.isUserOutbid()) && DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    // bidString is non-null only when the premium outbid branch built it above, so
                    // the percentage is added after the styled label.
                    if (bidString != null) {
                        bidString.append(PercentageUtils.getPercentageString(amount, 1));
                        statusText.setText(bidString);
                    }
                } else if (currentUserBid != null && currentUserBid.isProxyBid() && !isLotdetails) {
                    amountLabel = String.format("%s %s", statusString, PercentageUtils.getPercentageString
                            (currentUserBid.getMaxBid(isPercentageBidding), 1));
                } else {
                    amountLabel = String.format("%s %s", statusString, PercentageUtils.getPercentageString(amount, 1));
                }
            } else {
                // Wraps the amount string with the lot's currency code so CurrencyUtils can format
                // it.
                CurrencyValue personalizedAmount = new CurrencyValue(String.valueOf(amount), lot.getCurrencyCode());
                if ((lot.isUserWinning() && !isLotdetails) || (lot.isUserWinning() && DefaultBuildRules.getInstance().hasPremiumLayout())) {
                    BidEntry userBid = BaseApplication.getAppInstance().getUserController().findBidForLot(lot);
                    String maxBid = amount;
                    if (userBid != null) {
                        maxBid = String.valueOf(userBid.getMaxBid(isPercentageBidding));
                    }
                    CurrencyValue result = new CurrencyValue(String.valueOf(maxBid), lot.getCurrencyCode());
                    amountLabel = String.format(statusString,
                            CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), personalizedAmount),
                            CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), result));
                } else if ((currentUserBid != null && lot.isUserOutbid()) && DefaultBuildRules.getInstance().hasPremiumLayout()) {
                    if (bidString != null) {
                        BidEntry userBid = BaseApplication.getAppInstance().getUserController().findBidForLot(lot);
                        String maxBid = amount;
                        if (userBid != null) {
                            maxBid = String.valueOf(userBid.getMaxBid(isPercentageBidding));

                        }
                        CurrencyValue result = new CurrencyValue(String.valueOf(maxBid), lot.getCurrencyCode());
                        // Inserting at the ')' position puts the max bid just before the bracket.
                        // That extends the first colour span, which covers up to the ')', so the
                        // max bid also takes the outbid colour.
                        int pos = bidString.toString().indexOf(")");
                        bidString.insert(pos, CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), result));
                        String currentBid = CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), personalizedAmount);
                        // The second colour span ends exclusively, so text appended at the end
                        // falls outside it; the new span covers exactly the appended figure. For a
                        // 6-character figure in a builder that reaches 30 characters, it spans 24
                        // to 30.
                        bidString.append(currentBid);
                        bidString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.status_text_currentbid_premium)), bidString.length() - currentBid.length(),
                                bidString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        statusText.setText(bidString);
                    }

                } else if (currentUserBid != null && currentUserBid.isProxyBid() && !isLotdetails) {
                    // Proxy bidders see their own max bid rather than the current timed amount.
                    CurrencyValue maxBid = new CurrencyValue(String.valueOf(currentUserBid.getMaxBid(isPercentageBidding)), lot.getCurrencyCode());
                    amountLabel = String.format("%s %s", statusString, CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), maxBid));
                } else {
                    String simpleCurrencyString = CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), personalizedAmount);
                    // The <b> tags become bold when the label passes through getStringFromHtml
                    // below.
                    if (DefaultBuildRules.getInstance().isUsingBoldCurrencyText()) {
                        amountLabel = String.format("%s %s", statusString, "<b>" + simpleCurrencyString + "</b>");
                    } else {
                        amountLabel = String.format("%s %s", statusString, simpleCurrencyString);
                    }
                }
            }

            // Stays null in the premium outbid case, where the text was already set from
            // bidString, so that text is not overwritten.
            if (amountLabel != null) {
                statusText.setText(Utils.getStringFromHtml(amountLabel));
            }
        } else if (currentUserBid != null && !isLotdetails) {
            CurrencyValue currencyValue = currentUserBid.getMaxBidCurrencyValue();
            String result = String.format("%s %s", statusString, (isPercentageBidding) ? PercentageUtils.getPercentageString(currentUserBid.getMaxBid(isPercentageBidding)) : CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), currencyValue));
            statusText.setText(Utils.getStringFromHtml(result));
        } else if (lot.getStartingPrice() != null && (DefaultBuildRules.getInstance().shouldDisplayStartingPrice() || auction.isTimedAuction() || auction
                .isTimedThenLiveAuction())) {
            statusText.setText(Utils.convertHtmlString(String.format("%s %s", statusString, (isPercentageBidding && currentUserBid != null) ? PercentageUtils.getPercentageString(currentUserBid.getMaxBid
                    (isPercentageBidding)) : CurrencyUtils.getValidatedSimpleCurrencyString(statusText.getContext(), lot.getStartingPrice()))));
        }
    }
}

/*
 * Fills the total-price container for a given number of lots with a plural-aware count label and a
 * total in the auction's currency. The total is the single bid amount, multiplied by the count
 * only when the lot is times-the-money. showTotals can be called again with a new count to refresh
 * both texts.
 */
package app.lot.selection;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.databinding.ViewChoiceModeSelectionTotalPriceContainerBinding;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.util.CurrencyUtils;

import java.math.BigDecimal;

public class TotalPriceView {
    public final Resources resources;
    public final TextView selectedCountText;
    public final TextView totalSumText;
    public final LotWrapper lotWrapper;
    public final TextView disclaimerText;
    public final RTBid bid;

    public TotalPriceView(ViewChoiceModeSelectionTotalPriceContainerBinding dataBinding,
                          Resources resources,
                          LotWrapper lotWrapper,
                          RTBid bid) {

        this.resources = resources;
        this.lotWrapper = lotWrapper;
        this.bid = bid;
        this.selectedCountText = dataBinding.textSelectedLotsCount;
        this.totalSumText = dataBinding.textTotalSum;
        this.disclaimerText = dataBinding.textDisclaimer;
    }

    public void showTotals(int selectedLotCount) {
        final String selectedText =
            resources.getQuantityString(
                R.plurals.lot_count_selected, selectedLotCount, selectedLotCount);
        selectedCountText.setText(BrandingController.transformToHybridText(selectedText));

        totalSumText.setVisibility(View.VISIBLE);
        // With no lots the total is zero in either mode, even though a non-times-the-money total
        // otherwise ignores the count.
        BigDecimal bidAmount = selectedLotCount == 0
            ? BigDecimal.valueOf(0)
            : bid.getAmount(false);

        // Example: a bid of 25 with three lots gives 75 for times-the-money, otherwise 25.
        BigDecimal totalAmount = lotWrapper.isTimesTheMoney()
            ? bidAmount.multiply(BigDecimal.valueOf(selectedLotCount))
            : bidAmount;

        String totalAmountStr = CurrencyUtils.getSimpleCurrencyString(totalAmount, lotWrapper.getAuction());

        totalSumText.setText(totalAmountStr);
    }
}

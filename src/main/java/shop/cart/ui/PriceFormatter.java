/*
 * Builds a styled price label from one or two prices in a fixed currency. Each price is formatted
 * through CurrencyUtils and coloured with spans.
 */
package shop.cart.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.CurrencyUtils;

import java.math.BigDecimal;

import androidx.core.content.ContextCompat;

public final class PriceFormatter {

    public final String currencyCode;

    public PriceFormatter(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Return a SpannableStringBuilder containing:
     * - the retail price with "grey" text, struck through when on sale (if present)
     * - the sale price with a "theme" color
     */
    public final SpannableStringBuilder formatPrice(Context context,
                                                    @Nullable BigDecimal retailPrice,
                                                    boolean sale,
                                                    BigDecimal salePrice) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // With no retail price, the label holds only the sale price, and the sale flag then has no
        // effect.
        if (retailPrice != null) {
            int startIndex = sb.length();
            sb.append(CurrencyUtils.formatPriceString(retailPrice.toString(), currencyCode));
            int endIndex = sb.length();

            // Each span covers exactly the price just appended and is exclusive at both ends, so
            // text appended later is not styled by it.
            sb.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_99)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (sale) {
                sb.setSpan(
                        new StrikethroughSpan(),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The separator space is added after the span end, so it is neither grey nor struck
            // through.
            sb.append(" ");
        }

        int startIndex = sb.length();
        // salePrice is always formatted and must be non-null. For retail 20, sale true and
        // salePrice 15, the label is the formatted 20 in grey with a strikethrough, a space, then
        // the formatted 15 in the theme colour. With sale false, the 20 stays grey but is not
        // struck.
        sb.append(CurrencyUtils.formatPriceString(salePrice.toString(), currencyCode));
        int endIndex = sb.length();

        sb.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}

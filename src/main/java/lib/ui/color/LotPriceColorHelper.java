package lib.ui.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves the colour resource picked for a lot's price or time-left text.
 */
public final class LotPriceColorHelper {

    private LotPriceColorHelper() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}

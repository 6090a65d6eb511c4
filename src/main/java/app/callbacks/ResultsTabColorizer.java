/*
 * Tab colorizer for the results tabs. Every tab position gets the same indicator colour, fixed at
 * construction. The divider colour is 0, which as an ARGB int is fully transparent.
 */
package app.callbacks;

import com.fentazo.auctions.ui.CatalogResultsActivity;
import com.fentazo.auctions.ui.widget.SlidingTabLayout;

public class ResultsTabColorizer implements SlidingTabLayout.TabColorizer {
    public final int indicatorColor;

    public ResultsTabColorizer(CatalogResultsActivity activity, int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    @Override
    public int getIndicatorColor(int position) {
        return indicatorColor;
    }

    @Override
    public int getDividerColor(int position) {
        return 0;
    }
}

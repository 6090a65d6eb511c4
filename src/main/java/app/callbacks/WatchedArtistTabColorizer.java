/*
 * Gives every tab indicator on the watched artist tabs the single color passed at construction,
 * whatever the position, and returns 0 as the divider color for every position.
 */
package app.callbacks;

import com.fentazo.auctions.ui.WatchedArtistLotsActivity;
import com.fentazo.auctions.ui.widget.SlidingTabLayout;

public class WatchedArtistTabColorizer implements SlidingTabLayout.TabColorizer {

    private final int indicatorColor;

    public WatchedArtistTabColorizer(WatchedArtistLotsActivity activity, int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    @Override
    public int getIndicatorColor(int i) {
        return indicatorColor;
    }

    @Override
    public int getDividerColor(int position) {
        return 0;
    }
}

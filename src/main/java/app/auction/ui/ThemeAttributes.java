/*
 * Constant arrays of theme attribute resource ids; the order within each array sets the index at
 * which each value appears when attributes are read with that array.
 */
package app.auction.ui;

import com.fentazo.auctions.abcauctions.R;

public final class ThemeAttributes {
    /**
     * For example, reading with ATTRS_FIRST puts circleGap at index 0 and strokeWidth at index 4.
     */
    public static final int[] ATTRS_FIRST = new int[]{R.attr.circleGap, R.attr.circleSize, R.attr.fillColor, R.attr.strokeColor, R.attr.strokeWidth};
    public static final int[] ATTRS_SECOND = new int[]{R.attr.documentTitle, R.attr.expandedRows};
    public static final int[] ATTRS_THIRD = new int[]{R.attr.allCaps, R.attr.paddingHorizontal, R.attr.paddingVertical, R.attr.singleLine};
    public static final int[] ATTRS_FOURTH = new int[]{R.attr.menuImage, R.attr.menuText};
    public static final int[] ATTRS_FIFTH = new int[]{R.attr.allDone, R.attr.allFuture, R.attr.currentStep};
    public static final int[] ATTRS_SIXTH = new int[]{R.attr.clearEnabled, R.attr.title};
    public static final int[] ATTRS_SEVENTH = new int[]{2130969024};
}

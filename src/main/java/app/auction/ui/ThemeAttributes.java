package app.auction.ui;

/**
 * Holds constant int arrays only. The arrays are public, so every caller sees the same contents.
 */
public final class ThemeAttributes {
    public static final int[] ATTRS_FIRST = new int[]{2130968813, 2130968815, 2130969023, 2130969419, 2130969420};
    public static final int[] ATTRS_SECOND = new int[]{2130968952, 2130968997};
    public static final int[] ATTRS_THIRD = new int[]{2130968636, 2130969292, 2130969297, 2130969390, 2130969456, 2130969461};
    public static final int[] ATTRS_FOURTH = new int[]{2130969093, 2130969120};
    public static final int[] ATTRS_FIFTH = new int[]{2130968637, 2130968638, 2130968923};
    public static final int[] ATTRS_SIXTH = new int[]{2130968817, 2130969467};
    public static final int[] ATTRS_SEVENTH = new int[]{2130969024};
}

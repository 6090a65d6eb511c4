/*
 * Orders country entries by name with String.compareTo, which compares by character code and
 * ignores locale. INSTANCE is shared because the comparator holds no state.
 */
package app.auction.ui;

import com.fentazo.auctions.CountryFragment;

import java.util.Comparator;

public final class CountryComparator implements Comparator {
  public static final CountryComparator INSTANCE = new CountryComparator();

  @Override
  public final int compare(Object first, Object second) {
    // Only CountryEntry values may be compared; any other type throws ClassCastException here.
    CountryFragment.CountryEntry firstEntry = (CountryFragment.CountryEntry) first;
    CountryFragment.CountryEntry secondEntry = (CountryFragment.CountryEntry) second;
    String tag = CountryFragment.TAG;
    return firstEntry.name.compareTo(secondEntry.name);
  }
}

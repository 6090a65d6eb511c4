/*
 * Orders ItemInfo instances by ascending position. For example, positions 2 and 5 compare as 2−5 =
 * −3, so the item at 2 sorts first.
 */
package app.ui.listeners;

import com.fentazo.auctions.ui.widget.SingleFragmentViewPager;

import java.util.Comparator;

/**
 * A comparator for sorting {@link com.fentazo.auctions.ui.widget.SingleFragmentViewPager.ItemInfo ItemInfo} instances
 */
public final class ItemInfoComparator implements Comparator<SingleFragmentViewPager.ItemInfo> {
  public static final ItemInfoComparator INSTANCE = new ItemInfoComparator();

  @Override
  public final int compare(SingleFragmentViewPager.ItemInfo lhs, SingleFragmentViewPager.ItemInfo rhs) {
    return lhs.position - rhs.position;
  }
}

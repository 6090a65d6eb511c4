/*
 * Range-bar listener for search filters that turns the two pin positions into vintage bounds. Each
 * pin index from 0 to 5 picks a label from string resources, stores it on the fragment and sets
 * the matching bound in the search parameters. The two ends of the scale set no bound. Both labels
 * are then formatted into the range text view.
 */
package app.auction.ui;

import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.edmodo.rangebar.RangeBar;

public final class VintageRangeListener implements RangeBar.OnRangeBarChangeListener {
  /**
   * This listener writes the fragment's minVintageLabel, maxVintageLabel and parameters on every
   * change.
   */
  public final SearchFiltersScreen fragment;

  public final TextView textView;

  public VintageRangeListener(SearchFiltersScreen fragment, TextView textView) {
    this.fragment = fragment;
    this.textView = textView;
  }

  /**
   * Called on each pin move with both indexes, so both bounds are recomputed even when one pin
   * stayed put.
   */
  public final void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
    SearchFiltersScreen fragment = this.fragment;
    TextView textView = this.textView;
    String label;
    // An index outside 0 to 5 matches no case and leaves the earlier label and bound in place.
    switch (leftPinIndex) {
      // Index 0 is the open lower end: it shows the pre_1970 label but clears the minimum year.
      case 0:
        label = fragment.getString(R.string.pre_1970);
        fragment.minVintageLabel = label;
        fragment.parameters.setMinVintageYear(null);
        break;
      case 1:
        label = fragment.getString(R.string._1970);
        fragment.minVintageLabel = label;
        // Indexes 1 to 4 pass the displayed label string itself as the bound, not a separate
        // number.
        fragment.parameters.setMinVintageYear(fragment.minVintageLabel);
        break;
      case 2:
        label = fragment.getString(R.string._1980);
        fragment.minVintageLabel = label;
        fragment.parameters.setMinVintageYear(fragment.minVintageLabel);
        break;
      case 3:
        label = fragment.getString(R.string._1990);
        fragment.minVintageLabel = label;
        fragment.parameters.setMinVintageYear(fragment.minVintageLabel);
        break;
      case 4:
        label = fragment.getString(R.string._2000);
        fragment.minVintageLabel = label;
        fragment.parameters.setMinVintageYear(fragment.minVintageLabel);
        break;
      case 5:
        // Index 5 is the open upper end, so no minimum year is set even though the label changes.
        fragment.minVintageLabel = fragment.getString(R.string.present);
        fragment.parameters.setMinVintageYear(null);
    }

    String maxLabel;
    switch (rightPinIndex) {
      case 0:
        // Like index 5, index 0 clears the maximum; only indexes 1 to 4 set a maximum year.
        fragment.maxVintageLabel = fragment.getString(R.string.pre_1970);
        fragment.parameters.setMaxVintageYear(null);
        break;
      case 1:
        maxLabel = fragment.getString(R.string._1970);
        fragment.maxVintageLabel = maxLabel;
        fragment.parameters.setMaxVintageYear(fragment.maxVintageLabel);
        break;
      case 2:
        maxLabel = fragment.getString(R.string._1980);
        fragment.maxVintageLabel = maxLabel;
        fragment.parameters.setMaxVintageYear(fragment.maxVintageLabel);
        break;
      case 3:
        maxLabel = fragment.getString(R.string._1990);
        fragment.maxVintageLabel = maxLabel;
        fragment.parameters.setMaxVintageYear(fragment.maxVintageLabel);
        break;
      case 4:
        maxLabel = fragment.getString(R.string._2000);
        fragment.maxVintageLabel = maxLabel;
        fragment.parameters.setMaxVintageYear(fragment.maxVintageLabel);
        break;
      case 5:
        fragment.maxVintageLabel = fragment.getString(R.string.present);
        fragment.parameters.setMaxVintageYear(null);
    }

    // Example: with the left pin at 1 and the right pin at 5, the minimum comes from the _1970
    // label, no maximum is set, and the text is formatted from the _1970 and present labels.
    label = fragment.getString(R.string.searchfilters_vintage_range, fragment.minVintageLabel, fragment.maxVintageLabel);
    textView.setText(label);
  }
}

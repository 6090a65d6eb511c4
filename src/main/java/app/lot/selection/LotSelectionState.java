/*
 * Tracks which lots are selected and judges the selection by the lot wrapper's mode string. The
 * constructor derives maxCount once from the mode. isSelectionValid counts the selected lots and
 * checks the count against that cap and the mode's minimum. setAllSelected sets every entry to the
 * same value.
 */
package app.lot.selection;

import com.fentazo.auctions.lot_group.entities.LotWrapper;

import java.util.List;

public final class LotSelectionState {
    public final LotWrapper lotWrapper;
    public final List<SelectableLot> selectables;
    /**
     * Stays -1 for modes without an upper limit, such as take_any_quantity or an unknown mode. It
     * is read only in the between-x-and-y check.
     */
    public int maxCount = -1;

    public LotSelectionState(LotWrapper lotWrapper, List<SelectableLot> selectables) {
        this.lotWrapper = lotWrapper;
        this.selectables = selectables;

        final String mode = lotWrapper.getMode();
        // Switching on a null mode string throws NullPointerException.
        switch (mode) {
            case "take_between_x_and_y":
                maxCount = lotWrapper.getTakeBetween().getMax();
                break;
            case "take_only_one":
                maxCount = 1;
                break;
        }
    }

    public final boolean isSelectionValid() {
        int selectedCount = countSelected();
        // An empty selection is invalid in every mode.
        if (selectedCount == 0) {
            return false;
        }

        final String mode = lotWrapper.getMode();
        switch (mode) {
            case "take_only_one":
            case "take_any_quantity":
                return true;
            case "take_between_x_and_y":
                // Example: with min 2 and max 4, one selected lot is invalid, three are valid and
                // five are invalid.
                return selectedCount >= lotWrapper.getTakeBetween().getMin() && selectedCount <= maxCount;
            default:
                // An unrecognised mode never validates.
                return false;
        }
    }

    public int countSelected() {
        int resultCount = 0;
        for (SelectableLot selectableLot : selectables) {
            if (selectableLot.selected) {
                resultCount++;
            }
        }
        return resultCount;
    }

    public void setAllSelected(boolean allSelected) {
        for (SelectableLot selectable : selectables) {
            selectable.selected = allSelected;
        }
    }
}

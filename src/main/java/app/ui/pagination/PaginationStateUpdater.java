package app.ui.pagination;

import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationHelper;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationLayoutManager;

/**
 * PaginationStateUpdater shows or hides the indicators of its pagination helper.
 */
public class PaginationStateUpdater implements SmartPaginationLayoutManager.ScrollListener {

  public interface PaginationTarget {

  }

  // -1 while no position is set
  public int lastPosition = -1;

  public SmartPaginationLayoutManager layoutManager;
  public PaginationTarget helper;

  /**
   * Create a new instance and register it on the layout manager
   */
  public PaginationStateUpdater(SmartPaginationLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    // This assignment replaces whatever scroll listener the layout manager held before.
    layoutManager.scrollListener = this;
  }

  /**
   * perform pagination updates
   */
  public void updatePagination() {
    // Nothing to update until a helper is attached.
    if (helper == null) {
      return;
    }

    // helper must be a SmartPaginationHelper; any other PaginationTarget throws ClassCastException
    // here.
    SmartPaginationHelper smartPaginationHelper = ((SmartPaginationHelper) helper);

    // While lastPosition is -1 (unset), both indicators stay hidden.
    if (lastPosition != -1 && layoutManager.findFirstCompletelyVisibleItemPosition() > lastPosition) {
      smartPaginationHelper.setViewVisibility(true, smartPaginationHelper.topIndicator);
    } else {
      smartPaginationHelper.setViewVisibility(false, smartPaginationHelper.topIndicator);
    }

    if(lastPosition != -1) {
      // -1 when no child view was found
      int position = layoutManager.findLastCompletelyVisibleItemPosition();
      // A missing child gives -1, which shows the bottom indicator whenever lastPosition is 0 or
      // more.
      if (position < lastPosition) {
        smartPaginationHelper.setViewVisibility(true, smartPaginationHelper.bottomIndicator);
      } else {
        smartPaginationHelper.setViewVisibility(false, smartPaginationHelper.bottomIndicator);
      }
    } else {
      ((SmartPaginationHelper) helper).setViewVisibility(false, smartPaginationHelper.bottomIndicator);
    }
  }
}

package app.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for lot lists. It also listens for scrolling so it can check the visible range once
 * the list settles.
 */
public abstract class LotListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
  {
    // result is not used
    this.getClass().getName();
  }
  public int pageSize = 20;
  /** Lots shown by this adapter */
  public List<AuctionLotSummaryEntry> lots = new ArrayList<AuctionLotSummaryEntry>();
  /** Used to post delayed work once scrolling stops */
  public Handler handler = new Handler();
  /** Branding controller of the running app */
  public BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();

  /**
   * @see android.widget.BaseAdapter#getCount()
   */
  @Override
  public int getCount() {
    return lots.size();
  }

  public void clear() {
    lots.clear();
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {   }

  /*
   * Once scrolling has stopped, checks the visible range after a short delay.
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Only the idle state posts work, and each stop posts a new checker 500 ms later. The handler
    // is built with the no-argument constructor, so the adapter must be created on a thread with a
    // Looper.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      handler.postDelayed(new VisibleRangeChecker(this, view), 500/*ms*/);
    }
  }

  public AuctionLotSummaryEntry getLot(int i) {
    return lots.get(i);
  }

  @Override
  public Object getItem(int i) {
    return getLot(i);
  }

  @Override
  public long getItemId(int i) {
    // The id is the position itself, so ids shift when lots are inserted or removed.
    return i;
  }

  /**
   * Maps a list position to an index in lots. It is the identity here; subclasses may override it.
   * A negative result is treated as "no lot" by VisibleRangeChecker.
   */
  public int toDataPosition(int pViewPosition)
  {
    return pViewPosition; // default
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return null;
  }
}

package app.adapter;

import android.widget.AbsListView;

import java.util.Objects;

/**
 * Checks the visible range of a list once scrolling has stopped.
 */
public class VisibleRangeChecker implements Runnable {
    /** The data backing this view. */
    public final LotListAdapter adapter;
    /** The view of this data composed as a list. */
    public final AbsListView listView;

    public VisibleRangeChecker(LotListAdapter adapter, AbsListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    /**
     * View positions are mapped to indexes in lots first. A negative first index skips the check.
     * The last index must be below lots.size() before either end is read.
     */
    @Override
    public void run() {
        final LotListAdapter adapter = this.adapter;
        final AbsListView listView = this.listView;
        Objects.requireNonNull(adapter);
        int lastPosition = listView.getLastVisiblePosition();
        int firstPosition = adapter.toDataPosition(listView.getFirstVisiblePosition());
        if (firstPosition >= 0) {
            lastPosition = adapter.toDataPosition(lastPosition);
            if (lastPosition < adapter.lots.size()) {
                adapter.lots.get(firstPosition).isFake();
                adapter.lots.get(lastPosition).isFake();
            }
        }
    }
}

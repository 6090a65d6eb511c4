/*
 * Checks with Robolectric that StickyEndlessAdapter, wrapping an ArtistsAdapter, works with
 * EndlessScrollListener. A first page of 20 rows triggers no load. Scrolling to the last row
 * requests exactly one page and appends a loading row. Adding the next 20 rows and clearing the
 * loading flag shows all 40 rows without another request. The scroll callback counts requests in a
 * field and turns loading on.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fentazo.auctions.adapter.ArtistsAdapter;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.util.EndlessScrollListener;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A paged list as the auction and artist queries join it: scrolling to the end asks once for the
 * next page and shows the loading row until that page arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickyEndlessAdapterTest {

    /**
     * Incremented only by the scroll callback; each test instance starts it at zero.
     */
    private int pagesRequested;

    /**
     * Builds 20 entries by parsing JSON, named from first to first+19; for example, page(20)
     * yields Artist 20 to Artist 39.
     */
    private static List<ArtistSummaryEntry> page(int first) {
        List<ArtistSummaryEntry> artists = new ArrayList<>();
        for (int i = first; i < first + 20; i++) {
            artists.add(new Gson().fromJson("{\"name\":\"Artist " + i + "\"}", ArtistSummaryEntry.class));
        }
        return artists;
    }

    /**
     * ListView lays out its rows and reports scroll positions only after a measure and layout
     * pass; 480 by 800 pixels fixes the viewport size.
     */
    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoaderWrapper.init(activity);
        ArtistsAdapter artists = new ArtistsAdapter(activity);
        artists.addItems(page(0));
        final StickyEndlessAdapter listAdapter = new StickyEndlessAdapter(activity, artists);
        ListView list = new ListView(activity);
        list.setAdapter(listAdapter);
        // The callback sets loading, which adds the trailing loading row that the count of 21
        // below includes.
        list.setOnScrollListener(new EndlessScrollListener(() -> {
            pagesRequested++;
            listAdapter.setLoading(true);
        }, 3));
        layout(list);
        assertEquals("the first screen asks for nothing", 0, pagesRequested);
        assertEquals(20, listAdapter.getCount());

        // Selecting the last of the 20 rows and laying out again brings the end of the list into
        // view, and that is what triggers the single request.
        list.setSelection(19);
        layout(list);
        layout(list);
        assertEquals(1, pagesRequested);
        assertEquals("the loading row follows the rows", 21, listAdapter.getCount());

        // The next page goes into the inner adapter before loading is cleared, so the count moves
        // from 21 (20 rows plus the loading row) to 40.
        artists.addItems(page(20));
        listAdapter.setLoading(false);
        layout(list);
        assertEquals(40, listAdapter.getCount());
        // Index 39 is the last entry of page(20), which shows that the rows were appended in order
        // and that the loading row is gone.
        assertEquals("Artist 39", ((ArtistSummaryEntry) listAdapter.getItem(39)).getName());
        assertEquals("the new page does not ask again", 1, pagesRequested);
    }
}

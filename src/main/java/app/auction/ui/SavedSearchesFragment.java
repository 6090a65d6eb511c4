/*
 * Shows the user's saved searches in a swipeable list and reports user actions to the hosting
 * activity. Each resume hides the content and queues a job that loads the searches. The job's
 * success event, received through EventBus while the fragment is started, fills the adapter and
 * reveals the content. Tapping a row reports a selection, and swiping a row left removes it and
 * reports it. The new-search button asks for a new search; each report is sent only if the
 * activity implements SavedSearchesListener.
 */
package app.auction.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.SavedSearchesAdapter;
import com.fentazo.auctions.event.GetSavedSearchSuccessEvent;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.SwipeItemTouchCallback;

import app.jobs.savedsearch.SavedSearchListJob;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SavedSearchesFragment extends BaseFragment implements View.OnClickListener, SavedSearchesAdapter.ItemClickListener {

    /**
     * Stays null when the hosting activity does not implement SavedSearchesListener, which is why
     * every callback checks it first.
     */
    public SavedSearchesListener listener;
    public ViewGroup content;
    public Button newSearchButton;

    /**
     * Created in onCreateView, so event and swipe handling depend on the view having been built.
     */
    public SavedSearchesAdapter adapter;

    @Override
    public String getAnalyticsScreenName() {
        return "SavedSearchesFragment";
    }

    public interface SavedSearchesListener {
        void onNewSearch();

        void onSearchSelected(SavedSearchEntry searchEntry);

        void onSearchSwiped(SavedSearchEntry searchEntry);

    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof SavedSearchesListener) {
            listener = (SavedSearchesListener)activity;
        }

        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnNewSearchEntry) {
            if (listener != null) {
                listener.onNewSearch();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();

        View fragmentRootView = inflater.inflate(R.layout.fragment_saved_searches, container, false);
        RecyclerView list = (RecyclerView)fragmentRootView.findViewById(R.id.list);
        // Starts empty; rows appear only once the load event replaces the items.
        adapter = new SavedSearchesAdapter(Collections.<SavedSearchEntry>emptyList());
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(context, layoutManager.getOrientation());
        // DividerItemDecoration.setDrawable also refuses null, so a missing drawable fails here
        // with the same message.
        Drawable dividerDrawable = context.getDrawable(R.drawable.divider_start_padding);
        if (dividerDrawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider.setDrawable(dividerDrawable);
        list.addItemDecoration(divider);

        // 4 = swipe to the left
        SwipeItemTouchCallback swipeCallback = new SwipeItemTouchCallback(4) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Only left swipes count. The row leaves the adapter first, and the listener
                // receives the removed entry, not its position.
                if (direction == 4) {
                    int position = viewHolder.getAdapterPosition();
                    SavedSearchEntry entry = adapter.removeItemAt(position);
                    if (listener != null) {
                        listener.onSearchSwiped(entry);
                    }
                }
            }
        };
        swipeCallback.setColor(ContextCompat.getColor(context, R.color.orange));
        swipeCallback.setIcon(context.getDrawable(R.drawable.delete_dark_gray));
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);

        // Attach the swipe helper to the list, detaching it from a previous list first
        helper.attachToRecyclerView(list);

        content = (ViewGroup)fragmentRootView.findViewById(R.id.viewContent);

        newSearchButton = (Button)fragmentRootView.findViewById(R.id.btnNewSearchEntry);
        newSearchButton.setOnClickListener(this);

        return fragmentRootView;
    }

    /**
     * EventBus calls this on the main thread because of its method name, so views can be touched
     * directly. The entries are copied into a new list so the adapter does not hold the event's
     * collection.
     */
    public void onEventMainThread(GetSavedSearchSuccessEvent event) {
        content.setVisibility(View.VISIBLE);
        Collection<SavedSearchEntry> entries = event.result.getSavedSearchCollection();
        adapter.setItems(new ArrayList<>(entries));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content stays hidden until the success event arrives, so nothing is shown while loading.
        content.setVisibility(View.GONE);

        // Queued on every resume, so returning to the screen reloads the list; onStart has already
        // registered for the result by this point.
        BaseApplication.getAppInstance().getSearchController().jobManager.addJobInBackground(new SavedSearchListJob());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the adapter when a row is tapped; forwards the tapped entry.
     */
    public void onItemClick(int position, SavedSearchEntry object) {
        if (listener != null) {
            listener.onSearchSelected(object);
        }
    }
}

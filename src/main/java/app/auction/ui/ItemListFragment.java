/*
 * Shows a fixed set of four mock wine lots in a list or grid and reports taps to the host.
 * onCreateView finds the list view; onViewCreated sets its selector, its click listener and an
 * optional multi-column layout; onActivityCreated sets the title, builds the adapters and fills in
 * the data, so the list view exists before any of that setup. The callbacks reference is held from
 * onAttach until onDetach.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import app.adapter.MockupItemAdapter;
import app.adapter.StickyEndlessAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.MockupItem;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 * A list fragment showing a list of mock items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link ItemListCallbacks}
 * interface.
 */
public class ItemListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public AbsListView listView;
    public StickyEndlessAdapter adapter;
    public MockupItemAdapter itemStore;
    public ItemListCallbacks callbacks;

    /**
     * Taps are reported without a position or item, so the host learns only that some item was
     * chosen.
     */
    public interface ItemListCallbacks {
        void onItemSelected();
    }

    @Override
    public String getAnalyticsScreenName() {
        return "ITEM QUERY";
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemListFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ItemListCallbacks) {
            this.callbacks = (ItemListCallbacks) activity;
        } else {
            // Attaching to a host without ItemListCallbacks throws, so callbacks is set for the
            // whole attached lifetime.
            throw new IllegalArgumentException(
                    "Activity must implement this fragment's callbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        this.listView = (AbsListView) view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MenuDrawerActivity activity = getMenuDrawerActivity();
        if (activity != null) {
            activity.setTitle(R.string.menudrawer_flash_auctions);
        }

        itemStore = new MockupItemAdapter(getActivity());

        // The list shows itemStore through this wrapper, with the wrapper's appending switched
        // off.
        this.adapter = new StickyEndlessAdapter(getActivity(), this.itemStore);
        adapter.setAppendingEnabled(false);
        this.listView.setAdapter(adapter);

        // Add each mock item only once
        MockupItem first = new MockupItem("Chateau Lafite Rothschild 2000", 1);
        // contains relies on MockupItem equality, so an equal item already in the store is not
        // added a second time.
        if (!itemStore.items.contains(first)) {
            itemStore.items.add(first);
        }
        MockupItem second = new MockupItem("Scrader Cabernet Sauvignon 2008", 2);
        if (!itemStore.items.contains(second)) {
            itemStore.items.add(second);
        }
        MockupItem third = new MockupItem("Chateau Haut Brion 1989", 0);
        if (!itemStore.items.contains(third)) {
            itemStore.items.add(third);
        }
        MockupItem fourth = new MockupItem("Chateau La Conseillante 1990", 0);
        if (!itemStore.items.contains(fourth)) {
            itemStore.items.add(fourth);
        }
        // Signals the change once, after all four adds.
        itemStore.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        // Cleared before the base detach so taps arriving after detach are ignored by the null
        // check in onItemClick.
        this.callbacks = null;
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> aView, View view, int position, long id) {
        if (this.callbacks != null) {
            this.callbacks.onItemSelected();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.listView.setSelector(R.drawable.list_selector_holo_light);


        this.listView.setOnItemClickListener(this);

        // The multi-column layout applies only when the resource flag is set and the list view is
        // actually a GridView.
        if (getResources().getBoolean(R.bool.flashauction_multi_column)) {
            if (this.listView instanceof GridView) {
                GridView grid =  (GridView) this.listView;
                grid.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.lot_min_width));
                // -1 is GridView.AUTO_FIT: as many columns of lot_min_width as fit, stretched to
                // fill; for example a 1000 px width with 300 px columns gives 3 columns of about
                // 333 px, ignoring spacing.
                grid.setNumColumns(-1);
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            }
        }

    }

}

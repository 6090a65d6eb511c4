package com.fentazo.auctions.ui.widget.smartrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.pagination.PaginationStateUpdater;

import com.fentazo.auctions.adapter.TimelineRecyclerAdapter;

/**
 * Connects a RecyclerView to a SmartPaginationLayoutManager, an adapter and a
 * PaginationStateUpdater. All of the wiring happens in the constructors, through initRecyclerView.
 */
public class SmartPaginationHelper implements PaginationStateUpdater.PaginationTarget{

	public enum Orientation{
		VERTICAL, HORIZONTAL
	}

	public SmartPaginationRecyclerAdapter adapter;
	public int spanCount = 1;
	/**
	 * Passed straight to the layout manager constructor, where 1 is RecyclerView.VERTICAL.
	 */
	public int orientation = 1;
	public RecyclerView recyclerView;
	public SmartPaginationLayoutManager layoutManager;
	public Context context;
	public PaginationStateUpdater paginationScroller;
	public View topIndicator;
	public View bottomIndicator;

	public SmartPaginationRecyclerAdapter.ItemClickListener itemClickListener;
	public SmartPaginationRecyclerAdapter.PaginationListener paginationListener;

	/**
	 * Pass this constructor a RecyclerView and let the Pagination Helper do all the work for you!
	 * @param context
	 * @param recyclerView
	 */
	public SmartPaginationHelper(Context context, RecyclerView recyclerView){
		this.context = context;
		this.recyclerView = recyclerView;
		initRecyclerView();
	}

	/**
	 * If you need several rows/columns. you should use the following constructor.
	 * @param context
	 * @param recyclerView
	 * @param spanCount columns/rows. Pass this into indicate how many columns you would like in portrait or row's in landscape.
	 * @param adapter to pass in a simple pagination adapter.
	 */
	public SmartPaginationHelper(Context context, RecyclerView recyclerView, int spanCount, SmartPaginationRecyclerAdapter adapter){
		this.context = context;
		this.recyclerView = recyclerView;
		this.spanCount = spanCount;
		this.adapter = adapter;
		// The fields must be set before this call. initRecyclerView reads spanCount and adapter,
		// and only creates a default adapter when adapter is still null.
		initRecyclerView();
	}

	public void setViewVisibility(boolean visibility, View v) {
		if (v != null) {
			if (visibility) {
				if (v.getVisibility() != View.VISIBLE) {
					v.setVisibility(View.VISIBLE);
				}
			} else {
				if (v.getVisibility() != View.GONE) {
					v.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Call this to reload the dataset
	 * @param lotPosition The position in the list that the data should refresh from.
	 */
	public void reloadFromPosition(int lotPosition) {
		layoutManager.scrollToPositionWithOffset(lotPosition, 0);
		adapter.loadIfNeeded(layoutManager);
	}

	public void setLivePosition(int lotPosition){
		paginationScroller.lastPosition = lotPosition;
		adapter.setLivePosition(lotPosition);
	}

	public void setPaginationListener(SmartPaginationRecyclerAdapter.PaginationListener paginationListener){
		this.paginationListener = paginationListener;
		// Passes whatever itemClickListener holds right now, so that field must be assigned before
		// this call for clicks to reach the adapter.
		adapter.setOnItemClickListener(itemClickListener);
		adapter.setSmartAdapterPaginationListener(this.paginationListener);
	}

	public final void initRecyclerView(){

		layoutManager = new SmartPaginationLayoutManager(context, spanCount, orientation, false);

		if (adapter == null) {
			adapter = TimelineRecyclerAdapter.createAdapterInstance();
		}

		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// paginationScroller is assigned further down in this method, so this listener
				// must not fire before initRecyclerView returns.
				paginationScroller.updatePagination();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
		});

		paginationScroller = new PaginationStateUpdater(layoutManager);
		// SmartPaginationLayoutManager casts this target back to SmartPaginationHelper to reach
		// the adapter, so the target must stay this helper.
		paginationScroller.helper = SmartPaginationHelper.this;
		//tell the GridLayoutManager how many spans each item will occupy, based on its view type
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {

				// With spanCount 3, type 0 takes 1 of the 3 cells and types 1, 2, 3, 10 and 11
				// take the whole row of 3. Any other view type falls through to -1, so a new
				// full-width type has to be listed here.
				switch (adapter.getItemViewType(position)) {
					case 0:
						return 1;
					case 1:
					case 2:
					case 3:
					case 10:
					case 11:
						return spanCount;
					default:
						return -1;
				}
			}
		});
	}
}

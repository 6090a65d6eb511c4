/*
 * Grid layout manager that ties scroll-state changes to pagination. When scrolling comes to rest,
 * it asks the helper's adapter to load any pages missing from the visible range; during other
 * scroll states it refreshes the pagination state instead. Both paths do nothing until
 * scrollListener is set.
 */
package com.fentazo.auctions.ui.widget.smartrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.pagination.PaginationStateUpdater;

public class SmartPaginationLayoutManager extends GridLayoutManager{

	public interface ScrollListener{

	}

	public ScrollListener scrollListener;

	@Override
	public void onScrollStateChanged(int state) {
		if(state == RecyclerView.SCROLL_STATE_IDLE){
			if(scrollListener != null){
				// scrollListener must be a PaginationStateUpdater whose helper is a
				// SmartPaginationHelper, or these casts throw ClassCastException.
				PaginationStateUpdater updater = (PaginationStateUpdater)scrollListener;
				PaginationStateUpdater.PaginationTarget target = updater.helper;
				if (target != null) {
					updater.layoutManager.findFirstVisibleItemPosition();
					SmartPaginationHelper helper = (SmartPaginationHelper) target;
					helper.adapter.loadIfNeeded(helper.layoutManager);
				}
			}
		}else{
			if (scrollListener != null) {
				((PaginationStateUpdater)scrollListener).updatePagination();
			}
		}
	}

	public SmartPaginationLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context,spanCount,orientation,reverseLayout);
	}

	public SmartPaginationLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}

package com.fentazo.auctions.ui.widget.smartrecyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * mItems holds one entry per lot. Lots that are not loaded yet are fake placeholder entries, and
 * pages are requested through PaginationListener when the visible range reaches a placeholder.
 */
public abstract class SmartPaginationRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private static final int INITIAL_OFFSET = 1;

	public PaginationListener mSmartAdapterPaginationListener;
	public ItemClickListener mOnItemClickListener;
	public List<AuctionLotSummaryEntry> mItems;
	private int mTotalItems;
	private int mItemsPerPage = 20;
	public int mLivePosition;
	public BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();

	private LotListRecyclerAdapter adapter;
	
	public interface PaginationListener{
		void onLoadPage(int pos, int currentCount, int itemsPerPage);
	}

	public interface ItemClickListener {
		void onItemClick(int viewType, AuctionLotSummaryEntry item);
	}

	public SmartPaginationRecyclerAdapter(){
		// This is a synchronized list. Iteration and multi-step edits still lock on mItems
		// explicitly, as the methods below do.
		mItems = Collections.synchronizedList(new ArrayList<AuctionLotSummaryEntry>());
	}

	/**
	 * Called after new items have been added; does nothing by default.
	 */
	public void dataSetChanged() {}

	/**
	 * sets the live position
	 * @param livePosition index
	 */
	public void setLivePosition(int livePosition) {
		this.mLivePosition = livePosition;
	}

	/**
	 * Gets the item at a specified position
	 * @param position
	 * @return
	 */
	public AuctionLotSummaryEntry getItem(int position){
		return mItems.get(position);
	}

	/**
	 * Gets the item at a position, or null if the position is out of range.
	 * @param position
	 * @return
	 */
	public AuctionLotSummaryEntry getItemAtPosition(int position){
		synchronized (mItems) {
			if( position >= 0 && position < mItems.size() ){
				return mItems.get(position);
			}
		}
		return null;
	}
	
	/**
	 * gets the current list size
	 * @return
	 */
	public int getCount(){
		return mItems != null ? mItems.size() : 0;
	}
	
	/**
	 * gets the list of items
	 * @return
	 */
	public List<AuctionLotSummaryEntry> getItems(){
		return mItems;
	}

	public final void updateItems(List<AuctionLotDetailEntry> items) {
		for (AuctionLotDetailEntry entry : items) {
			// Only entries already in the list, matched by lot identity, are replaced. Entries
			// with no match are dropped. If an identity appears more than once, only its first
			// occurrence is replaced.
			int pos = getPositionOfItem(entry);
			if (pos != -1) {
				mItems.set(pos, entry);
			}
		}
		notifyDataSetChanged();
	}

	public int getPositionOfItem(AuctionLotSummaryEntry entry) {

		if (null == entry) {
			return -1;
		}

		synchronized (mItems) {
			int i = 0;
			for (AuctionLotSummaryEntry item : mItems) {

				// An entry with a null lot identity never matches anything and yields -1.
				if (entry.getLotIdentity() != null && entry.getLotIdentity().equals(item.getLotIdentity())) {
					return i;
				}

				i++;
			}
		}

		return -1;

	}

	public void setSmartAdapterPaginationListener(PaginationListener paginationListener){
		this.mSmartAdapterPaginationListener = paginationListener;
	}

	/**
	 * sets total items list with empty summary entries with isFake = true
	 * @param totalItems
	 */
	public void setTotalItems(int totalItems){
		synchronized (mItems) {
			this.mTotalItems = totalItems;

			List<AuctionLotSummaryEntry> items = mItems;

			if (items == null) {
				items = new ArrayList<>();
			}

			// Only appends placeholders and never shrinks the list. For example, 5 items with a
			// total of 8 appends 3 fake entries, while a total of 3 leaves all 5. No change
			// notification is sent.
			for (int i = 0; i < this.mTotalItems; i++) {
				if (i >= items.size()) {
					AuctionLotSummaryEntry item = new AuctionLotSummaryEntry(true);
					items.add(item);
				}
			}

			mItems = items;
		}
	}

	public void addItems(List<AuctionLotSummaryEntry> items,int pos){
		synchronized (mItems) {
			int count = 0;

			// Overwrites positions pos to pos+size-1 in place, so setTotalItems must already have
			// made the list that long. For example, pos 20 with 20 items overwrites indices 20 to
			// 39.
			for (int i = pos; i < items.size() + pos; i++) {
				mItems.remove(i);
				mItems.add(i, items.get(count));
				count++;
			}

			dataSetChanged();

			if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
				notifyItemRangeChanged(pos, items.size() + 1);
			} else {
				notifyDataSetChanged();
			}
		}
	}

	public int offsetPosition(int flatPosition){
		int pos = flatPosition;
		if(adapter != null){
			// Subtracts the extra item types reported by the LotListRecyclerAdapter set through
			// setAdapter. Without one, the position is returned unchanged.
			pos -= adapter.getNumberOfAdditionalItemTypes();
		}
		
		return pos;
	}

	public void setItem(int position, AuctionLotSummaryEntry item) {
		synchronized (mItems) {
			this.mItems.set(position, item);
			this.notifyDataSetChanged();
		}
	}
	
	public void removeItem(int position) {
		synchronized (mItems) {
			this.mItems.remove(position);
			this.notifyDataSetChanged();
		}
	}
	
	public void removeAll() {
		synchronized (mItems) {
			this.mItems.clear();
			this.notifyDataSetChanged();
		}
	}
	
	public void removeItem(AuctionLotSummaryEntry item) {
		synchronized (mItems) {
			this.mItems.remove(item);
			this.notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener){
		this.mOnItemClickListener = itemClickListener;
	}

	public void setAdapter(LotListRecyclerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * A helper function to DRY up the loading logic.
	 */
	public void loadIfNeeded(LinearLayoutManager layoutManager){
		
		// An empty list never requests a page, so setTotalItems has to fill in placeholders before
		// loading can start.
		if(mItems == null || mItems.size() == 0){
			return;
		}

		int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		//paginate the amount spec'd by mItemsPerPage
		int offset = mItemsPerPage;

		//Ensure we have an item at the first visible position
		int position = offsetPosition(firstVisibleItem);
		if(position < 0){
			return;
		}

		//Ensure we have an item at the last visible position
		int newPosition = offsetPosition(lastVisibleItem);
		if(newPosition >= mItems.size()){

			if (!DefaultBuildRules.getInstance().isPhillipsBrand() && mSmartAdapterPaginationListener != null){

				// The page comes from the first visible item. For example, item 45 at 20 per page
				// gives page 2.
				int flatPage = firstVisibleItem / mItemsPerPage;

				mSmartAdapterPaginationListener.onLoadPage(flatPage, offset, mItemsPerPage);

			}

			return;
		}

		//check if the first and last items we want to display are fake summary entries
		boolean firstPopulated = !mItems.get(position).isFake();
		boolean secondPopulated = !mItems.get(newPosition).isFake();

		if((!firstPopulated || !secondPopulated) && mSmartAdapterPaginationListener != null){
			// The page is taken from the end that is missing: the first visible item if it is a
			// placeholder, otherwise the last.
			int pos = !firstPopulated ? offsetPosition(firstVisibleItem) : offsetPosition(lastVisibleItem);

			int flatPage = pos / mItemsPerPage;
			// With 20 per page and no extra item types, pos 35 gives page 1 and pageStart 20. If
			// first 35 and last 45 are both placeholders, 45 crosses 40, so 40 items are
			// requested.
			int pageStart = offsetPosition(mItemsPerPage * flatPage);

			// load two pages when the visible range spans a page boundary and both ends are missing
			int count = firstVisibleItem < pageStart + mItemsPerPage &&
					lastVisibleItem > pageStart + mItemsPerPage &&
					!firstPopulated && !secondPopulated
					? mItemsPerPage * 2 : offset;

			mSmartAdapterPaginationListener.onLoadPage(flatPage, count, mItemsPerPage);
		}
	}
}

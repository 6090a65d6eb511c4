/*
 * Shows the categories of one auction in a list, either as plain rows or as checkable rows for
 * picking several. onCreate reads the fragment arguments and builds the categories request URL.
 * onActivityCreated creates the adapter and, while no categories are held, shows the progress bar
 * and queues a background GetCategoriesJob. The job's result or error arrives as an EventBus
 * event, and this fragment is registered only between onStart and onStop. The response handler
 * appends entries to both the adapter and the categories list and re-checks the preselected
 * entries. Clicks, empty results and errors go to the owning activity through Callbacks.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.BindableAdapter;
import com.fentazo.auctions.event.GetCategoriesErrorEvent;
import com.fentazo.auctions.event.GetCategoriesResponseEvent;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.job.auction.GetCategoriesJob;
import com.fentazo.auctions.svc.node.CategoriesResponse;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.FragmentLifecycleListener;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

public class CategoryQueryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Argument keys are prefixed with the class's simple name so they stay distinct inside a
     * shared Bundle.
     */
    public static final String TAG = CategoryQueryFragment.class.getSimpleName();
    public static final String SELECT_CATEGORIES_KEY = StringUtil.concat(TAG, ".selectCategories");
    public static final String SELECT_AUCTION_KEY = StringUtil.concat(TAG, ".selectAuction");
    public static final String IS_CHECKABLE_KEY = StringUtil.concat(TAG, ".isCheckable");

    /**
     * Read from IS_CHECKABLE_KEY; it picks the row layout and decides whether clicks report the
     * ListView's checked positions.
     */
    public boolean checkable;
    public ListView listView;
    public String url;
    /**
     * Holds every entry received so far, in the same order as the adapter, so index i here is list
     * position i when restoring checks.
     */
    public ArrayList<CategorySummaryEntry> categories;
    public FragmentLifecycleListener lifecycleListener;
    /**
     * Entries to pre-check, taken from SELECT_CATEGORIES_KEY and matched by equals() against each
     * received entry.
     */
    public ArrayList<CategorySummaryEntry> selectedCategories;
    public ProgressBar progressBar;
    public EmptyViewLayout emptyView;
    public CategoryAdapter adapter;
    /**
     * Set in onAttach to the owning activity, which must implement Callbacks.
     */
    public Callbacks callbacks;
    public String auctionId;

    public static interface Callbacks {
        public void onCategoryClicked(int position, CategorySummaryEntry entry, SparseBooleanArray checkedItemPositions);
        public void onNoCategories();
        public void onCategoriesError(Exception e);
    }

    /**
     * Keeps its own list of entries; rows are a CheckedTextView or a TextView depending on the
     * flag given at construction.
     */
    public static class CategoryAdapter extends BindableAdapter<CategorySummaryEntry> {

        private boolean mIsCheckable;
        private ArrayList<CategorySummaryEntry> mItems;

        public CategoryAdapter(Context context, boolean isCheckable){
            super(context);
            mIsCheckable = isCheckable;
            mItems = new ArrayList<CategorySummaryEntry>();
        }

        /**
         * Appends without notifying the list, so callers must call notifyDataSetChanged
         * afterwards.
         */
        public void addAll(Collection<CategorySummaryEntry> items){
            mItems.addAll(items);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            View layout = null;

            // The same flag drives bindView's cast, so each layout must keep its root view type:
            // CheckedTextView for checkable, TextView otherwise.
            if(mIsCheckable){
                layout = (CheckedTextView) inflater.inflate(R.layout.row_filter_category_item, null);
                layout.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.row_height)));
            }else{
                layout = (TextView) inflater.inflate(R.layout.row_browse_category_item, null);
                layout.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.row_height)));
            }

            return layout;
        }

        @Override
        public void bindView(int position, CategorySummaryEntry item, View view) {
            if(mIsCheckable){
                ((CheckedTextView)view).setText(item.getName());
            }else{
                ((TextView)view).setText(item.getName());
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public CategorySummaryEntry getItem(int position) {
            return mItems.get(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Seeding the adapter from categories lets a retained instance refill the new list after a
        // configuration change without another request.
        this.adapter = new CategoryAdapter(getActivity(), this.checkable);
        this.adapter.addAll(this.categories);
        this.listView.setAdapter(this.adapter);
        // Multiple-choice mode is set in both modes; setItemChecked and getCheckedItemPositions
        // depend on it.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // A request is made only while nothing has been loaded, which also skips reloading on a
        // retained instance.
        if (this.categories.size() == 0) {
            final String url = this.url;

            if (adapter.getCount()==0) {
                // show only the progress Bar -- no stale view present.
                this.progressBar.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                EmptyViewLayout.Helper.hide(this.emptyView);
            }

            // The job runs in the categories controller's job manager, and its outcome comes back
            // as a GetCategoriesResponseEvent or GetCategoriesErrorEvent.
            final GetCategoriesJob job = new GetCategoriesJob(url);
            BaseApplication.getAppInstance().getCategoriesController().jobManager.addJobInBackground(job);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof Callbacks){
            this.callbacks = (Callbacks)activity;
        }else{
            throw new IllegalStateException("Owner activity must implement CategoryQueryFragment.Callbacks");
        }
        if (activity instanceof FragmentLifecycleListener) {
            this.lifecycleListener = (FragmentLifecycleListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps url, categories and selectedCategories alive across
        // configuration changes, so onCreate does not run again then.
        setRetainInstance(true);
        this.checkable = getArguments().getBoolean(IS_CHECKABLE_KEY);
        this.auctionId = getArguments().getString(SELECT_AUCTION_KEY);
        AuctionsApiUrlParamBuilder apiUrlParamBuilder = new AuctionsApiUrlParamBuilder(AuctionsApiURLs.getCategoriesURL(auctionId));
        // When custom sorting is enabled, categories are ordered by preferred order first and then
        // by name, both ascending.
        if (DefaultBuildRules.getInstance().isCategoriesCustomSortOrderEnabled()) {
            apiUrlParamBuilder.orderBy(OrderByField.PREFERRED_ORDER, OrderValue.ASC);
            apiUrlParamBuilder.orderBy(OrderByField.NAME, OrderValue.ASC);
        }
        // One request asks for up to 200 categories.
        this.url = apiUrlParamBuilder.setPageSize(200).build();
        this.categories = new ArrayList<CategorySummaryEntry>();
        this.selectedCategories = getArguments().getParcelableArrayList(SELECT_CATEGORIES_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the framework adds the returned view
        // itself.
        final View v = inflater.inflate(R.layout.fragment_category_list, container, false);

        this.listView = (ListView)v.findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);

        this.emptyView = (EmptyViewLayout) v.findViewById(R.id.emptyViewLayout);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Taking the size before appending tells whether this is the first fill: for a first response
     * of 3 entries, initialSetSize is 0 and the list fades in; a later response finds a non-zero
     * size and skips the fade.
     */
    public void onEventMainThread(GetCategoriesResponseEvent event){
        int initialSetSize = this.categories.size();
        CategoriesResponse categoriesResponse = event.result;
        Collection<CategorySummaryEntry> results = categoriesResponse.result_page;

        // An empty page reports onNoCategories and shows the no-categories empty view only when
        // callbacks is set; the method still goes on to hide the progress bar.
        if(results.size() == 0){
            if(this.callbacks != null){
                this.callbacks.onNoCategories();
                EmptyViewLayout.Helper.displayNoCategories(this.emptyView);
            }
        }

        // The adapter and categories receive the same entries in the same order, which keeps their
        // positions matched for the loop below.
        this.adapter.addAll(results);
        this.adapter.notifyDataSetChanged();
        this.categories.addAll(results);

        // Every held entry is checked again, not just the new ones, so preselected entries from
        // earlier pages stay checked.
        for(int i = 0; i < this.categories.size(); i++){
            CategorySummaryEntry auctionCategorySummaryEntry = this.categories.get(i);
            if(this.selectedCategories.contains(auctionCategorySummaryEntry)){
                listView.setItemChecked(i, true);
            }
        }

        // The progress bar is hidden and the list shown even when the page was empty.
        this.progressBar.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);

        if (initialSetSize == 0) {
            // Starting from alpha 0 gives a 400 ms fade-in on the first fill only.
            this.listView.setAlpha(0);
            this.listView.animate().setDuration(
                    400).alpha(1)
                    .start();
        }

        categoriesResponse.query_info.getNextPageURL();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry comes from the list's adapter at the clicked position.
        CategorySummaryEntry item = (CategorySummaryEntry)parent.getItemAtPosition(position);
        if(this.checkable){
            Checkable checkableView = (Checkable)view;
            checkableView.setChecked(checkableView.isChecked());

            // In multiple-choice mode the ListView holds the checked state of every row, so the
            // callback receives the whole current selection.
            SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
            if(this.callbacks != null){
                this.callbacks.onCategoryClicked(position, item, checkedItemPositions);
            }
        }else{
            if(this.callbacks != null){
                // Non-checkable lists pass an empty array so the callback signature stays the
                // same.
                this.callbacks.onCategoryClicked(position, item, new SparseBooleanArray());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The lifecycle listener is optional; it is set only when the activity implements
        // FragmentLifecycleListener.
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onPauseFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onResumeFragment(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering at start and unregistering at stop means events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The error is cast to Exception, so the event's error must be an Exception or the cast
     * throws.
     */
    public void onEventMainThread(GetCategoriesErrorEvent event){
        if(this.callbacks != null){
            this.callbacks.onCategoriesError((Exception)event.getError());
        }
    }

	/* (non-Javadoc)
	 * @see com.fentazo.auctions.util.BaseFragment#getAnalyticsScreenName()
	 */
	@Override
	public String getAnalyticsScreenName() {
		return "CategorySelection";
	}

}

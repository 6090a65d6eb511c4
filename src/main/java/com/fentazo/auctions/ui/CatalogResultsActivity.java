/*
 * Shows lot search results for a search term, either in one lot-query fragment or, when searchMode
 * is 4, in the tabs of a view pager whose fragments get new URLs for each search. setupViews reads
 * the auction, mode, saved-search state and term from the saved state or the launching intent,
 * then calls runSearch, which builds the query URL and attaches a saved-search entry to the
 * visible fragment. Submitting the toolbar SearchView, receiving a new intent and applying search
 * filters each rebuild a URL and reload a fragment. onSaveInstanceState writes the same keys that
 * setupViews reads, so the search survives recreation.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.util.StringUtil;
import app.adapter.LotQueryPagerAdapter;
import app.callbacks.ResultsTabColorizer;
import app.callbacks.SearchQueryListener;
import app.callbacks.SearchViewClickListener;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayoutHelper;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuctionLotsActivityPhonePresenter;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.SearchFilterParameters;

import java.util.ArrayList;

public class CatalogResultsActivity extends AuctionLotsActivity implements 
		LotQueryFragment.SavedSearchesCallback, LotQueryFragment.EmptyViewCallback 
{

	public static final String tag = CatalogResultsActivity.class.getSimpleName();
	
	/**
	 * Bundle and intent keys, prefixed with the class name; setupViews, onSaveInstanceState,
	 * onNewIntent and onSavedSearchSaved all use them.
	 */
	public static final String searchInKey 			= StringUtil.concat(tag, ".searchIn");
	public static final String searchQueryKey 			= StringUtil.concat(tag, ".searchQuery");
	public static final String savedSearchEntryKey 	= StringUtil.concat(tag, ".savedSearchEntry");	
	public static final String isSavedSearchKey 		= StringUtil.concat(tag, ".isSavedSearch");
	
	/**
	 * Picks the base URL and layout in runSearch: 1 and 2 use past lots, 0 and 3 use upcoming
	 * lots, 2 and 3 add a watched-only filter, 4 uses the tabbed view pager, and any other value
	 * uses the general lots URL. Bundle.getInt returns 0 when the key is absent, so a bundle
	 * without this key selects upcoming lots rather than -1.
	 */
	public int searchMode  				= -1;	
	public boolean isSavedSearch 			= false;
	/**
	 * Set in onNewIntent the first time a saved-search entry gets a new term, so only that first
	 * new intent marks the search as saved.
	 */
	public boolean savedSearchUpdated 		= false;
    public String searchTerm;
    public LinearLayout viewPagerContainer;
    public FrameLayout lotQueryContainer;
	public FixedSlidingTabLayout slidingTabs;
	public AuctionSummaryEntry auctionSummary;
	public ViewPager viewPager;
	public LotQueryPagerAdapter pagerAdapter;
	public SavedSearchEntry savedSearchEntry;
	
	@Override
	public void setupViews(Bundle savedInstanceState) 
	{	
		// A recreated activity restores from its own saved state, which onSaveInstanceState fills
		// with the same keys; a fresh launch falls back to the intent extras.
		Bundle receivedState = savedInstanceState != null ? savedInstanceState : getIntent().getExtras(); 		

		if(receivedState!=null){
			auctionSummary 	= receivedState.getParcelable(CatalogBaseActivity.ARG_AUCTION);
			searchMode  	= receivedState.getInt(searchInKey);
			isSavedSearch 	= receivedState.getBoolean(isSavedSearchKey, false);
			savedSearchEntry= receivedState.getParcelable(savedSearchEntryKey);
			searchTerm 		= receivedState.getString(searchQueryKey);
		}

	    // Created after auctionSummary is read, so the presenter gets the restored auction, which
	    // may be null for searches outside an auction.
	    this.presenter = AuctionLotsActivityPhonePresenter.instantiateDefault(this, auctionSummary); 		
		
		setTitle(R.string.activity_title_search);
		
		// Without a term no search runs, and the title keeps the generic search title set just
		// above.
		if (this.searchTerm != null) 
		{
			//only update the title if the app is configured to...
			if(DefaultBuildRules.getInstance().shouldShowSearchTermAsTitle())
			{
				setTitle(getString(R.string.activity_title_search, this.searchTerm));
			}

			runSearch(this.searchTerm);
		}		
	}

	@Override
	public void trackCurrentScreen() 
	{
		AnalyticsUtils.getInstance().trackView("SearchResultsScreen");
	}
	
	/**
	 * Keeps savedSearchEntry in step with the current term before handing it to the fragment. If
	 * there is no entry, or its term differs, a new unsaved entry replaces it and isSavedSearch is
	 * reset. Example: the entry holds "clock" and the term is now "vase", so a new "vase" entry is
	 * created with isSavedSearch false. If the terms match, the entry and its flag are kept.
	 */
	public final void attachSavedSearch(@NonNull LotQueryFragment lotQueryFragment) {
		if(DefaultBuildRules.getInstance().isSavedSearchesEnabled())
		{
			if (this.savedSearchEntry == null || !TextUtils.equals(this.savedSearchEntry.getSearchTerm(), searchTerm)) {
				this.savedSearchEntry = new SavedSearchEntry(null, searchTerm);
				this.isSavedSearch = false;
			}
			lotQueryFragment.setSavedSearchEntry(savedSearchEntry, isSavedSearch);			
		}
	}
	
	
	/**
	 * Builds the lot query URL for the term, then either replaces the single results fragment or
	 * creates or updates the view pager tabs; each branch ends by attaching the saved-search entry
	 * to the fragment shown.
	 */
	public final void runSearch(String searchTerm) {
		LotQueryFragment lotQueryFragment = null;
		this.searchTerm = searchTerm;
		String baseUrl = null;
		
		
		// An auction-scoped search always uses that auction's lot URL, whatever the search mode.
		if(this.auctionSummary != null)
			baseUrl = this.auctionSummary.getLotUrl();
		else
			{
				switch(searchMode)
				{
				case 1:
				case 2:
						baseUrl = AuctionsApiURLs.getPastLotsURL();
						break;
				case 0:
				case 3:
						baseUrl = AuctionsApiURLs.getUpcomingLotsURL();
						break;
				default:
						baseUrl = AuctionsApiURLs.getLotsURL();
				}
			}
		
		AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);
		builder.setSearchQuery(searchTerm);

		if(DefaultBuildRules.getInstance().isCustomSortOrderEnabled())
		{
			builder.orderBy(OrderByField.CUSTOM_ORDER, OrderValue.ASC);
		}
		else
		{
			builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
		}
		
		
		// Watched-only modes add their own ordering by auction date and then lot number after the
		// default sort set above.
		if(searchMode == 2 || searchMode == 3)
		{
			//only show WATCHED lots !
			builder.setWatched(BooleanQueryValue.ALWAYS_TRUE)
				   .orderBy(OrderByField.AUCTION_DATE, OrderValue.ASC)
				   .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
		}
		else
		{
			// Other modes add relevance ordering only when the build rules enable it.
			if(DefaultBuildRules.getInstance().isUsingRelevanceSearchOrderParameter())
			{
				builder.orderBy(OrderByField.RELEVANCE, OrderValue.DESC).orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);			
			}			 
		}		
		
		// Looked up on every search because the layout may lack the view pager container;
		// lotQueryContainer is used whenever that container exists.
		viewPagerContainer = (LinearLayout) findViewById(R.id.containerViewPager);		
		lotQueryContainer = (FrameLayout) findViewById(R.id.fragmentLotQuery);		
		
		// mode 4 searches in tabs of a view pager
		if(searchMode != 4)
		{			
			if(viewPagerContainer != null) // null when the layout has no view pager
			{
				viewPagerContainer.setVisibility(View.GONE);
				lotQueryContainer.setVisibility(View.VISIBLE);
			}	
			
			String url = builder.build();
			
			FragmentManager fragmentManager = getSupportFragmentManager();
				
			lotQueryFragment=LotQueryFragment.createInstance(url, 2, searchTerm);
			lotQueryFragment.setSearchTerms(this.searchTerm, false);
			attachSavedSearch(lotQueryFragment);
			
	        FragmentTransaction transaction = fragmentManager.beginTransaction();
			// replace rather than add, so each new search swaps out the previous results fragment
			// instead of stacking another on top.
			transaction.replace(R.id.fragmentLotQuery, lotQueryFragment);
	        transaction.commit();	
		}
		else
		{			
			// A non-null adapter means an earlier mode-4 search already built the pager, so only
			// each tab's URL is updated instead of rebuilding the views.
			if(this.pagerAdapter != null)
			{
				int index = 0;
				String theUrl;
                String theSearchTerm = this.searchTerm;
				
				for (LotQueryFragment fragment : this.pagerAdapter.fragments)
				{
					// The first tab gets the upcoming-lots URL and every later tab gets the other
					// URL built by the adapter.
					boolean isUpcomingFragment = (index==0);
					theUrl = this.pagerAdapter.buildLotsUrl(theSearchTerm, isUpcomingFragment);
					
					fragment.setBaseUrl(theUrl, theSearchTerm, false);
					index++;
				}
				
				lotQueryFragment = this.pagerAdapter.getUpcomingFragment();
				attachSavedSearch(lotQueryFragment);
			}
			else
			{
				viewPager = (ViewPager) findViewById(R.id.viewPagerSearch);
				viewPagerContainer.setVisibility(View.VISIBLE);
				lotQueryContainer.setVisibility(View.GONE);
				slidingTabs = (FixedSlidingTabLayout) findViewById(R.id.slidingTabs);				
				pagerAdapter = new LotQueryPagerAdapter(this, getSupportFragmentManager(), this.searchTerm, false);				
				viewPager.setAdapter(null);
				viewPager.setAdapter(pagerAdapter);
				
				// Branding choice: either a fixed grey tab strip with a custom colorizer, or tab
				// colors taken from resources plus the branded toolbar color.
				if( DefaultBuildRules.getInstance().isUsingCustomViewPagerBackground())
				{
					int selectionColor = ContextCompat.getColor(this, R.color.footer_background_color);
					int indicatorViewHeightPixels = getResources().getInteger(R.integer.viewpager_selected_tab_indicator_view_height);
					
					slidingTabs.setDefaultDividerHeight(indicatorViewHeightPixels);					
					slidingTabs.setBackgroundColor(getResources().getColor(R.color.tab_background_grey));
					
					//override the default to use alternate selection color
					slidingTabs.setCustomTabColorizer(new ResultsTabColorizer(this, selectionColor));										
				}
				else
				{
					int textColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_text_color);
					int selectorColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_selection_color);
					FixedSlidingTabLayoutHelper.setSlidingLayoutColors(slidingTabs, textColor, selectorColor);
					ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
					int backgroundColor = colorManager.getToolbarColor();

					slidingTabs.setBackgroundColor(backgroundColor);
				}
								
				// The tabs are bound to the pager only after the adapter and colors are set.
				slidingTabs.setViewPager(viewPager);
				
				// The saved-search entry goes to the upcoming-lots tab in both mode-4 branches.
				lotQueryFragment=pagerAdapter.getUpcomingFragment();
				attachSavedSearch(lotQueryFragment);
			}			
		}
	}
	
	@Override
	public boolean useDataBinding(ViewGroup view) {
		return false;
	}

	@Override
	public int getContentView() {
		return R.layout.activity_lot_results;
	}

	@Override
	public LotQueryFragment getLotQueryFragment() {
		// Returns whatever fragment sits in the single-results container; this stays null until
		// runSearch has placed a fragment there.
		return (LotQueryFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLotQuery);
	}

	@Override
	public boolean isMultiPane() {
		return getResources().getBoolean(R.bool.auction_lots_details_multi_pane);
	}

	@Override
	public void navigateUp() {
		onBackPressed();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
		
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
		
		// The dark menu variant is used when the branding uses a white theme.
		getMenuInflater().inflate(colorManager.isUsingWhiteTheme() ? R.menu.auction_lots_menu_dark : R.menu.auction_lots_menu, menu);		
		
		final MenuItem searchItem = menu.findItem(R.id.menu_search);
		if (searchItem != null) {
			SearchView searchView = (SearchView) searchItem.getActionView();
			
			//first display the current search term in the SearchView query box... 
			if (DefaultBuildRules.getInstance().shouldShowSearchTermAsTitle() && !TextUtils.isEmpty(searchTerm)) {
				searchView.setQuery(this.searchTerm, false);
			}
			
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

				@Override
				public boolean onQueryTextSubmit(String query) {
					searchItem.collapseActionView();
					CatalogResultsActivity.this.searchTerm = query;
					
					//...then and update this activity's title to use the current search term.
					if (DefaultBuildRules.getInstance().shouldShowSearchTermAsTitle() 
							&& !TextUtils.isEmpty(CatalogResultsActivity.this.searchTerm)) 
					{
						setTitle(getString(R.string.activity_title_search, CatalogResultsActivity.this.searchTerm));
					}
					
					CatalogResultsActivity.this.runSearch(query);
			        return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					return false;
				}
			});
			searchView.setOnCloseListener(new SearchQueryListener(this, searchView));
			
			if(DefaultBuildRules.getInstance().shouldShowSearchTermAsTitle()
					&& !TextUtils.isEmpty(searchTerm))
			{
				// Tapping the toolbar opens the search view only when the title shows a non-empty
				// term.
				getToolbar().setOnClickListener(new SearchViewClickListener(searchView));
			}
		}
		final MenuItem filterItem = menu.findItem(R.id.menu_filters);
		// Filters and jump-to-lot are hidden on this screen; the jump item is null-checked, the
		// filter item is not.
		filterItem.setVisible(false);
		final MenuItem jumpToLogItem = menu.findItem(R.id.menu_jump_to_lot);
		
		if(jumpToLogItem != null)
			jumpToLogItem.setVisible(false);		
		
		return true;
	}	
	
	/**
	 * Save-search failures from the event bus are shown as an error crouton on this activity.
	 */
	public void onEventMainThread(SaveSearchErrorEvent event) {
	    ClientErrorWrapper.showErrorCrouton(this, event.getError());
	}
	
	
	@Override
	public void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		// Saved-search flags on a new intent: the first one with an entry present marks it saved,
		// and later ones mark it unsaved. Because the entry's term is updated to the new term
		// first, attachSavedSearch in runSearch keeps this entry and its flag instead of replacing
		// them.
		searchTerm = intent.getStringExtra(searchQueryKey);
		
		if(this.savedSearchEntry != null)
		{
			this.savedSearchEntry.setSearchTerm(this.searchTerm);
			if(!savedSearchUpdated)
			{
				this.isSavedSearch   = true;
				this.savedSearchUpdated = true;
			}
			else
			{
				this.isSavedSearch   = false;
			}
		}			
		// The raw term becomes the title here, unlike setupViews, which formats it and honours
		// shouldShowSearchTermAsTitle.
		setTitle(searchTerm);
		runSearch(searchTerm);
	}

	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
		// Writes the same keys that setupViews reads back, so a recreated activity resumes with
		// the same search, mode and saved-search state.
		savedInstanceState.putParcelable(savedSearchEntryKey, savedSearchEntry);
		savedInstanceState.putString(searchQueryKey, this.searchTerm);
		savedInstanceState.putBoolean(isSavedSearchKey, this.isSavedSearch);
		savedInstanceState.putInt(searchInKey, this.searchMode);	
		savedInstanceState.putParcelable(CatalogBaseActivity.ARG_AUCTION, this.auctionSummary);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	

	/**
	 * Applies filters to the fragment in the single-results container: it switches between list
	 * and image grid, then rebuilds the URL from the general lots URL, ignoring searchMode and the
	 * auction's lot URL, and adds the term, view type, categories and sort.
	 */
	@Override
	public void onSearchFiltersApplied(SearchFilterParameters data) {
		
		LotQueryFragment fragment = getLotQueryFragment();
		
		if(data.isViewModeList())
			fragment.setMode(LotQueryFragment.MODE_AUCTION_SEARCH_LOTS, false);
		else
			fragment.setMode(LotQueryFragment.MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID, false);
		
		String baseUrl = AuctionsApiURLs.getLotsURL();
		
		AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);
		
		if(this.searchTerm!=null)
			builder.setSearchQuery(searchTerm);
		
		switch (data.getViewType()) 
		{
			// watched lots
			case SearchFilterParameters.VIEW_WATCHED_LOTS:
				builder.setWatched(BooleanQueryValue.ALWAYS_TRUE);
				break;
			
			// lots with placed bids
			case SearchFilterParameters.VIEW_MY_BIDS:
				// Needs auctionSummary to be set. A registered user gets a new builder on the
				// auction's lots URL ordered by bid group; that builder starts without the search
				// query added above.
				if(((BaseApplication) getApplication()).getUserController().findRegistration(this.auctionSummary.getId()) != null)
				{
					baseUrl = AuctionsApiURLs.getAuctionLotsUrl(this.auctionSummary.getId());
					builder = new AuctionsApiUrlParamBuilder(baseUrl).orderBy(OrderByField.BID_GROUP, OrderValue.ASC).setFieldset(this.getFieldsets());						
				}
				else
				{
					// An unregistered user gets a dialog, an empty-results message and a cleared
					// list, and the method returns without loading any URL.
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
					alertBuilder.setTitle(R.string.error_title_unknown);
					alertBuilder.setMessage(getString(R.string.dialog_not_registered));
					alertBuilder.setPositiveButton(R.string.btn_register_to_bid, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							CatalogResultsActivity.this.onRetry();
						}
					});
					alertBuilder.setNeutralButton(R.string.btnClose, null);
					alertBuilder.show();
					int resourceId = DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled() ? R.drawable.placed_bids_blank_bg : R.drawable.placed_bids_bg;
					fragment.setEmptyResultsInfo(new EmptyResultsInfo(R.string.empty_no_placed_bids, R.string.empty_no_placed_bids_more, resourceId));
					fragment.clearAllItems();
					return;
				}
				break;
		}
	
		// Categories are applied after the view-type switch, so they also reach the builder that
		// replaced the one for my bids.
		ArrayList<CategorySummaryEntry> categories = data.getCategories();
		builder.setCategories(categories);
		
		// A sort value not listed here adds no ordering.
		switch (data.getSortBy()) 
		{
		    case SearchFilterParameters.SORT_BY_LOT_NUM:
		    	builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
				break;
				
		    case SearchFilterParameters.SORT_BY_ARTIST:
		    	builder.orderBy(OrderByField.ARTIST_NAME, OrderValue.ASC);
				break;
				
		    case SearchFilterParameters.SORT_BY_ESTIMATE_LOW:
		    	builder.orderBy(OrderByField.ESTIMATE_LOW, OrderValue.ASC);
				break;
				
		    case SearchFilterParameters.SORT_BY_ESTIMATE_HIGH:
		    	builder.orderBy(OrderByField.ESTIMATE_HIGH, OrderValue.DESC);
				break;
			 
		    case SearchFilterParameters.SORT_BY_TIME_LEFT:
				builder.orderBy(OrderByField.TIME_LEFT_ACTIVE, OrderValue.ASC);
				break;
				
		    case SearchFilterParameters.SORT_BY_VINTAGE_ASC:
		    	builder.orderBy(OrderByField.VINTAGE, OrderValue.ASC);
				break;
				
		    case SearchFilterParameters.SORT_BY_VINTAGE_DESC:
		    	builder.orderBy(OrderByField.VINTAGE, OrderValue.DESC);
				break;
				
		    case SearchFilterParameters.SORT_BY_MOST_RECENTLY_LISTED:
		    	builder.orderBy(OrderByField.CREATED, OrderValue.DESC);
				break;
				
		    case SearchFilterParameters.SORT_BY_BIDS_HIGH_TO_LOW:
		    	builder.orderBy(OrderByField.CURRENT_BID, OrderValue.DESC);
				break;
				
		    case SearchFilterParameters.SORT_BY_BIDS_LOW_TO_HIGH:
		    	builder.orderBy(OrderByField.CURRENT_BID, OrderValue.ASC);
				break;
	
		}
	
	
		String url = builder.build();
		
		attachSavedSearch(fragment);
		// The third argument is true whenever at least one category is selected.
		fragment.setBaseUrl(url, this.searchTerm, !categories.isEmpty());
	}
	
	
	@Override
	public void showJumpToLopPopup() 
	{
		// DO NOTHING.		
	}
	
	@Override
	public void onSearchViewQueryTextChange(boolean hasFocus, String aQueryText) 
	{
		//DO NOTHING.
	}

	@Override
	public void onViewSearchesClick() 
	{
		startActivity(new Intent(this, SavedSearchesActivity.class));
	}

	@Override
	public void onEmptyViewClick() 
	{
		// Tapping the empty-results view closes the screen.
		finish();
	}

	@Override
	public void onSavedSearchSaved() 
	{
		// Writes the entry and a saved flag into the launching intent and returns it as the
		// result, so the caller learns the search was saved.
		Intent intent = getIntent();
		intent.putExtra(savedSearchEntryKey, this.savedSearchEntry);
		intent.putExtra(isSavedSearchKey, true);
		setResult(RESULT_OK, intent);		
	}

	@Override
	public void onEventMainThread(BidSubmitResponseEvent event)
	{
		// Ignored when no row is selected; otherwise the selected lot gets whichever bid parts the
		// event carries and is pushed back to the presenter at its stored position.
		if (mLastItemSelected == null)
			return;

		BidEntry bidEntry = event.bidEntry;
		
		if(bidEntry != null)
		{	
			mLastItemSelected.setBidEntry(bidEntry);
			mLastItemSelected.setBidValue(bidEntry.getAmount());
		}
			
		TimedAuctionBidEntry timedAuctionBidEntry = event.timedAuctionBidEntry;		
		
		if(timedAuctionBidEntry != null)
		{	
			mLastItemSelected.setTimedAuctionBid(timedAuctionBidEntry);
		}
		
		presenter.updateItem(mLastItemSelectedPos, mLastItemSelected);		
	}
	
	@Override
	public void showLotsOverlay() 
	{
		// DO NOTHING	
	}
}

/*
 * Filter screen that edits the inherited SearchFilterParameters object, which onCreate takes from
 * the fragment arguments. onCreateView builds the view-mode and sort-by option lists, whose
 * entries depend on DefaultBuildRules flags and branded text. It then configures the vintage
 * slider and category row and calls bindView to push the stored parameters into the widgets.
 * getParameters does the reverse by matching each adapter's selected label against freshly built
 * label strings, so the labels built in onCreateView, bindView and getParameters must stay
 * identical. Clicks update the view mode and the no-vintage flag in parameters directly, and a tap
 * on the category row hands parameters to the host listener.
 */
package app.auction.ui;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.SearchFiltersFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.SelectionAdapter;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.databinding.FragmentFiltersBinding;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.FragmentLifecycleListener;
import com.fentazo.auctions.util.SearchFilterParameters;
import com.fentazo.auctions.util.Utils;
import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchFiltersScreen extends SearchFiltersFragment implements View.OnClickListener {

	/**
	 * Both stay null on the premium layout, where onCreateView does not look them up.
	 */
	public ImageButton listViewButton;
	public ImageButton gridViewButton;

	public RecyclerView mainRecycler;
	public SelectionAdapter viewModeAdapter;
	public CheckedTextView winesWithNoVintageCheckBox;
	public RangeBar vintageRangeBar;
	public RecyclerView sortRecycler;
	public SelectionAdapter sortAdapter;
	/**
	 * Set in onCreateView only when vintage sorting is enabled, then turned into slider positions
	 * by vintageToIndex.
	 */
	public String minVintageLabel;
	public String maxVintageLabel;

	/**
	 * Optional; stays null when the host activity does not implement FragmentLifecycleListener,
	 * and is cleared on detach.
	 */
	public FragmentLifecycleListener lifecycleListener;

	@Override
	public SearchFilterParameters getParameters() {

		// Reads the selected label back into a view type; a label that matches none of the three
		// leaves the previous view type in parameters.
		String currentSelWatchViewMode = viewModeAdapter.getSelectedItem();

		// The all-lots and watched-lots labels pass through transformToHybridText and the my-bids
		// label does not, exactly as the list was built in onCreateView.
		if (currentSelWatchViewMode.equals(BrandingController.transformToHybridText(getResources().getString(R.string.all_lots))))
		{
			parameters.setViewType(SearchFilterParameters.VIEW_ALL_LOTS);
		}
		else if (currentSelWatchViewMode.equals(getResources().getString(R.string.activity_user_bids_title)))
		{
			parameters.setViewType(SearchFilterParameters.VIEW_MY_BIDS);
		}
		else if (currentSelWatchViewMode.equals(BrandingController.transformToHybridText(getResources().getString(R.string.timeline_view_watched_lots))))
		{
			parameters.setViewType(SearchFilterParameters.VIEW_WATCHED_LOTS);
		}

		String currentSelectedSort = sortAdapter.getSelectedItem();

		ConfigurationManager brandingManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();

		// Stays null when there is no configuration manager, and is then passed to
		// transformArtistText as null.
		BrandedString artistString = null;
		if (brandingManager != null) {
			artistString = brandingManager.getTitleForArtist();
		}

		// The first equal label wins. A sort label that matches no branch, such as one built
		// differently from onCreateView, leaves the previous sort code unchanged.
		if (currentSelectedSort.equals(BrandingController.transformToHybridText(getString(R.string.searchfilters_sortby_lotnum))))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_LOT_NUM);
		}
		else if (currentSelectedSort.equals(BrandingController.transformArtistText(getString(R.string.searchfilters_sortby_artist), artistString)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_ARTIST);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_lowestimate)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_ESTIMATE_LOW);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_highestimate)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_ESTIMATE_HIGH);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_timeleft)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_TIME_LEFT);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_bids_highToLow)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_BIDS_HIGH_TO_LOW);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_bids_lowToHigh)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_BIDS_LOW_TO_HIGH);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_most_recently_listed)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_MOST_RECENTLY_LISTED);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_vintage_youngestToOldest)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_VINTAGE_DESC);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_vintage_oldestToYoungest)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_VINTAGE_ASC);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_numismatic_order)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_NUMISMATIC_ORDER_ASC);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_currentprice_highToLow)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_CURRENT_PRICE_HIGH_TO_LOW);
		}
		else if (currentSelectedSort.equals(getString(R.string.searchfilters_sortby_currentprice_lowToHigh)))
		{
			parameters.setSortBy(SearchFilterParameters.SORT_BY_CURRENT_PRICE_LOW_TO_HIGH);
		}

		// The same parameters instance is returned after being updated in place.
		return parameters;
	}

	@Override
	public void bindView(View v) {
		if (v == null) {
			return;
		}

		// When the found view is one of the two buttons, selectViewMode also writes the matching
		// mode back into parameters, leaving it unchanged here.
		if (parameters.isViewModeList()) {
			selectViewMode(v.findViewById(R.id.btnViewModeList));
		} else {
			selectViewMode(v.findViewById(R.id.btnViewModeGrid));
		}

		// Each label must equal the one added to viewModeAdapter in onCreateView for the selection
		// to show; an unknown view type leaves the adapter's selection as it was.
		switch (parameters.getViewType()) {
			case SearchFilterParameters.VIEW_ALL_LOTS:
				viewModeAdapter.setSelectedItem(BrandingController.transformToHybridText(getResources().getString(R.string.all_lots)));
				break;

			case SearchFilterParameters.VIEW_MY_BIDS:
				viewModeAdapter.setSelectedItem(getResources().getString(R.string.activity_user_bids_title));
				break;

			case SearchFilterParameters.VIEW_WATCHED_LOTS:
				viewModeAdapter.setSelectedItem(BrandingController.transformToHybridText(getResources().getString(R.string.timeline_view_watched_lots)));
				break;
		}

		// Needed so the list redraws with the new selection.
		viewModeAdapter.notifyDataSetChanged();

		switch (parameters.getSortBy()) {
			case SearchFilterParameters.SORT_BY_LOT_NUM:
				sortAdapter.setSelectedItem(BrandingController.transformToHybridText(getString(R.string.searchfilters_sortby_lotnum)));
				break;

			case SearchFilterParameters.SORT_BY_ARTIST:

				// Uses the plain artist string unless the branding configuration supplies an
				// artist title.
				String artist = getString(R.string.searchfilters_sortby_artist);

				ConfigurationManager brandingManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
				BrandedString artistString = brandingManager.getTitleForArtist();

				if (artistString != null) {
					artist = BrandingController.transformArtistText(artist, artistString);
				}
				sortAdapter.setSelectedItem(artist);
				break;

			case SearchFilterParameters.SORT_BY_ESTIMATE_LOW:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_lowestimate));
				break;

			case SearchFilterParameters.SORT_BY_ESTIMATE_HIGH:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_highestimate));
				break;

			case SearchFilterParameters.SORT_BY_TIME_LEFT:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_timeleft));
				break;

			case SearchFilterParameters.SORT_BY_MOST_RECENTLY_LISTED:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_most_recently_listed));
				break;

			case SearchFilterParameters.SORT_BY_BIDS_HIGH_TO_LOW:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_bids_highToLow));
				break;

			case SearchFilterParameters.SORT_BY_BIDS_LOW_TO_HIGH:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_bids_lowToHigh));
				break;

			case SearchFilterParameters.SORT_BY_VINTAGE_ASC:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_vintage_oldestToYoungest));
				break;
			case SearchFilterParameters.SORT_BY_VINTAGE_DESC:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_vintage_youngestToOldest));
				break;
			case SearchFilterParameters.SORT_BY_NUMISMATIC_ORDER_ASC:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_numismatic_order));
				break;

			case SearchFilterParameters.SORT_BY_CURRENT_PRICE_HIGH_TO_LOW:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_currentprice_highToLow));
				break;

			case SearchFilterParameters.SORT_BY_CURRENT_PRICE_LOW_TO_HIGH:
				sortAdapter.setSelectedItem(getString(R.string.searchfilters_sortby_currentprice_lowToHigh));
				break;
		}
		sortAdapter.notifyDataSetChanged();

		// Must precede refreshVintageSlider, which reads the checkbox to decide whether to grey
		// out and reset the slider.
		winesWithNoVintageCheckBox.setChecked(parameters.isWinesWithNoVintage());                           //set wines with no vintage

		refreshVintageSlider();   //grey out slider if necessary

		TextView categories = (TextView) v.findViewById(R.id.lblCategories);
		TextView select = (TextView) v.findViewById(R.id.lblSelect);
		List<CategorySummaryEntry> list = parameters.getCategories();
		// No categories shows the grey placeholder text and the select hint.
		if (list == null || list.size() == 0) {
			categories.setText(R.string.searchfilters_categories_empty);
			categories.setTextColor(getResources().getColor(R.color.grey_b2));
			select.setVisibility(View.VISIBLE);
		} else {
			select.setVisibility(View.GONE);
			// Joins the names with commas and drops the trailing one: names A and B give "A,B,"
			// and then "A,B". The list is non-empty here, so there is always a comma to remove.
			StringBuilder names = new StringBuilder();
			for (CategorySummaryEntry summary : list) {
				names.append(summary.getName()).append(",");
			}
			names.deleteCharAt(names.length() - 1);
			categories.setText(names.toString());
			categories.setTextColor(getResources().getColor(R.color.black));
		}
	}

	/**
	 * Tints the chosen button with the theme color and the other with the alternate text color
	 * using MULTIPLY, then records the mode in parameters; a view that is neither button changes
	 * nothing.
	 */
	public void selectViewMode(View view) {

		int listBackgroundColor = getResources().getColor(R.color.text_alt_color);
		int listTintColor = getResources().getColor(R.color.theme_color);

		if (view == listViewButton){
			listViewButton.setSelected(true);
			listViewButton.getDrawable().setColorFilter(listTintColor, PorterDuff.Mode.MULTIPLY);
			gridViewButton.setSelected(false);
			gridViewButton.getDrawable().setColorFilter(listBackgroundColor, PorterDuff.Mode.MULTIPLY);
			parameters.setViewMode(SearchFilterParameters.VIEW_MODE_LIST);
		} else if (view == gridViewButton) {
			gridViewButton.setSelected(true);
			gridViewButton.getDrawable().setColorFilter(listTintColor, PorterDuff.Mode.MULTIPLY);
			listViewButton.setSelected(false);
			listViewButton.getDrawable().setColorFilter(listBackgroundColor, PorterDuff.Mode.MULTIPLY);
			parameters.setViewMode(SearchFilterParameters.VIEW_MODE_GRID);
		}
	}

	/**
	 * Six ticks give indices 0 to 5, the range vintageToIndex returns. A checked no-vintage box
	 * moves the thumbs to the full range 0..5 and disables the bar in grey. An unchecked box
	 * re-enables it in black but leaves the thumbs where they are.
	 */
	public void refreshVintageSlider() {
		vintageRangeBar.setTickCount(6);
		if (winesWithNoVintageCheckBox.isChecked()) {
			vintageRangeBar.setThumbIndices(0, 5);
			vintageRangeBar.setEnabled(false);
			vintageRangeBar.setConnectingLineColor(getResources().getColor(R.color.grey_99));
			vintageRangeBar.setThumbColorNormal(getResources().getColor(R.color.grey_99));
		} else {
			vintageRangeBar.setEnabled(true);
			vintageRangeBar.setConnectingLineColor(getResources().getColor(R.color.black));
			vintageRangeBar.setThumbColorNormal(getResources().getColor(R.color.black));
		}
	}

	/**
	 * Maps a vintage label to a slider tick: "1970" gives 1, "1980" 2, "1990" 3, "2000" 4,
	 * "Present" 5, and any other string 0, the leftmost tick. A null label throws
	 * NullPointerException, as switching on a null String does.
	 */
	public final int vintageToIndex(String vintageString) {
		switch (vintageString) {
			case "1970":
				return 1;
			case "1980":
				return 2;
			case "1990":
				return 3;
			case "2000":
				return 4;
			case "Present":
				return 5;
			default:
				return 0;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.activity_title_filters);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement SearchFiltersListener or attaching fails; the lifecycle
		// listener below is optional.
		if (activity instanceof SearchFiltersListener) {
			listener = (SearchFiltersListener)activity;
		} else {
			throw new IllegalStateException("Owner activity must implement SearchFiltersFragment.Callbacks");
		}
		if (activity instanceof FragmentLifecycleListener) {
			lifecycleListener = (FragmentLifecycleListener)activity;
		}
	}

	@Override
	public void onClick(View view) {
		// Routes by view id; ids not listed here are ignored.
		switch (view.getId()) {
			case R.id.btnViewModeList:
			case R.id.btnViewModeGrid:
				selectViewMode(view);
				break;
			case R.id.categoriesLayout:
				if (listener != null) {
					// Hands the current parameters to the host; after onDetach clears listener,
					// the tap does nothing.
					listener.onFiltersChanged(parameters);
				}
				break;
			case R.id.checkboxWinesWithNoWintage:
				// CheckedTextView does not toggle itself on click, so both lines negate the
				// current state: parameters gets the new value first, then the box is flipped to
				// match. Example: an unchecked box sets parameters to true and becomes checked,
				// and refreshVintageSlider then disables the bar and resets it to 0..5.
				parameters.setWinesWithNoVintage(!winesWithNoVintageCheckBox.isChecked());
				winesWithNoVintageCheckBox.setChecked(!winesWithNoVintageCheckBox.isChecked());
				refreshVintageSlider();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, parameters keeps whatever value it already had.
		if (args != null) {
			parameters = args.getParcelable(ARG_PARAMS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		FragmentFiltersBinding rootView = (FragmentFiltersBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_filters, container, false);
		// The binding exposes the app color manager to the layout's bound expressions.
		rootView.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
		View v = rootView.getRoot();

		// The premium layout hides the whole view-mode section and never assigns listViewButton or
		// gridViewButton.
		if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
			View view = v.findViewById(R.id.filter_view_mode);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		} else {
			// Clicks go through onClick, which routes both button ids to selectViewMode.
			listViewButton = (ImageButton) v.findViewById(R.id.btnViewModeList);
			if (listViewButton != null) {
				listViewButton.setOnClickListener(this);
			}

			gridViewButton = (ImageButton) v.findViewById(R.id.btnViewModeGrid);
			if (gridViewButton != null) {
				gridViewButton.setOnClickListener(this);
			}
		}

		mainRecycler = (RecyclerView) v.findViewById(R.id.viewRecyclerView);

		//create radio button list logic
		ArrayList<String> viewModeList = new ArrayList<String>();

		// The text of these three labels must match the comparisons in getParameters and bindView,
		// which select by label, not by position.
		viewModeList.add(BrandingController.transformToHybridText(getString(R.string.all_lots)));
		viewModeList.add(getString(R.string.activity_user_bids_title));
		viewModeList.add(BrandingController.transformToHybridText(getString(R.string.timeline_view_watched_lots)));

		viewModeAdapter =  new SelectionAdapter(viewModeList, getContext());
		mainRecycler.setAdapter(viewModeAdapter);
		mainRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

		

		vintageRangeBar = (RangeBar) v.findViewById(R.id.rangebar_vintage);
		LinearLayout vintageRangeLayout = (LinearLayout) v.findViewById(R.id.layout_rangebar_vintage);
		TextView vintageRangeText = (TextView) v.findViewById(R.id.textview_vintage_range);
		// May be null if the layout lacks the checkbox, in which case no click listener is set.
		winesWithNoVintageCheckBox = (CheckedTextView) v.findViewById(R.id.checkboxWinesWithNoWintage);
		if (winesWithNoVintageCheckBox != null) {
			winesWithNoVintageCheckBox.setOnClickListener(this);
		}

		sortRecycler = (RecyclerView) v.findViewById(R.id.sortByRecyclerView);

		ArrayList<String> sortByList = new ArrayList<String>();
		// Options are appended according to DefaultBuildRules flags, so positions vary between
		// builds; only the label text identifies an option.
		sortByList.add(BrandingController.transformToHybridText(getString(R.string.searchfilters_sortby_lotnum)));

		if(DefaultBuildRules.getInstance().isSortByArtistEnabled()) {

			ConfigurationManager brandingManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
			BrandedString artistString = brandingManager.getTitleForArtist();

			sortByList.add(BrandingController.transformArtistText(getString(R.string.searchfilters_sortby_artist), artistString));
		}

		if (DefaultBuildRules.getInstance().isSortByCurrentPriceEnabled()) {
			sortByList.add(getString(R.string.searchfilters_sortby_currentprice_highToLow));
			sortByList.add(getString(R.string.searchfilters_sortby_currentprice_lowToHigh));
		}

		if (DefaultBuildRules.getInstance().isSortByEstimateEnabled()) {
			sortByList.add(getString(R.string.searchfilters_sortby_lowestimate));
			sortByList.add(getString(R.string.searchfilters_sortby_highestimate));
		}

		if (DefaultBuildRules.getInstance().isSortByVintageEnabled()) {
			sortByList.add(getString(R.string.searchfilters_sortby_vintage_oldestToYoungest));
			sortByList.add(getString(R.string.searchfilters_sortby_vintage_youngestToOldest));
			// Vintage controls are shown only when vintage sorting is enabled; otherwise the
			// layout is hidden below.
			vintageRangeLayout.setVisibility(View.VISIBLE);
			winesWithNoVintageCheckBox.setVisibility(View.VISIBLE);

			// sortAdapter is created further down, so on the first view creation it is null and
			// the defaults are used. The years are read from parameters directly, so the adapter
			// selections are not mapped back. On a later view creation the stored years are used instead.
			if (sortAdapter != null && parameters.getMinVintageYear() != null) {
				minVintageLabel = parameters.getMinVintageYear();
			} else {
				minVintageLabel = getString(R.string.pre_1970);
			}

			if (sortAdapter != null && parameters.getMaxVintageYear() != null) {
				maxVintageLabel = parameters.getMaxVintageYear();
			} else {
				maxVintageLabel = getString(R.string.present);
			}

			// Called here so the bar has six ticks before setThumbIndices. Its reset to 0..5 for a
			// checked box is overwritten next, and bindView later sets the checkbox from
			// parameters and calls it again.
			refreshVintageSlider();

			// Example: labels "1980" and "Present" give indices 2 and 5, so the thumbs sit on the
			// third and last ticks.
			int minVintageIndex = vintageToIndex(minVintageLabel);
			int maxVintageIndex = vintageToIndex(maxVintageLabel);
			vintageRangeBar.setThumbIndices(minVintageIndex, maxVintageIndex);

			vintageRangeText.setText(getString(R.string.searchfilters_vintage_range, minVintageLabel, maxVintageLabel));
			// VintageRangeListener receives this fragment and the range text view to react to
			// thumb moves.
			vintageRangeBar.setOnRangeBarChangeListener(new VintageRangeListener(this, vintageRangeText));
		} else {
			vintageRangeLayout.setVisibility(View.GONE);
		}

		if (DefaultBuildRules.getInstance().isNumismaticSortEnabled()) {
			sortByList.add(getString(R.string.searchfilters_sortby_numismatic_order));
		}

		// Time-left sorting is offered only for timed auctions.
		if (parameters.isTimedAuction()) {
			sortByList.add(getString(R.string.searchfilters_sortby_timeleft));
		}

		if (DefaultBuildRules.getInstance().isSortByMostRecentlyListedEnabled()) {
			sortByList.add(getString(R.string.searchfilters_sortby_most_recently_listed));
		}

		if(DefaultBuildRules.getInstance().isSortByBidsEnabled()) {
			sortByList.add(getString(R.string.searchfilters_sortby_bids_lowToHigh));
			sortByList.add(getString(R.string.searchfilters_sortby_bids_highToLow));
		}

		// Replaces any adapter from an earlier view creation; bindView, called at the end, selects
		// the stored sort label in it.
		sortAdapter =  new SelectionAdapter(sortByList, getContext());
		sortRecycler.setAdapter(sortAdapter);
		sortRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

		// The category title and row are shown or hidden together; the row's click listener is set
		// either way.
		boolean categories = DefaultBuildRules.getInstance().isCategoryFilterEnabled();
		int visibility = categories ? View.VISIBLE : View.GONE;
		v.findViewById(R.id.textCategoriesTitle).setVisibility(visibility);
		View categoriesLayout = v.findViewById(R.id.categoriesLayout);
		categoriesLayout.setVisibility(visibility);
		categoriesLayout.setOnClickListener(this);

		if (categories) {
			ConfigurationManager brandingManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
			BrandedString categorString = brandingManager.getTitleForCategories();

			String categoryTitle = "";
			// A branded plural equal, ignoring case, to the English categories string is replaced
			// by the localized resource. Any other non-empty plural is used as is, and a missing
			// one falls back to the resource. The result is upper-cased in the default locale.
			if (categorString != null && !TextUtils.isEmpty(categorString.getPlural())) {
				if (categorString.getPlural().equalsIgnoreCase(Utils.getLocaleStringResource(Locale.ENGLISH, R.string.searchfilters_categories, BaseApplication.getAppInstance().getApplicationContext()))) {
					categoryTitle = getString(R.string.searchfilters_categories).toUpperCase();
				} else {
					categoryTitle = categorString.getPlural().toUpperCase();
				}
			} else {
				categoryTitle = getString(R.string.searchfilters_categories).toUpperCase();
			}
			TextView categoryText = (TextView) v.findViewById(R.id.textCategoriesTitle);
			categoryText.setText(categoryTitle);
		}

		// Runs last because it selects items in both adapters and reads the vintage widgets, all
		// created above.
		bindView(v);
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so later clicks and pause or resume events no longer reach the detached
		// activity.
		listener = null;
		lifecycleListener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports pause and resume to the host only when it listens for them.
		if (lifecycleListener != null) {
			lifecycleListener.onPauseFragment(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (lifecycleListener != null) {
			lifecycleListener.onResumeFragment(this);
		}
	}

	@Override
	public String getAnalyticsScreenName() {
		return "SearchFilters";
	}
}

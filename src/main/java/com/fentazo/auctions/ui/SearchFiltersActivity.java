/*
 * Hosts a two-step filter screen: a filters form fragment and, pushed onto the back stack, a
 * multi-select category picker. The filter parameters and the chosen category list live in
 * activity fields, which are filled from saved state or launch extras and saved again in
 * onSaveInstanceState. The fragments report back through listener callbacks (filters changed,
 * category clicked, fragment resumed), which swap fragments, update the selection, and toggle the
 * Apply button and the title. Apply reads the form's current parameters and returns them as an OK
 * result, while Up with an empty back stack finishes with RESULT_CANCELED.
 */
package com.fentazo.auctions.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentazo.auctions.CategoryQueryFragment;
import com.fentazo.auctions.SearchFiltersFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.FragmentLifecycleListener;
import com.fentazo.auctions.util.SearchFilterParameters;

import java.util.ArrayList;

public class SearchFiltersActivity extends ToolbarActivity implements SearchFiltersFragment.SearchFiltersListener,
		CategoryQueryFragment.Callbacks, FragmentLifecycleListener, View.OnClickListener {
	/**
	 * The class name prefixes both bundle keys, so they cannot clash with keys set by other
	 * screens.
	 */
	public static final String TAG = SearchFiltersActivity.class.getSimpleName();
	public static final String FILTER_PARAMS_KEY = TAG + ".filterParams";
	public static final String SELECTED_CATEGORIES_KEY = TAG + ".selectedCategories";

	public SearchFilterParameters filterParams;

	public SearchFiltersFragment filtersFragment;
	public ArrayList<CategorySummaryEntry> selectedCategories;
	public Button applyButton;
	private CharSequence filtersTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On first launch there is no saved state, so the launch extras are read with the same
		// keys; callers pass their data under FILTER_PARAMS_KEY and SELECTED_CATEGORIES_KEY.
		if (null == savedInstanceState) savedInstanceState = getIntent().getExtras();

		if (savedInstanceState != null) {
			filterParams = savedInstanceState.getParcelable(FILTER_PARAMS_KEY);
			selectedCategories = savedInstanceState.getParcelableArrayList(SELECTED_CATEGORIES_KEY);
		}

		// When only parameters were passed, the starting selection is taken from their categories.
		if (selectedCategories == null && filterParams != null) {
			selectedCategories = filterParams.getCategories();
		}

		// Both fields are non-null from here on, so reset, clear and contains later need no null
		// checks.
		if (filterParams == null) filterParams = new SearchFilterParameters();
		if (selectedCategories == null) selectedCategories = new ArrayList<>();

		// The title is captured before any fragment changes it, so onResumeFragment can restore it
		// when the form comes back from the category list.
		filtersTitle = getTitle();

		// get action bar
		ActionBar actionBar = getSupportActionBar();

		// Enabling Up / Back navigation
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// show SearchFiltersFragment as initial fragment
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);

		// After recreation the fragment manager restores the existing fragment, and adding again
		// would stack a second one. On that path filtersFragment is taken from the restored
		// fragment.
		if (fragment == null) {
			filtersFragment = SearchFiltersFragment.newInstance(filterParams);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment, filtersFragment);
			fragmentTransaction.commit();
		} else if (fragment instanceof SearchFiltersFragment) {
			filtersFragment = (SearchFiltersFragment) fragment;
		}

		final ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
		int buttonTextColor = colorManager.getBtnTextColor();

		applyButton = (Button) findViewById(R.id.btnApply);
		if (applyButton != null) {
			applyButton.setOnClickListener(this);

			binding.adapters.ButtonBindingAdapters.setButtonColors(applyButton, colorManager, null);

			applyButton.setTextColor(buttonTextColor);
		}

		getToolbar().setTitleTextAppearance(this, R.style.AppTheme_Toolbar_Title_SearchFilters);
		setDarkBackArrow();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = super.onPrepareOptionsMenu(menu);
		// The toolbar is recolored after each menu preparation and creation, so newly inflated
		// items match the brand colors.
		colorizeToolbar();
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);

		// The white-theme flag selects the _dark menu resources.
		boolean isBlackBackground = BaseApplication.getAppInstance().getBrandingController().getColorManager().isUsingWhiteTheme();

		// The menu depends on which fragment fills the container; onResumeFragment invalidates the
		// menu, so this runs again after each swap.
		if (fragment instanceof SearchFiltersFragment) {
			getMenuInflater().inflate(isBlackBackground ? R.menu.search_filters_menu_dark : R.menu.search_filters_menu, menu);
		} else if (fragment instanceof CategoryQueryFragment) {
			getMenuInflater().inflate(isBlackBackground ? R.menu.search_filter_categories_menu_dark : R.menu.search_filter_categories_menu, menu);
		}

		colorizeToolbar();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);

		switch (item.getItemId()) {
			case android.R.id.home:
				// With nothing on the back stack the form is the only screen, so Up cancels and
				// closes; otherwise Up pops back to the form, the same way Back does.
				if (fragmentManager.getBackStackEntryCount() == 0) {
					setResult(Activity.RESULT_CANCELED);

					finish();
				} else {
					onBackPressed();
				}
				return true;
			case R.id.menu_clear:
				// The current fragment is cast to CategoryQueryFragment, so this item must only be
				// reachable while the category list is showing.
				clearSelectedCategories((CategoryQueryFragment) fragment);
				return true;
			case R.id.menu_reset:
				// The same params object is reset and handed back to the form, which is then
				// rebound, so it shows the defaults without being recreated.
				selectedCategories.clear();
				filterParams.reset();

				if (filtersFragment != null) {
					filtersFragment.parameters = filterParams;
					filtersFragment.bindView(filtersFragment.getView());
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only runs for a checkable list with visible rows. Child indexes are offset by the first
	 * visible position to get adapter positions.
	 */
	private void clearSelectedCategories(CategoryQueryFragment categoryQueryFragment) {
		if (categoryQueryFragment.checkable) {
			if (categoryQueryFragment.listView.getChildCount() > 0) {
				if (categoryQueryFragment.selectedCategories != null) {
					categoryQueryFragment.selectedCategories.clear();
				}

				// Each visible checked row is then unchecked and reported one by one. For example,
				// with first visible position 10, child 2 maps to adapter position 12. The null
				// check state passed to the callback is what onCategoryClicked here treats as
				// clear-all.
				categoryQueryFragment.listView.clearChoices();
				for (int itemPosition = 0; itemPosition < categoryQueryFragment.listView.getChildCount(); ++itemPosition) {
					if (categoryQueryFragment.listView.getChildAt(itemPosition) instanceof CheckedTextView) {
						int position = categoryQueryFragment.listView.getFirstVisiblePosition() + itemPosition;
						categoryQueryFragment.listView.setItemChecked(position, false);
						if (categoryQueryFragment.callbacks != null) {
							categoryQueryFragment.callbacks.onCategoryClicked(position,
									(CategorySummaryEntry) categoryQueryFragment.listView.getItemAtPosition(position), null);
						}
					}
				}
			}
		}
	}

	@Override
	public int getContentView() {
		return R.layout.activity_filters;
	}

	@Override
	public void onFiltersChanged(SearchFilterParameters parameters) {
		this.filterParams = parameters;

		// Apply stays hidden while the picker is showing; onResumeFragment shows it again when the
		// form resumes.
		applyButton.setVisibility(View.GONE);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The back stack entry lets Back or Up return to the form, and the back stack count
		// checked in the Up handler depends on it.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

		// The current selection is passed in the fragment arguments, so the picker opens with
		// those categories already checked.
		Fragment newFragment = getCategoriesQueryFragment(selectedCategories, filterParams);
		fragmentTransaction.replace(R.id.fragment, newFragment, null);
		fragmentTransaction.commit();
	}

	@Override
	public void onCategoryClicked(int position, CategorySummaryEntry categorySummaryEntry, SparseBooleanArray newCheckState) {
		// A null check state clears everything. Otherwise the entry is toggled: clicking the same
		// entry twice adds it and then removes it. The contains and remove calls depend on
		// CategorySummaryEntry equality.
		if (newCheckState == null) {
			selectedCategories.clear();
		} else {
			if (selectedCategories.contains(categorySummaryEntry))
				selectedCategories.remove(categorySummaryEntry);
			else selectedCategories.add(categorySummaryEntry);
		}
	}

	@Override
	public void onNoCategories() {
		// An empty list and a load error both pop back to the form; only the empty case also shows
		// an alert.
		onBackPressed();
		CroutonWrapper.showAlert(this, getString(R.string.category_list_empty));
	}

	@Override
	public void onCategoriesError(Exception e) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment);

		if (currentFragment instanceof CategoryQueryFragment) applyButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResumeFragment(Fragment fragment) {
		// The fragments report when they resume, and this sets the title and the Apply visibility
		// for the one now showing. It also keeps filtersFragment pointing at the live form
		// instance.
		if (fragment instanceof CategoryQueryFragment) {
			setTitle(R.string.searchfilters_categories);
			applyButton.setVisibility(View.GONE);
		} else {
			if (fragment instanceof SearchFiltersFragment) filtersFragment = (SearchFiltersFragment) fragment;
			setTitle(filtersTitle);
			applyButton.setVisibility(View.VISIBLE);
		}
		// Invalidating the menu makes onCreateOptionsMenu inflate the menu that matches the new
		// fragment.
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onPauseFragment(Fragment fragment) {}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment);

		if (id == R.id.btnApply) {
			applyFilters();
		}
	}

	private void applyFilters() {
		// The form's live values take priority; if there is no form, the last known parameters are
		// returned.
		if (filtersFragment != null) {
			filterParams = filtersFragment.getParameters();
		}

		Intent data = new Intent();
		// The result uses the same key as the launch extras, so the caller can pass it straight
		// into the next launch.
		data.putExtra(FILTER_PARAMS_KEY, filterParams);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	private CategoryQueryFragment getCategoriesQueryFragment(ArrayList<CategorySummaryEntry> selectedCategories,
																														 SearchFilterParameters searchFilterParameters) {
		// auctionId stays null when no parameters exist. IS_CHECKABLE_KEY true makes the picker a
		// multi-select list.
		String auctionId = null;
		if (filterParams != null) auctionId = filterParams.getAuctionId();
		CategoryQueryFragment fragment = new CategoryQueryFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(CategoryQueryFragment.SELECT_CATEGORIES_KEY, selectedCategories);
		args.putString(CategoryQueryFragment.SELECT_AUCTION_KEY, auctionId);
		args.putBoolean(CategoryQueryFragment.IS_CHECKABLE_KEY, true);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both fields are saved under the keys onCreate reads first, so after recreation the
		// selection is restored even if it no longer matches the parameters.
		outState.putParcelable(FILTER_PARAMS_KEY, filterParams);
		outState.putParcelableArrayList(SELECTED_CATEGORIES_KEY, selectedCategories);
		super.onSaveInstanceState(outState);
	}
}

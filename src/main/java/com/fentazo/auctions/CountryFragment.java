/*
 * Lists one row per country found among the platform's available locales, sorted, with fast
 * scrolling by initial letter, and reports a tapped row's name and code to the host activity.
 * onActivityCreated builds the countries list, which feeds both the adapter's name array and the
 * letter index, so list positions, adapter items and countries indices line up. The activity
 * becomes the listener on attach and is dropped on detach.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.fragment.app.ListFragment;

import app.auction.ui.CountryComparator;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

public class CountryFragment extends ListFragment {

    public static final String TAG = CountryFragment.class.getSimpleName();
    public CountrySelectionListener listener;
    public ArrayList<CountryEntry> countries;

    /**
     * Equality and hash use only the code, so entries with equal codes count as duplicates
     * whatever their names.
     */
    public static class CountryEntry {
        public final String code;
        public final String name;

        public CountryEntry(String code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || CountryEntry.class != o.getClass()) {
                return false;
            }

            CountryEntry entry = (CountryEntry) o;
            return code.equals(entry.code);
        }

        @Override
        public final int hashCode() {
            return code.hashCode();
        }

        @Override
        public final String toString() {
            return String.format("%s (%s)", name, code);
        }
    }

    public class CountriesAdapter extends ArrayAdapter<String>
            implements SectionIndexer {
        /**
         * Maps each upper-cased first letter to the first index where it appears. getSections
         * builds it lazily, so the two lookup methods expect getSections to have run first.
         */
        private LinkedHashMap<String, Integer> mAlphabetIndex;

        public CountriesAdapter(Context context, int resource, String[] items) {
            super(context, resource, items);
        }

        /**
         * Walks the keys in insertion order and returns the start index of the section-th key; an
         * out-of-range section gives 0.
         */
        @Override
        public final int getPositionForSection(int section) {
            int i = 0;
            for (String key : mAlphabetIndex.keySet()) {
                if (i == section) {
                    return mAlphabetIndex.get(key);
                }
                i++;
            }
            return 0;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // Returns the last section that starts at or before the position. With A at 0, B at 5
            // and C at 9, position 7 stops at C (9 > 7) with i = 2 and returns 1, which is B; a
            // position past the last start returns the last section.
            int i = 0;
            for (String key: mAlphabetIndex.keySet()) {
                if (mAlphabetIndex.get(key) > position) {
                    return i - 1;
                }
                i++;
            }
            return Math.max(0, i - 1);
        }

        @Override
        public Object[] getSections() {
            if (mAlphabetIndex == null) {
                mAlphabetIndex = new LinkedHashMap<>();
                for (int i = 0; i < countries.size(); i++) {
                    String ch = countries.get(i).name.substring(0, 1);
                    // Locale.US keeps the upper-casing the same whatever the device language.
                    ch = ch.toUpperCase(Locale.US);
                    if (!mAlphabetIndex.containsKey(ch)) {
                        mAlphabetIndex.put(ch, i);
                    }
                }
            }
            return mAlphabetIndex.keySet().toArray();
        }
    }

    public interface CountrySelectionListener {
        void onCountrySelected(String name, String code);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes countries directly because the adapter's names were copied from
        // this list in the same order.
        CountryEntry country = countries.get(position);
        if (listener != null) {
            listener.onCountrySelected(country.name, country.code);
        }
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);

        countries = new ArrayList<>();
        Locale[] locales = Locale.getAvailableLocales();

        for (Locale locale : locales) {
            String countryCode = locale.getCountry();
            String countryName = locale.getDisplayCountry();

            LogUtil.LOGD(TAG, "country : %s (%s)", countryName, countryCode);
            CountryEntry ce = new CountryEntry(countryCode, countryName);
            // Only two-letter codes are kept, which drops language-only locales whose country is
            // empty; duplicates are detected by code through CountryEntry.equals.
            if (countryCode.length() == 2 && !countries.contains(ce)) {
                countries.add(ce);
            }
        }

        Collections.sort(countries, CountryComparator.INSTANCE);

        String[] countryNames = new String[countries.size()];
        for (int i = 0, n = countryNames.length; i < n; i++) {
            countryNames[i] = countries.get(i).name;
        }

        // The row layout is chosen by a build rule.
        int viewId = DefaultBuildRules.getInstance().shouldUseCustomItemForSpinner()
                ? R.layout.spinner_custom_item : android.R.layout.simple_list_item_1;
        setListAdapter(new CountriesAdapter(getActivity(),
                viewId,
                countryNames));
        setListShown(true);
        getListView();
        // Fast scroll uses the adapter's SectionIndexer letters.
        getListView().setFastScrollEnabled(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CountrySelectionListener; otherwise this cast throws
        // ClassCastException.
        listener = (CountrySelectionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detach are ignored instead of reaching the old activity.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start records a view under the class-name tag.
        AnalyticsUtils.getInstance().trackView(TAG);
    }
}

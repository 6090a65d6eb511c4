/*
 * Shows the search results for one query on two pages, upcoming lots and past lots, each a lot
 * query fragment. The constructor builds both fragments with URLs from buildLotsUrl and applies
 * the search terms to them. instantiateItem sets the base URL again each time the pager attaches a
 * page, so a fragment the fragment manager kept from earlier also gets the current query.
 * setPrimaryItem records the page in front in currentFragment. buildLotsUrl chooses the endpoint,
 * field sets and sort order according to DefaultBuildRules.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LotQueryPagerAdapter extends FragmentPagerAdapter {


    public List<String> titles = new ArrayList<String>();

    /**
     * The page most recently made primary by the pager; null until the pager first calls
     * setPrimaryItem.
     */
    public LotQueryFragment currentFragment;
    public String searchQuery;
    public boolean exactSearch;

    public List<LotQueryFragment> fragments = new ArrayList<LotQueryFragment>();

    public LotQueryPagerAdapter(Context context, FragmentManager
            supportFragmentManager,
                                String searchQuery, final boolean exactSearch) {
        super(supportFragmentManager);
        this.searchQuery = searchQuery;
        this.exactSearch = exactSearch;


        LotQueryFragment tmp = null;
        fragments.clear();
        // Index 0 builds the upcoming page and index 1 the past page; getUpcomingFragment relies
        // on this order.
        for (int i = 0; i < 2; ++i) {
            tmp = null;
            if (i == 0) {
                tmp = LotQueryFragment.createInstance(buildLotsUrl
                                (this.searchQuery, true), 2,
                        this.searchQuery);
            } else if (i == 1) {
                tmp = LotQueryFragment.createInstance(buildLotsUrl
                                (this.searchQuery, false), 3
                        , this.searchQuery);
            }


            // Each fragment receives the search text together with the flag for whether the search
            // is exact.
            tmp.setSearchTerms(this.searchQuery, exactSearch);
            fragments.add(tmp);
        }


        // Titles are upper-cased copies of the string resources, added in page order.
        titles.add(context.getString(R.string.watched_lots_upcoming).toUpperCase());
        titles.add(context.getString(R.string.watched_lots_past).toUpperCase());




    }


    public LotQueryFragment getUpcomingFragment() {
        return fragments.get(0);
    }

    /**
     * Builds the query URL for the given search text, against the upcoming-lots endpoint when
     * upcoming is true and the past-lots endpoint otherwise.
     */
    public final String buildLotsUrl(String query, boolean upcoming) {

        String url;
        url = "";

        // Under this brand rule, the extra-field-sets flag decides three things: the builder's
        // second argument, which is the flag's negation; whether the extended or the plain global
        // field set list is used; and whether results are sorted.
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            AuctionsApiUrlParamBuilder paramBuilder = new AuctionsApiUrlParamBuilder(
                    upcoming ? AuctionsApiURLs.getUpcomingLotsURL() :
                            AuctionsApiURLs.getPastLotsURL(),
                    !DefaultBuildRules.getInstance().isGlobalSearchWithExtraFieldSets());

            List<Fieldset> fieldList;

            if (DefaultBuildRules.getInstance().isGlobalSearchWithExtraFieldSets()) {
                fieldList = Arrays.asList(DefaultBuildRules.getInstance().
                        getGlobalSearchWithExtraFieldsets());
            } else {
                fieldList = Arrays.asList(DefaultBuildRules.getInstance().getGlobalSearchFieldsets());
            }

            paramBuilder.setFieldset(fieldList);

            paramBuilder.setSearchQuery(query);

            // Upcoming searches sort by auction date and then lot number, both ascending; past
            // searches sort by the same fields descending.
            if (DefaultBuildRules.getInstance().isGlobalSearchWithExtraFieldSets()) {
                paramBuilder.orderBy(OrderByField.AUCTION_DATE, upcoming ? OrderValue.ASC :
                        OrderValue.DESC);
                paramBuilder.orderBy(OrderByField.LOT_NUMBER, upcoming ? OrderValue.ASC :
                        OrderValue.DESC);
            }

            url = paramBuilder.build();

        } else {

            // Other builds always pass true as the second argument, use the plain global field
            // sets and add no sort order.
            AuctionsApiUrlParamBuilder paramBuilder = new AuctionsApiUrlParamBuilder(
                    upcoming ? AuctionsApiURLs.getUpcomingLotsURL() :
                            AuctionsApiURLs.getPastLotsURL(), true);

            paramBuilder.setSearchQuery(query);

            paramBuilder.setFieldset(Arrays.asList(DefaultBuildRules.getInstance().getGlobalSearchFieldsets()));

            url = paramBuilder.build();
        }

        return url;
    }


    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return position < titles.size() ? titles.get(position) : "no title";
    }


    @Override
    public int getCount() {
        return 2;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // FragmentPagerAdapter returns the fragment already attached under this page's tag when
        // there is one, and calls getItem only when there is not, so the URL is applied again here
        // in both cases; position 0 selects the upcoming endpoint, matching the constructor's page
        // order.
        LotQueryFragment fragment = (LotQueryFragment) super.instantiateItem(container, position);
        fragment.setBaseUrl(buildLotsUrl(searchQuery, position == 0), searchQuery, false);

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // The cast runs only when the primary page changes.
        if (currentFragment != object) {
            currentFragment = (LotQueryFragment) object;
        }

        super.setPrimaryItem(container, position, object);


    }


}

/*
 * Shows one artist's lots in two swipeable tabs, upcoming and past. Each tab is a LotQueryFragment
 * built from an auctions API URL filtered by the artist id taken from the launching intent.
 * Tapping a lot records its entry and list position, then opens the single-pane review screen for
 * a result. When that screen returns OK, the returned entry gets any matching bid from the user's
 * registration for that auction and is written back into the tab the pager currently shows. Watch
 * taps pass the same entry and position to the application's LotManager, and the adapter records
 * the visible fragment in setPrimaryItem for the click and result handlers to use.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.auction.fcm.LotManager;
import app.callbacks.WatchedArtistTabColorizer;
import app.util.StringUtil;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityWatchLotListBinding;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayout;
import com.fentazo.auctions.ui.widget.FixedSlidingTabLayoutHelper;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class WatchedArtistLotsActivity
        extends ToolbarActivity
        implements LotQueryFragment.LotItemClickCallback, LotQueryFragment.WatchLotItemCallback {
    public static final String TAG = WatchedArtistLotsActivity.class.getSimpleName();
    /**
     * Intent extra keys are prefixed with this class's simple name, so callers must use these
     * constants when launching the screen.
     */
    public static final String ARTIST_ID_KEY = StringUtil.concat(TAG, ".artistId");
    public static final String ARTIST_NAME_KEY = StringUtil.concat(TAG, ".artistName");
    /**
     * Matched in onActivityResult to recognise the return from the review screen started in
     * onLotItemClick.
     */
    private static final int LOT_ITEM_REVIEW_REQUEST_CODE = 1222;

    public WatchedLotsPagerAdapter pagerAdapter;
    public FixedSlidingTabLayout slidingTabs;
    public ViewPager viewPager;

    public AuctionLotSummaryEntry selectedLot;
    /**
     * Set by both lot taps and watch taps; -1 means no row has been chosen yet, and
     * onActivityResult then skips the row update.
     */
    public int selectedPosition = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == LOT_ITEM_REVIEW_REQUEST_CODE
            && resultCode == RESULT_OK) {
            // The review screen hands back the possibly changed lot under this key; if the extra
            // is absent, the stored selection is left as it was.
            AuctionLotSummaryEntry auctionEntry =  data.getParcelableExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);
            if (auctionEntry != null) {
                selectedLot = auctionEntry;
                if (selectedPosition > -1) {
                    UserController userController = BaseApplication.getAppInstance().getUserController();
                    // Without customer details there are no registrations to search, so the method
                    // returns here and the visible row is not refreshed.
                    if(userController.customerDetails == null) {
                        return;
                    }

                    // Registrations are looked up by auction id; null means the user is not
                    // registered for that auction, so no bid is attached.
                    RegistrationEntry registrationEntry = userController.findRegistration(selectedLot.getAuction().getId());
                    if(!(registrationEntry == null)) {
                        BidEntry[] bids = registrationEntry.getBids();
                        // Every bid whose lot id matches is applied in turn, so if several match,
                        // the last one in the array is the one kept.
                        for (BidEntry bidEntry: bids) {
                            if (bidEntry.getLotId().equals(selectedLot.getId())) {
                                selectedLot.setBidEntry(bidEntry);
                            }
                        }
                    }
                    // The row is replaced at the position recorded on tap, in whichever tab is
                    // visible now.
                    LotQueryFragment currentFragment = pagerAdapter.currentFragment;
                    if (currentFragment != null) {
                        currentFragment.updateItem(selectedPosition, selectedLot);
                    }
                }
            }
        } else {
            // Other request codes, and results other than OK for the review code, go to the
            // superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras the default title stays and artistId is null, which is then passed to
        // both tab queries.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setTitle(extras.getString(ARTIST_NAME_KEY));
        }

        colorizeToolbar();

        final String artistId = extras != null ? extras.getString(ARTIST_ID_KEY) : null;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new WatchedLotsPagerAdapter(getSupportFragmentManager(), artistId);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);

        // Selecting another page rebuilds the options menu.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                supportInvalidateOptionsMenu();
            }
        });

        slidingTabs = findViewById(R.id.slidingTabs);
        // In this branch the normal and selected text colours are both the footer colour, and the
        // tab colorizer receives that same colour.
        if (DefaultBuildRules.getInstance().isUsingCustomViewPagerBackground()) {
            final Resources resources = getResources();
            final int backgroundColor = ContextCompat.getColor(this, R.color.footer_background_color);
            // The integer resource is used as the tabs' default divider height.
            final int pageIndicatorHeight = resources.getInteger(R.integer.viewpager_selected_tab_indicator_view_height);
            int textColor = backgroundColor;
            int selectedTextColor = backgroundColor;

            FixedSlidingTabLayoutHelper.setSlidingLayoutColors(slidingTabs, textColor, selectedTextColor);
            slidingTabs.setDefaultDividerHeight(pageIndicatorHeight);
            slidingTabs.setBackgroundColor(resources.getColor(R.color.tab_background_grey));
            slidingTabs.setCustomTabColorizer(new WatchedArtistTabColorizer(this, backgroundColor));
        } else {
            int textColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_text_color);
            int selectedTextColor = ContextCompat.getColor(this, R.color.toolbar_sliding_tab_selection_color);
            FixedSlidingTabLayoutHelper.setSlidingLayoutColors(slidingTabs, textColor, selectedTextColor);
        }

        // The tabs are attached to the pager only after their colours are configured.
        slidingTabs.setViewPager(viewPager);
    }

    @Override
    public void onLotItemClick(int position, AuctionLotSummaryEntry entry) {
        selectedLot = entry;
        selectedPosition = position;

        // When lot details are swipeable, the whole lot list of the visible tab is sent as well,
        // so the review screen can page through it; otherwise only the tapped entry is sent.
        boolean isLotSwipeable = DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable();
        LotQueryFragment fragment = pagerAdapter.currentFragment;

        Intent intent = new Intent(this, ItemReviewSinglePaneActivity.class);
        intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE,
                         ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
        intent.putExtra(LotItemReviewFragment.LOT_ITEM, entry);
        if (isLotSwipeable) {
            intent.putParcelableArrayListExtra(LotItemReviewFragment.LOT_ITEMS_LIST,
                            new ArrayList<Parcelable>(fragment.getLots()));
        }

        // The outcome arrives in onActivityResult under LOT_ITEM_REVIEW_REQUEST_CODE.
        startActivityForResult(intent, LOT_ITEM_REVIEW_REQUEST_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the review screen logs the view again.
        AnalyticsUtils.getInstance().trackView("WatchedArtistLotsScreen");
    }

    @Override
    public void onWatchLotItemClick(int listItemPosition, AuctionLotSummaryEntry entry) {
        this.selectedPosition = listItemPosition;
        this.selectedLot = entry;
        // The cast assumes the running Application object is a BaseApplication.
        LotManager lotManager = ((BaseApplication) getApplication()).getLotController();

        // The entry's watched flag is read as the state before the tap. False calls
        // watchItem and true calls unwatchItem.
        if(!selectedLot.isWatched()) {
            lotManager.watchItem(entry, listItemPosition);
        }

        else {
            lotManager.unwatchItem(entry, listItemPosition);
        }
    }

    @Override
    public boolean useDataBinding(ViewGroup container) {
        // The layout is inflated directly into the given container and bound to the branding
        // colour manager; getContentView names the same layout.
        ActivityWatchLotListBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_watch_lot_list, container, true);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_watch_lot_list;
    }

    public class WatchedLotsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed at construction and used by getItem to filter both tab queries.
         */
        public String artistId;
        /**
         * Stays null until the pager first sets a primary item, and afterwards always refers to
         * the visible tab's fragment.
         */
        public LotQueryFragment currentFragment;

        public WatchedLotsPagerAdapter(FragmentManager fm, String artistId) {
            super(fm);
            this.artistId = artistId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 occur, since getCount returns 2; any other position would get
            // an empty title.
            switch (position) {
                case 0: return getString(R.string.watched_lots_upcoming);
                case 1: return getString(R.string.watched_lots_past);
            }

            return "";
        }

        @Override
        public Fragment getItem(int position) {
            String baseURL;
            LotQueryFragment frag;
            AuctionsApiUrlParamBuilder builder;

            // Both tabs show the same empty-state text and icon when they have no lots.
            EmptyResultsInfo emptyResultsInfo = new EmptyResultsInfo(R.string.empty_zero_lots,
                    R.string.empty_zero_lots_more, R.drawable.icon_lots_large);

            switch (position) {
                case 0:
                    // Upcoming lots are sorted by auction date ascending, so the soonest auction
                    // comes first, and by lot number within each auction.
                    baseURL = AuctionsApiURLs.getUpcomingLotsURL();
                    builder = new AuctionsApiUrlParamBuilder(baseURL);

                    frag = LotQueryFragment.createInstance(builder.setArtist(artistId)
                    .orderBy(OrderByField.AUCTION_DATE, OrderValue.ASC)
                    .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC).build(), 100);
                    frag.setEmptyResultsInfo(emptyResultsInfo);

                    return frag;
                // The default case serves position 1: past lots sorted by auction date descending,
                // so the most recent auction comes first, with lot numbers still ascending.
                default:
                    baseURL = AuctionsApiURLs.getPastLotsURL();
                    builder = new AuctionsApiUrlParamBuilder(baseURL);

                    frag = LotQueryFragment.createInstance(builder.setArtist(artistId)
                    .orderBy(OrderByField.AUCTION_DATE, OrderValue.DESC)
                    .orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC).build(), 200);
                    frag.setEmptyResultsInfo(emptyResultsInfo);

                    return frag;
            }
        }

        @Override
        public int getCount() {
            // The pager always holds exactly two pages, upcoming and past.
            return 2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast holds because getItem only ever returns LotQueryFragment instances.
            if (currentFragment != object) {
                currentFragment = (LotQueryFragment) object;
            }

            super.setPrimaryItem(container, position, object);
        }
    }
}

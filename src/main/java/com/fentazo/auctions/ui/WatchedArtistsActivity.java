/*
 * Lists the artists the user watches, using an ArtistQueryFragment whose query URL is filtered to
 * watched artists, under a title that may be reworded for the brand. Clicking an artist opens that
 * artist's lots screen, picking a brand-specific subclass when it is present in the build and
 * passing the artist id and name as extras.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.fentazo.auctions.ArtistQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.BooleanQueryValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class WatchedArtistsActivity extends MenuDrawerActivity implements ArtistQueryFragment.Callbacks {
    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        return MenuDrawerOption.WATCHED_ARTISTS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.activity_title_watched_artists);
        BrandingController brandingController =
                BaseApplication.getAppInstance().getBrandingController();
        // If the branding configuration supplies an artist wording, the default title is
        // transformed with it; a null value keeps the string resource as it is.
        BrandedString brandedTitle = brandingController.getConfigurationManager().getTitleForArtist();
        if (brandedTitle != null) {
            title = BrandingController.transformArtistText(title, brandedTitle);
        }

        setTitle(title);

        FragmentManager fm = getSupportFragmentManager();

        // only add the artist query fragment if it has NOT been instantiated.
        ArtistQueryFragment fragment = (ArtistQueryFragment) fm.findFragmentById(R.id.fragmentArtistQuery);
        // After a configuration change the fragment manager restores the earlier fragment, so
        // adding another here would stack a second copy in the same container.
        if (fragment == null) {
            String baseUrl = AuctionsApiURLs.getArtistsURL();
            AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);

            fragment = ArtistQueryFragment.createInstance(
                    builder.setWatchedArtist(BooleanQueryValue.ALWAYS_TRUE).build());
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragmentArtistQuery, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtils.getInstance().trackView("WatchedArtistsScreen");
    }

    @Override
    public void onArtistClick(int position, ArtistSummaryEntry entry) {
        String tag = WatchedArtistLotsActivity.TAG;
        // use the branded lots screen when the build includes one
        Class<?> activityClass;
        try {
            // The class is looked up by name at run time; if it is not in the build,
            // ClassNotFoundException selects the base activity instead.
            activityClass = Class.forName("com.fentazo.auctions.ui.branding.WatchedArtistLotsActivityBrandImpl");
        } catch (ClassNotFoundException e) {
            activityClass = WatchedArtistLotsActivity.class;

        }
        Intent intent = new Intent(this, activityClass);
        // Extras use the base activity's keys, so whichever class is started reads them the same
        // way.
        intent.putExtra(WatchedArtistLotsActivity.ARTIST_ID_KEY, entry.getId());
        intent.putExtra(WatchedArtistLotsActivity.ARTIST_NAME_KEY, entry.getName());
        startActivity(intent);
    }

    @Override
    public boolean shouldOverlayMenuDrawer() {
        // When the resource marks the sidebar as static, the menu drawer is not overlaid on the
        // content; otherwise it is.
        return !getResources().getBoolean(R.bool.watched_artists_menu_static_sidebar);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_watched_artists;
    }

    @Override
    public void onEmptyViewClick() {
        finish();
    }

}

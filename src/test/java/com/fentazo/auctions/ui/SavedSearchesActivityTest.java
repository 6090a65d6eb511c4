package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The signed-in user's saved searches are listed; a row opens the search, whose results button runs it;
 * a search saved from its results keeps its term, and its edit and swipe-delete reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchesActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void freshEventBus() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void savedSearchRowRunsTheSearch() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        SavedSearchesActivity activity = Robolectric.buildActivity(SavedSearchesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Harbour", ((TextView) row.itemView.findViewById(R.id.lblSavedSearchEntryName)).getText().toString());
        assertEquals("harbour", ((TextView) row.itemView.findViewById(R.id.lblSavedSearchEntrySearchParameters)).getText().toString());

        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("harbour", ((TextView) activity.findViewById(R.id.txtSearchTerm)).getText().toString());
        activity.findViewById(R.id.btnShowResults).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogResultsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("harbour", opened.getStringExtra(CatalogResultsActivity.searchQueryKey));
    }

    /** The search terms the backend holds for the signed-in user. */
    private static List<String> savedTerms() throws Exception {
        List<String> terms = new ArrayList<String>();
        for (SavedSearchEntry entry : BaseApplication.getAppInstance().getApiService().getSavedSearch().getSavedSearchCollection()) {
            terms.add(entry.getSearchTerm());
        }
        return terms;
    }

    @Test
    public void aSearchSavedFromItsResultsIsEditedThenDeleted() throws Exception {
        BaseApplication app = BrowseScreensTest.startApp();
        EditShippingAddressFragmentTest.signIn("sam@example.com", "letmein");
        // the home screen's search opens its results (upcoming and past tabs); the upcoming tab saves it
        Intent intent = new Intent(app, CatalogResultsActivity.class)
                .putExtra(CatalogResultsActivity.searchQueryKey, "chronograph").putExtra(CatalogResultsActivity.searchInKey, 4);
        CatalogResultsActivity results = Robolectric.buildActivity(CatalogResultsActivity.class, intent).setup().get();
        View save = results.pagerAdapter.getUpcomingFragment().getView().findViewById(R.id.btnSavedSearchesAction);
        RecyclerView lots = (RecyclerView) results.pagerAdapter.getUpcomingFragment().getView().findViewById(R.id.list);
        EditShippingAddressFragmentTest.await(() -> lots.getAdapter().getItemCount() > 0);
        assertTrue(save.isShown()); // the button stays on screen beside the listed results
        save.performClick();
        EditShippingAddressFragmentTest.await(() -> savedTerms().contains("chronograph"));

        SavedSearchesActivity activity = Robolectric.buildActivity(SavedSearchesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.txtSearchTerm)).setText("lighthouse");
        activity.findViewById(R.id.btnSaveSearch).performClick();
        EditShippingAddressFragmentTest.await(() -> savedTerms().contains("lighthouse"));

        // a swipe to the left hands the row's entry to the activity
        activity.onSearchSwiped(app.getApiService().getSavedSearch().getSavedSearchCollection().iterator().next());
        EditShippingAddressFragmentTest.await(() -> savedTerms().isEmpty());
    }
}

/*
 * Drives SavedSearchesActivity against a BackendServer started once for the class. After sign-in,
 * the list must show one saved search. The new-search form is then opened and filled with a name
 * and a term, and saving must grow the list to two entries. Singletons are reset before the server
 * starts and after each test.
 */
package app.auction.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.SavedSearchesActivity;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Saving a new search from SavedSearchesActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddSavedSearchFragmentTest {

    /**
     * Shared by the whole class: started before the first test and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        // The server URL reaches the app through this system property, so it is set before any
        // test signs in; the port is whatever start returns.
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
    public void savedSearchJoinsTheList() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        SavedSearchesActivity activity = Robolectric.buildActivity(SavedSearchesActivity.class).setup().get();
        // The list loads asynchronously; exactly one entry must be present before the new search
        // is added.
        EditShippingAddressFragmentTest.await(() -> ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.btnNewSearchEntry).performClick();
        // Runs the click's queued main-thread work so the form's fields exist before they are
        // filled.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.txtSearchName)).setText("Chronographs");
        ((EditText) activity.findViewById(R.id.txtSearchTerm)).setText("chronograph");
        activity.findViewById(R.id.btnSaveSearch).performClick();
        // The list view is looked up again on every poll and may be absent while the form is still
        // showing, hence the null check.
        EditShippingAddressFragmentTest.await(() -> activity.findViewById(R.id.list) != null
                && ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
